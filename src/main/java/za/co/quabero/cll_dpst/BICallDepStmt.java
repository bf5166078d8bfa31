/*
 * Shows a two-card screen for call deposit statements. The first card lists the user's accounts
 * loaded from the host, with a choice of provisional statement, single statement date or date
 * range; the second card shows one account's transactions. jbInit builds the columns and layout,
 * then getStmntList loads the accounts and bounds the date pickers. Display, Next and Previous
 * fill tdsStmntDtl through getDetailData or getDetailHistData, and Print repeats that fetch for
 * each selected account. Export fills the hidden tdsStmntDtl2 so iterateExport can build records
 * for SBExport. The handlers share sbp, result, iStmtDisplayedAccIndex, isOnDetailsScreen, the
 * store* fields and the details text fields.
 */
package za.co.quabero.cll_dpst;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.pGridInfo;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgDateFormat;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WrapGrid;

/** Displays the call deposit account/s statement/s between specific dates, including detailed information, from the host.  The details are shown in a grid.  The user can select multiple records for viewing, exporting, and printing.
 */
public class BICallDepStmt extends SBPanel {
  private String  strGroupBoxHdr;
  /**
   * Set from SBUser.getUser() in getStmntList and reused there for the common data request, so it
   * is only filled once that method has run.
   */
  private String  strUser;
  /**
   * Holds one PrintCanvas array per account selected for btnPrint; btnStmntDtlPrt builds its own
   * local array of the same name and leaves this field alone.
   */
  private PrintCanvas[][] cVas;
  SBMessage msgBox;
  /**
   * Request parameters for the current host call; each network method replaces it with a new
   * SBParams before adding parameters, so nothing carries over between calls.
   */
  SBParams sbp;
  /**
   * Reply of the most recent host call; every network method overwrites it, and each nextField
   * call consumes one field, so reads must follow the reply's field order.
   */
  SBData result;
  /**
   * Page fields used only by NextPageData, which parses txfPage's text with Integer.parseInt and
   * so needs digits there when it runs.
   */
  SBFieldControl txfPageOf = new SBFieldControl();
  SBFieldControl txfPage = new SBFieldControl();
  String strMainFrameSysDate;
  Vector  vRowForPage = new  Vector(20,  10);
  /**
   * Replaced with an empty Vector when the user returns to the main screen through Select New.
   */
  Vector  vSelectedRows = new  Vector();
  /**
   * Position, within the grid's list of selected row indexes, of the account shown on the details
   * screen. Display sets it to zero, Next and Previous move it, and obtainGridSelection and
   * btnPrint also reset it and use it as a loop counter.
   */
  int iStmtDisplayedAccIndex;
  /**
   * Refreshed from the grid's current selection size on every Next and Previous click, and used
   * there to decide when to disable a navigation button.
   */
  int numberOfAccsSelected;
  /**
   * obtainGridSelection fills these five fields for each exported account before iterateExport
   * writes them into the two header records. storeBrchName is also set by getExportHistDetailData
   * and then read back from txfBranchNameInSD.
   */
  private String storeBrchNo = "";   // used when exporting
  private String storeAcntNo = "";
  private String storeSerNo = "";
  private String storeBrchName = "";
  private String storeAcntName = "";
  private String strStmtAvailableFromDate = "";
  private String PgNoOld = "";
  /**
   * Export records handed to SBExport. obtainGridSelection allocates three slots per selected
   * account plus one, and iterateExport fills three slots per account.
   */
  ExpRecType[] expRec;
  /**
   * Index of the next free slot in expRec. obtainGridSelection sets it to zero before each export
   * and iterateExport advances it by three per account.
   */
  int currentRecType;
  /**
   * Total and current page numbers compared by NextPageData.
   */
  int iTotPage;
  int iCurrPage;
  /**Boolean variable which indicates whether the details window is being shown.
   */
  boolean  isOnDetailsScreen = false;
  /**Layout manager for this panel.
   */
  SBXYLayout xYLayout1  =  new  SBXYLayout();

  /**Panel used as a container with a card layout in which to put one of the of the 2 panels shown for this window
   */
  SBBevelPanel pnlParentCard = new SBBevelPanel();

  /**Layout manager for pnlParentCard. Specifies how to display components in a container using a series of cards.
   */
  CardLayout cardLayout1 = new CardLayout();

  /** Main screen panel, listing the accounts available for selection.
   */
  SBBevelPanel pnlStmnt = new SBBevelPanel();

  /**Layout manager for the panel containing the grid on the main screen
   */
  SBXYLayout xYLayout2 = new SBXYLayout();

  /** Grid displaying the summary data for the main screen which shows the list of accounts sent back from the host.
   */
  SBDisplayGrid grcStmnt = new SBDisplayGrid();
  /**
   * Details card, registered in pnlParentCard under the name "pnlStmntDtl" and shown by Display.
   */
  SBBevelPanel pnlStmntDtl = new SBBevelPanel();

  SBXYLayout xYLayout5 = new SBXYLayout();

  /**Grid control which displays the statement details for a single account.
   */
  SBDisplayGrid grcStmntDtl = new SBDisplayGrid();
  /**
   * Grid over tdsStmntDtl2. jbInit places it in no panel; it is passed to pGridInfo in
   * iterateExport so the export rows can be read from it.
   */
  SBDisplayGrid grcStmntDtl2 = new SBDisplayGrid();
  /**
   * btnHELP opens the main screen's help page and btnHELPinSD opens the details screen's help
   * page.
   */
  SBButton btnHELP = new SBButton();
  SBButton btnHELPinSD = new SBButton();

  /** The SBTableDataSet component populates the grcStmnt grid on the main screen.  tdsStmntDtl gets the data for the grid on the details screen.
   */
  SBTableDataSet tdsStmnt = new SBTableDataSet();

  /**
   * Columns of tdsStmnt, in the order set in jbInit. Display, Next and Previous read branch,
   * account, serial and name by grid column index 0 to 3, and btnPrint reads them by column name,
   * so both the order and the column names are relied on.
   */
  Column colBranchCd = new  Column();
  Column colAccntNo = new  Column();
  Column colSerial = new  Column();
  Column colAccountName = new  Column();
  /**
   * Hidden, like colDays, colFixDate and colRate, so only branch, account number, serial, name,
   * balance and VAT number appear in the main grid.
   */
  Column colCallAvailable = new  Column();

  Column colAmt= new  Column();

  Column colDays = new  Column();
  Column colFixDate = new  Column();
  Column colRate = new  Column();
  Column colVATRgstnNo = new  Column();
  /**
   * Columns of the on-screen details data set. The print code refers to them by position in the
   * array given to tdsStmntDtl.setColumns, so inserting a column shifts which data is printed.
   */
  Column colDate = new Column();
  Column colDesc = new Column();
  Column colAmount = new Column();
  Column colIntRate = new Column();
  Column colBalance = new Column();

  /**The SBTableDataSet component populates the grcStmntDtl grid on the details screen.
  @see za.co.quabero.orb.SBTableDataSet
  @see za.co.quabero.SBComponents.SBDisplayGrid
   */
  SBTableDataSet tdsStmntDtl = new SBTableDataSet();
  /**Column holding information about the first line of the statement details.  It is of type Column
   @see com.borland.dx.dataset.Column
   */
  Column colDetailFirstLine = new Column();
  /**Column holding information about the second line of the statement details.  It is of type Column
  @see com.borland.dx.dataset.Column
   */
  Column colDetailSecondLine = new Column();
  /**
   * Same fields as the detail columns, but with a 350-wide description and no detail-line columns;
   * these shape tdsStmntDtl2, which only feeds exports.
   */
  Column colDate2 = new Column();
  Column colDesc2 = new Column();
  Column colAmount2 = new Column();
  Column colIntRate2 = new Column();
  Column colBalance2 = new Column();
  /**
   * Receives export data from getExportDetailData and getExportHistDetailData; jbInit opens it so
   * those calls can delete and load rows.
   */
  SBTableDataSet tdsStmntDtl2 = new SBTableDataSet();
  SBButton btnPrint = new SBButton();
  /**
   * Enabled by Display only when more than one account is selected, and disabled by Next once the
   * last selected account is reached.
   */
  SBButton btnNextAcc = new SBButton();
  SBButton btnStmntDisplay = new SBButton();
  /**
   * Returns from the details screen to the account list.
   */
  SBButton btnSelNewAcc = new SBButton();
  /** Label for the account number
  @see za.co.quabero.SBComponents.SBLabel
   */
  SBLabel lblAccount = new SBLabel();
  /**
   * Details screen header fields. The navigation handlers fill them from the selected grid row,
   * and the detail print and export code read them back.
   */
  SBFieldControl txfAccountNoInSD = new SBFieldControl();
  SBFieldControl txfSerialNoInSD = new SBFieldControl();
  /**Label for the "Branch" on the account details section of the window.
   */
  SBLabel lblBrnch  =  new  SBLabel();
  /**The text field containing the Account name on the account details section of the window.
   */
  SBFieldControl txfAccountNameInSD = new SBFieldControl();

  /**
   * Holds the branch code with the six-digit mask, so obtainGridSelection strips two leading
   * characters to get back the four-digit form the host calls use.
   */
  SBFieldControl txfBranchCdInSD = new SBFieldControl();

  /**
   * Filled with the first field of every detail or export reply, so it always names the branch of
   * the last account fetched; export copies it into storeBrchName.
   */
  SBFieldControl txfBranchNameInSD = new SBFieldControl();

  SBLabel lblVATNo = new SBLabel();
  SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();

  /**
   * Disabled by Display and by Previous when the first selected account is shown; enabled by Next
   * once it moves past the first account.
   */
  SBButton btnPreviousAcc = new SBButton();

  SBLabel lblHeaderProv = new SBLabel();
  /** Button which exports the statements of the selected accounts
  @see za.co.quabero.SBComponents.SBButton
   */
  SBButton btnExpStmt = new SBButton();
  /** Button which opens a search on the main screen grid
  @see za.co.quabero.SBComponents.SBButton
   */
  SBButton btnSearch = new  SBButton();

  /** Header information on the details screen
  @see za.co.quabero.SBComponents.SBLabel
   */
  SBLabel lblStmtHeader = new SBLabel();

  /** Button which opens a search on the details screen grid
  @see za.co.quabero.SBComponents.SBButton
   */
  SBButton btnSearchDtl  =  new  SBButton();
  /** This check box provides a means for the user to select all of the listed accounts.
  @see za.co.quabero.SBComponents.SBCheckBox
   */
  SBCheckBox chbSelectAll = new SBCheckBox();

  /**Group box holding the account navigation buttons on the details screen
   */
  SBGroupBox grbAcntSelection = new SBGroupBox();
  /**Layout manager for grbAcntSelection.
   */
  SBXYLayout xYLayout3 = new SBXYLayout();
  /**
   * The detail export button reuses the main export button's adapter, so a single handler serves
   * both screens and isOnDetailsScreen decides which accounts are exported.
   */
  SBButton btnStmntDtlPrt = new SBButton();
  SBButton btnStmntDtlExp = new SBButton();
  SBLabel lblSerial = new SBLabel();
  /**
   * Set to "N" or "Y" by the export handler from the date format dialog, or to null when the
   * dialog returns no choice. In that case the export is skipped, so iterateExport only sees "N"
   * or "Y". It is sent to the host as EXPAND-DATE or DATE-IND.
   */
  private String y2kCompliant = "N";
  /**Group controlling whether a specific statement date or provisional statement will be chosen.
   */
  SBButtonGroup chgSelStmtType = new SBButtonGroup();
  /**Radio button used for specifying the provisional statement
   */

