/*
 * Builds a screen where the user enters a batch description and a grid of account verification
 * rows, then sends them to a back end as one batch. Pressing OK checks every grid row locally,
 * creates a batch header once to get an internal reference, and sends each row as a transaction
 * under that reference. Rows that succeed are deleted and failed rows get their error in the
 * Status column, after which the back end is asked to validate the whole batch. The fields
 * headerCreated, sHeaderInternalRef and transErrorMsg carry state between these steps and across
 * repeated OK or Cancel presses. initializeScreen must run before OK does anything, and the owner
 * FTAcntVrfcn is called to move to the status or selection screen.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.AZImport;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyTextColumn;
import za.co.quabero.validation.control.VerifyTextField;

public class FTAcntVrfcnCreate extends SBPanel
{
   /**
    * Parent screen, called for showFTAcntVrfcnStatus, showFTAcntVrfcnSelection, getOptionSelected
    * and getParentFrame after OK, Cancel and Import.
    */
   private FTAcntVrfcn              owner;
   private MatrixSelectionListener  oldSelectionListener;
   private String                   systemsDate;
   private String                   systemsTime;
   /**
    * Internal reference returned by the header call and sent as INTERNAL-REF with every
    * transaction and with the batch validation; it is set to an empty string when a batch is
    * finished or the screen is reset.
    */
   private String                   sHeaderInternalRef;
   /**
    * Last back-end error text, with its first seven characters dropped, from createAcntVrfcn or
    * validateBatch; it is shown in a row's Status or in a message box after the call that set it.
    */
   private String                   transErrorMsg;
   private String                   currentDate;
   private String 		                 sbAccNum;
   private String                   sbBranchNo;
   private String                   sbDescr;
   private String                   sbAccName;
   private String                   sbEmailAddr;
   private String                   sbCellNo;
   /**
    * Reason set by validateTransactionDetails for the row it checked last; validateGrid writes it
    * into that row's Status column.
    */
   private String                   custMessage;

   /**
    * True once a header exists for the current batch, so a second OK press after fixing failed
    * rows sends the remaining rows under the same reference instead of creating a new header.
    */
   private boolean                  headerCreated        = false;
   /**
    * False means initializeScreen will reset the screen state on its next call; a successful OK
    * and Cancel set it false after clearing the grid.
    */
   private boolean                  bHasComponentShownRun= false;
   /**
    * Stops btnOk_actionPerformed from running again while a press is being handled; as a field it
    * starts false, so OK does nothing until initializeScreen sets it true.
    */
   private boolean                  bDoBtnOk;

   /**
    * Passed to getDataColumn as the row index to read the dataset's current row instead of a fixed
    * row.
    */
   protected static final int       CURRENT_ROW          = -1;
   /**
    * Result codes returned by createBatchHeader, createAcntVrfcn, createTransactionDetails and
    * validateBatch.
    */
   static final int                 STATUS_ERROR         = -1;
   static final int                 SUCCESSFUL           = 0;
   static final String              CREATE               = "A";
   static final String              MODIFY               = "U";
   static final int                 OK                   = 0;
   static final int                 CANCEL               = -1;
   static final int                 iNumberOfUploadLines = 75;

   boolean is_netscape       = System.getProperty("java.vendor").startsWith("Netscape");
   SBXYLayout  xYLayout1     = new SBXYLayout();
   SBXYLayout  xYLayout2     = new SBXYLayout();
   SBXYLayout  xYLayout3     = new SBXYLayout();
   SBXYLayout  xYLayout4     = new SBXYLayout();
   BorderLayout borderLayout1= new BorderLayout();

   SBBevelPanel bvpCreate            = new SBBevelPanel();

   SBGroupBox grbDetails             = new SBGroupBox();
   VerifyTextField txfDescription    = new VerifyTextField();

   SBModifyGrid grcAcntVrfcn         = new SBModifyGrid();

   Column colIDNo                    = new Column();
   Column colAccountNo               = new Column();
   Column colAccName                 = new Column();
   Column colBranchNo                = new Column();
   Column colStatus                  = new Column();
   Column colAccInitls               = new Column();
   Column colCellNo                  = new Column();
   Column colEmailAddr               = new Column();

   SBTableDataSet tdsAcntVrfcn       = new SBTableDataSet();

   SBButton btnImport                = new SBButton();
   SBButton btnOk                    = new SBButton();
   SBButton btnCancel                = new SBButton();
   SBButton btnHelp                  = new SBButton();

   SBLabel lblCreate                 = new SBLabel();
   SBLabel lblDescription            = new SBLabel();

  /**
   * Constructs the account verification create panel for the given owner.
   */

   public FTAcntVrfcnCreate(FTAcntVrfcn owner)
   {
      // If jbInit throws, the stack trace is printed and the panel is left as far as it got built.
      try
      {
         this.owner    = owner;

         jbInit();
         this.txfDescription.requestFocus();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

  /**
   * The jbInit method initializes all the screen components and formats the panel
   *
   * @throws:  Exception
   */

   public void jbInit() throws Exception
   {
      this.setLayout(new BorderLayout());
   // Setup the verification details group box

      grbDetails.setLayout(xYLayout2);
      grbDetails.setLabel("Verification Details");
      grbDetails.add(lblDescription,          new SBXYConstraints(5, 10, 68, 20));
      grbDetails.add(txfDescription,          new SBXYConstraints(75, 10, 155, 20));

      // Font style 0 is plain; the 30 character limit matches the length of 30 used for BATCH-DESC
      // in createBatchHeader.
      txfDescription.setFont(new Font("Helvetica", 0, 12));
      txfDescription.setMaxLength(30);

   // Labels
      lblCreate.setFont(new java.awt.Font("Helvetica", 1, 14));
      lblCreate.setText("Account Verification - Create");
      lblDescription.setText("Description");
      btnImport.setText("Import");

   // Button listening
      btnImport.addActionListener(new FTAcntVrfcnCreate_btnImport_actionAdapter(this));
      btnOk.setText("OK");
      btnOk.addActionListener(new FTAcntVrfcnCreate_btnOk_actionAdapter(this));
      btnCancel.setText("Cancel");
      btnCancel.addActionListener(new FTAcntVrfcnCreate_btnCancel_actionAdapter(this));
      btnHelp.setText("Help");
      btnHelp.addActionListener(new FTAcntVrfcnCreate_btnHelp_actionAdapter(this));

   /**
    * Transaction Grid
    *
    */

      grcAcntVrfcn.setAutoAppend(false);
      grcAcntVrfcn.setAutoInsert(false);
      grcAcntVrfcn.setColumnHeaderHeight(20);
      // The grid shows and edits tdsAcntVrfcn, so the rows typed here are the ones validateGrid
      // and createTransactionDetails read.
      grcAcntVrfcn.setDataSet(tdsAcntVrfcn);
      grcAcntVrfcn.setFont(new java.awt.Font("Helvetica", 0, 12));

      grcAcntVrfcn.setShowPopup(true);

      // ID No
      colIDNo.setDataType(Variant.STRING);
      // Each column name is the lookup key used by getString, getLong, getInt and getDataColumn
      // elsewhere in this class, so renaming one must be matched in those calls.
      colIDNo.setColumnName("Identification Number");
      colIDNo.setCaption("Identification Number");
      colIDNo.setWidth(20);
      // The 20 here equals the ID-NO length createAcntVrfcn formats this value to; the other
      // columns pair the same way, such as 13 for ACCOUNT-NO, 6 for TRANSFR-CENTRE and 100 for
      // EMAIL-ADDR.
      new VerifyTextColumn(grcAcntVrfcn, colIDNo, 0 ,20, false);

      // Account No
      colAccountNo.setDataType(Variant.LONG);
      colAccountNo.setColumnName("Account No");
      colAccountNo.setCaption("Account No");
      // Shows the account as 13 digits with leading zeros, so 12345 is displayed as 0000000012345.
      colAccountNo.setDisplayMask("0000000000000");
      colAccountNo.setWidth(15);
      new VerifyTextColumn(grcAcntVrfcn, colAccountNo, 0 , 13, true);

      // Branch No
      colBranchNo.setDataType(Variant.INT);
      colBranchNo.setColumnName("Branch No");
      colBranchNo.setCaption("Branch No");
      colBranchNo.setDisplayMask("000000");
      colBranchNo.setWidth(6);
      new VerifyTextColumn(grcAcntVrfcn, colBranchNo, 0 ,6, true);

      // Initials
      colAccInitls.setDataType(Variant.STRING);
      colAccInitls.setColumnName("Initials");
      colAccInitls.setCaption("Initials");
      colAccInitls.setWidth(30);
      new VerifyTextColumn(grcAcntVrfcn, colAccInitls, 0 ,5, false);

      // Surname/ Company Name
      colAccName.setDataType(Variant.STRING);
      colAccName.setColumnName("Surname / Company Name");
      colAccName.setCaption("Surname / Company Name");
      colAccName.setWidth(30);
      new VerifyTextColumn(grcAcntVrfcn, colAccName, 0, 60, false);

      // Status
      colStatus.setDataType(Variant.STRING);
      colStatus.setColumnName("Status");
      colStatus.setCaption("Status");
      colStatus.setWidth(30);
      // The user cannot type here; validateGrid and createTransactionDetails write the error text
      // into it.
      colStatus.setEditable(false);

         //Cell Number
      colCellNo.setDataType(Variant.STRING);
      colCellNo.setColumnName("Cell Number");
      colCellNo.setCaption("Cell Number");
      colCellNo.setWidth(12);
      new VerifyTextColumn(grcAcntVrfcn, colCellNo, 0, 12, false);

      // Email Address
      colEmailAddr.setDataType(Variant.STRING);
      colEmailAddr.setColumnName("Email Address");
      colEmailAddr.setCaption("Email Address");
      colEmailAddr.setWidth(100);
      new VerifyTextColumn(grcAcntVrfcn, colEmailAddr, 0, 100, false);

      // The array order sets the grid's column order, with account and branch first.
      tdsAcntVrfcn.setColumns(new Column[] {  colAccountNo, colBranchNo, colIDNo, colAccInitls,
                                              colAccName, colStatus, colCellNo, colEmailAddr});
      txfDescription.requestFocus();
   // Add all the component to the panel
      JPanel panlLabel  = new JPanel();
      panlLabel.add(lblCreate);
      JPanel panl       = new JPanel();
      panl.setLayout(new BoxLayout(panl, BoxLayout.Y_AXIS));
      panl.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0));   // top, left, bottom, right
      panl.add(panlLabel);
      panl.add(grbDetails);
      JPanel panlButtons = new JPanel();
      panlButtons.setLayout(new BoxLayout(panlButtons, BoxLayout.LINE_AXIS));
      panlButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10)); // top, left, bottom, right
      panlButtons.add(Box.createHorizontalGlue());
      panlButtons.add(btnImport);
      panlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
      panlButtons.add(btnOk);
      panlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
      panlButtons.add(btnCancel);
      panlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
      panlButtons.add(btnHelp);

      add(panl,         BorderLayout.NORTH);
      add(grcAcntVrfcn, BorderLayout.CENTER);
      add(panlButtons,  BorderLayout.SOUTH);

      // Runs after all components are added so the recursive walk reaches every nested panel.
      setAllComponentsToWhiteBg(this);

   }

   /**
    * Walks the component tree depth first, colouring each child container's descendants before the
    * child itself; only JPanel, SBRadioButton and SBCheckBox instances get a white background, and
    * other components keep theirs.
    */
   public void setAllComponentsToWhiteBg(Container cont) {
     Component[] components = cont.getComponents();
     for (Component comp : components) {
         if (comp instanceof Container) {
             setAllComponentsToWhiteBg((Container)comp); // ...this is an recursive call
         }
         if (comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
           comp.setBackground(Color.WHITE);
     }
   }

  /**
   * Ends any grid edit and validates the grid.
   * If the grid is valid, the header (if not yet created) and the transactions are created.
   * After successful creation of all records, the batch is validated and the
   * screen is reset before moving to the status screen.
   *
   */

   void btnOk_actionPerformed(ActionEvent e)
   {
      int retVal           = 0;
      int iCreated         = 0;

      if (bDoBtnOk)
      {
         // Cleared for the whole press and set true again after the finally block, so an event
         // arriving during processing is ignored.
         bDoBtnOk = false;
         SBWaitCursor sbWait = new SBWaitCursor(e);
         try
         {
            // Commits any cell still being edited so its value is in tdsAcntVrfcn before
            // validation reads it.
            grcAcntVrfcn.endEdit();

            // If any row fails, nothing is sent and the failing row's Status gives the reason.
            if (validateGrid())
            {
               // Skipped when an earlier press created the header; retVal then stays at its
               // initial 0, which is SUCCESSFUL, so the transactions are still sent.
               if (! headerCreated)
                  retVal = createBatchHeader();

               if (retVal == SUCCESSFUL)
                  retVal = createTransactionDetails();

               if (retVal == SUCCESSFUL)
               {
                  // Runs only once every row has been sent and deleted; on failure the header and
                  // reference are kept, so a later OK with an empty grid sends no rows and
                  // validates the same batch again.
                  retVal = validateBatch();
                  if (retVal != SUCCESSFUL)
                     MessageBox.error(this, transErrorMsg);
               }

                if (retVal == SUCCESSFUL)
               {
                  // The success message and the reset follow only once the batch is validated.
                  MessageBox.information(this, "Batch created.");
                  boolean bBatchCreated = true;

                  headerCreated = false; // Reset the header created flag

                  try
                  {
                     // Clearing the grid and the reference and setting bHasComponentShownRun false
                     // lets initializeScreen start a new batch on its next call.
                     bHasComponentShownRun = false;
                     tdsAcntVrfcn.deleteAllRows();
                     txfDescription.setText("");
                     txfDescription.setEditable(true);
                     sHeaderInternalRef = "";
                     owner.showFTAcntVrfcnStatus(bBatchCreated, null);

                  }
                  catch (DataSetException de)
                  {
                        SBException.showError(de);
                  }
               }
            }

         }
         catch (Exception ex)
         {
            // Any other exception is shown to the user and the status bar is cleared.
            SBException.showError(ex);
            Session.showStatusMsg("");
         }
         finally
         {
            sbWait.reset();
         }
         bDoBtnOk = true;
      }
   }

   /**
    * Checks rows in order and stops at the first one that fails; an empty grid returns true.
    */
   private boolean validateGrid()
   {
      boolean   bFinalResult  = false;
      int      iCurrentRow    = 0;
      int      iTotalRows     = 0;

      iTotalRows = tdsAcntVrfcn.getRowCount();

      // Create a DataRow to hold the working version of a row
      DataRow workingRow = new DataRow(tdsAcntVrfcn);

      for (iCurrentRow = 0; iCurrentRow < iTotalRows; ++iCurrentRow) {
           tdsAcntVrfcn.getDataRow(iCurrentRow, workingRow);

           // validateTransactionDetails returns true for a failing row, the reverse of this
           // method's own result.
           bFinalResult = validateTransactionDetails(workingRow);

           if (bFinalResult)
           {  // Invalid record
              // setString writes to the dataset's current row, so the cursor is moved to the
              // failing row first.
              tdsAcntVrfcn.goToRow(iCurrentRow);
              tdsAcntVrfcn.setString("Status", custMessage);
              MessageBox.error(this, "Errors detected - please check status");
              return false;
           }
      }
      return true;

   }

   /**
    * Sends the header request with the user, the operator and the upper-cased description. On
    * success the first field of the reply becomes sHeaderInternalRef and headerCreated is set; on
    * error the message is shown and STATUS_ERROR is returned.
    */
   int createBatchHeader()
   {
      Session.showStatusMsg("Creating header...");
      int        retVal        = SUCCESSFUL;


      SBParams params     = new SBParams();
      String headerDescr = SBUtils.formatString(txfDescription.getText(), 0, 30).toUpperCase();
      params.setMessageId("N HEADER ADD FOR ACCOUNT VERIFICATION");
      params.addParam("USER-C",   SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("BATCH-DESC", headerDescr);
      String env = SBUser.getUserType();
      SBData data       = BebSession.getSBOrbClient(params).getData(params);
      System.out.println("Header res: " + data.getError());

      if (data.hasError())
      {
         retVal = STATUS_ERROR;
         headerCreated = false;
         SBException.showError(data.getError());
      }
      else
      {
         retVal = SUCCESSFUL;
         sHeaderInternalRef = data.nextField();
         headerCreated = true;

      }

      return retVal;
   }

   /**
    * Reads one cell as text by column name; aIndex is a row index or CURRENT_ROW for the dataset's
    * current row. A missing column is logged to standard error and a DataSetException is shown,
    * and in both cases the text of the still empty Variant is returned.
    */
   protected String getDataColumn(String aColName, int aIndex, SBTableDataSet sbTable)
   {
      Variant var = new Variant();

      try
      {
         int index   = sbTable.indexOfColumn(aColName);

         if(index == -1)
            System.err.println("Column " + aColName + " not found");
         else
            if (aIndex == CURRENT_ROW)
               sbTable.getVariant(index, sbTable.getRow(), var);
            else
               sbTable.getVariant(index,aIndex,var);
      }
      catch(DataSetException e)
      {
         SBException.showError(e);
      }

      return var.toString();
   }

   /**
    * Returns true when the row fails, leaving the reason in custMessage. The required checks form
    * an else-if chain, so only the first missing field among account number, branch number, ID
    * number and surname is reported, in that order, and a zero account or branch counts as
    * missing.
    */
   boolean validateTransactionDetails(DataRow row){

    boolean isNotOk = false;
    custMessage = " ";


    try {
          long lstrAccNum = row.getLong("Account No");
          String sbIdNum = row.getString("Identification Number");
          int lintBranchNo = row.getInt("Branch No");
          String sbSurname = row.getString("Surname / Company Name");
          String sbVrfcInitls = row.getString("Initials");
          String sbCellNo = row.getString("Cell Number");
          String sbEmailAddr = row.getString("Email Address");

      if (lstrAccNum == 0L)
      {
         isNotOk = true;
         custMessage = "The account number is required.";
      }
      else
      if (lintBranchNo == 0)
      {
         isNotOk = true;
         custMessage = "The branch number is required.";
      }
      else
      if (Validation.isEmpty(sbIdNum)==8)//EMPTY_FIELD
      {
         isNotOk = true;
         custMessage = "The Identification Number is required.";
      }
      else
      if (Validation.isEmpty(sbSurname)==8)//EMPTY_FIELD
      {
         isNotOk = true;
         custMessage = "The Surname / Company Name is required.";
      }

      if (sbEmailAddr.length() > 0)
      {
         int iAtIndex = sbEmailAddr.indexOf('@');
         String sEmailAfterAt = sbEmailAddr.substring(iAtIndex + 1);
         int iDotAfterAt = sEmailAfterAt.indexOf('.');
         if (iAtIndex == -1 || iDotAfterAt == -1)
         {
            isNotOk = true;
            custMessage = "Email Address format is invalid.";
         }
      }
    }
    catch (DataSetException e) {
          // A read error is shown and the method returns whatever isNotOk held at that point.
          SBException.showError(e);
       }
      return isNotOk;
   }
  /**
   * The createTransactionDetails method iterates through the rows of the grid,
   * using the DataSet that is hooked up to the grid.
   * Each row's transaction is created, and upon success, the record is
   * removed from the grid.
   * Otherwise the status message is shown next to the row.
   *
   * @return int   SUCCESSFUL or STATUS_ERROR
   */

   int createTransactionDetails()
   {
      Session.showStatusMsg("Creating transactions...");
      int   retVal = SUCCESSFUL;
      int   errorCode = SUCCESSFUL;
      int    iRowCount  = 0;

      try
      {
         iRowCount = tdsAcntVrfcn.getRowCount();

         // The count is read again after each row because successful rows are deleted, and after a
         // delete --i keeps the index on the row that moved into place. With rows A, B and C,
         // where A succeeds and B fails, A is deleted, B is handled at index 0 and stays, then C
         // is handled at index 1.
         for (int i = 0; i < iRowCount; iRowCount = tdsAcntVrfcn.getRowCount(), ++i)
         {
            DataRow dRow = new DataRow(tdsAcntVrfcn);
            tdsAcntVrfcn.getDataRow(i, dRow);
            // retVal holds the result for the last row sent; below it is set to STATUS_ERROR if
            // any row remains.
            retVal = createAcntVrfcn(dRow, i);
            System.out.println("Created " + retVal);

            switch(retVal)
            {
               case STATUS_ERROR:
                  // goToRow makes row i current so that setString and deleteRow act on it.
                  tdsAcntVrfcn.goToRow(i);
                  tdsAcntVrfcn.setString("Status", transErrorMsg);
                  break;

               case SUCCESSFUL:
                  tdsAcntVrfcn.goToRow(i);
                  tdsAcntVrfcn.deleteRow();
                  --i;
                  break;

               default:
                  break;
            }
         }

         // Any rows left over failed to be created.
         if (! tdsAcntVrfcn.isEmpty()) {
            // Moves the cursor back to the first remaining row before the error message is shown.
            tdsAcntVrfcn.first();
            retVal = STATUS_ERROR;
            MessageBox.error(this, "Errors detected - please check status");
         }
      }
      catch(DataSetException e)
      {
         // If a DataSetException stops the loop, retVal keeps the last row's result.
         SBException.showError(e);
      }
      Session.showStatusMsg("");
      return retVal;

   }

/**
 * Sends the given row as a verification transaction for the current batch.
 * If the call returned an error, the error text is retrieved from the
 * SBData object.
 */

   int createAcntVrfcn(DataRow row, int aRow)
   {
      // Sends the values of grid row aRow as text, together with the header's reference, as one
      // transaction; transErrorMsg ends up empty on success or holding the error on failure.
      int      retVal = SUCCESSFUL;

      String idNo = getDataColumn("Identification Number", aRow, tdsAcntVrfcn);
      String accNo = getDataColumn("Account No", aRow, tdsAcntVrfcn);
      String branchNo = getDataColumn("Branch No", aRow, tdsAcntVrfcn);
      String sbSurname = getDataColumn("Surname / Company Name", aRow, tdsAcntVrfcn);
      String sbVrfcInitls = getDataColumn("Initials", aRow, tdsAcntVrfcn);
      String sbCellNo = getDataColumn("Cell Number", aRow, tdsAcntVrfcn);
      String sbEmailAddr = getDataColumn("Email Address", aRow, tdsAcntVrfcn);

      SBParams params = new SBParams();
      params.setMessageId("N TRANSACTION ADD FOR ACCOUNT VERIFICATION");

      params.addParam("USER-C",         SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      // INTERNAL-REF must be the reference from createBatchHeader, which is why the header is
      // created before any transaction is sent.
      params.addParam("INTERNAL-REF",   SBUtils.formatString(sHeaderInternalRef, 1, 10));
      params.addParam("ACCOUNT-NO",     SBUtils.formatString(accNo, 1, 13));
      params.addParam("TRANSFR-CENTRE", SBUtils.formatString(branchNo, 1, 6));
      params.addParam("ID-NO",          SBUtils.formatString(idNo, 0, 20));
      params.addParam("ACC-NAME",       SBUtils.formatString(sbSurname, 0, 60));
      params.addParam("INITIALS",       SBUtils.formatString(sbVrfcInitls, 0, 5));
      params.addParam("CELL-NO",        SBUtils.formatString(sbCellNo, 0, 12));
      params.addParam("EMAIL-ADDR",     SBUtils.formatString(sbEmailAddr, 0, 100));

      String env = SBUser.getUserType();
      SBData data       = BebSession.getSBOrbClient(params).getData(params);
      System.out.println("tran: " + data);

      if (data.hasError())
      {
         retVal = STATUS_ERROR;
         transErrorMsg = data.getError();
         // Drops the first seven characters, the length of "@MF GEN", keeping only the text after
         // them.
         transErrorMsg = transErrorMsg.substring("@MF GEN".length());
      }
      else
      {
         retVal = SUCCESSFUL;
         transErrorMsg = "";
      }

      return retVal;
   }

//  ACTION at batch level
  int validateBatch()
  {
    // Asks the back end to check the batch named by sHeaderInternalRef, sending a one-space DUMMY
    // field; on error transErrorMsg gets the reply with its first seven characters dropped, as in
    // createAcntVrfcn.
    System.out.println("Validt start: " + SUCCESSFUL);
   int      result   = SUCCESSFUL;
   String   dummy    = " ";

   SBParams params   = new SBParams();
   params.setMessageId("N BATCH FOR ACCOUNT VERIFICATION");
   params.addParam("USER-C",           SBUtils.formatString(SBUser.getUser(), 0, 5));
   params.addParam("OPER-ID",          SBUtils.formatString(SBUser.getOperID(), 0, 5));
   params.addParam("INTERNAL-REF",     SBUtils.formatString(sHeaderInternalRef, 1, 10));
   params.addParam("DUMMY",            SBUtils.formatString(dummy, 0, 30));

   String env = SBUser.getUserType();
   SBData    data = BebSession.getSBOrbClient(params).getData(params);
   if(data.hasError())
   {
      transErrorMsg = data.getError();
      transErrorMsg = transErrorMsg.substring("@MF GEN".length());
      result = STATUS_ERROR;
   }
   else
      result = SUCCESSFUL;
    return result;
  }

  /**
   * Clears the screen. If a header was already created, the batch is validated and reported as
   * created only when the validation succeeds; otherwise the user goes back to the selection or the
   * status screen.
   */
  void btnCancel_actionPerformed(ActionEvent e)
   {

      try
      {
         // The grid and the description are cleared first, so any unsent rows are dropped
         // whichever branch runs below.
         bHasComponentShownRun = false;

         tdsAcntVrfcn.deleteAllRows();
         txfDescription.setText("");
         txfDescription.setEditable(true);
      }
      catch(DataSetException de)
      {
         SBException.showError(de);
      }

      if(headerCreated)
      {  // A header exists, so the batch is completed and shown on the status screen
         int retVal = SUCCESSFUL;

         // The status screen is shown whether validation passes or fails; headerCreated stays true
         // until initializeScreen resets it.
         retVal = validateBatch();

         sHeaderInternalRef = "";
         boolean bBatchCreated = true;

         if (retVal == SUCCESSFUL)
            MessageBox.information(this, "Batch created.");
         else
            MessageBox.error(this, transErrorMsg);
         owner.showFTAcntVrfcnStatus(bBatchCreated, null);

      }
      else
      {
         // With no header, an option of 0 returns to the selection screen and any other value goes
         // to the status screen with bBatchCreated false.
         if (owner.getOptionSelected() == 0)
            owner.showFTAcntVrfcnSelection();
         else
         {  // no batch was created here
            boolean bBatchCreated = false;
            owner.showFTAcntVrfcnStatus(bBatchCreated, null);
         }
      }

   }

  /**
   * The help button is used to open a browser with the help screen.
   *
   */
   void btnHelp_actionPerformed(ActionEvent e)
   {
      try
      {
         // Commits a pending grid edit before the help page opens; any exception here only clears
         // the status bar.
         grcAcntVrfcn.endEdit();

         SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "FundsTransfer_AccountVerification_Create.html");

      }
      catch (Exception ex)
      {
         Session.showStatusMsg("");
      }

   }

  /**
   * Resets the screen state the first time the panel is shown after a reset.
   */

   public void initializeScreen()
   {
      // The reset runs once after each successful OK or Cancel, since those set
      // bHasComponentShownRun false, and later calls do nothing until then; this is also where OK
      // is first enabled through bDoBtnOk.
      if (! bHasComponentShownRun)
      {  // Set the fields and reset variables
         bDoBtnOk = true;
         bHasComponentShownRun = true;
         sHeaderInternalRef = "";
         headerCreated = false;
         txfDescription.setEditable(true);
      }
   }


   void btnImport_actionPerformed(ActionEvent e)
   {
     try
     {
        // A failed edit commit is shown, but the import still goes ahead.
        grcAcntVrfcn.endEdit();
     } catch (Exception ex)
     {
        SBException.showError(ex);
     }

     AZImport dlgImportAcnts = new AZImport(owner.getParentFrame());
     String sInternalRef = dlgImportAcnts.getInternalRef();
     // The reference from the import dialog goes to the status screen with true, without reading
     // the grid.
     owner.showFTAcntVrfcnStatus(true, sInternalRef);


   }
}
