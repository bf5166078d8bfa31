/*
 * Modifies an existing sweeping instruction in one of two modes, chosen by currentState. In HEADER
 * mode the header fields are editable, the grid is disabled, and OK sends the header. In DETAILS
 * mode the header is locked and the grid's popup either opens an add screen, built from an
 * account-profile tree and a grid, or removes the selected rows after a confirm. Both the add and
 * remove paths go through modifyDetails, and doAddAccount picks the data sent. backToModify marks
 * that the add or remove flow is active, so Cancel and failed calls reload the data and put this
 * panel back.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbtree.SBTree;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileDetailUserObject;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileHeaderUserObject;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * GUI for allowing the Modification of Sweeping Instruction.
 * A UI component for application's screen model for Modifying Sweeping Instruction Header and Details.
 * The screen model is displayed in the panel.
 * This class is a container for Header and Details Screen Model, operations on accounts and operations on the model.
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class InstructionsSpecificModifyPanel extends InstructionsSpecificExistingPanel{

	// Both popup items are attached to the grid only in DETAILS mode by switchModifyMode, and
	// their access tokens are set in jbInit.
	private SBSecureMenuItem popAddAccount    = new SBSecureMenuItem("Add Account");
    private SBSecureMenuItem popRemoveAccount = new SBSecureMenuItem("Remove Account");

    // Holds the account tree and the add grid side by side; it is filled each time
    // showAccountAllocationPanel finds a profile.
    private GeneralCaptureCenterPanel panelCaptureDetails = new GeneralCaptureCenterPanel();

    // Rebuilt on every Add Account; the grid is read by modifyDetails when doAddAccount is true,
    // and only its added rows are sent.
    private SBTree     treeModifyDetail;
    private SBEasyGrid gridModifyDetails;
    // Replaced by the main grid's data vector in populateModifyDetails, then padded to the add
    // grid's nine-column layout.
    private Vector     dataModifyDetails = new Vector();

    // Looked up by header text in column set 3; both positions are passed as the column selection
    // for drag and drop in the add grid.
    public final int ACCOUNT_NUMBER_POSITION = ColumnConstants.getPosition(3, "Account No");
    public final int STATUS_POSITION         = ColumnConstants.getPosition(3, "Status");

    // Picks the branch in modifyDetails: the Add popup sets it true, and the Remove popup sets it
    // false.
    private boolean              doAddAccount    = true;
    // True while the add or remove flow is running, so Cancel returns to this panel instead of
    // leaving; cleared on failure, on refusal, or when no profile exists.
    private boolean              backToModify    = false;

/**
 * Creates a new screen model object.
 */
    public InstructionsSpecificModifyPanel(PanelViewable vi, String pHeaderPanelTitle, String pBorderText, String pCurrentState){

       super(vi, pHeaderPanelTitle, pBorderText);

       // Must be set before jbInit, because switchModifyMode, the OK enabling and the
       // statement-time check all branch on it.
       currentState = pCurrentState;

       // Any exception during setup is only printed, so the panel is still built with whatever
       // setup finished.
       try{
          jbInit();
       }
       catch (Exception e){
          e.printStackTrace();
       }
    } //constructor

    private void jbInit()
        throws Exception{

       // Enables every control first so that switchModifyMode can disable the header controls
       // again in DETAILS mode.
       setControlsEnabled(true);
       addListeners();
       switchModifyMode();
       // The end date cannot be picked earlier than the start date shown when the panel opens.
       dpEndDt.setMinDate(dpStartDt.getCurrentDate());

       mainScreen.setKeepDataTrack(true);
       buttonPanel.setButtonVisible(btnOnDemand, false);

       // In HEADER mode OK is enabled only when every detail row has the LO status; an empty grid
       // leaves OK enabled.
       if (currentState == HEADER){
          boolean notUndoneVerifiedAudited = checkStatusForModify();
          btnOK.setEnabled(notUndoneVerifiedAudited);
       }

       ((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).setHeading(getHeading());

       popAddAccount.setAccessToken(InstructionsPanel.ACCESS_TOKEN_ADD);
       popRemoveAccount.setAccessToken(InstructionsPanel.ACCESS_TOKEN_DELETE);
       addDefaultPopups(mainScreen);

       mainScreen.setDefaultReportTitle("Sweeping Instructions: Modify Details");

       setAttributesForDemand();

       // Once the start date is before the current date, the start date can no longer be changed.
       if(currentDate.after(getStartDate()))
       {
    	   dpStartDt.setEnabled(false);
       }

       //Check Sweeping Instruction Statement Time
       if (currentState.equals(DETAILS)){
    	 //Disable Statement Time ComboBox if Detail being changed
    	   cboInstrTime.setEnabled(false);
       }else{
    	   // In HEADER mode the FINAL STATEMENT and END OF DAY times disable the available-balance
    	   // option.
    	   String instructionTime = (String) cboInstrTime.getSelectedItem();
    	   if (instructionTime.equals("FINAL STATEMENT") || instructionTime.equals("END OF DAY")){
    		   rbtnAvailBal.setEnabled(false);
    	   }
       }
     } //jbInit;

/**
 * Adds all listeners
 */
    private void addListeners(){

       // Routes the popup clicks to the handlers below.
       popAddAccount.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e){
                popAddAccount_actionPerformed(e);
             }
       });

       popRemoveAccount.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
             popRemoveAccount_actionPerformed(e);
          }
       });
    } //addListeners;

