/*
 * Drives a current-account transaction enquiry against a host back end. Every host exchange is
 * built as an SBParams message and answered as SBData through BebSession. The constructor lays out
 * the widgets in jbInit, loads the header dates and the account list, and probes whether stored
 * requests can be fetched; the probe sets hasReq. Criteria handlers keep the choices consistent
 * and record filled fields in vComponentsWithValue, which locks or unlocks request-number entry.
 * OK calls writeToHost once per highlighted account, and Next, Previous, Print and Export then
 * step through the issued request numbers, sharing iCurrRowForMultAccnt, vSelectedRow and the
 * result field; the small classes at the end only forward AWT and Swing events to the handler
 * methods.
 */
package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgDateFormatExSAP;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.orb.SBClientProxy;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyAmountField13;

/**
 * Transaction-details enquiry screen with two cards. "pnlSQ1" collects the selection criteria and
 * the accounts; "pnlRequestInfo" shows the transactions for one request. Each submitted account
 * gets its own request number from the host, and the screen pages, prints and exports by stepping
 * through those numbers.
 */
public class CAStEnqry extends SBPanel implements ResultProcessor, ListSelectionListener {
  /**
   * Inputs for getDataForRequest. The print loop and the request dialog set all three before
   * calling it. It pads the account to 13 digits and the branch to 6 digits for the header, and
   * the request number to 5 digits for REQ-NO.
   */
  private String sRequestNo, sAccountNo, sBranchNo;
  /**
   * Criteria components that currently hold a value. disableRequestSelection adds to this set and
   * enableRequestSelection removes from it, so the set ties request-number entry to the state of
   * the criteria fields.
   */
  private Vector vComponentsWithValue = new Vector();
  /**
   * Account lookup dialog. It is created anew on each use in btnAccntSel_actionPerformed and is
   * read after its modal setVisible returns.
   */
  private SBDlgAccountLookup SBAL;
  /**
   * Each row is {host code, list text}. The list shows column 1, and the code in column 0 is sent
   * to the host. Row 0 "A" is the catch-all entry and must stay first, because the selection
   * handlers test selected[0] against it.
   */
  private static String[][] strItemDescDEBIT = {{
      "A", "ALL DEBITS"}, {
      "ACB", "ACB TRANSACTIONS"}, {
      "BCH", "BANK CHARGES"}, {
      "BBIL", "CATS BILLING"}, {
      "B", "BILLS"}, {
      "CATR", "CATS TRANSACTIONS"}, {
      "CHQ", "CHEQUES"}, {
      "EC", "ERRORS CORRECTED"}, {
      "CM", "FEES - ALL"}, {
      "CD", "FEES - CASH DEPOSIT"}, {
      "CF", "FEES - COMMITMENT"}, {
      "SF", "FEES - SERVICE"}, {
      "IN", "INTERESTS"}, {
      "PT", "PAYMENTS"}, {
      "SECY", "SECURITIES"}, {
      "SO", "STOP ORDERS"}, {
      "TR", "TRANSFERS"}, {
      "UNPD", "UNPAID ITEMS"}};
  /**
   * Same {code, text} shape and catch-all rule as the debit table. The list model is built from
   * column 1 in this order, so when Credits is selected, an index from getSelectedIndices points
   * straight into this array.
   */
  private static String[][] strItemDescCREDIT = {{
      "A", "ALL CREDITS"}, {"ACB", "ACB TRANSACTIONS"}, {
      "B", "BILLS"}, {
      "CARS", "CARS DEPOSITS"}, {
      "CATR", "CATS TRANSACTIONS"}, {
      "DEP", "DEPOSITS"}, {
      "DV", "DIVIDENDS"}, {
      "EC", "ERRORS CORRECTED"}, {
      "IN", "INTERESTS"}, {
      "PT", "PAYMENTS"}, {
      "TR", "TRANSFERS"}, {
      "UNPD", "UNPAID ITEMS"}};
  /**
   * Table for the All type: 21 rows, with the "A" row first. writeToHost reads it by list index,
   * so adding or reordering rows here changes which codes are sent to the host.
   */
  private static String[][] strItemDescALL = {{
      "A", "ALL TRANSACTIONS"}, {
      "ACB", "ACB TRANSACTIONS"}, {
      "BCH", "BANK CHARGES"}, {
      "BBIL", "CATS BILLING"}, {
      "B", "BILLS"}, {
      "CATR", "CATS TRANSACTIONS"}, {
      "CHQ", "CHEQUES"}, {
      "EC", "ERRORS CORRECTED"}, {
      "CM", "FEES - ALL"}, {
      "CD", "FEES - CASH DEPOSIT"}, {
      "CF", "FEES - COMMITMENT"}, {
      "SF", "FEES - SERVICE"}, {
      "IN", "INTERESTS"}, {
      "PT", "PAYMENTS"}, {
      "SECY", "SECURITIES"}, {
      "SO", "STOP ORDERS"}, {
      "TR", "TRANSFERS"}, {
      "UNPD", "UNPAID ITEMS"}, {
      "CARS", "CARS DEPOSITS"}, {
      "DEP", "DEPOSITS"}, {
      "DV", "DIVIDENDS"}};
  /**
   * Captured once in jbInit from SBUser. It is sent as the USER parameter in the common-data,
   * account-list and selection messages.
   */
  private String strUSER = "";
  /**
   * Filled in order from the first three fields of the common-data reply. strStmntAvailFm is shown
   * in the header and becomes the earliest date that both pickers accept.
   */
  private String strLastBusinessDay = null, strSomeDate = null,
      strStmntAvailFm = null;
  /**
   * Fourth field of the common-data reply. It is read only after both date bounds have parsed; if
   * either parse fails, the method returns first and this field stays null.
   */
  private String strMsg = null;
  /**
   * strDisplaySeq "1" to "4" means transaction code, narrative, amount, date; it is sent as
   * DISPLAY-SEQ on export.
   */
  private String branchCd = "", accntNo = "", branchName = "", accntName = "",
      strDisplaySeq = "4";
  /**
   * Holds the names ITEM-DESCRIPTION1..20. Only the first MAX_DESC entries are filled, in jbInit.
   */
  private static String[] sParamIDesc = new String[22]; //parameter names for the item descriptions

  /**
   * Export buffer, holding one trimmed host field per element. It starts with room for 1000
   * entries and grows by 100. It is cleared only on the first account of an export, so the rows of
   * later accounts are appended behind the earlier ones.
   */
  Vector vExpRec = new Vector(1000, 100);
  /**
   * Target file for WriteToFile. StartWriting replaces it with the user's choice on the first
   * account, and it becomes null when the file dialog is cancelled.
   */
  String strFileName = "C:\\STATEMNT.TXT";

  boolean hasSelect = false;
  /**
   * True when the constructor's request-number enquiry for request 00001 succeeded. While it is
   * false, enableRequestSelection and the type handlers keep request entry disabled. Back and
   * Select New set it to true again.
   */
  boolean hasReq = true;

  SBPrintParams pp = new SBPrintParams();

  /**
   * Holds the two cards under the names "pnlSQ1" and "pnlRequestInfo". Every cardLayout1.show call
   * must use one of these exact strings, or the card does not change.
   */
  SBBevelPanel pnlCardST = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  SBBevelPanel pnlSQ1 = new SBBevelPanel();
  SBGroupBox grbTransaction = new SBGroupBox();
  SBButtonGroup chbTransaction = new SBButtonGroup();
  SBRadioButton rbnDEBIT = new SBRadioButton();
  SBRadioButton rbnCREDIT = new SBRadioButton();
  SBRadioButton rbnALL = new SBRadioButton();
  SBButtonGroup chbDisplaySequence = new SBButtonGroup();
  SBLabel sBLabelControl2 = new SBLabel();
  SBLabel lblRequestNo = new SBLabel();
  SBGroupBox grbSelectionCriteria = new SBGroupBox();
  SBLabel sBLabelControl3 = new SBLabel();
  SBLabel lblDateFrom = new SBLabel();
  SBLabel lblChequeNoTo = new SBLabel();
  SBLabel lblStmtNoFrom = new SBLabel();
  SBLabel lblDateTo = new SBLabel();
  SBLabel sBLabelControl8 = new SBLabel();
  SBLabel lblChequeNoFrom = new SBLabel();
  SBLabel lblAmountTo = new SBLabel();
  SBLabel lblAmountFrom = new SBLabel();
  SBLabel lblStmtNoTo = new SBLabel();
  JList listItemDesc;
  SBButton btnAccntSel = new SBButton();
  SBButton btnOKinST = new SBButton();
  SBButton btnHELPinST1 = new SBButton();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBLabel lblAll = new SBLabel();
  SBCheckBox chbAll = new SBCheckBox();
  SBBevelPanel pnlRequestInfo = new SBBevelPanel();
  SBBevelPanel sBBevelPanel3 = new SBBevelPanel();
  /**
   * Rows of the request currently displayed. setSBData loads them from a host reply, and the sort
   * descriptor chosen from strDisplaySeq decides their order in grcRInfo.
   */
  SBTableDataSet tdsReqInfo = new SBTableDataSet();
  Column StatNoInRI = new Column();
  Column TranDateInRI = new Column();
  Column ServiceFeeInRI = new Column();
  Column TranTypeInRI = new Column();
  Column TranAmountInRI = new Column();
  Column column1 = new Column();
  SBButton btnCLOSEinRI = new SBButton();
  SBButton btnPRINTinRI = new SBButton();
  SBButton btnHELPinRI = new SBButton();
  SBDisplayGrid grcRInfo = new SBDisplayGrid();
  SBXYLayout xYLayout6 = new SBXYLayout();
  SBXYLayout xYLayout8 = new SBXYLayout();
  SBXYLayout xYLayout9 = new SBXYLayout();
  SBXYLayout xYLayout10 = new SBXYLayout();
  SBXYLayout xYLayout4 = new SBXYLayout();
  /**
   * Snapshot of the account grid's selected row indexes. OK, writeToHost, Print and Export rebuild
   * it before use, while a grid click only empties it. The row-walking index iCurrRowForMultAccnt
   * points into it.
   */
  Vector vSelectedRow = new Vector();

  SBButton btnSEARCH = new SBButton();
  SBLabel label1 = new SBLabel();
  SBLabel label2 = new SBLabel();
  SBLabel label3 = new SBLabel();
  SBLabel label4 = new SBLabel();
  SBTextField txfRequestNo = new SBTextField();
  SBFieldControl txfBranchNo = new SBFieldControl();
  SBFieldControl txfBranchName = new SBFieldControl();
  SBTextField txfAccntNo = new SBTextField();
  SBFieldControl txfAccntName = new SBFieldControl();
  SBButton btnExportInRI = new SBButton();
  SBLabel label5 = new SBLabel();
  SBFieldControl txfStmtAvailFmInST = new SBFieldControl();
  SBButton btnRequestParam = new SBButton();
  /**
   * Account list shown in grcAccountSelection. Its columns are fixed in jbInit: grid column 0 is
   * the branch, 1 the branch name, 2 the account number and 3 the account name. Every handler uses
   * these indexes with get(row, column).
   */
  SBTableDataSet tdsAccounts = new SBTableDataSet();

  /**
   * Shared message and reply fields. result is overwritten by every host call. WriteToFile and the
   * two-file writer read their records from result rather than from a parameter, so they must run
   * straight after the export reply arrives.
   */
  SBParams sbp;
  SBData result;
  /**
   * Second account list, requested with origin "CACC" and loaded together with result into
   * tdsAccounts.
   */
  SBData result2;
  SBDisplayGrid grcAccountSelection = new SBDisplayGrid();
  Column colBranchCd = new Column();
  Column colBranchName = new Column();
  Column colAccntNo = new Column();
  Column colAccountName = new Column();
  Column colVATRgstnNo = new Column();
  Column colBranchCd1 = new Column();
  Column colBranchName1 = new Column();
  Column colAccntNo1 = new Column();
  Column colAccountName1 = new Column();
  Column colVATRgstnNo1 = new Column();
  SBFieldControl txfBranchInST = new SBFieldControl();
  /**
   * iCurrRowForMultAccnt is the position in vSelectedRow of the account being submitted or shown.
   * writeToHost reads it, and OK, Print, Next and Previous move it. The export loop uses
   * iCurrRowForMultAccnt2 instead, so exporting leaves the displayed position alone.
   */
  private int iCurrRow, iCurrRowForMultAccnt, iCurrRowForMultAccnt2;
  /**
   * Request number field of the selection card. OK, Next, Previous and the request dialog write
   * into it, and its text decides which branch writeToHost takes.
   */
  VerifyAmountField13 txfRequestInST = new VerifyAmountField13();
  /**
   * Account number sent as ACCOUNT-NUMBER. The grid handlers fill it with "0000" plus the 9-digit
   * grid value, which gives 13 digits.
   */
  VerifyAmountField13 txfAccntNoInST = new VerifyAmountField13();
  SBEasyDatePicker txfDateFmInST = new SBEasyDatePicker();
  SBEasyDatePicker txfDateToInST = new SBEasyDatePicker();

  /**
   * Both date pickers display their dates in this pattern. writeToHost compares their text with
   * Integer.parseInt, and those comparisons follow calendar order only because the year comes
   * first.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

  VerifyAmountField13 txfStmntNoFm = new VerifyAmountField13();
  VerifyAmountField13 txfStmntNoTo = new VerifyAmountField13();
  VerifyAmountField13 txfChequeNoFm = new VerifyAmountField13();
  VerifyAmountField13 txfChequeNoTo = new VerifyAmountField13();
  VerifyAmountField txfAmtFm = new VerifyAmountField();
  VerifyAmountField txfAmtTo = new VerifyAmountField();
  /**
   * Export date format chosen in the format dialog; -1 means no choice was made. It is sent as
   * EXPAND-DATE, and the value 4 switches the export to two fixed files.
   */
  private int dateFormat = -1;

  //are used to step through multiple requests
  public int howMany = 1;
  /**
   * Latest request number issued by a submission or chosen in the request dialog. Next clears the
   * request field once the following number would exceed it.
   */
  public int maxReqNo = 0;
  /**
   * First request of the current run; 0 means none has been issued yet. Print and Export count
   * upward from it, one request per selected account.
   */
  public int startReqNo = 0;

  /**
   * Number of ITEM-DESCRIPTION slots in the selection message. writeToHost fills the unused slots
   * with blanks up to this count.
   */
  public static final int MAX_DESC = 20;
  SBGroupBox grbDisplaySequence = new SBGroupBox();
  SBRadioButton rbnNarrative = new SBRadioButton();
  SBRadioButton rbnDate = new SBRadioButton();
  SBRadioButton rbnTranCode = new SBRadioButton();
  SBRadioButton rbnAmount = new SBRadioButton();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBLabel lblTranCode = new SBLabel();
  SBLabel lblAccount = new SBLabel();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBButton btnAccountList = new SBButton();
  SBButton btnNEXTAccntInSD = new SBButton();
  SBButton btnPREVAccntInSD = new SBButton();
  SBGroupBox groupBox3 = new SBGroupBox();
  //end of declarations

  public CAStEnqry() {
    // jbInit must run first, because getInitalDataFromMainFrame writes the pickers' date bounds
    // and loads tdsAccounts, which jbInit configures and binds to the grid.
    try {
      jbInit();
      getInitalDataFromMainFrame();
      setCursor(Cursor.getDefaultCursor());

      // Probe: an enquiry for request 00001 decides whether stored requests can be retrieved at
      // all. Its reply data is not displayed.
      sbp = new SBParams();
      sbp.setMessageId("N TRANSACTION BY REQUEST NO");

      sbp.addParam("USER-C",
                   SBUtils.formatString(SBUser.getUser(),
                                        0,
                                        5));
      sbp.addParam("OPER-ID",
                   SBUtils.formatString(SBUser.getOperID(),
                                        0,
                                        5));
      sbp.addParam("REQ-NO",
                   SBUtils.LPAD("1", 5, '0'));
      sbp.addParam("EOF",
                   "N");
      result = BebSession.getSBOrbClient(sbp).getData(sbp);

      // On error the retrieval controls are disabled and hasReq is cleared, and later enable calls
      // respect that flag.
      if (result.hasError()) {
        btnRequestParam.setEnabled(false);
	txfRequestInST.setEnabled(false);
        hasReq = false;
      }
      else {
        btnRequestParam.setEnabled(true);
	txfRequestInST.setEnabled(true);
        hasReq = true;
      }

      try {
        // Starts in date order, to match the default Date radio button and strDisplaySeq "4".
        // Index 1 is TranDateInRI's position in the column array that jbInit sets.
        tdsReqInfo.setSort(new SortDescriptor(new String[] {
                                              "TranDateInRI"}, false, false));
        grcRInfo.sortOnColumn(1);
      }
      catch (DataSetException e) {
        e.printStackTrace();
      }

    }
    catch (Exception e) {
      // Any failure during construction is printed and swallowed, so the panel is still created.
      e.printStackTrace();
    }
    finally {
      // getInitalDataFromMainFrame switches to the wait cursor; this finally block restores the
      // default cursor even when construction fails.
      setCursor(Cursor.getDefaultCursor());
    }
  }