  SBRadioButton rbnProv = new SBRadioButton();
  /**Radio button used for specifying the specific statement date.
   */
  SBRadioButton rbnHist = new SBRadioButton();
  /**
   * groupBoxStat holds the statement type radio buttons, and groupDateStat holds the date labels
   * and pickers.
   */
  SBGroupBox groupBoxStat = new SBGroupBox();
  SBGroupBox groupDateStat = new SBGroupBox();
  SBLabel lblStatDate = new SBLabel();
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();
  SBLabel lblAvailDate = new SBLabel();
  /**Layout manager for panel containing the Date area of the screen
   */
  SBXYLayout xYLayoutStat = new SBXYLayout();
 /**
  * Single statement date. Its focus handler clears the From and To pickers, and theirs clear this
  * one, so normally only one of the two modes holds a value.
  */
 SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
  /**
   * Start and end of a statement date range; validate_dates fills whichever one is empty from the
   * other.
   */
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
 /**Control which is used for showing the statements available from date
   */
  SBFieldControl txfAvailDate = new SBFieldControl();

    /**
     * Display format of the three date pickers; validate_dates and getStmntList parse dates with
     * the same yyyyMMdd pattern, so the picker text can be sent to the host and compared directly.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

    /**
     * Previous business date as yyyyMMdd from the common data reply. If that request fails it
     * stays null, and validate_dates then reports an invalid system date and rejects the input.
     */
    String prevBussdate;


  /**
   * Any exception from jbInit, including a failed host call in getStmntList, is only printed, so
   * the panel can exist only partly built or without data.
   */
  public BICallDepStmt() {
  try {
    jbInit();
  }
  catch(Exception e) {
    e.printStackTrace();
  }
}