/**
 * Sets the screen Model to display in the mode selected.
 */
    private void switchModifyMode(){

    	// HEADER makes the header fields editable and the grid inactive, with OK shown; DETAILS
    	// does the reverse and adds the grid popup.
    	if (currentState == HEADER){

    		setControlsEnabled(true);
    		mainScreen.setEnabled(false);
    		buttonPanel.setButtonVisible(btnOK, true);
       }
    	else if (currentState == DETAILS){

          setControlsEnabled(false);
          buttonPanel.setButtonVisible(btnOK, false);
          mainScreen.setEnabled(true);
          // Multiple-interval selection lets several accounts be removed in one call.
          mainScreen.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
          mainScreen.addPopupMenuItem(popAddAccount);
          mainScreen.addPopupMenuItem(popRemoveAccount);
          mainScreen.addPopupMenuSeparator();
          String[] tempArray = {SBEasyGrid.POP_SELECT_ALL};
          mainScreen.addPopupMenu(tempArray);
       }

    } //switchModifyMode

    private void popAddAccount_actionPerformed(ActionEvent e){

       // OK stays disabled until the add grid's selection listener finds at least one added row.
       btnOK.setEnabled(false);

       doAddAccount = true;
       backToModify = true;
       showAccountAllocationPanel();
    }

    private void popRemoveAccount_actionPerformed(ActionEvent e){

       // Removal needs at least one selected row; otherwise only a message is shown and no flags
       // change.
       if (mainScreen.getSelectedRowIndexes().length > 0){

    	   btnOK.setEnabled(false);

    	   doAddAccount = false;
    	   backToModify = true;
 //Add confirm prompt
          int option = showConfirmDialog("Are you sure you want to remove the selected account/'s ?", "Remove Account");
          // Any answer other than Yes, including closing the dialog, clears the return flag and
          // sends nothing.
          if (option != JOptionPane.YES_OPTION){
             backToModify = false;
             return;
          }
          // Sends the removal at once; no OK press is needed, unlike the add path.
          modifyDetails();

       }
       else showMessageDialog("First select accounts to be removed", "Remove Account");
    }

 /**
  * OK button handler;
  * Modifies the header or details when "OK" button pressed.
  *
 	* @param pActionEvent Event
  */
    protected void btnOK_actionPerformed(ActionEvent pActionEvent){

       // Header input is validated before it is sent; details are sent without that check.
       if (currentState == HEADER){
          if (validScreenInput())
             modifyHeader();
       }
       else if (currentState == DETAILS)
       modifyDetails();
    }

    /**
 * Cancel button handler;
 * Returns to the modify screen when adding or removing accounts, otherwise cancels as usual.
 *
 * @param pActionEvent ActionEvent
 */
    protected void btnCancel_actionPerformed(ActionEvent pActionEvent){
       // Outside the add/remove flow the inherited cancel applies. Inside it, an enabled OK means
       // added rows are pending, so the user confirms before returning; with OK disabled it
       // returns directly.
       if (!backToModify)
          super.btnCancel_actionPerformed(pActionEvent);
       else if (btnOK.isEnabled()){
          int option = showConfirmDialog("Are you sure that you want to exit?", "Cancel");
          if (option == JOptionPane.YES_OPTION)
             backToModifyScreen();
       }
       else backToModifyScreen();
    }

    // Clears the flow flag, reloads the data, re-adds this panel to the general panel and hides
    // OK, giving the plain DETAILS view again.
    private void backToModifyScreen(){

             backToModify = false;
    	requestData(SweepingSession.getIsViewOnly());
    	((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(this);
    	buttonPanel.setButtonVisible(btnOK, false);
    }

/**
  * Modifies the Sweeping Instruction header.
  */
   protected void modifyHeader(){

     SBWaitCursor waitCursor = new SBWaitCursor(this);
     // The option code comes from getAccessOptions with 2, the view-only flag and the verify and
     // audit tokens, and is passed unchanged to the controller and to checkDataFromWrapper.
     int options = getAccessOptions(2, SweepingSession.getIsViewOnly(),InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());
     DataWrapper wrapper = controller.modifySweepingInstructionHeader(populateValueObject(), options);
     waitCursor.reset();
     checkDataFromWrapper(wrapper, options, true);
   }

   // Sends either the accounts added in the add grid or the rows selected in the main grid. When
   // checkDataFromWrapper reports failure, it reloads the data and restores this panel.
   protected void modifyDetails(){

	  SBWaitCursor waitCursor = new SBWaitCursor(this);
      boolean done = false;
      DataWrapper wrapper;
      if (doAddAccount){

         // Only rows dropped into the add grid are sent, not the existing detail rows it was
         // pre-filled with.
         Vector vecData = gridModifyDetails.getData(SBEasyGrid.DATA_ADDED);
         int options = getAccessOptions(5, SweepingSession.getIsViewOnly(),InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());
         wrapper = controller.modifySweepingInstructionDetail(getSweepingInstructionID(), vecData, options, true);
         done = checkDataFromWrapper(wrapper, options, false);

      }
      else{
         // On removal, the selected rows of the main grid are sent, and their Status values are
         // collected to feed the access-option calculation.
         Vector vecData = mainScreen.getSelectionData(true);
         Vector vecSelectedItems = new Vector();
         Object[] objs = mainScreen.getSelectedValues("Status");
         for (int i = 0; i < objs.length; ++i)
            vecSelectedItems.add(objs[i]);
         int options = getAccessOptions(1, SweepingSession.getIsViewOnly(),InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),InstructionsPanel.ACCESS_TOKEN_AUDIT.toString(), vecSelectedItems);
         wrapper = controller.modifySweepingInstructionDetail(getSweepingInstructionID(), vecData, options, false);
         done = checkDataFromWrapper(wrapper, options, false);

      }

      // The failed path repeats backToModifyScreen's steps inline.
      if (!done) //If Operation was NOT successful return to existing state
      {
          backToModify = false;
          requestData(SweepingSession.getIsViewOnly());
          ((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(this);
          waitCursor.reset();
          buttonPanel.setButtonVisible(btnOK, false);
      }
      waitCursor.reset();

    }

    // Fetches the account profiles and builds the tree from the first "Allocate" entry. It marks
    // the draggable nodes and builds an add grid pre-filled with the current details. It then
    // swaps both into the general panel under "Add Details", and if no profile is returned it
    // shows a message instead.
    private void showAccountAllocationPanel(){

       String                headerTitle    = null;
       String                toolTipText    = null;
       int options = getAccessOptions(-1, SweepingSession.getIsViewOnly(),InstructionsPanel.ACCESS_TOKEN_VERIFY.toString(),InstructionsPanel.ACCESS_TOKEN_AUDIT.toString());
       DataWrapper     wrapper   = controller.getAccountProfile(false, options, false);
       controller.loadAccountAllocationHeadersToMap(true);
       // Takes only the first profile under the "Allocate" key; an empty vector gives a null row,
       // handled by the null check below.
       Vector                allocate       = (Vector) wrapper.getData().get("Allocate");
       AccountProfileHeaderUserObject row      = allocate.isEmpty() ? null : (AccountProfileHeaderUserObject) allocate.firstElement();
       // Passed to the grid's drag-and-drop set-up as the account number and status column
       // positions.
       int []columnSelections = {ACCOUNT_NUMBER_POSITION,STATUS_POSITION};

       if (row!= null){
    	   SBTreeNode rootNode = row.getNodeAsRoot();
           treeModifyDetail = new SBTree(rootNode);
           setDragableNodes(rootNode);

           populateModifyDetails();

           // With no existing details, the data becomes one empty row, for example [[]], before
           // the grid is built from it.
           if (dataModifyDetails.equals(new Vector())){
              dataModifyDetails.add(new Vector());
           }

           gridModifyDetails = new SBEasyGrid(dataModifyDetails, getModifyDetailColumns(), false);
           gridModifyDetails.setKeepDataTrack(true);

           // Column 1 is Account No in getModifyDetailColumns, so a dropped account already in the
           // grid is rejected.
           gridModifyDetails.setValidationOnDrop(1, "Account already in Instruction");
           addDefaultPopups(gridModifyDetails);
           gridModifyDetails.setDragDropProperties(false, false, true, new int[]{1,2,3}, "", SBEasyGrid.AFTER_DROP_REMOVE, 0, false, columnSelections);
           treeModifyDetail.setDropValidation(0, "Can only drop account at original Account Profile node.");

           buttonPanel.setButtonVisible(btnOK, true);
           // Enables OK on any selection change once the add grid holds added rows; this listener
           // never disables it again.
           gridModifyDetails.addListSelectionListener(new ListSelectionListener(){
              public void valueChanged(ListSelectionEvent lse){
                 if (gridModifyDetails.getData(SBEasyGrid.DATA_ADDED).size() > 0){
                    btnOK.setEnabled(true);
                 }
              }
           });

           panelCaptureDetails.addComponents(treeModifyDetail, gridModifyDetails);
           ((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents("Add Details", panelCaptureDetails, buttonPanel);
        }
        else{
            // Clears the flag so that Cancel behaves as it does outside the add flow.
            backToModify = false;
           JOptionPane.showMessageDialog(this, new SBLabel("No Account Profile exist."));
        }

    }

    // Takes the main grid's rows and inserts blank cells at the Account Type, Balance and Sweeping
    // Profile positions in that order, each insert shifting the later cells right, so the rows fit
    // the nine add-grid columns.
    private void populateModifyDetails(){

        dataModifyDetails = mainScreen.getDataVector();

        for (int i = 0; i < dataModifyDetails.size(); i++){
            ((Vector) dataModifyDetails.get(i)).insertElementAt("", ColumnConstants.getPosition(3, "Account Type"));
            ((Vector) dataModifyDetails.get(i)).insertElementAt("", ColumnConstants.getPosition(3, "Balance"));
            ((Vector) dataModifyDetails.get(i)).insertElementAt("", ColumnConstants.getPosition(3, "Sweeping Profile"));
        }
    }

    // Walks the tree recursively. A header node becomes a drop target, and its detail children
    // become draggable only when the header's status is LO and the participating account differs
    // from the header's nominated account. Child headers are visited in turn, while nodes whose
    // user object is not a header are left alone along with their children.
    private void setDragableNodes(SBTreeNode parentNode){

       Object     userObject           = null;
       SBTreeNode childNode            = null;
       int        childCount           = 0;
       Object     childUserObject      = null;
       AccountProfileHeaderUserObject nominatedAccount = null;
       AccountProfileDetailUserObject  accountProfileDetailUserObject = null;

       childCount = parentNode.getChildCount();
       userObject = parentNode.getUserObject();

       if (userObject instanceof AccountProfileHeaderUserObject){
          parentNode.setDropable(true);
          nominatedAccount = (AccountProfileHeaderUserObject) userObject;

          for (int i = 0; i < childCount; i++){
             childNode = (SBTreeNode) parentNode.getChildAt(i);
             childUserObject = childNode.getUserObject();
             if (childUserObject instanceof AccountProfileDetailUserObject){
                accountProfileDetailUserObject = (AccountProfileDetailUserObject) childUserObject;
                if ((nominatedAccount.getStatusCode().equals(StatusCode.LO.getDescription())) && (!accountProfileDetailUserObject.getParticipatingAccountNumber().equals(nominatedAccount.getNominatedAccount())))
                   childNode.setDragable(true);
		          }
             else if (childUserObject instanceof AccountProfileHeaderUserObject)
    			         setDragableNodes(childNode);
          }
       }
    }

    // Nine columns; Account Type, Balance and Sweeping Profile, the three blank-padded ones, are
    // created with false, while Account No, Branch No and Status take true.
    protected SBEasyColumn[] getModifyDetailColumns(){

    	  SBEasyColumn[] easyColumns = new SBEasyColumn[9];

          try{
             easyColumns[0] = new SBEasyColumn("AP Code",6, 		Class.forName("java.lang.String"));
             easyColumns[1] = new SBEasyColumn("Account No",7,Class.forName("java.lang.String"), true, 4);
             easyColumns[2] = new SBEasyColumn("Account Name",20, 	Class.forName("java.lang.String"));
             easyColumns[3] = new SBEasyColumn("Account Type",8, 	Class.forName("java.lang.String"), false);

             easyColumns[4] = new SBEasyColumn("Branch No",7, 	Class.forName("java.lang.Integer"), true);
             easyColumns[5] = new SBEasyColumn("Branch Name",13, 	Class.forName("java.lang.String"));
             easyColumns[6] = new SBEasyColumn("Balance",5, 		Class.forName("java.lang.String"), false);
             easyColumns[7] = new SBEasyColumn("Sweeping Profile",8,	Class.forName("java.lang.String"), false);
             easyColumns[8] = new SBEasyColumn("Status",26,     Class.forName("java.lang.String"), true);
          }
          catch (Exception e){
             // A failed class lookup is only printed, and the array is returned with null in any
             // entry not yet set.
             e.printStackTrace();
          }
          return easyColumns;
    }

    // Returns true only if every row's trimmed Status equals the LO description. A null,
    // non-String or other exception on any row counts as not loaded, and zero rows give true.
    protected boolean checkStatusForModify(){

       int    totalRowsInGrid = mainScreen.getRowCount();
       boolean fullyLoaded     = true;

       for (int i = 0; totalRowsInGrid > i ; i++){
          try{
             if (!((String)mainScreen.getValueAt(i, "Status")).trim().equals(StatusCode.LO.getDescription()))
                fullyLoaded = false;
          }
          catch (Exception e){
             fullyLoaded = false;
          }
       }
       return fullyLoaded;
    }

    // Used for the general panel's heading, so it depends on currentState being set before jbInit.
    public String getHeading()
    {
	  if (currentState == HEADER)
		  return "Modify Header";
	  else
		  return "Modify Details";
    }
}
