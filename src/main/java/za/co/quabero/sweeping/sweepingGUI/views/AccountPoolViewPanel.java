package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusMenuItem;
import za.co.quabero.SBComponents.SBToggleButton;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/********************************************
  @Description:  This class is a view panel where users can 
 view accounts found on the system and perform actions such as verify, audit, 
 add, delete and reinstate.

* <P>Where:    class extends AccountPoolExistingPanel and implements  
* the methods inherited from Panel View
*/

public class AccountPoolViewPanel extends AccountPoolExistingPanel {
	
	//Heading to display
	private String heading = "View";
	
	//Define the buttons and popup menu items
	private SBStatusMenuItem popAddNew = new SBStatusMenuItem("Add Account");

	private SBStatusMenuItem popDelete = new SBStatusMenuItem("Delete Account");

	private SBStatusMenuItem popReinstate = new SBStatusMenuItem("Reinstate Account");	

	private SBToggleButton btnAdminSwitch = new SBToggleButton("Go to Client View", "Go to Admin View");

	//Status options
	private String[] auditOption = { StatusCode.VA.getDescription(), StatusCode.VD.getDescription() };

	private String[] verifyOption = { StatusCode.AA.getDescription(), StatusCode.AD.getDescription() };
	
	private String[] deleteOption = { StatusCode.AA.getDescription(), StatusCode.AC.getDescription(), StatusCode.AD.getDescription(), StatusCode.LO.getDescription(), StatusCode.VA.getDescription(), StatusCode.VC.getDescription(), StatusCode.VD.getDescription() };

	private String[] deleteWithReinstateOption = { StatusCode.AA.getDescription(), StatusCode.AC.getDescription(), StatusCode.AD.getDescription(), StatusCode.LO.getDescription(), StatusCode.VA.getDescription(), StatusCode.VC.getDescription(), StatusCode.VD.getDescription(), StatusCode.SM.getDescription(), StatusCode.SS.getDescription() };


	private String[] reinstateOption = { StatusCode.SM.getDescription(), StatusCode.SS.getDescription() };
	
