/*
 * Shows account verification history records in a sortable grid, fetched from a remote service
 * through BebSession. The user can filter by date range and account number, print the list, and
 * hand selected fully verified rows to the payment, collection, creditor and debtor screens.
 * jbInit builds a Borland table dataset, binds it to the display grid and wires each control to a
 * small adapter class that forwards its event to a handler method here. Search, print and refresh
 * all call getVrfcnListData, which calls getVrfcnStatusData; that method sends the request,
 * reloads the dataset and maps errors to status codes. The fields bRefresh, sRef and noData, set
 * by the owner or by earlier loads, decide whether initializeScreen and processResult reload the
 * data and which row gets the cursor.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.fnds_trnsfr.clctns.FTCollections;
import za.co.quabero.fnds_trnsfr.crdtr.FTCreditors;
import za.co.quabero.fnds_trnsfr.dbtr.FTDebtors;
import za.co.quabero.fnds_trnsfr.pmts.FTPayments;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.TDSLocator;
import za.co.quabero.validation.control.VerifyAmountField13;

public class FTAcntVrfcnRltmStatus
    extends SBPanel {
  public static final String COLUMN_BATCH_REFERENCE = "Batch Reference Number";
  public static final String COLUMN_BATCH_STATUS = "Batch Status";
  public static final String COLUMN_ACCOUNT_NUMBER = "Account Number";
  public static final String COLUMN_ACCOUNT_FOUND = "Account Found";
  public static final String COLUMN_ACCOUNT_OPEN = "Account Open";
  public static final String COLUMN_ACCOUNT_TYPE = "Account Type";
  public static final String COLUMN_ACCOUNT_TYPE_MATCH = "Account Type Match";
  public static final String COLUMN_BRANCH_NUMBER = "Branch Number";
  public static final String COLUMN_ID_NUMBER = "Identification Number";
  public static final String COLUMN_ID_STATUS = "ID Status";
  public static final String COLUMN_INITIALS = "Initials";
  public static final String COLUMN_INITIALS_STATUS = "Initials Status";
  public static final String COLUMN_FULL_NAME = "Company/Surname";
  public static final String COLUMN_FULL_NAME_STATUS = "Company/Surname Status";
  public static final String COLUMN_CELLPHONE = "Cell Phone";
  public static final String COLUMN_CELLPHONE_STATUS = "Cell Phone Status";
  public static final String COLUMN_EMAIL = "Email";
  public static final String COLUMN_EMAIL_STATUS = "Email Status";
  public static final String COLUMN_ACCOUNT_ACCEPTS_DEBITS = "Account Accept Debits";
  public static final String COLUMN_ACCOUNT_ACCEPTS_CREDITS = "Account Accepts Credits";
  public static final String COLUMN_ACCOUNT_OPEN_MORE_THAN_X_MONTHS = "Account Open > 3months";
  public static final String COLUMN_THE_LAST_Y = "The Last Y";
  public static final String COLUMN_DATE_CREATED = "Date Created";
  public static final String CAPTION_STATUS = "Status";
  public static final String CAPTION_ACCEPT_DEBIT = "Accept Dr";
  public static final String CAPTION_ACCEPT_CREDIT = "Accept Cr";
  public static final String CAPTION_OPEN_MORE_THAN_X_MONTHS = "Older 3 months";
  public static final String Y = "Y";
  public static final String ERROR_MESSAGE_NO_VALID_RECORDS_SELECTED = "No valid records selected";
  /**
   * Owning controller, used to switch to the create and selection screens; the constructor assigns
   * it only when jbInit returns true.
   */
  private FTAcntVrfcnRltm owner;
  /**
   * When true, initializeScreen and regainFocus fetch the data again before positioning the
   * cursor; setRefresh and processResult set it, and initializeScreen clears it before calling
   * regainFocus.
   */
  private boolean bRefresh = false;
  /**
   * Set to 1 by getVrfcnStatusData when the service reports no data, so the next initializeScreen
   * skips cursor positioning once; initializeScreen then resets it to 0.
   */
  private int noData = 0;
  private PrintCanvas[][] cVas;
  final static int isAlphaNumeric = 0;
  final static int isNumeric = 1;
  final static int iNumberOfUploadLines = 75;
  /**
   * Request message id used when any search value is given; the one below is sent when both dates
   * are blank and the account number is empty.
   */
  final static String MSG_ACNT_VLDTN = "N AVS REALTIME GET ACCOUNT VERIFICATION HISTORY";
  final static String MSG_ACNT_VLDTN_DHISTORY = "N AVS REALTIME GET ACCOUNT VERIFICATION DEFAULT HISTORY";
  /**
   * Result codes of getVrfcnStatusData: NO_DATA for an application no-data reply, STATUS_ERROR for
   * a non-application error or an unparsable date, MAINFRAME_ERROR for other application errors.
   */
  final static int NO_DATA = 1;
  final static int STATUS_ERROR = -1;
  final static int SUCCESSFUL = 0;
  final static int MAINFRAME_ERROR = -2;
  final static int SELECTED = 1;
  final static int ALL = 0;
  final static int CANCEL = -1;
  /**
   * Filled from the system date on each initializeScreen call.
   */
  String currACTIONDATE;
  MainFrame parent;
  /**
   * Reference that regainFocus searches for in the grid; set through setInternalRef.
   */
  private String sRef, selBatch;
  String currentDate;
  SBParams sbp;
  SBData result;
  /**
   * Dataset behind grcStatus; every handler reads rows from it, and getVrfcnStatusData replaces
   * its contents on each load.
   */
  SBTableDataSet tdsAcntVrfcn = new SBTableDataSet();
  SBBevelPanel bvpStatus = new SBBevelPanel();
  SBDisplayGrid grcStatus = new SBDisplayGrid();
  Column colBathRef = new Column();
  Column colStatus = new Column();
  Column colAccNumber = new Column();
  Column colAccFound = new Column();
  Column colAccOpen = new Column();
  Column colAccType = new Column();
  Column colAccTypeStatus = new Column();
  Column colBranchNum = new Column();
  Column colIdNumber = new Column();
  Column colIdStatus = new Column();
  Column colInitials = new Column();
  Column colInitlsStatus = new Column();
  Column colFullName = new Column();
  Column colNameStatus = new Column();
  Column colCellPhone = new Column();
  Column colCellphoneStatus = new Column();
  Column colEmail = new Column();
  Column colEmailStatus = new Column();
  Column colAcceptsDr = new Column();
  Column colAcceptsCr = new Column();
  Column colGr3Months = new Column();
  Column colLastY = new Column();
  Column colDateCreated = new Column();
  SBButton btnHelp = new SBButton();
  SBButton btnClose = new SBButton();
  SBAccessButton btnCreate = new SBAccessButton();
  SBButton btnPrintBtn = new SBButton();
  SBAccessButton btnCreateCreditor = new SBAccessButton();
  SBAccessButton btnCreateDebtor = new SBAccessButton();
  SBAccessButton btnCreateAdhocCollection = new SBAccessButton();
  SBAccessButton btnCreateAdhocPayment = new SBAccessButton();
  SBButton btnSearch = new SBButton();
  SBButton btnSelectFromDate = new SBButton();
  SBButton btnSelectToDate = new SBButton();
  SBCheckBox chbSelectAll = new SBCheckBox();

  /**
   * Shared formats for converting the date pickers' long display text into the eight-character
   * year-first form the request expects.
   */
  public static SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  public static SimpleDateFormat PATTERN_LONG_DISPLAY = new SimpleDateFormat("dd MMMMMM yyyy");

  private SBEasyDatePicker txtfromDate = new SBEasyDatePicker();
  private SBEasyDatePicker txftoDate = new SBEasyDatePicker();
  private VerifyAmountField13 txfaccountNumber = new VerifyAmountField13();
  private SBLabel lblfromDate = new SBLabel("From Date:");
  private SBLabel lbltoDate = new SBLabel("To Date:");
  private SBLabel lblaccountNumber = new SBLabel("Account Number:");

  SBLabel lblStatus = new SBLabel();
  SBLabel lblResponse = new SBLabel();

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBXYLayout xYLayout4 = new SBXYLayout();

  private SBGroupBox grbCreate = new SBGroupBox();
  private SBGroupBox grbCreateAdhoc = new SBGroupBox();
  private SBGroupBox grbSearch = new SBGroupBox();
  private SBGroupBox grbBankOuter = new SBGroupBox();


  /**
   * jbInit must succeed before owner is stored; an exception during layout is printed and the
   * panel is left partly built.
   */
  public FTAcntVrfcnRltmStatus(FTAcntVrfcnRltm owner) {
    boolean bWorked = false;
    try {
      if (this.jbInit()) {
        bWorked = true;
      }

      if (bWorked) {
        this.owner = owner;
      }

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  public boolean jbInit() throws Exception {
    parent = MainFrame.getInstance();
    this.setLayout(new BorderLayout());
    // These grid captions are listed in a different order from the dataset's columns; each Column
    // below also sets its own caption.
    grcStatus.setColumnCaptions(new String[] {"Batch Reference Number", "Batch Status", "Account Number",
                                "Account Found", "Account Open", "Account Type", "Account Type Match",
                                "Branch Number", "Identification Number", "ID Status", "Initials",
                                "Initials Status", "Company/Surname",
                                "Company/Surname Status", "Account Accept Debits","Account Accepts Credits","Account Open > 3months","The Last Y","Date Created","Email","Email Status","Cell Phone", "Cell Phone Status"});
    grcStatus.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcStatus.setSelectRow(true);
    grcStatus.setShowPopup(false);
    grcStatus.addMouseListener(new FTAcntVrfcnRltmStatus_grcStatus_mouseAdapter(this));

    grcStatus.setColumnHeaderHeight(20);
    // Turns on row and multi-row selection, so getSelectedRows returns whole DataRows for the
    // create handlers and the click handler can count rows.
    grcStatus.setColumnWidth(50, 250);
   grcStatus.setDataSet(tdsAcntVrfcn);
   grcStatus.setFont(new java.awt.Font("Helvetica", 0, 12));
   grcStatus.setSelectRow(true);
   grcStatus.setEditInPlace(false);
   grcStatus.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
   grcStatus.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
   grcStatus.setMultiSelect(true);

   // Each column's name is the constant that the create handlers and canBeUsedForPayments use to
   // read values from a DataRow. Renaming a constant changes both sides together.
   colBathRef.setDataType(com.borland.dx.dataset.Variant.STRING);
   colBathRef.setColumnName(COLUMN_BATCH_REFERENCE);
   colBathRef.setCaption(COLUMN_BATCH_REFERENCE);
   colBathRef.setWidth(25);
   colBathRef.setAlignment(2);

   colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colStatus.setColumnName(COLUMN_BATCH_STATUS);
   colStatus.setCaption(COLUMN_BATCH_STATUS);
   colStatus.setWidth(25);
   colStatus.setAlignment(2);

   // Account number is stored as a long; the thirteen-zero display mask affects only how it is
   // shown, not the stored value.
   colAccNumber.setDataType(com.borland.dx.dataset.Variant.LONG);
   colAccNumber.setColumnName(COLUMN_ACCOUNT_NUMBER);
   colAccNumber.setCaption(COLUMN_ACCOUNT_NUMBER);
   colAccNumber.setDisplayMask("0000000000000");
   colAccNumber.setWidth(15);
   colAccNumber.setAlignment(2);

   colAccFound.setDataType(com.borland.dx.dataset.Variant.STRING);
   colAccFound.setColumnName(COLUMN_ACCOUNT_FOUND);
   colAccFound.setCaption(COLUMN_ACCOUNT_FOUND);
   colAccFound.setWidth(15);
   colAccFound.setAlignment(2);

   colAccOpen.setDataType(com.borland.dx.dataset.Variant.STRING);
   colAccOpen.setColumnName(COLUMN_ACCOUNT_OPEN);
   colAccOpen.setCaption(COLUMN_ACCOUNT_OPEN);
   colAccOpen.setWidth(15);
   colAccOpen.setAlignment(2);

   colAccType.setDataType(com.borland.dx.dataset.Variant.INT);
   colAccType.setColumnName(COLUMN_ACCOUNT_TYPE);
   colAccType.setCaption(COLUMN_ACCOUNT_TYPE);
   colAccType.setWidth(15);
   colAccType.setAlignment(3);

   colAccTypeStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colAccTypeStatus.setColumnName(COLUMN_ACCOUNT_TYPE_MATCH);
   // The match and status columns all show the short caption "Status" and are identified only by
   // their distinct column names.
   colAccTypeStatus.setCaption(CAPTION_STATUS);
   colAccTypeStatus.setWidth(6);
   colAccTypeStatus.setAlignment(2);

   // Branch number is stored as an int with a six-digit display mask; the create handlers read it
   // with getInt.
   colBranchNum.setDataType(com.borland.dx.dataset.Variant.INT);
   colBranchNum.setColumnName(COLUMN_BRANCH_NUMBER);
   colBranchNum.setCaption(COLUMN_BRANCH_NUMBER);
   colBranchNum.setDisplayMask("000000");
   colBranchNum.setWidth(15);
   colBranchNum.setAlignment(2);

   colIdNumber.setDataType(com.borland.dx.dataset.Variant.STRING);
   colIdNumber.setColumnName(COLUMN_ID_NUMBER);
   colIdNumber.setCaption(COLUMN_ID_NUMBER);
   colIdNumber.setWidth(20);
   colIdNumber.setAlignment(2);

   colIdStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colIdStatus.setColumnName(COLUMN_ID_STATUS);
   colIdStatus.setCaption(CAPTION_STATUS);
   colIdStatus.setWidth(6);
   colIdStatus.setAlignment(2);

   colInitials.setDataType(com.borland.dx.dataset.Variant.STRING);
   colInitials.setColumnName(COLUMN_INITIALS);
   colInitials.setCaption(COLUMN_INITIALS);
   colInitials.setWidth(10);
   colInitials.setAlignment(2);

   colInitlsStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colInitlsStatus.setColumnName(COLUMN_INITIALS_STATUS);
   colInitlsStatus.setCaption(CAPTION_STATUS);
   colInitlsStatus.setWidth(6);
   colInitlsStatus.setAlignment(2);

   colFullName.setDataType(com.borland.dx.dataset.Variant.STRING);
   colFullName.setColumnName(COLUMN_FULL_NAME);
   colFullName.setCaption(COLUMN_FULL_NAME);
   colFullName.setWidth(60);
   colFullName.setAlignment(2);

   colNameStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colNameStatus.setColumnName(COLUMN_FULL_NAME_STATUS);
   colNameStatus.setCaption(CAPTION_STATUS);
   colNameStatus.setWidth(6);
   colNameStatus.setAlignment(2);
   
   colCellPhone.setDataType(com.borland.dx.dataset.Variant.STRING);
   colCellPhone.setColumnName(COLUMN_CELLPHONE);
   colCellPhone.setCaption(COLUMN_CELLPHONE);
   colCellPhone.setWidth(20);
   colCellPhone.setAlignment(2);
   
   colCellphoneStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colCellphoneStatus.setColumnName(COLUMN_CELLPHONE_STATUS);
   colCellphoneStatus.setCaption(CAPTION_STATUS);
   colCellphoneStatus.setWidth(6);
   colCellphoneStatus.setAlignment(2);
   
   colEmail.setDataType(com.borland.dx.dataset.Variant.STRING);
   colEmail.setColumnName(COLUMN_EMAIL);
   colEmail.setCaption(COLUMN_EMAIL);
   colEmail.setWidth(100);
   colEmail.setAlignment(2);
   
   colEmailStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
   colEmailStatus.setColumnName(COLUMN_EMAIL_STATUS);
   colEmailStatus.setCaption(CAPTION_STATUS);
   colEmailStatus.setWidth(6);
   colEmailStatus.setAlignment(2);
   
   colAcceptsDr.setDataType(com.borland.dx.dataset.Variant.STRING);
   colAcceptsDr.setColumnName(COLUMN_ACCOUNT_ACCEPTS_DEBITS);
   colAcceptsDr.setCaption(CAPTION_ACCEPT_DEBIT);
   colAcceptsDr.setWidth(10);
   colAcceptsDr.setAlignment(2);
   
   colAcceptsCr.setDataType(com.borland.dx.dataset.Variant.STRING);
   colAcceptsCr.setColumnName(COLUMN_ACCOUNT_ACCEPTS_CREDITS);
   colAcceptsCr.setCaption(CAPTION_ACCEPT_CREDIT);
   colAcceptsCr.setWidth(10);
   colAcceptsCr.setAlignment(2);
   
   colGr3Months.setDataType(com.borland.dx.dataset.Variant.STRING);
   colGr3Months.setColumnName(COLUMN_ACCOUNT_OPEN_MORE_THAN_X_MONTHS);
   colGr3Months.setCaption(CAPTION_OPEN_MORE_THAN_X_MONTHS);
   colGr3Months.setWidth(10);
   colGr3Months.setAlignment(2);
  
  
   colLastY.setDataType(com.borland.dx.dataset.Variant.STRING);
   colLastY.setColumnName(COLUMN_THE_LAST_Y);
   colLastY.setCaption("The Last Y");
   colLastY.setWidth(10);
   // Kept in the dataset but hidden from the grid.
   colLastY.setHidden(true);

   colDateCreated.setDataType(com.borland.dx.dataset.Variant.STRING);
   colDateCreated.setColumnName(COLUMN_DATE_CREATED);
   colDateCreated.setCaption(COLUMN_DATE_CREATED);
   colDateCreated.setWidth(10);
   colDateCreated.setAlignment(2);
   

   // Rows are kept sorted by batch reference number, so the row order is not the order returned by
   // the service.
   tdsAcntVrfcn.setSort(new SortDescriptor(new String[] {COLUMN_BATCH_REFERENCE}, false, true));
   
   // This array's order fixes the column indexes used by AcntVrfcnPrint and
   // btnPrint_actionPerformed: 0 is Batch Reference Number, 12 is Company/Surname, 14 to 16 are
   // Accept Dr, Accept Cr and Older 3 months, and 18 is Date Created. Inserting or moving a column
   // shifts all of those indexes.
   tdsAcntVrfcn.setColumns(new Column[] {colBathRef, colStatus, colAccNumber, colAccFound, colAccOpen, colAccType, colAccTypeStatus,
       colBranchNum, colIdNumber, colIdStatus,colInitials, colInitlsStatus,
       colFullName, colNameStatus,colAcceptsDr, colAcceptsCr,colGr3Months, colLastY,colDateCreated,colEmail, colEmailStatus, colCellPhone, colCellphoneStatus });
   
    grbSearch.setLayout(xYLayout3);
    grbSearch.setLabel("Search");
    // Absolute positions inside the search box: the dates sit on the left at y 5 and 30, and the
    // account number and Search button sit at x 380.
    grbSearch.add(lblfromDate, new SBXYConstraints(3, 5, 180, 20));
    grbSearch.add(btnSelectFromDate, new SBXYConstraints(100, 5, 60, 20));
    grbSearch.add(txtfromDate, new SBXYConstraints(164, 5, 160, 20));
    grbSearch.add(lbltoDate, new SBXYConstraints(3, 30, 180, 20));
    grbSearch.add(btnSelectToDate, new SBXYConstraints(100, 30, 60, 20));
    grbSearch.add(txftoDate, new SBXYConstraints(164, 30, 160, 20));
    grbSearch.add(lblaccountNumber, new SBXYConstraints(380, 5, 180, 20));
    grbSearch.add(txfaccountNumber, new SBXYConstraints(490, 5, 250, 20));
    grbSearch.add(btnSearch, new SBXYConstraints(380, 30, 86, 20));

    grbSearch.setPreferredSize(new Dimension(769, 90));
    // At most 24 characters, which matches the 24-character ACCOUNT-NUMBER field built in
    // getVrfcnStatusData. Negatives and decimals are refused.
    txfaccountNumber.setMaxLength(24);
    txfaccountNumber.setAllowNegative(false);
    txfaccountNumber.setDecimalPlaces(0);

    grbCreate.setLayout(xYLayout1);
    grbCreate.setLabel("Create");
    grbCreate.add(btnCreateCreditor, new SBXYConstraints(5, 1, 80, 20));
    grbCreate.add(btnCreateDebtor, new SBXYConstraints(95, 1, 80, 20));

    // Both create boxes share xYLayout1.
    grbCreateAdhoc.setLayout(xYLayout1);
    grbCreateAdhoc.setLabel("Create Adhoc");
    grbCreateAdhoc.add(btnCreateAdhocCollection, new SBXYConstraints(5, 1, 80, 20));
    grbCreateAdhoc.add(btnCreateAdhocPayment, new SBXYConstraints(95, 1, 80, 20));

    lblStatus.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblStatus.setText("Account Verification History Display");
    lblResponse.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblResponse.setText("Immediate Response");
    btnPrintBtn.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnPrintBtn.setText("Print");
    btnPrintBtn.setEnabled(true);
    btnPrintBtn.addActionListener(new FTAcntVrfcnRltmStatus_btnPrint_actionAdapter(this));

    // Search buttons
    btnSearch.setText("Search");
    btnSearch.addActionListener(new FTAcntVrfcnRltmStatus_btnSearch_actionAdapter(this));

    btnSelectFromDate.setText("Select...");
    btnSelectFromDate.addActionListener(new FTAcntVrfcnRltmStatus_btnSelectFromDate_actionAdapter(this));

    btnSelectToDate.setText("Select...");
    btnSelectToDate.addActionListener(new FTAcntVrfcnRltmStatus_btnSelectToDate_actionAdapter(this));


      btnClose.setFont(new java.awt.Font("Helvetica", 1, 12));
      btnClose.setText("Close");
      btnClose.addActionListener(new FTAcntVrfcnRltmStatus_btnClose_actionAdapter(this));
      
    btnCreate.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnCreate.setText("Create");
    // Each action button gets its own AccessToken key string; the other four are set after their
    // listeners.
    btnCreate.setAccessToken(new AccessToken("FUNTACNTVLDTADD"));
    btnCreate.addActionListener(new FTAcntVrfcnRltmStatus_btnCreate_actionAdapter(this));

    btnHelp.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTAcntVrfcnStatus_btnHelp_actionAdapter(this));

    btnCreateAdhocCollection.setLabel("Collection");
    btnCreateAdhocCollection.addActionListener(new FTAcntVrfcnRltmStatus_CreateAdhocCollection_actionAdapter(this));

    btnCreateAdhocPayment.setLabel("Payment");
    btnCreateAdhocPayment.addActionListener(new FTAcntVrfcnRltmStatus_btnCreateAdhocPayment_actionAdapter(this));

    btnCreateCreditor.setLabel("Creditor");
    btnCreateCreditor.addActionListener(new FTAcntVrfcnRltmStatus_btnCreateCreditor_actionAdapter(this));

    btnCreateDebtor.setLabel("Debtor");
    btnCreateDebtor.addActionListener(new FTAcntVrfcnRltmStatus_btnCreateDebtor_actionAdapter(this));
    btnCreateDebtor.setAccessToken(new AccessToken("FUNTCTDTDEBM    "));
    btnCreateCreditor.setAccessToken(new AccessToken("FUNTCTDTCREM    "));
    btnCreateAdhocPayment.setAccessToken(new AccessToken("FUNTPMTS        "));
    btnCreateAdhocCollection.setAccessToken(new AccessToken("FUNTCOLLCOLL    "));
    
    // Tool tips for the date selection buttons
    btnSelectFromDate.setToolTipText(txtfromDate.getToolTipText());
    btnSelectToDate.setToolTipText(txftoDate.getToolTipText());

    chbSelectAll.setText("Select All");
    chbSelectAll.setFont(new java.awt.Font("Helvetica", 1, 12));
    chbSelectAll.addItemListener(new FTAcntVrfcnRltmStatus_chbSelectAll_itemAdapter(this));

    JPanel pnlRow1 = new JPanel();
    pnlRow1.setLayout(new BoxLayout(pnlRow1, BoxLayout.Y_AXIS));

    JPanel pnlRow2 = new JPanel();
    pnlRow2.add(lblStatus);
    pnlRow1.add(pnlRow2);
    
    JPanel pnlRow3 = new JPanel();
    pnlRow3.add(lblResponse);
    pnlRow1.add(pnlRow3);
    
    pnlRow1.add(grbSearch);

    pnlRow1.setBorder(BorderFactory.createEmptyBorder(0, 5, 10, 2));

    // The title labels and search box go in the NORTH area, the grid fills the CENTER, and the
    // action row goes in the SOUTH area.
    this.add(pnlRow1, java.awt.BorderLayout.NORTH);

    this.add(grcStatus, java.awt.BorderLayout.CENTER);
    
    JPanel pnlSouth = new JPanel();

    pnlSouth.setLayout(new BoxLayout(pnlSouth, BoxLayout.LINE_AXIS));
    pnlSouth.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
    pnlSouth.add(chbSelectAll);
    pnlSouth.add(Box.createHorizontalGlue());
    pnlSouth.add(grbCreate);
    grbCreate.setPreferredSize(new Dimension(190, 50));
    grbCreate.setMaximumSize(new Dimension(190, 50));
    pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlSouth.add(grbCreateAdhoc);
    grbCreateAdhoc.setPreferredSize(new Dimension(190, 50));
    grbCreateAdhoc.setMaximumSize(new Dimension(190, 50));
    pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlSouth.add(btnPrintBtn);
    pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlSouth.add(btnCreate);
    pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlSouth.add(btnClose);
    pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlSouth.add(btnHelp);
    this.add(pnlSouth, java.awt.BorderLayout.SOUTH);
    // This runs after every component has been added, because it walks only the children present
    // at the time of the call.
    this.setAllComponentsToWhiteBg(this);

    try {
      // Opening the dataset after setColumns makes the column structure usable. A failure returns
      // false, and the constructor then leaves owner unset.
      tdsAcntVrfcn.open();
      return true;
    }
    catch (DataSetException aEx) {
      aEx.printStackTrace();
      return false;
    }
  }
  
  /**
   * Recurses into each child container before checking the child itself, so nested panels and
   * group boxes at any depth are whitened. Only JPanels, group boxes, radio buttons and check
   * boxes change colour; other components keep their background.
   */
  public void setAllComponentsToWhiteBg(Container container){
    for(Component component : container.getComponents()){
      if(component instanceof Container){
        setAllComponentsToWhiteBg((Container) component);
      }
      if( (component instanceof JPanel) || 
          (component instanceof SBGroupBox) ||
          (component instanceof SBRadioButton) || 
          (component instanceof SBCheckBox)){                                      
        component.setBackground(Color.white);
      }                                    
    }   
  }

  /**
   * A search runs only after validateSearchFields accepts all three fields.
   */
  void btnSearch_actionPerformed(ActionEvent e){
    if(validateSearchFields()){
      getVrfcnListData(true, false);
    }    
  }

  /**
   * Maps the load result onto the print button. SUCCESSFUL leaves the counter at 0, and NO_DATA
   * raises it to 1, which disables printing. STATUS_ERROR (-1) and MAINFRAME_ERROR (-2) leave it
   * at 0, so the button state is unchanged. The local bRefresh is always true here, which means
   * every load replaces the grid rows; it hides the field of the same name.
   */
  private void getVrfcnListData(boolean bSearch, boolean print){
    int iStatus;
    boolean bRefresh = true;
    int disableAllButton = 0;
    iStatus = getVrfcnStatusData(bRefresh, bSearch, print);
    if (iStatus != STATUS_ERROR) {
      if (iStatus == SUCCESSFUL) {
        disableAllButton = 0;
      }
      if (iStatus == NO_DATA) {
        disableAllButton++;
      }
    }
    if (disableAllButton == 1) {
      disableButtonsOnNoData();      
    }
  }

  /**
   * Parses the text with the from pattern and re-formats it with the to pattern; text that does
   * not match the from pattern throws ParseException to the caller.
   */
  public static String formatDate(String dateTobeFormatted, SimpleDateFormat from, SimpleDateFormat to) throws ParseException{
    return to.format(from.parse(dateTobeFormatted));
  }

  /**
   * An empty date field stays eight spaces, "no date"; entered text must parse.
   */
  private static String dateOrBlank(String text) throws ParseException {
    return text.trim().equals("") ? "        "
        : formatDate(text, PATTERN_LONG_DISPLAY, PATTERN_YEAR_FIRST);
  }

  /**
   * Builds one request from the screen fields, sends it, and loads the reply into tdsAcntVrfcn.
   * With neither bSearch nor print set, the dates stay eight spaces and the account number stays
   * empty, so the default-history message is sent. The batch reference is always empty and the EOF
   * flag is always "N". The status bar shows "End of Data" after a successful load.
   */
  private int getVrfcnStatusData(boolean bRefresh, boolean bSearch, boolean print) {
    int iStatus = SUCCESSFUL;
    Session.showStatusMsg(" Processing request....");
    String sCompleteNo = "N";
    String sBatchRef = "";
    String sStatus = "End of Data";
    String sFromDate = "        ";
    String sToDate = "        ";
    String sAccountNo = "";
    
    if (bSearch) {
      try {
        // An empty date is sent as no date; entered date text that cannot be parsed is reported
        // and no request is sent.
        sFromDate = dateOrBlank(txtfromDate.getText());
        sToDate = dateOrBlank(txftoDate.getText());
      } catch (ParseException e) {
        e.printStackTrace();
        MessageBox.error(this, "The From Date or To Date is not a valid date.");
        Session.showStatusMsg("");
        return STATUS_ERROR;
      }            
      sAccountNo = txfaccountNumber.getText();
    }  

    // Printing rereads the same fields but is not gated by validateSearchFields, so blank fields
    // fall back to the default history request.
    if (print)  {
      try {
        sFromDate = dateOrBlank(txtfromDate.getText());
        sToDate = dateOrBlank(txftoDate.getText());
      } catch (ParseException e) {
        e.printStackTrace();
        MessageBox.error(this, "The From Date or To Date is not a valid date.");
        Session.showStatusMsg("");
        return STATUS_ERROR;
      }            
      sAccountNo = txfaccountNumber.getText();
    
    }
    
    try {
      SBParams parms = new SBParams();
        
      // Without search criteria the default history is requested
      if (sFromDate.equals("        ") && sToDate.equals("        ") && sAccountNo.equals("")){
        parms.setMessageId(MSG_ACNT_VLDTN_DHISTORY);
      } else {
        parms.setMessageId(MSG_ACNT_VLDTN);
      }
        
      // Every value is padded or cut to a fixed width by SBUtils.formatString: 5 for user and
      // operator, 3 for channel, 24 for the account number, 10 for the reference, 8 for each date
      // and 1 for EOF.
      parms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      parms.addParam("CHANNEL", SBUtils.formatString("BFE", 1, 3));
      parms.addParam("ACCOUNT-NUMBER", SBUtils.formatString(sAccountNo, 1, 24));
      parms.addParam("REFERENCE-NO", SBUtils.formatString(sBatchRef, 1, 10));
      parms.addParam("FROM-DATE", SBUtils.formatString(sFromDate, 1, 8));
      parms.addParam("TO-DATE", SBUtils.formatString(sToDate, 1, 8));
      parms.addParam("EOF", SBUtils.formatString(sCompleteNo, 0, 1));
      
      // Service errors come back inside SBData and are checked through hasError, not thrown.
      // Exceptions thrown by the call itself pass through after the finally block updates the
      // status bar.
      SBData data = BebSession.getSBOrbClient(parms).getData(parms);

      if (!data.hasError()) {
        try {
          // The dataset is opened before loading so setSBData works even if an earlier open
          // failed. A load failure is shown but still returns SUCCESSFUL.
          tdsAcntVrfcn.open();
          tdsAcntVrfcn.setSBData(data, bRefresh);
        }
        catch (DataSetException aEx) {
          SBException.showError(aEx);
        }

      }
      else {

        String sError = data.getError();
        if (SBException.isAppMsg(sError)) {
          if (SBException.isAppNoDataMsg(sError)) {
            iStatus = NO_DATA;
            noData = 1;
            sStatus = "No Data Available";
            MessageBox.information(this, sStatus);
            // The no-data reply is also loaded with refresh on, which clears the rows left from
            // the previous search.
            tdsAcntVrfcn.setSBData(data, true);

          }
          else {
            iStatus = MAINFRAME_ERROR;
            // Removes the first seven characters, the length of "@MF GEN", so only the mainframe's
            // text is shown and put on the status bar.
            sError = sError.substring("@MF GEN".length());
            sStatus = sError;
            SBException.showError(sError);
          }
        }
        else {
          // A non-application error leaves sStatus at "End of Data", so that text still appears on
          // the status bar.
          iStatus = STATUS_ERROR;
          SBException.showError(sError);
        }
      }
    }
    finally {
      // Runs on every path after the request is built, including exceptions, so the "Processing
      // request...." text is always replaced.
      Session.showStatusMsg(sStatus);
    }

    return iStatus;
  }
  
  /**
   * Requires the from date, to date and account number in that order, focusing the first empty
   * field. The to date must then be strictly later: equal dates fail because Date.after returns
   * false for the same instant.
   */
  private boolean validateSearchFields(){
    if(txtfromDate.getText().toString().trim().equals("")){
      MessageBox.error(this, "The From Date is required.");
      txtfromDate.requestFocus();
      return false;
    }else if(txftoDate.getText().toString().trim().equals("")){                 
      MessageBox.error(this, "The To Date is required.");
      txftoDate.requestFocus();
      return false;
    }else if(txfaccountNumber.getText().toString().trim().equals("")){                 
      MessageBox.error(this, "The Account number is required.");
      txfaccountNumber.requestFocus();
      return false;
    }else{
      Date fromDate = txtfromDate.getDate();                 
      Date toDate = txftoDate.getDate();                 
      if(!toDate.after(fromDate)){            
        MessageBox.error(
            this,
            "The specified To Date cannot be prior to or on From date.");
        
        txftoDate.requestFocus();
        return false;
      }
    }
    return true;
  }


  // This method will return the unique data row for the selected record on the
  // grid
  private DataRow getSelectedRow() {
    int iRow;
    DataRow drResult = null;
    // Expects at least one selected cell. It divides the selection count by the grid's column
    // count and copies the row of the first selection entry into a new DataRow bound to
    // tdsAcntVrfcn. A failed copy is printed and the empty DataRow is still returned.
    int iColumn = grcStatus.getColumnCount();
    int iNumberOfSelectedRows =
        grcStatus.getSelection().getCount() / iColumn;
    iRow = grcStatus.getSelection().getAll()[0].row;

    try {

      drResult = new DataRow(tdsAcntVrfcn);
      tdsAcntVrfcn.getDataRow(iRow, drResult);

    }
    catch (DataSetException aEx) {
      System.out.println(aEx);
    }
    return drResult;
  }

  public void btnCreate_actionPerformed(ActionEvent e) {
    // Passes 1 to the owner before asking it to show the create screen.
    owner.setOptionSelected(1);
    owner.showFTAcntVrfcnRltmCreate();
  }

  public void btnHelp_actionPerformed(ActionEvent e) {
    // The help page path is joined with the host's file separator.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "Account Verification History Display3.htm");
  }

  void btnClose_actionPerformed(ActionEvent e) {
    owner.showFTAcntVrfcnRltmSelection();
  }

  void disableButtonsOnNoData() {
    btnPrintBtn.setEnabled(false);
  }

  void disableAllButtons() {
  }

  /**
   * A single-row selection enables printing; selecting two or more rows, for example three rows
   * with Ctrl-click, disables it.
   */
  void grcStatus_mouseClicked(MouseEvent e) {
    if (grcStatus.getSelectedRows().size() < 2) {
      btnPrintBtn.setEnabled(true);
    }
    else {
      btnPrintBtn.setEnabled(false);
    }
  }
  
  public void buttonRoutine() {
  }

  void enableAllButtons() {
    btnPrintBtn.setEnabled(true);     
  }

  /**
   * Reads the named column at the dataset's current row and returns its text. An unknown name
   * prints a message and returns the text of an empty Variant, as does a DataSetException.
   */
  public String getDataColumn(String sColumn) {
    Variant vResult = new Variant();
    try {
      int iColumn = tdsAcntVrfcn.indexOfColumn(sColumn);
      if (iColumn == -1) {
        System.err.println("Column " + sColumn + " not found");
      }
      else {
        tdsAcntVrfcn.getVariant(iColumn, tdsAcntVrfcn.getRow(), vResult);
      }
    }
    catch (DataSetException e) {
      System.err.println(e);
    }
    return (vResult.toString());
  }

  /**
   * Reloads the data from the current field values, prints, and then puts back the screen captions
   * that AcntVrfcnPrint replaced with two-line HTML captions. Columns 6, 8 to 11, 13 and 17 are
   * not touched by either step.
   */
  void btnPrint_actionPerformed(ActionEvent e) {
    int countPrintLines = 1;
    cVas = new PrintCanvas[countPrintLines][];

    Vector v = new Vector();
    getVrfcnListData(false, true);
    
    AcntVrfcnPrint();
    
    // Restore the screen captions after printing
    tdsAcntVrfcn.getColumn(0).setCaption(COLUMN_BATCH_REFERENCE);
    tdsAcntVrfcn.getColumn(1).setCaption(COLUMN_BATCH_STATUS);
    tdsAcntVrfcn.getColumn(2).setCaption(COLUMN_ACCOUNT_NUMBER);
    tdsAcntVrfcn.getColumn(3).setCaption(COLUMN_ACCOUNT_FOUND);
    tdsAcntVrfcn.getColumn(4).setCaption(COLUMN_ACCOUNT_OPEN);
    tdsAcntVrfcn.getColumn(5).setCaption(COLUMN_ACCOUNT_TYPE);
    tdsAcntVrfcn.getColumn(7).setCaption(COLUMN_BRANCH_NUMBER);
    tdsAcntVrfcn.getColumn(12).setCaption("Company/Surname");
    tdsAcntVrfcn.getColumn(14).setCaption(CAPTION_ACCEPT_DEBIT);
    tdsAcntVrfcn.getColumn(15).setCaption(CAPTION_ACCEPT_CREDIT);
    tdsAcntVrfcn.getColumn(16).setCaption(CAPTION_OPEN_MORE_THAN_X_MONTHS);
    tdsAcntVrfcn.getColumn(18).setCaption(COLUMN_DATE_CREATED);
  }

  /**
   * Builds an HTML report in orientation 0: a header group with the customer number, user id and
   * user name, a ruled line, the grid, and an end marker. The print captions use <br> to break
   * headers onto two lines.
   */
  void AcntVrfcnPrint() {
    HtmlPrintParams p = new HtmlPrintParams();
    p.setOrientation(0);
    p.setTITLE("ACCOUNT VERIFICATION IMMEDIATE PRINT REPORT");
    p.startGroup();
    p.addParam("Customer no :", SBUser.getCustomerID());
    p.addParam("User ID :", SBUser.getUser());
    p.addParam("User Name :", SBUser.getUserName());
    p.addParam("", "");
    p.newLine();
    p.endGroup();
    p.newLine();
    p.addBlankLine(1);
    p.drawLine();
    p.addBlankLine(1);
    // Two-line captions for the printed report
    tdsAcntVrfcn.getColumn(0).setCaption("Batch Reference<br>Number");
    tdsAcntVrfcn.getColumn(1).setCaption("Batch<br>Status");
    tdsAcntVrfcn.getColumn(2).setCaption("Account<br>Number");
    tdsAcntVrfcn.getColumn(3).setCaption("Account<br>Found");
    tdsAcntVrfcn.getColumn(4).setCaption("Account<br>Open");
    tdsAcntVrfcn.getColumn(5).setCaption("Account<br>Type");
    tdsAcntVrfcn.getColumn(7).setCaption("Branch<br>Number");
    tdsAcntVrfcn.getColumn(12).setCaption("Company/<br>Surname");
    tdsAcntVrfcn.getColumn(14).setCaption("Accept<br>Dr");
    tdsAcntVrfcn.getColumn(15).setCaption("Accept<br>Cr");
    tdsAcntVrfcn.getColumn(16).setCaption("Older<br>3 months");
    tdsAcntVrfcn.getColumn(18).setCaption("Date<br>Created");
    GridInfo gi = new GridInfo(grcStatus);
    // Grid column indexes 0 to 17 are printed. In the dataset order set in jbInit these run from
    // Batch Reference Number to the hidden The Last Y column, so Date Created, Email and the cell
    // phone columns are left out even though column 18 gets a print caption.
    gi.printColumns(new Integer[] {
        new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
        new Integer(5), new Integer(6), new Integer(7),
        new Integer(8), new Integer(9), new Integer(10), new Integer(11), new Integer(12), new Integer(13),
         new Integer(14),new Integer(15), new Integer(16), new Integer(17)
        });
    p.addGRID(gi);
    p.addBlankLine(1);
    p.setTEXT("** END OF REPORT **", 1);
    // The finished report parameters are handed to DcmPrint together with this panel.
    new DcmPrint(this, p);
  }


  /**
   * Called when the panel is shown. It reloads the data if bRefresh is set, then disables printing
   * on an empty grid. Otherwise, unless the last load reported no data, it returns to sRef or to
   * the first row. A sRef of ten zeros counts as no reference.
   */
  public void initializeScreen() {

    try {
      currACTIONDATE = SBSystemDateTime.getSystemsDate();
      if (bRefresh) {
        getVrfcnListData(false, false);			
      }
      if (grcStatus.getRowCount() == 0) {
        disableButtonsOnNoData();
      }
      else if (noData == 0) {
        if (sRef != null && !sRef.equals("0000000000")) {
          // bRefresh is cleared before regainFocus so the data loaded just above is not fetched a
          // second time.
          bRefresh = false;
          regainFocus(sRef);
        }
        else {
          tdsAcntVrfcn.first();
        }
        buttonRoutine();
      }

      // The no-data flag lasts for one initializeScreen call only.
      noData = 0;
    }
    catch (MainframeConnectionException aEx) {
      SBException.showError(aEx);
    }
    catch (DataSetException aEx) {
      SBException.showError(aEx);
    }
  }

  /**
   * A null source or result is ignored, and a result that is not an Integer throws
   * ClassCastException. Result 0 marks the data for reload and returns the cursor to sRef; result
   * 1 only prints a message; any other value does nothing.
   */
  public void processResult(Object source, Object result) {
    if (null == source || null == result) {
      return;
    }

    int result2 = ((Integer) result).intValue();

    switch (result2) {
      case 0:
        // Because bRefresh stays true after this, later calls to regainFocus or initializeScreen
        // also reload until setRefresh or initializeScreen clears it.
        bRefresh = true;
        // Returns to the reference stored through setInternalRef.
        regainFocus(sRef);
        buttonRoutine();
        break;
      case 1:
        System.out.println("Cancelled");
    }
  }

  void setRefresh(boolean bRefresh) {
    this.bRefresh = bRefresh;
  }

  void setInternalRef(String sRef) {
    this.sRef = sRef;
  }

  /**
   * Checking the box selects every row and enables printing. Unchecking clears the selection but
   * leaves the print button as it was.
   */
  void chbSelectAll_itemStateChanged(ItemEvent e) {
    if (chbSelectAll.isSelected()) {
      grcStatus.selectAll();
      btnPrintBtn.setEnabled(true);
    }
    else {
      grcStatus.deselectAll();
    }
  }

  /**
   * Optionally reloads, then asks TDSLocator for the grid row matching sInternRef, passing 1 as
   * the column argument. A null result places the cursor on the first row.
   */
  protected void regainFocus(String sInternRef) {

    try {
      if (bRefresh) {
        getVrfcnListData(false, false);        
      }

      Integer[] iLocation =
          new TDSLocator().getLocation(grcStatus, 1, sInternRef,
          false);

      if (iLocation != null) {
        // Only the first element of the returned location is used as the dataset row number.
        tdsAcntVrfcn.goToRow(iLocation[0]);
      }
      else {
        tdsAcntVrfcn.first();
      }

      buttonRoutine();
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }
  
  void btnSelectFromDate_actionPerformed(ActionEvent e){
    this.txtfromDate.showCalender();    
  }

  void btnSelectToDate_actionPerformed(ActionEvent e){
    this.txftoDate.showCalender();        
  }

  /**
   * Builds one four-string entry per selected row: initials, company or surname, account number
   * and branch number. Only rows that pass canBeUsedForPayments are kept; if none pass, a message
   * is shown and no screen opens. Any exception, such as a null numeric value, is printed and the
   * screen does not open.
   */
  void btnCreateAdhocPayment_actionPerformed(ActionEvent e) {
    try {
      Vector selectedRows = grcStatus.getSelectedRows();
      int rowCount = selectedRows.size();
      Vector vect = new Vector();
      for (int i = 0; i < rowCount; i++) {
        DataRow dr = (DataRow) selectedRows.elementAt(i);
        String[] strParams = new String[4];
        strParams[0] = dr.getString(COLUMN_INITIALS);
        strParams[1] = dr.getString(COLUMN_FULL_NAME);
        // String.valueOf gives the plain digits, so an account stored as 4012 becomes "4012", not
        // the thirteen-digit masked form shown in the grid.
        String strAccNo = String.valueOf(dr.getLong(COLUMN_ACCOUNT_NUMBER));
        strParams[2] = strAccNo;
        // The fourth element is the branch number as plain digits; for example 51 becomes "51",
        // not the masked "000051".
        String strAccType =
            String.valueOf(dr.getInt(COLUMN_BRANCH_NUMBER));
        strParams[3] = strAccType;
        if (canBeUsedForPayments(dr)) {
          vect.add(strParams);
        }
      }
      if (vect.size() > 0) {
        // The new payments panel receives the vector of entries and is added to the main frame
        // under this title.
        parent.addSBPanel(new FTPayments(vect), "Payments - All Payments");
      }
      else {
        MessageBox.information(this, ERROR_MESSAGE_NO_VALID_RECORDS_SELECTED);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same row filtering and entry layout as the payment handler; the accepted entries open the
   * creditor details panel.
   */
  void btnCreateCreditor_actionPerformed(ActionEvent e) {
    try {
      Vector selectedRows = grcStatus.getSelectedRows();
      int rowCount = selectedRows.size();
      Vector vect = new Vector();
      for (int i = 0; i < rowCount; i++) {
        DataRow dr = (DataRow) selectedRows.elementAt(i);
        String[] strParams = new String[4];
        strParams[0] = dr.getString(COLUMN_INITIALS);
        strParams[1] = dr.getString(COLUMN_FULL_NAME);
        String strAccNo = String.valueOf(dr.getLong(COLUMN_ACCOUNT_NUMBER));
        strParams[2] = strAccNo;
        String strAccType =
            String.valueOf(dr.getInt(COLUMN_BRANCH_NUMBER));
        strParams[3] = strAccType;
        if (canBeUsedForPayments(dr)) {
          vect.add(strParams);
        }
      }
      if (vect.size() > 0) {
        parent.addSBPanel(new FTCreditors(vect), "Creditor Details");
      }
      else {
        MessageBox.information(this, ERROR_MESSAGE_NO_VALID_RECORDS_SELECTED);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same row filtering and entry layout as the payment handler; the accepted entries open the
   * collections panel.
   */
  void CreateAdhocCollection_actionPerformed(ActionEvent e) {
    try {
      Vector selectedRows = grcStatus.getSelectedRows();
      int rowCount = selectedRows.size();
      Vector vect = new Vector();
      for (int i = 0; i < rowCount; i++) {
        DataRow dr = (DataRow) selectedRows.elementAt(i);
        String[] strParams = new String[4];
        strParams[0] = dr.getString(COLUMN_INITIALS);
        strParams[1] = dr.getString(COLUMN_FULL_NAME);
        String strAccNo = String.valueOf(dr.getLong(COLUMN_ACCOUNT_NUMBER));
        strParams[2] = strAccNo;
        String strAccType =
            String.valueOf(dr.getInt(COLUMN_BRANCH_NUMBER));
        strParams[3] = strAccType;
        if (canBeUsedForPayments(dr)) {
          vect.add(strParams);
        }
      }
      if (vect.size() > 0) {
        parent.addSBPanel(new FTCollections(vect), "Collections");
      }
      else {
        MessageBox.information(this, ERROR_MESSAGE_NO_VALID_RECORDS_SELECTED);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same row filtering and entry layout as the payment handler; the accepted entries open the
   * debtor details panel.
   */
  void btnCreateDebtor_actionPerformed(ActionEvent e) {
    try {
      Vector selectedRows = grcStatus.getSelectedRows();
      int rowCount = selectedRows.size();
      Vector vect = new Vector();
      for (int i = 0; i < rowCount; i++) {
        DataRow dr = (DataRow) selectedRows.elementAt(i);
        String[] strParams = new String[4];
        strParams[0] = dr.getString(COLUMN_INITIALS);
        strParams[1] = dr.getString(COLUMN_FULL_NAME);
        String strAccNo = String.valueOf(dr.getLong(COLUMN_ACCOUNT_NUMBER));
        strParams[2] = strAccNo;
        String strAccType =
            String.valueOf(dr.getInt(COLUMN_BRANCH_NUMBER));
        strParams[3] = strAccType;
        if (canBeUsedForPayments(dr)) {
          vect.add(strParams);
        }
      }
      if (vect.size() > 0) {
        parent.addSBPanel(new FTDebtors(vect), "Debtor Details");
      }
      else {
        MessageBox.information(this, ERROR_MESSAGE_NO_VALID_RECORDS_SELECTED);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * A row qualifies only when ID status, account found and account open all equal "Y", ignoring
   * case, so "y" also counts. A null value fails the test, because equalsIgnoreCase returns false
   * for null. A read error is printed and the row is rejected.
   */
  private boolean canBeUsedForPayments(DataRow dr) {
    boolean flag = false;

    try {
      String idStatus = dr.getString(COLUMN_ID_STATUS);
      String acFound = dr.getString(COLUMN_ACCOUNT_FOUND);
      String acOpen = dr.getString(COLUMN_ACCOUNT_OPEN);

      if (Y.equalsIgnoreCase(idStatus) && Y.equalsIgnoreCase(acFound) && Y.equalsIgnoreCase(acOpen)) {
        flag = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return flag;
  }
}

/**
 * Forwards Creditor button clicks to the panel's handler; each adapter class below does the same
 * for its own control, holding the panel it was constructed with.
 */
class FTAcntVrfcnRltmStatus_btnCreateCreditor_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnCreateCreditor_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCreateCreditor_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_btnCreateDebtor_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnCreateDebtor_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCreateDebtor_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_CreateAdhocCollection_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_CreateAdhocCollection_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.CreateAdhocCollection_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_btnCreateAdhocPayment_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnCreateAdhocPayment_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCreateAdhocPayment_actionPerformed(e);
  }
}


class FTAcntVrfcnRltmStatus_btnSearch_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnSearch_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_btnSelectFromDate_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnSelectFromDate_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectFromDate_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_btnSelectToDate_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnSelectToDate_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectToDate_actionPerformed(e);
  }


}

/**
 * Item events fire on both checking and unchecking; the handler reads the box's current state
 * itself.
 */
class FTAcntVrfcnRltmStatus_chbSelectAll_itemAdapter
    implements java.awt.event.ItemListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_chbSelectAll_itemAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbSelectAll_itemStateChanged(e);
  }
}

class FTAcntVrfcnRltmStatus_btnCreate_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnCreate_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCreate_actionPerformed(e);
  }
}


class FTAcntVrfcnStatus_btnHelp_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnStatus_btnHelp_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_btnClose_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnClose_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnClose_actionPerformed(e);
  }
}

class FTAcntVrfcnRltmStatus_btnPrint_actionAdapter
    implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_btnPrint_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}

/**
 * Only mouse clicks on the grid are forwarded, so the print button state is updated after each
 * click-based selection change.
 */
class FTAcntVrfcnRltmStatus_grcStatus_mouseAdapter
    extends java.awt.event.MouseAdapter {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_grcStatus_mouseAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.grcStatus_mouseClicked(e);
  }
}
