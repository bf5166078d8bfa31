/*
 * Lets an operator change an existing own-account funds transfer batch: the batch's contra account
 * and its transaction lines are loaded from the host into two grids, the header fields and lines
 * are edited, and the changes are written back one line at a time before a release is offered. In
 * batch type "C" the single contra sits in the From grid and the editable lines in To; type "D"
 * swaps the roles, so many methods branch on owner.strBatchType. The owner FTOwn must be set and
 * initializeScreen called before use; OK then runs validateRowStuff, validateAll, validActionDate,
 * doUpdateHeader and updateTransactionDetails in that order. Many string fields are shared scratch
 * values: one row's details are copied into them just before toTransaction, fromTransaction or
 * doUpdateHeader builds the shared sbp request, which the caller then sends. The firstTimeTo and
 * firstTimeFrom flags mute the column change handlers while rows are loaded or added in code, so
 * that only user edits mark rows as changed.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.lookups.SBDlgFTAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Screen panel for the modify step; it reads the batch reference, type, action date, description,
 * release settings and transaction count from its owner and hands control back through
 * owner.showFTOwnStatus when it is done.
 */
public class FTOwnModify extends SBPanel {

  /**
   * Parent screen supplying the batch fields; it is assigned after jbInit, so nothing in jbInit
   * may touch it.
   */
  private FTOwn owner;
  /**
   * Default delete-row handler of the From grid, captured when it is replaced;
   * mitDeleteFromRow_actionPerformed passes rows that do not yet exist on the host back to it.
   */
  private ActionListener originalFromActionListener;
  /**
   * Default delete-row handler of the To grid, used the same way by
   * mitDeleteToRow_actionPerformed.
   */
  private ActionListener originalToActionListener;
  /**
   * Text returned by the host when a release needs confirmation; releaseHostCall fills it and
   * releaseNewBatch shows it in the confirm box.
   */
  private String dateMsg = "";
  // Status result from the host call
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;
  static final int WRITE_CHEQUES = 2;
  /**
   * Returned by releaseHostCall when the host answers without error text but with a message field,
   * which tells releaseNewBatch to ask the user and call again with "N".
   */
  static final int CHANGE_DATE = 3;

  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel bvpModify = new SBBevelPanel();
  /**
   * Grid showing the From accounts; depending on batch type it holds either the single contra row
   * or the editable transaction lines.
   */
  SBModifyGrid grcTransferFrom = new SBModifyGrid();
  SBTableDataSet tdsTransferFrom = new SBTableDataSet();
  Column colFromTransaction = new Column();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  Column colFromAccountNo = new Column();
  Column colFromAccountSerial = new Column();
  Column colFromAccountName = new Column();
  Column colFromStatus = new Column();
  Column colFromAccountType = new Column();
  Column colFromAmount = new Column();
  Column colFromStatementRef = new Column();
  Column colFromNewTransaction = new Column();
  /**
   * Grid showing the To accounts, with the same eleven-column layout as the From grid so that
   * column indexes from one dataset fit the other.
   */
  SBModifyGrid grcTransferTo = new SBModifyGrid();
  SBTableDataSet tdsTransferTo = new SBTableDataSet();
  Column colToTransaction = new Column();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountSerial = new Column();
  Column colToAccountName = new Column();
  Column colToStatus = new Column();
  Column colToAccountType = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  Column colToNewTransaction = new Column();

  SBButton btnSelectFrom = new SBButton();
  SBButton btnSelectTo = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnOk = new SBButton();
  SBButton btnCancel = new SBButton();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference1 = new SBLabel();
  SBLabel lblReference2 = new SBLabel();
  SBLabel lblGeneralRef1 = new SBLabel();
  SBLabel lblGeneralRef2 = new SBLabel();
  SBLabel lblFromAccount = new SBLabel();
  SBLabel lblToAccount = new SBLabel();
  SBLabel lblTransfersModify = new SBLabel();
  SBLabel lblTransferDesc1 = new SBLabel();
  SBLabel lblTransferDesc2 = new SBLabel();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  VerifyTextField txfTransferDesc = new VerifyTextField();
  SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
  /**
   * Display format for the action date picker; dates move around this class as eight-digit
   * year-month-day strings in the same layout.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  VerifyTextField txfGeneralRef = new VerifyTextField();
  VerifyTextField txfReference = new VerifyTextField();
  /**
   * Set from the system date in initializeScreen.
   */
  String strSystemsDate = new String();
  /**
   * The fields from here to strSerialNumber are per-row scratch values: updateTransactionDetails,
   * validateRowStuff and the delete handlers overwrite them before every host request is built, so
   * their values depend on which method ran last.
   */
  String strAccountNumber = new String();
  String strAccountName = new String();
  String strBranchNumber = new String();
  String strBranchName = new String();
  String strAmountValue = new String();
  String strNewActionDate = new String();
  String strNewTransferDesc = new String();
  String strBatchReference = new String();
  String strAccountType = new String();
  String strStatementRef = new String();
  String strTransaction = new String();
  String strSerialNumber = new String();
  /**
   * Row flag copied from the hidden NewTransaction column, or "D" when a row is deleted; sent as
   * FUNCTION.
   */
  String strFunction = new String();
  /**
   * Current general reference text as last read from its field; compared with strStoreGeneralRef2
   * to detect a change.
   */
  String strStoreGeneralRef1 = new String();
  /**
   * Last accepted general reference; genericRef uses it to find rows still carrying the old value,
   * so it is updated only after genericRef runs.
   */
  String strStoreGeneralRef2 = new String();
  /**
   * Working value for the statement reference of the row genericRef is checking.
   */
  String strStoreGeneralRef3 = new String();
  /**
   * General reference taken from the contra row by doQueryContra, and reused as the default
   * statement reference for accounts added from the lookup.
   */
  String strGeneralRef = new String();
  /**
   * Action date text as read when the field loses focus or the mouse leaves it.
   */
  String strStoreActionDate1 = new String();
  /**
   * Action date as loaded from the owner; any different value marks the header for update.
   */
  String strStoreActionDate2 = new String();
  /**
   * Description text as read when the field loses focus or the mouse leaves it.
   */
  String strStoreTransferDesc1 = new String();
  /**
   * Description as loaded from the owner; any different value marks the header for update.
   */
  String strStoreTransferDesc2 = new String();
  String strContraAccount = new String();
  String strTransactionAccount = new String();
  /**
   * Contra row amount with its decimal point removed, sent as TRANS-VALUE in the header update.
   */
  String strStoreBatchTotal = new String();
  /**
   * Index of the grid row currently being sent by updateTransactionDetails.
   */
  int row = 0;
  int store = 0;
  int rowsFrom = 0;
  boolean generalRef = true;
  /**
   * Set when a host failure aborts the line loop; OK then returns to the status screen instead of
   * leaving the failed lines for correction.
   */
  boolean generalError = false;
  /**
   * Set once the header step on OK has passed; the delete handlers use it to pick their refusal
   * message for the contra row.
   */
  boolean headerCompleted = false;
  /**
   * Marks that description, action date, general reference or contra account changed, so OK sends
   * a header update.
   */
  boolean headerToBeUpdated = false;
  /**
   * While true, the To amount and statement reference handlers ignore changes, so loading or
   * adding rows in code is not taken as a user edit.
   */
  boolean firstTimeTo = true;
  boolean firstTimeFrom = true;
  /**
   * Set when the host accepts at least one line or delete; Cancel and OK then offer a release
   * because changes already exist on the host.
   */
  boolean transactionsToHost = false;
  /**
   * Set when OK sent a header update in this pass.
   */
  boolean headerToHost = false;
  /**
   * Toggle for colToStatementRef_changed: its own uppercase write changes the column again, and
   * the toggle makes that follow-up call just reset itself.
   */
  boolean toStatementRef = false;
  boolean fromStatementRef = false;
  /**
   * Whether the lookup dialog allows several accounts; only the non-contra side allows it.
   */
  boolean multiSelect = false;
  /**
   * Set when a grid row is added or edited.
   */
  boolean gridsHaveChanged = false;
  BigDecimal zero = new BigDecimal(0);
  SBDlgFTAccountLookup dlgAccountLookup;
  SBUtils sbu = new SBUtils();
  /**
   * Request shared by the builder methods and their callers: toTransaction and fromTransaction
   * fill it, and the caller sends whatever it holds afterwards.
   */
  SBParams sbp = new SBParams();
  /**
   * Scratch row reused to copy one dataset row out for reading.
   */
  DataRow paramsTransRow;

