package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Capture panel for adding accounts to a pool; rows are built locally in gridCapture and sent
 * together when OK is pressed.
 */
public class AccountPoolAddPanel extends AccountPoolPanel 
{
	private String heading = "Add";
	
	//CONSTRUCTOR
	public AccountPoolAddPanel(PanelViewable viewableController)
	{
		//setting params
		panelViewable = viewableController;	  	  	
		// building the GUI
	  	try 
	  	{
			// A failure here is only printed, so the panel can still be shown with part of its
			// set-up missing.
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
   		// Hiding the audit and verify buttons leaves OK as the one way to submit from this panel.
   		hideAuditAndVerifyButtons();
   		
   		// set up the options
   		((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
    	    	 
	  	//setting the names
	  	btnAdd.setText("Add");

        //setting the default report title
		gridCapture.setDefaultReportTitle("Account Pool: " + getHeading());		
		// adding the default popup items
		addDefaultPopupItems(gridCapture);
	}

	/**
	 * Executed when ok is pressed.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{    
		// This stays null when nothing was captured, which skips checkDataFromWrapper below.
		DataWrapper dataWrapper = null;
		
		// The wait cursor is reset at the end on every path that returns normally, including the
		// empty-grid message.
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// -1 is only passed on if no access options were fetched, and then the wrapper is null so
		// it is never used.
		int accessOptions = -1;
		
		// checking whether there was any data captured
		if (gridCapture.getDataVector().isEmpty())
		{
			// showing a message dialog
			showMessageDialog("Please capture at least one row before submitting.", "Add");			
		}
		else
		{		    
			// getting the access options (5 = add to account pool)
			accessOptions = getAccessOptions(5, 
									        SweepingSession.getIsViewOnly(), 
									        verifyAccessToken.toString(), 
									        auditAccessToken.toString());
			
			// The whole capture grid is submitted, not only the selected rows.
			dataWrapper = controller.addAccountsToPool(gridCapture.getDataVector(), accessOptions);	
		}		
		
		// checking the data from the wrapper
		if (dataWrapper != null)
			checkDataFromWrapper(dataWrapper, 
								gridCapture, 
								accessOptions, 
								"Add");
		waitCursor.reset();
	}
  			
	// updating the grid and resettting the fields
	protected void updateDetails()
	{
		// When validation fails no row is added, but the selection is still cleared below.
		if (validateAccount())
		{
			// calling the superclass
			super.updateDetails();
			
			// -1 means no grid row is selected, so the entered account is added as a new row
			// instead of editing one.
			if (selectedRowNumber == -1)
			{
				// check that they capture something
				if (txtAccountNumber.getText().trim().equals(""))
					setMessageText(true, "Enter an Account Number to Add");
				else
				{
					// The first column is left empty and the second holds the padded account
					// number.
					Vector newRow = new Vector();
					newRow.add(new String(""));
					newRow.add(getPaddedAccountNumber());
					gridCapture.addRow(newRow);
					clearFields();
					setMessageText(false, "Added successfully.");
				}
			}		
		}
		// The selection is always cleared so the next update adds a new row unless another row is
		// chosen.
		selectedRowNumber = -1;
	}

    /**
     * nothing reqired here
     */	
	public void requestData(boolean viewOnly) {}
		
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
		return getCenterCapturePanel();
	}

	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}
	
	protected void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Account Pool Add");
	}

}