  public void jbInit() throws Exception {
    strUSER = SBUser.getUser();

    setFont(new java.awt.Font("Helvetica",
                              0,
                              12));
    // Whenever this panel is shown, this_componentShown hides the balances checkbox.
    addComponentListener(new CAStEnqry_this_componentAdapter(this));

    // The list is created here, not as a field initializer, and it reaches the screen through the
    // scroll pane jp. The layout and the focus chain both refer to jp.
    listItemDesc = new JList();
    JScrollPane jp = new JScrollPane(listItemDesc);
    pnlSQ1.addComponentListener(new CAStEnqry_pnlSQ1_componentAdapter(this));

    grbTransaction.setLabel("Transaction");
    // Debits is the default type, matching the debit descriptions loaded into the list further
    // down.
    rbnDEBIT.setSelected(true);
    chbTransaction.add(rbnDEBIT);
    rbnDEBIT.setText("Debits");
    rbnDEBIT.addActionListener(new CAStEnqry_rbnDEBIT_actionAdapter(this));
    chbTransaction.add(rbnCREDIT);
    rbnCREDIT.setText("Credits");
    rbnCREDIT.addActionListener(new CAStEnqry_rbnCREDIT_actionAdapter(this));
    chbTransaction.add(rbnALL);
    rbnALL.setText("All");
    rbnALL.addActionListener(new CAStEnqry_rbnALL_actionAdapter(this));
    sBLabelControl2.setFont(new java.awt.Font("Helvetica",
                                              1,
                                              12));
    sBLabelControl2.setText("Transactions available from");
    lblRequestNo.setFont(new java.awt.Font("Helvetica",
                                           1,
                                           12));
    lblRequestNo.setText("Request no");
    grbSelectionCriteria.setLabel("Selection criteria");
    sBLabelControl3.setFont(new java.awt.Font("Helvetica",
                                              1,
                                              12));
    sBLabelControl3.setText("Account no");
    lblDateFrom.setFont(new java.awt.Font("Helvetica",
                                          1,
                                          12));
    lblDateFrom.setText("Date from");
    lblChequeNoTo.setFont(new java.awt.Font("Helvetica",
                                            1,
                                            12));
    lblChequeNoTo.setText("to");
    lblStmtNoFrom.setFont(new java.awt.Font("Helvetica",
                                            1,
                                            12));
    lblStmtNoFrom.setText("Statement no from");
    lblDateTo.setFont(new java.awt.Font("Helvetica",
                                        1,
                                        12));
    lblDateTo.setText("to");
    sBLabelControl8.setFont(new java.awt.Font("Helvetica",
                                              1,
                                              12));
    sBLabelControl8.setText("Item description/s");
    lblChequeNoFrom.setFont(new java.awt.Font("Helvetica",
                                              1,
                                              12));
    lblChequeNoFrom.setText("Cheque no from");
    lblAmountTo.setFont(new java.awt.Font("Helvetica",
                                          1,
                                          12));
    lblAmountTo.setText("to");
    lblAmountFrom.setFont(new java.awt.Font("Helvetica",
                                            1,
                                            12));
    lblAmountFrom.setText("Amount from");
    lblStmtNoTo.setFont(new java.awt.Font("Helvetica",
                                          1,
                                          12));
    lblStmtNoTo.setText("to");
    txfDateFmInST.setFont(new java.awt.Font("Helvetica",
                                            0,
                                            12));
    // Every insert, removal or change in a picker's text calls the matching textValueChanged
    // handler, which enforces the date-versus-statement exclusion while the user types.
    txfDateFmInST.getDocument().
        addDocumentListener(new CAStEnqry_txfDateFmInST_textAdapter(this));
    txfDateFmInST.setEnabled(true);
    txfDateFmInST.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    // Mouse enter and exit only update the status bar hint.
    txfDateFmInST.addMouseListener(new CAStEnqry_txfDateFmInST_mouseAdapter(this));
    txfDateFmInST.addFocusListener(new CAStEnqry_txfDateFmInST_focusAdapter(this));
    txfDateToInST.setFont(new java.awt.Font("Helvetica",
                                            0,
                                            12));
    txfDateToInST.getDocument().
        addDocumentListener(new CAStEnqry_txfDateToInST_textAdapter(this));
    txfDateToInST.setEnabled(true);
    txfDateToInST.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfDateToInST.addMouseListener(new CAStEnqry_txfDateToInST_mouseAdapter(this));
    txfDateToInST.addFocusListener(new CAStEnqry_txfDateToInST_focusAdapter(this));
    txfStmntNoFm.setFont(new java.awt.Font("Helvetica",
                                           0,
                                           12));
    txfStmntNoFm.getDocument().
        addDocumentListener(new CAStEnqry_txfStmntNoFm_textAdapter(this));
    // The statement number has at most 3 digits, matching the 3-character host field. Cheque
    // numbers (8 digits) and request numbers (5 digits) are limited the same way.
    txfStmntNoFm.setMaxLength(3);
    // On focus loss the same handler runs again with a null event. The text handlers never read
    // their event argument, so null is accepted.
    txfStmntNoFm.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfStmntNoFm_textValueChanged(null);
      }
    });
    txfStmntNoFm.setDecimalPlaces(0);
    txfStmntNoTo.setFont(new java.awt.Font("Helvetica",
                                           0,
                                           12));
    txfStmntNoTo.getDocument().
        addDocumentListener(new CAStEnqry_txfStmntNoTo_textAdapter(this));
    txfStmntNoTo.setMaxLength(3);
    txfStmntNoTo.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfStmntNoTo_textValueChanged(null);
      }
    });
    txfStmntNoTo.setDecimalPlaces(0);
    txfChequeNoFm.setFont(new java.awt.Font("Helvetica",
                                            0,
                                            12));
    txfChequeNoFm.getDocument().
        addDocumentListener(new CAStEnqry_txfChequeNoFm_textAdapter(this));
    txfChequeNoFm.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfChequeNoFm_textValueChanged(null);
      }
    });
    txfChequeNoFm.setMaxLength(8);
    txfChequeNoFm.setDecimalPlaces(0);
    txfChequeNoTo.setFont(new java.awt.Font("Helvetica",
                                            0,
                                            12));
    txfChequeNoTo.getDocument().
        addDocumentListener(new CAStEnqry_txfChequeNoTo_textAdapter(this));
    txfChequeNoTo.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfChequeNoTo_textValueChanged(null);
      }
    });
    txfChequeNoTo.setMaxLength(8);
    txfChequeNoTo.setDecimalPlaces(0);
    txfAmtFm.setFont(new java.awt.Font("Helvetica",
                                       0,
                                       12));
    txfAmtFm.getDocument().
        addDocumentListener(new CAStEnqry_txfAmtFm_textAdapter(this));
    // Up to 16 characters. writeToHost removes the point and compares the amounts as BigInteger,
    // so the comparison is not limited by the int or long range.
    txfAmtFm.setMaxLength(16);
    // Not required, so an empty amount is allowed; writeToHost completes a one-sided range.
    txfAmtFm.setRequired(false);
    txfAmtFm.setMinLength(1);
    txfAmtFm.setNumeric(true);
    // Digits with at most one optional point per match. Repeated dots are also checked in
    // writeToHost.
    txfAmtFm.setRegExp("(\\d+\\.?\\d*)|(\\d*)");
    // On focus loss, txfAmtFm_focusLost formats the value to two decimals.
    txfAmtFm.addFocusListener(new CAStEnqry_txfAmtFm_focusAdapter(this));
    txfAmtTo.setFont(new java.awt.Font("Helvetica",
                                       0,
                                       12));
    txfAmtTo.getDocument().
        addDocumentListener(new CAStEnqry_txfAmtTo_textAdapter(this));
    txfAmtTo.setMaxLength(16);
    txfAmtTo.setRequired(false);
    txfAmtTo.setMinLength(1);
    txfAmtTo.setNumeric(true);
    txfAmtTo.setRegExp("(\\d+\\.?\\d*)|(\\d*)");
    txfAmtTo.addFocusListener(new CAStEnqry_txfAmtTo_focusAdapter(this));
    // A click adds the clicked row to the selection and copies that row into the account fields.
    grcAccountSelection.addMouseListener(new CAStEnqry_grcAccountSelection_mouseAdapter(this));
    grcAccountSelection.setShowPopup(false);
    grbDisplaySequence.setLabel("Display Sequence");
    chbDisplaySequence.add(rbnDate);
    // The button is selected before its item listener is added, so the handler does not run at
    // start-up and strDisplaySeq keeps its initial "4".
    rbnDate.setSelected(true);
    rbnDate.setLabel("Date");
    // Each sequence button uses an ItemListener, which is called on deselection as well as on
    // selection.
    rbnDate.addItemListener(new CAStEnqry_rbnDate_itemAdapter(this));
    chbDisplaySequence.add(rbnNarrative);
    rbnNarrative.setLabel("Narrative");
    rbnNarrative.addItemListener(new CAStEnqry_rbnNarrative_itemAdapter(this));
    chbDisplaySequence.add(rbnTranCode);
    rbnTranCode.setLabel("Transaction Code");
    rbnTranCode.addItemListener(new CAStEnqry_rbnTranCode_itemAdapter(this));
    chbDisplaySequence.add(rbnAmount);
    rbnAmount.addItemListener(new CAStEnqry_rbnAmount_itemAdapter(this));

    rbnAmount.setLabel("Amount");
    lblTranCode.setFont(new java.awt.Font("Helvetica",
                                          1,
                                          12));
    lblTranCode.setText("& Cheque No.");
    grcAccountSelection.setReadOnly(true);
    grcAccountSelection.setSelectColumn(false);
    grcAccountSelection.setShowRollover(true);
    grcAccountSelection.setSelectRow(true);
    // Multi-select lets one OK submit a separate request for each highlighted account.
    grcAccountSelection.setMultiSelect(true);
    grcAccountSelection.setFont(new java.awt.Font("Helvetica",
                                                  0,
                                                  12));
    grcAccountSelection.setEditInPlace(false);
    grcAccountSelection.setDataSet(tdsAccounts);
    grcAccountSelection.setColumnCaptions(new String[] {"Branch", "Branch Name",
                                          "Account No", "Account Name",
                                          "VAT Rgstn No"});
    grcAccountSelection.setDefaultColumnWidth(60);
    grcAccountSelection.setAutoEdit(false);
    grcAccountSelection.setAutoInsert(false);
    btnAccntSel.setImageURL(new URL(SBConstants.urlDownArrow));
    btnAccntSel.setText("");
    btnRequestParam.setImageURL(new URL(SBConstants.urlDownArrow));
    btnRequestParam.setText("");
    txfRequestInST.setFont(new java.awt.Font("Helvetica",
                                             0,
                                             12));
    txfRequestInST.getDocument().
        addDocumentListener(new CAStEnqry_txfRequestInST_textAdapter(this));
    txfRequestInST.setMaxLength(5);
    txfRequestInST.setDecimalPlaces(0);
    txfBranchInST.setVisible(false);
    txfBranchInST.setEditable(false);
    btnRequestParam.addActionListener(new CAStEnqry_btnRequestParam_actionAdapter(this));
    btnAccountList.addActionListener(new CAStEnqry_btnAccountList_actionAdapter(this));
    btnPREVAccntInSD.addActionListener(new CAStEnqry_btnPREVAccntInSD_actionAdapter(this));
    btnNEXTAccntInSD.addActionListener(new CAStEnqry_btnNEXTAccntInSD_actionAdapter(this));

    // OK starts disabled. The date, statement and account handlers enable it once a usable
    // selection exists.
    btnOKinST.setEnabled(false);
    btnOKinST.setFont(new java.awt.Font("Helvetica",
                                        1,
                                        12));
    btnOKinST.setText("OK");
    btnOKinST.addActionListener(new CAStEnqry_btnOKinST_actionAdapter(this));
    btnHELPinST1.setFont(new java.awt.Font("Helvetica",
                                           1,
                                           12));
    btnHELPinST1.setText("Help");
    btnHELPinST1.addActionListener(new CAStEnqry_btnHELPinST1_actionAdapter(this));
    lblAll.setFont(new java.awt.Font("Helvetica",
                                     1,
                                     12));
    lblAll.setText("");
    chbAll.setBackground(Color.lightGray);
    chbAll.setText("SBCheckBox1");
    pnlRequestInfo.setFont(new java.awt.Font("Helvetica",
                                             0,
                                             12));
    sBBevelPanel3.setLayout(xYLayout6);
    colBranchCd1.setAlignment(35);
    colBranchCd1.setCaption("Branch");
    colBranchCd1.setColumnName("colBranchCd1");
    colBranchCd1.setDataType(5);
    // Display masks show the branch with 6 digits and the account with 13, the same widths the
    // details header pads to.
    colBranchCd1.setDisplayMask("000000");
    colBranchCd1.setWidth(15);
    colBranchCd1.setEditable(false);
    colBranchName1.setAlignment(33);
    colBranchName1.setCaption("Branch Name");
    colBranchName1.setColumnName("colBranchName1");
    colBranchName1.setDataType(16);
    colBranchName1.setWidth(20);
    colBranchName1.setEditable(false);
    colAccntNo1.setAlignment(35);
    colAccntNo1.setCaption("Account No");
    colAccntNo1.setColumnName("colAccntNo1");
    colAccntNo1.setDisplayMask("0000000000000");
    colAccntNo1.setDataType(5);
    colAccntNo1.setWidth(20);
    colAccntNo1.setEditable(false);
    colAccountName1.setAlignment(33);
    colAccountName1.setCaption("Account Name");
    colAccountName1.setColumnName("colAccountName1");
    colAccountName1.setDataType(16);
    colAccountName1.setWidth(40);
    colAccountName1.setEditable(false);
    colVATRgstnNo1.setAlignment(33);
    colVATRgstnNo1.setCaption("VAT Rgstn No");
    colVATRgstnNo1.setColumnName("colVATRgstnNo1");
    colVATRgstnNo1.setDataType(16);
    colVATRgstnNo1.setWidth(10);
    colVATRgstnNo1.setEditable(false);
    // The VAT number stays in the dataset but is hidden in the grid.
    colVATRgstnNo1.setHidden(true);
    StatNoInRI.setAlignment(35);
    StatNoInRI.setCaption("Statement No");
    StatNoInRI.setColumnName("StatNoInRI");
    StatNoInRI.setDataType(4);
    StatNoInRI.setWidth(5);
    StatNoInRI.setEditable(false);
    TranDateInRI.setAlignment(35);
    TranDateInRI.setCaption("Transaction Date");
    TranDateInRI.setColumnName("TranDateInRI");
    TranDateInRI.setEditable(false);
    ServiceFeeInRI.setCaption("Service Fee");
    ServiceFeeInRI.setColumnName("ServiceFeeInRI");
    // Both money columns show two decimals with thousands separators.
    ServiceFeeInRI.setDisplayMask("#,##0.00");
    ServiceFeeInRI.setEditable(false);
    ServiceFeeInRI.setDataType(10);
    ServiceFeeInRI.setWidth(10);
    TranTypeInRI.setCaption("Transaction Type/Cheque No");
    TranTypeInRI.setColumnName("TranTypeInRI");
    TranTypeInRI.setDataType(16);
    TranTypeInRI.setEditable(false);
    TranTypeInRI.setWidth(10);
    TranAmountInRI.setCaption("Transaction Amount");
    TranAmountInRI.setColumnName("TranAmountInRI");
    TranAmountInRI.setDisplayMask("#,###,###,###,##0.00");
    TranAmountInRI.setDataType(10);
    TranAmountInRI.setEditMask("");
    TranAmountInRI.setEditable(false);
    TranAmountInRI.setWidth(20);
    column1.setCaption("Item Description / Narrative");
    // The sort descriptors for narrative order refer to the column name ItemDescInRI; the field
    // name column1 plays no part in sorting.
    column1.setColumnName("ItemDescInRI");
    column1.setDataType(16);
    column1.setEditable(false);
    column1.setWidth(200);
    btnCLOSEinRI.setText("Back");
    btnCLOSEinRI.addActionListener(new CAStEnqry_btnCLOSEinRI_actionAdapter(this));
    btnHELPinRI.setText("Help");
    btnHELPinRI.addActionListener(new CAStEnqry_btnHELPinRI_actionAdapter(this));
    grcRInfo.setDefaultColumnWidth(20);
    grcRInfo.setEditInPlace(false);
    grcRInfo.setFont(new java.awt.Font("Helvetica",
                                       0,
                                       12));
    grcRInfo.setSelectRow(true);
    grcRInfo.setShowPopup(false);
    // The grid captions are shorter than the column captions and must follow the same six-column
    // order.
    grcRInfo.setColumnCaptions(new String[] {"Stat No", "Trans Date",
                               "Service Fee", "Tran Type/Cheque No",
                               "Tran Amount", "Item Description / Narrative"});
    btnPRINTinRI.setText("Print");
    btnPRINTinRI.addActionListener(new CAStEnqry_btnPRINTinRI_actionAdapter(this));
    TranDateInRI.setDataType(4);
    setBackground(Color.WHITE);
    setLayout(new BorderLayout());
    pnlCardST.setLayout(cardLayout1);
    pnlSQ1.setLayout(new BorderLayout());

    JPanel panel1 = new JPanel(); //header panel
    panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

    JPanel panel11 = new JPanel(); //title panel
    panel11.add(label5);

    JPanel jp2 = new JPanel();
    jp2.setLayout(new FlowLayout(FlowLayout.LEADING));

    JPanel panel12 = new JPanel(); //header details
    panel12.setLayout(new XYLayout());
    panel12.add(sBLabelControl2, new SBXYConstraints(7, 10, 164, -1));
    panel12.add(txfStmtAvailFmInST, new SBXYConstraints(185, 10, 69, 20));
    panel12.add(lblRequestNo, new SBXYConstraints(281, 10, 125, -1));
    panel12.add(lblAll, new SBXYConstraints(281, 35, 177, 20));
    panel12.add(chbAll, new SBXYConstraints(458, 35, 20, 20));
    panel12.add(btnRequestParam, new SBXYConstraints(501, 10, 22, 20));
    panel12.add(txfRequestInST, new SBXYConstraints(461, 10, 39, 20));
    panel12.add(txfBranchInST, new SBXYConstraints(262, 30, 51, 20));
    jp2.add(panel12);

    JPanel jp3 = new JPanel(); //SBGroupBox headers panel
    jp3.setLayout(new XYLayout());

    grbTransaction.setLayout(xYLayout3);
    jp3.add(grbTransaction, new SBXYConstraints(2, 3, -1, -1));
    grbTransaction.setPreferredSize(new Dimension(105, 150));
    grbTransaction.add(rbnDEBIT, new SBXYConstraints(2, 3, -1, -1));
    grbTransaction.add(rbnCREDIT, new SBXYConstraints(2, 28, -1, -1));
    grbTransaction.add(rbnALL, new SBXYConstraints(2, 54, -1, -1));
    //End of Transaction groupbox

    grbDisplaySequence.setLayout(xYLayout2);
    jp3.add(grbDisplaySequence, new SBXYConstraints(117, 3, -1, -1));
    grbDisplaySequence.setPreferredSize(new Dimension(225, 150));
    grbDisplaySequence.add(rbnDate, new SBXYConstraints(2, 3, -1, -1));
    grbDisplaySequence.add(rbnTranCode, new SBXYConstraints(2, 28, 127, -1));
    grbDisplaySequence.add(rbnNarrative, new SBXYConstraints(134, 3, -1, -1));
    grbDisplaySequence.add(rbnAmount, new SBXYConstraints(134, 28, -1, -1));
    grbDisplaySequence.add(lblTranCode, new SBXYConstraints(22, 50, 83, -1));
    //End of Sequence groupbox

    //Selection Criteria start here
    grbSelectionCriteria.setLayout(xYLayout9);
    jp3.add(grbSelectionCriteria, new SBXYConstraints(351, 3, -1, -1));
    grbSelectionCriteria.setPreferredSize(new Dimension(650, 150));
    grbSelectionCriteria.add(sBLabelControl8, new SBXYConstraints(2, 10, 106,
                             -1));
    grbSelectionCriteria.add(jp, new SBXYConstraints(107, 10, 194, 109));
    grbSelectionCriteria.add(lblDateFrom, new SBXYConstraints(310, 10, -1, 20));
    grbSelectionCriteria.add(txfDateFmInST, new SBXYConstraints(420, 10, 89,
        20));
    grbSelectionCriteria.add(lblDateTo, new SBXYConstraints(515, 10, 12, 20));
    grbSelectionCriteria.add(txfDateToInST, new SBXYConstraints(530, 10, 89,
        20));
    grbSelectionCriteria.add(lblStmtNoFrom, new SBXYConstraints(310, 35, 108,
        20));
    grbSelectionCriteria.add(txfStmntNoFm, new SBXYConstraints(420, 35, 89, 20));
    grbSelectionCriteria.add(lblStmtNoTo, new SBXYConstraints(515, 35, 12, 20));
    grbSelectionCriteria.add(txfStmntNoTo, new SBXYConstraints(530, 35, 89, 20));
    grbSelectionCriteria.add(lblChequeNoFrom, new SBXYConstraints(310, 60, 95,
        20));
    grbSelectionCriteria.add(txfChequeNoFm, new SBXYConstraints(420, 60, 89,
        20));
    grbSelectionCriteria.add(lblChequeNoTo, new SBXYConstraints(515, 60, 12,
        20));
    grbSelectionCriteria.add(txfChequeNoTo, new SBXYConstraints(530, 60, 89,
        20));
    grbSelectionCriteria.add(lblAmountFrom, new SBXYConstraints(310, 85, 94,
        20));
    grbSelectionCriteria.add(txfAmtFm, new SBXYConstraints(420, 85, 89, 20));
    grbSelectionCriteria.add(lblAmountTo, new SBXYConstraints(515, 85, 12, 20));
    grbSelectionCriteria.add(txfAmtTo, new SBXYConstraints(530, 85, 89, 20));
    //Selection Criteria end here

    panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
    panel1.add(panel11);
    panel1.add(jp2);
    panel1.add(jp3);
    panel1.add(new SBLabel(" "));

    JPanel panel2 = new JPanel(); //AccountSelection table header panel
    panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
    panel2.add(grcAccountSelection);
    JPanel panel3 = new JPanel(); //button panel
    panel3.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panel3.add(btnOKinST);
    panel3.add(btnHELPinST1);

    pnlSQ1.add(panel1, BorderLayout.PAGE_START);
    pnlSQ1.add(panel2, BorderLayout.CENTER);
    pnlSQ1.add(panel3, BorderLayout.PAGE_END);

    pnlCardST.add(pnlSQ1, "pnlSQ1");
    pnlRequestInfo.setLayout(new BorderLayout());

    JPanel panel21 = new JPanel();
    panel21.setLayout(new BoxLayout(panel21, BoxLayout.Y_AXIS));

    JPanel panel211 = new JPanel();
    panel211.add(label1);

    JPanel panel212 = new JPanel(); //header details
    panel212.setLayout(new FlowLayout(FlowLayout.LEADING));

    JPanel panel2121 = new JPanel();
    panel212.add(panel2121);
    panel2121.setLayout(xYLayout1);
    panel2121.add(label2, new SBXYConstraints(5, 33, 58, 20));
    panel2121.add(label3, new SBXYConstraints(448, 32, 56, 20));
    panel2121.add(label4, new SBXYConstraints(5, 7, 67, 20));
    panel2121.add(txfRequestNo, new SBXYConstraints(85, 7, 64, 20));
    panel2121.add(txfBranchNo, new SBXYConstraints(510, 32, 64, 20));
    panel2121.add(txfBranchName, new SBXYConstraints(575, 32, 196, 20));
    panel2121.add(txfAccntNo, new SBXYConstraints(85, 33, 112, 20));
    panel2121.add(txfAccntName, new SBXYConstraints(197, 33, 227, 20));

    panel21.add(panel211);
    panel21.add(panel212);
    //end of header panel

    JPanel panel22 = new JPanel(); //grc panel
    panel22.setLayout(new BoxLayout(panel22, BoxLayout.Y_AXIS));
    panel22.add(grcRInfo);

    JPanel panel23 = new JPanel(); //button panel
    panel23.setLayout(new FlowLayout(FlowLayout.TRAILING));

    JPanel panel231 = new JPanel();
    panel231.add(groupBox3);
    groupBox3.setLayout(xYLayout4);
    groupBox3.setPreferredSize(new Dimension(320, 50));
    groupBox3.add(btnAccountList, new SBXYConstraints(10, 3, 90, 20));
    groupBox3.add(btnPREVAccntInSD, new SBXYConstraints(110, 3, 90, 20));
    groupBox3.add(btnNEXTAccntInSD, new SBXYConstraints(210, 3, 90, 20));

    JPanel panel232 = new JPanel();
    panel232.setLayout(new FlowLayout(FlowLayout.TRAILING));

    JPanel panel2321 = new JPanel();
    panel232.add(panel2321);
    panel2321.setLayout(xYLayout4);
    panel2321.add(btnSEARCH,new SBXYConstraints(0,15,90,20));
    panel2321.add(btnExportInRI,new SBXYConstraints(100,15,90,20));
    panel2321.add(btnPRINTinRI, new SBXYConstraints(200,15,90,20));
    panel2321.add(btnHELPinRI, new SBXYConstraints(300,15,90,20));

    panel23.add(panel231);
    panel23.add(panel232);

    pnlRequestInfo.add(panel21, BorderLayout.PAGE_START);
    pnlRequestInfo.add(panel22, BorderLayout.CENTER);
    pnlRequestInfo.add(panel23, BorderLayout.PAGE_END);

    pnlCardST.add(pnlRequestInfo, "pnlRequestInfo");
    add(pnlCardST);

    // This runs after every component has been added, so the whole tree turns white. Components
    // added after this call are not covered.
    setAllComponentsToWhiteBg(this);
    btnAccountList.setLabel("Select New");
    lblAccount.setFont(new java.awt.Font("Helvetica",
                                         1,
                                         12));
    lblAccount.setText("Account");
    btnPREVAccntInSD.setLabel("Previous");
    btnNEXTAccntInSD.setLabel("Next");
    groupBox3.setLabel("Account");

    tdsAccounts.setColumns(new Column[] {colBranchCd1, colBranchName1,
                           colAccntNo1, colAccountName1, colVATRgstnNo1});
    // The column order here fixes the grid indices used by sortOnColumn: 3 is type, 4 is amount, 5
    // is narrative.
    tdsReqInfo.setColumns(new Column[] {StatNoInRI, TranDateInRI,
                          ServiceFeeInRI, TranTypeInRI, TranAmountInRI,
                          column1});
    // grcRInfo shows tdsReqInfo directly, so sorting the dataset reorders the details grid.
    grcRInfo.setDataSet(tdsReqInfo);
    xYLayout8.setWidth(784);
    xYLayout8.setHeight(455);
    btnSEARCH.setText("Search");
    btnSEARCH.addActionListener(new CAStEnqry_sBButtonControl1_actionAdapter(this));
    label1.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    label1.setText("Current Account - Transaction Details");
    label2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label2.setText("Account ");
    label3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label3.setText("Branch");
    label4.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label4.setText("Request no");
    txfRequestNo.setEditable(false);
    txfBranchNo.setEditable(false);
    txfBranchName.setEditable(false);
    txfAccntName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfAccntName.setEditable(false);
    btnExportInRI.setText("Export");
    listItemDesc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    listItemDesc.setForeground(new Color(0,0,127));
    // Single-interval mode is the starting mode. valueChanged then switches between single and
    // multiple modes as the catch-all item is chosen or left.
    listItemDesc.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    // The panel itself listens for selection changes through valueChanged, and the mouse adapter
    // adds right-click handling.
    listItemDesc.addListSelectionListener(this);
    listItemDesc.addMouseListener(new CAStEnqry_listItemDesc_mouseAdapter(this));
    listItemDesc.setSelectedIndex(0);
    label5.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    label5.setText("Current Account  - Transaction Details Request");
    txfStmtAvailFmInST.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfStmtAvailFmInST.setEditable(false);
    txfStmtAvailFmInST.setEnabled(false);
    // The list starts with the debit descriptions, matching Debits as the default type.
    DefaultListModel dlm = new DefaultListModel();
    for(int i = 0; i < strItemDescDEBIT.length; i++)
     {dlm.addElement(strItemDescDEBIT[i][1]);}
    listItemDesc.setModel(dlm);
    txfAccntNo.setEditable(false);
    for (int i = 0; i < MAX_DESC; i++) {
      sParamIDesc[i] = "ITEM-DESCRIPTION" + String.valueOf(i + 1).trim();
    }
    btnExportInRI.addActionListener(new CAStEnqry_btnExportInRI_actionAdapter(this));

  //focus traversal order
  this.requestFocus();
  // Focus starts on the Debits button, the first control of the form.
  grbTransaction.requestFocus();
  rbnDEBIT.requestFocus();
  // Tab order is set explicitly with setNextFocusableComponent, one link per control.
  grbTransaction.setNextFocusableComponent(rbnDEBIT);
  rbnDEBIT.setNextFocusableComponent(rbnCREDIT);
  rbnCREDIT.setNextFocusableComponent(rbnALL);
  rbnALL.setNextFocusableComponent(lblDateFrom);

  lblDateFrom.setNextFocusableComponent(txfRequestNo);
  txfRequestNo.setNextFocusableComponent(btnRequestParam);
  btnRequestParam.setNextFocusableComponent(chbAll);
  chbAll.setNextFocusableComponent(grbSelectionCriteria);
  grbSelectionCriteria.setNextFocusableComponent(txfAccntNo);
  // This later call replaces the link set for chbAll just above, so Tab moves from chbAll to
  // txfAccntNo.
  chbAll.setNextFocusableComponent(txfAccntNo);
  txfAccntNo.setNextFocusableComponent(btnAccntSel);
  btnAccntSel.setNextFocusableComponent(jp);

  jp.setNextFocusableComponent(listItemDesc);
  listItemDesc.setNextFocusableComponent(txfDateFmInST);
  txfDateFmInST.setNextFocusableComponent(txfDateToInST);
  txfDateToInST.setNextFocusableComponent(txfStmntNoFm);
  txfStmntNoFm.setNextFocusableComponent(txfStmntNoTo);
  txfStmntNoTo.setNextFocusableComponent(txfChequeNoFm);
  txfChequeNoFm.setNextFocusableComponent(txfChequeNoTo);
  txfChequeNoTo.setNextFocusableComponent(txfAmtFm);
  txfAmtFm.setNextFocusableComponent(txfAmtTo);
  txfAmtTo.setNextFocusableComponent(btnOKinST);
  btnOKinST.setNextFocusableComponent(btnHELPinST1);
  // Help links back to the transaction group, so Tab cycles through the whole form.
  btnHELPinST1.setNextFocusableComponent(grbTransaction);
  }

  /**
   * Recurses into every container before colouring, so nested panels and group boxes all get the
   * white background.
   */
  private void setAllComponentsToWhiteBg(Container parent) {
    Component[] components = parent.getComponents();
    for(Component component : components) {
      // Children are recursed into before their own type is checked, so every level of nesting is
      // reached.
      if(component instanceof Container)
      setAllComponentsToWhiteBg((Container)component);
        // Only panels, group boxes, radio buttons and checkboxes turn white; buttons, fields and
        // grids keep their own colours.
        if(component instanceof JPanel ||
           component instanceof SBGroupBox ||
           component instanceof SBRadioButton ||
           component instanceof SBCheckBox){
             component.setBackground(Color.WHITE);
           }
        }
      }

  /**
   * Loads the header dates and the account list. If origin "BACC" returns an error and the user
   * holds the "TPFACLNTCLNTTTOG" access, the request is retried with origin "CACC". With that
   * access, the "CACC" accounts are also fetched and merged with the first list.
   */
  protected void getInitalDataFromMainFrame() {
    // Switches to the wait cursor. The constructor and Select New restore the default cursor in
    // their finally blocks.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    sbp = new SBParams();
    sbp.setMessageId("N COMMON DATA");
    sbp.addParam("USER", strUSER);
    sbp.addParam("OPER-ID", SBUser.getOperID());
    sbp.addParam("ORIGIN-ID", "BACC");
    // The first attempt uses origin "BACC".
    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    // A failed "BACC" request is retried with origin "CACC" only for users with the access right.
    // Other users fall through to the error branch below.
    if (result.hasError() &&
        UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
      sbp = new SBParams();
      sbp.setMessageId("N COMMON DATA");
      sbp.addParam("USER", strUSER);
      sbp.addParam("OPER-ID", SBUser.getOperID());
      sbp.addParam("ORIGIN-ID", "CACC");
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
    }
    // Each nextField call consumes the next reply field, so the reads below must stay in this
    // order.
    if (!result.hasError()) {
      strLastBusinessDay = result.nextField();
      strSomeDate = result.nextField();
      // The reply fields arrive in a fixed order: last business day, an unnamed date, the
      // statement-available-from date, then a message.
      strStmntAvailFm = result.nextField();
      txfStmtAvailFmInST.setText(strStmntAvailFm);
      SimpleDateFormat maxFormatter = new SimpleDateFormat("yyyyMMdd");
      try {
        // The date pickers accept dates from the statement-available-from date up to one day after
        // the system date. Any parse failure stops loading here, so the account list is not
        // fetched.
        Date maxDate = maxFormatter.parse(SBUtils.calcNewDate(SBSystemDateTime.
            getSystemsDate(), 1));
        // Both pickers get the same upper bound.
        Calendar upperCalendar = Calendar.getInstance();
        upperCalendar.setTime(maxDate);
        txfDateFmInST.setMaxDate(upperCalendar.getTime());
        txfDateToInST.setMaxDate(upperCalendar.getTime());

      }
      catch (Exception ex) {
        SBException.showError("Invalid Max Date - "+strLastBusinessDay);
        // Returning here leaves the minimum date and the account list unset.
        return;
      }
      SimpleDateFormat minFormatter = new SimpleDateFormat("yyyyMMdd");
      try {
        // Parses the statement-available-from field as yyyyMMdd; a malformed value stops loading
        // with an error.
        Date minDate = minFormatter.parse(strStmntAvailFm);
        txfDateFmInST.setMinDate(minDate);
        txfDateToInST.setMinDate(minDate);
      }
      catch (Exception ex) {
        SBException.showError("Invalid Min Date - "+strStmntAvailFm);
        return;
      }

      strMsg = result.nextField();
      // resetCache runs before each account-list request whenever the access right is present.
      if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
        SBClientProxy.resetCache();
      }
      sbp = new SBParams();
      sbp.setMessageId("N ACCOUNT LIST ENQ");
      sbp.addParam("USER",
                   SBUtils.formatString(strUSER,
                                        0,
                                        5));
      sbp.addParam("OPER-ID",
                   SBUtils.formatString(SBUser.getOperID(),
                                        0,
                                        5));
      sbp.addParam("ORIGIN",
                   "BACC");
      String s = "0";
      // The all-zero account with function "STATM" asks for the user's whole account list.
      sbp.addParam("ACCOUNT",
                   "00000000000000000");
      sbp.addParam("FUNCTION",
                   "STATM");
      sbp.addParam("EOF",
                   "N");
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      try {
        // The dataset is opened before rows are loaded into it from the reply.
        tdsAccounts.open();
        tdsAccounts.setSBData(result, true);

        int idx = 0;
      }
      catch (DataSetException ex) {
        // Load failures are shown, but they do not stop the second load below.
        SBException.showError(ex);
      }
      catch (NullPointerException e) {
        SBException.showError(e);
      }

      // Only users with the access right get the second list; for everyone else tdsAccounts keeps
      // the "BACC" list alone.
      if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
        SBClientProxy.resetCache();
        sbp = new SBParams();
        sbp.setMessageId("N ACCOUNT LIST ENQ");
        sbp.addParam("USER",
                     SBUtils.formatString(strUSER,
                                          0,
                                          5));
        sbp.addParam("OPER-ID",
                     SBUtils.formatString(SBUser.getOperID(),
                                          0,
                                          5));
        sbp.addParam("ORIGIN",
                     "CACC");

        sbp.addParam("ACCOUNT",
                     "00000000000000000");
        sbp.addParam("FUNCTION",
                     "STATM");
        sbp.addParam("EOF",
                     "N");
        result2 = BebSession.getSBOrbClient(sbp).getData(sbp);
        try {
          tdsAccounts.open();
          // result still holds the "BACC" list, and result2 holds the "CACC" list;
          // setMultipleSBData loads both into the grid.
          tdsAccounts.setMultipleSBData(result, result2, true);
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
        catch (NullPointerException e) {
          SBException.showError(e);
        }
      }
    }
    else {
      // On a common-data error, neither the dates nor the account list are loaded, and only the
      // status bar reports it.
      Session.showStatusMsg(result.getError());
    }
  }

  void rbnDEBIT_actionPerformed(ActionEvent e) {
    // removeAll removes child components from the list, not its items. The items are replaced by
    // installing a new model below.
    listItemDesc.removeAll();
    hasSelect = false;
    DefaultListModel dlm = new DefaultListModel();
    for(int i = 0; i < strItemDescDEBIT.length; i++)
       {dlm.addElement(strItemDescDEBIT[i][1]);}
      listItemDesc.setModel(dlm);
    listItemDesc.setSelectionMode(ListSelectionModel.
                                                    SINGLE_INTERVAL_SELECTION);
                    // Selecting index 0 fires valueChanged. Row 0 has code "A", so valueChanged
                    // switches the list to single selection with the catch-all chosen.
                    listItemDesc.setSelectedIndex(0);
                    sBLabelControl8.setEnabled(true); //To the Item Description/s Label
                    listItemDesc.setEnabled(true); //For the Item Description box

    rbnCREDIT.setSelected(false);
    rbnALL.setSelected(false);
    lblAll.setText("");
    chbAll.setSelected(false);
    // The balances checkbox is offered only with the All type.
    chbAll.setVisible(false);

    // OK is re-evaluated because the transaction type has changed.
    EnableDisableOK();

    // Debits allows both cheque and amount ranges, so all four labels and fields are enabled.
    lblChequeNoFrom.setEnabled(true);
    lblChequeNoTo.setEnabled(true);
    lblAmountFrom.setEnabled(true);
    lblAmountTo.setEnabled(true);
    txfChequeNoFm.setEditable(true);
    txfChequeNoTo.setEditable(true);
    txfAmtFm.setEditable(true);
    txfAmtTo.setEditable(true);
    // Request entry follows hasReq, the result of the constructor's probe.
    if (hasReq)
    {
      txfRequestInST.setEnabled(true);
      btnRequestParam.setEnabled(true);
    }
    else
    {
      txfRequestInST.setEnabled(false);
      btnRequestParam.setEnabled(false);
    }
    // A request number already entered overrides the criteria: the labels are greyed because the
    // stored request, not the criteria, will be shown.
    if (!txfRequestInST.getText().equals(""))
    {
      txfRequestInST.setEnabled(true);
      btnRequestParam.setEnabled(true);
      sBLabelControl8.setEnabled(false);
      lblChequeNoFrom.setEnabled(false);
      lblChequeNoTo.setEnabled(false);
      lblAmountFrom.setEnabled(false);
      lblAmountTo.setEnabled(false);
    }
  }

  /**
   * Credits have no cheque numbers, so those fields are cleared and made read-only.
   */
  void rbnCREDIT_actionPerformed(ActionEvent e) {
    listItemDesc.removeAll();
    hasSelect = false;
    DefaultListModel dlm = new DefaultListModel();
    for(int i = 0; i < strItemDescCREDIT.length; i++)
       {dlm.addElement(strItemDescCREDIT[i][1]);}
      listItemDesc.setModel(dlm);

                    listItemDesc.setSelectionMode(ListSelectionModel.
                                                    SINGLE_INTERVAL_SELECTION);
                    listItemDesc.setSelectedIndex(0);
                    sBLabelControl8.setEnabled(true); //To the Item Description/s Label
                    listItemDesc.setEnabled(true); //For the Item Description box
    // Clearing the cheque fields fires their document listeners. Those call
    // enableRequestSelection, which drops the fields from vComponentsWithValue.
    txfChequeNoFm.setText("");
    txfChequeNoTo.setText("");
    rbnDEBIT.setSelected(false);
    rbnALL.setSelected(false);
    lblAll.setText("");
    chbAll.setSelected(false);
    chbAll.setVisible(false);

    EnableDisableOK();

    // Amount ranges stay available for credits.
    lblChequeNoFrom.setEnabled(false);
    lblChequeNoTo.setEnabled(false);
    lblAmountFrom.setEnabled(true);
    lblAmountTo.setEnabled(true);
    txfChequeNoFm.setEditable(false);
    txfChequeNoTo.setEditable(false);
    txfAmtFm.setEditable(true);
    txfAmtTo.setEditable(true);
    if (hasReq)
    {
      txfRequestInST.setEnabled(true);
      btnRequestParam.setEnabled(true);
    }
    else
    {
      txfRequestInST.setEnabled(false);
      btnRequestParam.setEnabled(false);
    }
    if (!txfRequestInST.getText().equals(""))
    {
      txfRequestInST.setEnabled(true);
      btnRequestParam.setEnabled(true);
      sBLabelControl8.setEnabled(false);
      lblChequeNoFrom.setEnabled(false);
      lblChequeNoTo.setEnabled(false);
      lblAmountFrom.setEnabled(false);
      lblAmountTo.setEnabled(false);
    }

  }

  /**
   * Selecting each index in turn while adding items ends with item 0 selected. The cheque and
   * amount ranges are cleared and locked for the All type.
   */
  void rbnALL_actionPerformed(ActionEvent e) {
    listItemDesc.removeAll();
    listItemDesc.setSelectionMode(ListSelectionModel.
                                  SINGLE_INTERVAL_SELECTION);
    hasSelect = false;
    DefaultListModel dlm = new DefaultListModel();
    // The model is installed before items are added, so each new index already exists when
    // setSelectedIndex(i) selects it.
    listItemDesc.setModel( dlm );
    for(int i = 0; i < strItemDescALL.length; i++)
       {dlm.addElement(strItemDescALL[i][1]);
       // valueChanged has branches only for Credits and Debits, so these selections do not switch
       // the list mode.
       listItemDesc.setSelectedIndex(i);}
       sBLabelControl8.setEnabled(true); //To the Item Description/s Label
       listItemDesc.setEnabled(true); //For the Item Description box
       listItemDesc.setSelectedIndex(0);
    // All allows neither cheque nor amount ranges. Clearing all four fields also removes them from
    // vComponentsWithValue through their listeners.
    txfChequeNoFm.setText("");
    txfChequeNoTo.setText("");
    txfAmtFm.setText("");
    txfAmtTo.setText("");
    rbnCREDIT.setSelected(false);
    rbnDEBIT.setSelected(false);
    // The balance option needs date order and a single-interval selection, that is, the catch-all
    // entry rather than a multi-item choice.
    if (rbnDate.isSelected() &&
        listItemDesc.getSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
    {
      lblAll.setText("Opening and closing balances");
      chbAll.setVisible(true);
    }
    else
    {
      lblAll.setText("");
      chbAll.setVisible(false);
    }

    EnableDisableOK();
    lblChequeNoFrom.setEnabled(false);
    lblChequeNoTo.setEnabled(false);
    lblAmountFrom.setEnabled(false);
    lblAmountTo.setEnabled(false);
    txfChequeNoFm.setEditable(false);
    txfChequeNoTo.setEditable(false);
    txfAmtFm.setEditable(false);
    txfAmtTo.setEditable(false);
    if (hasReq)
    {
      txfRequestInST.setEnabled(true);
      btnRequestParam.setEnabled(true);
    }
    else
    {
      txfRequestInST.setEnabled(false);
      btnRequestParam.setEnabled(false);
    }
    if (!txfRequestInST.getText().equals(""))
    {
      txfRequestInST.setEnabled(true);
      btnRequestParam.setEnabled(true);
      sBLabelControl8.setEnabled(false);
      lblChequeNoFrom.setEnabled(false);
      lblChequeNoTo.setEnabled(false);
      lblAmountFrom.setEnabled(false);
      lblAmountTo.setEnabled(false);
    }

  }

  /**
   * Called on both selection and deselection of the Date button; every call sets strDisplaySeq
   * back to date order.
   */
  void rbnDate_itemStateChanged(ItemEvent e) {
    strDisplaySeq = "4";
    // This is the same balance condition as in rbnALL_actionPerformed, checked from the other
    // side: here the sequence has changed, there the type has.
    if (rbnALL.isSelected() &&
        listItemDesc.getSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
    {
      lblAll.setText("Opening and closing balances");
      chbAll.setVisible(true);
    }
    else
    {
      lblAll.setText("");
      chbAll.setVisible(false);
    }

    try
    {
      // Only the dataset is resorted here; the other sequence handlers also call sortOnColumn on
      // the grid.
      tdsReqInfo.setSort(new SortDescriptor(new String[] {
                                            "TranDateInRI"}, false, false));
    }
    catch (DataSetException ex11)
    {
      ex11.printStackTrace();
    }

  }

  void rbnTranCode_actionPerfomed(ItemEvent e)
  {
    // strDisplaySeq drives both the sort applied after each fetch and the DISPLAY-SEQ value sent
    // on export.
    strDisplaySeq = "1";
    lblAll.setText("");
    chbAll.setVisible(false);
    rbnDate.setSelected(false);
    try
    {
      tdsReqInfo.setSort(new SortDescriptor(new String[] {
                                            "TranTypeInRI"}, false, false));
      grcRInfo.sortOnColumn(3);
    }
    catch (DataSetException ex1)
    {
      ex1.printStackTrace();
    }

  }

  void rbnNarrative_itemStateChanged(ItemEvent e)
  {
    strDisplaySeq = "2";
    lblAll.setText("");
    chbAll.setVisible(false);
    rbnDate.setSelected(false);
    try
    {
      tdsReqInfo.setSort(new SortDescriptor(new String[] {
                                            "ItemDescInRI"}, false, false));
      grcRInfo.sortOnColumn(5);
    }
    catch (DataSetException ex2)
    {
      ex2.printStackTrace();
    }

  }

  void rbnAmount_actionPerformed(ItemEvent e)
  {
    strDisplaySeq = "3";
    rbnDate.setSelected(false);
    lblAll.setText("");
    chbAll.setVisible(false);
    try
    {
      tdsReqInfo.setSort(new SortDescriptor(new String[] {
                                            "TranAmountInRI"}, false, false));
      grcRInfo.sortOnColumn(4);
    }
    catch (DataSetException ex3)
    {
      ex3.printStackTrace();
    }

  }

  /**
   * OK is enabled only when a transaction type is chosen and at least one of date-from or
   * statement-from has a value. n is always 'N', so it never blocks.
   */
  void EnableDisableOK()
  {
    // Only the from fields are checked, so a to value alone does not enable OK.
    String s1 = txfDateFmInST.getText();
    String s3 = txfStmntNoFm.getText();

    //'Y' / 'N' flags
    int n = 'N';
    int o;

    // o and i are 'N' when their field has text, and OK needs at least one of them to be 'N'. For
    // example, an empty date-from with statement-from "005" gives o = 'Y' and i = 'N', so OK is
    // enabled.
    if (s1.equals(""))
    {
      o = 'Y';
    }
    else
    {
      o = 'N';
    }
    int i;
    if (s3.equals(""))
    {
      i = 'Y';
    }
    else
    {
      i = 'N';
    }

    int a = 'N';
    // One of the three type buttons must be selected.
    if (rbnDEBIT.isSelected() ||
        rbnCREDIT.isSelected() ||
        rbnALL.isSelected())
    {
      a = 'Y';
    }

    if (a == 'Y')
    {
      if ((n == 'N') &&
          (o == 'N' || i == 'N'))
      {
        btnOKinST.setEnabled(true);
      }
      else
      {
        btnOKinST.setEnabled(false);
      }
    }
    else
    {
      btnOKinST.setEnabled(false);
    }
  }

  /**
   * Validates the dates, then submits one selection per highlighted account row, in grid order.
   * Afterwards it reopens the first request issued (startReqNo) so the details card starts at the
   * first account.
   */
  void btnOKinST_actionPerformed(ActionEvent e) {
    // d becomes 1 if either date fails validation, and then nothing is submitted.
    int d = 0;
    if (!txfDateFmInST.getText().equals("")) {
      // isValidDate returns 0 for a valid date; empty fields are skipped.
      if (Validation.isValidDate(txfDateFmInST.getText()) != 0)
      {
        d = 1;
        SBException.showError("Invalid From Date");
      }
    }
    if (!txfDateToInST.getText().equals("")) {
      if (Validation.isValidDate(txfDateToInST.getText()) != 0)
      {
        d = 1;
        SBException.showError("Invalid To Date");
      }
    }

    if (d == 0)
    {
      // Both stepping buttons stay off during submission. writeToHost re-enables Next when more
      // than one account is selected.
      btnNEXTAccntInSD.setEnabled(false);
      btnPREVAccntInSD.setEnabled(false);

      vSelectedRow.removeAllElements();
      Vector vSelectedRows = grcAccountSelection.getSelectedRowIndexes(); //this vector contains which rows are selected (i.e. branch and accountno)
      // With no highlighted rows the loop below does not run, startReqNo stays 0, and nothing is
      // shown.
      howMany = vSelectedRows.size();
      for (int i = 0; i < howMany; i++) {
        vSelectedRow.addElement(vSelectedRows.elementAt(i));
      }
      vSelectedRow.trimToSize();
      int r = 1;
      startReqNo = 0;
      // The field iCurrRowForMultAccnt serves as the loop counter, because writeToHost reads it to
      // decide which selected row to submit.
      for (iCurrRowForMultAccnt = 0; iCurrRowForMultAccnt < howMany;
           iCurrRowForMultAccnt++)
      {
        // vSelectedRow holds the grid's index objects; toString followed by parseInt turns each
        // one back into a row number.
        int whichRow = Integer.parseInt(vSelectedRow.elementAt(
            iCurrRowForMultAccnt).
                                        toString());
        // The branch is padded to 4 digits and the account to 9, so a 5-digit account number gains
        // four leading zeros.
        branchCd = SBUtils.LPAD(grcAccountSelection.get(whichRow, 0).
                                toString(), 4, '0');
        accntNo = SBUtils.LPAD(grcAccountSelection.get(whichRow, 2).
                               toString(), 9, '0');
        branchName = grcAccountSelection.get(whichRow, 1).toString();
        accntName = grcAccountSelection.get(whichRow, 3).toString();
        // Each call to writeToHost inside this loop reads the account from the row it selects
        // itself; these fields only pre-fill the display.
        txfAccntNoInST.setText("0000" + accntNo);
        txfAccntName.setText(accntName);
        // Two more zeros give the branch six digits for display.
        txfBranchInST.setText("00" + branchCd);
        txfBranchName.setText(branchName);
        writeToHost(e);
      }
      // Reset so that the display and Next start again at the first selected account.
      iCurrRowForMultAccnt = 0;
      String s = String.valueOf(startReqNo);
      // Setting this field fires txfRequestInST_textValueChanged, which re-enables the type
      // buttons and the criteria controls.
      txfRequestInST.setText(s);
      // startReqNo stays 0 when no submission succeeded, and in that case there is nothing to
      // show.
      if (!s.equals("0"))
        writeToHost(e);
    }
  }

  /**
   * Runs one enquiry. With a request number other than "" or "0", it fetches that stored request.
   * Otherwise it validates the on-screen criteria and submits a new selection for the account at
   * iCurrRowForMultAccnt. Either way, the details card is shown on success.
   */
  void writeToHost(ActionEvent e) {
    // b becomes 1 on any validation failure and blocks submission. f, c and g are 1 while the
    // date, statement and cheque ranges are in use, and e1 plays the same role for amounts; each
    // starts at 1 and is cleared below when its range is empty.
    int b = 0;
    int c = 1;
    int f = 1;
    int g = 1;
    int e1 = 1;
    // lastBusiness is the text of the statement-available-from header field, the lower bound for
    // the from date checked below.
    String lastBusiness = txfStmtAvailFmInST.getText();
    String fromDate = txfDateFmInST.getText();
    String toDate = txfDateToInST.getText();
    String fromStmt = txfStmntNoFm.getText();
    String toStmt = txfStmntNoTo.getText();
    String fromChq = txfChequeNoFm.getText();
    String toChq = txfChequeNoTo.getText();
    String fromAmt = txfAmtFm.getText();
    String toAmt = txfAmtTo.getText();
    //for the current date
    String currentDate = "";

    String reqNoInST = txfRequestInST.getText();
    // "0" is treated the same as empty, because btnOKinST passes startReqNo, which is 0 until the
    // host has issued a request.
    if (!reqNoInST.equals("") && !reqNoInST.equals("0")) {
      // A new SBParams replaces the shared one, so no parameters from an earlier message are
      // carried over.
      sbp = new SBParams();

      sbp.setMessageId("N TRANSACTION BY REQUEST NO");

      sbp.addParam("USER-C",
                   SBUtils.formatString(SBUser.getUser(),
                                        0,
                                        5));
      sbp.addParam("OPER-ID",
                   SBUtils.formatString(SBUser.getOperID(),
                                        0,
                                        5));
      // The request number is zero-padded to 5 digits; for example, "42" becomes "00042".
      sbp.addParam("REQ-NO",
                   SBUtils.LPAD(reqNoInST, 5, '0'));
      sbp.addParam("EOF",
                   "N");
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!result.hasError()) {
        try {
          // The reply starts with four header fields (account, name, branch, name); the remaining
          // fields are the transaction rows that setSBData loads.
          txfAccntNo.setText(SBUtils.LPAD(result.nextField(), 13, '0'));
          txfAccntName.setText(result.nextField());
          // The branch is shown with 6 digits and the account with 13, matching the display masks
          // of the account grid.
          txfBranchNo.setText(SBUtils.LPAD(result.nextField(), 6, '0'));
          txfBranchName.setText(result.nextField());
          txfRequestNo.setText(SBUtils.LPAD(reqNoInST, 5, '0'));

          // The dataset is opened and then loaded from the rest of the reply.
          tdsReqInfo.open();
          tdsReqInfo.setSBData(result, true);
          // strDisplaySeq is "1" to "4", set by the display-sequence radio buttons; anything else
          // falls back to date order.
          switch (Integer.parseInt(strDisplaySeq)) {
            case 1:
              tdsReqInfo.setSort( //for TranCode
                  new SortDescriptor( //for TranCode
                      new String[] {"TranTypeInRI"}, false, false));
              break;

            case 2:
              tdsReqInfo.setSort( //for Narrative
                  new SortDescriptor( //for Narrative
                      new String[] {"ItemDescInRI"}, false, false));
              break;

            case 3:
              tdsReqInfo.setSort( //for Amount
                  new SortDescriptor( //for Amount
                      new String[] {"TranAmountInRI"}, false, false));
              break;

            case 4:
              tdsReqInfo.setSort( //for TranDate
                  new SortDescriptor( //for Tran Date
                      new String[] {"TranDateInRI"}, false, false));
              break;

            default:
              tdsReqInfo.setSort( //for TranDate
                  new SortDescriptor( //for Tran Date
                      new String[] {"TranDateInRI"}, false, false));
              break;
          }

          // The details card is shown only when the fetch and the load both succeeded; an
          // exception leaves the current card in place.
          cardLayout1.show(pnlCardST, "pnlRequestInfo");
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
        catch (NullPointerException ex) {
          SBException.showError(ex);
        }
        catch (Exception ex) {
          SBException.showError(ex);
        }
      }
      else {
        // A host error is shown in a dialog, and the card does not change.
        SBException.showError(result.getError());
      }
    }
    else {
      // The selection is re-read from the grid, so vSelectedRow always matches the rows
      // highlighted at this moment.
      vSelectedRow.removeAllElements();
      Vector vSelectedRows = grcAccountSelection.getSelectedRowIndexes(); //this vector contains which rows are selected (i.e. branch and accountno)
      howMany = vSelectedRows.size();
      for (int i = 0; i < howMany; i++) {
        vSelectedRow.addElement(vSelectedRows.elementAt(i));
      }
      vSelectedRow.trimToSize();
      // Next is enabled while the current position is below the number of selected rows. With a
      // single account it is left as it was.
      if (howMany > 1) {
        if (iCurrRowForMultAccnt < howMany) {
          btnNEXTAccntInSD.setEnabled(true);
        }
        else {
          btnNEXTAccntInSD.setEnabled(false);
        }
      }

      // iCurrRowForMultAccnt must lie below the number of selected rows here, or elementAt throws.
      int whichRow = Integer.parseInt(vSelectedRow.elementAt(
          iCurrRowForMultAccnt).
                                      toString());
      branchCd = SBUtils.LPAD(grcAccountSelection.get(whichRow, 0).toString(),
                              4, '0');
      accntNo = SBUtils.LPAD(grcAccountSelection.get(whichRow, 2).toString(), 9,
                             '0');
      branchName = grcAccountSelection.get(whichRow, 1).toString();
      accntName = grcAccountSelection.get(whichRow, 3).toString();
      // The grid holds the account number as 9 digits; "0000" widens it to the 13 digits the host
      // expects.
      txfAccntNoInST.setText("0000" + accntNo);
      txfAccntName.setText(accntName);
      txfBranchInST.setText(branchCd);
      txfBranchName.setText(branchName);

      // isValidDecimal alone lets repeated dots through, so the dots are counted as well. For
      // example, "1.2.3" has two dots and is rejected.
      int iInvalidFlag = Validation.isValidDecimal(fromAmt);
      int countFromDot = 0;
      char zzFrom[] = fromAmt.trim().toCharArray();
      if (iInvalidFlag == 0)
      { //amt is a valid decimal and may still have invalid input
        for (int i = 0; i < zzFrom.length; i++)
        { if (zzFrom[i] == '.')
          {
            countFromDot++;
          }
        }
      }

      if (countFromDot >= 2) //2 or more dots (..) on input string
      {
        iInvalidFlag = 1;
      }
      if (iInvalidFlag == 1)
      {
        SBException.showError("Invalid from amount");
        txfAmtFm.requestFocus();
        b = 1;
      }

      //---toAmt
      iInvalidFlag = Validation.isValidDecimal(toAmt);
      countFromDot = 0;
      char zzTo[] = toAmt.trim().toCharArray();
      if (iInvalidFlag == 0)
      { //amt is a valid decimal and may still have invalid input
        for (int i = 0; i < zzTo.length; i++)
        { if (zzTo[i] == '.')
          {
            countFromDot++;
          }
        }
      }

      if (countFromDot >= 2) //2 or more dots (..) on input string
      {
        iInvalidFlag = 1;
      }
      if (iInvalidFlag == 1)
      {
        SBException.showError("Invalid to amount");
        txfAmtTo.requestFocus();
        b = 1;
      }

      // A one-sided range becomes a single value: an empty "to" takes the "from" value. The flags
      // f, c and g then record whether each range is in use.
      if ( (!fromDate.equals("")) && toDate.equals("")) {
        toDate = fromDate;
        txfDateToInST.setText(toDate);
      }
      // f is 0 whenever the from date is empty, because an empty from value is never filled from
      // the to value. For example, a to date on its own gives f = 0, so the date checks below are
      // skipped.
      if (fromDate.equals("") || toDate.equals("")) {
        f = 0;
      }
      if ( (!fromStmt.equals("")) && toStmt.equals("")) {
        toStmt = fromStmt;
        txfStmntNoTo.setText(toStmt);
      }
      // The statement range follows the same rule: from "003" with an empty to becomes 003 to 003,
      // and c stays 1.
      if (fromStmt.equals("") || toStmt.equals("")) {
        c = 0;
      }
      if ( (!fromChq.equals("")) && toChq.equals("")) {
        toChq = fromChq;
        txfChequeNoTo.setText(toChq);
      }
      // Cheque numbers work the same way: a lone from cheque becomes a one-cheque range.
      if (fromChq.equals("") || toChq.equals("")) {
        g = 0;
      }
      // Amounts are compared as whole numbers after the point is removed, so both values must
      // carry the same number of decimals. The focus-lost handlers format both to two places
      // first, so for example 12.50 becomes 1250 and 3.00 becomes 300.
      try {
        fromAmt = SBUtils.removeDecimalPoint(fromAmt);
        toAmt = SBUtils.removeDecimalPoint(toAmt);

        // compareTo returns exactly 1 only when the from amount is larger; an equal range is
        // allowed.
        if ( (b == 0) && e1 != 0 &&
            (new BigInteger(fromAmt)).compareTo(new BigInteger(toAmt)) == 1) {
          // compareTo gives 1 for greater than, 0 for equal and -1 for less than
          SBException.showError(
              "To amount must be greater than or equal to from amount");
          txfAmtTo.requestFocus();
          b = 1;
        }
      }
      catch (NumberFormatException ex2) {
        SBException.showError("Invalid input for amount");
        txfAmtTo.requestFocus();
        b = 1;
      }

      // The remaining checks run only if both amounts passed.
      if (b == 0) {

        // Normalises the amount to two decimals. For example, "5" becomes "5.00" and "12.5"
        // becomes "12.50".
        String fromAmtWF = txfAmtFm.getText();
        if (fromAmtWF.trim().length() != 0)
        {
          // Locale.US fixes the decimal separator as a point, regardless of the default locale.
          String s = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US))
              .format(new Double(fromAmtWF));
          txfAmtFm.setText(s);
        }

        if ( (!fromAmt.equals("")) && toAmt.equals("")) {
          toAmt = fromAmt;
          txfAmtTo.setText(toAmt);

          String toAmtWF = txfAmtTo.getText();
          if (toAmtWF.trim().length() != 0)
          {
            String st = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US))
                .format(new Double(toAmtWF));
            txfAmtTo.setText(st);
          }
        }
        // e1 is 0 while either end of the amount range is empty.
        if (fromAmt.equals("") || toAmt.equals("")) {
          e1 = 0;
        }

        if (f != 0) {
          // Dates are yyyyMMdd strings, so their integer values sort in calendar order. "<= x-1"
          // is the same as "< x": a from date earlier than the first available date is rejected.
          if (Integer.parseInt(fromDate) <= Integer.parseInt(lastBusiness)-1) {
            SBException.showError("Only 5 years history information is available");
            txfDateFmInST.requestFocus();
            b = 1;
          }
        }

        // The system date is read only if the from-date check passed.
        if (b == 0) {
          try {
            currentDate = SBSystemDateTime.getSystemsDate();

          }
          catch (Exception ex) {
            SBException.showError(ex);
          }

          if (f != 0) {
            // ">= today+1" means later than today; such a to date is rejected.
            if (Integer.parseInt(toDate) >= Integer.parseInt(currentDate)+1) {
              SBException.showError("To date cannot be greater than today");
              txfDateToInST.requestFocus();
              b = 1;
            }
          }
        }

        if (b == 0 && f != 0) {
          // ">= to+1" means strictly greater, so from and to may be equal. The statement and
          // cheque checks below follow the same pattern.
          if (Integer.parseInt(fromDate) >= Integer.parseInt(toDate)+1) {
            SBException.showError(
                "To date must be greater than or equal to from date");
            txfDateToInST.requestFocus();
            b = 1;
          }
        }

        if (b == 0 && c != 0) {
          // Example: from "005" and to "003" gives 5 >= 4, so the range is rejected. From and to
          // both "003" gives 3 >= 4, which is false, so the range is accepted.
          if (Integer.parseInt(fromStmt) >= Integer.parseInt(toStmt)+1) {
            SBException.showError(
                "To statement number must be greater than or equal to from statement number");
            txfStmntNoTo.requestFocus();
            b = 1;
          }
        }

        if (b == 0 && g != 0) {
          // Cheque numbers have at most 8 digits, which fit in an int, so parseInt is enough here.
          if (Integer.parseInt(fromChq) >= Integer.parseInt(toChq)+1) {
            SBException.showError(
                "To cheque number must be greater than or equal to from cheque number");
            txfChequeNoTo.requestFocus();
            b = 1;
          }
        }

      }

      if (b == 0) {
        try {
          // OK stays disabled while the message is built and sent; the finally blocks below turn
          // it back on.
          btnOKinST.setEnabled(false);
          sbp = new SBParams();
          int icnt = 0;

          sbp.setMessageId("N TRANSACTION DETAILS BY SELECTION");
          sbp.addParam("USER", strUSER);
          sbp.addParam("OPER-ID", SBUser.getOperID());
          // txfAccntNoInST already holds 13 characters when it is filled from the grid. The
          // padding covers shorter values, such as those set through processResult.
          sbp.addParam("ACCOUNT-NUMBER",
                       SBUtils.LPAD(txfAccntNoInST.getText(), 13, '0'));
          sbp.addParam("BRANCH-NUMBER",
                       SBUtils.LPAD(txfBranchInST.getText(), 4, '0'));
          sbp.addParam("FROM-DATE",
                       SBUtils.LPAD(txfDateFmInST.getText(), 8, '0'));
          sbp.addParam("TO-DATE",
                       SBUtils.LPAD(txfDateToInST.getText(), 8, '0'));
          sbp.addParam("FROM-STATEMENT-NO",
                       SBUtils.LPAD(txfStmntNoFm.getText(), 3, '0'));
          sbp.addParam("TO-STATEMENT-NO",
                       SBUtils.LPAD(txfStmntNoTo.getText(), 3, '0'));
          // Each selected item description goes into its own ITEM-DESCRIPTIONn slot, as its code
          // (column 0, because icnt is 0) right-padded to 6 characters. The unused slots up to
          // MAX_DESC are filled with six spaces, because the host message always carries all 20.
          try {
            // getSelectedIndices returns indices in ascending order, and slot i receives the i-th
            // selected code.
            int[] selectList = listItemDesc.getSelectedIndices();
            for (int i = 0; i < selectList.length; i++) {
              // The selected type decides which table the list indices refer to, so the list model
              // must have been built from that same table.
              if (rbnCREDIT.isSelected()) {
                String desc = SBUtils.RPAD(strItemDescCREDIT[selectList[i]][
                                           icnt], 6, ' ');
                sbp.addParam(sParamIDesc[i],
                             desc);
              }
              else if (rbnDEBIT.isSelected()) {
                String desc = SBUtils.RPAD(strItemDescDEBIT[selectList[i]][
                                           icnt], 6, ' ');
                sbp.addParam(sParamIDesc[i],
                             desc);
              }
              else if (rbnALL.isSelected()) {
                String desc = SBUtils.RPAD(strItemDescALL[selectList[i]][
                                           icnt], 6, ' ');
                sbp.addParam(sParamIDesc[i],
                             desc);
              }

            } //End For Loop
            // The tables hold at most 21 entries and MAX_DESC is 20, so selecting every item of
            // the "All" list would index past the 20 filled names in sParamIDesc.
            for (int j = selectList.length; j < MAX_DESC; j++) {
              sbp.addParam(sParamIDesc[j],
                           "      ");
            }
          } //End Try
          catch (Exception ex3) {
            SBException.showError(ex3);
          }
          sbp.addParam("FROM-CHEQUE",
                       SBUtils.LPAD(txfChequeNoFm.getText(), 8, '0'));
          sbp.addParam("TO-CHEQUE",
                       SBUtils.LPAD(txfChequeNoTo.getText(), 8, '0'));
          String fromAmount = txfAmtFm.getText();
          // Amounts are sent without the point. Because the focus-lost formatting gives two fixed
          // decimals, the last two digits sent are the decimals.
          String fm = SBUtils.removeDecimalPoint(fromAmount);
          // formatString(…, 1, 15) produces a 15-character amount field from the digits with the
          // point removed.
          sbp.addParam("FROM-AMOUNT",
                       SBUtils.formatString(fm,
                                            1,
                                            15));
          String toAmount = txfAmtTo.getText();
          String to = SBUtils.removeDecimalPoint(toAmount);
          sbp.addParam("TO-AMOUNT",
                       SBUtils.formatString(to,
                                            1,
                                            15));
          // The read sequence follows the criterion the user chose: "D" when a date range is
          // given, "S" (statement range) otherwise. The two are mutually exclusive on screen.
          if (!txfDateFmInST.getText().equals("")) {
            sbp.addParam("READ-SEQUENCE",
                         "D");
          }
          else {
            sbp.addParam("READ-SEQUENCE",
                         "S");
          }
          // sCreditsDebits defaults to All, which applies when neither Credits nor Debits is
          // selected.
          String sCreditsDebits = "All";
          if (rbnCREDIT.isSelected())
          {
            sCreditsDebits = "Credits";
          }
          else if (rbnDEBIT.isSelected()) {
            sCreditsDebits = "Debits";
          }

          // Opening and closing balances ("BALANCE" Y) can be requested only for the All
          // transaction type, and only when the checkbox is ticked.
          String sDrCrAll = "A";
          if (sCreditsDebits.equals("Debits")) {
            sbp.addParam("BALANCE",
                         "N");
            sDrCrAll = "D";
          }
          else if (sCreditsDebits.equals("Credits")) {
            sbp.addParam("BALANCE",
                         "N");
            sDrCrAll = "C";
          }
          else {
            if (chbAll.isSelected()) {
              sbp.addParam("BALANCE",
                           "Y");
            }
            else {
              sbp.addParam("BALANCE",

                           "N");
            }
            sDrCrAll = "A";
          }
          // DR-CR-ALL is D, C or A, the same choice the type buttons make.
          sbp.addParam("DR-CR-ALL",
                       sDrCrAll);
          // These fields are the paging state for a first call: no statement processed yet, no
          // restart key, and a 75-character blank restart key.
          sbp.addParam("FIRST-TIME",
                       "Y");
          sbp.addParam("LAST-STAT-NO-PROCESSED",
                       "000");
          sbp.addParam("CURR-TRAN-NO",
                       "00000000");
          sbp.addParam("BATCH-REC-CNT",
                       "00");
          sbp.addParam("N-STORE-REQ-NO",
                       "00000");
          sbp.addParam("TRANS-CLOSE-BALANCE",
                       "000000000000000");
          sbp.addParam("TRANS-CLOSE-DATE",
                       "00000000");
          sbp.addParam("DO-CLOSING-BALANCE",
                       " ");
          sbp.addParam("PROV-IND",
                       "N");
          sbp.addParam("RESTART-KEY", SBUtils.formatString("",
              0, 75));
          sbp.addParam("EOF",
                       "N");
          // The shared result now holds the selection reply until the next host call.
          result = BebSession.getSBOrbClient(sbp).getData(sbp);

          if (!result.hasError()) {
            // The first reply field is the request number that the host issued for this selection.
            txfRequestNo.setText(SBUtils.LPAD(result.nextField(), 5, '0'));
            // Moving the caret to 0 keeps the start of the number visible in the narrow field.
            txfRequestNo.setCaretPosition(0);
            txfAccntNo.setText(SBUtils.LPAD(txfAccntNoInST.getText(), 13, '0'));
            txfBranchNo.setText(SBUtils.LPAD(txfBranchInST.getText(), 6, '0'));

            // The first request issued in a multi-account run becomes startReqNo. Later accounts
            // get higher numbers, and maxReqNo tracks the latest one; Next, Print and Export step
            // through this range.
            String sMaxReq = txfRequestNo.getText().substring(0, 5);
            // By the end of a run, maxReqNo holds the number from the last successful submission.
            maxReqNo = Integer.parseInt(sMaxReq);
            if (startReqNo == 0) {
              startReqNo = Integer.parseInt(sMaxReq);
            }
          }
          else {
            // On error b is set, so the details card is not shown for this account.
            SBException.showError(result.getError());
            b = 1;
          }

          if (b == 0) {
            cardLayout1.show(pnlCardST, "pnlRequestInfo");
          }

          // The nested try and finally blocks all end with OK enabled, even if showing the card
          // throws.
          try {
            btnOKinST.setCursor(Cursor.getDefaultCursor());
            btnOKinST.setEnabled(true);
          }
          finally {
            btnOKinST.setCursor(Cursor.getDefaultCursor());
            setCursor(Cursor.getDefaultCursor());
            btnOKinST.setEnabled(true);
          }
        }
        finally {
          btnOKinST.setEnabled(true);
        }

      }
    }
  }

  /**
   * Fetches a stored request by number and loads its rows without switching cards, so the caller
   * decides whether to display or print them. sRequestNo, sAccountNo and sBranchNo must be set
   * beforehand.
   */
  void getDataForRequest() {
    try {
      btnOKinST.setEnabled(false);
      sbp = new SBParams();
      // The header is pre-filled from the stored values; on success the first four reply fields
      // overwrite it.
      txfRequestNo.setText(sRequestNo);
      txfAccntNo.setText(SBUtils.LPAD(sAccountNo, 13, '0'));
      txfBranchNo.setText(SBUtils.LPAD(sBranchNo, 6, '0'));
      sbp.setMessageId("N TRANSACTION BY REQUEST NO");
      sbp.addParam("USER-ID", strUSER);
      sbp.addParam("OPER-ID", SBUser.getOperID());
      sbp.addParam("REQ-NO", SBUtils.LPAD(sRequestNo, 5, '0'));
      sbp.addParam("EOF", "N");
      result = BebSession.getSBOrbClient(sbp).getData(sbp);

      if (!result.hasError()) {
        txfAccntNo.setText(SBUtils.LPAD(result.nextField(), 13, '0'));
        txfAccntName.setText(result.nextField());
        txfBranchNo.setText(SBUtils.LPAD(result.nextField(), 6, '0'));
        txfBranchName.setText(result.nextField());
        try {
          tdsReqInfo.open();
          tdsReqInfo.setSBData(result, true);
          // Same sort choice as in writeToHost, so printed and displayed rows follow the chosen
          // sequence.
          switch (Integer.parseInt(strDisplaySeq)) {
            case 1:
              tdsReqInfo.setSort(new SortDescriptor(new String[] {"TranTypeInRI"},
                  false, false));
              break;
            case 2:
              tdsReqInfo.setSort( //for Narrative
                  new SortDescriptor( //for Narrative
                      new String[] {"ItemDescInRI"}, false, false));
              break;
            case 3:
              tdsReqInfo.setSort( //for Amount
                  new SortDescriptor( //for Amount
                      new String[] {"TranAmountInRI"}, false, false));
              break;
            case 4:
              tdsReqInfo.setSort( //for TranDate
                  new SortDescriptor( //for Tran Date
                      new String[] {"TranDateInRI"}, false, false));
              break;
            default:
              tdsReqInfo.setSort( //for TranDate
                  new SortDescriptor( //for Tran Date
                      new String[] {"TranDateInRI"}, false, false));
              break;
          }
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
        catch (NullPointerException ex) {
          SBException.showError(ex);
        }
      }
      else {
        // A host error reaches only the status bar, and the dataset is not reloaded.
        Session.showStatusMsg(result.getError());
      }
    }
    finally {
      // OK is re-enabled even when the fetch throws.
      btnOKinST.setEnabled(true);
    }
  }

  /**
   * The dialog is modal, so setVisible returns only after it closes; its data can then be read.
   */
  void btnAccntSel_actionPerformed(ActionEvent e) {

    JFrame frame = getParentFrame();
    // The lookup receives the "STATM" function, the same function the account-list request uses.
    SBAL = new SBDlgAccountLookup(frame, "Account Selection", true, "STATM");

    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d2 = SBAL.getSize();
    // Centres the dialog: each coordinate is (screen size - dialog size) / 2. For example, a
    // 1024-pixel-wide screen and a 400-pixel-wide dialog give x = 312.
    SBAL.setLocation( (d.width - d2.width) / 2,
                       (d.height - d2.height) / 2);
    SBAL.setVisible(true);
    if (SBAL != null) {
      if (SBAL.isDataAvailable()) {
        // The chosen account is padded to 13 digits; the branch and the names come from the
        // dialog's named columns.
        txfAccntNoInST.setText(SBUtils.LPAD(SBAL.getData(), 13, '0'));

        txfBranchInST.setText(SBAL.getDataColumn("Branch No"));

        txfAccntName.setText(SBAL.getDataColumn("Account Name"));
        txfBranchName.setText(SBAL.getDataColumn("Branch Name"));

      }
    }

  }

  void this_componentShown(ComponentEvent e) {
    // Hidden on every showing; the All-type and Date handlers show it again when the balance
    // condition holds.
    chbAll.setVisible(false);
  }

  /**
   * Back to the selection card, resetting the criteria to their defaults. startReqNo is kept,
   * unlike with Select New.
   */
  void btnCLOSEinRI_actionPerformed(ActionEvent e) {
    try {
      // Clears the details grid before the selection card returns.
      tdsReqInfo.deleteAllRows();
      Session.showStatusMsg("");
    // Clearing these fields fires their document listeners, which drop them from
    // vComponentsWithValue and unlock request entry if hasReq allows it.
    txfRequestInST.setText("");
    txfAccntNoInST.setText("");
    cardLayout1.show(pnlCardST, "pnlSQ1");
    txfRequestInST.setText("");
    btnRequestParam.setEnabled(true);
    btnOKinST.setEnabled(false);

      txfDateFmInST.setText("");
      txfDateToInST.setText("");
      txfStmntNoFm.setText("");
      txfStmntNoTo.setText("");
      txfChequeNoFm.setText("");
      txfChequeNoTo.setText("");
      txfAmtFm.setText("");
      txfAmtTo.setText("");

      listItemDesc.removeAll();
      DefaultListModel dlm = new DefaultListModel();
    for(int i = 0; i < strItemDescDEBIT.length; i++)
       {dlm.addElement(strItemDescDEBIT[i][1]);}
      listItemDesc.setModel(dlm);
                  listItemDesc.setEnabled(true); //For the Item Description box

      rbnCREDIT.setSelected(false);
      rbnALL.setSelected(false);
      // The list, labels and fields are reset here to the Debits defaults.
      rbnDEBIT.setSelected(true);

      lblAll.setText("");
      chbAll.setSelected(false);
      chbAll.setVisible(false);

      lblChequeNoFrom.setEnabled(true);
      lblChequeNoTo.setEnabled(true);
      lblAmountFrom.setEnabled(true);
      lblAmountTo.setEnabled(true);

      lblRequestNo.requestFocus();
      txfRequestInST.setEditable(true);
      txfChequeNoFm.setEditable(true);
      txfChequeNoTo.setEditable(true);
      txfAmtFm.setEditable(true);
      txfAmtTo.setEditable(true);

      // hasReq is set to true again, so request entry is offered even if the constructor's probe
      // failed.
      hasReq = true;
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    catch (Exception ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Prints one report per selected account. It fetches requests startReqNo, startReqNo+1, … in row
   * order, so it relies on the host having issued them consecutively. Only the last report is
   * flagged lastPage.
   */
  void btnPRINTinRI_actionPerformed(ActionEvent e) {
    String sRequestNo1 = SBUtils.LPAD(txfRequestNo.getText(), 5, '0');
    int r = 1;

    // Rebuilt from the current grid selection, so the printout covers the accounts that are
    // highlighted now.
    vSelectedRow.removeAllElements();
    Vector vSelectedRows = grcAccountSelection.getSelectedRowIndexes(); //this vector contains which rows are selected (i.e. branch and accountno)
    howMany = vSelectedRows.size();
    for (int i = 0; i < howMany; i++)
    {
      vSelectedRow.addElement(vSelectedRows.elementAt(i));
    }
    // Printing starts from the first request of the run, whichever request is on screen.
    sRequestNo = SBUtils.LPAD(String.valueOf(startReqNo), 5, '0');
    vSelectedRow.trimToSize();
    for (iCurrRowForMultAccnt = 0; iCurrRowForMultAccnt < howMany;
         iCurrRowForMultAccnt++)
    {
      try
      {
        int whichRow = Integer.parseInt(vSelectedRow.
                                        elementAt(iCurrRowForMultAccnt).
                                        toString());
        branchCd = SBUtils.LPAD(grcAccountSelection.get(whichRow, 0).
                                toString(), 4, '0');
        accntNo = SBUtils.LPAD(grcAccountSelection.get(whichRow, 2).
                               toString(), 9, '0');
        branchName = grcAccountSelection.get(whichRow, 1).toString();
        accntName = grcAccountSelection.get(whichRow, 3).toString();
        txfAccntNoInST.setText("0000" + accntNo);
        txfAccntName.setText(accntName);
        txfBranchInST.setText("00" + branchCd);
        txfBranchName.setText(branchName);
        // sAccountNo and sBranchNo feed getDataForRequest, which pads them for the header.
        sAccountNo = accntNo;
        sBranchNo = branchCd;
        // The number is also placed in the request field, which fires its listener and re-enables
        // the criteria controls.
        txfRequestInST.setText(sRequestNo);
        // Loads the request into tdsReqInfo, so printRequestInfo prints it from grcRInfo.
        getDataForRequest();
        boolean lastPage;
        // lastPage is false for every row except the last. With three accounts, positions 0 and 1
        // give false and position 2 gives true.
        if (iCurrRowForMultAccnt < (vSelectedRow.size() - 1))
        {
          lastPage = false;
        }
        else
        {
          lastPage = true; //this is the last report
        }
        printRequestInfo(lastPage);
        // sRequestNo was left-padded to 5 digits above; parseInt accepts the leading zeros. For
        // example, "00042" becomes 43 on the next pass.
        int num = Integer.parseInt(sRequestNo);
        num = num + 1;
        sRequestNo = String.valueOf(num);
      }
      finally
      {
        btnOKinST.setEnabled(true);
      }
    }

    // After the loop the grid holds the last account's request, so Next is turned off; Previous is
    // offered when there was more than one account.
    btnNEXTAccntInSD.setEnabled(false);
    if (howMany > 1)
    {
      btnPREVAccntInSD.setEnabled(true);
    }
  }

  void grcAccountSelection_actionPerformed(ActionEvent e) {
  }

  /**
   * Adds the clicked row to the grid's multi-selection. The clicked row, not the first selected
   * row, fills the account fields.
   */
  void grcAccountSelection_mouseClicked(MouseEvent e) {
    // The subfocus row is the row that was clicked.
    int rowIndex = grcAccountSelection.getSubfocus().row;
    int colIndex = grcAccountSelection.getSubfocus().column;
    //Multiple Selection begin here
    WritableMatrixSelection selection = grcAccountSelection.getSelection();
    selection.enableSelectionEvents(true);
    //for multiple selection
    selection.addRange(rowIndex, 0, rowIndex,
                       grcAccountSelection.getColumnCount() - 1);

    grcAccountSelection.invalidate();

    EnableDisableOK();
    int b = 0;
    vSelectedRow.removeAllElements();
    // howMany is refreshed from the grid and now counts the row just added.
    howMany = (grcAccountSelection.getSelectedRowIndexes()).size();

    if (howMany > 0) {
      branchCd = SBUtils.LPAD(grcAccountSelection.get(rowIndex, 0).toString(),
                              4, '0');
      accntNo = SBUtils.LPAD(grcAccountSelection.get(rowIndex, 2).toString(), 9,
                             '0');
      branchName = grcAccountSelection.get(rowIndex, 1).toString();
      accntName = grcAccountSelection.get(rowIndex, 3).toString();
      txfAccntNoInST.setText("0000" + accntNo);
      txfAccntName.setText(accntName);
      txfBranchInST.setText("00" + branchCd);
      txfBranchName.setText(branchName);
    }
    // accntNumber is empty only if no row has ever filled the account field.
    String accntNumber = txfAccntNoInST.getText();

    // b records that a date or statement criterion is present, which OK needs together with an
    // account.
    if (!txfDateFmInST.getText().equals("")) {
      b = 1;
    }
    if (!txfStmntNoFm.getText().equals("")) {
      b = 1;
    }

    // No account: request entry is unlocked, and OK is turned off if criteria exist.
    if (accntNumber.equals("")) {
      enableRequestSelection(txfAccntNoInST);

      if (b == 1) {
        btnOKinST.setEnabled(false);
      }
    }
    else {
      // txfAccntNoInST is not inside grbSelectionCriteria, so disableRequestSelection does not
      // record it. The lock here takes effect only if other criteria are already recorded.
      disableRequestSelection(txfAccntNoInST);
      if (b == 1) {
        btnOKinST.setEnabled(true);
      }
    }
  }

  /**
   * Moves to the next account's request. Request numbers are taken to be consecutive per account,
   * so the next one is the current one plus 1. Past maxReqNo, the request field is cleared, and
   * writeToHost then re-submits the criteria instead.
   */
  void btnNEXTAccntInSD_actionPerformed(ActionEvent e) {
    // Moves to the next selected account.
    iCurrRowForMultAccnt = iCurrRowForMultAccnt + 1;
    // The index is capped at the last selected row (size-1); going past it would make elementAt in
    // writeToHost fail.
    if (iCurrRowForMultAccnt >= (vSelectedRow.size() - 1)) //have reached last accnt ...take note of the '- 1'
    {
      btnNEXTAccntInSD.setEnabled(false);
      // Clamped to the last position, howMany - 1.
      iCurrRowForMultAccnt = howMany - 1;
    }
    else
    {
      btnNEXTAccntInSD.setEnabled(true);
    }
    btnPREVAccntInSD.setEnabled(true);

    // The base is the displayed request, cut to its first 5 characters. Example: "00042" with
    // maxReqNo 44 gives 43, which is then fetched; from "00044" the next value, 45, exceeds 44, so
    // the field is cleared.
    int currentReqNo = Integer.parseInt(txfRequestNo.getText().substring(0, 5));
    currentReqNo = currentReqNo + 1;
    if(currentReqNo > maxReqNo)
        txfRequestInST.setText("");
    else{
        String currentRequestNo = String.valueOf(currentReqNo);
        txfRequestInST.setText(currentRequestNo);
    }
    // writeToHost either fetches the request now in the field or, if the field is empty, submits
    // the criteria for the account at the new position.
    writeToHost(e);
  }

  /**
   * Mirror of Next: it steps the account index and the request number down by one. The index never
   * goes below 0.
   */
  void btnPREVAccntInSD_actionPerformed(ActionEvent e) {
    iCurrRowForMultAccnt = iCurrRowForMultAccnt - 1; //the vector is zero-based
    // Reaching position 0 disables Previous.
    if (iCurrRowForMultAccnt < 1) //have reached first accnt
    {
      iCurrRowForMultAccnt = 0;
      btnPREVAccntInSD.setEnabled(false); //disable PREVAccnt button
    }
    else
    {
      btnPREVAccntInSD.setEnabled(true);
    }
    btnNEXTAccntInSD.setEnabled(true); //enable NEXTAccnt button

    int currentReqNo = Integer.parseInt(txfRequestNo.getText().substring(0, 5));
    // Example: "00043" becomes 42, which writeToHost fetches as "00042".
    currentReqNo = currentReqNo - 1;
    String currentRequestNo = String.valueOf(currentReqNo);
    txfRequestInST.setText(currentRequestNo);
    writeToHost(e);
  }

  /**
   * Builds a print preview of the current details grid, with request, account and branch in the
   * header. The six column widths must match the six columns of tdsReqInfo, in their order.
   */
  void printRequestInfo(boolean lastPage) {
    SBPrintParams pp = new SBPrintParams();
    pp.setOrientation(0);
    pp.setTITLE("CURRENT ACCOUNT - TRANSACTION DETAILS");
    pp.setCaptionFontStyle(Font.BOLD);
    pp.setFontSize(8);
    pp.startGroup();
    // The header shows the request number, then the account and the branch masked to 13 and 6
    // digits, each followed by its name.
    pp.addParam("Request no", txfRequestNo.getText());
    pp.addBlankLine(0);
    pp.addParam("Account",
                SBUtils.displayStringMask(txfAccntNo.getText(),
                                          "0000000000000"));
    pp.addParam("", txfAccntName.getText());
    pp.addParam("Branch",
                SBUtils.displayStringMask(txfBranchNo.getText(), "000000"));
    pp.addParam("", txfBranchName.getText());
    pp.endGroup();
    pp.addBlankLine(1);
    pp.drawLine();
    pp.addBlankLine(1);
    // The report body is taken from grcRInfo, and all six columns are printed in dataset order.
    GridInfo gi = new GridInfo(grcRInfo);
    gi.printColumns(new Integer[] {new Integer(0), new Integer(1),
            new Integer(2), new Integer(3), new Integer(4), new Integer(5)});
    gi.addColWidth(5);
    gi.addColWidth(15);
    gi.addColWidth(10);
    gi.addColWidth(10);
    gi.addColWidth(20);
    gi.addColWidth(200);
    pp.addGRID(gi);
    pp.setTEXT("** END OF REPORT **",
               1);

    // The print frame lays out the pages, and its canvases are then passed to the preview frame as
    // a one-report array.
    printFrame prt = new printFrame(pp, false);

    // get print canvases
    PrintCanvas[] pc = (PrintCanvas[]) prt.getCanvas();

    // get print canvas array for pFrame
    PrintCanvas[][] apc = new PrintCanvas[1][];
    apc[0] = pc;

    // show print preview
    pFrame pfrm = new pFrame(this, apc, prt.getOrientation(), false);
    pfrm.setVisible(true);
  }

  /**
   * Returns -1 when the dialog is closed without a choice. Callers treat -1 as a cancelled export.
   */
  int getDateFormat() {
    //this is a modal dialog so that the function will be executed synchronously
    int dateFormatExSAP = -1;
    JFrame frame = Session.getMainFrame();
    DlgDateFormatExSAP dateFormatSelection = new DlgDateFormatExSAP(frame,
        "Export Date Format", true);
    dateFormatSelection.setVisible(true);

    if (dateFormatSelection.isDataAvailable()) {
      dateFormatExSAP = dateFormatSelection.getDateFormat();
    }
    return dateFormatExSAP;
  }

  /**
   * Exports every selected account's request, starting at startReqNo. txfRequestNo is used as the
   * loop's request counter and is restored at the end, so the details card still shows the request
   * it was on.
   */
  void btnExportInRI_actionPerformed(ActionEvent e) {
    // A cancelled format dialog skips the export entirely, and the export is reported as
    // unsuccessful.
    dateFormat = getDateFormat();
    // The displayed request is saved so that it can be restored after the loop rewrites
    // txfRequestNo.
    String currentRequestNo = SBUtils.LPAD(txfRequestNo.getText(), 5, '0');
    if (dateFormat != -1) {

      vSelectedRow.removeAllElements();
      Vector vSelectedRows = grcAccountSelection.getSelectedRowIndexes(); //this vector contains which rows are selected (i.e. branch and accountno)
      howMany = vSelectedRows.size();
      for (int i = 0; i < howMany; i++) {
        vSelectedRow.addElement(vSelectedRows.elementAt(i));
      }
      // The export starts at the first request of the run; for example, startReqNo 41 gives
      // "00041".
      String sRequestNo1 = SBUtils.LPAD(String.valueOf(startReqNo), 5, '0');
      txfRequestNo.setText(sRequestNo1);
      vSelectedRow.trimToSize();
      boolean firstTime = true;
      boolean bInvalidRec = false;
      for (iCurrRowForMultAccnt2 = 0; iCurrRowForMultAccnt2 < howMany;
           iCurrRowForMultAccnt2++) {
        try {
          int whichRow = Integer.parseInt(vSelectedRow.
              elementAt(iCurrRowForMultAccnt2).toString());
          // doExport sends the number currently in txfRequestNo. firstTime tells it to clear the
          // buffer and ask for a file name.
          bInvalidRec = doExport(firstTime);
          // A failed or cancelled export ends the loop by pushing the index to howMany.
          if (bInvalidRec)
            iCurrRowForMultAccnt2 = howMany;
          // The counter advances by one per account: "00041" becomes 42 and is shown as "00042".
          int reqNo = Integer.parseInt(txfRequestNo.getText().substring(0, 5));
          reqNo = reqNo + 1;
          sRequestNo1 = String.valueOf(reqNo);
          txfRequestNo.setText(SBUtils.LPAD(sRequestNo1, 5, '0'));
          // Only the first pass asks for a file.
          firstTime = false;
        }
        catch (Exception ex) {
          SBException.showError(ex);
        }
        finally {
          btnOKinST.setEnabled(true);
        }
      } //end For
      // bInvalidRec keeps the value from the last pass, which is true whenever a pass stopped the
      // loop.
      if (!bInvalidRec) {
        MessageBox.information(this,
                               "Successfully Exported");
      }
      else {
        MessageBox.information(this,
                               "Export Unsuccessful");
      }
    } //end if dateFormat != -1
    else {
      MessageBox.information(this,
                             "Export Unsuccessful");
    }
    // The details header returns to the request that was shown before the export.
    txfRequestNo.setText(currentRequestNo);
  }

  /**
   * Format 4 writes the two fixed-name files; every other format goes through StartWriting. Only
   * the first account of an export asks for a file name.
   */
  boolean doExport(boolean firstTime) {
    int i = 0;
    boolean invalidRecord = false;
    try {
      btnOKinST.setEnabled(false);
      sbp = new SBParams();

      sbp.setMessageId("N CURRENT ACCOUNT TRANSACTION EXPORT");
      sbp.addParam("USER-C",
                   SBUtils.formatString(SBUser.getUser(),
                                        0,
                                        5));
      sbp.addParam("OPER-ID",
                   SBUtils.formatString(SBUser.getOperID(),
                                        0,
                                        5));
      // REQ-NO is the loop's current request, trimmed and padded to 5 digits.
      sbp.addParam("REQ-NO",
                   SBUtils.LPAD(txfRequestNo.getText().trim(), 5, '0'));
      sbp.addParam("EOF",
                   "N");
      // The restart key is a block of 71 spaces.
      sbp.addParam("RESTART-KEY",
                   SBUtils.LPAD(" ",
                                71,
                                ' '));
      // DISPLAY-SEQ carries the sequence code "1" to "4" as a single character.
      sbp.addParam("DISPLAY-SEQ",
                   SBUtils.formatString(strDisplaySeq,
                                        0,
                                        1));
      sbp.addParam("EXPAND-DATE",
                   SBUtils.formatString(String.valueOf(dateFormat),
                                        0,
                                        1));
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!result.hasError()) {
        // Format 4 writes the two fixed files and leaves invalidRecord false. Any other format
        // goes through StartWriting, whose result can stop the export.
        switch (dateFormat) {
          case 4:
            WriteToSAPFiles(firstTime);
            break;
          default:
            try {
              invalidRecord = StartWriting(result, firstTime);
            }
            catch (NullPointerException ex5) {
              SBException.showError(ex5);
              invalidRecord = true;
            }
            break;
        }
      }
      else {
        // A host error marks the record invalid, which makes btnExportInRI_actionPerformed end its
        // loop.
        Session.showStatusMsg(result.getError());
        invalidRecord = true;
      }
    }
    finally {
      btnOKinST.setEnabled(true);
    }
    return invalidRecord;
  }

  /**
   * Returns null when the dialog is cancelled; StartWriting treats null as a cancelled export.
   */
  private String getFileName() {
    // A hidden frame serves as the owner of the AWT file dialog and is disposed afterwards.
    JFrame tF = new JFrame();
    tF.setLocation(200, 150);
    String fName;
    FileDialog fd = new FileDialog(tF, "Select file");
    // The dialog opens at the root directory.
    fd.setDirectory("\\");
    fd.setVisible(true);
    // getFile returns null when the user cancels; otherwise the directory and the file name are
    // joined.
    if (fd.getFile() != null)
      fName = fd.getDirectory() + fd.getFile();
    else
      fName = null;
    tF.dispose();
    return fName;
  }

  /**
   * Returns true when the export must stop: no file chosen, or overwrite declined. On the first
   * account the buffer of rows is cleared; later accounts append to it.
   */
  public boolean StartWriting(SBData pData, boolean firstTime) {

    boolean invalidRecord = false;
    if (firstTime) {
      // A new export empties the buffer before asking for a file.
      vExpRec.removeAllElements();
      strFileName = getFileName();
      if (strFileName != null) {
        // An existing file is overwritten only after confirmation; declining ends the export.
        if (new File(strFileName).exists()) {
          Session.showStatusMsg(strFileName);
          if (MessageBox.confirm(this,
                                 "File Exists !! Ok to Overwrite ?"))
            WriteToFile(true);
          else {
            MessageBox.information(this,
                                   "Export Cancelled");
            invalidRecord = true;
          }
        }
        else {
          Session.showStatusMsg("Exporting to " + strFileName);
          WriteToFile(true);
        }
      }
      else {
        // No file chosen, so the export stops.
        invalidRecord = true;
      }
    }
    else {
      // Later accounts are written without asking. WriteToFile rewrites the same file with the
      // grown buffer.
      WriteToFile(true);
    }
    return invalidRecord;
  }

  /**
   * FileWriter opens without append, so each call rewrites the whole file. vExpRec accumulates
   * across accounts, so the final file still holds every account's rows. The host's fields are
   * written one per line, each ending in CR LF.
   */
  void WriteToFile(boolean autoFlush) {
    // Records come from the shared result, which the caller has just set to the export reply.
    for (Enumeration e = result.elements(); e.hasMoreElements(); ) {
      String rec = ( (String) e.nextElement()).trim();
      vExpRec.addElement(new String(rec));
    }
    vExpRec.trimToSize();
    try {
      PrintWriter out = new PrintWriter(new FileWriter(strFileName),
                                        autoFlush);
      for (int i = 0; i < vExpRec.size(); i++) {
        out.print( (String) vExpRec.elementAt(i));
        out.print("\r");
        out.print("\n");
      }
      // Closing flushes the output and releases the file before the status message appears.
      out.close();
      Session.showStatusMsg("Exported sucessfully");
    }
    catch (IOException ex) {
      // A write error is shown; vExpRec keeps the records already added to it.
      SBException.showError(ex);
    }
  }

  /**
   * Splits the reply by its leading marker: records starting "A" go to one file and all others to
   * the second. The marker character is stripped, and both files are overwritten.
   */
  void WriteToSAPFiles(boolean firstTime)
  {
    String tmp;
    // As in StartWriting, only the first account empties the buffer.
    if (firstTime)
      vExpRec.removeAllElements();
    for (Enumeration e = result.elements(); e.hasMoreElements(); )
    {
      String rec = ( (String) e.nextElement()).trim();
      vExpRec.addElement(new String(rec));
    }
    vExpRec.trimToSize();
    try
    {PrintWriter out1 = new PrintWriter(new FileWriter("C:\\AUSZUG.TXT", false), true);
      PrintWriter out2;
      try
      {
        // If the second file cannot be opened, the first is closed before the exception goes on to
        // the outer catch.
        out2 = new PrintWriter(new FileWriter("C:\\UMSATZ.TXT", false), true);
      }
      catch (IOException ex2)
      {
        out1.close();
        throw ex2;
      }
      for (int i = 0; i < vExpRec.size(); i++)
     {
       tmp = (String) vExpRec.elementAt(i);
       if (tmp.startsWith("A"))
       {
         out1.print(tmp.substring(1));
         out1.print("\r");
         out1.print("\n");
       }
       else
       {
         // Records without the "A" marker also lose their first character.
         out2.print(tmp.substring(1));
         out2.print("\r");
         out2.print("\n");
       }
     }
      out1.close();
      out2.close();
      // Shown on every call, so a multi-account export shows it once per account.
      MessageBox.information(this,
                             "Sucessfully Exported");
    }
    catch (IOException ex)
    {
      SBException.showError(ex);
    }
  }

  /**
   * A right-click (button 3) resets the list to its first item and re-allows request lookup.
   */
  void listItemDesc_mouseClicked(MouseEvent e1) {
    // items is read before any change. The right-click test requires getModifiers to equal
    // BUTTON3_MASK exactly, so a right-click with Shift or Ctrl held is handled as an ordinary
    // click.
    Object[] items = listItemDesc.getSelectedValues();
    //enable if non-selected and disable if selected
    if (e1.getModifiers() == InputEvent.BUTTON3_MASK)
    {
      if(items.length > 0) listItemDesc.setSelectionInterval(0,0);
      enableRequestSelection(listItemDesc);
    }
    else if (items.length == 0)
    {
      enableRequestSelection(listItemDesc);
    }
    else
    {
      // The list sits inside the scroll pane's viewport, not directly in grbSelectionCriteria, so
      // disableRequestSelection never records it. Request entry locks here only if other criteria
      // are already recorded.
      disableRequestSelection(listItemDesc);
    }
  }

  /**
   * Applies the exclusion rules between criteria: date versus statement number, cheque numbers
   * only when no item description is selected and a range end is present, and no item description
   * while a cheque number is in use.
   */
  void EnableDisableComponent()
  {
    Object[] selectList = listItemDesc.getSelectedValues(); //The selectedList
    SBCheckBox selectedTransType = (SBCheckBox) chbTransaction.getSelection().
                                   getSelectedObjects()[0]; //The selected checkbox

//Disable/enable statement no.
    if (txfDateFmInST.getText().equals(""))
    {
      txfStmntNoFm.setEditable(true);
      txfStmntNoTo.setEditable(true);
    }
    else
    {
      txfStmntNoFm.setEditable(false);
      txfStmntNoTo.setEditable(false);
    }

//Disable/enable date
    if (txfStmntNoFm.getText().equals("")) //The textfield is empty
    {
      txfDateFmInST.setEnabled(true);
      txfDateToInST.setEnabled(true);
    }
    else
    {
      txfDateFmInST.setEnabled(false);
      txfDateToInST.setEnabled(false);
    }

//Disable/enable Cheque NoFm and NoTo
    if ( (selectList.length == 0) &&
        (!(txfStmntNoTo.getText().equals("")) ||
        !(txfDateToInST.getText().equals("")))
    ) //The textfield is not empty
    {
      // Example: with no description selected and statement-to "010", both cheque fields become
      // editable; any selected description locks them.
      txfChequeNoFm.setEditable(true);
      txfChequeNoTo.setEditable(true);
    }
    else
    {
      txfChequeNoFm.setEditable(false);
      txfChequeNoTo.setEditable(false);
    }

//Disable description if Cheque Nos are being used
    if (txfChequeNoFm.getText().equals(""))
    {
      listItemDesc.setEnabled(true);
    }
    else
    {
      // A cheque number forces the selection back to row 0, the catch-all, and disables the list.
      listItemDesc.setSelectionInterval(0,0);
      listItemDesc.setEnabled(false);
    }
  }

  /**
   * Callback from RequestParamDialog: copies the chosen request, branch and account into the
   * request fields.
   */
  public void processResult(Dialog dlg, Object result) {
    // Results from any other dialog type are ignored.
    if (dlg instanceof RequestParamDialog) {
      RequestParam reqPar = (RequestParam) result;
      // Setting the request number fires its listener, which re-enables the criteria controls.
      txfRequestInST.setText(reqPar.getRPReqNo());
      txfBranchInST.setText(reqPar.getRPBranchNo());
      txfAccntNoInST.setText(reqPar.getRPAccntNo());
    }
  }

  /**
   * Retrieves a stored request through the dialog. All criteria are cleared first, because a
   * request and a new selection exclude each other. The dialog can ask for an export, a display,
   * or a print of that request, and both start and max request become the chosen number.
   */
  void btnRequestParam_actionPerformed(ActionEvent e) {
    // Clearing the criteria fires their document listeners, so the fields leave
    // vComponentsWithValue before the dialog opens.
    lblAll.setText("");
    chbAll.setSelected(false);
    chbAll.setVisible(false);
    txfDateFmInST.setText("");
    txfDateToInST.setText("");
    txfChequeNoFm.setText("");
    txfChequeNoTo.setText("");
    txfStmntNoFm.setText("");
    txfStmntNoTo.setText("");
    txfAmtFm.setText("");
    txfAmtTo.setText("");
    try {
      int d = 0;
      // Stepping is turned off; the start and max request set below both become the one chosen
      // number.
      btnNEXTAccntInSD.setEnabled(false);
      btnPREVAccntInSD.setEnabled(false);
      JFrame frame = getParentFrame();
      RequestParamDialog requestParamInput = new RequestParamDialog(frame,
          "Retrieve Request", true);
      Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dlgSize = requestParamInput.getSize();
      requestParamInput.setLocation( (d2.width - dlgSize.width) / 2,
                                    (d2.height - dlgSize.height) / 2);
      // The dialog is modal, so the lines below run only after it closes.
      requestParamInput.setVisible(true);
      if (requestParamInput != null) {
        // Export and display are checked separately, so one dialog result can both export and
        // display the request.
        if (requestParamInput.isExportAvailable())
        {
          dateFormat = getDateFormat();
          if (dateFormat != -1) {
            try {
              btnOKinST.setEnabled(false);
              sbp = new SBParams();

              RequestParam reqPar = (RequestParam) requestParamInput.getObj();
              sRequestNo = reqPar.getRPReqNo();
              String currentRequestNo = SBUtils.LPAD(sRequestNo, 5, '0');
              // Start and max become the same number, so pressing Next from this request clears
              // the request field.
              maxReqNo = Integer.parseInt(currentRequestNo);
              startReqNo = Integer.parseInt(currentRequestNo);
              sAccountNo = reqPar.getRPAccntNo();
              sBranchNo = reqPar.getRPBranchNo();

              sbp.setMessageId("N CURRENT ACCOUNT TRANSACTION EXPORT");
              sbp.addParam("USER-C",
                           SBUtils.formatString(SBUser.getUser(),
                                                0,
                                                5));
              sbp.addParam("OPER-ID",
                           SBUtils.formatString(SBUser.getOperID(),
                                                0,
                                                5));
              sbp.addParam("REQ-NO",
                           SBUtils.LPAD(sRequestNo, 5, '0'));
              sbp.addParam("EOF",
                           "N");
              sbp.addParam("RESTART-KEY",
                           SBUtils.LPAD(" ",
                                        71,
                                        ' '));
              sbp.addParam("DISPLAY-SEQ",
                           SBUtils.formatString(strDisplaySeq,
                                                0,
                                                1));
              // Unlike doExport, the date format is sent here unpadded; a one-digit code gives the
              // same result.
              sbp.addParam("EXPAND-DATE",
                           String.valueOf(dateFormat));
              result = BebSession.getSBOrbClient(sbp).getData(sbp);
              if (!result.hasError())
              {
                switch (dateFormat)
                {
                  case 4:
                    WriteToSAPFiles(true);
                    break;
                  default:
                    try
                    {
                      // true means the export stopped, because no file was chosen or overwriting
                      // was declined, so no success message is shown.
                      if (StartWriting(result, true))
                      {
                      }
                      else
                      {
                        MessageBox.information(this,
                                               "Sucessfully Exported");
                      }
                    }
                    catch (NullPointerException ex5)
                    {
                      SBException.showError(ex5);
                    }

                    break;
                }
              }
              else
              {
                Session.showStatusMsg(result.getError());
              }
            }
            finally
            {
              btnOKinST.setEnabled(true);

            }
          }
        }
        // Display path: the request is loaded, then either printed as a single last page or shown
        // on the details card.
        if (requestParamInput.isDataAvailable())
        {
          RequestParam reqPar = (RequestParam) requestParamInput.getObj();
          sRequestNo = reqPar.getRPReqNo();
          sAccountNo = reqPar.getRPAccntNo();
          sBranchNo = reqPar.getRPBranchNo();
          String currentRequestNo = SBUtils.LPAD(sRequestNo, 5, '0');
          maxReqNo = Integer.parseInt(currentRequestNo);
          startReqNo = Integer.parseInt(currentRequestNo);
          txfRequestInST.setText(sRequestNo);
          getDataForRequest();
          // With printing requested, the card does not switch; only the preview opens.
          if (requestParamInput.printRequest()) {
            printRequestInfo(true);
          }
          else {
            cardLayout1.show(pnlCardST, "pnlRequestInfo");
          }
        }
      }
    }
    finally {
      btnOKinST.setEnabled(true);
      setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Returns to the selection card with a fresh account list, Debits, empty criteria, and
   * startReqNo reset to 0, so the next OK begins a new request range.
   */
  void btnAccountList_actionPerformed(ActionEvent e) {
    try {
          // Select New clears the details and reloads the account list from the host before
          // returning to the selection card.
          tdsReqInfo.deleteAllRows();
      Session.showStatusMsg("");
    txfRequestInST.setText("");
    txfAccntNoInST.setText("");
    // Reloads the dates and accounts. The wait cursor this sets is reset only in the finally block
    // below.
    getInitalDataFromMainFrame();
    cardLayout1.show(pnlCardST, "pnlSQ1");
    txfRequestInST.setText("");
    btnRequestParam.setEnabled(true);
    btnOKinST.setEnabled(false);
    // The grid selection is cleared and the focus cell moves to the top-left.
    grcAccountSelection.reset();
    grcAccountSelection.setSubfocus(0, 0);
    txfDateFmInST.setText("");
    txfDateToInST.setText("");
    txfStmntNoFm.setText("");
    txfStmntNoTo.setText("");
    txfChequeNoFm.setText("");
    txfChequeNoTo.setText("");
    txfAmtFm.setText("");
    txfAmtTo.setText("");

      listItemDesc.removeAll();
      DefaultListModel dlm = new DefaultListModel();
    for(int i = 0; i < strItemDescDEBIT.length; i++)
       {dlm.add(i, strItemDescDEBIT[i][1]);}
      listItemDesc.setModel(dlm);

    rbnCREDIT.setSelected(false);
    rbnALL.setSelected(false);
    rbnDEBIT.setSelected(true);

    lblAll.setText("");
    chbAll.setSelected(false);
    chbAll.setVisible(false);

    lblChequeNoFrom.setEnabled(true);
    lblChequeNoTo.setEnabled(true);
    lblAmountFrom.setEnabled(true);
    lblAmountTo.setEnabled(true);

    lblRequestNo.requestFocus();
      txfRequestInST.setEditable(true);
      txfChequeNoFm.setEditable(true);
      txfChequeNoTo.setEditable(true);
      txfAmtFm.setEditable(true);
      txfAmtTo.setEditable(true);

      // The position and the start request return to their initial values, so the next OK begins a
      // new run.
      iCurrRowForMultAccnt = 0;
      startReqNo = 0;
      hasReq = true;
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
      // On an error the method returns early, after the finally block has re-enabled OK and
      // restored the cursor.
      return;
    }
    catch (Exception ex) {
      SBException.showError(ex);
      return;
    }
    finally {
    btnOKinST.setEnabled(true);
    setCursor(Cursor.getDefaultCursor());
    }
  }

  void btnSEARCH_actionPerformed(ActionEvent e) {
    // Opens the search dialog over the details grid.
    JFrame frame = getParentFrame();
    new SBSearchGrid(frame,grcRInfo).setVisible(true);
  }

  /**
   * Disables OK when no transaction type is selected. Only SBCheckBox elements are examined.
   */
  void pnlSQ1_componentShown(ComponentEvent e) {
    SBCheckBox ctk = null;
    Enumeration es = chbTransaction.getElements();
    while(es.hasMoreElements()) {
      Object obj = es.nextElement();
      if(!(obj instanceof SBCheckBox)) continue;
      ctk = (SBCheckBox)obj;
      if(ctk.isSelected()) break;
      ctk = null;
    }
    // ctk stays null unless a selected SBCheckBox element was found.
    if(ctk == null) btnOKinST.setEnabled(false);
  }

  /**
   * vSelectedRow is emptied just above, so elementAt fails whenever a row is selected; the
   * exception propagates out of the document listener.
   */
  void txfAccntNoInST_textValueChanged(DocumentEvent e) {
    EnableDisableOK();
    int b = 0;
    //for multiple selection
    vSelectedRow.removeAllElements();
    howMany = (grcAccountSelection.getSelectedRowIndexes()).size();
    if (howMany > 0) {
      int whichRow = Integer.parseInt(vSelectedRow.elementAt(
          iCurrRowForMultAccnt).toString());
      branchCd = SBUtils.LPAD(grcAccountSelection.get(whichRow, 0).toString(),
                              4, '0');
      accntNo = SBUtils.LPAD(grcAccountSelection.get(whichRow, 2).toString(), 9,
                             '0');
      branchName = grcAccountSelection.get(whichRow, 1).toString();
      accntName = grcAccountSelection.get(whichRow, 3).toString();
      txfAccntNoInST.setText("0000" + accntNo);
      txfAccntName.setText(accntName);
      txfBranchInST.setText("00" + branchCd);
      txfBranchName.setText(branchName);
    }
    String accntNumber = txfAccntNoInST.getText();

    if (!txfDateFmInST.getText().equals("")) {
      b = 1;
    }
    if (!txfStmntNoFm.getText().equals("")) {
      b = 1;
    }

    // Same account rule as a grid click: with no account, request entry is unlocked and OK is
    // disabled when criteria exist.
    if (accntNumber.equals("")) {
      enableRequestSelection(txfAccntNoInST);

      if (b == 1) {
        btnOKinST.setEnabled(false);
      }
    }
    else {
      disableRequestSelection(txfAccntNoInST);
      if (b == 1) {
        btnOKinST.setEnabled(true);
      }
    }
  }

  /**
   * A date range and a statement-number range exclude each other: typing either date locks the
   * statement fields, and clearing both dates unlocks them.
   */
  void txfDateToInST_textValueChanged(DocumentEvent e) {
    String ds2 = txfDateFmInST.getText();
    String ds3 = txfDateToInST.getText();
    // Both dates empty: the statement fields unlock and OK turns off.
    if (ds2.equals("") && ds3.equals("")) {
      lblStmtNoFrom.setEnabled(true);
      lblStmtNoTo.setEnabled(true);
      txfStmntNoFm.setEditable(true);
      txfStmntNoTo.setEditable(true);
      btnOKinST.setEnabled(false);
    }
    else if (txfStmntNoFm.isEditable()) {
      lblStmtNoFrom.setEnabled(false);
      lblStmtNoTo.setEnabled(false);
      txfStmntNoFm.setEditable(false);
      txfStmntNoTo.setEditable(false);
      btnOKinST.setEnabled(true);
    }
    // Request entry follows the to date alone; the from date is tracked by its own handler.
    if (ds3.equals("")) {
      enableRequestSelection(txfDateToInST);
    }
    else {
      disableRequestSelection(txfDateToInST);

    }

  }

    /**
     * Mirror of the date handler: any statement number locks the date pickers.
     */
    void txfStmntNoTo_textValueChanged(DocumentEvent e) {
      String ds2 = txfStmntNoFm.getText();
      String ds3 = txfStmntNoTo.getText();
      // Both statement numbers empty: the date pickers come back.
      if (ds2.equals("") && ds3.equals("")) {
        lblDateFrom.setEnabled(true);
        lblDateTo.setEnabled(true);
        txfDateFmInST.setEnabled(true);
        txfDateToInST.setEnabled(true);
      }
      else if (txfDateFmInST.isEnabled()) {
        lblDateFrom.setEnabled(false);
        lblDateTo.setEnabled(false);
        txfDateFmInST.setEnabled(false);
        txfDateToInST.setEnabled(false);
      }
      if (ds3.equals("")) {
        enableRequestSelection(txfStmntNoTo);
      }
      else {
        disableRequestSelection(txfStmntNoTo);

      }

    }

  /**
   * With neither range end entered, the cheque and amount fields are cleared and their editability
   * follows the transaction type: cheque numbers only for Debits, amounts except for All.
   */
  void EnableDisableChqsAndAmt() {
    // If either range end has been entered, all four fields become editable regardless of the
    // type.
    if (!txfDateToInST.getText().equals("") ||
        !txfStmntNoTo.getText().equals("")) {
      txfChequeNoFm.setEditable(true);
      txfChequeNoTo.setEditable(true);
      txfAmtFm.setEditable(true);
      txfAmtTo.setEditable(true);
    }
    else {
      if (rbnDEBIT.isSelected()) {
        txfChequeNoFm.setText("");
        txfChequeNoTo.setText("");
        txfAmtFm.setText("");
        txfAmtTo.setText("");
        txfChequeNoFm.setEditable(true);
        txfChequeNoTo.setEditable(true);
        txfAmtFm.setEditable(true);
        txfAmtTo.setEditable(true);
      } //end if rbnDEBIT.isSelected()
      // The blocks are not exclusive. For All, this block makes the amounts editable and the next
      // block locks them again, so All ends with the amounts cleared and locked.
      if (rbnCREDIT.isSelected() || rbnALL.isSelected()) {
        txfChequeNoFm.setText("");
        txfChequeNoTo.setText("");
        txfChequeNoFm.setEditable(false);
        txfChequeNoTo.setEditable(false);
        txfAmtFm.setText("");
        txfAmtTo.setText("");
        txfAmtFm.setEditable(true);
        txfAmtTo.setEditable(true);
      } //end if rbnCREDIT.isSelected() || rbnALL.isSelected()
      if (rbnALL.isSelected()) {
        txfAmtFm.setText("");
        txfAmtTo.setText("");

        txfAmtFm.setEditable(false);
        txfAmtTo.setEditable(false);
      }
    } //end else
  }
  //end EnableDisableChqsAndAmt

    void txfDateFmInST_textValueChanged(DocumentEvent e) {
      String ds2 = txfDateFmInST.getText();
      String ds3 = txfDateToInST.getText();
      if (ds2.equals("") && ds3.equals("")) {
        lblStmtNoFrom.setEnabled(true);
        lblStmtNoTo.setEnabled(true);
        txfStmntNoFm.setEditable(true);
        txfStmntNoTo.setEditable(true);
        btnOKinST.setEnabled(false);
      }
      else {
        // OK is enabled only once an account has been chosen.
        if (!txfAccntNoInST.getText().equals(""))
          btnOKinST.setEnabled(true);
        if (txfStmntNoFm.isEditable()) {
          lblStmtNoFrom.setEnabled(false);
          lblStmtNoTo.setEnabled(false);
          txfStmntNoFm.setEditable(false);
          txfStmntNoTo.setEditable(false);
        }
      }
      // Request entry follows the from date; the to date has its own handler.
      if (ds2.equals("")) {
        enableRequestSelection(txfDateFmInST);
      }
      else {
        disableRequestSelection(txfDateFmInST);

      }

    }

    /**
     * OK becomes available only once an account has been chosen, in addition to the statement
     * number.
     */
    void txfStmntNoFm_textValueChanged(DocumentEvent e) {
      String ds2 = txfStmntNoFm.getText();
      String ds3 = txfStmntNoTo.getText();
      if (ds2.equals("") && ds3.equals("")) {
        lblDateFrom.setEnabled(true);
        lblDateTo.setEnabled(true);
        txfDateFmInST.setEnabled(true);
        txfDateToInST.setEnabled(true);
        btnOKinST.setEnabled(false);
      }
      else {
        if (!txfAccntNoInST.getText().equals(""))
          btnOKinST.setEnabled(true);
        if (txfDateFmInST.isEnabled()) {
          lblDateFrom.setEnabled(false);
          lblDateTo.setEnabled(false);
          txfDateFmInST.setEnabled(false);
          txfDateToInST.setEnabled(false);
        }
      }
      // Request entry follows the from statement number; the to number has its own handler.
      if (ds2.equals("")) {
        enableRequestSelection(txfStmntNoFm);
      }
      else {
        disableRequestSelection(txfStmntNoFm);

      }

    }

  /**
   * Any change to the request number re-enables the transaction type and all criteria controls.
   */
  void txfRequestInST_textValueChanged(DocumentEvent e) {
    String reqNo = txfRequestInST.getText();
      rbnDEBIT.setEnabled(true);
      rbnCREDIT.setEnabled(true);
      rbnALL.setEnabled(true);
      grbTransaction.setEnabled(true);
      grbTransaction.setForeground(new Color(0,0,127));
      // Re-enables every control in grbSelectionCriteria, including the labels.
      enableGrbSelectionCriteriaComponents();

  }

  /**
   * Greys out every criteria control; field controls also get a grey background.
   */
  void disableGrbSelectionCriteriaComponents() {
  // Only direct children are changed; setEnabled on the scroll pane jp does not reach the list
  // inside it.
  Component[] b = grbSelectionCriteria.getComponents();
  int count = grbSelectionCriteria.getComponentCount();
  for(int i = 0; i < count; i++){
    b[i].setEnabled(false);
      // Field controls also get a grey background; labels only lose their enabled look.
      if(b[i] instanceof SBFieldControl)
      b[i].setBackground(Color.lightGray);
     }
   grbSelectionCriteria.setEnabled(false);
   grbSelectionCriteria.setForeground(new Color(120,120,120));
   grbSelectionCriteria.repaint();
  }

  /**
   * Reverse of disableGrbSelectionCriteriaComponents: direct children are enabled, field
   * backgrounds turn white, and every criteria label is set back to the dark blue (0, 0, 127).
   */
  void enableGrbSelectionCriteriaComponents() {
    Component[] b = grbSelectionCriteria.getComponents();
    int count = grbSelectionCriteria.getComponentCount();
    for(int i = 0; i < count; i++){
      b[i].setEnabled(true);
      if(b[i] instanceof SBFieldControl)
      b[i].setBackground(Color.white);
    }
    grbSelectionCriteria.setEnabled(true);
    grbSelectionCriteria.setForeground(new Color(0,0,127));
    grbSelectionCriteria.repaint();
    // The account and description labels are reset as well.
    sBLabelControl3.setForeground(new Color(0,0,127));
    sBLabelControl8.setForeground(new Color(0,0,127));

    lblDateFrom.setForeground(new Color(0,0,127));
    lblDateTo.setForeground(new Color(0,0,127));
    lblStmtNoFrom.setForeground(new Color(0,0,127));
    lblStmtNoTo.setForeground(new Color(0,0,127));
    lblChequeNoFrom.setForeground(new Color(0,0,127));
    lblChequeNoTo.setForeground(new Color(0,0,127));
    lblAmountFrom.setForeground(new Color(0,0,127));
    lblAmountTo.setForeground(new Color(0,0,127));
  }

    void txfChequeNoFm_textValueChanged(DocumentEvent e) {
      if (txfChequeNoFm.getText().equals("")) {
          enableRequestSelection(txfChequeNoFm);
        }
        else {
          // Unlike the other criteria handlers, the from cheque locks request retrieval directly,
          // whether or not it was already locked.
          btnRequestParam.setEnabled(false);
          disableRequestSelection(txfChequeNoFm);
	  txfRequestInST.setEnabled(false);
        }

    }

    void txfChequeNoTo_textValueChanged(DocumentEvent e) {
      if (txfChequeNoTo.getText().equals("")) {
            enableRequestSelection(txfChequeNoTo);
        }
        else {
          disableRequestSelection(txfChequeNoTo);

        }

    }

    void txfAmtFm_textValueChanged(DocumentEvent e) {
      if (txfAmtFm.getText().equals("")) {
            enableRequestSelection(txfAmtFm);
        }
        else {
          disableRequestSelection(txfAmtFm);

        }

    }

    void txfAmtTo_textValueChanged(DocumentEvent e) {
      if (txfAmtTo.getText().equals("")) {
            enableRequestSelection(txfAmtTo);
        }
        else {
          disableRequestSelection(txfAmtTo);

        }

    }

    //to enable Request Selection without receiving an event
    void enableRequestSelection(Component c) {
      // The component leaves the set when its field is emptied.
      if ( (vComponentsWithValue.contains(c)))
        vComponentsWithValue.removeElement(c);
      int iSize = vComponentsWithValue.size();
      // Unlocking depends on hasReq; while hasReq is false, request entry stays as it is.
      if (hasReq) {
        txfRequestInST.setEnabled(true);
        txfRequestInST.setEditable(true);
        // A white background marks request entry as available; disableRequestSelection sets grey
        // (192, 192, 192).
        txfRequestInST.setBackground(new Color(255, 255, 255));
	btnRequestParam.setEnabled(true);
      }
    }

    /**
     * Records criteria fields that hold a value. While any are recorded, request-number entry
     * stays locked, because a request lookup and a new selection exclude each other. Only
     * components placed directly in grbSelectionCriteria are counted.
     */
    void disableRequestSelection(Component c) {
      // Only direct children of the criteria group are recorded, and each is recorded at most
      // once.
      if ( (c.getParent() == grbSelectionCriteria) &&
          !(vComponentsWithValue.contains(c)))
        vComponentsWithValue.addElement(c);
      // Locks on the transition from editable, provided at least one criterion is recorded.
      if (txfRequestInST.isEditable() && !(vComponentsWithValue.isEmpty())
          ) {
        txfRequestInST.setEditable(false);
	txfRequestInST.setEnabled(false);
        txfRequestInST.setBackground(new Color(192, 192, 192));
	btnRequestParam.setEnabled(false);
      }

    }

    void btnHELPinST1_actionPerformed(ActionEvent e) {
      // The help page path is joined with the host's file separator.
      SBHelp.openHelpURL("Account_Management" +
			Session.getHostFileSeparator() +
			"ca_trxndet_rq.html");
    }

    void btnHELPinRI_actionPerformed(ActionEvent e) {
      SBHelp.openHelpURL("Account_Management" +
			Session.getHostFileSeparator() +
			"ca_trxndetails.html");
    }


    /**
     * Repeats the date-to rules on focus loss, then runs the text handler for the same field.
     */
    void txfDateToInST_focusLost(FocusEvent e) {
      String ds2 = txfDateFmInST.getText();
      String ds3 = txfDateToInST.getText();
      // Clears the hint that focusGained set.
      Session.showStatusMsg("");
      if (ds2.equals("") && ds3.equals("")) {
        lblStmtNoFrom.setEnabled(true);
        lblStmtNoTo.setEnabled(true);
        txfStmntNoFm.setEditable(true);
        txfStmntNoTo.setEditable(true);
        btnOKinST.setEnabled(false);

      }
      else {
        if (txfStmntNoFm.isEditable()) {
          lblStmtNoFrom.setEnabled(false);
          lblStmtNoTo.setEnabled(false);
          txfStmntNoFm.setEditable(false);
          txfStmntNoTo.setEditable(false);
          btnOKinST.setEnabled(true);
        }
        // Re-running the text handler applies the request-entry rule to the final text.
        txfDateToInST_textValueChanged(null);
      }
      if (ds3.equals("")) {
        enableRequestSelection(txfDateToInST);
      }
      else {
        disableRequestSelection(txfDateToInST);

      }
    }

    void txfDateToInST_focusGained(FocusEvent e) {
      // Shows the date hint while the field has focus.
      Session.showStatusMsg("Click to select date");
      String ts = txfDateFmInST.getText();
      if (txfDateToInST.getText().equals("")) {
        enableRequestSelection(txfDateToInST);
      }
      else {
        disableRequestSelection(txfDateToInST);

      }

    }

    void txfDateFmInST_focusGained(FocusEvent e) {
    }

    void txfDateFmInST_focusLost(FocusEvent e) {
      // Re-applies the from-date rules to the final text.
      txfDateFmInST_textValueChanged(null);
      Session.showStatusMsg("");
    }

    void txfDateFmInST_mouseEntered(MouseEvent e) {
      Session.showStatusMsg("Click to select date");
    }

    void txfDateFmInST_mouseExited(MouseEvent e) {
      Session.showStatusMsg("");
    }

    void grcAccountSelection_mouseEntered(MouseEvent e) {
      Session.showStatusMsg("Select Account / Accounts");
    }

    void grcAccountSelection_mouseExited(MouseEvent e) {
      Session.showStatusMsg("");
    }

    void txfDateToInST_mouseEntered(MouseEvent e) {
      Session.showStatusMsg("Click to select date");
    }

    void txfDateToInST_mouseExited(MouseEvent e) {
      Session.showStatusMsg("");
    }

    /**
     * Same catch-all rule as valueChanged. For the "All" type it also offers the opening and
     * closing balance option, but only when "A" alone is selected in date order.
     */
    void listItemDesc_itemStateChanged(ItemEvent e) {
      // Same check as valueChanged, but with a branch for the All type as well.
      try
      {
        int[] selected = listItemDesc.getSelectedIndices();
        if(rbnCREDIT.isSelected())
        {
          lblAll.setText("");
          chbAll.setVisible(false);
          if (strItemDescCREDIT[selected[0]][0].equals("A"))
          {
            listItemDesc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listItemDesc.setSelectedIndex(0);
          }
          else
          {
            //the 'ALL' item must not be selected together with other items
            if (listItemDesc.getSelectionMode() != ListSelectionModel.
                MULTIPLE_INTERVAL_SELECTION)
            {
              listItemDesc.setSelectionMode(ListSelectionModel.
                                            MULTIPLE_INTERVAL_SELECTION);
              listItemDesc.setSelectedIndices(selected);
            }
          }
        } //end if rbnCREDIT.isSelected()
        else if(rbnDEBIT.isSelected())
        {
          lblAll.setText("");
          chbAll.setVisible(false);
          if (strItemDescDEBIT[selected[0]][0].equals("A"))
          {
            listItemDesc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listItemDesc.setSelectedIndex(0);
          }
          else
          {
            if (listItemDesc.getSelectionMode() != ListSelectionModel.
                MULTIPLE_INTERVAL_SELECTION)
            {
              listItemDesc.setSelectionMode(ListSelectionModel.
                                            MULTIPLE_INTERVAL_SELECTION);
              listItemDesc.setSelectedIndices(selected);
            }
          }
        } //end else if rbnDEBIT.isSelected()
        else if (rbnALL.isSelected())
        {
          if (strItemDescALL[selected[0]][0].equals("A"))
          {
            // For All, the catch-all uses single-interval mode rather than single selection, which
            // keeps the balance condition (mode not multiple) true.
            listItemDesc.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            listItemDesc.setSelectedIndex(0);
            // The balance option appears only in date order.
            if (rbnDate.isSelected())
            {
              lblAll.setText("Opening and Closing Balances");
              chbAll.setVisible(true);
            }
            else
            {
              lblAll.setText("");
              chbAll.setVisible(false);
            }
          }
          else
          {
            lblAll.setText("");
            chbAll.setVisible(false);
            if (listItemDesc.getSelectionMode() !=
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
            {
              listItemDesc.setSelectionMode(ListSelectionModel.
                                            MULTIPLE_INTERVAL_SELECTION);
              for(int i = 0;i<selected.length;i++)
              {listItemDesc.setSelectedIndex(selected[i]);
              }
            }
          }
        }
      }
      catch (Exception ex)
      {
        // Any failure, such as an empty selection, falls back to the first item.
        listItemDesc.setSelectionInterval(0,0);
        hasSelect = false;

          // Request entry reopens only when every criteria field is empty.
          if (txfAccntNoInST.getText().equals("") &&
          txfDateFmInST.getText().equals("") &&
          txfDateToInST.getText().equals("") &&
          txfStmntNoFm.getText().equals("") &&
          txfStmntNoTo.getText().equals("") &&
          txfChequeNoFm.getText().equals("") &&
          txfChequeNoTo.getText().equals("") &&
          txfAmtFm.getText().equals("") &&
          txfAmtTo.getText().equals(""))
          {
   	    txfRequestInST.setEnabled(true);
	    btnRequestParam.setEnabled(true);
	  }
      }
    }

    /**
     * Invalid text is left as typed here. writeToHost rejects it when the request is submitted.
     */
    void txfAmtFm_focusLost(FocusEvent e) {
      try
      {
        // Example: "3.456" becomes "3.46", rounded by DecimalFormat.
        String fromAmount = txfAmtFm.getText();
        if (fromAmount.trim().length() != 0)
        {
          String s = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US))
              .format(new Double(fromAmount));
          txfAmtFm.setText(s);
          // The text handler then records the field as holding a value.
          txfAmtFm_textValueChanged(null);
        }
      }
      catch (NumberFormatException ex1)
      {
      }
    }

    void txfAmtTo_focusLost(FocusEvent e) {
      try
      {
        String toAmount = txfAmtTo.getText();
        if (toAmount.trim().length() != 0)
        {
          // Same two-decimal formatting as the from amount; text that cannot be parsed is left
          // unchanged.
          String s1 = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US))
              .format(new Double(toAmount));
          txfAmtTo.setText(s1);
          txfAmtTo_textValueChanged(null);
        }
      }
      catch (NumberFormatException ex1)
      {
      }
    }

    /**
     * These hooks delegate to default field serialization.
     */
    void writeObject(ObjectOutputStream out) throws IOException
    {
      out.defaultWriteObject();
    }

    void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
    {
      in.defaultReadObject();
    }

    /**
     * Keeps the catch-all item (code "A") from being selected together with other items. The
     * listener is removed while this method changes the selection itself, because setSelectionMode
     * and setSelectedIndices would otherwise fire this method again from inside itself.
     */
    public void valueChanged(ListSelectionEvent event)
    {
      // Events during a drag or other adjustment are ignored; the final event does the work.
      if (event.getValueIsAdjusting()) return;
      JList theList = (JList) event.getSource();
      // This must be undone at the end of the method; if it is not, the list stops enforcing the
      // "A"-alone rule.
      theList.removeListSelectionListener(this);
      try
      {
        // getSelectedIndices is ascending and "A" is row 0, so selected[0] is "A" exactly when the
        // catch-all is among the chosen items.
        int[] selected = listItemDesc.getSelectedIndices();
        if(rbnCREDIT.isSelected())
        {
          // When nothing is selected, selected[0] throws; the catch below then falls back to the
          // first item.
          if (strItemDescCREDIT[selected[0]][0].equals("A"))
          {
            listItemDesc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listItemDesc.setSelectedIndex(0);
          }
          else
          {
            //the 'ALL' item must not be selected together with other items
            if (listItemDesc.getSelectionMode() != ListSelectionModel.
                MULTIPLE_INTERVAL_SELECTION)
            {
              // Example: with BILLS and DIVIDENDS chosen, "B" comes first, so the list switches to
              // multiple-interval mode and the same indices are selected again.
              listItemDesc.setSelectionMode(ListSelectionModel.
                                            MULTIPLE_INTERVAL_SELECTION);
              listItemDesc.setSelectedIndices(selected);
            }
          }
        } //end if rbnCREDIT.isSelected()
        else if(rbnDEBIT.isSelected())
        {
          if (strItemDescDEBIT[selected[0]][0].equals("A"))
          {
            // Example: choosing ALL DEBITS, row 0 with code "A", leaves the list in single
            // selection with only row 0 chosen.
            listItemDesc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            listItemDesc.setSelectedIndex(0);
          }
          else
          {
            if (listItemDesc.getSelectionMode() != ListSelectionModel.
                MULTIPLE_INTERVAL_SELECTION)
            {
              listItemDesc.setSelectionMode(ListSelectionModel.
                                            MULTIPLE_INTERVAL_SELECTION);
              listItemDesc.setSelectedIndices(selected);
            }
          }
        } //end else if rbnDEBIT.isSelected()
      }
      catch (Exception ex)
      {
        // Fallback for an empty selection or any other failure: row 0, the catch-all.
        listItemDesc.setSelectionInterval(0, 0);
        hasSelect = false;

        if (txfAccntNoInST.getText().equals("") &&
            txfDateFmInST.getText().equals("") &&
            txfDateToInST.getText().equals("") &&
            txfStmntNoFm.getText().equals("") &&
            txfStmntNoTo.getText().equals("") &&
            txfChequeNoFm.getText().equals("") &&
            txfChequeNoTo.getText().equals("") &&
            txfAmtFm.getText().equals("") &&
            txfAmtTo.getText().equals(""))
        {
          txfRequestInST.setEnabled(true);
          btnRequestParam.setEnabled(true);
        }
      }
      // Restores the listener removed at the top of the method, so later user clicks are checked
      // again.
      theList.addListSelectionListener(this);
    }


}

/**
 * Forwards the selection card's componentShown to pnlSQ1_componentShown, so OK is re-checked
 * whenever that card appears.
 */
class CAStEnqry_pnlSQ1_componentAdapter extends java.awt.event.ComponentAdapter {
  CAStEnqry adaptee;

  CAStEnqry_pnlSQ1_componentAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.pnlSQ1_componentShown(e);
  }
}