  /**
   * Builds the components first and stores the owner afterwards; an exception from jbInit is only
   * printed, which leaves owner unset.
   */
  public FTOwnModify(FTOwn aFTOwn) {
    try {
      jbInit();
      owner = aFTOwn;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds both grids with the same column set, wires the field and button listeners, swaps in
   * custom delete handlers and lays out the header area, the two grids and the button bar.
   */
  public void jbInit() throws Exception {
    this.setLayout(borderLayout1);

    grcTransferFrom.setColumnCaptions(new String[] {"Transaction No", 
                                                    "Branch No", 
                                                    "Branch Name", 
                                                    "Account No", 
                                                    "Serial No", 
                                                    "Account Name", 
                                                    "Status", 
                                                    "Account Type", 
                                                    "Amount", 
                                                    "Statement Reference",
                                                    "NewTransaction"});
    grcTransferFrom.setFont(new Font("Helvetica", 0, 12));
    grcTransferFrom.setDataSet(tdsTransferFrom);
    // With auto insert off and the add-row menu item removed, rows reach the grids only from the
    // host queries and the lookup dialog.
    grcTransferFrom.setAutoInsert(false);
    grcTransferFrom.setColumnHeaderHeight(20);
    grcTransferFrom.setShowPopup(true);
    grcTransferFrom.setRowHeaderVisible(false);
    grcTransferFrom.removeAddRowMenuItem();

    // Column names are the keys used by every getString, getInt and indexOfColumn call in this
    // class, so renaming one breaks those lookups.
    colFromTransaction.setColumnName("Transaction No");
    colFromTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromTransaction.setEditable(false);
    colFromTransaction.setWidth(6);
    colFromTransaction.setAlignment(3);

    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    // Zero-pads the branch number for display, so 42 shows as 000042.
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchNo.setEditable(false);
    colFromBranchNo.setWidth(6);

    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchName.setEditable(false);
    colFromBranchName.setWidth(20);
    colFromBranchName.setAlignment(3);

    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setEditable(false);
    colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setWidth(14);

    colFromAccountSerial.setColumnName("Serial No");
    colFromAccountSerial.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromAccountSerial.setEditable(false);
    colFromAccountSerial.setDisplayMask("000");
    colFromAccountSerial.setWidth(3);

    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountName.setEditable(false);
    colFromAccountName.setWidth(30);
    colFromAccountName.setAlignment(3);

    colFromStatus.setColumnName("Status");
    colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatus.setEditable(false);
    colFromStatus.setWidth(30);

    colFromAccountType.setColumnName("Account Type");
    colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromAccountType.setDisplayMask("000");
    colFromAccountType.setEditable(false);
    colFromAccountType.setWidth(20);

    colFromAmount.setColumnName("Amount");
    // Amounts keep two decimal places; the mask shows 1234.5 as 1,234.50.
    colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colFromAmount.setWidth(20);
    colFromAmount.setEditable(true);
    colFromAmount.setScale(2);
    // Registers the amount change adapter through the verifying wrapper, so amount edits reach
    // colFromAmount_changed.
    new VerifyDecimalColumn(grcTransferFrom, new FTOwnModify_colFromAmount_columnChangeAdapter(this),colFromAmount,
                            1,13,0,2);

    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatementRef.setEditable(true);
    colFromStatementRef.setWidth(30);
    // Statement reference edits go straight to colFromStatementRef_changed.
    colFromStatementRef.addColumnChangeListener(new FTOwnModify_colFromStatementRef_columnChangeAdapter(this));
    colFromStatementRef.setAlignment(3);

    // Hidden flag column carrying the row's state: "A" for rows added from the lookup, "O" for
    // rows that change handlers turn into "U" when edited; updateTransactionDetails and the delete
    // handlers branch on it.
    colFromNewTransaction.setColumnName("NewTransaction");
    colFromNewTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromNewTransaction.setVisible(0);
    colFromNewTransaction.setWidth(1);
    colFromNewTransaction.setAlignment(3);

    // Column order here must match the caption array above, since the grid shows captions by
    // position.
    tdsTransferFrom.setColumns(new Column[] {colFromTransaction, 
                                  colFromBranchNo, 
                                  colFromBranchName, 
                                  colFromAccountNo, 
                                  colFromAccountSerial, 
                                  colFromAccountName, 
                                  colFromStatus, 
                                  colFromAccountType, 
                                  colFromAmount, 
                                  colFromStatementRef,
                                  colFromNewTransaction});

    grcTransferTo.setColumnCaptions(new String[] {"Transaction No", 
                                                  "Branch No", 
                                                  "Branch Name", 
                                                  "Account No", 
                                                  "Serial No", 
                                                  "Account Name", 
                                                  "Status", 
                                                  "Account Type", 
                                                  "Amount", 
                                                  "Statement Reference",
                                                  "NewTransaction"});
    grcTransferTo.setFont(new Font("Helvetica", 0, 12));
    grcTransferTo.setDataSet(tdsTransferTo);
    grcTransferTo.setAutoInsert(false);
    grcTransferTo.setColumnHeaderHeight(20);
    grcTransferTo.setShowPopup(true);
    grcTransferTo.setRowHeaderVisible(false);
    grcTransferTo.removeAddRowMenuItem();
    colToTransaction.setColumnName("Transaction No");
    colToTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToTransaction.setWidth(6);
    colToTransaction.setEditable(false);
    colToTransaction.setAlignment(3);

    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setEditable(false);
    colToBranchNo.setWidth(6);

    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToBranchName.setEditable(false);
    colToBranchName.setWidth(20);
    colToBranchName.setAlignment(3);

    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountNo.setWidth(14);
    colToAccountNo.setEditable(false);

    colToAccountSerial.setColumnName("Serial No");
    colToAccountSerial.setDataType(com.borland.dx.dataset.Variant.INT);
    colToAccountSerial.setEditable(false);
    colToAccountSerial.setDisplayMask("000");
    colToAccountSerial.setWidth(3);

    colToAccountName.setColumnName("Account Name");
    colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountName.setEditable(false);
    colToAccountName.setWidth(30);
    colToAccountName.setAlignment(3);

    colToStatus.setColumnName("Status");
    colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatus.setEditable(false);
    colToStatus.setWidth(30);
    colToAccountType.setColumnName("Account Type");
    colToAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
    colToAccountType.setDisplayMask("000");
    colToAccountType.setEditable(false);
    colToAccountType.setWidth(20);
    colToAmount.setColumnName("Amount");
    colToAmount.setDisplayMask("#,###,###,###,##0.00#");
    colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colToAmount.setWidth(20);
    colToAmount.setEditable(true);
    colToAmount.setScale(2);
    // Registers the To amount change adapter the same way as for the From grid.
    new VerifyDecimalColumn(grcTransferTo, new FTOwnModify_colToAmount_columnChangeAdapter(this),colToAmount,
                            1,13,0,2);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatementRef.setWidth(30);
    colToStatementRef.addColumnChangeListener(new FTOwnModify_colToStatementRef_columnChangeAdapter(this));
    colToStatementRef.setEditable(true);
    colToStatementRef.setAlignment(3);

    colToNewTransaction.setColumnName("NewTransaction");
    colToNewTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToNewTransaction.setWidth(1);
    colToNewTransaction.setVisible(0); 

    tdsTransferTo.setColumns(new Column[] {colToTransaction, 
                              colToBranchNo, 
                              colToBranchName, 
                              colToAccountNo, 
                              colToAccountSerial, 
                              colToAccountName, 
                              colToStatus, 
                              colToAccountType, 
                              colToAmount, 
                              colToStatementRef,
                              colToNewTransaction});

    lblTransfersModify.setFont(new Font("Helvetica", 1, 14));
    lblTransfersModify.setText("Own Transfer/s - Modify");

    lblActionDate.setText("Action Date");

    lblReference1.setText("Transfer");

    lblReference2.setText("Reference");

    txfReference.setForeground(new Color(0, 0, 127));
    txfReference.setFont(new Font("Helvetica", 0, 12));
    // The batch reference is shown read-only; it identifies the batch in every host request.
    txfReference.setEditable(false);
    txfReference.setMinLength(10);
    txfReference.setColumns(5);
    txfReference.setMaxLength(10);

    txfActionDate.setFont(new Font("Helvetica", 0, 12));
    // Mouse and focus listeners on the date picker show a hint and detect a changed action date.
    txfActionDate.addMouseListener(new FTOwnModify_txfActionDate_mouseAdapter(this));
    txfActionDate.addFocusListener(new FTOwnModify_txfActionDate_focusAdapter(this));
    txfActionDate.setEnabled(true);
    txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

    // Mouse and focus listeners on the general reference field uppercase it and push a changed
    // value into the grid rows.
    txfGeneralRef.addMouseListener(new FTOwnModify_txfGeneralRef_mouseAdapter(this));
    txfGeneralRef.addFocusListener(new FTOwnModify_txfGeneralRef_focusAdapter(this));
    txfGeneralRef.setColumns(5);

    lblTransferDesc1.setText("Transfer");

    lblTransferDesc2.setText("Description");

    lblGeneralRef1.setText("General Statement");

    lblGeneralRef2.setText("Reference");

    lblFromAccount.setText("From Account/s");

    lblToAccount.setText("To Account/s");

    btnSelectFrom.setText("Select");
    btnSelectFrom.addActionListener(new FTOwnModify_btnSelectFrom_actionAdapter(this));

    btnSelectTo.setText("Select");
    btnSelectTo.addActionListener(new FTOwnModify_btnSelectTo_actionAdapter(this));

    lblFrom.setText("FROM");

    txfTransferDesc.setFont(new Font("Helvetica", 0, 12));
    txfTransferDesc.setMinLength(0);
    txfTransferDesc.setMaxLength(30);
    // Mouse and focus listeners on the description uppercase it and detect a change.
    txfTransferDesc.addMouseListener(new FTOwnModify_txfTransferDesc_mouseAdapter(this));
    txfTransferDesc.addFocusListener(new FTOwnModify_txfTransferDesc_focusAdapter(this));

    txfGeneralRef.setFont(new Font("Helvetica", 0, 12));
    txfGeneralRef.setMinLength(0);
    txfGeneralRef.setMaxLength(30);

    lblTo.setText("TO");

    btnCancel.setText("Cancel");
    btnCancel.addActionListener(new FTOwnModify_btnCancel_actionAdapter(this));

    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTOwnModify_btnHelp_actionAdapter(this));

    btnOk.setText("OK");
    btnOk.addActionListener(new FTOwnModify_btnOk_actionAdapter(this));

    // replaceDeleteRowActionListener returns the grid's previous delete handler, which is kept so
    // rows that never reached the host can still be deleted the default way.
    originalFromActionListener = grcTransferFrom.replaceDeleteRowActionListener(new FTOwnModify_mitDeleteFromRow_actionAdapter(this));

    originalToActionListener = grcTransferTo.replaceDeleteRowActionListener(new FTOwnModify_mitDeleteToRow_actionAdapter(this));

    // Open tables
    tdsTransferTo.open();
    tdsTransferFrom.open();

    JPanel pnlGreyPortionHeader = new JPanel();
    pnlGreyPortionHeader.add(lblTransfersModify);

    JPanel pnlNorth = new JPanel();
    pnlNorth.setLayout(new BoxLayout(pnlNorth, BoxLayout.Y_AXIS));
    pnlNorth.add(pnlGreyPortionHeader);

    JPanel pnlWhitePortionDetail = new JPanel();
    pnlWhitePortionDetail.setLayout(new SBXYLayout());

    // Add components with constraints
    pnlWhitePortionDetail.add(lblActionDate, new SBXYConstraints(9, 5, -1, 20));
    pnlWhitePortionDetail.add(txfActionDate, new SBXYConstraints(96, 7, 75, 20));
    pnlWhitePortionDetail.add(lblFromAccount, new SBXYConstraints(214,7, 91, -1));
    pnlWhitePortionDetail.add(btnSelectFrom, new SBXYConstraints(311, 10, 90, 20));
    pnlWhitePortionDetail.add(lblToAccount, new SBXYConstraints(481, 8, 81, -1));
    pnlWhitePortionDetail.add(btnSelectTo, new SBXYConstraints(596, 10, 90, 20));
    pnlWhitePortionDetail.add(lblReference1, new SBXYConstraints(9, 31, 73, 20));
    pnlWhitePortionDetail.add(lblReference2, new SBXYConstraints(10, 48, -1, -1));
    pnlWhitePortionDetail.add(txfReference, new SBXYConstraints(95, 39, 94, 20));
    pnlWhitePortionDetail.add(lblTransferDesc1, new SBXYConstraints(213, 28, 86, -1));
    pnlWhitePortionDetail.add(lblTransferDesc2, new SBXYConstraints(214, 45, 77, -1));
    pnlWhitePortionDetail.add(txfGeneralRef, new SBXYConstraints(595, 41, 160, 20));
    pnlWhitePortionDetail.add(txfTransferDesc, new SBXYConstraints(311, 39, 146, 21));
    pnlWhitePortionDetail.add(lblGeneralRef1, new SBXYConstraints(480, 31, 115, -1));
    pnlWhitePortionDetail.add(lblGeneralRef2, new SBXYConstraints(483, 48, -1, -1));
    pnlWhitePortionDetail.add(txfGeneralRef, new SBXYConstraints(595, 41, 160, 20));
    pnlWhitePortionDetail.add(grcTransferFrom, new SBXYConstraints(10, 78, 764, 165));
    pnlNorth.add(pnlWhitePortionDetail);

    this.add(pnlNorth, BorderLayout.NORTH);

    JPanel pnlMain = new JPanel();
    pnlMain.setLayout(new BoxLayout(pnlMain, BoxLayout.Y_AXIS));

    JPanel pnlSection1 = new JPanel();
    pnlSection1.setLayout(new BoxLayout(pnlSection1, BoxLayout.LINE_AXIS));
    pnlSection1.setBorder(BorderFactory.createEmptyBorder(10, 9, 0, 10));
    pnlSection1.add(lblFrom);
    pnlSection1.add(Box.createHorizontalGlue());
    pnlMain.add(pnlSection1);

    // A Swing component has a single parent, so adding the From grid here moves it out of the
    // header panel into this central stack between the FROM and TO captions.
    pnlMain.add(grcTransferFrom); // fromgrid

    JPanel pnlSection2 = new JPanel();
    pnlSection2.setLayout(new BoxLayout(pnlSection2, BoxLayout.LINE_AXIS));
    pnlSection2.add(lblTo);
    pnlSection2.setBorder(BorderFactory.createEmptyBorder(10, 9, 0, 10));
    pnlSection2.add(Box.createHorizontalGlue());
    pnlMain.add(pnlSection2);

    pnlMain.add(grcTransferTo); // togrid

    this.add(pnlMain, BorderLayout.CENTER);

    JPanel pnlButtons = new JPanel();
    pnlButtons.setBackground(Color.WHITE);
    pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.LINE_AXIS));
    pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    pnlButtons.add(Box.createHorizontalGlue());
    pnlButtons.add(btnOk);
    pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlButtons.add(btnCancel);
    pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlButtons.add(btnHelp);

