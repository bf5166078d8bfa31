package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class CAStatements extends SBPanel {

  private String strUSER = "";

  SBBevelPanel pnlParentCard = new SBBevelPanel();

  CardLayout cardLayout1 = new CardLayout();

  SBBevelPanel pnlStmnt = new SBBevelPanel();
  SBLabel label1 = new SBLabel();
  SBFieldControl txfStmtAvailFm = new SBFieldControl();
  SBGroupBox groupBox1 = new SBGroupBox();
  SBButtonGroup chgStmtType = new SBButtonGroup();
  SBRadioButton rbnPrevStmt = new SBRadioButton();
  SBRadioButton rbnSpecificDay = new SBRadioButton();
  SBRadioButton rbnSpecificStmt = new SBRadioButton();
  SBRadioButton rbnProvisional = new SBRadioButton();
  SBGroupBox groupBox2 = new SBGroupBox();
  SBLabel label3 = new SBLabel();
  SBLabel label4 = new SBLabel();
  SBLabel label5 = new SBLabel();
  SBLabel label6 = new SBLabel();
  SBLabel labelSep = new SBLabel();
  SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  /**
   * Dates are shown year first, for example 20240131. The three date pickers share this one
   * formatter instance.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();

  SBDisplayGrid grcAccntList = new SBDisplayGrid();
  SBCheckBox chbListAllAccnt = new SBCheckBox();
  SBButton btnSEARCHinStmnt = new SBButton();
  SBButton btnMultExp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnStmntDetails = new SBButton();
  SBButton btnHELP = new SBButton();

  SBBevelPanel pnlStmntDtl = new SBBevelPanel();
  SBXYLayout xYLayout5 = new SBXYLayout();
  SBDisplayGrid grcStmtDetails = new SBDisplayGrid();
  SBTableDataSet tdsStmntDtl = new SBTableDataSet();
  Column colPageNo = new Column();
  Column colDetails = new Column();
  Column colServiceFee = new Column();
  Column colTransactionDR = new Column();
  Column colDateSD = new Column();
  Column colBalance = new Column();
  Column colDetailFirstLine = new Column();
  Column colDetailSecondLine = new Column();
  SBButton btnHELPinSD = new SBButton();
  SBTableDataSet tdsStmnt = new SBTableDataSet();
  Column colBranchCd = new Column();
  Column colBranchName = new Column();
  Column colAccntNo = new Column();
  Column colAccountName = new Column();
  Column colAccountStatus = new Column();
  Column colVATRgstnNo = new Column();

  GridLayout gridLayout1 = new GridLayout();
  SBLabel sBLabelControl2 = new SBLabel();
  SBLabel sBLabelControl3 = new SBLabel();
  SBButton btnNEXTAccntInSD = new SBButton();
  SBButton btnNEXTStmntInSD = new SBButton();
  SBButton btnPREVStmntInSD = new SBButton();
  SBButton btnNEXTPageInSD = new SBButton();
  SBButton btnPREVPageInSD = new SBButton();
  SBButton btnAccountList = new SBButton();
  SBLabel lblAccount = new SBLabel();
  SBFieldControl txfAccountNoInSD = new SBFieldControl();
  SBLabel sBLabelControl4 = new SBLabel();
  SBFieldControl txfAccountNameInSD = new SBFieldControl();
  SBFieldControl txfBranchCdInSD = new SBFieldControl();
  SBFieldControl txfBranchNameInSD = new SBFieldControl();
  SBLabel sBLabelControl5 = new SBLabel();
  SBFieldControl txfStmntForInSD = new SBFieldControl();
  SBLabel sBLabelControl6 = new SBLabel();
  SBFieldControl txfStmntNoInSD = new SBFieldControl();
  SBLabel sBLabelControlV = new SBLabel();
  SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();
  SBFieldControl txfPageOf = new SBFieldControl();
  SBFieldControl txfPage = new SBFieldControl();
  SBButton btnPREVAccntInSD = new SBButton();
  SBButton btnSEARCHinSD = new SBButton();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBLabel lblStmnt = new SBLabel();
  SBLabel label2 = new SBLabel();
  Column colCREDIT = new Column();
  SBButton btnPRINTinSD = new SBButton();
  SBGroupBox groupBox3 = new SBGroupBox();
  SBXYLayout xYLayout4 = new SBXYLayout();
  SBGroupBox groupBox4 = new SBGroupBox();
  SBGroupBox groupBox5 = new SBGroupBox();
  SBXYLayout xYLayout7 = new SBXYLayout();

  /**
   * Method to set up all the components and variables.
   * @throws Exception On any error.
   */
  public void jbInit() throws Exception {

    // Captures the signed-in user once, when the panel is built. A user change afterwards is not
    // seen by this panel.
    strUSER = SBUser.getUser();

    setForeground(new Color(0, 0, 127));
    addComponentListener(new CAStatements_this_componentAdapter(this));
    this.setFont(new Font("Helvetica", Font.BOLD, 12));
    txfPageOf.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Page numbers are for display only. The Next and Previous page buttons update them, not the
    // user.
    txfPageOf.setEditable(false);
    txfPageOf.setEnabled(false);

    txfPage.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfPage.setEditable(false);
    txfPage.setEnabled(false);
    // The focus listener is added even though the field starts disabled. It only takes effect if
    // the field is enabled later.
    txfPage.addFocusListener(new CAStatements_txfPage_focusAdapter(this));

    btnSEARCHinSD.setText("Search");

    lblStmnt.setForeground(new Color(0, 0, 127));
    lblStmnt.setAlignmentX((float) 0.0);
    lblStmnt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblStmnt.setText("Current Account - Statements");

    btnSEARCHinStmnt.setText("Search");

    label2.setForeground(new Color(0, 0, 127));
    label2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    label2.setText("Current Account - Statement Details");

    btnPRINTinSD.setText("Print");
    btnPRINTinSD.addActionListener(new CAStatements_btnPRINTinSD_actionAdapter(this));
    groupBox3.setLayout(xYLayout4);
    groupBox3.setLabel("Account");
    groupBox4.setLayout(xYLayout6);
    groupBox4.setLabel("Statements");
    groupBox5.setLayout(xYLayout7);
    groupBox5.setLabel("Pages");
    btnEXPORTinSD.setText("Export");
    sBFieldControl1.setVisible(false);
    btnEXPORTinSD.addActionListener(new CAStatements_btnEXPORTinSD_actionAdapter(this));
    btnSEARCHinStmnt.addActionListener(new CAStatements_btnSEARCHinStmnt_actionAdapter(this));
    btnSEARCHinSD.addActionListener(new CAStatements_btnSEARCHinSD_actionAdapter(this));
    btnPREVAccntInSD.setText("Previous");
    btnPREVAccntInSD.addActionListener(new CAStatements_btnPREVAccntInSD_actionAdapter(this));
    label1.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label1.setText("Statements available from");
    txfStmtAvailFm.setColumns(10);
    txfStmtAvailFm.setEditable(false);
    txfStmtAvailFm.setEnabled(false);
    txfStmtAvailFm.setAlignment(0);
    groupBox1.setForeground(new Color(0, 0, 127));
    groupBox1.setLabel("Statement Type");
    groupBox2.setLabel("Statement Criteria");
    rbnPrevStmt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnPrevStmt.setText("Previous statement");
    chgStmtType.add(rbnPrevStmt);
    rbnPrevStmt.addItemListener(new CAStatements_rbnPrevStmt_itemAdapter(this));

    rbnSpecificDay.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnSpecificDay.setText("Specific statement date");
    chgStmtType.add(rbnSpecificDay);
    rbnSpecificDay.addItemListener(new CAStatements_rbnSpecificDay_itemAdapter(this));

    rbnSpecificStmt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnSpecificStmt.setText("Specific statement");
    chgStmtType.add(rbnSpecificStmt);
    rbnSpecificStmt.addItemListener(new CAStatements_rbnSpecificStmt_itemAdapter(this));

    label3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label3.setText("Statement date ");
    label4.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label4.setText("Statement no");
    label5.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label5.setText("From Date");
    label6.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label6.setText("to");
    txfFmDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // All three date fields start disabled. The statement-type radio handlers decide which of them
    // become usable.
    txfFmDate.setEnabled(false);
    txfFmDate.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        txfFmDate_mouseEntered(e);
      }

      public void mouseExited(MouseEvent e) {
        txfFmDate_mouseExited(e);
      }
    });
    txfFmDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfFmDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfFmDate_focusLost(e);
      }
    });
    txfFmDate.getDocument().addDocumentListener(new CAStatements_txfFmDate_textAdapter(this));
    txfFmDate.addKeyListener(new CAStatements_txfFmDate_keyAdapter(this));
    txfFmDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfFmDate.setEnabled(false);
    txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfFmDate.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        txfFmDate_mouseEntered(e);
      }

      public void mouseExited(MouseEvent e) {
        txfFmDate_mouseExited(e);
      }
    });
    txfFmDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfFmDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfFmDate_focusLost(e);
      }
    });
    txfFmDate.getDocument().addDocumentListener(new CAStatements_txfFmDate_textAdapter(this));
    txfFmDate.addKeyListener(new CAStatements_txfFmDate_keyAdapter(this));
    txfFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfFromDate.setEnabled(false);
    txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfFromDate.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        txfFromDate_mouseEntered(e);
      }

      public void mouseExited(MouseEvent e) {
        txfFromDate_mouseExited(e);
      }
    });
    txfFromDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfFromDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfFromDate_focusLost(e);
      }
    });
    txfFromDate.getDocument().addDocumentListener(new CAStatements_txfFromDate_textAdapter(this));
    txfFromDate.addKeyListener(new CAStatements_txfFromDate_keyAdapter(this));
    txfToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfToDate.setEnabled(false);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfToDate.addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        txfToDate_mouseEntered(e);
      }

      public void mouseExited(MouseEvent e) {
        txfToDate_mouseExited(e);
      }
    });
    txfToDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfToDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfToDate_focusLost(e);
      }
    });
    txfToDate.getDocument().addDocumentListener(new CAStatements_txfToDate_textAdapter(this));
    txfToDate.addKeyListener(new CAStatements_txfToDate_keyAdapter(this));
    txfStmtNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Starts read-only and disabled, like the date pickers. Only the statement-type handlers can
    // make it usable.
    txfStmtNo.setEditable(false);
    txfStmtNo.setEnabled(false);
    // Allows at most three digits and no decimal places, so a statement number runs from 0 to 999.
    txfStmtNo.setMaxLength(3);
    txfStmtNo.setDecimalPoints(0);
    txfStmtNo.setText("");
    txfStmtNo.getDocument().addDocumentListener(new CAStatements_txfStmtNo_textAdapter(this));
    txfStmtNo.addKeyListener(new CAStatements_txfStmtNo_keyAdapter(this));
    // The account list is for selection only. Auto insert, auto edit and in-place editing are all
    // off, and the grid is read-only.
    grcAccntList.setAutoInsert(false);
    grcAccntList.setAutoEdit(false);
    // These captions cover the first four columns of tdsStmnt. The VAT and Status columns have no
    // entry here and use their own captions.
    grcAccntList.setColumnCaptions(
        new String[] {"Branch", "Branch Name", "Account Number", "Account Name"});
    // The account grid shows tdsStmnt, so the columns set on tdsStmnt further down decide what
    // this grid shows.
    grcAccntList.setDataSet(tdsStmnt);
    grcAccntList.setEditInPlace(false);
    grcAccntList.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // More than one account can be chosen, so Export and Print may act on several rows at once.
    grcAccntList.setMultiSelect(true);
    grcAccntList.setShowRollover(true);
    grcAccntList.setReadOnly(true);
    grcAccntList.setShowPopup(false);
    grcAccntList.addActionListener(new CAStatements_grcAccntList_actionAdapter(this));
    grcAccntList.addMouseListener(new CAStatements_grcAccntList_mouseAdapter(this));
    grcStmtDetails.setColumnCaptions(new String[] {
        "Page", "Details", "Service Fee", "Debit", "Credit", "Date", "Balance"
    });
    grcStmtDetails.setDataSet(tdsStmntDtl);
    grcStmtDetails.setEditInPlace(false);
    grcStmtDetails.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcStmtDetails.setShowRollover(true);
    grcStmtDetails.setShowPopup(false);
    grcStmtDetails.addMouseListener(new CAStatements_grcStmtDetails_mouseAdapter(this));
    btnHELP.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnHELP.setText("Help");
    btnHELP.addActionListener(new CAStatements_btnHELP_actionAdapter(this));
    btnHELP.addKeyListener(new CAStatements_btnHELP_keyAdapter(this));
    btnHELPinSD.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnHELPinSD.setText("Help");
    btnHELPinSD.addActionListener(new CAStatements_btnHELPinSD_actionAdapter(this));
    colPageNo.setCaption("Page");
    colPageNo.setColumnName("PageNo");
    colPageNo.setDisplayMask("");
    colPageNo.setDataType(3);
    colPageNo.setWidth(4);
    colBranchCd.setColumnName("Branch");
    colBranchCd.setDataType(5);
    // The mask pads the branch code with zeros to six digits, so 123 shows as 000123.
    colBranchCd.setDisplayMask("000000");
    colBranchCd.setWidth(7);
    colBranchName.setCaption("Branch Name");
    colBranchName.setColumnName("Branch_Name");
    colBranchName.setDataType(16);
    colBranchName.setWidth(20);
    colAccntNo.setCaption("Account Number");
    colAccntNo.setColumnName("Account_No");
    // The mask pads account numbers with zeros to thirteen digits.
    colAccntNo.setDisplayMask("0000000000000");
    colAccntNo.setDataType(5);
    colAccntNo.setWidth(20);
    colCREDIT.setColumnName("Credit");
    // Money columns use grouped thousands and always show two decimals, so 1234.5 shows as
    // 1,234.50.
    colCREDIT.setDisplayMask("#,###,###,###,##0.00");
    colCREDIT.setEditable(false);
    colCREDIT.setDataType(10);
    colCREDIT.setWidth(15);
    colDetails.setCaption("Details");
    colDetails.setColumnName("Details");
    colDetails.setDataType(16);
    colDetails.setWidth(33);
    colServiceFee.setCaption("Service Fee");
    colServiceFee.setColumnName("Service_Fee");
    colServiceFee.setDisplayMask("#,###,###,##0.00");
    colServiceFee.setDataType(10);
    colServiceFee.setWidth(8);
    colTransactionDR.setCaption("Debit");
    // This column is captioned Debit, but its column name is Transaction. Code that looks up the
    // column must use "Transaction".
    colTransactionDR.setColumnName("Transaction");
    colTransactionDR.setDisplayMask("#,###,###,###,##0.00");
    colTransactionDR.setDataType(10);
    colTransactionDR.setWidth(15);
    colDateSD.setCaption("Date");
    colDateSD.setColumnName("DateSD");
    colDateSD.setDisplayMask("");
    colDateSD.setDataType(4);
    colDateSD.setWidth(9);
    colBalance.setCaption("Balance");
    colBalance.setColumnName("Balance");
    colBalance.setDisplayMask("#,###,###,###,##0.00");
    colBalance.setDataType(10);
    colBalance.setWidth(16);
    colVATRgstnNo.setCaption("VAT Rgstn No");
    // The column name contains spaces and matches the caption, so lookups must use the exact
    // string "VAT Rgstn No".
    colVATRgstnNo.setColumnName("VAT Rgstn No");
    colVATRgstnNo.setDataType(16);
    colVATRgstnNo.setWidth(10);
    colDetailFirstLine.setCaption("Details");
    colDetailFirstLine.setColumnName("DetailFirstLine");
    colDetailFirstLine.setDataType(16);
    colDetailFirstLine.setWidth(30);
    // These detail lines are hidden from view but stay in the dataset, where other code can read
    // them.
    colDetailFirstLine.setVisible(0);
    colDetailSecondLine.setCaption("Details");
    colDetailSecondLine.setColumnName("DetailSecondLine");
    colDetailSecondLine.setDataType(16);
    colDetailSecondLine.setWidth(30);
    colDetailSecondLine.setVisible(0);
    gridLayout1.setRows(4);
    btnPrint.setForeground(new Color(0, 0, 127));
    btnPrint.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnPrint.setText("Print");
    btnPrint.addActionListener(new CAStatements_btnPrint_actionAdapter(this));
    btnMultExp.setForeground(new Color(0, 0, 127));
    btnMultExp.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnMultExp.setText("Export");
    btnMultExp.addActionListener(new CAStatements_btnMultExp_actionAdapter(this));
    sBLabelControl2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl2.setText("Page no");
    sBLabelControl3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl3.setText("of");
    btnNEXTAccntInSD.setText("Next");
    btnNEXTAccntInSD.addActionListener(new CAStatements_btnNEXTAccntInSD_actionAdapter(this));
    btnPREVStmntInSD.setText("Previous");
    btnPREVStmntInSD.addActionListener(new CAStatements_btnPREVStmntInSD_actionAdapter(this));
    btnNEXTStmntInSD.setText("Next");
    btnNEXTStmntInSD.addActionListener(new CAStatements_btnNEXTStmntInSD_actionAdapter(this));
    btnNEXTPageInSD.setText("Next");
    btnNEXTPageInSD.addActionListener(new CAStatements_btnNEXTPageInSD_actionAdapter(this));
    btnPREVPageInSD.setActionCommand("");
    btnPREVPageInSD.setText("Previous");
    btnPREVPageInSD.addActionListener(new CAStatements_btnPREVPageInSD_actionAdapter(this));
    colAccountName.setCaption("Account Name");
    colAccountName.setColumnName("Account_Name");
    colAccountName.setDataType(16);
    colAccountName.setWidth(30);
    colAccountStatus.setCaption("Status");
    colAccountStatus.setColumnName("Status");
    colAccountStatus.setDataType(16);
    colAccountStatus.setWidth(20);
    chbListAllAccnt.setText("Select All");
    // The Select All checkbox has its own item handler, which is meant to select every row in the
    // account list.
    chbListAllAccnt.addItemListener(new CAStatements_chbListAllAccnt_itemAdapter(this));
    btnStmntDetails.setText("Display");
    btnAccountList.setText("Select New");
    lblAccount.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    lblAccount.setText("Account");
    txfAccountNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfAccountNoInSD.setText("");
    txfAccountNoInSD.setEditable(false);
    txfAccountNoInSD.setEnabled(false);
    sBLabelControl4.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl4.setText("Branch");
    txfAccountNameInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfAccountNameInSD.setText("");
    txfAccountNameInSD.setEditable(false);
    txfAccountNameInSD.setEnabled(false);
    txfBranchCdInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBranchCdInSD.setText("");
    txfBranchCdInSD.setEditable(false);
    txfBranchCdInSD.setEnabled(false);
    txfBranchNameInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfBranchNameInSD.setText("");
    txfBranchNameInSD.setEditable(false);
    txfBranchNameInSD.setEnabled(false);
    sBLabelControl5.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl5.setText("Statement for");
    txfStmntForInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfStmntForInSD.setText("");
    txfStmntForInSD.setEditable(false);
    txfStmntForInSD.setEnabled(false);
    sBLabelControl6.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl6.setText("Statement no");
    txfStmntNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfStmntNoInSD.setText("");
    txfStmntNoInSD.setEditable(false);
    txfStmntNoInSD.setEnabled(false);
    sBLabelControlV.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControlV.setText("VAT Registration");
    txfVATRgstnNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfVATRgstnNoInSD.setText("");
    txfVATRgstnNoInSD.setEditable(false);
    txfVATRgstnNoInSD.setEnabled(false);
    btnAccountList.addActionListener(new CAStatements_btnAccountList_actionAdapter(this));
    btnStmntDetails.addActionListener(new CAStatements_btnStmntDetails_actionAdapter(this));
    pnlStmntDtl.setLayout(xYLayout5);
    rbnProvisional.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnProvisional.setText("Provisional");
    chgStmtType.add(rbnProvisional);
    rbnProvisional.addItemListener(new CAStatements_rbnProvisional_itemAdapter(this));
    // White is set here, and setAllComponentsToWhiteBg later applies it to the children as well.
    setBackground(java.awt.Color.WHITE);

    this.setLayout(new BorderLayout());

    /*
     * Create the bevel panel for Statement and Display grid
     */
    pnlParentCard.setLayout(cardLayout1);
    pnlStmnt.setLayout(new BorderLayout());

    // Panel for statement
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

    JPanel pnlLblPgHeader = new JPanel();
    pnlLblPgHeader.add(lblStmnt);

    JPanel pnlRadioBtnSpDate = new JPanel();
    pnlRadioBtnSpDate.setLayout(new FlowLayout(FlowLayout.LEADING));
    // groupBox1 and groupBox2 share a single XY layout instance. This works because both are
    // placed by absolute constraints.
    groupBox1.setLayout(xYLayout3);
    groupBox2.setLayout(xYLayout3);

    pnlRadioBtnSpDate.add(groupBox1);
    groupBox1.add(rbnPrevStmt, new SBXYConstraints(2, 1, 200, 20));
    groupBox1.add(rbnSpecificDay, new SBXYConstraints(2, 24, 200, 20));
    groupBox1.add(rbnSpecificStmt, new SBXYConstraints(2, 48, 200, 20));
    groupBox1.add(rbnProvisional, new SBXYConstraints(2, 71, 200, 20));
    // Both group boxes get the same preferred size, so the flow layout lines them up side by side
    // at equal height.
    groupBox1.setPreferredSize(new Dimension(300, 130));
    pnlRadioBtnSpDate.add(groupBox2);
    groupBox2.add(txfStmtAvailFm, new SBXYConstraints(181, 3, 85, 20));
    groupBox2.add(label1, new SBXYConstraints(2, 3, 165, 20));
    groupBox2.add(txfFmDate, new SBXYConstraints(181, 28, 85, 20));
    groupBox2.add(label3, new SBXYConstraints(2, 28, 165, 20));
    groupBox2.add(txfFromDate, new SBXYConstraints(75, 52, 85, 20));
    groupBox2.add(txfToDate, new SBXYConstraints(181, 52, 85, 20));
    groupBox2.add(label5, new SBXYConstraints(2, 52, 68, 20));
    groupBox2.add(label6, new SBXYConstraints(164, 52, 17, 20));
    groupBox2.add(txfStmtNo, new SBXYConstraints(181, 77, 85, 20));
    groupBox2.add(label4, new SBXYConstraints(2, 77, 165, 20));
    groupBox2.setPreferredSize(new Dimension(300, 130));
    contentPanel.add(pnlLblPgHeader);
    contentPanel.add(pnlRadioBtnSpDate);

    // Display Grid Panel
    JPanel pnlGridStmnt = new JPanel();
    pnlGridStmnt.setLayout(new BoxLayout(pnlGridStmnt, BoxLayout.Y_AXIS));
    pnlGridStmnt.add(grcAccntList);

    // Bottom Panel First Layer contains select all and buttons
    JPanel pnlChckBxSelAll = new JPanel();
    pnlChckBxSelAll.setLayout(new BoxLayout(pnlChckBxSelAll, BoxLayout.LINE_AXIS));
    pnlChckBxSelAll.add(chbListAllAccnt);
    // The glue pushes the button panel to the right edge, away from the Select All checkbox.
    pnlChckBxSelAll.add(Box.createHorizontalGlue());
    JPanel pnlBtnsStmnt = new JPanel();
    pnlBtnsStmnt.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlBtnsStmnt.add(btnSEARCHinStmnt);
    pnlBtnsStmnt.add(btnMultExp);
    pnlBtnsStmnt.add(btnPrint);
    pnlBtnsStmnt.add(btnStmntDetails);
    pnlBtnsStmnt.add(btnHELP);
    pnlChckBxSelAll.add(pnlBtnsStmnt);
    // Criteria sit at the top, the grid fills the centre, and the buttons are at the bottom. Only
    // the grid grows when the panel is resized.
    pnlStmnt.add(contentPanel, java.awt.BorderLayout.PAGE_START);
    pnlStmnt.add(pnlGridStmnt, java.awt.BorderLayout.CENTER);
    pnlStmnt.add(pnlChckBxSelAll, java.awt.BorderLayout.PAGE_END);

    // Add above panel into the parent card 1
    pnlParentCard.add(pnlStmnt, "bevelPanel2");

    /*
     * BEVEL PANEL 2 Bevel Panel Statement Details layout: Border
     */
    pnlStmntDtl.setLayout(new BorderLayout());

    JPanel pnlhdr = new JPanel();
    pnlhdr.setLayout(new BoxLayout(pnlhdr, BoxLayout.Y_AXIS));

    // Top header panel title panel
    JPanel pnlLblPgHeaderDtl = new JPanel();
    pnlLblPgHeaderDtl.add(label2);
    JPanel pnlLblAccntDtl = new JPanel();
    pnlLblAccntDtl.setLayout(new XYLayout());

    pnlLblAccntDtl.add(txfAccountNoInSD, new SBXYConstraints(61, 7, 119, 20));
    pnlLblAccntDtl.add(txfAccountNameInSD, new SBXYConstraints(181, 7, 186, 20));
    pnlLblAccntDtl.add(txfBranchCdInSD, new SBXYConstraints(61, 30, 119, 20));
    pnlLblAccntDtl.add(txfBranchNameInSD, new SBXYConstraints(181, 30, 186, 20));
    pnlLblAccntDtl.add(txfStmntForInSD, new SBXYConstraints(491, 7, 74, 20));
    pnlLblAccntDtl.add(txfVATRgstnNoInSD, new SBXYConstraints(696, 7, 82, 20));
    pnlLblAccntDtl.add(txfStmntNoInSD, new SBXYConstraints(491, 30, 74, 20));
    pnlLblAccntDtl.add(txfPage, new SBXYConstraints(657, 30, 41, 20));
    pnlLblAccntDtl.add(txfPageOf, new SBXYConstraints(729, 30, 49, 20));
    pnlLblAccntDtl.add(lblAccount, new SBXYConstraints(8, 7, 53, 19));
    pnlLblAccntDtl.add(sBLabelControl4, new SBXYConstraints(8, 30, 53, 19));
    // A width of -1 lets the label take its preferred width.
    pnlLblAccntDtl.add(sBLabelControl5, new SBXYConstraints(389, 7, -1, 19));
    pnlLblAccntDtl.add(sBLabelControlV, new SBXYConstraints(597, 7, -1, 19));
    pnlLblAccntDtl.add(sBLabelControl6, new SBXYConstraints(389, 30, -1, 19));
    pnlLblAccntDtl.add(sBLabelControl2, new SBXYConstraints(597, 30, 56, 20));
    pnlLblAccntDtl.add(sBLabelControl3, new SBXYConstraints(705, 30, 17, 20));
    pnlLblAccntDtl.add(sBFieldControl1, new SBXYConstraints(629, 19, -1, -1));
    labelSep.setText(" ");
    // This blank label only adds vertical space below the header fields. It shows no data.
    pnlLblAccntDtl.add(labelSep, new SBXYConstraints(8, 47, 20, 20));

    pnlhdr.add(pnlLblPgHeaderDtl);
    pnlhdr.add(pnlLblAccntDtl);

    // Display Statement Details Table
    JPanel pnlGrid = new JPanel();
    pnlGrid.setLayout(new BoxLayout(pnlGrid, BoxLayout.Y_AXIS));
    pnlGrid.add(grcStmtDetails);

    // Footer Panel for Statement Details
    JPanel pnlftr = new JPanel();
    pnlftr.setLayout(new BoxLayout(pnlftr, BoxLayout.Y_AXIS));

    JPanel pnlPgAccntStmt = new JPanel();
    pnlPgAccntStmt.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlPgAccntStmt.add(groupBox3);
    groupBox3.setPreferredSize(new Dimension(320, 50));
    groupBox3.add(btnAccountList, new SBXYConstraints(3, 0, 90, 20));
    groupBox3.add(btnPREVAccntInSD, new SBXYConstraints(110, 0, 90, 20));
    groupBox3.add(btnNEXTAccntInSD, new SBXYConstraints(215, 0, 90, 20));
    pnlPgAccntStmt.add(groupBox4);
    groupBox4.setPreferredSize(new Dimension(220, 50));
    groupBox4.add(btnPREVStmntInSD, new SBXYConstraints(6, 0, 90, 20));
    groupBox4.add(btnNEXTStmntInSD, new SBXYConstraints(107, 0, 90, 20));

    // Under a flow layout these XY constraints are ignored. The group box is placed by its
    // preferred size in the order it was added.
    pnlPgAccntStmt.add(groupBox5, new SBXYConstraints(563, 392, 219, 52));
    groupBox5.setPreferredSize(new Dimension(220, 50));
    groupBox5.add(btnPREVPageInSD, new SBXYConstraints(6, 0, 90, 20));
    groupBox5.add(btnNEXTPageInSD, new SBXYConstraints(107, 0, 90, 20));

    JPanel pnlBtnSD = new JPanel();
    pnlBtnSD.setLayout(new FlowLayout(FlowLayout.TRAILING));
    // The flow layout ignores these constraints too, so the buttons appear in the order they are
    // added: Search, Print, Help.
    pnlBtnSD.add(btnSEARCHinSD, new SBXYConstraints(479, 446, 90, 20));
    pnlBtnSD.add(btnPRINTinSD, new SBXYConstraints(578, 446, 90, 20));
    pnlBtnSD.add(btnHELPinSD, new SBXYConstraints(678, 446, 90, 20));
    pnlftr.add(pnlPgAccntStmt);
    pnlftr.add(pnlBtnSD);
    pnlStmntDtl.add(pnlhdr, java.awt.BorderLayout.PAGE_START);
    pnlStmntDtl.add(pnlGrid, java.awt.BorderLayout.CENTER);
    pnlStmntDtl.add(pnlftr, java.awt.BorderLayout.PAGE_END);
    // "pnlStmntDtl" is the name used to show the details card. It must match what the navigation
    // code passes to the card layout.
    pnlParentCard.add(pnlStmntDtl, "pnlStmntDtl");

    this.add(pnlParentCard);

    // The four statement-type buttons share one button group, so selecting Provisional here clears
    // the others. This is the default type each time the panel is built.
    chgStmtType.setSelected(rbnProvisional.getModel(), true);
    // The Status column is added to the account list only when this access check passes. Otherwise
    // the list has five columns and no Status, so code that reads Status must not assume it
    // exists.
    if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
      tdsStmnt.setColumns(new Column[] {colBranchCd, colBranchName, colAccntNo, colAccountName,
          colVATRgstnNo, colAccountStatus});
    } else {
      tdsStmnt.setColumns(new Column[] {colBranchCd, colBranchName, colAccntNo, colAccountName,
          colVATRgstnNo});
    }
    // The order of the columns here sets the order of the detail grid. The first seven line up
    // with the seven captions given to grcStmtDetails. DetailFirstLine and DetailSecondLine come
    // last and are hidden, so they carry data without taking a caption slot.
    tdsStmntDtl.setColumns(new Column[] {colPageNo, colDetails, colServiceFee, colTransactionDR,
        colCREDIT, colDateSD, colBalance, colDetailFirstLine, colDetailSecondLine});
    // Clears any grid selection left from the dataset setup, so nothing starts selected in the
    // multi-select account list. With an empty dataset the row count is zero and the range covers
    // no rows.
    grcAccntList.getSelection().removeRange(0, 0, grcAccntList.getRowCount(),
        grcAccntList.getColumnCount());
    // Print stays off until a later action turns it back on, so nothing can be printed before any
    // accounts are listed.
    btnPrint.setEnabled(false);
    // Runs last so it reaches every child added above. Components added after this call would keep
    // their own background.
    setAllComponentsToWhiteBg(this);
  }


}