/**
 * Forwards the whole panel's componentShown to this_componentShown.
 */
class CAStEnqry_this_componentAdapter extends java.awt.event.ComponentAdapter {
  CAStEnqry adaptee;

  CAStEnqry_this_componentAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}

/**
 * Action adapters like this one hold the panel and pass the event to a single handler; each of the
 * three type buttons has its own.
 */
class CAStEnqry_rbnDEBIT_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnDEBIT_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rbnDEBIT_actionPerformed(e);
  }
}

class CAStEnqry_rbnCREDIT_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnCREDIT_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rbnCREDIT_actionPerformed(e);
  }
}

class CAStEnqry_rbnALL_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnALL_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rbnALL_actionPerformed(e);
  }
}

/**
 * Item adapters run their handler on selection and on deselection alike.
 */
class CAStEnqry_rbnDate_itemAdapter implements java.awt.event.ItemListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnDate_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnDate_itemStateChanged(e);
  }
}

class CAStEnqry_rbnNarrative_itemAdapter implements java.awt.event.ItemListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnNarrative_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnNarrative_itemStateChanged(e);
  }
}

class CAStEnqry_rbnTranCode_itemAdapter implements java.awt.event.ItemListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnTranCode_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    // Forwards to rbnTranCode_actionPerfomed, the name the handler method has.
    adaptee.rbnTranCode_actionPerfomed(e);
  }
}

