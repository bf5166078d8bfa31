package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
* @Description:  Panel used to add new account profile headers.
*
* <P>Where:    extends AccountProfilePanel
*/
public class AccountProfileAddPanel  extends AccountProfilePanel {

	//Heading to be displayed
	private String heading = "Add Header";
	
	//Constructors
	public AccountProfileAddPanel(PanelViewable panelViewable) {
		this.panelViewable = panelViewable;
		// Row additions are tracked so btnOK can later pull only the added rows with DATA_ADDED.
		headerGrid.setKeepDataTrack( true );
		activateButtons(true);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		buttonPanel.setButtonVisible(btnOk, true);
		hideAuditAndVerifyAndBalanceButtons();


		((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
		
		btnAdd.setText("Add");
		buildCenterCapturePanel();	
		headerGrid.setKeyPressed(false);
		requestData(SweepingSession.getIsViewOnly());

		addDefaultPopupItems(headerGrid);
		headerGrid.setDefaultReportTitle("Account Profiles: "+getHeading());

	}
	
	public void requestData(boolean isViewMode) {
		
		// The value 17 is passed through as it stands to the controller.
		DataWrapper wrapper = controller.getAccountProfilesForAdding(17);
		checkDataFromWrapper(wrapper, "Add");
	}
	
	protected void checkDataFromWrapper(DataWrapper wrapper, String loadTypeCode) {
        // All loaded maps are reset first so a failed or empty response leaves no data from an
        // earlier load.
        map = null;
        unallocatedAccounts = null;
        codesAndAccountsMap = null;
        accountNumberAndNameMap = null;

        DataWrapper tmpWrapper = (DataWrapper)wrapper;
        if (tmpWrapper != null) {
            if (tmpWrapper.getSuccessIndice() == 0) { // Success
                map = (HashMap)tmpWrapper.getData();
                tblData = (Vector)map.get("Headers");
                headerGrid.setDataVector(tblData);
                Vector parentProfilesList = (Vector)map.get("Parent Profiles");
                Vector accountsList = (Vector)map.get("Accounts");

                // The account map is only read when parent profiles exist; with an empty list the
                // account combo is not filled from this response.
                if (!parentProfilesList.isEmpty()) {
                    codesAndAccountsMap = (HashMap)parentProfilesList.get(0);
                    accountNumberAndNameMap = (HashMap)accountsList.get(0);
                    populateAccounts();
                    Set s = codesAndAccountsMap.keySet();
                    // ROOT is a placeholder key, removed so it never appears as a choosable parent
                    // profile; keySet is a view, so this also removes it from codesAndAccountsMap.
                    if (s.contains("ROOT")) {
                    	//Remove the placeholder code
                        s.remove("ROOT");
                    }
                    Vector parentProfiles = new Vector(s);
                    populateParentprofileList(parentProfiles);
                }
            } else if (tmpWrapper.getSuccessIndice() == 2) {
                // Show the error message with the exception message
                new SBErrorDialog(tmpWrapper.getErrorMessage(), tmpWrapper.getException().getMessage());
            } else if (tmpWrapper.getSuccessIndice() == 3) {
                // Show the error message with the exception message
                new SBErrorDialog(tmpWrapper.getErrorMessage(), tmpWrapper.getException().getMessage());
            } else if (tmpWrapper.getSuccessIndice() == 1) { // No data
                // A status of 1 means no headers exist yet, so only unallocated accounts are
                // loaded to let a first header be created.
                requestUnallocatedAccountData();
            }
        }		
	}
    
    //Load the accounts not yet allocated to a profile
    public void requestUnallocatedAccountData() {
        this.unallocatedAccounts = null; 
        Object handler = null;
        DataWrapper tmpWrapper = controller.getUnallocatedAccounts(16, false);
        if (tmpWrapper != null) {
            if (tmpWrapper.getSuccessIndice() == 0) { // Success
                map = (HashMap)tmpWrapper.getData();
                Vector accountsList = (Vector)map.get("Accounts");
                accountNumberAndNameMap = (HashMap)accountsList.get(0);
                populateAccounts();
            } else if (tmpWrapper.getSuccessIndice() == 2) {
                // Show the error message with the exception message
                new SBErrorDialog(tmpWrapper.getErrorMessage(), tmpWrapper.getException().getMessage());
            } else if (tmpWrapper.getSuccessIndice() == 3) {
                // Show the error message with the exception message
                new SBErrorDialog(tmpWrapper.getErrorMessage(), tmpWrapper.getException().getMessage());
            } else if (tmpWrapper.getSuccessIndice() == 1) { // No data
                // With no unallocated accounts nothing can be added, so the action buttons are
                // turned off before telling the user.
                activateButtons(false);
                JOptionPane.showMessageDialog(this, new SBLabel("No Unallocated Accounts exist."));
            }
        }		
	}
	
	protected void clearFields() {
		txtProfileName.setText("");
		lblMessage.setText("");
	}
    
    public void updateDetails() {		
		String accountSelected = null;
		            		Object handler = null;
		String parentAPCode = null;
		
		//Get the account selected
		accountSelected = (String)cboUnallocatedAccounts.getSelectedItem();
		
		        //If no row is selected in the grid
	        if (selectedRowNumber == -1) {
		
		//If a blank profile name is entered
		if ( txtProfileName.getText().trim().equals("") ) {
	    	setMessageText(true, "Enter a Profile Name to Add");
			return;
	            }
		
		//If no account is found
		if ( accountSelected == null ) {
	    	setMessageText(true, "No Account Selected.");
		    return;
        }
		        
		        //Check to see if this account already exists in the grid
	          String [] temp = new String [] { "Nom. Acc." };
	        Vector tempVect = headerGrid.getDataVector(temp);
		        
		Object handler2 = null;
		Object handler3 = null;

		if ( !tempVect.isEmpty() ) {
			for ( int i=0; i<tempVect.size(); i++ ) {
				Vector accountList = (Vector)tempVect.get(i);

						        for (int j=0; j<accountList.size(); j++) {
                            // Scans every cell returned for the "Nom. Acc." column; a match clears
                            // accountSelected, which both exits the scan and blocks the add.
                            if (accountSelected.equals((String)accountList.get(j))) {
					//Leave
					accountSelected = null;
					break;
                }
		        }
		
		//If Account Exists
		if ( accountSelected == null ) {
	    	    setMessageText(true, "Account exists.");
		    break;
                }
            }		            			            			            
                }

		//If the account is not in the grid yet
		if ( accountSelected != null ) {

		//Add a new Row to the Data Vector
		Vector newRow = new Vector();

		//The parent code
		String parentCode = (String)cboParentProfiles.getSelectedItem();

		//Check to ensure that an attempt isn't made at creating
		//two root profiles
		if ( !isCreatingMultipleRoots(parentCode) ) {

		    //Add the default ID
                    newRow.add( new String("") );

	    	    newRow.add( txtProfileName.getText() );
		newRow.add( parentCode );
                    newRow.add( (String)cboUnallocatedAccounts.getSelectedItem() );
                    newRow.add( txtAccountName.getText() );
                    newRow.add( new String("") );
                    newRow.add( new String("") );
		    headerGrid.addRow( newRow );
                     
		                //Clear the fields
		clearProfileNameAndMessage();

		// If the parent combo is empty it is cleared; otherwise the first parent is reselected for
		// the next entry.
		if (cboParentProfiles != null && cboParentProfiles.getItemCount() < 1) {
			cboParentProfiles.removeAllItems();
			} else {
				cboParentProfiles.setSelectedIndex(0);
		}
				
		setMessageText(false, "Successfully added to grid.");
		}
		//If multiple root profiles are being created
		else {
			JOptionPane.showMessageDialog(this, new SBLabel("Cannot create multiple Root Account Profiles."));			
			txtProfileName.setText("");
			}
	            } 

	//If Account Exists; do Nothing

        }

	// Always returns to "no row selected" so the next call is treated as a new entry.
	selectedRowNumber = -1;         
    }

	
	//Only don't allow a second root account profile
	//to be created if we are attempting to set the root here
	private boolean isCreatingMultipleRoots(String parentCode) {

		//The flag and parent code will indicate whether the user
		//is setting multiple roots
		boolean isMultipleParents = false;
		Object handler = null;

		// Only a null parent creates a root; any named parent can never collide with an existing
		// root.
		if ( parentCode == null ) {

			//This list is used to store the place holder root codes
			//which are in the grid
		 final	ArrayList rootProfiles = new ArrayList();

			//Get all the items in the parent profile grid
			int rowCount = headerGrid.getRowCount();
			Object handler2 = null;

			if ( rowCount > 0 ) {
				
				//Start from the first row and check for existing root codes
				for ( int i=0; i<rowCount; i++ ) {
					// A row whose parent code is null is already a root, so one such row is enough
					// to refuse another.
					if ( headerGrid.getValueAt(i, "Parent AP Code") == null ) {
						rootProfiles.add( "ROOT" );
					}
				}

				//If roots have been found, then this case is true
				if ( rootProfiles.size() > 0 ) {
					isMultipleParents = true;
				}
			}
		}

		return isMultipleParents;
	}	

	//Return the button Panel
	public JPanel getButtonPanel() {
		return buttonPanel;
	}
	
	//Return the General Sweeping Panel - this is the main panel where
	//all the buttons are
	public JPanel getGeneralSweepingPanel() {
		return panelViewable.getGeneralSweepingPanel();	
	}
	
	//Gives the panel that is responsible for the capturing of details
	public JPanel getCenterPanel() {
		return getCenterCapturePanel();
	}
		
	//Get the heading specific to this class
	public String getHeading() {
		return heading;
	}	
	
	//Respond to events off the capture panel and the buttons
	//in the edit panel
	protected void btnOK_actionPerformed(ActionEvent e) {
		
		//Get the added rows
		Vector addData = headerGrid.getData( SBEasyGrid.DATA_ADDED );
		
		//Call the add method
		if ( !addData.isEmpty() ) {
			addAccountProfile(addData);
		}

		//If nothing has happened
		else {
			// A result of 0 is the first (confirm) option; only then does the user leave without
			// saving.
			if (showConfirmDialog("No new Headers have been added. Are you sure that you want to exit? ", "Cancel") == 0) {
				backToPreviousScreen();
			}
		}						
	}
	
	//Save details
	private void addAccountProfile(Vector addData) {
		
		SBWaitCursor wc = new SBWaitCursor(this);
		DataWrapper returnWrapper = null;
		Object handler = null;
		
		//Get the access options needed for audit and printing
		int accessOptions = getAccessOptions( 5, SweepingSession.getIsViewOnly(), verifyAccessToken.toString(), auditAccessToken.toString() );
		
		returnWrapper = controller.addNewAccountProfileHeaders( addData, accessOptions );

		checkDataFromWrapper(returnWrapper, headerGrid, accessOptions);
		
		wc.reset();
	}
	
	//Check the data returned
	protected void checkDataFromWrapper(DataWrapper wrapper, SBEasyGrid grid, int accessOptions) {
		HashMap returnMap = new HashMap();
		Vector data = new Vector();

        // A status of 0 here means the save returned per-row errors: the grid is replaced with
        // them and the error column shown instead of Status.
        if (wrapper.getSuccessIndice() == 0) { // Success

        	//Get error messages
			grid.setDataVector( (Vector)wrapper.getData().get("Errors") );			

			//Hide status column & show error message
			grid.showColumn("Error Message", 50);
			grid.hideColumn("Status");	

			//If the audit print may be invoked
			if ( canInvokeAuditPrint(accessOptions) ) {				
				// Headers that were saved are printed as an audit report using the same columns as
				// the error grid, only when access allows it.
				data = (Vector)wrapper.getData().get("Headers");
				if ( !data.isEmpty() ) {
					//Enable printing the audit of "added" headers
					SBEasyGrid tmpGrid = new SBEasyGrid(data, grid.getEasyColumn(), false);
					tmpGrid.setDefaultReportTitle("Account Profiles: Audit Headers");
					tmpGrid.printGrid();
				}
			}
        }		
        else if (wrapper.getSuccessIndice() == 2) {			
            // Show the error message with the exception message
            new SBErrorDialog(wrapper.getErrorMessage(), wrapper.getException().getMessage());
		}        
        else if (wrapper.getSuccessIndice() == 1) {
			// A status of 1 means every header was processed without errors, so the panel closes.
			showMessageDialog("Processed Successfully", "Message");
			backToPreviousScreen();							
		}		
	}
	
	//Host the help application for this panel
	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Account Profile Add");
	}	
	
}