  /**
   * Configures listeners, columns and both cards, then calls getStmntList. Constructing the panel
   * therefore makes two host requests.
   */
  public void jbInit() throws Exception {
  this.setForeground(new Color(0, 0, 122));
  this.setBackground(Color.WHITE);
  lblHeaderProv.setFont(new java.awt.Font("Helvetica", 1, 14));
  lblHeaderProv.setText("Call Deposit - Statement");
  btnExpStmt.setText("Export");
  // Both export buttons get the same adapter; see btnExpStmt_actionPerformed.
  btnExpStmt.addActionListener(new BICallDepStmt_btnExpStmt_actionAdapter(this));
  btnStmntDtlExp.addActionListener(new BICallDepStmt_btnExpStmt_actionAdapter(this));
  lblStmtHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
  lblStmtHeader.setText("Call Deposit - Statement Details");
  btnSearchDtl.setText("Search");
  btnSearchDtl.addActionListener(new BICallDepStmt_btnSearchDtl_actionAdapter(this));
  chbSelectAll.setText("Select All");
  btnStmntDtlPrt.setText("Print");
  btnStmntDtlPrt.addActionListener(new BICallDepStmt_btnStmntDtlPrt_actionAdapter(this));
  btnStmntDtlExp.setText("Export");
  grbAcntSelection.setLabel("Account");
  chbSelectAll.addItemListener(new BICallDepStmt_chbSelectAll_itemAdapter(this));
  btnSearch.setText("Search");
  btnSearch.addActionListener(new BICallDepStmt_btnSearch_actionAdapter(this));
  btnPreviousAcc.setText("Previous");
  btnPreviousAcc.addActionListener(new BICallDepStmt_btnPreviousAcc_actionAdapter(this));
  lblSerial.setText("Serial no");
  lblStatDate.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblStatDate.setText("Statement Date");
  lblFromDate.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblFromDate.setText("From Date");
  lblAvailDate.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblAvailDate.setText("Statements available from");
  lblToDate.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblToDate.setText("to");
  rbnProv.setFont(new java.awt.Font("Helvetica", 1, 12));
  rbnProv.setText("Provisional");
  // Each radio button's item listener enables or disables and clears the three date pickers.
  rbnProv.addItemListener(new BICallDepStmt_rbnProv_itemAdapter(this));
  rbnHist.setFont(new java.awt.Font("Helvetica", 1, 12));
  rbnHist.setText("Specific statement date");
  rbnHist.addItemListener(new BICallDepStmt_rbnHist_itemAdapter(this));
  groupBoxStat.setLabel("Statement Type");
    txfFmDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfFromDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfToDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfAvailDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    // Typing is turned off on the date fields; the pickers and the validation code set their text.
    txfFmDate.setEditable(false);
    txfFromDate.setEditable(false);
    txfToDate.setEditable(false);
    txfAvailDate.setEditable(false);
    txfAvailDate.setAlignment(0);
txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    // Mouse and focus listeners on each picker only show or clear a status bar hint; the focus
    // handlers also clear the other date mode's fields.
    txfFromDate.addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseEntered(MouseEvent e) {
    txfFromDate_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    txfFromDate_mouseExited(e);
  }
});
txfFromDate.addFocusListener(new java.awt.event.FocusAdapter() {
  public void focusGained(FocusEvent e) {
    txfFromDate_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    txfFromDate_focusLost(e);
  }
});
// Document listeners forward text changes to the matching textValueChanged methods.
txfFromDate.getDocument().addDocumentListener(new BICallDepStmt_txfFromDate_textAdapter(this));
txfFmDate.addMouseListener(new java.awt.event.MouseAdapter() {
  public void mouseEntered(MouseEvent e) {
    txfFmDate_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    txfFmDate_mouseExited(e);
  }
});
txfFmDate.addFocusListener(new java.awt.event.FocusAdapter() {
  public void focusGained(FocusEvent e) {
    txfFmDate_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    txfFmDate_focusLost(e);
  }
});
txfFmDate.getDocument().addDocumentListener(new BICallDepStmt_txfFmDate_textAdapter(this));
txfToDate.addMouseListener(new java.awt.event.MouseAdapter() {
  public void mouseEntered(MouseEvent e) {
    txfToDate_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    txfToDate_mouseExited(e);
  }
});
txfToDate.addFocusListener(new java.awt.event.FocusAdapter() {
  public void focusGained(FocusEvent e) {
    txfToDate_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    txfToDate_focusLost(e);
  }
});
txfToDate.getDocument().addDocumentListener(new BICallDepStmt_txfToDate_textAdapter(this));
  this.setFont(new java.awt.Font("Helvetica", 1, 12));
  pnlStmnt.addComponentListener(new BICallDepStmt_pnlStmnt_componentAdapter(this));
  // The main grid is read-only with whole-row, multi-row selection; the Display, Print and Export
  // handlers rely on getSelectedRowIndexes and getSelectedRows returning the chosen accounts.
  grcStmnt.setAutoInsert(false);

  grcStmnt.setDataSet(tdsStmnt);
  grcStmnt.setEditInPlace(false);
  grcStmnt.setMultiSelect(true);
  grcStmnt.setSelectRow(true);
  grcStmnt.setShowPopup(false);
  grcStmnt.addFocusListener(new java.awt.event.FocusAdapter() {
  public void focusGained(FocusEvent e) {
    grcStmnt_focusGained(e);
  }
});
  grcStmnt.setFont(new java.awt.Font("Helvetica", 0, 12));
  grcStmnt.setShowRollover(true);
  grcStmnt.setReadOnly(true);
  grcStmnt.setAutoEdit(false);
  // Clicks and focus on the main grid enable Display, Print and Export and untick Select All.
  grcStmnt.addMouseListener(new BICallDepStmt_grcStmnt_mouseAdapter(this));
  grcStmntDtl.setAutoInsert(false);
  grcStmntDtl.setEditInPlace(false);
  grcStmntDtl.setShowPopup(false);
  grcStmntDtl.setFont(new java.awt.Font("Helvetica", 0, 12));
  grcStmntDtl.setShowRollover(true);
  grcStmntDtl.setDefaultColumnWidth(15);
  grcStmnt.setMultiSelect(true);
  grcStmntDtl.setSelectRow(true);
  // When the details grid is shown, its description column is widened to 350.
  grcStmntDtl.addComponentListener(new BICallDepStmt_grcStmntDtl_componentAdapter(this));
  grcStmntDtl.setAutoEdit(false);
  btnHELP.setFont(new java.awt.Font("Helvetica", 1, 12));
  btnHELP.setText("Help");
  btnHELP.addActionListener(new BICallDepStmt_btnHELP_actionAdapter(this));
  btnHELPinSD.setFont(new java.awt.Font("Helvetica", 1, 12));
  btnHELPinSD.setText("Help");
  btnHELPinSD.addActionListener(new BICallDepStmt_btnHELPinSD_actionAdapter(this));
  colBranchCd.setCaption("Branch");
  colBranchCd.setColumnName("colBranchCd");
  colBranchCd.setDataType(5);
  colBranchCd.setDisplayMask("000000");
  colBranchCd.setWidth(6);
  colAccntNo.setCaption("Account No");
  colAccntNo.setColumnName("colAccntNo");
  colAccntNo.setDataType(5);
  colAccntNo.setDisplayMask("0000000000000");
  colAccntNo.setWidth(14);
  colSerial.setCaption("Serial No");
  colSerial.setColumnName("colSerial");
  colSerial.setDataType(4);
  colSerial.setWidth(8);
  colSerial.setDisplayMask("000");
  colAccountName.setCaption("Account Name");
  colAccountName.setColumnName("colAccountName");
  colAccountName.setDataType(16);
  colAccountName.setWidth(30);
  colCallAvailable.setCurrency(true);
  colCallAvailable.setCaption("Available Balance");
  colCallAvailable.setColumnName("Available");
  colCallAvailable.setDataType(10);
  colCallAvailable.setDisplayMask("#,###,###,###,##0.00");
  colCallAvailable.setWidth(24);
  // Kept in the data set but not shown.
  colCallAvailable.setHidden(true);
  colAmt.setCaption("Balance");
  colAmt.setColumnName("colAmt");
  colAmt.setDataType(10);
  colAmt.setDisplayMask("#,###,###,###,##0.00");
  colAmt.setWidth(18);
  colDays.setCaption("Days");
  colDays.setColumnName("colDays");
  colDays.setDataType(16);
  colDays.setWidth(4);
  colDays.setHidden(true);
  colFixDate.setCaption("Fixed Date");
  colFixDate.setColumnName("colFixDate");
  colFixDate.setDataType(16);
  colFixDate.setWidth(10);
  colFixDate.setHidden(true);
  colRate.setCaption("Rate");
  colRate.setColumnName("colRate");
  colRate.setDataType(10);
  colRate.setDisplayMask("####0.000");
  colRate.setWidth(9);
  colRate.setHidden(true);
  colVATRgstnNo.setCaption("VAT Rgstn No");
  colVATRgstnNo.setColumnName("colVATRgstnNo");
  colVATRgstnNo.setDataType(16);
  colVATRgstnNo.setWidth(15);
  colVATRgstnNo.setAlignment(1);
  btnPrint.setForeground(new Color(0, 0, 127));
  btnPrint.setFont(new java.awt.Font("Helvetica", 1, 12));
  btnPrint.setText("Print");
  btnPrint.addActionListener(new BICallDepStmt_btnPrint_actionAdapter(this));
  btnNextAcc.setText("Next");
  btnNextAcc.addActionListener(new BICallDepStmt_btnNextAcc_actionAdapter(this));
  btnStmntDisplay.setText("Display");
  btnSelNewAcc.setText("Select New");
  btnSelNewAcc.addActionListener(new BICallDepStmt_btnSelNewAcc_actionAdapter(this));
  lblAccount.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblAccount.setText("Account");
  txfAccountNoInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
  txfAccountNoInSD.setText("");
  txfAccountNoInSD.setEditable(false);
  txfAccountNoInSD.setEnabled(false);
  txfSerialNoInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
  txfSerialNoInSD.setText("");
  txfSerialNoInSD.setEditable(false);
  txfSerialNoInSD.setEnabled(false);
  lblBrnch.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblBrnch.setText("Branch");
  txfAccountNameInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
  txfAccountNameInSD.setText("");
  txfAccountNameInSD.setEditable(false);
  txfAccountNameInSD.setEnabled(false);
  txfBranchCdInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
  txfBranchCdInSD.setText("");
  txfBranchCdInSD.setEditable(false);
  txfBranchCdInSD.setEnabled(false);
  txfBranchNameInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
  txfBranchNameInSD.setText("");
  txfBranchNameInSD.setEditable(false);
  txfBranchNameInSD.setEnabled(false);
  lblVATNo.setFont(new java.awt.Font("Helvetica", 1, 12));
  lblVATNo.setText("VAT Registration");
  txfVATRgstnNoInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
  txfVATRgstnNoInSD.setText("");
  txfVATRgstnNoInSD.setEditable(false);
  txfVATRgstnNoInSD.setEnabled(false);
  // This adds a second listener to btnSelNewAcc, so each click runs btnSelNewAcc_actionPerformed
  // twice. Both runs set the same state, so the outcome does not change.
  btnSelNewAcc.addActionListener(new BICallDepStmt_btnSelNewAcc_actionAdapter(this));
  btnStmntDisplay.addActionListener(new BICallDepStmt_btnStmntDisplay_actionAdapter(this));
  //
  // Columns for call deposit statement detail
  colDate.setCaption("Date");
  colDate.setColumnName("Date");
  colDate.setDataType(4);
  colDate.setWidth(10);
  colDesc.setCaption("Description");
  colDesc.setColumnName("Tran_Desc");
  colDesc.setDataType(16);
  colDesc.setWidth(38);
  colAmount.setCaption("Amount");
  colAmount.setColumnName("Amount");
  colAmount.setDisplayMask("#,###,###,###,##0.00");
  colAmount.setDataType(10);
  colAmount.setWidth(15);
  colIntRate.setCaption("Interest Rate");
  colIntRate.setColumnName("Interest_Rate");
  colIntRate.setDisplayMask("#0.000");
  colIntRate.setDataType(10);
  colIntRate.setWidth(20);
  colBalance.setCaption("Balance");
  colBalance.setColumnName("Balance");
  colBalance.setDisplayMask("#,###,###,###,##0.00");
  colBalance.setDataType(10);
  colBalance.setWidth(16);
  colDetailFirstLine.setCaption("Details");
  colDetailFirstLine.setColumnName("DetailFirstLine");
  colDetailFirstLine.setDataType(16);
  colDetailFirstLine.setWidth(30);
  // The two detail-line columns start hidden; the print code shows DetailFirstLine on its wrapped
  // copy and then hides these originals again.
  colDetailFirstLine.setVisible(0);
  colDetailSecondLine.setCaption("Details");
  colDetailSecondLine.setColumnName("DetailSecondLine");
  colDetailSecondLine.setDataType(16);
  colDetailSecondLine.setWidth(30);
  colDetailSecondLine.setVisible(0);
  // Positions here are the ones the print code uses: 0 Date, 1 Description, 2 Amount, 3 Interest
  // Rate, 4 Balance, 5 DetailFirstLine, 6 DetailSecondLine.
  tdsStmntDtl.setColumns(new Column[] {colDate, colDesc, colAmount, colIntRate, colBalance, colDetailFirstLine, colDetailSecondLine});
  grcStmntDtl.setDataSet(tdsStmntDtl);
  //
  // Columns for call deposit export detail (hidden)
  colDate2.setCaption("Date");
  colDate2.setColumnName("Date");
  colDate2.setDataType(4);
  colDate2.setWidth(10);
  colDesc2.setCaption("Description");
  colDesc2.setColumnName("Tran_Desc");
  colDesc2.setDataType(16);
  colDesc2.setWidth(350);
  colAmount2.setCaption("Amount");
  colAmount2.setColumnName("Amount");
  colAmount2.setDisplayMask("#,###,###,###,##0.00");
  colAmount2.setDataType(10);
  colAmount2.setWidth(20);
  colIntRate2.setCaption("Interest Rate");
  colIntRate2.setColumnName("Interest_Rate");
  colIntRate2.setDisplayMask("#0.000");
  colIntRate2.setDataType(10);
  colIntRate2.setWidth(9);
  colBalance2.setCaption("Balance");
  colBalance2.setColumnName("Balance");
  colBalance2.setDisplayMask("#,###,###,###,##0.00");
  colBalance2.setDataType(10);
  colBalance2.setWidth(18);
  // Positions 0 to 4 match the details data set, which lets the export grid carry the same fields
  // in the same order.
  tdsStmntDtl2.setColumns(new Column[] {colDate2, colDesc2, colAmount2, colIntRate2, colBalance2});
  grcStmntDtl2.setDataSet(tdsStmntDtl2);
  tdsStmntDtl2.open();
  // The order here fixes the main grid's column indexes read by the Display and navigation
  // handlers.
  tdsStmnt.setColumns(new Column[] {colBranchCd, colAccntNo, colSerial, colAccountName, colCallAvailable, colAmt, colDays, colFixDate, colRate, colVATRgstnNo});
  grcStmnt.setDataSet(tdsStmnt);
  tdsStmnt.open();
  this.setLayout(new BorderLayout());
  // Cards are added as "pnlStmnt" then "pnlStmntDtl"; the handlers switch between them by these
  // names.
  pnlParentCard.setLayout(cardLayout1);
  pnlStmnt.setLayout(new BorderLayout());
  //
  // Main screen setup
  JPanel headerMainScrn = new JPanel();
  headerMainScrn.setLayout(new BoxLayout(headerMainScrn, BoxLayout.Y_AXIS));
  JPanel headerLabels1 = new JPanel();
  headerLabels1.add(lblHeaderProv);
  JPanel headerLabels2 = new JPanel();
  headerLabels2.setLayout(new SBXYLayout());
  headerLabels2.setBorder(BorderFactory.createEmptyBorder(5,5,10,0));
  GridLayout gridRadioButtons = new GridLayout();
  gridRadioButtons.setRows(2);
  groupBoxStat.setLayout(gridRadioButtons);
  groupDateStat.setLayout(xYLayoutStat);
  chgSelStmtType.add(rbnHist);
  chgSelStmtType.add(rbnProv);
  // Provisional is the starting statement type, so Display, Print and Export skip date validation
  // until the user picks the specific date option.
  chgSelStmtType.setSelected(rbnProv.getModel(),true);
   headerLabels2.add(groupBoxStat,  new  SBXYConstraints(2,  5,  300,  110));
  groupBoxStat.add(rbnHist,null);
  groupBoxStat.add(rbnProv,null);
  // The date group sits to the right of the statement type group; inside it the available-from
  // field and the single date share one column, and the From and To pickers sit on a row below.
  headerLabels2.add(groupDateStat,  new  SBXYConstraints(310,  13,  300,  100));
  groupDateStat.add(lblAvailDate,  new  SBXYConstraints(2,  5,  165,  20));
  groupDateStat.add(txfAvailDate,  new  SBXYConstraints(181,  5,  85,  20));
  groupDateStat.add(lblStatDate,  new  SBXYConstraints(2,  30,  165,  20));
  groupDateStat.add(lblFromDate,  new  SBXYConstraints(2,  55,  165,  20));
  groupDateStat.add(lblToDate,  new  SBXYConstraints(165,  55,  20,  20));
  groupDateStat.add(txfFmDate,  new  SBXYConstraints(181,  30,  85,  20));
  groupDateStat.add(txfFromDate,  new  SBXYConstraints(75,  55,  85,  20));
  groupDateStat.add(txfToDate,  new  SBXYConstraints(181,  55,  85,  20));
  groupDateStat.setPreferredSize(new Dimension(300,100));
  headerMainScrn.add(headerLabels1);
  headerMainScrn.add(headerLabels2);
  JPanel panelWithGrid = new JPanel();
  panelWithGrid.setLayout(new BoxLayout(panelWithGrid, BoxLayout.Y_AXIS));
  grcStmnt.setPreferredSize (new Dimension(getSize().width,getSize().height + 100));
  panelWithGrid.add(grcStmnt);
  JPanel footerMainScrn = new JPanel();
  footerMainScrn.setLayout(new BoxLayout(footerMainScrn, BoxLayout.LINE_AXIS));
  footerMainScrn.add(chbSelectAll);
  footerMainScrn.add(Box.createHorizontalGlue());
  JPanel buttonPanel = new JPanel();
  buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
  buttonPanel.add(btnSearch);
  buttonPanel.add(btnExpStmt);
  buttonPanel.add(btnPrint);
  buttonPanel.add(btnStmntDisplay);
  buttonPanel.add(btnHELP);
  footerMainScrn.add(buttonPanel);
  pnlStmnt.add(headerMainScrn, BorderLayout.PAGE_START);
  pnlStmnt.add(panelWithGrid, BorderLayout.CENTER);
  pnlStmnt.add(footerMainScrn, BorderLayout.PAGE_END);
  // The account list card is added first, so it is the one shown when the panel appears.
  pnlParentCard.add(pnlStmnt, "pnlStmnt");
  //
  // Details screen setup
  pnlStmntDtl.setLayout(new BorderLayout());
  JPanel headerDetailsScrn = new JPanel();
  headerDetailsScrn.setLayout(new BoxLayout(headerDetailsScrn, BoxLayout.Y_AXIS));
  JPanel headerLabels11 = new JPanel();
  headerLabels11.add(lblStmtHeader);
  JPanel headerLabels21 = new JPanel();
  headerLabels21.setLayout(new XYLayout());
  headerLabels21.add(txfSerialNoInSD,  new  SBXYConstraints(468,  25,  31,  20));
  headerLabels21.add(lblBrnch,  new  SBXYConstraints(15,  45,  44,  19));
  headerLabels21.add(lblAccount,  new  SBXYConstraints(15,  25,  49,  19));
  headerLabels21.add(txfAccountNoInSD,  new  SBXYConstraints(85,  25,  119,  20));
  headerLabels21.add(txfAccountNameInSD,  new  SBXYConstraints(205,  25,  194,  20));
  headerLabels21.add(txfBranchCdInSD,  new  SBXYConstraints(85,  45,  119,  20));
  headerLabels21.add(txfBranchNameInSD,  new  SBXYConstraints(205,  45,  194,  20));
  headerLabels21.add(lblVATNo,  new  SBXYConstraints(410,  45,  128,  19));
  headerLabels21.add(txfVATRgstnNoInSD,  new  SBXYConstraints(539,  45,  125,  20));
  headerLabels21.add(lblSerial,  new  SBXYConstraints(412,  25,  56,  -1));
  headerLabels21.setPreferredSize(new Dimension(400,90));
  headerDetailsScrn.add(headerLabels11);
  headerDetailsScrn.add(headerLabels21);
  JPanel gridPanel = new JPanel();
  gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));
  grcStmntDtl.setPreferredSize (new Dimension(getSize().width,getSize().height + 100));
  gridPanel.add(grcStmntDtl);
  JPanel footerDetailsScrn = new JPanel();
  footerDetailsScrn.setLayout(new FlowLayout(FlowLayout.TRAILING));
  footerDetailsScrn.add(btnSearchDtl);
  footerDetailsScrn.add(btnStmntDtlExp);
  footerDetailsScrn.add(btnStmntDtlPrt);
  grbAcntSelection.setLayout(xYLayout3);
  grbAcntSelection.add(btnSelNewAcc,  new  SBXYConstraints(5,  -1,  98,  20));
  grbAcntSelection.add(btnPreviousAcc,  new  SBXYConstraints(112,  -1,  90,  20));
  grbAcntSelection.add(btnNextAcc,  new  SBXYConstraints(212,  -1,  90,  20));
  footerDetailsScrn.add(grbAcntSelection);
  grbAcntSelection.setPreferredSize(new Dimension(330,57));
  footerDetailsScrn.add(btnHELPinSD);
  pnlStmntDtl.add(headerDetailsScrn, BorderLayout.PAGE_START);
  pnlStmntDtl.add(gridPanel, BorderLayout.CENTER);
  pnlStmntDtl.add(footerDetailsScrn, BorderLayout.PAGE_END);
  // The details card is added second and stays hidden until Display switches to it.
  pnlParentCard.add(pnlStmntDtl, "pnlStmntDtl");
  this.add(pnlParentCard);
  // Run after every component is added, so the recursive walk reaches all panels built above.
  setAllComponentsToWhiteBg(this);
  // Called last because it sets minimum and maximum dates on pickers that must already be
  // configured.
  getStmntList();
}