class CAStEnqry_rbnAmount_itemAdapter implements java.awt.event.ItemListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnAmount_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnAmount_actionPerformed(e);
  }
}

/**
 * Forwards OK clicks to btnOKinST_actionPerformed.
 */
class CAStEnqry_btnOKinST_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnOKinST_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnOKinST_actionPerformed(e);
  }
}

class CAStEnqry_btnCLOSEinRI_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnCLOSEinRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCLOSEinRI_actionPerformed(e);
  }
}

class CAStEnqry_btnPRINTinRI_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnPRINTinRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPRINTinRI_actionPerformed(e);
  }
}

class CAStEnqry_btnHELPinST1_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnHELPinST1_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELPinST1_actionPerformed(e);
  }
}

class CAStEnqry_btnHELPinRI_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnHELPinRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELPinRI_actionPerformed(e);
  }
}

class CAStEnqry_grcAccountSelection_mouseAdapter extends
    java.awt.event.MouseAdapter {
  CAStEnqry adaptee;

  CAStEnqry_grcAccountSelection_mouseAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.grcAccountSelection_mouseClicked(e);
  }
}

class CAStEnqry_btnRequestParam_actionAdapter implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnRequestParam_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnRequestParam_actionPerformed(e);
  }
}

/**
 * Both right and left clicks on the item list go to listItemDesc_mouseClicked.
 */
