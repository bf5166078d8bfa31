/*
 * Builds the create card of the account validation screen: a description field plus an editable
 * grid of account numbers, branches, ID numbers and account names that the user types in or
 * imports. On OK, btnOk_actionPerformed sends a header request, and the header's returned internal
 * reference ties together one transaction request per complete grid row and then a final batch
 * validation request, all sent through BebSession. Rows the server accepts are deleted from the
 * grid. Incomplete or rejected rows stay, with their reason in the Status column, so the user can
 * correct them and press OK again against the same header. The owning FTAcntVldtn switches to the
 * status, selection or create card when the batch finishes, is cancelled or is imported, and OK
 * does nothing until initializeScreen has armed bDoBtnOk.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionListener;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.AVImport;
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

/**
 * Screen used to create a account validation batch and its corresponding transactions
 */
public class FTAcntVldtnCreate extends SBPanel
{
  /**
   * Container whose card methods this screen calls to leave the create card, and whose
   * getOptionSelected decides where Cancel goes.
   */
  private FTAcntVldtn owner;
  private MatrixSelectionListener oldSelectionListener;
  private String systemsDate;
  private String systemsTime;
  /**
   * Reference returned by createBatchHeader and sent as INTERNAL-REF with every transaction and
   * with validateBatch; it is blanked after a successful OK, on Cancel and in initializeScreen.
   */
  private String sHeaderInternalRef;
  /**
   * Last server error text with its prefix removed; createAcntVldtn writes it into a row's Status
   * cell, and btnOk_actionPerformed and Cancel show it when batch validation fails.
   */
  private String transErrorMsg;
  private String currentDate;
  private String sbAccNum;
  private String sbBranchNo;
  private String sbDescr;
  private String sbAccName;

  /**
   * Reason set by validateTransactionDetails for the row it last checked; it is reset to a single
   * space at the start of each check.
   */
  private String custMessage;
  /**
   * True once a header exists on the server for the current entry, so a repeated OK adds
   * transactions to that header instead of creating a second one.
   */
  private boolean headerCreated = false;
  /**
   * While true, initializeScreen keeps the current state; OK success and Cancel clear it so the
   * next display starts afresh.
   */
  private boolean bHasComponentShownRun = false;
  /**
   * Re-entry guard for OK: it is false until initializeScreen sets it, and btnOk_actionPerformed
   * holds it false while a request is running.
   */
  private boolean bDoBtnOk;

  /**
   * Passed as the row to getDataColumn to mean the data set's current row instead of a fixed
   * index.
   */
  protected static final int CURRENT_ROW = -1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;
  static final String CREATE = "A";
  static final String MODIFY = "U";
  static final int OK = 0;
  /**
   * Evaluates to -1, the same value as STATUS_ERROR.
   */
  static final int CANCEL = OK-1;

  final static int iNumberOfUploadLines = 75;

  boolean is_netscape =
    System.getProperty("java.vendor").startsWith("Netscape");

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBXYLayout xYLayout4 = new SBXYLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel bvpCreate = new SBBevelPanel();
  SBGroupBox grbDetails = new SBGroupBox();
  VerifyTextField txfDescription = new VerifyTextField();
  SBModifyGrid grcAcntVldtn = new SBModifyGrid();
  Column colIDNo = new Column();
  Column colAccountNo = new Column();
  Column colAccName = new Column();
  Column colBranchNo = new Column();
  Column colStatus = new Column();
  /**
   * Holds one row per account to validate; the grid edits it directly and createTransactionDetails
   * removes the rows the server accepts.
   */
  SBTableDataSet tdsAcntVldtn = new SBTableDataSet();
  SBButton btnImport = new SBButton();
  SBButton btnOk = new SBButton();
  SBButton btnCancel = new SBButton();
  SBButton btnHelp = new SBButton();
  SBLabel lblCreate = new SBLabel();
  SBLabel lblDescription = new SBLabel();

