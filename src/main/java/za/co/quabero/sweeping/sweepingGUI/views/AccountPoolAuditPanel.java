package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * data for the grid is in Vector (Row data) of Vector (Column Data) objects
 */
public class AccountPoolAuditPanel extends AccountPoolExistingPanel
{
	/**
	 * Used in the default report title, so changing it changes printed report headings.
	 */
	private String heading = "Audit";
	
	// menu items
	private JMenuItem popRemove = new JMenuItem("Remove row");
	
	//CONSTRUCTOR
	public AccountPoolAuditPanel(PanelViewable viewableController, Vector data)
	{
		// The rows passed in come either from the selected grid rows or from the "Audit" rows of
		// the loaded data.
		super(data);
		
		//setting params
		panelViewable = viewableController;
	  	  	
		//building the GUI
	  	try 
	  	{
			// Exceptions are only printed, so a failed set-up still leaves a panel that can be
			// shown.
			jbInit();    
	  	}
	  	catch(Exception e) 
	  	{
			e.printStackTrace();
	  	}			
	}
  	
	// initialise the rest of the GUI
	private void jbInit() throws Exception 
	{
		// adding the listeners
		addListeners();
    	    	
	  	// setting up the options
   		buttonPanel.setButtonVisible(btnOk, true);
   		// This panel submits with OK, so the audit and verify buttons it inherits are hidden.
   		hideAuditAndVerifyButtons();
   		
   		// set up the options
   		((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);

   		// setting the grid properties
   		setGridProperties();   		
   		
		// setting the default report title
		grid.setDefaultReportTitle("Account Pool: " + getHeading());
	}

	/**
	 * Executed when ok is pressed.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{    
		// This stays null when nothing is selected, so checkDataFromWrapper is skipped.
		DataWrapper dataWrapper = null;
		
		// The wait cursor is reset after the message or after the controller returns.
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// Access option 3 marks an audit; -1 remains only on the path where nothing is sent.
		int accessOptions = -1;
		
		// checking whether there is something in the grid
		if (grid.getSelectionData(true).isEmpty())
		{
			// showing a message dialog
			showMessageDialog("Please select at least one row before submitting.", "Audit");			
		}
		else
		{		    
			// getting the access options (3 = audit account pool)
			accessOptions = getAccessOptions(3, 
									        SweepingSession.getIsViewOnly(), 
									        verifyAccessToken.toString(), 
									        auditAccessToken.toString());
			
			// sending the data to the controller
			dataWrapper = controller.auditAccountsInPool(grid.getSelectionData(true), accessOptions);	
		}		
		
		// checking the data from the wrapper
		if (dataWrapper != null)
			checkDataFromWrapper(dataWrapper, 
								grid, 
								accessOptions, 
								"Audit");
		waitCursor.reset();
	}

	/** 
	 * sets the properties of the grid
	 */
	private void setGridProperties()
	{
		// adding the pop items
		grid.addPopupMenuItem(popRemove);
		// The separator keeps Remove apart from the default items added after it.
		grid.addPopupMenuSeparator();
		
		// adding the default pop up items
		addDefaultPopupItems(grid);		
	}

	/**
	 * Listeners are added before the popup item is put on the grid in jbInit.
	 */
	private void addListeners()
	{
		popRemove.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					popRemove_actionPerformed(e);
				}
			});
	}	

	/**
	 * removing the selected rows from the grid
	 */
	private void popRemove_actionPerformed(ActionEvent e)
	{
		// The rows are removed only from the grid here and not sent to the controller, so they
		// drop out of the next submit.
		int[] selectedRows = grid.getSelectedRowIndexes();
		grid.removeRow(selectedRows);
	}
	
	/**
	 * gets the heading of this panel
	 */	
	public String getHeading()
	{
		return heading;		
	}	

	public JPanel getGeneralSweepingPanel()
	{
		return panelViewable.getGeneralSweepingPanel();		
	}

	public JPanel getCenterPanel()
	{
		return grid;
	}

	protected void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Account Pool Audit");
	}

}