class CAStEnqry_listItemDesc_mouseAdapter extends java.awt.event.MouseAdapter {
  CAStEnqry adaptee;

  CAStEnqry_listItemDesc_mouseAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.listItemDesc_mouseClicked(e);
  }

}

/**
 * Document adapters send inserts, removals and attribute changes alike to one handler, so it runs
 * on every edit, including setText calls made by the panel itself.
 */
class CAStEnqry_txfChequeNoFm_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfChequeNoFm_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfChequeNoFm_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfChequeNoFm_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfChequeNoFm_textValueChanged(e);
  }
}

class CAStEnqry_txfChequeNoTo_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfChequeNoTo_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfChequeNoTo_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfChequeNoTo_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfChequeNoTo_textValueChanged(e);
  }
}

class CAStEnqry_txfAmtFm_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfAmtFm_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfAmtFm_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfAmtFm_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfAmtFm_textValueChanged(e);
  }
}

class CAStEnqry_txfAmtTo_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfAmtTo_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfAmtTo_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfAmtTo_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfAmtTo_textValueChanged(e);
  }
}

/**
 * Every change to the request number re-enables the criteria through
 * txfRequestInST_textValueChanged.
 */
class CAStEnqry_txfRequestInST_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfRequestInST_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfRequestInST_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfRequestInST_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfRequestInST_textValueChanged(e);
  }
}