/** Recursively iterates through all subcomponents, and sets the background of panels, group boxes, radio buttons and check boxes to white.
 */
private void setAllComponentsToWhiteBg(Container aContainer) {
// Each child that is a Container is visited before its own background is set. Swing components are
// Containers, so the walk reaches every nested panel, group box, radio button and check box.
for (Component component : aContainer.getComponents()) {
if (component instanceof Container) setAllComponentsToWhiteBg((Container) component);
if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox){
component.setBackground(Color.WHITE);
}
}
}

  /** Network call to populate the list of accounts.  Sets up the date fields.
   *@see za.co.quabero.orb.SBParams
   *@see za.co.quabero.orb.SBData
   */
  private void  getStmntList() throws MainframeConnectionException {
    // Loads the account list into tdsStmnt, then asks the host for common data to bound the date
    // pickers.
    sbp  =  new  SBParams();
    // The wait cursor is reset in the finally block, so it is restored even if the host call
    // throws.
    SBWaitCursor cur = new SBWaitCursor(grcStmnt);
    try {
      Session.showStatusMsg("Loading data...");
      String getNxt = "N";
      String recordId = "GDCAL";
      String getTotal = "Y";
      // The request fields are fixed: record id "GDCAL", function "BALNC", EOF "N" and GET-TOTAL
      // "Y", with user and operator ids formatted to five characters.
      sbp.setMessageId("N INVESTMENTS CALL NOTICE FXD DEP");
      strUser = SBUser.getUser();
      sbp.addParam("USER",(SBUtils.formatString(strUser,0,5)));
      sbp.addParam("OPER-ID",(SBUtils.formatString(SBUser.getOperID(),0,5)));
      sbp.addParam("RECORD-ID",(SBUtils.formatString(recordId,0,5)));
      sbp.addParam("FUNCTION",(SBUtils.formatString("BALNC",0,5)));
      sbp.addParam("EOF",(SBUtils.formatString(getNxt,0,1)));
      sbp.addParam("GET-TOTAL",(SBUtils.formatString(getTotal,0,1)));
      try {
        // Data set events are off while rows are loaded and are turned back on only after
        // setSBData succeeds; after a host error they stay off.
        tdsStmnt.enableDataSetEvents(false);
      }
      catch (DataSetException ds) {
        SBException.showError(ds);
      }
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if  (!result.hasError())  {
        // The first two reply fields are skipped so that setSBData starts at the account rows.
        result.nextField();
        result.nextField();
        try {
          tdsStmnt.setSBData(result,false);
          tdsStmnt.enableDataSetEvents(true);
          Session.showStatusMsg("");
        }
        catch (DataSetException s) {
          SBException.showError(s);
        }
      }
      else if (result.hasError()){
        MessageBox.error(this,result.getError());
      }
      else {
        Session.showStatusMsg("No Data Available");
      }
    } finally {
      cur.reset();
    }
    // Get the previous business date from the common data
    //
    sbp  =  new  SBParams();
    sbp.setMessageId("N COMMON DATA");
    sbp.addParam("USER",(SBUtils.formatString(strUser,0,5)));
    sbp.addParam("OPER-ID",(SBUtils.formatString(SBUser.getOperID(),0,5)));
    sbp.addParam("ORIGIN-ID", "BACC");
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if (!result.hasError()){
      // The first field of the common data reply is the previous business date in yyyyMMdd form;
      // validate_dates depends on this field.
      prevBussdate = result.nextField();
      //
      // Set max dates to previous business date + 1
      //
      SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
      try {
        Date dateBussdate = format1.parse(prevBussdate);
        Calendar cPrevBussdate = Calendar.getInstance();
        cPrevBussdate.setTime(dateBussdate);
        // The pickers allow one day past the previous business date, but validate_dates still
        // rejects any date after prevBussdate itself.
        cPrevBussdate.add(Calendar.DATE, 1);
        txfFmDate.setMaxDate(cPrevBussdate.getTime());
        txfFromDate.setMaxDate(cPrevBussdate.getTime());
        txfToDate.setMaxDate(cPrevBussdate.getTime());
      }
      catch (Exception e) {
        SBException.showError("Invalid Max Date - " + prevBussdate);
        // Returning here also skips the minimum date setup below, so the pickers keep no lower
        // bound.
        return;
      }
      // One field is skipped and the next is put into txfAvailDate; the 180-day value written
      // below replaces it.
      result.nextField();
      txfAvailDate.setText(result.nextField());
    }
    else {
      SBException.showError(result.getError());
    }
    //
    // Set min dates to 180 days before system date
    //
    txfAvailDate.setText(SBUtils.calcNewDate(SBSystemDateTime.getSystemsDate(), -180));
    String strMinDate = txfAvailDate.getText();
    SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
    try {
      Date dateMinDate = format2.parse(strMinDate);
      txfFmDate.setMinDate(dateMinDate);
      txfFromDate.setMinDate(dateMinDate);
      txfToDate.setMinDate(dateMinDate);
    }
    catch (Exception e) {
      SBException.showError("Invalid Min Date - " + strMinDate);
      return;
    }
  } // End getStmntList

  /**
   * Any click unticks Select All and enables Display, Print and Export, even when the click leaves
   * no row selected; Display then returns early on an empty selection.
   */
  void grcStmnt_mouseClicked(MouseEvent e) {
    if (chbSelectAll.isSelected())  chbSelectAll.setSelected(false);
    btnStmntDisplay.setEnabled(true);
    btnPrint.setEnabled(true);
    btnExpStmt.setEnabled(true);
  }

  /**Controls the event occurring when the user presses the "Display" button.
   *@see za.co.quabero.orb.SBParams
   *@see za.co.quabero.orb.SBData
   *@see za.co.quabero.SBComponents.SBWaitCursor
   *@see za.co.quabero.SBComponents.SBFieldControl
   */
    void btnStmntDisplay_actionPerformed(ActionEvent e) {
      //
      // Only display if input valid (if applicable)
      //
      if (chgSelStmtType.isSelected(rbnHist.getModel())) {
        // Date validation applies only to the specific date mode, and it may also fill a missing
        // From or To date before the fetch.
        if (!validate_dates()) return;
      }
      Vector rowSelection =  grcStmnt.getSelectedRowIndexes();
      // With no selected rows the handler returns before the details flag or the screen changes.
      if (rowSelection.isEmpty()) return;
      int i  =  0;
      // Set before the host call so that a later export from this screen uses the displayed
      // account's fields and not the grid selection.
      isOnDetailsScreen = true; // We are now on the details screen
      SBWaitCursor cur = new SBWaitCursor(e);
      int numberSelectedAccs = rowSelection.size();

      // Previous starts disabled, and Next is enabled only for more than one selected account.
      // With three accounts, Next is on and Previous off at index zero.
      btnPreviousAcc.setEnabled(false);
      btnNextAcc.setEnabled(false);
      if  (numberSelectedAccs>1)
        btnNextAcc.setEnabled(true);
      iStmtDisplayedAccIndex = 0;
      // Display returns above when no rows are selected.
      int selectedRow = Integer.parseInt(rowSelection.elementAt(iStmtDisplayedAccIndex).toString());
      // Branch, account and serial are zero-padded to 4, 9 and 3 digits for the host; for example
      // a serial of 7 becomes "007".
      String branchNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 0)).toString(),4,'0');
      String acctNo   = SBUtils.LPAD((grcStmnt.get(selectedRow, 1)).toString(),9,'0');
      String serialNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 2)).toString(),3,'0');
      String acctName =  (grcStmnt.get(selectedRow, 3)).toString();
      String vatRgstnNo = (grcStmnt.get(selectedRow, 5)).toString();
      // The header shows the account with the 13-digit mask and the branch with the 6-digit mask;
      // obtainGridSelection relies on these lengths when it strips padding.
      txfAccountNoInSD.setText(SBUtils.displayStringMask(acctNo, "0000000000000"));
      txfSerialNoInSD.setText(serialNo);
      txfAccountNameInSD.setText(acctName);
      txfBranchCdInSD.setText(SBUtils.displayStringMask(branchNo, "000000"));
      txfVATRgstnNoInSD.setText(vatRgstnNo);
      try {
      //
      // Get details of either specific statement date or provisional statement
      //
        if (chgSelStmtType.isSelected(rbnProv.getModel())) {
          getDetailData(branchNo,acctNo,serialNo);
        }
        else {  // specific date detail data retrieval
          getDetailHistData(branchNo,acctNo,serialNo);
        }
      } finally {
        cur.reset();
      }
      // The details card is shown only after the fetch and the cursor reset.
      cardLayout1.show(pnlParentCard, "pnlStmntDtl");
    }

    /**Network call which retrieves the provisional statement details of one account for export.
     *@see za.co.quabero.orb.SBParams
     *@see za.co.quabero.orb.SBData
     *@see za.co.quabero.util.SBException
     *@see za.co.quabero.orb.SBTableDataSet
     */
      boolean getExportDetailData(String branchNo, String acctNo, String serialNo) {
    // Returns true only when the host reports an error. Local DataSet or null-pointer failures are
    // shown to the user but still return false, so the caller goes on to build export records.
    boolean hasError = false;
    sbp = new SBParams();
    sbp.setMessageId("N EXPORT GENERAL DEPOSIT STATEMENT");
    sbp.addParam("USER-C",(SBUtils.formatString(SBUser.getUser(),0,5)));
    sbp.addParam("OPER-ID",(SBUtils.formatString(SBUser.getOperID(),0,5)));
    sbp.addParam("IBT-NO",(SBUtils.formatString(branchNo,1,4)));
    // Account type is sent as the fixed string "020", and LAST-REC and LAST-TRAN as "000".
    sbp.addParam("ACCOUNT-TYPE","020");
    sbp.addParam("ACCOUNT-NUMBER",(SBUtils.formatString(acctNo,1,9)));
    sbp.addParam("ACCOUNT-SERIAL",(SBUtils.formatString(serialNo,1,3)));
    sbp.addParam("LAST-REC",(SBUtils.formatString("000",1,3)));
    sbp.addParam("LAST-TRAN",(SBUtils.formatString("000",1,3)));
    sbp.addParam("EOF",(SBUtils.formatString("N",0,1)));
    // The date format chosen in the export dialog is sent as EXPAND-DATE.
    sbp.addParam("EXPAND-DATE",y2kCompliant);
    try {
      // Events on the export data set are off during the load and are turned back on after
      // setSBData succeeds.
      tdsStmntDtl2.enableDataSetEvents(false);
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if  (!result.hasError())  {
      try {
        // Old rows are deleted only after a successful reply, so a host error leaves the previous
        // account's export rows in place; the caller then skips iterateExport for this account.
        tdsStmntDtl2.deleteAllRows();
      }
      catch (DataSetException dse) {
        SBException.showError(dse);
      }
      try {
        // The first reply field is the branch name; setSBData reads the remaining fields as rows.
        txfBranchNameInSD.setText(result.nextField());
        tdsStmntDtl2.setSBData(result,false);
        tdsStmntDtl2.enableDataSetEvents(true);
        Session.showStatusMsg("");
      }
      catch (DataSetException c) {
        SBException.showError(c);
      }
      catch (NullPointerException npe) {
        SBException.showError(npe);
      }
    }
    else if (result.hasError()){
      MessageBox.error(this,result.getError());
      hasError = true;
    }
    else {
      Session.showStatusMsg("No Data Available");
    }
    return hasError;
  }

  /**Network call which returns the history of a call deposit account for export.
   *@see za.co.quabero.orb.SBParams
   *@see za.co.quabero.orb.SBData
   *@see za.co.quabero.util.SBException
   */
   boolean getExportHistDetailData(String branchNo, String acctNo, String serialNo) {
  // Same contract as getExportDetailData: true only for a host-reported error.
  boolean hasError = false;
  // A single statement date is copied into both From and To, so the request covers that one day.
  if (txfFmDate.getText().length() != 0) {
    txfFromDate.setText(txfFmDate.getText());
    txfToDate.setText(txfFmDate.getText());
  }
  sbp = new SBParams();
  sbp.setMessageId("N EXPORT GENERAL DEPOSIT HISTORY STATEMENT");
  sbp.addParam("USER-C",(SBUtils.formatString(SBUser.getUser(),0,5)));
  sbp.addParam("OPER-ID",(SBUtils.formatString(SBUser.getOperID(),0,5)));
  sbp.addParam("IBT-NO",(SBUtils.formatString(branchNo,1,4)));
  sbp.addParam("ACCOUNT-NUMBER",(SBUtils.formatString(acctNo,1,9)));
  sbp.addParam("ACCOUNT-SERIAL",(SBUtils.formatString(serialNo,1,3)));
  // From and To are sent as eight-character yyyyMMdd strings.
  sbp.addParam("FROM-DATE",(SBUtils.formatString(txfFromDate.getText(),1,8)));
  sbp.addParam("TO-DATE",(SBUtils.formatString(txfToDate.getText(),1,8)));
  sbp.addParam("DATE-IND",y2kCompliant);
  sbp.addParam("EOF",(SBUtils.formatString("N",0,1)));
  // The single date is cleared after the request is built, while From and To keep the copied date.
  // Later accounts in a multi-account export therefore send the same one-day range through From
  // and To.
  if (txfFmDate.getText().length() != 0)
    txfFmDate.setText("");
  try {
    tdsStmntDtl2.enableDataSetEvents(false);
  }
  catch (DataSetException dse) {
    SBException.showError(dse);
  }
  result = BebSession.getSBOrbClient(sbp).getData(sbp);
  if  (!result.hasError())  {
    try {
      tdsStmntDtl2.deleteAllRows();
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
    try {
      // The branch name is stored directly here, and the caller also reads it back from
      // txfBranchNameInSD.
      storeBrchName = result.nextField();
      txfBranchNameInSD.setText(storeBrchName);
      tdsStmntDtl2.setSBData(result,false);
      tdsStmntDtl2.enableDataSetEvents(true);
    }
    catch (DataSetException c) {
      SBException.showError(c);
    }
    catch (NullPointerException npe) {
      SBException.showError(npe);
    }
  }
  else if (result.hasError()){
    // Unlike the provisional export, the host error is shown through SBException and not
    // MessageBox.
    SBException.showError(result.getError());
    hasError = true;
  }
  else {
    Session.showStatusMsg("No Data Available");
  }
  return hasError;
}

    /**Network call which retrieves the provisional statement details of one account from the host.
     *@see za.co.quabero.orb.SBParams
     *@see za.co.quabero.orb.SBData
     *@see za.co.quabero.util.SBException
     *@see za.co.quabero.orb.SBTableDataSet
     */
  boolean getDetailData(String branchNo, String acctNo, String serialNo) {
    // Fills tdsStmntDtl with one account's provisional statement; returns true only when the host
    // reports an error.
    boolean hasError = false;
    sbp = new SBParams();
    sbp.setMessageId("N GENERAL DEPOSIT STATEMENT");
    sbp.addParam("USER-C",(SBUtils.formatString(SBUser.getUser(),0,5)));
    sbp.addParam("OPER-ID",(SBUtils.formatString(SBUser.getOperID(),0,5)));
    sbp.addParam("IBT-NO",(SBUtils.formatString(branchNo,1,4)));
    sbp.addParam("ACCOUNT-TYPE","020");
    sbp.addParam("ACCOUNT-NUMBER",(SBUtils.formatString(acctNo,1,9)));
    sbp.addParam("ACCOUNT-SERIAL",(SBUtils.formatString(serialNo,1,3)));
    sbp.addParam("LAST-REC",(SBUtils.formatString("000",1,3)));
    sbp.addParam("LAST-TRAN",(SBUtils.formatString("000",1,3)));
    sbp.addParam("EOF",(SBUtils.formatString("N",0,1)));
    try {
      tdsStmntDtl.enableDataSetEvents(false);
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if  (!result.hasError())  {
      try {
        // Rows are cleared only after a successful reply, so after a host error the grid still
        // shows the previous account's lines.
        tdsStmntDtl.deleteAllRows();
      }
      catch (DataSetException dse) {
        SBException.showError(dse);
      }
      try {
        // The first reply field is the branch name shown on the details header; the rest become
        // grid rows.
        txfBranchNameInSD.setText(result.nextField());
        tdsStmntDtl.setSBData(result,false);
        tdsStmntDtl.enableDataSetEvents(true);
        Session.showStatusMsg("");
      }
      catch (DataSetException c) {
        SBException.showError(c);
      }
      catch (NullPointerException npe) {
        SBException.showError(npe);
      }
    }
    else if (result.hasError()){
      hasError = true;
      SBException.showError(result.getError());
    }
    else{
      Session.showStatusMsg("No Data Available");
    }
    return hasError;
  }

  /**Network call which returns the history of a call deposit account.
   *@see za.co.quabero.orb.SBParams
   *@see za.co.quabero.orb.SBData
   *@see za.co.quabero.util.SBException
   */
   boolean getDetailHistData(String branchNo, String acctNo, String serialNo) {
    // Fills tdsStmntDtl with one account's history for the From and To dates; returns true only
    // when the host reports an error.
    boolean hasError = false;
    // A single statement date is copied into From and To and, unlike the export version, is not
    // cleared afterwards.
    if (txfFmDate.getText().length() != 0) {
      txfFromDate.setText(txfFmDate.getText());
      txfToDate.setText(txfFmDate.getText());
    }
    // Here rows are cleared before the request, so a host error leaves the details grid empty, and
    // its events stay off.
    try {
      tdsStmntDtl.enableDataSetEvents(false);
      tdsStmntDtl.deleteAllRows();
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
    sbp = new SBParams();
    sbp.setMessageId("N GENERAL DEPOSIT HISTORY STATEMENT");
    sbp.addParam("USER-C",(SBUtils.formatString(SBUser.getUser(),0,5)));
    sbp.addParam("OPER-ID",(SBUtils.formatString(SBUser.getOperID(),0,5)));
    sbp.addParam("IBT-NO",(SBUtils.formatString(branchNo,1,4)));
    sbp.addParam("ACCOUNT-NUMBER",(SBUtils.formatString(acctNo,1,9)));
    sbp.addParam("ACCOUNT-SERIAL",(SBUtils.formatString(serialNo,1,3)));
    sbp.addParam("FROM-DATE",(SBUtils.formatString(txfFromDate.getText(),1,8)));
    sbp.addParam("TO-DATE",(SBUtils.formatString(txfToDate.getText(),1,8)));
    sbp.addParam("EOF",(SBUtils.formatString("N",0,1)));
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if  (!result.hasError())  {
      try {
        txfBranchNameInSD.setText(result.nextField());
        tdsStmntDtl.setSBData(result,false);
        tdsStmntDtl.enableDataSetEvents(true);
      }
      catch (DataSetException c) {
        SBException.showError(c);
      }
      catch (NullPointerException npe) {
        SBException.showError(npe);
      }
    }
    else if (result.hasError()){
      hasError = true;
      SBException.showError(result.getError());
    }
    else {
      Session.showStatusMsg("No Data Available");
    }
    return hasError;
  }

  /**
   * Moves txfPage forward one page while it is below iTotPage; for example page 2 of 3 becomes 3,
   * and page 3 of 3 stays 3. It always returns false, and a non-numeric txfPage makes parseInt
   * throw.
   */
  boolean  NextPageData()  {
    boolean hasError = false;
    iCurrPage = Integer.parseInt(txfPage.getText());
    if (iCurrPage < iTotPage)  {
      iCurrPage = iCurrPage + 1;
      txfPage.setText(String.valueOf(iCurrPage));
      String strPageNo = "";
    }
    return hasError;
  }

  /** Controls the event which occurs when the user presses the
   * button labelled "Select New" on the statement details screen,
   * returning to the main screen.
   * @see za.co.quabero.SBComponents.SBButton
   */
  void btnSelNewAcc_actionPerformed(ActionEvent e) {
    // Clearing the flag makes a later export use the main grid's selection; the grid selection
    // itself is kept.
    isOnDetailsScreen = false; // NOT on details screen
    vSelectedRows = new Vector();
    cardLayout1.show(pnlParentCard, "pnlStmnt");
  }

 /** Controls the event which occurs when the user presses the
  * check box button labelled "Select All" on the main screen.
  * @see za.co.quabero.SBComponents.SBCheckBox
  */
  void chbSelectAll_itemStateChanged(ItemEvent e) {
    // Ticking selects every row and column and enables the three action buttons; unticking removes
    // that whole range and disables them.
    WritableMatrixSelection sel = grcStmnt.getSelection();
    if (chbSelectAll.isSelected()) {
      sel.enableSelectionEvents(true);
      sel.removeAll();
      // The range runs from cell (0, 0) to the last row and column, so every account is selected.
      sel.addRange(0, 0, grcStmnt.getRowCount()-1, grcStmnt.getColumnCount()-1);
      btnPrint.setEnabled(true);
      btnExpStmt.setEnabled(true);
      btnStmntDisplay.setEnabled(true);
    }
    else {
      grcStmnt.getSelection().removeRange(0, 0, grcStmnt.getRowCount()-1, grcStmnt.getColumnCount()-1);
      btnPrint.setEnabled(false);
      btnExpStmt.setEnabled(false);
      btnStmntDisplay.setEnabled(false);
    }
  }

  /**
   * Opens a search dialog over the main account grid.
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    new SBSearchGrid(getParentFrame(), grcStmnt).setVisible(true);
  }

  /**
   * Serves both export buttons. It validates dates in the specific date mode, asks for the export
   * date format, and exports only when a format was chosen.
   */
  void btnExpStmt_actionPerformed(ActionEvent e) {
  //
  // Only export if input valid (if applicable)
  //
  if (chgSelStmtType.isSelected(rbnHist.getModel())) {
    if (!validate_dates()) return;
  }
  // getDateFormat returns 1, 2 or -1; any value other than 1 or 2 is treated as cancel.
  switch (getDateFormat()) {
    case 1: // Y2K non compliant
      y2kCompliant = "N";
      break;
    case 2: // Y2K compliant
      y2kCompliant = "Y";
      break;
    default: // Cancel pressed
      y2kCompliant = null;
      break;
  }
  if ( y2kCompliant != null )
    obtainGridSelection();
}

  /**
   * Shows the export date format dialog and returns its choice, or -1 when the dialog reports no
   * data.
   */
  int getDateFormat(){
  int retVal = -1;
  JFrame mainFrame = Session.getMainFrame();
  DlgDateFormat exportFormat = new DlgDateFormat(mainFrame, "Export Date Format", true, true);
  exportFormat.setVisible(true);
  if ( exportFormat.isDataAvailable() ){
      retVal = exportFormat.getDateFormat();
    }
    return retVal;
  }

  /**
   * Fetches export data for the displayed account, or for every selected account on the main
   * screen, appends three records per account to expRec, and opens SBExport if the last fetch had
   * no host error.
   */
  void  obtainGridSelection()  {
    boolean hasError = false;
    Vector rowSelection =  grcStmnt.getSelectedRowIndexes();
    int numberSelectedAccs = rowSelection.size();
    // For example two selected accounts give 2*3+1 = 7 slots, of which iterateExport fills six. No
    // selection gives 1, which is raised to 4. On the details screen only one account is written,
    // whatever the slot count.
    int numberExpRec = numberSelectedAccs * 3 + 1; // three export records per selected account
    if (numberExpRec == 1)
      numberExpRec = 4;
    expRec = new ExpRecType[numberExpRec];

    currentRecType = 0;
    if (isOnDetailsScreen) {
      storeBrchNo = txfBranchCdInSD.getText();
      // The branch field holds six masked digits, for example "000051"; dropping the first two
      // characters gives "0051", the four-digit form the host calls take.
      if (storeBrchNo.length() >= 5)  {
        storeBrchNo = storeBrchNo.substring(2, storeBrchNo.length());
      }
      storeAcntNo = txfAccountNoInSD.getText();
        // The account field holds thirteen masked digits; dropping the first four leaves the
        // nine-digit account number.
        if (storeAcntNo.length() >= 9)  {
          storeAcntNo = storeAcntNo.substring(4, storeAcntNo.length());
        }
      storeSerNo = txfSerialNoInSD.getText();

      storeAcntName = txfAccountNameInSD.getText();
      if (chgSelStmtType.isSelected(rbnHist.getModel())) {
        hasError = getExportHistDetailData(storeBrchNo, storeAcntNo, storeSerNo);
      }
      else {
        hasError = getExportDetailData(storeBrchNo, storeAcntNo, storeSerNo);
      }
      if (!hasError) {
        storeBrchName = txfBranchNameInSD.getText().toString();
        iterateExport();
      }
    }
    else { // not on details screen
      iStmtDisplayedAccIndex = 0;

      iStmtDisplayedAccIndex = 0;
      // Each account sets hasError afresh, so only the last account's result decides whether
      // SBExport opens. An account that failed gets no records, and its slots stay empty.
      while (iStmtDisplayedAccIndex < numberSelectedAccs) {
        int selectedRow = Integer.parseInt(rowSelection.elementAt(iStmtDisplayedAccIndex).toString());
        storeBrchNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 0)).toString(),4,'0');
        storeAcntNo   = SBUtils.LPAD((grcStmnt.get(selectedRow, 1)).toString(),9,'0');
        storeSerNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 2)).toString(),3,'0');
        storeAcntName =  (grcStmnt.get(selectedRow, 3)).toString();

        if (chgSelStmtType.isSelected(rbnHist.getModel())) {
          hasError = getExportHistDetailData(storeBrchNo, storeAcntNo, storeSerNo);
        }
        else {
          hasError = getExportDetailData(storeBrchNo, storeAcntNo, storeSerNo);
        }
        if (!hasError) {
          // The branch name comes from the details header field, where the export call has just
          // written it.
          storeBrchName = txfBranchNameInSD.getText().toString();
          iterateExport();
        }
        iStmtDisplayedAccIndex++;
      }
    }
    if (!hasError) {
      // SBExport receives the whole array, including any slots left empty.
      new SBExport(getParentFrame(), expRec);
    }
  }

  /**
   * Appends three records for the current account at currentRecType and advances the index past
   * all three, so the next account's records follow them.
   */
  void iterateExport(){
    // First record: an "ALL" marker, the branch number, the literal "BRANCH", zero amounts, a
    // blank 30-character field and the branch name. The quote and comma literals between values
    // lay the record out as a quoted, comma-separated line.
    expRec[currentRecType] = new ExpRecType();
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 4, "ALL ");

    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 9, storeBrchNo);
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 6, "BRANCH");
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(0, 1, " ");
    expRec[currentRecType].setTLV(1, 16, "0.00");

    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 30, "                              ");
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 38, storeBrchName);
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 6, "0");
    expRec[currentRecType].setTLV(0, 1, ",");
    expRec[currentRecType].setTLV(1, 6, "000.00");
    currentRecType++;

    // Second record: the same layout carrying the serial, the account number, the literal "ACC-NO"
    // and the account name.
    expRec[currentRecType] = new ExpRecType();
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 4, storeSerNo);

    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 9, storeAcntNo);
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 6, "ACC-NO");
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(0, 1, " ");
    expRec[currentRecType].setTLV(1, 16, "0.00");

    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 30, "                              ");
    expRec[currentRecType].setTLV(0, 1, "\"");
    expRec[currentRecType].setTLV(0, 2, ",\"");
    expRec[currentRecType].setTLV(0, 38, storeAcntName);
    expRec[currentRecType].setTLV(0, 2, "\",");
    expRec[currentRecType].setTLV(1, 6, "0");
    expRec[currentRecType].setTLV(0, 1, ",");
    expRec[currentRecType].setTLV(1, 6, "000.00");
    currentRecType++;

    // Third record: built from the hidden export grid's rows, with a HIST or PROV marker, then
    // field widths and filler literals that depend on the chosen date format.
    pGridInfo pGrid = new pGridInfo(grcStmntDtl2, null);
    GridControl grdTLVGrid = pGrid.getNewGrid();
    GridInfo grdTLVGridInfo = new GridInfo(grdTLVGrid);
    grdTLVGridInfo.addCol("\"");
    if (chgSelStmtType.isSelected(rbnHist.getModel())) {
      grdTLVGridInfo.addCol("HIST");
    }
    else {
      grdTLVGridInfo.addCol("PROV");
    }
    grdTLVGridInfo.addCol("\",");
    // In the "N" date format the first date part is the literal "000" with width 4, followed by
    // width 8; in the "Y" format it is "0" with width 8, followed by width 6.
    if (y2kCompliant.equals("N")) {
      grdTLVGridInfo.addCol("000");
      grdTLVGridInfo.addColWidth(4);
    }
    else {
      grdTLVGridInfo.addCol("0");
      grdTLVGridInfo.addColWidth(8);
      }
    grdTLVGridInfo.addCol(",\"");
    if (y2kCompliant.equals("N")) {
      grdTLVGridInfo.addColWidth(8);
    }
    else {
      grdTLVGridInfo.addColWidth(6);
      }
    grdTLVGridInfo.addCol("\",");
    grdTLVGridInfo.addColWidth(16);
    grdTLVGridInfo.addCol(",\"");

    grdTLVGridInfo.addCol(SBUtils.formatString(" ", 0, 30));
    grdTLVGridInfo.addCol("\",\"");
    grdTLVGridInfo.addColWidth(38);
    grdTLVGridInfo.addCol("\",");
    grdTLVGridInfo.addCol("000000");
    grdTLVGridInfo.addCol(",");
    grdTLVGridInfo.addCol("000.00");
    // The sign of the Amount column is handled separately by addSign.
    grdTLVGridInfo.addSign("Amount", 0);

    // Column order passed to GridInfo.setOrder.
    int[] order = new int[4];
   order[0] = 0;
   order[1] = 3;
   order[2] = 2;
   order[3] = 1;
    grdTLVGridInfo.setOrder(order);
    // The grid record goes in the slot after the two header records; currentRecType is then
    // advanced so the next account's branch record goes into the following slot.
    expRec[currentRecType] = new ExpRecType(grdTLVGridInfo);
    currentRecType++;
    }

  /**
   * Opens a search dialog over the details grid.
   */
  void btnSearchDtl_actionPerformed(ActionEvent e) {
    new SBSearchGrid(getParentFrame(), grcStmntDtl).setVisible(true);
  }

  /** Controls the event occurring when the user presses the "Next" button.
   */
  void btnNextAcc_actionPerformed(ActionEvent e) {
    // Moves to the next selected account and fetches its statement. With three accounts, index 0
    // becomes 1 and enables Previous, and index 2 equals 3-1 and disables Next.
    int i  =  0;
    isOnDetailsScreen = true; // We are now on the details screen
    // The selection is read from the main grid again on every click, so it must still match what
    // Display used; the details card hides that grid.
    Vector rowSelection =  grcStmnt.getSelectedRowIndexes();
    numberOfAccsSelected = rowSelection.size();
    // The index wraps to zero only when it already equals the selection count.
    if (iStmtDisplayedAccIndex == numberOfAccsSelected) {
      iStmtDisplayedAccIndex = 0;
    }
    else {
      iStmtDisplayedAccIndex ++;
    }
    int selectedRow = Integer.parseInt(rowSelection.elementAt(iStmtDisplayedAccIndex).toString());
    if (iStmtDisplayedAccIndex == 1)
      btnPreviousAcc.setEnabled(true);
    if (iStmtDisplayedAccIndex == numberOfAccsSelected-1) {
      btnNextAcc.setEnabled(false);
      btnPreviousAcc.setEnabled(true);
    }
    String branchNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 0)).toString(),4,'0');
    String acctNo   = SBUtils.LPAD((grcStmnt.get(selectedRow, 1)).toString(),9,'0');
    String serialNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 2)).toString(),3,'0');
    String acctName =  (grcStmnt.get(selectedRow, 3)).toString();
    String vatRgstnNo = (grcStmnt.get(selectedRow, 5)).toString();
    txfAccountNoInSD.setText(SBUtils.displayStringMask(acctNo, "0000000000000"));
    txfSerialNoInSD.setText(serialNo);
    txfAccountNameInSD.setText(acctName);
    txfBranchCdInSD.setText(SBUtils.displayStringMask(branchNo, "000000"));
    txfVATRgstnNoInSD.setText(vatRgstnNo);
    SBWaitCursor cur = new SBWaitCursor(e);
    try {
      //
      // Get details of either specific statement date or provisional statement
      //
      if (chgSelStmtType.isSelected(rbnProv.getModel())) {
        getDetailData(branchNo,acctNo,serialNo);
      }
      else {  // specific date detail data retrieval
        getDetailHistData(branchNo,acctNo,serialNo);
      }
    } finally {
      cur.reset();
    }
  }

  /**
   * Moves to the previous selected account and fetches its statement. With three accounts, going
   * from 2 to 1 re-enables Next, and reaching 0 disables Previous.
   */
  void btnPreviousAcc_actionPerformed(ActionEvent e) {
 int i  =  0;
   isOnDetailsScreen = true; // We are now on the details screen
    Vector rowSelection =  grcStmnt.getSelectedRowIndexes();
    numberOfAccsSelected = rowSelection.size();
      iStmtDisplayedAccIndex--;
    int selectedRow = Integer.parseInt(rowSelection.elementAt(iStmtDisplayedAccIndex).toString());
    if (iStmtDisplayedAccIndex == numberOfAccsSelected-2)
      btnNextAcc.setEnabled(true);
    if (iStmtDisplayedAccIndex == 0){
      btnNextAcc.setEnabled(true);
      btnPreviousAcc.setEnabled(false);
    }
    String branchNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 0)).toString(),4,'0');
    String acctNo   = SBUtils.LPAD((grcStmnt.get(selectedRow, 1)).toString(),9,'0');
    String serialNo = SBUtils.LPAD((grcStmnt.get(selectedRow, 2)).toString(),3,'0');
    String acctName =  (grcStmnt.get(selectedRow, 3)).toString();
    String vatRgstnNo = (grcStmnt.get(selectedRow, 5)).toString();
    txfAccountNoInSD.setText(SBUtils.displayStringMask(acctNo, "0000000000000"));
    txfAccountNameInSD.setText(acctName);
    txfBranchCdInSD.setText(SBUtils.displayStringMask(branchNo, "000000"));
    // This handler masks the serial to three digits, while Display and Next set the padded string
    // directly.
    txfSerialNoInSD.setText(SBUtils.displayStringMask(serialNo, "000"));
    txfVATRgstnNoInSD.setText(vatRgstnNo);
    SBWaitCursor cur = new SBWaitCursor(e);
    try {
      //
      // Get details of either specific statement date or provisional statement
      //
      if (chgSelStmtType.isSelected(rbnProv.getModel())) {
        getDetailData(branchNo,acctNo,serialNo);
      }
      else {  // specific date detail data retrieval
        getDetailHistData(branchNo,acctNo,serialNo);
      }
      } finally {
      cur.reset();
    }
  }

  /**
   * Both component-shown handlers widen the details grid's description column, index 1, to 350.
   */
  void grcStmntDtl_componentShown(ComponentEvent e) {
    grcStmntDtl.setColumnWidth(1, 350);
  }

  void pnlStmnt_componentShown(ComponentEvent e) {
    grcStmntDtl.setColumnWidth(1, 350);
  }

  /** Controls the event occurring when the user presses the "Print" button on the details screen.  Prints the statement details of the displayed account.
   *@see za.co.quabero.PrintCanvas2.PrintCanvas
   *@see za.co.quabero.util.SBPrintParams
   *@see za.co.quabero.PrintCanvas2.printFrame
   */
  void btnStmntDtlPrt_actionPerformed(ActionEvent e) {
    // Prints the displayed account's details from a wrapped copy of the details grid. On that copy
    // Description is hidden, DetailFirstLine is shown, and rows with a blank first detail line are
    // removed.
    try {
      WrapGrid wgrid = new WrapGrid(grcStmntDtl, 1, 1, true);
      GridControl grdTLVGrid = wgrid.getNewGrid();
      DataSet noColMerge = grdTLVGrid.getDataSet();
      Column[] columns = noColMerge.getColumns();
      // Index 1 is Description and index 5 is DetailFirstLine in the details column order.
      columns[1].setVisible(0);
      columns[5].setVisible(1);
      Integer[] removeGridCols = new Integer[grdTLVGrid.getModel().getColumnCount()];

      removeEmptyLines(noColMerge);
              // build header
      SBPrintParams prntParams = new SBPrintParams();
      prntParams.setOrientation(1);
      prntParams.setTITLE("CALL DEPOSIT - STATEMENT DETAILS");
      prntParams.addBlankLine(1);
      prntParams.startGroup();
      prntParams.addParam("Account",txfAccountNoInSD.getText());
      prntParams.addParam("",txfAccountNameInSD.getText());
      prntParams.addParam("Serial no",txfSerialNoInSD.getText());
      prntParams.newLine();
      prntParams.addParam("Branch",txfBranchCdInSD.getText());
      prntParams.addParam("",txfBranchNameInSD.getText());
      prntParams.addParam("VAT Registration No",txfVATRgstnNoInSD.getText());
      prntParams.endGroup();
      prntParams.addBlankLine(1);
      prntParams.drawLine();
      prntParams.addBlankLine(2);
      GridInfo grdTLVGridInfo = new GridInfo(grdTLVGrid);
      // Printed columns are 0, 5, 2, 3, 4, which means Date, first detail line, Amount, Interest
      // Rate and Balance; the five widths that follow match these columns.
      Integer[] printGridCols = new Integer[5];
      printGridCols[0] = new Integer(0);
      printGridCols[1] = new Integer(5);
      printGridCols[2] = new Integer(2);
      printGridCols[3] = new Integer(3);
      printGridCols[4] = new Integer(4);
      grdTLVGridInfo.printColumns(printGridCols);
      grdTLVGridInfo.addColWidth(5);
      grdTLVGridInfo.addColWidth(20);
      grdTLVGridInfo.addColWidth(11);
      grdTLVGridInfo.addColWidth(3);
      grdTLVGridInfo.addColWidth(11);
      prntParams.addGRID(grdTLVGridInfo);
      prntParams.addBlankLine(1);
      prntParams.setTEXT("** END OF REPORT **",1);
      // instantiate printstatements
      printFrame pf = new printFrame( prntParams, false );
      Object cVaObj = pf.getCanvas();
      PrintCanvas[] cVa = (PrintCanvas[])cVaObj;
      PrintCanvas[][] cVas = new PrintCanvas[1][];
      cVas[0] = cVa;
      new pFrame(this, cVas, pf.getOrientation(), false).setVisible(true);
      // Re-hides the panel's own detail-line columns after printing.
      colDetailFirstLine.setVisible(0);
      colDetailSecondLine.setVisible(0);
    } catch ( DataSetException dse ) {
      SBException.showError( dse );
    }
  }

  /**
   * Opens the account list's help page, using the host file separator in the path.
   */
  void btnHELP_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL( "Account_Management" + Session.getHostFileSeparator() + "cd_prov_statement.html" );
  }

  /**
   * Opens the details screen's help page.
   */
  void btnHELPinSD_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL( "Account_Management" + Session.getHostFileSeparator() + "cd_prov_stat_details.html" );
  }


  /**This button prints the statements of all the accounts selected on the main screen.
   *@see za.co.quabero.PrintCanvas2.PrintCanvas
   *@see za.co.quabero.util.SBPrintParams
   *@see za.co.quabero.PrintCanvas2.printFrame
   *@see za.co.quabero.SBComponents.SBWaitCursor
   *@see za.co.quabero.PrintCanvas2.pFrame
   */
 void btnPrint_actionPerformed(ActionEvent e) {
    //
    // Only print if input valid (if applicable)
    //
    if (chgSelStmtType.isSelected(rbnHist.getModel())) {
    // Dates are validated first in the specific date mode; an invalid entry stops printing before
    // any host call.
    if (!validate_dates()) return;
  }
    int i  =  0;
    boolean canOpen = true;
    SBWaitCursor wc=new  SBWaitCursor(e);
    try {
      // getSelectedRows returns DataRow objects, so values are read by column name and not by grid
      // index.
      Vector rowSelection = grcStmnt.getSelectedRows();
      int numberSelectedAccs = rowSelection.size();

      // One slot per selected account; each slot is filled from that account's fetch.
      cVas = new PrintCanvas[numberSelectedAccs][];
      try {
        iStmtDisplayedAccIndex = 0;
        for (int row=0;row<numberSelectedAccs;row++) {
          DataRow rowData = (DataRow)rowSelection.elementAt(row);
          String branchNo = SBUtils.LPAD(Long.toString(rowData.getLong("colBranchCd")), 4,'0');
          String acctNo = SBUtils.LPAD(Long.toString(rowData.getLong("colAccntNo")), 9,'0');
          String serialNo = SBUtils.LPAD(Integer.toString(rowData.getInt("colSerial")), 3,'0');
          String acctName = SBUtils.formatString(rowData.getString("colAccountName"),0,30);
          String vatRgstnNo = rowData.getString("colVATRgstnNo");
          // Raw padded values go into the header fields, and printMultipleStatements applies the
          // masks. Afterwards the details header shows the last printed account.
          txfAccountNoInSD.setText(acctNo);
          txfAccountNameInSD.setText(acctName);
          txfBranchCdInSD.setText(branchNo);
          txfSerialNoInSD.setText(serialNo);
          txfVATRgstnNoInSD.setText(vatRgstnNo);
          String newPgNo = "";

          boolean hasError = false;
          //
          // Get details of either specific statement date or provisional statement
          //
          if (chgSelStmtType.isSelected(rbnProv.getModel())) {
            // The fetch loads tdsStmntDtl, which is what printMultipleStatements wraps and prints
            // for this account.
            hasError = getDetailData(branchNo,acctNo,serialNo);
          }
          else {  // specific date detail data retrieval
            hasError = getDetailHistData(branchNo,acctNo,serialNo);
          }
          if (!hasError) {
            cVas[row] = printMultipleStatements(cVas[row], branchNo, acctNo, serialNo);
          }
          else {
            // A host error on any account stops the preview from opening, but the loop still
            // fetches the remaining accounts.
            canOpen = false;
          }
        }
        colDetailFirstLine.setVisible(0);
        colDetailSecondLine.setVisible(0);
        // The preview opens only if every account was fetched without a host error.
        if (canOpen)
          new pFrame(cVas,1).setVisible(true);
      }
      catch(Exception pfex){
        SBException.showError(pfex);
      }
    }finally{
      wc.reset();
    }
  }

  /**
   * Builds print canvases for the statement currently in the details grid, headed by the account
   * fields. If a DataSetException occurs it returns the array passed in, which is null for a new
   * slot.
   */
  PrintCanvas[] printMultipleStatements(PrintCanvas[] cVa, String branchNo, String acctNo, String serialNo) {
    try {
      WrapGrid wgrid = new WrapGrid(grcStmntDtl, 1, 1, true);
      GridControl grdTLVGrid = wgrid.getNewGrid();
      DataSet noColMerge = grdTLVGrid.getDataSet();
      Column[] columns = noColMerge.getColumns();
      columns[1].setVisible(0);
      columns[5].setVisible(1);
      Integer[] removeGridCols = new Integer[grdTLVGrid.getModel().getColumnCount()];

      removeEmptyLines(noColMerge);
      // build header
      SBPrintParams prntParams = new SBPrintParams();
      prntParams.setOrientation(1);
      // The title follows the statement type: provisional or specific date.
      if (chgSelStmtType.isSelected(rbnProv.getModel())) {
        prntParams.setTITLE("CALL DEPOSIT - PROVISIONAL STATEMENT");
      }
      else
         prntParams.setTITLE("CALL DEPOSIT - STATEMENT");
      prntParams.startGroup();
      // Masks are applied here because btnPrint stores unmasked padded values; for example a
      // nine-digit account is shown with thirteen digits.
      prntParams.addParam("Account",SBUtils.displayStringMask(txfAccountNoInSD.getText(),"0000000000000"));
      prntParams.addParam("",txfAccountNameInSD.getText());
      prntParams.addParam("Serial No ",SBUtils.displayStringMask(txfSerialNoInSD.getText(),"000"));
      prntParams.addBlankLine(1);
      prntParams.addParam("Branch",SBUtils.displayStringMask(txfBranchCdInSD.getText(),"000000"));
      prntParams.addParam("",txfBranchNameInSD.getText());
      prntParams.addParam("VAT Registration No",txfVATRgstnNoInSD.getText());
      prntParams.endGroup();
      prntParams.addBlankLine(1);
      prntParams.drawLine();
      prntParams.addBlankLine(2);
      GridInfo grdTLVGridInfo = new GridInfo(grdTLVGrid);
      Integer[] printGridCols = new Integer[5];
      printGridCols[0] = new Integer(0);
      // Same printed columns as the detail print: Date, first detail line, Amount, Interest Rate
      // and Balance.
      printGridCols[1] = new Integer(5);
      printGridCols[2] = new Integer(2);
      printGridCols[3] = new Integer(3);
      printGridCols[4] = new Integer(4);
      grdTLVGridInfo.printColumns(printGridCols);
      grdTLVGridInfo.addColWidth(5);
      grdTLVGridInfo.addColWidth(20);
      grdTLVGridInfo.addColWidth(11);
      grdTLVGridInfo.addColWidth(3);
      grdTLVGridInfo.addColWidth(11);
      prntParams.addGRID(grdTLVGridInfo);
      prntParams.setTEXT("** END OF REPORT **",1);
      // instantiate printstatements
      printFrame pf = new printFrame( prntParams, false );
      Object cVaObj = pf.getCanvas();
      cVa = (PrintCanvas[])cVaObj;
    } catch ( DataSetException dse ) {
      SBException.showError( dse );
    }
    return cVa;
  }

  /**
   * Deletes every row whose DetailFirstLine is blank, starting from the cursor's current row. For
   * example, with rows A blank, B filled and C blank, A is deleted, the cursor steps past B, and C
   * is deleted by the final check.
   */
  private void removeEmptyLines(DataSet noColMerge) {
    try {
      int recCount = 0;
      if (noColMerge.getRowCount()!=0){
        // The loop stops on the last row and the following check handles that row; a single-row
        // set skips the loop and relies only on that check. Deleted rows are not followed by
        // next(), which depends on deleteRow leaving the cursor on a later row.
        while (!noColMerge.atLast()){
          if ((noColMerge.getString("DetailFirstLine")).trim().equals("")){
            noColMerge.deleteRow();
          }
          else
            noColMerge.next();
        }
        if (noColMerge.atLast() && (noColMerge.getString("DetailFirstLine")).trim().equals("")){
          noColMerge.deleteRow();
        }
      }
    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
  }

  /**
   * Same effect as a mouse click on the grid: untick Select All and enable the three action
   * buttons.
   */
  void grcStmnt_focusGained(FocusEvent e) {
    if (chbSelectAll.isSelected())  chbSelectAll.setSelected(false);
    btnStmntDisplay.setEnabled(true);
    btnPrint.setEnabled(true);
    btnExpStmt.setEnabled(true);
  }

  /**
   * Choosing Provisional disables and empties all three date pickers, so no stale dates reach
   * validation or the host.
   */
  void rbnProv_itemStateChanged(ItemEvent e) {
    txfFmDate.setEnabled(false);
    txfFromDate.setEnabled(false);
    txfToDate.setEnabled(false);
    txfToDate.setText("");
    txfFromDate.setText("");
    txfFmDate.setText("");
  }

  /**
   * Choosing a specific date enables the three pickers and empties them, so the user starts with
   * no dates.
   */
  void rbnHist_itemStateChanged(ItemEvent e) {
    txfFmDate.setEnabled(true);
    txfFromDate.setEnabled(true);
    txfToDate.setEnabled(true);
    txfToDate.setText("");
    txfFromDate.setText("");
    txfFmDate.setText("");
  }

  /**
   * The range fields are cleared even when this picker is disabled, before the enabled check,
   * which keeps a single date and a range from both being set.
   */
  void txfFmDate_focusGained(FocusEvent e) {
    txfFromDate.setText("");
    txfToDate.setText("");
    if (!txfFmDate.isEnabled()) return;
    Session.showStatusMsg("Click to select date");
  }

  void txfFmDate_focusLost(FocusEvent e) {
    Session.showStatusMsg("");
  }

  void txfFmDate_mouseEntered(MouseEvent e) {
    if (!txfFmDate.isEnabled()) return;
    Session.showStatusMsg("Click to select date");
  }

  void txfFmDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg("");
  }

  void txfFmDate_textValueChanged(DocumentEvent e) {
  }

  /**
   * Clears the single-date field so that only the range is used; the status hint appears only
   * while the field is enabled.
   */
  void txfFromDate_focusGained(FocusEvent e) {
    txfFmDate.setText("");
    if (!txfFromDate.isEnabled()) return;
    Session.showStatusMsg("Click to select date");
  }

  void txfFromDate_focusLost(FocusEvent e) {
    Session.showStatusMsg("");
  }

  void txfFromDate_mouseEntered(MouseEvent e) {
    if (!txfFromDate.isEnabled()) return;
    Session.showStatusMsg("Click to select date");
  }

  void txfFromDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg("");
  }

  void txfFromDate_textValueChanged(DocumentEvent e) {
  }

  /**
   * Like the From picker, this clears the single-date field before showing the hint.
   */
  void txfToDate_focusGained(FocusEvent e) {
    txfFmDate.setText("");
    if (!txfToDate.isEnabled()) return;
    Session.showStatusMsg("Click to select date");
  }

  void txfToDate_focusLost(FocusEvent e) {
    Session.showStatusMsg("");
  }

  void txfToDate_mouseEntered(MouseEvent e) {
    if (!txfToDate.isEnabled()) return;
    Session.showStatusMsg("Click to select date");
  }

  void txfToDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg("");
  }

  void txfToDate_textValueChanged(DocumentEvent e) {
  }

  // Validates the statement date fields against the available from date
  // and the previous business date, filling in a missing From or To date.

  boolean  validate_dates(){
     // Returns true when the entered dates are usable, showing one error message otherwise. It
     // also writes a missing From or To date into its picker. dateError marks a parse failure, and
     // each has flag records which fields were parsed.
     String dateError = "N";
     int hasFmDate = 0;
     int hasFrmDate = 0;
     int hasToDate = 0;
     Calendar cFrmDate = new GregorianCalendar();
     Calendar ciFmDate = new GregorianCalendar();
     Calendar cToDate  = new GregorianCalendar();
     // Holds the previous business date; this is the upper bound for every date entered.
     Calendar storeducats = new GregorianCalendar();
     Calendar cAvailDate = new GregorianCalendar();
    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
    try {
      // A null or malformed prevBussdate makes parse throw, so validation fails with an invalid
      // system date message.
      Date dateToday = format1.parse(prevBussdate);
      storeducats = new GregorianCalendar();
      storeducats.setTime(dateToday);
    }
    catch (Exception e) {
      SBException.showError("Invalid System Date - " + prevBussdate);
      return false;
    }
    SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");
    try {
      // The available-from date is the lower bound; it is parsed from the field that getStmntList
      // set to 180 days before the system date.
      Date dateAvailDate = format2.parse(txfAvailDate.getText());
      cAvailDate = new GregorianCalendar();
      cAvailDate.setTime(dateAvailDate);
    }
    catch (Exception e) {
      SBException.showError("Invalid Available Date - " + txfAvailDate.getText());
      return false;
    }
     // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into a
     // later date and does not set dateError.
     if (!txfFmDate.getText().equals("") || txfFmDate.getText().equals("00000000")) {
      SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyyMMdd");
      try {
        Date ducatFmDate = sdfFrom.parse(txfFmDate.getText());
         ciFmDate = new GregorianCalendar();
         ciFmDate.setTime(ducatFmDate);
         hasFmDate = 1;
      }
      catch (Exception e) {
        dateError ="Y";
      }
    }
     if (!txfFromDate.getText().equals("") || txfFromDate.getText().equals("00000000")) {
      SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyyMMdd");
      try {
        Date ducatFrmDate = sdfFrom.parse(txfFromDate.getText());
         cFrmDate = new GregorianCalendar();
         cFrmDate.setTime(ducatFrmDate);
         hasFrmDate = 1;
      }
      catch (Exception e) {
        dateError ="Y";
      }
    }
    if (!txfToDate.getText().equals("") || txfToDate.getText().equals("00000000")) {
      SimpleDateFormat sdfTo = new SimpleDateFormat("yyyyMMdd");
      try {
        Date ducatToDat = sdfTo.parse(txfToDate.getText());
        cToDate = new GregorianCalendar();
        cToDate.setTime(ducatToDat);
        hasToDate = 1;
      }
      catch (Exception e) {
        dateError ="Y";
      }
    }

    String dateHistError = "N";

    // A single statement date is only checked against the two bounds; the range checks below do
    // not run for it.
    if (dateError.equals("N")) {
      if (hasFmDate != 0) {
        // after and before are strict, so a single date equal to the available date or to the
        // previous business date is accepted.
        if (cAvailDate.after(ciFmDate) || storeducats.before(ciFmDate)) {
          dateHistError = "Y";
        }
      }
      else {
      // With only From given, To becomes one month later, capped at the previous business date.
      // For example a From date two weeks before the previous business date gets that business
      // date as its To.
      if (hasFrmDate != 0 && hasToDate == 0) {  // default To date to one month after From, no later than the previous business day
        cToDate = (GregorianCalendar)cFrmDate.clone();
      cToDate.add( Calendar.MONTH, 1 );
      if (storeducats.before(cToDate)) {
        cToDate = (GregorianCalendar)storeducats.clone();
      }
      txfToDate.setText(format1.format(cToDate.getTime()));
      }
      // With only To given, From becomes one month earlier, raised to the available-from date if
      // that is later.
      if (hasFrmDate == 0 && hasToDate != 0) { // default From date to one month before To, no earlier than the available date
        cFrmDate = (GregorianCalendar)cToDate.clone();
        cFrmDate.add( Calendar.MONTH, -1 );
        if (cAvailDate.after(cFrmDate)) {
          cFrmDate = (GregorianCalendar)cAvailDate.clone();
        }
      txfFromDate.setText(format1.format(cFrmDate.getTime()));
      }
      // With no dates at all, cFrmDate and cToDate still hold the current time from their
      // constructors. That is later than the previous business date at midnight, so the "From date
      // exceeds" error is shown.
      if (cAvailDate.after(cFrmDate)) {
        SBException.showError("From date exceeds 180 days history information available");
        return false;
      }
      if (cAvailDate.after(cToDate)) {
        SBException.showError("To date exceeds 180 days history information available");
        return false;
      }
      if (storeducats.before(cFrmDate)) {
        SBException.showError("From date exceeds the previous business day - " + prevBussdate);
        return false;
      }
      if (storeducats.before(cToDate)) {
        SBException.showError("To date exceeds the previous business day - " + prevBussdate);
        return false;
      }
      // The order check runs last, so an out-of-bounds date reports its bound error before any
      // ordering error.
      if (cToDate.before(cFrmDate)) {
        SBException.showError("To date smaller than From date");
        return false;
      }
      }
    }
    // A parse failure skipped every bound check above and is reported here with the expected
    // yyyyMMdd format.
    if (dateError.equals("Y")) {
      SBException.showError("Invalid Date - should be in format YYYYMMDD");
      return false;
    }
    // Set only when a single statement date lies outside the available-from and previous business
    // day bounds.
    if (dateHistError.equals("Y")) {
      SBException.showError("Only 180 days history information available");
      return false;
    }
    return true;
 }


}