    this.add(pnlButtons, BorderLayout.PAGE_END);
    // Runs after every component is added, so the recursion reaches the nested panels too.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Recurses into every nested container first, then whitens only panels, group boxes, radio
   * buttons and check boxes; other component types keep their own background.
   */
  public void setAllComponentsToWhiteBg(Container container) {
    for (Component comp : container.getComponents()) {
        if (comp instanceof Container) {
            setAllComponentsToWhiteBg((Container) comp);
        }
        if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
                || comp instanceof SBCheckBox) {
            comp.setBackground(Color.WHITE);
        }
    }
  }
  
  /**
   * Loads the batch from the host, limits the action date to between the system date and two
   * months later, copies the owner's header values into the fields and their baselines, resets the
   * per-pass flags and sets which grid is editable for the batch type.
   */
  public void initializeScreen() {
    try {
      // make host calls 
      doQueryContra();
      doQueryTransactions();

      strSystemsDate = SBSystemDateTime.getSystemsDate();

      // set minimum date
      SimpleDateFormat dFormat = new SimpleDateFormat("yyyyMMdd");
      Date d = null;
      try {
        // If the system date does not parse as year-month-day, an error is shown and the method
        // returns before the header fields are filled.
        d = dFormat.parse(SBSystemDateTime.getSystemsDate().toString());
        txfActionDate.setMinDate(d); // minimum action date
        Calendar fCal = Calendar.getInstance();
        fCal.setTime(d);
        // Calendar.add clamps to the last day of the target month, so the 31st of a month followed
        // by a shorter month yields that month's last day.
        fCal.add(Calendar.MONTH, 2);
        txfActionDate.setMaxDate(fCal.getTime()); // maximum of 2 months
      } catch (Exception ex) {
        SBException.showError("Invalid System Date - " +
            txfActionDate.getText());
        return;
      }

      // Each header value is also stored as a baseline; later edits are compared with these
      // baselines to decide whether the header must be sent.
      txfActionDate.setText(owner.strActionDate);
      strStoreActionDate2 = owner.strActionDate;
      txfTransferDesc.setText(owner.strTransferDesc);
      strStoreTransferDesc2 = owner.strTransferDesc;
      txfReference.setText(owner.strTransferRef);
      txfGeneralRef.setText(strGeneralRef);
      strStoreGeneralRef2 = strGeneralRef;
      store = 0;

      grcTransferTo.deselectAll();
      grcTransferFrom.deselectAll();
      headerCompleted = false;
      headerToBeUpdated = false;
      headerToHost = false;
      toStatementRef = false;
      fromStatementRef = false;
      transactionsToHost = false;

      // Each dataset is closed while its columns' editable flags change and reopened afterwards;
      // credit batches lock the From contra and open the To lines for editing, debit batches do
      // the reverse.
      if (owner.strBatchType.equals("C")) // credit transfers
      {
        tdsTransferFrom.close();
        colFromAmount.setEditable(false);
        colFromStatementRef.setEditable(false);
        tdsTransferFrom.open();
        tdsTransferTo.close();
        colToAmount.setEditable(true);
        colToStatementRef.setEditable(true);
        tdsTransferTo.open();
      } else { //debit transfers
        tdsTransferTo.close();
        colToAmount.setEditable(false);
        colToStatementRef.setEditable(false);
        tdsTransferTo.open();
        tdsTransferFrom.close();
        colFromAmount.setEditable(true);
        colFromStatementRef.setEditable(true);
        tdsTransferFrom.open();
      }
    } catch (MainframeConnectionException f) {
      SBException.showError(f);
      return;
    } catch (DataSetException d) {
      SBException.showError(d);
      return;
    }
  }

  /**
   * Uppercases the description and marks the header for update when it differs from the loaded
   * value; the flag is not cleared again if the user restores the original text.
   */
  void txfTransferDesc_focusLost(FocusEvent e) {
    txfTransferDesc.setText(txfTransferDesc.getText().toUpperCase());

    strStoreTransferDesc1 = txfTransferDesc.getText();
    if (!strStoreTransferDesc2.equals(strStoreTransferDesc1)) {
      headerToBeUpdated = true;
    }
  }

  /**
   * Runs the same check when the mouse leaves the field, so a change is caught even without a
   * focus change.
   */
  void txfTransferDesc_mouseExited(MouseEvent e) {
    txfTransferDesc.setText(txfTransferDesc.getText().toUpperCase());

    strStoreTransferDesc1 = txfTransferDesc.getText();
    if (!strStoreTransferDesc2.equals(strStoreTransferDesc1)) {
      headerToBeUpdated = true;
    }
  }

  /**
   * Marks the header for update when the picked date differs from the loaded date.
   */
  void txfActionDate_focusLost(FocusEvent e) {
    Session.showStatusMsg(" ");
    strStoreActionDate1 = txfActionDate.getText();
    if (!strStoreActionDate2.equals(strStoreActionDate1)) {
      headerToBeUpdated = true;
    }
  }

  void txfActionDate_focusGained(FocusEvent e) {
    Session.showStatusMsg("Click to select date");
  }

  void txfActionDate_mouseEntered(MouseEvent e) {
    Session.showStatusMsg("Click to select date");
  }

  /**
   * Same date check on mouse exit, also clearing the hint shown on entry.
   */
  void txfActionDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg(" ");
    strStoreActionDate1 = txfActionDate.getText();
    if (!strStoreActionDate2.equals(strStoreActionDate1)) {
      headerToBeUpdated = true;
    }
  }

  /**
   * On a changed general reference, genericRef rewrites the rows still carrying the old value; the
   * baseline is updated only afterwards because genericRef matches against it.
   */
  void txfGeneralRef_focusLost(FocusEvent e) {
    Session.showStatusMsg("");
    txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
    strStoreGeneralRef1 = txfGeneralRef.getText();
    if (!strStoreGeneralRef2.equals(strStoreGeneralRef1)) {
      headerToBeUpdated = true;
      genericRef();
      strStoreGeneralRef2 = strStoreGeneralRef1;
    }
  }

  void txfGeneralRef_focusGained(FocusEvent e) {
    Session.showStatusMsg(
        "This reference will be displayed for all transaction records");
  }

  void txfGeneralRef_mouseEntered(MouseEvent e) {
    Session.showStatusMsg(
        "This reference will be displayed for all transaction records");
  }

  /**
   * Same as the focus-lost handler, triggered when the mouse leaves the field.
   */
  void txfGeneralRef_mouseExited(MouseEvent e) {
    Session.showStatusMsg(" ");
    txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
    strStoreGeneralRef1 = txfGeneralRef.getText();
    if (!strStoreGeneralRef2.equals(strStoreGeneralRef1)) {
      headerToBeUpdated = true;
      genericRef();
      strStoreGeneralRef2 = strStoreGeneralRef1;
    }
  }

  /**
   * Opens the account lookup for the From side: single selection for credit batches, where From is
   * the contra, multiple for debit batches.
   */
  void btnSelectFrom_actionPerformed(ActionEvent e) {
    if (owner.strBatchType.equals("C")) // credit transfers
    {
      multiSelect = false;
    } else {
      multiSelect = true;
    }
    // The general reference is uppercased before fromSelection copies it into new rows.
    txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
    dlgAccountLookup = SBDlgFTAccountLookup.invoke(getParentFrame(),
        "Account Selection", 'D', multiSelect);
    if (dlgAccountLookup != null && dlgAccountLookup.isDataAvailable() &&
        dlgAccountLookup.getResult() == 1) {
      // firstTimeFrom is held true while rows are added, so the change handlers do not treat the
      // inserted values as user edits.
      firstTimeFrom = true;
      fromSelection();
      firstTimeFrom = false;
      try {
        // Reapplies the editability for the batch type after the rows were added, closing each
        // dataset around the change.
        if (owner.strBatchType.equals("C")) // credit transfers
        {
          tdsTransferFrom.close();
          colFromAmount.setEditable(false);
          colFromStatementRef.setEditable(false);
          tdsTransferFrom.open();
          grcTransferFrom.deselectAll();
          tdsTransferTo.close();
          colToAmount.setEditable(true);
          colToStatementRef.setEditable(true);
          tdsTransferTo.open();
        } else {
          tdsTransferFrom.close();
          colFromAmount.setEditable(true);
          colFromStatementRef.setEditable(true);
          tdsTransferFrom.open();
          tdsTransferTo.close();
          colToAmount.setEditable(false);
          colToStatementRef.setEditable(false);
          tdsTransferTo.open();
          grcTransferTo.deselectAll();
        }
      } catch (DataSetException ex) {
        SBException.showError(ex);
      }
    }
  }

  /**
   * Opens the account lookup for the To side: multiple selection for credit batches, single for
   * debit batches, where To is the contra.
   */
  void btnSelectTo_actionPerformed(ActionEvent e) {
    if (owner.strBatchType.equals("C")) // credit transfers
    {
      multiSelect = true;
    } else {
      multiSelect = false;
    }
    txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
    dlgAccountLookup = SBDlgFTAccountLookup.invoke(getParentFrame(),
        "Account Selection", 'C', multiSelect);
    if (dlgAccountLookup != null && dlgAccountLookup.isDataAvailable() &&
        dlgAccountLookup.getResult() == 1) {
      // firstTimeTo is held true while rows are added, so the change handlers do not treat them as
      // user edits.
      firstTimeTo = true;
      toSelection();
      firstTimeTo = false;
      try {
        if (owner.strBatchType.equals("C")) // credit transfers
        {
          tdsTransferFrom.close();
          colFromAmount.setEditable(false);
          colFromStatementRef.setEditable(false);
          tdsTransferFrom.open();
          grcTransferFrom.deselectAll();
          tdsTransferTo.close();
          colToAmount.setEditable(true);
          colToStatementRef.setEditable(true);
          tdsTransferTo.open();
        } else {
          tdsTransferTo.close();
          colToAmount.setEditable(false);
          colToStatementRef.setEditable(false);
          tdsTransferTo.open();
          grcTransferTo.deselectAll();
          tdsTransferFrom.close();
          colFromAmount.setEditable(true);
          colFromStatementRef.setEditable(true);
          tdsTransferFrom.open();
        }
      } catch (DataSetException ex) {
        SBException.showError(ex);
      }
    }
  }

  /**
   * Leaves the screen; if lines already reached the host, the batch is changed anyway, so a
   * release is still offered when the release level is "0", release is allowed and the new action
   * date is not in the past.
   */
  void btnCancel_actionPerformed(ActionEvent e) {
    if (transactionsToHost) {
      if (owner.strReleaseLevel.equals("0")) {
        Session.showStatusMsg(" ");
          try {
            if (sbu.checkDateNotInPast(strNewActionDate)) 
            {
              owner.getParentFrame();
              if (owner.strAllowReleaseInd.equals("Y") && MessageBox.confirm(this, "Would you like to release this batch now? ")) {
                releaseNewBatch();
              } else {
                Session.showStatusMsg(" ");
                owner.showFTOwnStatus();
              }
            } else {
              Session.showStatusMsg(" ");
              owner.showFTOwnStatus();
            }
          } catch (MainframeConnectionException g) {
            SBException.showError(g);
          }
      } else {
        Session.showStatusMsg(" ");
        owner.showFTOwnStatus();
      }
    } else {
      // With only the header sent, the owner keeps refreshBatches as it is; with nothing sent it
      // is cleared before returning.
      if (headerToHost) {
        Session.showStatusMsg(" ");
        owner.showFTOwnStatus();
        headerToHost = false;
      } else {
        owner.refreshBatches = false;
        owner.showFTOwnStatus();
      }
    }
  }

  /**
   * Commits the edit, checks and sends the changes: pending grid edits first, then header change
   * detection, row and field validation, the date rules, the header update, the line updates, and
   * finally the release offer or return to the status screen.
   */
  void btnOk_actionPerformed(ActionEvent e) {
    try {
      // endEdit pushes a cell still being edited into the dataset, so the value typed last is
      // included in validation and in the host request.
      if (owner.strBatchType.equals("C")) // credit transfers
      {
        grcTransferTo.endEdit();
      } else {
        grcTransferFrom.endEdit();
      }

      Component focusC = null;
      headerToHost = false;
      txfTransferDesc.setText(txfTransferDesc.getText().toUpperCase());
      txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
      strStoreGeneralRef1 = txfGeneralRef.getText();
      strNewTransferDesc = txfTransferDesc.getText();
      strNewActionDate = txfActionDate.getText();
      // A changed general reference is pushed into the rows before they are validated and sent.
      if (!strStoreGeneralRef2.equals(strStoreGeneralRef1)) {
        genericRef();
        headerToBeUpdated = true;
      }
      if (!strStoreTransferDesc2.equals(strNewTransferDesc)) {
        headerToBeUpdated = true;
      }
      if (!strStoreActionDate2.equals(strNewActionDate)) {
          headerToBeUpdated = true;
      }

      // validateRowStuff returns true on a problem; it also fills the contra account fields that
      // doUpdateHeader sends next.
      if (!validateRowStuff()) {
        // validateAll returns the first invalid component, which gets the focus; null means all
        // fields passed.
        focusC = validateAll(this);
        if (focusC != null) {
          focusC.requestFocus();
        } else {
          if (validActionDate()) {
            Session.showStatusMsg(" Processing request....");
            try {
              boolean problem = false;
              if (headerToBeUpdated) {
                Session.showStatusMsg("Updating batch header...");
                // doUpdateHeader returns true on failure; when it fails, no line is sent.
                problem = doUpdateHeader();
                headerToHost = true;
              } else {
                problem = false;
                headerToHost = false;
              }
              if (!problem) {
                headerCompleted = true;
                Session.showStatusMsg("Updating transactions...");
                // updateTransactionDetails removes lines the host accepted and returns true if any
                // line failed.
                problem = updateTransactionDetails();

                if (!problem) {
                  // A release is offered only when something reached the host, the release level
                  // is "0", release is allowed and the new action date is not in the past.
                  if (headerToHost || transactionsToHost) {
                    if (owner.strReleaseLevel.equals("0")) {
                      Session.showStatusMsg(" ");
                      MessageBox.information(this,
                                             "Batch modified successfully.");
                      try {
                        if (sbu.checkDateNotInPast(strNewActionDate))   
                        {
                          owner.getParentFrame();
                          if (owner.strAllowReleaseInd.equals("Y") && MessageBox.confirm(this, "Would you like to release this batch now? ")) {
                            releaseNewBatch();
                          } else {
                            Session.showStatusMsg(" ");
                            owner.showFTOwnStatus();
                          }
                        } else {
                          Session.showStatusMsg(" ");
                          owner.showFTOwnStatus();
                        }
                      } catch (MainframeConnectionException g) {
                        SBException.showError(g);
                      }
                    } else {
                      Session.showStatusMsg(" ");
                      owner.showFTOwnStatus();
                      MessageBox.information(this,
                                             "Batch modified successfully.");
                    }
                  } else {
                    owner.refreshBatches = false;
                    owner.showFTOwnStatus();
                    MessageBox.information(this, "No changes entered.");
                  }
                } else if (generalError) {
                  owner.showFTOwnStatus();
                } else {
                  // Line-level failures leave the failed rows in the editable grid with the host
                  // text in Status, and focus moves to its first cell for correction.
                  if (owner.strBatchType.equals("C")) // if credit transfers
                  {
                    grcTransferFrom.deselectAll();
                    grcTransferTo.setSubfocus(new MatrixLocation(0, 0));
                  } else {
                    grcTransferTo.deselectAll();
                    grcTransferFrom.setSubfocus(new MatrixLocation(0, 0));
                  }
                  // check for deletes
                  if (transactionsToHost) {
                    firstTimeTo = true;
                    firstTimeFrom = true;
                  } else {
                    firstTimeTo = false;
                    firstTimeFrom = false;
                  }
                }
              }
            } finally {
              Session.showStatusMsg(" ");
            }
          } else {
            Session.showStatusMsg(" ");
            txfActionDate.requestFocus();
          }
        }
      } else {
        Session.showStatusMsg(" ");
      }
    } catch (Exception v) {
      Session.showStatusMsg(" ");
      SBException.showError(v);
    }
  }

  /**
   * Asks the host for the batch header and loads its contra row into the contra grid: To for debit
   * batches, From otherwise.
   */
  private void doQueryContra() {
    Session.showStatusMsg(" Processing request....");
    SBData sbd;

    sbp = new SBParams();
    try {
      sbp.setMessageId("N DISPLAY HEADER DETAILS FOR OWN ACCOUNTS"); 
      sbp.addParam("USER", sbu.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5)); 
      sbp.addParam("BATCH", sbu.formatString(owner.strTransferRef, 0, 10)); 

      sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
      // A host error is shown and the grid is left unchanged.
      if (sbd.hasError()) {
        Session.showStatusMsg(" ");
        SBException.showError(sbd.getError());
      } else {
        try {
          //do this for setting grid;
          if (owner.strBatchType.equals("D")) // debit transfer
          {
            // firstTimeTo is held true while the host data is loaded, so the change handlers
            // ignore the load.
            firstTimeTo = true;
            tdsTransferTo.setSBData(sbd,true);
            firstTimeTo = false;

            // read general reference and batch total from the first record
            try {
              // Row 0 of the contra dataset supplies the general reference and the batch total
              // sent later in the header update; if the query returned no row, getDataRow throws
              // and the error is shown.
              paramsTransRow = new DataRow(tdsTransferTo);
              tdsTransferTo.getDataRow(0, paramsTransRow);
              strGeneralRef = paramsTransRow.getString("Statement Reference");
              strStoreBatchTotal = paramsTransRow.getBigDecimal("Amount").toString();
              strStoreBatchTotal = sbu.removeDecimalPoint(strStoreBatchTotal);
            } catch (DataSetException ex) {
              SBException.showError(ex);
            }
          } else {
            firstTimeFrom = true;
            tdsTransferFrom.setSBData(sbd,true);
            firstTimeFrom = false;

            // read general reference and batch total from the first record
            try {
              paramsTransRow = new DataRow(tdsTransferFrom);
              tdsTransferFrom.getDataRow(0, paramsTransRow);
              strGeneralRef = paramsTransRow.getString("Statement Reference");
              strStoreBatchTotal = paramsTransRow.getBigDecimal("Amount").toString();
              strStoreBatchTotal = sbu.removeDecimalPoint(strStoreBatchTotal);
            } catch (DataSetException ex) {
              SBException.showError(ex);
            }
          }

        } catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
    } finally {
      Session.showStatusMsg(" ");
    }
  }


  /**
   * Asks the host for the batch lines and loads them into the grid opposite the contra: From for
   * debit batches, To otherwise.
   */
  private void doQueryTransactions() {
    Session.showStatusMsg(" Processing request....");
    SBData sbd;

    sbp = new SBParams();
    try {
      sbp.setMessageId("N LIST TRANSACTIONS FOR OWN ACCOUNTS BATCH"); 
      sbp.addParam("USER", sbu.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5)); 
      sbp.addParam("BATCH", sbu.formatString(owner.strTransferRef, 0, 10)); 

      sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (sbd.hasError()) {
        Session.showStatusMsg(" ");
        SBException.showError(sbd.getError());
      } else {
        //do this for setting grid;
        if (owner.strBatchType.equals("D")) // debit transfer
        {
          try {
            firstTimeFrom = true;
            tdsTransferFrom.setSBData(sbd,true);
            firstTimeFrom = false;
          } catch (DataSetException ex) {
            SBException.showError(ex);
          }
        } else {
          try {
            firstTimeTo = true;
            tdsTransferTo.setSBData(sbd,true);
            firstTimeTo = false;
          } catch (DataSetException ex) {
            SBException.showError(ex);
          }
        }
      }
    } finally {
      Session.showStatusMsg(" ");
    }
  }

  // update the header information
  boolean doUpdateHeader() {
    String errorMsg = new String();
    boolean problem = false;
    Session.showStatusMsg(" Processing request....");
    sbp = new SBParams();
    sbp.setMessageId("N OWN ACCOUNT MAINTENANCE"); 
    sbp.addParam("USER-C", sbu.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5)); 
    sbp.addParam("REFRENCE-NO", sbu.formatString(owner.strTransferRef, 1,
                                                 10));
    sbp.addParam("FUNCTION",
                 sbu.formatString("U              ", 0, 15));
    sbp.addParam("DESCRIPTION",
                 sbu.formatString(strNewTransferDesc, 0, 30));
    sbp.addParam("ACCOUNT-NO", sbu.formatString(strAccountNumber, 1,
                                                13));
    sbp.addParam("ACTION-DATE", sbu.formatString(strNewActionDate, 0,
                                                 8));
    // default general reference if null
    if (strStoreGeneralRef1 == null) {
      strStoreGeneralRef1 = "                              ";
    }
    sbp.addParam("STATEMENT-REF", sbu.formatString(strStoreGeneralRef1, 0,
                                                   30));
    sbp.addParam("BATCH-TYPE",
                 sbu.formatString(owner.strBatchType, 0, 1));
    sbp.addParam("ACCOUNT-TYPE", sbu.formatString(strAccountType, 1,
                                                  3));
    sbp.addParam("ACCOUNT-NAME",
                 sbu.formatString(strAccountName, 0, 30));
    sbp.addParam("BRANCH-NO", sbu.formatString(strBranchNumber, 1,
                                               6));
    sbp.addParam("TRANS-NO", sbu.formatString(owner.strNoTransactions,
                                              1, 8));
    sbp.addParam("TRANS-VALUE", sbu.formatString(strStoreBatchTotal, 1,
                                                 15));
    sbp.addParam("SERIAL-NO",
                 sbu.formatString(strSerialNumber, 1, 3));

    SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

    // The host reports its outcome as error text: a "@MF GEN" prefix followed by a message, where
    // the listed success phrases mean the update was accepted; with no error text the result
    // counts as success.
    if (sbd.hasError()) {
      String strHost = sbd.getError();
      if (strHost.startsWith("@MF GEN")) {
        errorMsg = strHost.substring("@MF GEN".length());
        if (errorMsg.startsWith("Modified successfully") ||
            errorMsg.startsWith("Batch modified successfully")) {
          problem = false;
        } else if (errorMsg.startsWith("Account not FICA Compliant")) {
          problem = true;
          Session.showStatusMsg(" ");
          MessageBox.message(this, "Error updating header : ",
                             "Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.");
        } else {
          problem = true;
          errorMsg = strHost.substring("@MF GEN".length());
          Session.showStatusMsg(" ");
          MessageBox.message(this, "Error updating header : ",
                             errorMsg);
        }
      } else {
        Session.showStatusMsg(" ");
        SBException.showError(strHost);
        problem = true;
      }
    }
    return problem;
  }

  // check if a row has not already been transferred to host
  // check if data has been captured
  boolean updateTransactionDetails() {
    String errorMsg = new String();
    boolean problem = false;
    // Both load flags are set so that deleting rows or writing Status text here is not taken as a
    // user edit.
    firstTimeTo = true;
    firstTimeFrom = true;
    generalError = false;


    if (owner.strBatchType.equals("C")) // credit transfer
    {
      int function = tdsTransferTo.indexOfColumn("NewTransaction");
      int description = tdsTransferTo.indexOfColumn("Statement Reference");
      for (int i = 0; i < grcTransferTo.getRowCount(); i++) {
        // get entire transaction
        try {
          paramsTransRow = new DataRow(tdsTransferTo);
          tdsTransferTo.getDataRow(i, paramsTransRow);

          strAccountNumber = Long.toString(paramsTransRow.getLong("Account No"));
          strBranchNumber = Integer.toString(paramsTransRow.getInt("Branch No"));
          strSerialNumber = Integer.toString(paramsTransRow.getInt("Serial No"));
          strAccountType = Integer.toString(paramsTransRow.getInt("Account Type"));
          strFunction = paramsTransRow.getString("NewTransaction");
          strTransaction = paramsTransRow.getString("Transaction No");
          strAccountName = paramsTransRow.getString("Account Name");
          strStatementRef = paramsTransRow.getString("Statement Reference");
          strAmountValue = paramsTransRow.getBigDecimal("Amount").toString();
          strAmountValue = sbu.removeDecimalPoint(strAmountValue);
          strBranchName = paramsTransRow.getString("Branch Name");

          // Rows with no account, or flagged "O" because they were never changed, are removed from
          // the grid without a host call; i steps back because the next row moves into this index.
          if (strAccountNumber.equals("0") || strFunction.equals("O")) 
          {
            tdsTransferTo.goToRow(i);
            tdsTransferTo.deleteRow();
            i = i - 1;
          } else {
                    // do another host call for modify
            row = i;
            // toTransaction reads the scratch fields just set above, so they must be filled before
            // this call.
            toTransaction();

            SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
            // With no error text from the host the row stays in the grid and is not counted as
            // sent.
            if (sbd.hasError()) {
              String strHost = sbd.getError();

              if (strHost.startsWith("@MF GEN")) {
                errorMsg = strHost.substring("@MF GEN".length());
                if (errorMsg.startsWith("Modified successfully") ||
                    errorMsg.startsWith("Added transaction") ||
                    errorMsg.startsWith("Batch modified successfully")) {
                  transactionsToHost = true;
                  Session.showStatusMsg(errorMsg);
                  tdsTransferTo.goToRow(i);
                  tdsTransferTo.deleteRow();
                  i = i - 1;
                } else if (errorMsg.startsWith("Account not FICA Compliant")) {
                  problem = true;
                  generalError = true;
                  Session.showStatusMsg(" ");
                  SBException.showError("Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.");
                  // Setting i to the row count ends the loop; later rows are not sent.
                  i = grcTransferTo.getRowCount();
                } else {
                  // Other host messages are written into the row's Status cell and the loop moves
                  // on to the next row.
                  errorMsg = strHost.substring("@MF GEN".length());
                  tdsTransferTo.goToRow(i);
                  tdsTransferTo.setString("Status", errorMsg);
                  problem = true;
                  Session.showStatusMsg(" ");
                }
              } else {
                Session.showStatusMsg(" ");
                SBException.showError(strHost);
                problem = true;
                generalError = true;
                // A failure without the "@MF GEN" prefix also stops the loop and sends the screen
                // back to the status view.
                i = grcTransferTo.getRowCount();
              }
            }
          }
        } catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
    } else // do it for debit transfers
    {
      int function = tdsTransferFrom.indexOfColumn("NewTransaction");
      int description = tdsTransferFrom.indexOfColumn("Statement Reference");
      for (int i = 0; i < grcTransferFrom.getRowCount(); i++) {
        try {
          paramsTransRow = new DataRow(tdsTransferFrom);
          tdsTransferFrom.getDataRow(i, paramsTransRow);

          strAccountNumber = Long.toString(paramsTransRow.getLong("Account No"));
          strBranchNumber = Integer.toString(paramsTransRow.getInt("Branch No"));
          strSerialNumber = Integer.toString(paramsTransRow.getInt("Serial No"));
          strAccountType = Integer.toString(paramsTransRow.getInt("Account Type"));
          strFunction = paramsTransRow.getString("NewTransaction");
          strTransaction = paramsTransRow.getString("Transaction No");
          strAccountName = paramsTransRow.getString("Account Name");
          strStatementRef = paramsTransRow.getString("Statement Reference");
          strAmountValue = paramsTransRow.getBigDecimal("Amount").toString();
          strAmountValue = sbu.removeDecimalPoint(strAmountValue);
          strBranchName = paramsTransRow.getString("Branch Name");

          // Same local removal of empty and unchanged rows as for credit batches.
          if (strAccountNumber.equals("0") || strFunction.equals("O")) {
            tdsTransferFrom.goToRow(i);
            tdsTransferFrom.deleteRow();
            i = i - 1;
          } else {
                    
            row = i;
            // fromTransaction marks the request as a debit line.
            fromTransaction();

            SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (sbd.hasError()) {
              String strHost = sbd.getError();

              if (strHost.startsWith("@MF GEN")) {
                errorMsg = strHost.substring("@MF GEN".length());
                if (errorMsg.startsWith("Modified successfully") ||
                    errorMsg.startsWith("Added transaction") ||
                    errorMsg.startsWith("Batch modified successfully")) {
                  transactionsToHost = true;
                  Session.showStatusMsg(errorMsg);
                  firstTimeFrom = true;
                  tdsTransferFrom.goToRow(i);
                  tdsTransferFrom.deleteRow();
                  i = i - 1;
                } else {
                  // Any other host message, including the compliance refusal, is written into this
                  // row's Status cell; the compliance case also stops the loop and sets
                  // generalError.
                  errorMsg = strHost.substring("@MF GEN".length());
                  problem = true;
                  Session.showStatusMsg(" ");
                  if (errorMsg.startsWith("Account not FICA Compliant")) {
                      problem = true;
                      generalError = true;
                      Session.showStatusMsg(" ");
                      SBException.showError("Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.");
                      i = grcTransferFrom.getRowCount();
                  }
                  tdsTransferFrom.goToRow(row);
                  tdsTransferFrom.setString("Status", errorMsg);
                }
              } else {
                Session.showStatusMsg(" ");
                SBException.showError(strHost);
                problem = true;
                generalError = true;
                i = grcTransferFrom.getRowCount();
              }
            }
          }
        } catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
    }
    return problem;
  }


  // Host transaction
  void toTransaction() {
    sbp = new SBParams();
    sbp.setMessageId("N OWN ACCOUNT TRANSACTION MAINTENANCE");
    sbp.addParam("USER-C", sbu.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5)); 
    sbp.addParam("INTERNAL-REF", sbu.formatString(owner.strTransferRef,
                                                  1, 10));
    if (strTransaction == "") {
      strTransaction = "00000";
    }
    sbp.addParam("BATCH-TRANS-NO", sbu.formatString(strTransaction, 1,
                                                    5));
    sbp.addParam("STATUS-C", sbu.formatString("VA", 1, 2));
    sbp.addParam("ACCOUNT-NO", sbu.formatString(strAccountNumber, 1,
                                                13));
    sbp.addParam("ACCOUNT-TYPE", sbu.formatString(strAccountType, 1,
                                                  3));
    sbp.addParam("ACCOUNT-NAME",
                 sbu.formatString(strAccountName, 0, 30));
    // References longer than 30 characters are cut to their first 30, so a 35-character value
    // loses its last 5.
    if (strStatementRef.length() > 30) {
      strStatementRef = strStatementRef.substring(0, 30);
    }
    sbp.addParam("REFERENCE-X", sbu.formatString(strStatementRef, 0,
                                                 30));
    sbp.addParam("TRANS-AMOUNT", sbu.formatString(strAmountValue, 1,
                                                  15));
    // defaulted translate fields
    sbp.addParam("TRANS-CODE", sbu.formatString(" ", 0, 2));
    sbp.addParam("DESTNTN-CODE", sbu.formatString(" ", 0, 4));
    sbp.addParam("DR-CR-IND",
                 sbu.formatString("C", 0, 1));
    // defaulted enquiry fields
    sbp.addParam("TRANSFR-ACCOUNT-NO", sbu.formatString(strAccountNumber,
        1, 13));
    sbp.addParam("TRANSFR-CENTRE-NO", sbu.formatString(strBranchNumber, 1,
        6));
    sbp.addParam("BRANCH-NAME", sbu.formatString(strBranchName, 0, 20));
    sbp.addParam("LOG-ID", sbu.formatString("PCBANK", 0, 8));
    sbp.addParam("LOG-USER",
                 sbu.formatString(SBUser.getUser(), 0, 8));
    // FUNCTION carries the row flag, or "D" when called from a delete handler.
    sbp.addParam("FUNCTION",
                 sbu.formatString(strFunction, 0, 1));
    sbp.addParam("SERIAL-NO",
                 sbu.formatString(strSerialNumber, 1, 3));
  }

  // Host transaction
  void fromTransaction() {
    sbp = new SBParams();
    sbp.setMessageId("N OWN ACCOUNT TRANSACTION MAINTENANCE");
    sbp.addParam("USER-C", sbu.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5)); 
    sbp.addParam("INTERNAL-REF", sbu.formatString(owner.strTransferRef,
                                                  1, 10));
    if (strTransaction == "") {
      strTransaction = "00000";
    }
    sbp.addParam("BATCH-TRANS-NO", sbu.formatString(strTransaction, 1,
                                                    5));
    sbp.addParam("STATUS-C", sbu.formatString("VA", 1, 2));
    sbp.addParam("ACCOUNT-NO", sbu.formatString(strAccountNumber, 1,
                                                13));
    sbp.addParam("ACCOUNT-TYPE", sbu.formatString(strAccountType, 1,
                                                  3));
    sbp.addParam("ACCOUNT-NAME",
                 sbu.formatString(strAccountName, 0, 30));
    if (strStatementRef.length() > 30) {
      strStatementRef = strStatementRef.substring(0, 30);
    }
    sbp.addParam("REFERENCE-X", sbu.formatString(strStatementRef, 0,
                                                 30));
    sbp.addParam("TRANS-AMOUNT", sbu.formatString(strAmountValue, 1,
                                                  15));
    // defaulted translate fields
    sbp.addParam("TRANS-CODE", sbu.formatString(" ", 0, 2));
    sbp.addParam("DESTNTN-CODE", sbu.formatString(" ", 0, 4));
    sbp.addParam("DR-CR-IND",
                 sbu.formatString("D", 0, 1));
    // defaulted enquiry fields
    sbp.addParam("TRANSFR-ACCOUNT-NO", sbu.formatString(strAccountNumber,
        1, 13));
    sbp.addParam("TRANSFR-CENTRE-NO", sbu.formatString(strBranchNumber, 1,
        6));
    sbp.addParam("BRANCH-NAME", sbu.formatString(strBranchName, 0, 20));
    sbp.addParam("LOG-ID", sbu.formatString("PCBANK", 0, 8));
    sbp.addParam("LOG-USER",
                 sbu.formatString(SBUser.getUser(), 0, 8));
    sbp.addParam("FUNCTION",
                 sbu.formatString(strFunction, 0, 1));
    sbp.addParam("SERIAL-NO",
                 sbu.formatString(strSerialNumber, 1, 3));
  }

  /**
   * Opens the modify help page under the funds transfer help folder, joined with the host's file
   * separator.
   */
  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                       "ot_modify.html");
  }

  /**
   * Returns true when the lines may not be sent; reads the contra row into the scratch account
   * fields used by doUpdateHeader, then checks each line against the contra and for a positive
   * amount.
   */
  boolean validateRowStuff() {
    String toAccountNo = new String();
    String toSerialNo = new String();
    int field = 0;
    // The result starts as a problem and only a readable, non-empty contra clears it; if reading
    // the contra throws, it stays true.
    boolean problem = true;

    if (owner.strBatchType.equals("C")) // if credit transfers
    {
      try // get contra details
      {
        paramsTransRow = new DataRow(tdsTransferFrom);
        tdsTransferFrom.getDataRow(0, paramsTransRow);

        // The contra is row 0 of the From grid in credit batches; an empty dataset makes
        // getDataRow throw, which is reported.
        strAccountNumber = Long.toString(paramsTransRow.getLong("Account No"));
        strBranchNumber = Integer.toString(paramsTransRow.getInt("Branch No"));
        strSerialNumber = Integer.toString(paramsTransRow.getInt("Serial No"));
        strAccountName = paramsTransRow.getString("Account Name");
        strAccountType = Integer.toString(paramsTransRow.getInt("Account Type"));

        // An account number of 0 means no contra was chosen.
        if ((strAccountNumber.equals("")) ||
            (strAccountNumber.equals("0"))) {
          problem = true;
          MessageBox.error(this, "Please create the contra");
        } else {
          grcTransferFrom.deselectAll();
          problem = false;
        }
      } catch (DataSetException ex) {
        SBException.showError(ex);
      } catch (Exception ex) {
        SBException.showError(ex);
      }
      // check to make sure contra not in list of TOs
        for (int i = 0; i < grcTransferTo.getRowCount(); i++) {
          try {
            paramsTransRow = new DataRow(tdsTransferTo);
            tdsTransferTo.getDataRow(i, paramsTransRow);
            toAccountNo = Long.toString(paramsTransRow.getLong("Account No"));
            toSerialNo = Integer.toString(paramsTransRow.getInt("Serial No"));
          } catch (DataSetException ex) {
            SBException.showError(ex);
          }
          // Rows without an account are removed from the grid and i steps back so the next row is
          // not skipped.
          if ((toAccountNo.equals("")) || 
            (toAccountNo.equals("0"))) {
            grcTransferTo.removeRow(i);
            i = i - 1;
          } else {
            if ((strAccountNumber.equals(toAccountNo)) && (strSerialNumber.equals(toSerialNo)))
                    
            {
              field = tdsTransferTo.indexOfColumn("Account No");
              grcTransferFrom.setSubfocus(new MatrixLocation(0, field));
              grcTransferTo.setSubfocus(new MatrixLocation(i, field));
              i = grcTransferTo.getRowCount();
              problem = true;
              MessageBox.error(this,
                               "The highlighted account is in both FROM/TO details");
            } else {
              field = tdsTransferTo.indexOfColumn("Amount");
              Variant v1 = (ColumnVariant)(grcTransferTo.get(i, field));
              BigDecimal comparer = v1.getBigDecimal();
              // BigDecimal.compareTo returns 1 only for a larger value, so an amount of 0.00 or
              // less fails and the scan stops at that row.
              if (comparer.compareTo(zero) != 1) {
                problem = true;
                grcTransferTo.setSubfocus(new MatrixLocation(i, field));
                grcTransferFrom.deselectAll();
                MessageBox.error(this, "Enter to amount");
                i = grcTransferTo.getRowCount();
              }
            }
          }
        }
      } else {
        // Debit batches: the contra is row 0 of the To grid and the lines are in From.
        try // get contra details
        {
          paramsTransRow = new DataRow(tdsTransferTo);
          tdsTransferTo.getDataRow(0, paramsTransRow);

          strBranchNumber = Integer.toString(paramsTransRow.getInt("Branch No"));
          strAccountNumber = Long.toString(paramsTransRow.getLong("Account No"));
          strSerialNumber = Integer.toString(paramsTransRow.getInt("Serial No"));
          strAccountName = paramsTransRow.getString("Account Name");
          strAccountType = Integer.toString(paramsTransRow.getInt("Account Type"));

          if ((strAccountNumber.equals("")) ||
              (strAccountNumber.equals("0"))) {
            problem = true;
            MessageBox.error(this, "Please create the contra");
          } else {
            grcTransferTo.deselectAll();
            problem = false;
          }
        } catch (DataSetException ex) {
          SBException.showError(ex);
        } catch (Exception ex) {
          SBException.showError(ex);
        }
        // check to make sure contra not in list of FROMs
          for (int i = 0; i < grcTransferFrom.getRowCount(); i++) {
            try {
              paramsTransRow = new DataRow(tdsTransferFrom);
              tdsTransferFrom.getDataRow(i, paramsTransRow);
              toAccountNo = Long.toString(paramsTransRow.getLong("Account No"));
              toSerialNo = Integer.toString(paramsTransRow.getInt("Serial No"));
            } catch (DataSetException ex) {
              SBException.showError(ex);
            }
            if ((toAccountNo.equals("")) || 
              (toAccountNo.equals("0"))) {
              grcTransferFrom.removeRow(i);
              i = i - 1;
            } else {
              if ((strAccountNumber.equals(toAccountNo)) && (strSerialNumber.equals(toSerialNo)))
                      
              {
                // Both datasets declare their columns in the same order, so the index taken from
                // the To dataset also fits the From grid.
                field = tdsTransferTo.indexOfColumn("Account No");
                grcTransferTo.setSubfocus(new MatrixLocation(0, field));
                grcTransferFrom.setSubfocus(new MatrixLocation(i, field));
                i = grcTransferFrom.getRowCount();
                problem = true;
                MessageBox.error(this,
                                 "The highlighted account is in both FROM/TO details");
              } else {
                field = tdsTransferFrom.indexOfColumn("Amount");
                Variant v1 = (ColumnVariant)(grcTransferFrom.get(i, field));
                BigDecimal comparer = v1.getBigDecimal();
                if (comparer.compareTo(zero) != 1) {
                  problem = true;
                  grcTransferFrom.setSubfocus(new MatrixLocation(i, field));
                  grcTransferTo.deselectAll();
                  MessageBox.error(this, "Enter from amounts");
                  i = grcTransferFrom.getRowCount();
                }
              }
            }
          }
        }
    return problem;
  }

  /**
   * Returns true when the action date passes every rule: valid year-month-day format, not in the
   * past, within two months, and a business day unless it equals the system date.
   */
  private boolean validActionDate() {
    boolean inError = false;

    String actionDate = txfActionDate.getText();

    // Validation.isValidDate reports a good date as 0, so any other value is a format error.
    inError = Validation.isValidDate(txfActionDate) != 0;
    if (inError) {
      SBException.showError("Enter date in format YYYYMMDD");
    } else {
      // check if the action date is today or future date
      try {
        inError = !sbu.checkDateNotInPast(actionDate);
        if (inError) {
          SBException.showError("Action date must be current or future date.");
        } else {
          // Check if the date is not more than 2 months in the future
          inError = !sbu.checkDateWithinMonths(actionDate, 2);
          if ( inError) {
            SBException.showError("Action date cannot be more than 60 days in the future.");
          } else {
            inError = !sbu.isBusinessDay(actionDate, 0);
            if ( inError) 
            {
                // The system date is accepted even when it is not a business day.
                if (actionDate.equals(SBSystemDateTime.getSystemsDate()))
                {
                    inError = false;
                } else {
                    SBException.showError("Action date must be a business day.");
                }
             }
          }
        }
      } catch (MainframeConnectionException ex) {
        SBException.showError(ex);
        inError = true;
      } catch (Exception ex) {
        SBException.showError(ex);
        inError = true;
      }
    }
    return !inError;
  }

  /**
   * Sums the Amount of every To row, taking the row count from the grid; rows of 10.00 and 5.50
   * give 15.50, and a row that cannot be read is reported and left out.
   */
  BigDecimal getTotalTo() {
    int loop = grcTransferTo.getRowCount();
    int field = tdsTransferTo.indexOfColumn("Amount");
    BigDecimal total = new BigDecimal(0);

    for (int i = 0; i < loop; i++) {
      try {
        Variant v1 = new Variant();
        tdsTransferTo.getVariant("Amount", i, v1);
        total = v1.getBigDecimal().add(total);
      } catch (DataSetException ex) {
        SBException.showError(ex);
      }
    }
    return total;
  }

  /**
   * Sums the Amount of every From row the same way.
   */
  BigDecimal getTotalFrom() {
    int loop = grcTransferFrom.getRowCount();
    int field = tdsTransferFrom.indexOfColumn("Amount");
    BigDecimal total = new BigDecimal(0);

    for (int i = 0; i < loop; i++) {
      try {
        Variant v1 = new Variant();
        tdsTransferFrom.getVariant("Amount", i, v1);
        total = v1.getBigDecimal().add(total);
      } catch (DataSetException ex) {
        SBException.showError(ex);
      }
    }
    return total;
  }

  /**
   * In credit batches, once loading is over, an amount edit on a To row flags it as changed: a row
   * flagged "O" becomes "U", while "A" rows stay "A" so they are still sent as additions.
   */
  void colToAmount_changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException {
    if (owner.strBatchType.equals("C") && !firstTimeTo) {
      try {
        gridsHaveChanged = true;
        rowsFrom = grcTransferFrom.getRowCount();
        String flag = dataSet.getString("NewTransaction");
        int field = tdsTransferTo.indexOfColumn("NewTransaction");
        if (flag.equals("O")) {
          dataSet.setString(field, "U");
        }
      } finally {
        Session.showStatusMsg("");
      }
    }
  }


  /**
   * In debit batches, once loading is over, an amount edit on a From row turns flag "O" into "U"
   * in the same way.
   */
  void colFromAmount_changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException {
    if (owner.strBatchType.equals("D") && !firstTimeFrom) // debit transfers
    {
      try {
        gridsHaveChanged = true;
        rowsFrom = grcTransferFrom.getRowCount();
        String flag = dataSet.getString("NewTransaction");
        int field = tdsTransferFrom.indexOfColumn("NewTransaction");
        if (flag.equals("O")) {
          dataSet.setString(field, "U");
        }
        if (tdsTransferTo.isEmpty()) // if tdsTransferTo is empty
                
        {
          Session.showStatusMsg("");
        }
      } finally {
        Session.showStatusMsg("");
      }
    }
  }

  /**
   * Puts the To total into the contra row's Amount, so with lines of 100.00 and 25.50 the From
   * contra shows 125.50; endEdit first so the cell being edited is counted.
   */
  void calcTo() {
    try {

      grcTransferTo.endEdit();
      String newTotal = getTotalTo().toString();
      // The total passes through a string mask and setDataColumn, which parses it according to the
      // Amount column type.
      setDataColumn("Amount", sbu.displayDecimalMask(new Double(newTotal),
          "############0.00"), tdsTransferFrom);
    } catch (Exception ev) {
      SBException.showError(ev);
    }
  }

  /**
   * Puts the From total into the To contra row's Amount in the same way.
   */
  void calcFrom() {
    try {

      grcTransferFrom.endEdit();
      String newTotal = getTotalFrom().toString();
      setDataColumn("Amount", sbu.displayDecimalMask(new Double(newTotal),
          "############0.00"), tdsTransferTo);
    } catch (Exception ev) {
      SBException.showError(ev);
    }

  }

  /**
   * On a user edit, flags an "O" row as "U" in debit batches and rewrites the value in upper case,
   * so "rent" is stored as "RENT".
   */
  void colFromStatementRef_changed(DataSet dataSet, Column column,
                                   Variant value) throws DataSetException {
    if ((!fromStatementRef) && (!firstTimeFrom)) {
      if (owner.strBatchType.equals("D")) // debit transfers
      {
        String flag = dataSet.getString("NewTransaction");
        int field = tdsTransferFrom.indexOfColumn("NewTransaction");
        if (flag.equals("O")) {
          dataSet.setString(field, "U");
        }
      }
      // The toggle is set before the uppercase write because that write changes the column again;
      // the follow-up call falls into the else branch and just clears the toggle.
      fromStatementRef = true;
      String newEntry = dataSet.getString("Statement Reference").toUpperCase();
      dataSet.setString(tdsTransferFrom.indexOfColumn("Statement Reference"),
                        newEntry);
      gridsHaveChanged = true;
    } else {
      fromStatementRef = false; // reset from statement ref field for next detection
    }
  }

  /**
   * Same as the From handler for the To grid; only credit batches flag the row as changed.
   */
  void colToStatementRef_changed(DataSet dataSet, Column column,
                                 Variant value) throws DataSetException {
    if ((!toStatementRef) && (!firstTimeTo)) {
      if (owner.strBatchType.equals("C")) // credit transfers
      {
        String flag = dataSet.getString("NewTransaction");
        int field = tdsTransferTo.indexOfColumn("NewTransaction");
        if (flag.equals("O")) {
          dataSet.setString(field, "U");
        }
      }
      toStatementRef = true;
      String newEntry = dataSet.getString("Statement Reference").toUpperCase();
      dataSet.setString(tdsTransferTo.indexOfColumn("Statement Reference"),
                        newEntry);
      gridsHaveChanged = true;
    } else {
      toStatementRef = false;
    }
  }

  /**
   * Gives rows of both grids the new general reference when their statement reference is the
   * previous general reference, a single space, or starts with the batch reference; rows with
   * their own reference are left alone. Example: previous value "SALARY", rows "SALARY" and
   * "BONUS": only the first gets the new text.
   */
  void genericRef() {
    // check from details
    String checkLength = new String();
    int description = tdsTransferFrom.indexOfColumn("Statement Reference");
    for (int i = 0; i < grcTransferFrom.getRowCount(); i++) {
      strStoreGeneralRef3 = grcTransferFrom.get(i, description).toString();
      checkLength = new String();
      // Values shorter than 10 characters cannot start with the 10-character comparison, so a
      // single space is used in their place.
      if (strStoreGeneralRef3.length() < 10) {
        checkLength = " ";
      } else {
        checkLength = strStoreGeneralRef3.substring(0, 10);
      }
      if ((strStoreGeneralRef3.equals(strStoreGeneralRef2))
          || (strStoreGeneralRef3.equals(" "))
          || (checkLength.equals(owner.strTransferRef))) {
        grcTransferFrom.set(i, description, txfGeneralRef.getText());
      }
    }
    // check to details
    description = tdsTransferTo.indexOfColumn("Statement Reference");
    for (int i = 0; i < grcTransferTo.getRowCount(); i++) {
      strStoreGeneralRef3 = grcTransferTo.get(i, description).toString();
      checkLength = new String();
      if (strStoreGeneralRef3.length() < 10) {
        checkLength = " ";
      } else {
        checkLength = strStoreGeneralRef3.substring(0, 10);
      }
      if ((strStoreGeneralRef3.equals(strStoreGeneralRef2))
          || (strStoreGeneralRef3.equals(" "))
          || (checkLength.equals(owner.strTransferRef))) {
        grcTransferTo.set(i, description, txfGeneralRef.getText());
      }
    }
    Session.showStatusMsg(" ");
  }


  /**
   * Adds the accounts picked in the lookup to the From grid: debit batches append every pick as a
   * new line, credit batches replace the contra with the first pick.
   */
  void fromSelection() {
    Vector selectedRows = dlgAccountLookup.getSelectedRows();
    int branchNo;
    String branchName;
    long accountNo;
    int accountSerial;
    String accountName;
    int accountType;
    strGeneralRef = txfGeneralRef.getText();
    // A general reference equal to the batch reference is not copied into new lines; they get a
    // single space, which genericRef later treats as replaceable.
    if (strGeneralRef.equals(owner.strTransferRef)) {
      strGeneralRef = " ";
    }
    try {
      for (int i = 0; i < selectedRows.size(); i++) {
        DataRow dr = (DataRow) selectedRows.elementAt(i);
        branchNo = dr.getInt("Branch No");
        branchName = dr.getString("Branch Name");
        accountNo = dr.getLong("Account No");
        accountSerial = dr.getInt("Serial No");
        accountType = dr.getInt("Account Type");
        accountName = dr.getString("Account Name");

        DataRow newRow = new DataRow(tdsTransferFrom);
        newRow.setInt("Branch No", branchNo);
        newRow.setString("Branch Name", branchName);
        newRow.setLong("Account No", accountNo);
        newRow.setInt("Serial No", accountSerial);
        newRow.setString("Account Name", accountName);
        newRow.setInt("Account Type", accountType);

        if (owner.strBatchType.equals("D")) // debit transfer
        {
          // New lines are flagged "A" so updateTransactionDetails sends them as additions.
          newRow.setString("Statement Reference", strGeneralRef);
          newRow.setString("NewTransaction", "A");
          tdsTransferFrom.addRow(newRow);
          gridsHaveChanged = true;
        } else {
          // With no contra yet, the first pick becomes the contra and the loop ends.
          if (tdsTransferFrom.isEmpty()) // if tdsTransferFrom is empty
                  
          {
            newRow.setString("NewTransaction", "A");
            newRow.setString("Statement Reference", txfGeneralRef.getText());
            tdsTransferFrom.addRow(newRow);
            i = selectedRows.size();
            gridsHaveChanged = true;
          } else {
            // Replacing an existing contra needs confirmation; it clears the grid and marks the
            // header for update because the contra account is sent there.
            if (MessageBox.confirm(this,
                                   "The 'From' account/s currently loaded will be overwritten")) 
                         
            {
              tdsTransferFrom.deleteAllRows();
              newRow.setString("Statement Reference", txfGeneralRef.getText());
              tdsTransferFrom.addRow(newRow);
              headerToBeUpdated = true;
              i = selectedRows.size();
              gridsHaveChanged = true;
            }
          }
        }
      }
    } catch (DataSetException y) {
      SBException.showError(y);
    }
  }

  /**
   * Adds the accounts picked in the lookup to the To grid: credit batches append every pick as a
   * new line, debit batches replace the contra with the first pick.
   */
  void toSelection() {
    Vector selectedRows = dlgAccountLookup.getSelectedRows();
    int branchNo;
    String branchName;
    long accountNo;
    int accountSerial;
    String accountName;
    int accountType;
    strGeneralRef = txfGeneralRef.getText();
    // A general reference equal to the batch reference becomes a single space in new lines.
    if (strGeneralRef.equals(owner.strTransferRef)) {
      strGeneralRef = " ";
    }

    try {
      for (int i = 0; i < selectedRows.size(); i++) {
        DataRow dr = (DataRow) selectedRows.elementAt(i);
        branchNo = dr.getInt("Branch No");
        branchName = dr.getString("Branch Name");
        accountNo = dr.getLong("Account No");
        accountSerial = dr.getInt("Serial No");
        accountType = dr.getInt("Account Type");
        accountName = dr.getString("Account Name");

        DataRow newRow = new DataRow(tdsTransferTo);
        newRow.setInt("Branch No", branchNo);
        newRow.setString("Branch Name", branchName);
        newRow.setLong("Account No", accountNo);
        newRow.setInt("Serial No", accountSerial);
        newRow.setString("Account Name", accountName);
        newRow.setInt("Account Type", accountType);

        if (owner.strBatchType.equals("C")) // credit transfer
        {
          newRow.setString("NewTransaction", "A");
          newRow.setString("Statement Reference", strGeneralRef);
          tdsTransferTo.addRow(newRow);
          gridsHaveChanged = true;
        } else {
          if (tdsTransferTo.isEmpty()) // if tdsTransferTo is empty
                  
          {
            newRow.setString("NewTransaction", "A");
            newRow.setString("Statement Reference", txfGeneralRef.getText());
            tdsTransferTo.addRow(newRow);
            i = selectedRows.size();
            gridsHaveChanged = true;
          } else {
            if (MessageBox.confirm(this,
                                   "The 'To' account/s currently loaded will be overwritten")) 
                         
            {
              tdsTransferTo.deleteAllRows();
              newRow.setString("Statement Reference", txfGeneralRef.getText());
              tdsTransferTo.addRow(newRow);
              headerToBeUpdated = true;
              i = selectedRows.size();
              gridsHaveChanged = true;
            }
          }
        }
      }
    } catch (DataSetException y) {
      SBException.showError(y);
    }
  }

  /**
   * Replaces the From grid's delete action: the contra cannot be deleted, lines already on the
   * host are deleted there first, and lines added in this session use the grid's default delete.
   */
  void mitDeleteFromRow_actionPerformed(ActionEvent e) {
    try {
      if (!(tdsTransferFrom.isEmpty()) && (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the selected transactions?"))) 
          
      {
        // The local row and store hide the fields of the same names, so the field row is not
        // changed here.
        int row = grcTransferFrom.getSubfocus().row;
        // retrieve entire row
        paramsTransRow = new DataRow(tdsTransferFrom);
        tdsTransferFrom.getDataRow(row, paramsTransRow);
        String s = tdsTransferFrom.getString("NewTransaction");
        // In credit batches the From row is the contra, so deletion is refused with a message
        // depending on whether the header step already ran.
        if (owner.strBatchType.equals("C")) {
          if (headerCompleted) {
            MessageBox.error(this,
                             "The header has been created, the 'From' account cannot be changed");
          } else {
            MessageBox.error(this,
                             "This is the contra and cannot be deleted, select new 'From' account to replace");
          }
        } else {
          // Rows flagged "O" or "U" exist on the host and are deleted there with function "D".
          if ((s.equals("O"))||(s.equals("U"))) {
            Session.showStatusMsg("Deleting transaction...");
            int store = 0;
            boolean error = false;
            try {
              strAccountNumber = Long.toString(paramsTransRow.getLong("Account No"));
              strBranchNumber = Integer.toString(paramsTransRow.getInt("Branch No"));
              strSerialNumber = Integer.toString(paramsTransRow.getInt("Serial No"));
              strAccountType = Integer.toString(paramsTransRow.getInt("Account Type"));
              strFunction = "D";
              strTransaction = paramsTransRow.getString("Transaction No");
              strAccountName = paramsTransRow.getString("Account Name");
              strStatementRef = paramsTransRow.getString("Statement Reference");
              strAmountValue = paramsTransRow.getBigDecimal("Amount").toString();
              strAmountValue = sbu.removeDecimalPoint(strAmountValue);
              strBranchName = paramsTransRow.getString("Branch Name");
              fromTransaction();
              SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
              if (sbd.hasError()) {
                String strHost = sbd.getError();
                if (strHost.startsWith("@MF GEN")) {
                  String errorMsg = strHost.substring("@MF GEN".length());
                  // On success the row leaves the grid and the owner's transaction count drops by
                  // one, "12" becoming "11".
                  if (errorMsg.startsWith("Deleted successfully")) {
                    Session.showStatusMsg(errorMsg);
                    transactionsToHost = true;
                    store = row;
                    tdsTransferFrom.goToRow(store);
                    tdsTransferFrom.deleteRow();
                    owner.strNoTransactions =
                        Integer.toString(Integer.parseInt(owner.strNoTransactions) -
                                         1);
                  } else {
                    errorMsg = strHost.substring("@MF GEN".length());
                    error = true;
                    Session.showStatusMsg(" ");
                    store = row;
                    tdsTransferFrom.goToRow(store);
                    tdsTransferFrom.setString("Status", errorMsg);
                  }
                } else {
                  Session.showStatusMsg(" ");
                  SBException.showError(strHost);
                  error = true;
                }
              }
            } catch (DataSetException v) {
              SBException.showError(v);
            }
          } else {
            // Rows not yet on the host, such as "A" rows, are removed by the grid's original
            // delete handler.
            originalFromActionListener.actionPerformed(e);
          }
        }
      }
    } catch (DataSetException g) {
      SBException.showError(g);
    }
  }

  /**
   * Replaces the To grid's delete action with the same rules; in debit batches the To row is the
   * contra and cannot be deleted.
   */
  void mitDeleteToRow_actionPerformed(ActionEvent e) {
    try {
      if (!(tdsTransferTo.isEmpty()) && (MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the selected transactions?"))) 
          
      {
        int row = grcTransferTo.getSubfocus().row;

        // retrieve entire row
        paramsTransRow = new DataRow(tdsTransferTo);
        tdsTransferTo.getDataRow(row, paramsTransRow);
        String s = tdsTransferTo.getString("NewTransaction");
        if (owner.strBatchType.equals("D")) {
          if (headerCompleted) {
            MessageBox.error(this,
                             "The header has been created, the 'To' account cannot be changed");
          } else {
            MessageBox.error(this,
                             "This is the contra and cannot be deleted, select new 'To' account to replace");
          }
        } else {
          // Rows flagged "O" or "U" are deleted on the host first through toTransaction with
          // function "D".
          if ((s.equals("O"))||(s.equals("U"))){
            Session.showStatusMsg("Deleting transaction...");
            int store = 0;
            boolean error = false;
            try {
              strAccountNumber = Long.toString(paramsTransRow.getLong("Account No"));
              strBranchNumber = Integer.toString(paramsTransRow.getInt("Branch No"));
              strSerialNumber = Integer.toString(paramsTransRow.getInt("Serial No"));
              strAccountType = Integer.toString(paramsTransRow.getInt("Account Type"));
              strFunction = "D";
              strTransaction = paramsTransRow.getString("Transaction No");
              strAccountName = paramsTransRow.getString("Account Name");
              strStatementRef = paramsTransRow.getString("Statement Reference");
              strAmountValue = paramsTransRow.getBigDecimal("Amount").toString();
              strAmountValue = sbu.removeDecimalPoint(strAmountValue);
              strBranchName = paramsTransRow.getString("Branch Name");
              toTransaction();

              SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
              if (sbd.hasError()) {
                String strHost = sbd.getError();
                if (strHost.startsWith("@MF GEN")) {
                  String errorMsg = strHost.substring("@MF GEN".length());
                  if (errorMsg.startsWith("Deleted successfully")) {
                    Session.showStatusMsg(errorMsg);
                    transactionsToHost = true;
                    store = row;
                    tdsTransferTo.goToRow(store);
                    tdsTransferTo.deleteRow();
                    owner.strNoTransactions =
                        Integer.toString(Integer.parseInt(owner.strNoTransactions) -
                                         1);
                  } else {
                    errorMsg = strHost.substring("@MF GEN".length());
                    error = true;
                    Session.showStatusMsg(" ");
                    store = row;
                    tdsTransferTo.goToRow(store);
                    tdsTransferTo.setString("Status", errorMsg);
                  }
                } else {
                  Session.showStatusMsg(" ");
                  SBException.showError(strHost);
                  error = true;
                }
              }
            } catch (DataSetException v) {
              SBException.showError(v);
            }
          } else {
            originalToActionListener.actionPerformed(e);
          }
        }
      }
    } catch (DataSetException g) {
      SBException.showError(g);
    }
  }



  /**
   * Shows the modal release dialog and, if it is accepted with result 1, releases the batch; a
   * date confirmation from the host leads to a second call, and only a successful release returns
   * to the status screen.
   */
  void releaseNewBatch() {
    JFrame frame = owner.getParentFrame();
    DlgFTOwnRelease dlgRelease = new DlgFTOwnRelease(frame,"Release",true);
    dlgRelease.doInfo(owner.strTransferRef);
      if ( dlgRelease == null ||!dlgRelease.isDataAvailable() ||dlgRelease.getResult() != 1) 
            
      {
      } else {
        // The first call passes "Y"; a CHANGE_DATE answer shows the host's text, and confirming
        // repeats the call with "N".
        int returnValue = releaseHostCall(owner.strTransferRef,"Y");
        if (returnValue == CHANGE_DATE) {
            JFrame ft = frame;
                if (MessageBox.confirm(ft,dateMsg)) 
                {
                  returnValue = releaseHostCall(owner.strTransferRef,"N");
                } else {
                  MessageBox.information(ft,"Release was unsuccessful"); 
                }
        }
        // On refusal or error the panel stays open.
        if (returnValue == SUCCESSFUL) {
            owner.showFTOwnStatus();
        }
      }
  }

  int releaseHostCall(String internalRef, String msgRtn) {
    int returnValue = SUCCESSFUL;
        SBParams params = new SBParams();
        SBData status;

        params.setMessageId("N RELEASE BATCH FOR OWN ACCOUNTS");

        params.addParam("USER-C", sbu.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5)); 
        params.addParam("INTERNAL-REF", sbu.formatString(internalRef, 1, 10));         
        params.addParam("SELECTED-ISN", sbu.formatString("0000000000", 1, 10));
        params.addParam("SUB-SYSTEM",sbu.formatString("OWN ", 0, 4));
        params.addParam("STATUS-DESC",sbu.formatString("LOCK", 0, 30));
        params.addParam("STATUS-C",sbu.formatString("LO", 0, 2));
        params.addParam("DO-MSG-RTN",sbu.formatString(msgRtn, 0, 1));
        params.addParam("LOG-ID", sbu.formatString("PCBANK", 1, 8));

        status = BebSession.getSBOrbClient(params).getData(params);

        if (status.hasError()) {
          String strHost = status.getError();
          if (strHost.startsWith("@MF GEN")) {
            String errorMsg = strHost.substring("@MF GEN".length());
            if (errorMsg.startsWith("Batch released successfully")) {
              try {
                // For a success, the message names the action date when it lies in the future; if
                // the date check fails to reach the host, success is still reported and the error
                // is shown.
                if (sbu.checkDateNotInFuture(strNewActionDate)) 
                {
                  MessageBox.information(this, "Batch released successfully.");
                } else {
                  MessageBox.information(this,"Batch released successfully for future date " + strNewActionDate + ", please check run status on action date.");
                }
              } catch (MainframeConnectionException g) {
                  MessageBox.information(this, "Batch released successfully.");
                  SBException.showError(g);
              }
            }
            else {
                errorMsg = strHost.substring("@MF GEN".length());
                Session.showStatusMsg(" ");
                MessageBox.message(this, "Error on release : ", errorMsg);
                returnValue = STATUS_ERROR;
            }
          } else {
              Session.showStatusMsg(" ");
              SBException.showError(strHost);
              returnValue = STATUS_ERROR;
          }
        } else {
            // Without error text, the first field of the data buffer holds the confirmation
            // question; a blank buffer or blank field is treated as an error.
            String strHostMsg = status.getDataBuffer();
            if (!strHostMsg.trim().equals("")){
            dateMsg = status.nextField();
            if (!dateMsg.trim().equals("")){
                returnValue = CHANGE_DATE;
            } else {
              SBException.showError("Host system did not return a message");
              returnValue = STATUS_ERROR;
            }
            } else {
              SBException.showError("Host system did not return a message");
              returnValue = STATUS_ERROR;
            }
        }
      return returnValue;
  }

  /**
   * Clears every selection in the given grid, with selection events enabled, and invalidates the
   * grid so it is laid out again.
   */
  void deSelect(GridControl grc) {
    WritableMatrixSelection selections = grc.getSelection();
    selections.enableSelectionEvents(true);
    selections.removeAll();
    grc.invalidate();
  }

  /**
   * Writes one text value into the named column of the dataset's current row, converting it
   * according to the column's data type; dataset events are switched off during the write and on
   * again afterwards.
   */
  protected void setDataColumn(String columnName, String columnValue,
                               SBTableDataSet tdsTableName) {
    try {
      tdsTableName.enableDataSetEvents(false);
      int columnIdx = tdsTableName.indexOfColumn(columnName);
      // A missing column is reported and nothing is written.
      if (columnIdx == -1) {
        SBException.showError("Column " + columnName + " not found");
      } else {
        Column theColumn = tdsTableName.getColumn(columnIdx);
        switch (theColumn.getDataType()) {
          // Data types 0 and 1 are left unchanged.
          case 0:
            break;
          case 1:
            break;

          // Parse failures such as NumberFormatException are subclasses of
          // IllegalArgumentException, so a bad value is reported per type and the column keeps its
          // old value.
          case Variant.BOOLEAN:
            try {
              tdsTableName.setBoolean(columnIdx,
                                      Boolean.valueOf(columnValue).booleanValue());
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.INT:
            try {
              tdsTableName.setInt(columnIdx, Integer.parseInt(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.SHORT:
            try {
              tdsTableName.setShort(columnIdx,
                                    Short.parseShort(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.LONG:
            try {
              tdsTableName.setLong(columnIdx, Long.parseLong(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.FLOAT:
            try {
              tdsTableName.setFloat(columnIdx, new Float(columnValue).
                                    floatValue());
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.DOUBLE:
            try {
              tdsTableName.setDouble(columnIdx,
                                     new Double(columnValue).doubleValue());
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          // A masked total such as "125.50" becomes new BigDecimal("125.50") for Amount columns.
          case Variant.BIGDECIMAL:
            try {
              tdsTableName.setBigDecimal(columnIdx,
                                         new BigDecimal(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.BYTE:
            try {
              tdsTableName.setByte(columnIdx, Byte.parseByte(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          // Text values are trimmed before being stored.
          case Variant.STRING:
            try {
              tdsTableName.setString(columnIdx, columnValue.trim());
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          // java.sql.Date.valueOf needs the yyyy-mm-dd form, Timestamp.valueOf yyyy-mm-dd hh:mm:ss
          // and Time.valueOf hh:mm:ss; other forms fail and are reported.
          case Variant.DATE:
            try {
              tdsTableName.setDate(columnIdx,
                                   java.sql.Date.valueOf(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.TIMESTAMP:
            try {
              tdsTableName.setTimestamp(columnIdx,
                                        Timestamp.valueOf(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;

          case Variant.TIME:
            try {
              tdsTableName.setTime(columnIdx, Time.valueOf(columnValue));
            } catch (IllegalArgumentException e) {
              SBException.showError(e);
            }
            break;
          // Any other data type raises a DataSetException, which the outer catch reports.
          default:
            throw new DataSetException(16, "Column " + columnIdx);

        } //switch
      }
      tdsTableName.enableDataSetEvents(true);
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }
}