/**
 * Focus adapter for the from amount; only focus loss is handled, and it formats the value.
 */
class CAStEnqry_txfAmtFm_focusAdapter extends java.awt.event.FocusAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfAmtFm_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfAmtFm_focusLost(e);
  }
}

class CAStEnqry_txfAmtTo_focusAdapter extends java.awt.event.FocusAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfAmtTo_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfAmtTo_focusLost(e);
  }
}

class CAStEnqry_btnAccountList_actionAdapter
    implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnAccountList_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnAccountList_actionPerformed(e);
  }
}

class CAStEnqry_btnExportInRI_actionAdapter
    implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnExportInRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnExportInRI_actionPerformed(e);
  }
}

class CAStEnqry_btnNEXTAccntInSD_actionAdapter
    implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnNEXTAccntInSD_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnNEXTAccntInSD_actionPerformed(e);
  }
}

class CAStEnqry_btnPREVAccntInSD_actionAdapter
    implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnPREVAccntInSD_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPREVAccntInSD_actionPerformed(e);
  }
}

/**
 * Wired to btnSEARCH in jbInit; it opens the grid search dialog.
 */
class CAStEnqry_sBButtonControl1_actionAdapter
    implements java.awt.event.ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_sBButtonControl1_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSEARCH_actionPerformed(e);
  }
}