  /**
   * Constructor
   * @param owner FTAcntVldtn
   */
  public FTAcntVldtnCreate(FTAcntVldtn owner)
  {
    // Any failure while building the controls is only printed, so the panel can come up partly
    // built.
    try
    {
      this.owner = owner;

      jbInit();
      txfDescription.requestFocus();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Initializes the Graphical User Interface
   * @throws Exception
   */
  public void jbInit() throws Exception
  {
    xYLayout1.setWidth(784);
    xYLayout1.setHeight(474);
    this.setLayout(xYLayout1);

    grbDetails.setLayout(xYLayout2);
    grbDetails.setLabel("Validation Details");

    grbDetails.add(lblDescription, new SBXYConstraints( -1, 31, 68, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(67, 31, 155, 20));

    add(lblCreate, new SBXYConstraints(302, 0, -1, -1));
    add(grbDetails, new SBXYConstraints(4, 25, 251, 84));
    add(grcAcntVldtn, new SBXYConstraints(10, 114, 764, 312));
    add(btnImport, new SBXYConstraints(379, 442, 90, 20));
    add(btnOk, new SBXYConstraints(479, 442, 90, 20));
    add(btnCancel, new SBXYConstraints(582, 442, 90, 20));
    add(btnHelp, new SBXYConstraints(683, 442, 90, 20));

    // Description
    txfDescription.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Thirty characters matches the width the description is formatted to in createBatchHeader.
    txfDescription.setMaxLength(30);

    lblCreate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblCreate.setText("Account Validation - Create");
    lblDescription.setText("Description");

    btnImport.setText("Import");
    btnImport.addActionListener(new FTAcntVldtnCreate_btnImport_actionAdapter(this));
    btnOk.setText("OK");
    btnOk.addActionListener(new FTAcntVldtnCreate_btnOk_actionAdapter(this));
    btnCancel.setText("Cancel");
    btnCancel.addActionListener(new FTAcntVldtnCreate_btnCancel_actionAdapter(this));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTAcntVldtnCreate_btnHelp_actionAdapter(this));
    // With both off, the grid doesn't add rows by itself when the user moves past the end or
    // presses insert.
    grcAcntVldtn.setAutoAppend(false);
    grcAcntVldtn.setAutoInsert(false);
    grcAcntVldtn.setColumnHeaderHeight(20);
    grcAcntVldtn.setDataSet(tdsAcntVldtn);
    grcAcntVldtn.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcAcntVldtn.setShowPopup(true);

    colIDNo.setDataType(Variant.STRING);
    colIDNo.setColumnName("ID No/Co Reg No");
    colIDNo.setCaption("ID No/Co Reg No");
    colIDNo.setWidth(20);

    // Attaches input checking to the column; the VerifyTextColumn object is not kept, and the grid
    // holds the link.
    new VerifyTextColumn(grcAcntVldtn, colIDNo, 0, 20, false);
   
    colAccountNo.setDataType(Variant.LONG);
    colAccountNo.setColumnName("Account No");
    colAccountNo.setCaption("Account No");
    // The mask pads on the left with zeros for display, so account 12345 shows as 0000000012345.
    colAccountNo.setDisplayMask("0000000000000");
    colAccountNo.setWidth(15);

    new VerifyTextColumn(grcAcntVldtn, colAccountNo, 0, 13, true);
    
    colBranchNo.setDataType(Variant.INT);
    colBranchNo.setColumnName("Branch No");
    colBranchNo.setCaption("Branch No");
    colBranchNo.setDisplayMask("000000");
    colBranchNo.setWidth(6);

    new VerifyTextColumn(grcAcntVldtn, colBranchNo, 0, 6, true);

    colAccName.setDataType(Variant.STRING);
    colAccName.setColumnName("Account Name");
    colAccName.setCaption("Account Name");
    colAccName.setWidth(30);

    new VerifyTextColumn(grcAcntVldtn, colAccName, 0, 20, false);

    colStatus.setDataType(Variant.STRING);
    colStatus.setColumnName("Status");
    colStatus.setCaption("Status");
    colStatus.setWidth(30);
    // Only code writes this column, with the reason a row was refused.
    colStatus.setEditable(false);

    // This array order is the grid's column order, which differs from the order the columns are
    // set up above.
    tdsAcntVldtn.setColumns(new Column[] {
                            colAccountNo, colBranchNo, colIDNo, colAccName, colStatus});
    txfDescription.requestFocus();
  }

  /**
   * Handles the OK button
   * @param event ActionEvent
   */
  void btnOk_actionPerformed(ActionEvent event)
  {
    // Clearing the flag first ignores further OK clicks until this run finishes; it is set back
    // after the finally block.
    if (bDoBtnOk)
    {
      bDoBtnOk = false;
      int status=0;
      int otherStatus = 0;
      SBWaitCursor cursor = new SBWaitCursor(event);

      try
      {
        // Posts a cell that is still being edited, so the rows read below include the user's last
        // keystrokes.
        grcAcntVldtn.endEdit();
        // When an earlier OK made the header but some rows failed, status stays SUCCESSFUL and the
        // existing header is reused.
        if (!headerCreated)
        {
          status = createBatchHeader();
        }

        if (status == SUCCESSFUL)
        {
          status = createTransactionDetails();
        }

        // validating batch
        if (status == SUCCESSFUL)
        {
           // The success message is shown only when validateBatch succeeds.
           status = validateBatch();
           // Only failures from validateBatch are shown here; header and transaction failures are
           // reported inside their own methods.
           if (status != SUCCESSFUL)
             SBException.showError(transErrorMsg);
        }

        if (status == SUCCESSFUL)
        {
           MessageBox.information(this, "Batch created successfully.");
           /* Return back to status screen and refresh. */
           boolean refresh = true;
           // Resets the screen for a new batch before it is left, since the create card is reused
           // the next time it is shown.
           headerCreated = false;
           try
           {
             bHasComponentShownRun = false;
             tdsAcntVldtn.deleteAllRows();
             txfDescription.setText("");
             txfDescription.setEditable(true);
             sHeaderInternalRef = "";
             // Passing null with refresh true asks the status card to reload without selecting a
             // particular batch.
             owner.showFTAcntVldtnStatus(refresh, null);
          }
          catch (DataSetException e)
          {
            SBException.showError(e);
          }
        }
      }
      catch(Exception e)
      {
        // Any exception is reported to the user and the status bar is cleared.
        SBException.showError(e);
        Session.showStatusMsg("");
      }
      finally
      {
        cursor.reset();
      }
      bDoBtnOk=true;
    }
  }

  /**
   * Creates a account validation header
   * @return int : successful or error number (-1 is error and 0 is successful)
   */
  int createBatchHeader()
  {
    Session.showStatusMsg("Creating header...");
    int status = SUCCESSFUL;
    SBParams params = new SBParams();
    // The description is cut or padded to 30 characters and upper-cased before it is sent.
    String description = SBUtils.formatString(txfDescription.getText(), 0, 30).toUpperCase();
    params.setMessageId("N HEADER ADD FOR ACCOUNT VALIDATION");
    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
    params.addParam("BATCH-DESC", description);

    // determine user type
    String iUserType = SBUser.getUserType();

    // make the call
    SBData data = BebSession.getSBOrbClient(params).getData(params);
    System.out.println("Header res: "+data.getError());
    if (data.hasError())
    {
      status = STATUS_ERROR;
      headerCreated = false;
      SBException.showError(data.getError());
    }
    else
    {
      status = SUCCESSFUL;
      // The first field of a successful response is taken as the new header's internal reference.
      sHeaderInternalRef = data.nextField();
      headerCreated = true;
    }

    return status;
  }

  /**
   * Retrieves the data in the table data set
   * @return String : actual value of the column selected
   */
  protected String getDataColumn(String columnName, int row, SBTableDataSet dataSet)
  {
    // get the value of the selected cell
    Variant v = new Variant();
    try
    {
      int col = dataSet.indexOfColumn(columnName);

      // A missing column only prints a message; the Variant is still returned as text without
      // having been filled.
      if (col == -1)
      {
        System.err.println("Column " + columnName + " not found");
      }
      // If a row is defined use it,
      else if (row == CURRENT_ROW)
      {
        // The cursor's own row is used when the caller passes CURRENT_ROW.
        dataSet.getVariant(col, dataSet.getRow(), v);
      }
      else
      {
        dataSet.getVariant(col, row, v);
      }
    }
    catch (DataSetException e)
    {
      SBException.showError(e);
    }

    return v.toString();
  }

  /**
   * Validates each line of the transaction detail
   * @param row Transaction data row that needs to be validated
   * @return boolean : true is error or false if no error
   */
  boolean validateTransactionDetails(DataRow row)
  {
    boolean error = false;
    // Checks run in a fixed order and stop at the first failure, so a row missing both account and
    // branch reports only the account.
    custMessage = " ";

    try
    {
        long accountNo = row.getLong("Account No");
        String idNo = row.getString("ID No/Co Reg No");
        int branchNo = row.getInt("Branch No");
        String accountName = row.getString("Account Name");
     
        if (accountNo == 0)
        {
          error = true;
          custMessage = "The account number is required.";
        }
        else if (branchNo == 0)
        {
          error = true;
          custMessage = "The branch number is required.";
        }
        else if (Validation.isEmpty(idNo) == 8)
        {
          // The field counts as missing when Validation.isEmpty returns 8.
          error = true;
          custMessage = "The ID no / Company Registration number is required.";
        }
        else if (Validation.isEmpty(accountName) == 8)
        {
          error = true;
          custMessage = "The Account Name is required.";
        }
    }
    catch(DataSetException e)
    {
      // After a read failure the method returns the error value set so far, which is false if no
      // check had run.
      SBException.showError(e);
    }

    return error;
  }

  /**
   * Creates the transaction details
   * @return int : SUCCESSFUL or STATUS_ERROR
   */
  int createTransactionDetails()
  {
    Session.showStatusMsg("Creating transactions...");
    int status = SUCCESSFUL;
    int otherStatus = 0;

    try
    {
      int numRows = tdsAcntVldtn.getRowCount();
      int i = 0;
      // The row count is read again on each pass because accepted rows are deleted. With three
      // rows where row 0 is accepted, row 0 is deleted, i goes to -1 and back to 0, and the former
      // row 1 is then processed at index 0.
      while (i < numRows)
      {
        DataRow row = new DataRow(tdsAcntVldtn);
        tdsAcntVldtn.getDataRow(i, row);
        boolean error = validateTransactionDetails(row);

        if (error)
        {
          // goToRow moves the cursor so setString writes the message into this row's Status cell.
          tdsAcntVldtn.goToRow(i);
          tdsAcntVldtn.setString("Status", custMessage);
        }
        else
        {
          status = createAcntVldtn(row, i);
          System.out.println("Created "+status);
          switch (status)
          {
          case STATUS_ERROR:
            tdsAcntVldtn.goToRow(i);
            tdsAcntVldtn.setString("Status", transErrorMsg);
            break;
          case SUCCESSFUL:
              tdsAcntVldtn.goToRow(i);
              tdsAcntVldtn.deleteRow();
              // Cancels the following increment, since the next row has moved down into index i.
              i--;
              break;
          default:
          }
        }
        i++;
        numRows = tdsAcntVldtn.getRowCount();
      }

      // Any row left means it was incomplete or refused, and that overrides the status left by the
      // last row. An empty grid skips the loop and returns SUCCESSFUL, so OK goes on to validate a
      // header with no transactions.
      if (!tdsAcntVldtn.isEmpty())
      {
        tdsAcntVldtn.first();
        status = STATUS_ERROR;
        MessageBox.error(this, "Errors detected - please check status");
      }
    }
    catch(DataSetException e)
    {
      SBException.showError(e);
    }
    Session.showStatusMsg("");
    return status;
  }

  /**
   * Creates account validation
   * @return int : STATUS_ERROR if error or SUCCESSFUL if success
   */
  int createAcntVldtn(DataRow row, int iRowNo)
  {
    int response = 0;
    int status = 0;

    // Values are read from the data set at iRowNo and sent as text; the DataRow passed in is not
    // read here.
    String idNo = getDataColumn("ID No/Co Reg No", iRowNo, tdsAcntVldtn);
    String accountNo = getDataColumn("Account No", iRowNo, tdsAcntVldtn);
    String branchNo = getDataColumn("Branch No", iRowNo, tdsAcntVldtn);
    String accountName = getDataColumn("Account Name", iRowNo, tdsAcntVldtn);

    SBParams params = new SBParams();
    params.setMessageId("N TRANSACTION ADD FOR ACCOUNT VALIDATION");
    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
    params.addParam("INTERNAL-REF", SBUtils.formatString(sHeaderInternalRef, 1,10));
    params.addParam("ACCOUNT-NO", SBUtils.formatString(accountNo, 1,13));
    params.addParam("TRANSFR-CENTRE", SBUtils.formatString(branchNo, 1,6));
    params.addParam("ID-NO", SBUtils.formatString(idNo, 0, 20));
    params.addParam("ACC-NAME", SBUtils.formatString(accountName, 0, 30));

    // determine user type
    String iUserType = SBUser.getUserType();

    SBData data = BebSession.getSBOrbClient(params).getData(params);
    System.out.println("tran: "+data);
    if (data.hasError())
    {
      status = STATUS_ERROR;
      transErrorMsg = data.getError();
      // Removes leading characters equal in length to the marker text, leaving the message part of
      // the server error.
      transErrorMsg = transErrorMsg.substring("@MF GEN".length());
    }
    else
    {
      status = SUCCESSFUL;
      transErrorMsg = "";
    }
    return status;
  }

  /**
   * Validating the batch
   * @return int : STATUS_ERROR if error or SUCCESSFUL if success
   */
  int validateBatch()
  {
    System.out.println("Validt start: "+SUCCESSFUL);
    int status = SUCCESSFUL;
    String blank = " ";
    SBParams params = new SBParams();
    params.setMessageId("N BATCH FOR ACCOUNT VALIDATION");
    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
    params.addParam("INTERNAL-REF", SBUtils.formatString(sHeaderInternalRef, 1,10));
    // Sends a blank field formatted to 30 characters alongside the user, operator and internal
    // reference.
    params.addParam("DUMMY", SBUtils.formatString(blank, 0,30));

    // determine user type
    String iUserType = SBUser.getUserType();

    // make the call
    SBData data = BebSession.getSBOrbClient(params).getData(params);

    if (data.hasError())
    {
      transErrorMsg = data.getError();
      transErrorMsg = transErrorMsg.substring("@MF GEN".length());
      status = STATUS_ERROR;
    }
    else
      status = SUCCESSFUL;
    return status;
  }

  /**
   * Handles the Cancel button
   * @param event ActionEvent
   */
  void btnCancel_actionPerformed(ActionEvent event)
  {
     /* Clear the table data. */
     try
     {
       // Clearing the grid and description comes first, whichever card is shown next.
       bHasComponentShownRun = false;
       tdsAcntVldtn.deleteAllRows();
       txfDescription.setText("");
       txfDescription.setEditable(true);
     }
     catch (DataSetException e)
     {
        SBException.showError(e);
     }

    // A header already on the server is validated as it stands, so rows already accepted form a
    // batch and the status card reloads. Without a header, Cancel returns to the selection card
    // when the user chose Create, and otherwise to the status card without a reload.
    if(headerCreated)
    {
      int status;
      status = SUCCESSFUL;
      status = validateBatch();
      sHeaderInternalRef = "";
      if (status == SUCCESSFUL)
        MessageBox.information(this, "Batch created successfully.");
      else
        SBException.showError(transErrorMsg);
      owner.showFTAcntVldtnStatus(true, null);
    }
    else if(owner.getOptionSelected() == FTAcntVldtn.OPTION_CREATE)
      owner.showFTAcntVldtnSelection();
    else
      owner.showFTAcntVldtnStatus(false, null);
  }

  /**
   * Opens the help page when the user clicks the Help button
   * @param e ActionEvent
   */
  void btnHelp_actionPerformed(ActionEvent e)
  {
    try
    {
      grcAcntVldtn.endEdit();

      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
        "FundsTransfer_AccountValidation_Create.html");
    }
    catch (Exception ex)
    {
      Session.showStatusMsg("");
    }
  }

  /**
   * Initializing the screen
   */
  public void initializeScreen()
  {
    // Runs its reset only once per entry; repeated displays keep the rows and header until OK
    // succeeds or Cancel is pressed.
    if (!bHasComponentShownRun)
    {
      bDoBtnOk=true;

      bHasComponentShownRun = true;
      sHeaderInternalRef = "";
      headerCreated = false;
      txfDescription.setEditable(true);
    }
  }

  /**
   * Routine to be called when user clicks the Import button
   */
  void btnImport_actionPerformed(ActionEvent e)
  {
    try
    { grcAcntVldtn.endEdit(); }
    catch (Exception ex)
    { SBException.showError(ex); }

    // The import dialog is opened on the owner's parent frame, and the reference it returns is
    // passed to the status card, which shows it with a reload.
    String internalRef = new AVImport(owner.getParentFrame()).getInternalRef();
    owner.showFTAcntVldtnStatus(true, internalRef);
  }
}