	public AccountPoolViewPanel() {
		
		try {
			// Without a sweeping profile code the panel is left empty: no grid setup, listeners or
			// data request happen.
			if ( SweepingSession.getSweepingProfileCode() != null ){
				jbInit();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void jbInit() throws Exception{

	    //Set the grid properties
	    setGridProperties();

		//Remove existing panel and add new buttons
		panelSouth.remove(buttonPanel);

		//Set the default size of the admin button
		//and define its action types
		btnAdminSwitch.setPreferredSize( new Dimension(140, 20) );
		// The admin switch goes first so it sits ahead of the inherited audit, verify and standard
		// buttons; OK is kept in the array but hidden because this view has nothing to confirm.
		buttons = new AbstractButton[] { btnAdminSwitch, btnAudit, btnVerify, btnOk, btnCancel, btnHelp };
		buttonPanel = new ButtonLayoutPanel(buttons);
		buttonPanel.setButtonVisible(btnOk, false);
		panelSouth.add(buttonPanel);			

	    //Add listeners to the various components
	    addListeners();
	     
	    //Set the labels for the buttons and the status
	    //code for each of them
	    addComponents(this);

	    //Admin view unless the client may only view the accounts
		if ( !SweepingSession.getIsViewOnly() ) {
		    // Non-view-only users start in admin mode with data requested in non-view mode;
		    // view-only users never see the switch or the Status column.
		    setAdminComponentsVisible(true);
			requestData(false);
			btnAdminSwitch.setVisible(true);
		}
		else {
			setAdminComponentsVisible(false);		
			requestData(true);
			grid.hideColumn("Status");
			btnAdminSwitch.setVisible(false);
		}
		
		//Set the status info on the buttons and
		//and popup items
		setStatusPropertiesOnGrid();		
		
		//Set the default title
		grid.setDefaultReportTitle("Account Pool: "+getHeading());		
	}

	//Set properties on the grid
	private void setGridProperties() {		

		//Add the items to the pop up menu	    
	    grid.addPopupMenuItem(popAddNew);
		grid.addPopupMenuItem(popDelete);
		grid.addPopupMenuItem(popReinstate);

		//Set a separator
		grid.addPopupMenuSeparator();
		
		//Add the default items to the grid
		addDefaultPopupItems(grid);

	}


	//Disable the status dependent options
	protected void disableOptions() {

		btnVerify.setEnabled( false );
		btnAudit.setEnabled( false );
		popDelete.setEnabled( false );
		popReinstate.setEnabled( false );	

	}

	//Enable the options whose statuses are found
	//on the current grid
	protected void enableOptions() {

		//Get the status vector
		Vector status = (Vector)grid.getDataVector(new String[] {"Status"}).firstElement();

		//Check to see if the audit buttons can be enabled
		for ( int i=0; i<auditOption.length; i++ ) {

			// Each loop only ever turns an option on; disableOptions must run first or a button
			// enabled by earlier data stays enabled.
			if ( status.contains(auditOption[i]) ) {
				btnAudit.setEnabled( true );
			}
		}

		//Check to see if the verify buttons can be enabled
		for ( int i=0; i<verifyOption.length; i++ ) {

			if ( status.contains(verifyOption[i]) ) {
				btnVerify.setEnabled( true );
			}
		}	

		//Check to see if the reinstate item can be enabled
		for ( int i=0; i<reinstateOption.length; i++ ) {
			if ( status.contains(reinstateOption[i]) ) {
				popReinstate.setEnabled( true );
			}
		}			

	}

	//Set the status details on the buttons and popup items
	protected void setStatusPropertiesOnGrid() {

		//Get the column indexes
		Integer statusIndex = new Integer( grid.getColumnIndex("Status") );
		Integer apCodeIndex = new Integer( grid.getColumnIndex("AP Code") );

		//Audit button
		btnAudit.setAccessToken( auditAccessToken );
		HashMap hmAudit = new HashMap();
		hmAudit.put( statusIndex, auditOption );
		btnAudit.setStatusToken( hmAudit );
		SBStatusInfo auditInfo = new SBStatusInfo( btnAudit, hmAudit );

		//Verify button
		btnVerify.setAccessToken( verifyAccessToken );
		HashMap hmVerify = new HashMap();
		hmVerify.put( statusIndex, verifyOption );
		btnVerify.setStatusToken( hmVerify );
		SBStatusInfo verifyInfo = new SBStatusInfo( btnVerify, hmVerify );	

		//Delete popup item - one for a reinstate deletable
		//one for no reinstate
		HashMap hmDelete = new HashMap();
		Object handler = null;

		// Users who may reinstate can also delete rows whose status is SM or SS, which are the
		// reinstate statuses; others get the shorter list without them.
		if ( UserProfileManager.testAccess( reinstateAccessToken.toString() ) ) {
			handler = deleteWithReinstateOption;
		}
		else {
			handler = deleteOption;
		}

		hmDelete.put( statusIndex, handler );
		// The AP Code index is mapped to a single empty string alongside the status rule for
		// delete.
		hmDelete.put( apCodeIndex, new String[] { "" }  );
		popDelete.setStatusToken( hmDelete );
		popDelete.setAccessToken( deleteAccessToken );
		SBStatusInfo deleteInfo = new SBStatusInfo( popDelete, hmDelete );

		//Reinstate popup item
		popReinstate.setAccessToken( reinstateAccessToken );
		HashMap hmReinstate = new HashMap();
		hmReinstate.put( statusIndex, reinstateOption );
		popReinstate.setStatusToken( hmReinstate );
		SBStatusInfo reinstateInfo = new SBStatusInfo( popReinstate, hmReinstate );		

		//Add new
		popAddNew.setAccessToken( addAccessToken );

	
		//Add the status info to the grid
 		SBStatusInfo[] statusArray =  { verifyInfo, deleteInfo, auditInfo, reinstateInfo };	
	    grid.setStatusDetails(statusArray);
	}

	//Add all the listeners
	private void addListeners() {

	    //All listeners written here
  	    popAddNew.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	            popAddNew_actionPerformed(e);
	       	}
	    }	
	    );
	    
	    popDelete.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            popDelete_actionPerformed(e);
	        }
	    }
	    );

	    popReinstate.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            popReinstate_actionPerformed(e);
	        }
	    }
	    );	

	    btnAdminSwitch.addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	            btnAdminSwitch_actionPerformed(e);
	        }
	    }
	    );	
	    
	    grid.addListSelectionListener(new ListSelectionListener(){
	        public void valueChanged( ListSelectionEvent e ){
	            grid_selectionChanged( e );
	        }
	    });	    	    
	}


	//Add account popup item
	private void popAddNew_actionPerformed(ActionEvent e) {		
		new AccountPoolAddPanel( this );
	}


	//Delete an item from the list
	private void popDelete_actionPerformed(ActionEvent e) {

		//The selected data
		Vector selectedData = grid.getSelectionData( true );

		Object handler = null;

		//If no data selected
		if ( selectedData.isEmpty() ) {
			showMessageDialog("Select row(s) before deleting.", "Delete");
			return;		
		}
		else {
			//Fire the delete dialog
			new AccountPoolDeletePanel( this, grid.getSelectionData(true) );
		}
	}

	//Confirm Reinstates
	private void popReinstate_actionPerformed(ActionEvent e) {

		//The selected data
		Vector selectedData = grid.getSelectionData( true );

		Object handler = null;

		//If none selected
		if ( selectedData.isEmpty() ) {
			// With nothing selected, reinstate is offered over the whole "Reinstable" list from
			// the last data load rather than an empty selection.
			new AccountPoolReinstatePanel( this, (Vector)map.get("Reinstable") );	
		}
		//If items selected
		else {
			new AccountPoolReinstatePanel( this, grid.getSelectionData(true) );	
		}
	}

	//Switch to the admin version
	//Fired when admin button changes
	private void btnAdminSwitch_actionPerformed(ActionEvent e) {
		// Selected means the toggle now reads as client mode: status column hidden, audit and
		// verify forced off and data requested in view mode.
		if (btnAdminSwitch.isSelected() ) { //Mode is now Client
			setAdminComponentsVisible(false);
			grid.hideColumn("Status");		
			requestData(true);
			btnVerify.setEnabled(false);
			btnAudit.setEnabled(false);
		}
		else { //Mode is now Admin (Verification and Audit)
			setAdminComponentsVisible(true);
			requestData(false);
			// The status column comes back at width 26 and options are recomputed because the grid
			// now holds admin data.
			grid.showColumn("Status", 26);

			//Disable and enable options
			disableOptions();
			// Runs after disableOptions so the result reflects only the statuses now in the grid.
			enableOptions();
		}
	}

	//Override the OK button
	public void btnOK_actionPerformed(ActionEvent e) {
		//Do nothing
	}
	
	//Override the Cancel button
	public void btnCancel_actionPerformed(ActionEvent e){
		((MainFrame)MainFrame.getInstance()).removeSBPanel("Account Pool");		
	}	
	
	//Set either the view or admin specific components to visible
	private void setAdminComponentsVisible(boolean isAdminMode) {
		buttonPanel.setButtonVisible(btnAudit, isAdminMode);
		buttonPanel.setButtonVisible(btnVerify, isAdminMode);
		popAddNew.setVisible(isAdminMode);
		popDelete.setVisible(isAdminMode);
		popReinstate.setVisible(isAdminMode);	
	}
	
	//Request Data
	public void requestData(boolean isViewMode) {

	    //Pass the parameters onto the superclass
	    super.requestData(isViewMode);		

		//Redo the disable / enable statuses
		disableOptions();
		// Every data load resets the status-dependent options from scratch so they match the new
		// grid contents.
		enableOptions();
	}

	//Called when the selection changes
	private void grid_selectionChanged(ListSelectionEvent e) {

		//Redo the disable / enable statuses if none selected
		if ( grid.getSelectedRows().isEmpty() ) {
			// Only a cleared selection recomputes options; with rows selected, enabling is left to
			// the grid's own status handling.
			disableOptions();
			enableOptions();
		}

	}

	//Retrieve the panel that represents this class
	public JPanel getGeneralSweepingPanel() {
		return this;
	}

	//Retrieve the center grid panel
	public JPanel getCenterPanel() {
		return grid;
	}

	//Get the heading specific to this class
	public String getHeading() {
		return heading;
	}	
	
	//View help  on this panel
	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Account Pool View");
	}		
}