/**
 * focusGained forwards to an empty handler, while focusLost re-applies the from-date rules.
 */
class CAStEnqry_txfDateFmInST_focusAdapter extends java.awt.event.FocusAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfDateFmInST_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfDateFmInST_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfDateFmInST_focusLost(e);
  }
}

class CAStEnqry_txfDateToInST_focusAdapter extends java.awt.event.FocusAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfDateToInST_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfDateToInST_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfDateToInST_focusLost(e);
  }
}

/**
 * Picker text changes go through the same document mechanism as plain text fields.
 */
class CAStEnqry_txfDateFmInST_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfDateFmInST_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfDateFmInST_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfDateFmInST_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfDateFmInST_textValueChanged(e);
  }
}

class CAStEnqry_txfDateToInST_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfDateToInST_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfDateToInST_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfDateToInST_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfDateToInST_textValueChanged(e);
  }
}

class CAStEnqry_txfStmntNoFm_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfStmntNoFm_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfStmntNoFm_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfStmntNoFm_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfStmntNoFm_textValueChanged(e);
  }
}

class CAStEnqry_txfStmntNoTo_textAdapter
    implements javax.swing.event.DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfStmntNoTo_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfStmntNoTo_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfStmntNoTo_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfStmntNoTo_textValueChanged(e);
  }
}

/**
 * Mouse enter and exit only change the status bar hint.
 */
class CAStEnqry_txfDateFmInST_mouseAdapter extends java.awt.event.MouseAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfDateFmInST_mouseAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.txfDateFmInST_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.txfDateFmInST_mouseExited(e);
  }
}

class CAStEnqry_txfDateToInST_mouseAdapter extends java.awt.event.MouseAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfDateToInST_mouseAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.txfDateToInST_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.txfDateToInST_mouseExited(e);
  }
}
