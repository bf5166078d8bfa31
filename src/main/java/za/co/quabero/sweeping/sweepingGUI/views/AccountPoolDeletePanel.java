package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * data for the grid is in Vector objects containing String objects
 */
public class AccountPoolDeletePanel extends AccountPoolExistingPanel
{
	/**
	 * Used in the report title "Account Pool: Delete".
	 */
	private String heading = "Delete";
		
	//CONSTRUCTOR
	public AccountPoolDeletePanel(PanelViewable viewableController, Vector data)
	{
		super(data);
			
		//setting params
		panelViewable = viewableController;
				  	  	
		// buidling the GUI
	  	try 
	  	{
			// Set-up errors are only printed, so a set-up that throws still returns a panel.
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
	  	// set up the options
   		buttonPanel.setButtonVisible(btnOk, true);
   		hideAuditAndVerifyButtons();
   		
   		// set up the options
   		((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
    	    	 
	    // adding the default grid properties
   		addDefaultPopupItems(grid);
   		
		// setting the default report title
		grid.setDefaultReportTitle("Account Pool: " + getHeading());
	}
	
	/**
	 * Executed when ok is pressed.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{    
		DataWrapper dataWrapper = null;
		
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		Vector selectedAccountNumbers = new Vector();
		// These are the values of the "Status" column of the selected rows, which are passed to
		// the access check.
		Object[] accountNumbers = null;;
		
		// A null or empty result means nothing is selected, and no request is sent.
		accountNumbers = grid.getSelectedValues("Status");
		
		// checking whether anything is selected
		if ((accountNumbers == null) || (accountNumbers.length == 0))
		{
			// showing a message dialog
			showMessageDialog("Please select at least one row to delete.", "Message");	
		}
		else
		{
			// getting the account numbers
			for (int i = 0; i < accountNumbers.length; i++)
				selectedAccountNumbers.add(accountNumbers[i]);

			// getting the access options (1 = delete from account pool)
			int accessOptions = getAccessOptions(1, 
									             SweepingSession.getIsViewOnly(), 
									             verifyAccessToken.toString(), 
									             auditAccessToken.toString(), selectedAccountNumbers);

			// sending the data to the controller
			dataWrapper = controller.deleteAccountsFromPool(grid.getSelectionData(true), accessOptions);	
			
			// cheking the data from the wrapper
			if (dataWrapper != null)
				checkDataFromWrapper(dataWrapper, 
									grid, 
									accessOptions, 
									"Delete");
		}
		// Reached on both branches, so the busy cursor does not stay after the message dialog.
		waitCursor.reset();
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
		SweepingUtils.getHelp("Account Pool Delete");
	}
}
