/*
 * Shows business card account balances and statements on one panel whose four screens are cards in
 * a CardLayout: master balances, master statement, subsidiary balances and subsidiary statement.
 * Each screen sends a named request through BebSession, loads the reply into an SBTableDataSet
 * bound to a grid, and fills read-only header fields. getSelectedAcc copies the grid's current row
 * into selectedAcc and selectedName, and the statement and subsidiary requests then send that
 * number, so it must run before them. Both statement grids share tdsMAStmtDetails, and the
 * subsidiary statement header copies the master fields that getBCASubsidiaries fills. Small
 * adapter classes forward button, grid and focus events to the handler methods.
 */
package za.co.quabero.bcrd_acnt.blncs;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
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
import za.co.quabero.validation.control.VerifyCurrencyField;

public class BCABalances extends SBPanel
{
  // -----------------------------------------------
  // Private global declarations
  // -----------------------------------------------
  private String selectedAcc;
  /**
   * Name from column 1 of the row that getSelectedAcc last read. It is paired with selectedAcc and
   * goes into the header fields of whichever card opens next.
   */
  private String selectedName;
  private String selectedSubsidiaryAcc;
  private String selectedSAName;
  /**
   * Raw system date string set by getCurrentDate. Its first six characters are taken as yyyyMM,
   * and getBCAStmtDetails sends the whole string as POSTING-DATE.
   */
  private String systemsDate;

  /**
   * Mask type codes.
   */
  static final int isAlphaNumeric = 0; //Alphanumeric mask.
  static final int isNumeric = 1; //Numeric mask.

  // -----------------------------------------------
  // UI Objects declarations
  // -----------------------------------------------
  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBXYLayout xylGrbBCAStmtDetails = new SBXYLayout();
  SBXYLayout xylGrbBCAStmtAccDetails = new SBXYLayout();
  SBXYLayout xylGrbBCAStmtMonth = new SBXYLayout();
  SBXYLayout xylGrbSubBalMasterAccount = new SBXYLayout();
  SBXYLayout xylGrbSubBalLimit = new SBXYLayout();
  SBXYLayout xylGrbSubBalBalances = new SBXYLayout();
  SBXYLayout xYLayout10 = new SBXYLayout();
  SBXYLayout xylGrbBCASubStmtAccInfo = new SBXYLayout();
  SBXYLayout xylGrbBCASubStmtInfo = new SBXYLayout();
  SBXYLayout xylGrbBCASubStmtMonthSelect = new SBXYLayout();
  SBXYLayout xylGrbBCASubStmtMasterInfo = new SBXYLayout();
  /**
   * The one layout that switches screens. Every navigation handler calls show on it with
   * bvpBCAMasterAccSelectCards and one of the four card names given in jbInit.
   */
  CardLayout crdlBvpBCAMasterAccSelectCards = new CardLayout();
  /**
   * Holds the four screen cards and sits in the CENTER of this panel, so only the card shown by
   * the CardLayout is visible.
   */
  SBBevelPanel bvpBCAMasterAccSelectCards = new SBBevelPanel();
  SBBevelPanel bvpBCAMasterAccSelection = new SBBevelPanel();
  SBBevelPanel bvpBCASubsidiary = new SBBevelPanel();
  SBBevelPanel bvpBCAMasterAccStmtDetails = new SBBevelPanel();
  SBBevelPanel bvpBCASubStmt = new SBBevelPanel();
  SBButton btnBCAMasterStmt = new SBButton();
  SBButton btnBCAMasterSubsidiary = new SBButton();
  SBButton btnBCAMasterBalHelp = new SBButton();
  SBButton btnBCAMasterSubStmtPrint = new SBButton();
  SBButton btnBCAMasterSubStmtHelp = new SBButton();
  SBButton btnBCAStmtList = new SBButton();
  SBButton btnBCASubStmt = new SBButton();
  SBButton btnBCASubsidiaryBalHelp = new SBButton();
  SBButton btcBCAMasterSubNew = new SBButton();
  SBButton btnBCASubsidiaryNewMaster = new SBButton();
  SBButton btnBCAMasterBalSearch = new SBButton();
  SBButton btnBCAMasterSubStmtSearch = new SBButton();
  SBButton btnBCASubsidiaryBalSearch = new SBButton();
  SBButton btnBCABalPrint = new SBButton();
  SBButton btnBCASubPrint = new SBButton();
  SBButton btnBCASubStmtHelp = new SBButton();
  SBButton btnBCASubStmtSelectNew = new SBButton();
  SBButton btnBCASubStmtPrint = new SBButton();
  SBButton btnBCASubStmtSearch = new SBButton();
  SBButton btnBCASubStmtList = new SBButton();
  /**
   * Master balances grid, bound to tdsMASelect in jbInit. Its current row supplies the master
   * account for statements and subsidiaries.
   */
  SBGridControl grcBCABalMasterSelect = new SBGridControl();
  SBGridControl grcBCAMasterAccStmtDetails = new SBGridControl();
  SBGridControl grcBCASubsidiarySelect = new SBGridControl();
  SBGridControl grcBCASubStmtDetails = new SBGridControl();
  SBGroupBox grbBCAStmtDetails = new SBGroupBox();
  SBGroupBox grbBCAStmtAccDetails = new SBGroupBox();
  SBGroupBox grbBCAStmtMonth = new SBGroupBox();
  SBGroupBox grbSubBalMasterAccount = new SBGroupBox();
  SBGroupBox grbSubBalLimit = new SBGroupBox();
  SBGroupBox grbSubBalBalances = new SBGroupBox();
  SBGroupBox grbBCASubStmtAccInfo = new SBGroupBox();
  SBGroupBox grbBCASubStmtInfo = new SBGroupBox();
  SBGroupBox grbBCASubStmtMonthSelect = new SBGroupBox();
  SBGroupBox grbBCASubStmtMasterInfo = new SBGroupBox();
  SBFieldControl fdcBCAMStmtAccNo = new SBFieldControl();
  SBFieldControl fdcBCAMStmtAccName = new SBFieldControl();
  SBFieldControl fdcBCAMStmtDate = new SBFieldControl();
  SBFieldControl fdcSubMasterAcc = new SBFieldControl();
  SBFieldControl fdcSubMasterAccName = new SBFieldControl();
  SBFieldControl fdcSubMasterLimit = new SBFieldControl();
  SBFieldControl fdcSubMasterBalance = new SBFieldControl();
  SBFieldControl fdcBCASubStmtAccNo = new SBFieldControl();
  SBFieldControl fdcBCASubStmtAccName = new SBFieldControl();
  SBFieldControl fdcBCASubStmtDate = new SBFieldControl();
  SBFieldControl fdcBCASubStmtMasterAccNo = new SBFieldControl();
  SBFieldControl fdcBCASubStmtMasterAccName = new SBFieldControl();
  SBLabel lblMasterStmtStatementFor = new SBLabel();
  SBLabel lblYear = new SBLabel();
  SBLabel lblBCAMasterBal = new SBLabel();
  SBLabel lblMasterStmt = new SBLabel();
  SBLabel lblMasterStmtMasterAcc = new SBLabel();
  SBLabel lblBCASubsidiaryBal = new SBLabel();
  SBLabel lblSubStmt = new SBLabel();
  SBLabel lblSubStmtSubsidiaryAccount = new SBLabel();
  SBLabel lblSubStmtStatementFor = new SBLabel();
  SBLabel lblSubMonth = new SBLabel();
  SBLabel lblMonth = new SBLabel();
  SBLabel lblSubYear = new SBLabel();
  SBLabel lblSubStmtMasterAccount = new SBLabel();
  /**
   * Year entry for the master statement. It and the three fields below report their state through
   * validInput, which the list handlers check before building a date.
   */
  VerifyCurrencyField fdcBCAStmtYear = new VerifyCurrencyField();
  VerifyCurrencyField fdcBCASubStmtMonth = new VerifyCurrencyField();
  VerifyCurrencyField fdcBCAStmtMonth = new VerifyCurrencyField();
  VerifyCurrencyField fdcBCASubStmtYear = new VerifyCurrencyField();
  Column colMASelectAccntNum = new Column();
  Column colMASelectAccntName = new Column();
  Column colMASelectBal = new Column();
  Column colMAStmtMerchantName = new Column();
  Column colMAStmtPostingDate = new Column();
  Column colMAStmtBalanceAmount = new Column();
  Column colMAStmtValueDate = new Column();
  Column colMAStmtDescr = new Column();
  Column colSubSelectAccntNum = new Column();
  Column colSubSelectAccntName = new Column();
  Column colSubSelectCreditLimit = new Column();
  Column colSubSelectCurrentBal = new Column();
  /**
   * Rows of the master balances reply: account number, name and balance, in that column order.
   */
  SBTableDataSet tdsMASelect = new SBTableDataSet();
  /**
   * Statement rows for one account and month. The master statement and the subsidiary statement
   * both load into it.
   */
  SBTableDataSet tdsMAStmtDetails = new SBTableDataSet();
  /**
   * Subsidiary rows for the master account chosen last. getBCASubsidiaries loads them after
   * reading the limit and balance fields.
   */
  SBTableDataSet tdsSubSelect = new SBTableDataSet();
  /**
   * Account number of the last row in the master list, set in getBCAMasterAccSelection.
   */
  String accParam;

  /**
   * Locale for English, United States.
   */
  Locale lc = new Locale(new String("en"), new String("US"));

  /**
   * Building the panel also triggers the first master list request at the end of jbInit. An
   * exception there is only printed, so the panel can come up partly built.
   */
  public BCABalances() 
  {
    try 
    {
      jbInit();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Sets up every control, data set column and card in a fixed order: control properties and
   * listeners first, then the column sets, then the four cards, then the white backgrounds, and
   * last the first server load.
   */
  public void jbInit() throws Exception 
  {
    addFocusListener(new BCABalances_this_focusAdapter(this));
    btnBCAMasterStmt.setMargin(new Insets(2, 12, 2, 12));
    btnBCAMasterStmt.setText("Statement");
    btnBCAMasterStmt.addActionListener(new BCABalances_btnBCAMasterStmt_actionAdapter(this));
    btnBCAMasterSubsidiary.setMargin(new Insets(2, 11, 2, 11));
    btnBCAMasterSubsidiary.setText("Subsidiary");
    btnBCAMasterSubsidiary.addActionListener(new BCABalances_btnBCAMasterSubsidiary_actionAdapter(this));
    btnBCAMasterBalHelp.setText("Help");
    btnBCAMasterBalHelp.addActionListener(new BCABalances_btnBCAMasterBalHelp_actionAdapter(this));
    grcBCABalMasterSelect.setColumnHeaderHeight(20);
    grcBCABalMasterSelect.setColumnCaptions(new String[]{"Master Account Number", "Name", "Balance"});
    grcBCABalMasterSelect.setDataSet(tdsMASelect);
    grcBCABalMasterSelect.setEditInPlace(false);
    grcBCABalMasterSelect.setFont(new Font("Helvetica", 0, 12));
    // Several rows may be selected, but getSelectedAcc reads only the data set's current row, so
    // each action uses one account.
    grcBCABalMasterSelect.setMultiSelect(true);
    grcBCABalMasterSelect.setSelectRow(true);
    grcBCABalMasterSelect.setShowPopup(false);
    // The mouse listener and the action listener both enable the same four master buttons.
    grcBCABalMasterSelect.addMouseListener(new BCABalances_grcBCABalMasterSelect_mouseAdapter(this));
    grcBCABalMasterSelect.addActionListener(new BCABalances_grcBCABalMasterSelect_actionAdapter(this));
    // The master statement header fields are read-only. Only the handlers set their text, from
    // selectedAcc, selectedName and the queried date.
    fdcBCAMStmtAccNo.setHorizontalAlignment(4);
    fdcBCAMStmtAccNo.setBackground(SystemColor.inactiveCaptionBorder);
    fdcBCAMStmtAccNo.setEditable(false);
    fdcBCAMStmtAccNo.setFont(new Font("Helvetica", 0, 12));
    fdcBCAMStmtAccName.setBackground(SystemColor.inactiveCaptionBorder);
    fdcBCAMStmtAccName.setEditable(false);
    fdcBCAMStmtAccName.setFont(new Font("Helvetica", 0, 12));
    // Font style 1 is bold, and style 0, used on the fields, is plain.
    lblMasterStmtStatementFor.setFont(new Font("Helvetica", 1, 12));
    lblMasterStmtStatementFor.setText("Statement for");
    fdcBCAMStmtDate.setBackground(SystemColor.inactiveCaptionBorder);
    fdcBCAMStmtDate.setEditable(false);
    fdcBCAMStmtDate.setFont(new Font("Helvetica", 0, 12));
    btnBCAMasterSubStmtPrint.setText("Print");
    btnBCAMasterSubStmtPrint.addActionListener(new BCABalances_btnBCAMasterSubStmtPrint_actionAdapter(this));
    btnBCAMasterSubStmtHelp.setText("Help");
    btnBCAMasterSubStmtHelp.addActionListener(new BCABalances_btnBCAMasterSubStmtHelp_actionAdapter(this));
    lblYear.setFont(new Font("Helvetica", 1, 12));
    lblYear.setText("Year");
    // Month inputs take exactly two whole digits and year inputs exactly four. The list handlers
    // rely on this when they build the yyyyMM01 posting date.
    fdcBCAStmtMonth.setMaxLength(2);
    fdcBCAStmtMonth.setMinLength(2);
    fdcBCAStmtMonth.setDecimalPoints(0);
    fdcBCAStmtMonth.addFocusListener(new BCABalances_fdcBCAStmtMonth_focusAdapter(this));
    fdcBCAStmtYear.setMaxLength(4);
    fdcBCAStmtYear.setMinLength(4);
    fdcBCAStmtYear.setDecimalPoints(0);
    // The subsidiary month and year take the same lengths as the master ones, so both list
    // handlers can build the same yyyyMM01 date.
    fdcBCASubStmtMonth.setMaxLength(2);
    fdcBCASubStmtMonth.setMinLength(2);
    fdcBCASubStmtMonth.setDecimalPoints(0);
    fdcBCASubStmtYear.setMaxLength(4);
    fdcBCASubStmtYear.setMinLength(4);
    fdcBCASubStmtYear.setDecimalPoints(0);
    fdcBCAStmtYear.setFont(new Font("Helvetica", 0, 12));
    btnBCAStmtList.setText("List");
    btnBCAStmtList.addActionListener(new BCABalances_btnBCAStmtList_actionAdapter(this));
    // The master statement grid shows whatever tdsMAStmtDetails holds when its card is visible.
    grcBCAMasterAccStmtDetails.setDataSet(tdsMAStmtDetails);
    grcBCAMasterAccStmtDetails.setEditInPlace(false);
    grcBCAMasterAccStmtDetails.setFont(new Font("Helvetica", 0, 12));
    grcBCAMasterAccStmtDetails.setSelectRow(true);
    grcBCAMasterAccStmtDetails.setShowPopup(false);
    // The three group box labels head the header row of the subsidiary balances card.
    grbSubBalMasterAccount.setLabel("Master account");
    fdcSubMasterAcc.setHorizontalAlignment(4);
    fdcSubMasterAcc.setBackground(SystemColor.inactiveCaptionBorder);
    fdcSubMasterAcc.setEditable(false);
    fdcSubMasterAcc.setFont(new Font("Helvetica", 0, 12));
    fdcSubMasterAccName.setBackground(SystemColor.inactiveCaptionBorder);
    fdcSubMasterAccName.setEditable(false);
    fdcSubMasterAccName.setFont(new Font("Helvetica", 0, 12));
    grbSubBalLimit.setLabel("Limit");
    fdcSubMasterLimit.setHorizontalAlignment(4);
    fdcSubMasterLimit.setBackground(SystemColor.inactiveCaptionBorder);
    fdcSubMasterLimit.setEditable(false);
    fdcSubMasterLimit.setFont(new Font("Helvetica", 0, 12));
    grbSubBalBalances.setLabel("Balance");
    fdcSubMasterBalance.setHorizontalAlignment(4);
    fdcSubMasterBalance.setBackground(SystemColor.inactiveCaptionBorder);
    fdcSubMasterBalance.setColumnName("");
    fdcSubMasterBalance.setEditable(false);
    fdcSubMasterBalance.setFont(new Font("Helvetica", 0, 12));
    btnBCASubStmt.setMargin(new Insets(2, 12, 2, 12));
    btnBCASubStmt.setText("Statement");
    btnBCASubStmt.addActionListener(new BCABalances_btnBCASubStmt_actionAdapter(this));
    btnBCASubsidiaryBalHelp.setText("Help");
    btnBCASubsidiaryBalHelp.addActionListener(new BCABalances_btnBCASubsidiaryBalHelp_actionAdapter(this));
    grcBCASubsidiarySelect.setDataSet(tdsSubSelect);
    grcBCASubsidiarySelect.setEditInPlace(false);
    grcBCASubsidiarySelect.setFont(new Font("Helvetica", 0, 12));
    grcBCASubsidiarySelect.setSelectRow(true);
    grcBCASubsidiarySelect.setShowPopup(false);
    // Either a click or a grid action on the subsidiary grid enables the subsidiary Search, Print
    // and Statement buttons.
    grcBCASubsidiarySelect.addMouseListener(new BCABalances_grcBCASubsidiarySelect_mouseAdapter(this));
    grcBCASubsidiarySelect.addActionListener(new BCABalances_grcBCASubsidiarySelect_actionAdapter(this));
    // Account numbers are read back with getLong(0) in getSelectedAcc, so this stays the first
    // column and must hold whole numbers.
    colMASelectAccntNum.setDataType(5);
    // The column name is the same text as the caption, so the grid heading and the name used in
    // code match.
    colMASelectAccntNum.setColumnName("Master Account Number");
    colMASelectAccntNum.setCaption("Master Account Number");
    colMASelectAccntNum.setDisplayMask("");
    colMASelectAccntNum.setWidth(30);
    colMASelectAccntNum.setAlignment(3);
    colMASelectAccntName.setDataType(16);
    colMASelectAccntName.setColumnName("Name");
    colMASelectAccntName.setCaption("Name");
    colMASelectAccntName.setWidth(30);
    colMASelectAccntName.setAlignment(1);
    colMASelectBal.setDataType(10);
    colMASelectBal.setColumnName("Balance");
    colMASelectBal.setCaption("Balance");
    // The mask gives two decimal places with thousands separators.
    colMASelectBal.setDisplayMask(new String("#,###,###,###,##0.00"));
    colMASelectBal.setWidth(27);
    colMASelectBal.setAlignment(3);
    // The column order must match the field order of the server reply loaded by setSBData.
    tdsMASelect.setColumns(new Column[]{colMASelectAccntNum, colMASelectAccntName, colMASelectBal});
    colMAStmtMerchantName.setDataType(16);
    colMAStmtMerchantName.setColumnName("Merchant Name");
    colMAStmtMerchantName.setCaption("Merchant Name");
    colMAStmtMerchantName.setWidth(28);
    colMAStmtMerchantName.setAlignment(1);
    colMAStmtPostingDate.setDataType(16);
    colMAStmtPostingDate.setColumnName("Posting Date");
    colMAStmtPostingDate.setCaption("Posting Date");
    colMAStmtPostingDate.setWidth(15);
    colMAStmtPostingDate.setAlignment(3);
    colMAStmtBalanceAmount.setDataType(10);
    colMAStmtBalanceAmount.setColumnName("Balance Amount");
    colMAStmtBalanceAmount.setCaption("Balance Amount");
    // Balance amounts use the same two-decimal mask as the master balance column.
    colMAStmtBalanceAmount.setDisplayMask("#,###,###,###,##0.00");
    colMAStmtBalanceAmount.setWidth(20);
    colMAStmtBalanceAmount.setAlignment(3);
    // Only the type of the value date column is set here. Its name, caption, width and alignment
    // are set further down, before setColumns puts it in the data set.
    colMAStmtValueDate.setDataType(16);
    colMAStmtDescr.setDataType(16);
    colMAStmtDescr.setColumnName("Description");
    colMAStmtDescr.setCaption("Description");
    colMAStmtDescr.setWidth(30);
    colMAStmtDescr.setAlignment(1);
    // Both Back buttons get their listeners after the statement fields are set up, and both return
    // to the master selection card.
    btcBCAMasterSubNew.setText("Back");
    btnBCASubsidiaryNewMaster.setText("Back");
    btnBCAMasterBalSearch.setText("Search");
    btnBCAMasterBalSearch.addActionListener(new BCABalances_btnBCAMasterBalSearch_actionAdapter(this));
    lblBCAMasterBal.setFont(new Font("Helvetica", 1, 14));
    // Only the master balances title gets this dark blue foreground. The other titles keep the
    // default colour.
    lblBCAMasterBal.setForeground(new Color(0, 0, 127));
    lblBCAMasterBal.setText("BusinessCard Account - Master Account Balances");
    lblMasterStmt.setFont(new Font("Helvetica", 1, 14));
    lblMasterStmt.setText("BusinessCard Account - Master Account Statement");
    lblMasterStmtMasterAcc.setText("Master account ");
    btnBCAMasterSubStmtSearch.setText("Search");
    btnBCAMasterSubStmtSearch.addActionListener(new BCABalances_btnBCAMasterSubStmtSearch_actionAdapter(this));
    lblBCASubsidiaryBal.setFont(new Font("Helvetica", 1, 14));
    lblBCASubsidiaryBal.setText("BusinessCard Account - Subsidiary Account Balances");
    btnBCASubsidiaryBalSearch.setText("Search");
    btnBCASubsidiaryBalSearch.addActionListener(new BCABalances_btnBCASubsidiaryBalSearch_actionAdapter(this));
    lblSubStmt.setFont(new Font("Helvetica", 1, 14));
    lblSubStmt.setText("BusinessCard Account - Subsidiary Account Statement");
    btnBCABalPrint.setText("Print");
    btnBCABalPrint.addActionListener(new BCABalances_btnBCABalPrint_actionAdapter(this));
    btnBCASubPrint.setText("Print");
    btnBCASubPrint.addActionListener(new BCABalances_btnBCASubPrint_actionAdapter(this));
    btnBCASubStmtHelp.setText("Help");
    btnBCASubStmtHelp.addActionListener(new BCABalances_btnBCASubStmtHelp_actionAdapter(this));
    btnBCASubStmtSelectNew.setText("Back");
    btnBCASubStmtSelectNew.addActionListener(new BCABalances_btnBCASubStmtSelectNew_actionAdapter(this));
    btnBCASubStmtPrint.setText("Print");
    btnBCASubStmtPrint.addActionListener(new BCABalances_btnBCASubStmtPrint_actionAdapter(this));
    btnBCASubStmtSearch.setText("Search");
    btnBCASubStmtSearch.addActionListener(new BCABalances_btnBCASubStmtSearch_actionAdapter(this));
    lblSubStmtSubsidiaryAccount.setText("Subsidiary account");
    // The subsidiary statement header fields use light grey, while the master statement fields use
    // the system inactive caption border colour.
    fdcBCASubStmtAccNo.setBackground(Color.lightGray);
    fdcBCASubStmtAccNo.setEditable(false);
    fdcBCASubStmtAccNo.setFont(new Font("Helvetica", 0, 12));
    fdcBCASubStmtAccName.setBackground(Color.lightGray);
    fdcBCASubStmtAccName.setEditable(false);
    fdcBCASubStmtAccName.setFont(new Font("Helvetica", 0, 12));
    lblSubStmtStatementFor.setText("Statement for");
    fdcBCASubStmtDate.setBackground(Color.lightGray);
    fdcBCASubStmtDate.setEditable(false);
    fdcBCASubStmtDate.setFont(new Font("Helvetica", 0, 12));
    lblSubMonth.setText("Month");
    fdcBCASubStmtMonth.setFont(new Font("Helvetica", 0, 12));
    lblSubYear.setText("Year");
    fdcBCASubStmtYear.setFont(new Font("Helvetica", 0, 12));
    lblSubStmtMasterAccount.setText("Master account");
    fdcBCASubStmtMasterAccNo.setBackground(Color.lightGray);
    fdcBCASubStmtMasterAccNo.setColumnName("");
    fdcBCASubStmtMasterAccNo.setEditable(false);
    fdcBCASubStmtMasterAccNo.setFont(new Font("Helvetica", 0, 12));
    fdcBCASubStmtMasterAccName.setBackground(Color.lightGray);
    fdcBCASubStmtMasterAccName.setEditable(false);
    fdcBCASubStmtMasterAccName.setFont(new Font("Helvetica", 0, 12));
    btnBCASubStmtList.setText("List");
    btnBCASubStmtList.addActionListener(new BCABalances_btnBCASubStmtList_actionAdapter(this));
    // Both statement grids are bound to tdsMAStmtDetails. Loading one statement replaces the rows
    // shown in the other.
    grcBCASubStmtDetails.setDataSet(tdsMAStmtDetails);
    grcBCASubStmtDetails.setEditInPlace(false);
    grcBCASubStmtDetails.setSelectRow(true);
    grcBCASubStmtDetails.setShowPopup(false);
    lblMonth.setText("Month");
    fdcBCAStmtMonth.setFont(new Font("Helvetica", 0, 12));
    // The Back button on the subsidiary balances card returns to the master selection card without
    // reloading the master list.
    btnBCASubsidiaryNewMaster.addActionListener(new BCABalances_btnBCASubsidiaryNewMaster_actionAdapter(this));
    btcBCAMasterSubNew.addActionListener(new BCABalances_btcBCAMasterSubNew_actionAdapter(this));

    // This finishes the value date column begun above. Its width of 15 matches the posting date
    // column.
    colMAStmtValueDate.setColumnName("Value Date");
    colMAStmtValueDate.setCaption("Value Date");
    colMAStmtValueDate.setWidth(15);
    colMAStmtValueDate.setAlignment(3);

    // The order here is also the order of the print widths given in the statement print handlers.
    tdsMAStmtDetails.setColumns(new Column[]
        {
        colMAStmtMerchantName,
        colMAStmtPostingDate,
        colMAStmtBalanceAmount,
        colMAStmtValueDate,
        colMAStmtDescr
    });

    // The subsidiary account number column is set up like the master one, because getSelectedAcc
    // reads column 0 with getLong for either data set.
    colSubSelectAccntNum.setDataType(5);
    colSubSelectAccntNum.setColumnName("Subsidiary Account Number");
    colSubSelectAccntNum.setCaption("Subsidiary Account Number");
    colSubSelectAccntNum.setDisplayMask("");
    colSubSelectAccntNum.setWidth(30);
    colSubSelectAccntNum.setAlignment(3);
    colSubSelectAccntName.setDataType(16);
    colSubSelectAccntName.setColumnName("Account Name");
    colSubSelectAccntName.setCaption("Account Name");
    colSubSelectAccntName.setWidth(30);
    colSubSelectAccntName.setAlignment(1);
    colSubSelectCreditLimit.setDataType(10);
    colSubSelectCreditLimit.setColumnName("Credit Limit");
    colSubSelectCreditLimit.setCaption("Credit Limit");
    colSubSelectCreditLimit.setDisplayMask("#,###,###,###,##0.00");
    colSubSelectCreditLimit.setWidth(14);
    colSubSelectCreditLimit.setAlignment(3);
    colSubSelectCurrentBal.setDataType(10);
    colSubSelectCurrentBal.setColumnName("Current Balance");
    // The grid heading shows the caption "Balance", while the column name stays "Current Balance".
    colSubSelectCurrentBal.setCaption("Balance");
    colSubSelectCurrentBal.setDisplayMask("#,###,###,###,##0.00");
    colSubSelectCurrentBal.setWidth(14);
    colSubSelectCurrentBal.setAlignment(3);
    // The four columns match the four widths set in btnBCASubPrint_actionPerformed.
    tdsSubSelect.setColumns(new Column[]
        {
        colSubSelectAccntNum,
        colSubSelectAccntName,
        colSubSelectCreditLimit,
        colSubSelectCurrentBal
    });
    // The card container goes into the CENTER of this BorderLayout, so it takes the whole panel.
    this.setLayout(new BorderLayout());

    // CardLayout shows one panel at a time. The names given to add below are the keys that show()
    // uses, so they must match exactly.
    bvpBCAMasterAccSelectCards.setLayout(crdlBvpBCAMasterAccSelectCards);

    // Each card follows the same pattern: title block at PAGE_START, grid in CENTER and button row
    // at PAGE_END.
    bvpBCAMasterAccSelection.setLayout(new BorderLayout());

    JPanel panel1_3 = new JPanel();
    JPanel panel_2 = new JPanel();
    JPanel panel_3 = new JPanel();
    JPanel panel2 = new JPanel();

    // BoxLayout axis 1 is the vertical axis, so the title block stacks its rows from top to
    // bottom.
    panel2.setLayout(new BoxLayout(panel2, 1));
    panel_3.add(lblBCAMasterBal);
    panel2.add(panel_3);

    panel_2.setLayout(new BoxLayout(panel_2, 1));
    panel_2.add(grcBCABalMasterSelect);

    // TRAILING alignment pushes the button row to the far edge, with buttons in the order they are
    // added.
    panel1_3.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panel1_3.add(btnBCAMasterBalSearch);
    panel1_3.add(btnBCABalPrint);
    panel1_3.add(btnBCAMasterStmt);
    panel1_3.add(btnBCAMasterSubsidiary);
    panel1_3.add(btnBCAMasterBalHelp);

    // The master selection card gets its title, grid and buttons in the three BorderLayout
    // regions.
    bvpBCAMasterAccSelection.add(panel2, BorderLayout.PAGE_START);
    bvpBCAMasterAccSelection.add(panel_2, BorderLayout.CENTER);
    bvpBCAMasterAccSelection.add(panel1_3, BorderLayout.PAGE_END);

    // The first card added is the one shown at start, the master selection.
    bvpBCAMasterAccSelectCards.add(bvpBCAMasterAccSelection, "bvpBCAMasterAccSelection");

    // Master statement card, shown by btnBCAMasterStmt_actionPerformed once a statement has
    // loaded.
    bvpBCAMasterAccStmtDetails.setLayout(new BorderLayout());

    JPanel panel1_7 = new JPanel();
    JPanel panel3 = new JPanel();
    panel1_7.setLayout(new BoxLayout(panel1_7, 1));
    panel3.add(lblMasterStmt);

    JPanel panel1_10 = new JPanel();

    panel1_10.setLayout(new FlowLayout(FlowLayout.LEADING));
    grbBCAStmtDetails.setLayout(xylGrbBCAStmtDetails);
    // FlowLayout sizes each child to its preferred size, so the group box needs this fixed size
    // for its XY-placed fields to be visible.
    grbBCAStmtDetails.setPreferredSize(new Dimension(750, 40));
    grbBCAStmtDetails.add(fdcBCAMStmtAccNo, new SBXYConstraints(103, 5, 122, 20));
    grbBCAStmtDetails.add(fdcBCAMStmtAccName, new SBXYConstraints(226, 5, 209, 20));
    grbBCAStmtDetails.add(lblMasterStmtStatementFor, new SBXYConstraints(446, 5, 83, 20));
    grbBCAStmtDetails.add(fdcBCAMStmtDate, new SBXYConstraints(536, 5, 124, 20));
    grbBCAStmtDetails.add(lblMasterStmtMasterAcc, new SBXYConstraints(3, 6, 97, -1));
    panel1_10.add(grbBCAStmtDetails);

    JPanel panel1_11 = new JPanel();

    panel1_11.setLayout(new FlowLayout(FlowLayout.LEADING));
    // The year, month and List controls sit in their own fixed-size box on a separate row under
    // the account details.
    grbBCAStmtMonth.setPreferredSize(new Dimension(295, 40));
    panel1_11.add(grbBCAStmtMonth);
    grbBCAStmtMonth.setLayout(xylGrbBCAStmtMonth);
    grbBCAStmtMonth.add(lblYear, new SBXYConstraints(3, 9, 35, 20));
    grbBCAStmtMonth.add(fdcBCAStmtYear, new SBXYConstraints(40, 9, 40, 20));
    grbBCAStmtMonth.add(lblMonth, new SBXYConstraints(95, 11, 43, -1));
    grbBCAStmtMonth.add(fdcBCAStmtMonth, new SBXYConstraints(140, 9, 29, 20));
    grbBCAStmtMonth.add(btnBCAStmtList, new SBXYConstraints(195, 9, 90, 20));
    // The statement title block stacks three rows: title, account header, and year and month
    // entry.
    panel1_7.add(panel3);
    panel1_7.add(panel1_10);
    panel1_7.add(panel1_11);

    JPanel panel1_8 = new JPanel();

    panel1_8.setLayout(new BoxLayout(panel1_8, 1));
    // The statement grid takes the CENTER region, so it gets the space left by the header and the
    // buttons.
    panel1_8.add(grcBCAMasterAccStmtDetails);

    JPanel panel1_9 = new JPanel();

    panel1_9.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panel1_9.add(btnBCAMasterSubStmtSearch);
    panel1_9.add(btnBCAMasterSubStmtPrint);
    // The Back button sits between Print and Help and returns to the master selection card.
    panel1_9.add(btcBCAMasterSubNew);
    panel1_9.add(btnBCAMasterSubStmtHelp);

    bvpBCAMasterAccStmtDetails.add(panel1_7, BorderLayout.PAGE_START);
    bvpBCAMasterAccStmtDetails.add(panel1_8, BorderLayout.CENTER);
    bvpBCAMasterAccStmtDetails.add(panel1_9, BorderLayout.PAGE_END);

    // The name "bvpBCAMasterAccStmtDetails" is the key btnBCAMasterStmt_actionPerformed passes to
    // show.
    bvpBCAMasterAccSelectCards.add(bvpBCAMasterAccStmtDetails, "bvpBCAMasterAccStmtDetails");

    // Subsidiary balances card, shown by btnBCAMasterSubsidiary_actionPerformed after
    // getBCASubsidiaries runs.
    bvpBCASubsidiary.setLayout(new BorderLayout());

    JPanel panel1 = new JPanel();
    JPanel panel1_12 = new JPanel();

    panel1.setLayout(new BoxLayout(panel1, 1));
    panel1_12.add(lblBCASubsidiaryBal);
    panel1.add(panel1_12);

    JPanel panel_1 = new JPanel();

    panel_1.setLayout(new FlowLayout(FlowLayout.LEADING));
    // The master number and name sit side by side in one group box, then the limit and the balance
    // follow in their own boxes on the same row.
    grbSubBalMasterAccount.setLayout(xylGrbSubBalMasterAccount);
    grbSubBalMasterAccount.add(fdcSubMasterAcc, new SBXYConstraints(3, 0, 122, 20));
    grbSubBalMasterAccount.add(fdcSubMasterAccName, new SBXYConstraints(125, 0, 209, 20));
    panel_1.add(grbSubBalMasterAccount);

    grbSubBalLimit.setLayout(xylGrbSubBalLimit);
    grbSubBalLimit.add(fdcSubMasterLimit, new SBXYConstraints(-1, 0, -1, 20));
    panel_1.add(grbSubBalLimit);

    grbSubBalBalances.setLayout(xylGrbSubBalBalances);
    grbSubBalBalances.add(fdcSubMasterBalance, new SBXYConstraints(2, 0, -1, 20));
    panel_1.add(grbSubBalBalances);
    panel1.add(panel_1);

    JPanel panel_4 = new JPanel();

    panel_4.setLayout(new BoxLayout(panel_4, 1));
    // The subsidiary grid fills the CENTER, under the master account header.
    panel_4.add(grcBCASubsidiarySelect);

    JPanel panel1_6 = new JPanel();

    panel1_6.setLayout(new FlowLayout(FlowLayout.TRAILING));
    // Statement on this row opens the subsidiary statement for the current subsidiary row.
    panel1_6.add(btnBCASubsidiaryBalSearch);
    panel1_6.add(btnBCASubPrint);
    panel1_6.add(btnBCASubStmt);
    panel1_6.add(btnBCASubsidiaryNewMaster);
    panel1_6.add(btnBCASubsidiaryBalHelp);

    bvpBCASubsidiary.add(panel1, BorderLayout.PAGE_START);
    bvpBCASubsidiary.add(panel_4, BorderLayout.CENTER);
    bvpBCASubsidiary.add(panel1_6, BorderLayout.PAGE_END);

    // The name "bvpBCASubsidiary" is the key used by the subsidiary Statement flow and by both
    // routes back from the subsidiary statement.
    bvpBCAMasterAccSelectCards.add(bvpBCASubsidiary, "bvpBCASubsidiary");

    // Subsidiary statement card with four header rows: title, master account, subsidiary account
    // with the statement date, and year and month entry.
    bvpBCASubStmt.setLayout(new BorderLayout());

    JPanel panel1_5 = new JPanel();
    JPanel panel1_13 = new JPanel();

    panel1_5.setLayout(new BoxLayout(panel1_5, 1));
    panel1_13.add(lblSubStmt);

    JPanel panel1_16 = new JPanel();

    panel1_16.setLayout(new FlowLayout(FlowLayout.LEADING));
    grbBCASubStmtMasterInfo.setLayout(xylGrbBCASubStmtMasterInfo);
    // The master info box gets the same fixed size as the subsidiary info box, so the two line up
    // one above the other.
    grbBCASubStmtMasterInfo.setPreferredSize(new Dimension(750, 40));
    grbBCASubStmtMasterInfo.add(lblSubStmtMasterAccount, new SBXYConstraints(3, 5, -1, -1));
    grbBCASubStmtMasterInfo.add(fdcBCASubStmtMasterAccNo, new SBXYConstraints(116, 5, 122, 20));
    grbBCASubStmtMasterInfo.add(fdcBCASubStmtMasterAccName, new SBXYConstraints(238, 5, 209, 20));
    panel1_16.add(grbBCASubStmtMasterInfo);

    JPanel panel1_17 = new JPanel();

    panel1_17.setLayout(new FlowLayout(FlowLayout.LEADING));
    grbBCASubStmtAccInfo.setLayout(xylGrbBCASubStmtAccInfo);
    grbBCASubStmtAccInfo.setPreferredSize(new Dimension(750, 40));
    panel1_17.add(grbBCASubStmtAccInfo);
    grbBCASubStmtAccInfo.add(lblSubStmtSubsidiaryAccount, new SBXYConstraints(3, 5, 113, -1));
    grbBCASubStmtAccInfo.add(fdcBCASubStmtAccNo, new SBXYConstraints(116, 5, 122, 20));
    grbBCASubStmtAccInfo.add(fdcBCASubStmtAccName, new SBXYConstraints(239, 5, 209, 20));
    grbBCASubStmtAccInfo.add(lblSubStmtStatementFor, new SBXYConstraints(460, 5, 83, 20));
    grbBCASubStmtAccInfo.add(fdcBCASubStmtDate, new SBXYConstraints(545, 5, 120, 20));

    JPanel panel1_18 = new JPanel();

    panel1_18.setLayout(new FlowLayout(FlowLayout.LEADING));
    // The year and month box is added to its row before its layout and children are set. The
    // children still show, because the layout runs later.
    panel1_18.add(grbBCASubStmtMonthSelect);
    grbBCASubStmtMonthSelect.setLayout(xylGrbBCASubStmtMonthSelect);
    grbBCASubStmtMonthSelect.setPreferredSize(new Dimension(295, 40));
    grbBCASubStmtMonthSelect.add(lblSubYear, new SBXYConstraints(3, 10, 35, 20));
    grbBCASubStmtMonthSelect.add(fdcBCASubStmtYear, new SBXYConstraints(40, 10, 40, 20));
    grbBCASubStmtMonthSelect.add(lblSubMonth, new SBXYConstraints(95, 10, 43, 20));
    grbBCASubStmtMonthSelect.add(fdcBCASubStmtMonth, new SBXYConstraints(140, 10, 29, 20));
    grbBCASubStmtMonthSelect.add(btnBCASubStmtList, new SBXYConstraints(195, 10, 90, 20));
    // The rows are added in display order, top to bottom.
    panel1_5.add(panel1_13);
    panel1_5.add(panel1_16);
    panel1_5.add(panel1_17);
    panel1_5.add(panel1_18);

    JPanel panel1_14 = new JPanel();

    panel1_14.setLayout(new BoxLayout(panel1_14, 1));
    // The subsidiary statement grid shares tdsMAStmtDetails with the master statement grid.
    panel1_14.add(grcBCASubStmtDetails);

    JPanel panel1_15 = new JPanel();

    panel1_15.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panel1_15.add(btnBCASubStmtSearch);
    panel1_15.add(btnBCASubStmtPrint);
    // Back here returns to the subsidiary balances card, not to the master selection card.
    panel1_15.add(btnBCASubStmtSelectNew);
    panel1_15.add(btnBCASubStmtHelp);

    bvpBCASubStmt.add(panel1_5, BorderLayout.PAGE_START);
    bvpBCASubStmt.add(panel1_14, BorderLayout.CENTER);
    bvpBCASubStmt.add(panel1_15, BorderLayout.PAGE_END);

    // The name "bvpBCASubStmt" is the key btnBCASubStmt_actionPerformed passes to show.
    bvpBCAMasterAccSelectCards.add(bvpBCASubStmt, "bvpBCASubStmt");

    // Backgrounds are made white only after every panel is in place, because the walk visits only
    // the components present at this point.
    this.add(bvpBCAMasterAccSelectCards, BorderLayout.CENTER);
    // The master list is loaded last, once all grids and data sets are wired up.
    setAllComponentsToWhiteBg(this);
    getBCAMasterAccSelection();
  }

  /**
   * Walks the container tree depth first and sets a white background on panels, group boxes, radio
   * buttons and check boxes. Other components keep their own colours.
   */
  private void setAllComponentsToWhiteBg(Container container)
  {
    // Each child is walked before its own colour is set, so nested panels at any depth turn white
    // as well.
    for (Component component : container.getComponents())
    {
      // Every Swing component is a Container, so the walk goes down into every child, controls as
      // well as panels.
      if (component instanceof Container)
      {
        // Recursively process the sub-container
        setAllComponentsToWhiteBg((Container) component);
      }
      // The four type checks are separate ifs rather than else-ifs, so a component that matches
      // more than one type is set more than once, with the same result.
      if (component instanceof JPanel)
      {
        component.setBackground(Color.WHITE);
      }
      if (component instanceof SBGroupBox)
      {
        component.setBackground(Color.WHITE);
      }
      if (component instanceof SBRadioButton)
      {
        component.setBackground(Color.WHITE);
      }
      if (component instanceof SBCheckBox)
      {
        component.setBackground(Color.WHITE);
      }
    }
  }

  // -----------------------------------------------
  // System methods declarations
  // -----------------------------------------------
  boolean getCurrentDate() 
  {
    // true means failure, the same convention getBCAStmtDetails passes on to its callers.
    boolean failed = false;
    try {
    // Characters 0 to 6 of the raw date give yyyyMM. Within that, 0 to 4 is the year and 4 onwards
    // is the month.
    int beginIndex = 0;
    int endIndex = 6;
    String temp = "";
    int yearBegin = 0;
    int monthBegin = 4;

    // If either call returns null, equals throws a NullPointerException. The catch below shows it
    // and the method reports failure.
    systemsDate = SBSystemDateTime.getSystemsDate();
    temp = SBSystemDateTime.getSystemsDateFormatted();

    // Both the raw and the formatted date must be present. The formatted value is used only for
    // this check.
    if (systemsDate.equals("") || temp.equals("")) 
    {
      failed = true;
    }

    if (!failed) 
    {
      // Year and month part of the system date (yyyyMM)
      String yearMonth = systemsDate.substring(beginIndex, endIndex);
      // Joining the year part and the month part gives the same six characters back, and "01" is
      // added, so the field reads yyyyMM01, the first day of the month.
      fdcBCAMStmtDate.setText(yearMonth.substring(yearBegin, monthBegin) + yearMonth.substring(monthBegin) +
      "01");

      fdcBCASubStmtDate.setText(yearMonth.substring(yearBegin, monthBegin) + yearMonth.substring(monthBegin) +
      "01");

      // The entry fields are preset to the current year and month, so pressing List without typing
      // asks for the current month.
      fdcBCAStmtYear.setText(yearMonth.substring(yearBegin, monthBegin));
      fdcBCAStmtMonth.setText(yearMonth.substring(monthBegin));
      fdcBCASubStmtYear.setText(yearMonth.substring(yearBegin, monthBegin));
      fdcBCASubStmtMonth.setText(yearMonth.substring(monthBegin));
    }
    } catch (Exception ex2) 
    {
    // Any exception, including a raw date shorter than six characters making substring fail, is
    // shown to the user and reported as failure.
    SBException.showError(ex2);
    failed = true;
    }

    return failed;
  }
  
  /**
   * Asks the server to convert dateStr. On an error reply or an exception the input is returned
   * unchanged, so the caller always gets a string back.
   */
  protected String formatDate(String dateStr)
  {
		try
		{
			SBParams sbparams = new SBParams();
			// The reply's first field becomes the result when the server reports no error.
			sbparams.setMessageId("N DATE TO MONTH");
			sbparams.addParam("USER", SBUser.getUser());
			sbparams.addParam("OPER-ID", SBUser.getOperID());
			sbparams.addParam("DATE", dateStr);
			// A new SBParams is built for each call, and BebSession picks the client for this
			// message.
			SBData data = BebSession.getSBOrbClient(sbparams).getData(sbparams);

			if (data.hasError())
			{
				return dateStr;
			}
			else
			{
				return data.nextField();
			}

		}
		catch (Exception e)
		{
			return dateStr;
		}
  }

  /**
   * Fills the master account grid. The account number sent is zero, and at most 50 rows are asked
   * for. It runs once at the end of jbInit, so the grid is loaded when the panel is built.
   */
  void getBCAMasterAccSelection() 
  {
    // Focus goes to the selection card before the request, so it rests there while the grid loads.
    bvpBCAMasterAccSelection.requestFocus();

    try 
    {

      SBParams sbparams = new SBParams();

      sbparams.setMessageId("N BUSINESS CARD ACCOUNTS DETAILS");
      sbparams.addParam("USER", SBUser.getUser());
      // The operator id goes through formatString with width 5, while the statement requests send
      // it unformatted.
      sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 1, 5));
      sbparams.addParam("ORIGIN-ID", "CARD");
      sbparams.addParam("ACCOUNT-NUMBER", SBUtils.formatString("0", 1, 17));
      sbparams.addParam("RETURN-ACCOUNT", "0000");
      sbparams.addParam("MAX-NUMBER", "50");

      // hasError decides whether the reply is loaded into the grid or shown as an error message.
      SBData data = BebSession.getSBOrbClient(sbparams).getData(sbparams);
      if (!data.hasError()) 
      {
        try 
        {
          // open comes before deleteAllRows so the clear runs on an open data set. The new reply
          // then replaces all the rows.
          tdsMASelect.open();
          tdsMASelect.deleteAllRows();
          // setSBData turns the reply fields into rows in the column order of tdsMASelect: number,
          // name, balance.
          tdsMASelect.setSBData(data, true);
        } 
        catch (com.borland.dx.dataset.DataSetException ex2) 
        {
          SBException.showError(ex2);
        }

      // accParam keeps the account number of the last row loaded.
      if (!tdsMASelect.isEmpty()) 
      {
        try 
        {
          DataRow dr = new DataRow(tdsMASelect);
          // The last row index is one less than the count. With 50 rows, row 49 is read.
          int rowcount = tdsMASelect.getRowCount();
          tdsMASelect.getDataRow(rowcount - 1, dr);
          accParam = Long.toString(dr.getLong(0));
        } catch (com.borland.dx.dataset.DataSetException ex2) 
        {
          SBException.showError(ex2);
          // A failed row read shows both the exception and the reply's error text.
          MessageBox.error(this, data.getError());
        }
      }

      } else if (data.hasError()) 
      {
        MessageBox.error(this, data.getError());
      } else 
      {
          Session.showStatusMsg("No Data Available");
      }

    } catch (Exception ex) 
    {
      SBException.showError(ex);
    } 
    finally 
    {
    }
  }

  // -----------------------------------------------
  // System event methods declarations
  // -----------------------------------------------
  void btnBCAMasterStmt_actionPerformed(ActionEvent e) 
  {
    // The statement card opens only when the load succeeds, so a failed lookup leaves the user on
    // the selection card.
    getSelectedAcc(tdsMASelect);
    // getBCAStmtDetails returns false on success, so the negation is the success branch.
    if (!getBCAStmtDetails()) 
    {
      // The header shows the account whose statement was just loaded, taken from selectedAcc and
      // selectedName.
      fdcBCAMStmtAccNo.setText(selectedAcc);
      fdcBCAMStmtAccName.setText(selectedName);

      // The statement Search and Print buttons are enabled here. List on that card may disable
      // them again for an empty month.
      btnBCAMasterStmt.setEnabled(true);
      btnBCAMasterSubStmtSearch.setEnabled(true);
      btnBCAMasterSubStmtPrint.setEnabled(true);

      // The card switch comes after the grid and header are filled, so the card appears complete.
      crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCAMasterAccStmtDetails");
    }
  }

  /**
   * getBCASubsidiaries reads the master row selected now, so the selection in the master grid
   * decides which subsidiaries are shown.
   */
  void btnBCAMasterSubsidiary_actionPerformed(ActionEvent e) 
  {
    // The subsidiary load runs first, so the card switch below happens whether or not the load
    // succeeds.
    getBCASubsidiaries();
    crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCASubsidiary");
  }

  /**
   * The master number and name are copied from the subsidiary balances card, so that card must
   * have been filled by getBCASubsidiaries first.
   */
  void btnBCASubStmt_actionPerformed(ActionEvent e) 
  {
    // From here selectedAcc holds the subsidiary number rather than the master number, and later
    // List requests on either statement card send it.
    getSelectedAcc(tdsSubSelect);
    if (!getBCAStmtDetails()) 
    {
      fdcBCASubStmtAccNo.setText(selectedAcc);
      fdcBCASubStmtAccName.setText(selectedName);
      // The master header is copied from the subsidiary balances card, so it shows the master
      // account loaded there last.
      fdcBCASubStmtMasterAccNo.setText(fdcSubMasterAcc.getText());
      fdcBCASubStmtMasterAccName.setText(fdcSubMasterAccName.getText());

      crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCASubStmt");
    }
  }

  /**
   * Reads the current row of the given data set, whichever row the grid cursor is on, into
   * selectedAcc and selectedName. Column 0 must hold a long account number and column 1 the name,
   * as both select data sets are built. On a data set error the previous selection is kept, so the
   * screens that follow may show an earlier account.
   */
  void getSelectedAcc(SBTableDataSet selectTDS) 
  {
    try 
    {
      // getRow gives the index of the current row, and getDataRow copies that row's values into dr
      // before columns 0 and 1 are read.
      DataRow dr = new DataRow(selectTDS);
      int selectedRow;
      selectedRow = selectTDS.getRow();
      selectTDS.getDataRow(selectedRow, dr);
      selectedAcc = Long.toString(dr.getLong(0));
      selectedName = dr.getString(1);

    } catch (com.borland.dx.dataset.DataSetException ex2) 
      {
        SBException.showError(ex2);
      }
  }

  /**
   * Loads the statement rows for selectedAcc into tdsMAStmtDetails for the month of the system
   * date. Returns true on failure and false on success; callers switch cards only when it returns
   * false. getSelectedAcc must run first so that selectedAcc holds the account to query.
   */
  boolean getBCAStmtDetails() 
  {

    // A failed system date read stops the lookup, and the failure flag passes straight through to
    // the caller.
    boolean failed = getCurrentDate();
    // The request is built only when the date read works. Otherwise true is returned at once.
    if (!failed) 
    {
      // EOF "N" and a restart key of all zeros ask for the first block of rows.
      String eof = "N";
      String restart = "000000000";

      try 
      {

        SBParams sbparams = new SBParams();

        sbparams.setMessageId("N BUSINESS CARD STATEMENT DETAILS");
        sbparams.addParam("USER", SBUser.getUser());
        sbparams.addParam("OPER-ID", SBUser.getOperID());
        // The account number goes through formatString with width 17, the same width the master
        // and subsidiary requests use.
        sbparams.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selectedAcc, 1, 17));
        // The raw system date is sent, not the yyyyMM01 value written into the date fields.
        sbparams.addParam("POSTING-DATE", systemsDate);
        sbparams.addParam("REC-COUNT", "0000");
        // At most 75 statement rows are asked for.
        sbparams.addParam("MAX", "0075");
        sbparams.addParam("RESTART", SBUtils.formatString(restart, 1, 9));
        sbparams.addParam("EOF", eof);

        SBData data = BebSession.getSBOrbClient(sbparams).getData(sbparams);

        try 
        {
          // Old rows are cleared before the reply is checked, so an error reply leaves the
          // statement grids empty rather than showing the previous account.
          tdsMAStmtDetails.deleteAllRows();
          if (!data.hasError()) {
            // The data set is opened before setSBData so the reply rows can be added.
            tdsMAStmtDetails.open();
            tdsMAStmtDetails.setSBData(data, true);
            // Both statement cards use this data set, but only the subsidiary statement buttons
            // are toggled here.
            if (tdsMAStmtDetails.rowCount() == 0) {
              // An empty month disables subsidiary statement Search and Print and tells the user.
              btnBCASubStmtSearch.setEnabled(false);
              btnBCASubStmtPrint.setEnabled(false);
              MessageBox.message(this, "Information", "No Data Available");
            }
            else 
            {
              btnBCASubStmtSearch.setEnabled(true);
              btnBCASubStmtPrint.setEnabled(true);
            }
          } else {
              // An error reply is shown and turned into failure, so the caller keeps the current
              // card.
              SBException.showError(data.getError());
              failed = true;
          }
        } catch (com.borland.dx.dataset.DataSetException ex2) 
          {
            SBException.showError(ex2);
            failed = true;
          }
      } catch (Exception ex)
        {
          SBException.showError(ex);
          failed = true;
        }
    }

    return failed;
  }

  /**
   * Reads a month field as a number. Text that is not a number gives 0, which is out of range.
   */
  private int parseMonth(String text)
  {
    try
    {
      // Leading zeros are accepted: "07" gives 7. Empty or null text throws NumberFormatException
      // and gives 0.
      return Integer.parseInt(text);
    }
    catch (NumberFormatException ex)
    {
      return 0;
    }
  }

  /**
   * Lists the master statement for the month in the year and month fields. The month must be 1 to
   * 12. A value out of range clears the grid and moves focus back to the month field, but the
   * checks further on still run.
   */
  void btnBCAStmtList_actionPerformed(ActionEvent e)
  {

    // parseMonth treats a field that does not hold digits as month 0. The field allows exactly two
    // digits with no decimals.
    if (parseMonth(fdcBCAStmtMonth.getText()) < 1)
    {
      try 
      {
        // Clearing the shared data set empties both statement grids. A DataSetException here is
        // ignored.
        tdsMAStmtDetails.deleteAllRows();
      }
      catch (com.borland.dx.dataset.DataSetException ex1)
      {
      
      }
        MessageBox.message(this, "Information", "Not a valid month");
        fdcBCAStmtMonth.requestFocus();
    }

    // A month such as "13" parses to 13 and fails this upper-bound check.
    if (parseMonth(fdcBCAStmtMonth.getText()) > 12)
    {
      try 
      {
        tdsMAStmtDetails.deleteAllRows();
      }
      catch (com.borland.dx.dataset.DataSetException ex1)
      {
      
      }
        MessageBox.message(this, "Information", "Not a valid month");
        fdcBCAStmtMonth.requestFocus();
    }

    try
    {
    // validInput is called on both fields, but only the year code picks a message in the else
    // branch. A month failure with a valid year shows no message.
    int yearValid = fdcBCAStmtYear.validInput();
    int monthValid = fdcBCAStmtMonth.validInput();

    // validInput returns 0 for valid input. A non-zero year code picks the message in the else
    // branch below.
    if (yearValid == 0 && monthValid == 0)
    {

      int temp;
      String restart = "000000000";
      String eof = "N";
      String postDate;

      // The fields are joined as yyyyMM01, the same form getCurrentDate builds, and
      // Validation.isValidDate must return 0 before the request is sent.
      postDate = fdcBCAStmtYear.getText() + fdcBCAStmtMonth.getText() + "01";

      // Validation.isValidDate checks the yyyyMM01 string. 0 sends the request, 4 returns focus to
      // the month, and other codes do nothing.
      temp = Validation.isValidDate(postDate);
      if (temp == 0)
      {
      	SBParams sbparams = new SBParams();

        sbparams.setMessageId("N BUSINESS CARD STATEMENT DETAILS");
        sbparams.addParam("USER", SBUser.getUser());
        sbparams.addParam("OPER-ID", SBUser.getOperID());
        // selectedAcc is the account getSelectedAcc read last, which becomes a subsidiary number
        // once the subsidiary statement has been opened.
        sbparams.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selectedAcc, 1, 17));
        sbparams.addParam("POSTING-DATE", postDate);
        sbparams.addParam("REC-COUNT", "0000");
        // This request asks for "75" rows, written without the leading zeros the other statement
        // requests use.
        sbparams.addParam("MAX", "75");
        sbparams.addParam("RESTART", SBUtils.formatString(restart, 1, 9));
        sbparams.addParam("EOF", eof);

        SBData data = BebSession.getSBOrbClient(sbparams).getData(sbparams);

        try 
        {
          // open, deleteAllRows and setSBData run in that order, so the reply replaces the
          // previous rows.
          tdsMAStmtDetails.open();
          tdsMAStmtDetails.deleteAllRows();
          tdsMAStmtDetails.setSBData(data, true);
          if (tdsMAStmtDetails.rowCount() == 0)
          {
            // An empty month disables master statement Search and Print. Loading a month that has
            // rows enables them again.
            btnBCAMasterSubStmtSearch.setEnabled(false);
            btnBCAMasterSubStmtPrint.setEnabled(false);
            MessageBox.message(this, "Information", "No Data Available");
          }
          else
          {
            btnBCAMasterSubStmtSearch.setEnabled(true);
            btnBCAMasterSubStmtPrint.setEnabled(true);
          }
        }
        catch (com.borland.dx.dataset.DataSetException ex2)
        {
        // A DataSetException here is printed to standard output only and no message box appears.
        System.out.println(ex2);
        }

        // The "Statement for" field shows the posting date that was just queried, in the form
        // yyyyMM01.
        fdcBCAMStmtDate.setText(postDate);

      }
      else
      if (temp == 4)
      {
        fdcBCAStmtMonth.requestFocus();
      }
    }
    else
    {
      // Code 8 means an empty field and code 1 means missing information. Any other year code
      // shows no message.
      switch (yearValid)
      {
      case 8:
      MessageBox.error(this,"Unexpected empty input field");
      break;
      case 1:
      MessageBox.error(this, "Enter all relevant information");
      default:
      }
    }
    }
    finally
    {
    }
  }

  /**
   * Back from the master statement to the master selection card. Nothing is reloaded.
   */
  void btcBCAMasterSubNew_actionPerformed(ActionEvent e) 
  {
    // The master grid keeps its rows and cursor, so the same account stays current.
    crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCAMasterAccSelection");
  }

  /**
   * Back from the subsidiary balances card. The master grid is not reloaded, so its selection
   * stays.
   */
  void btnBCASubsidiaryNewMaster_actionPerformed(ActionEvent e) 
  {
    crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCAMasterAccSelection");
  } 

  /**
   * Shows the subsidiary balances card.
   */
  void btcBCASubStmtClose_actionPerformed(ActionEvent e)
  {
    crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCASubsidiary");
  }

  /**
   * Loads the subsidiaries of the master account currently selected in tdsMASelect. The master
   * account number is sent both as ACCOUNT-NUMBER and as the REPOSITION key.
   */
  void getBCASubsidiaries() 
  {
    try 
    {
      SBParams sbparams = new SBParams();
      // The master row current in tdsMASelect sets selectedAcc and selectedName, and these feed
      // both the request and the header fields filled below.
      getSelectedAcc(tdsMASelect);
      String accNo;
      accNo = selectedAcc;
      sbparams.setMessageId("N BUSINESS CARD SUBSIDIARY DETAILS");
      sbparams.addParam("USER", SBUser.getUser());
      sbparams.addParam("OPER-ID", SBUser.getOperID());
      sbparams.addParam("ORIGIN-ID", "CARD");
      sbparams.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accNo, 1, 17));
      sbparams.addParam("REPOSITION", SBUtils.formatString(accNo, 1, 17));
      // FIND-MASTER "Y" and the master number as REPOSITION go with the account, at most 50 rows,
      // starting from the first block.
      sbparams.addParam("FIND-MASTER", "Y");
      sbparams.addParam("REC-CNT", "0000");
      sbparams.addParam("MAX", "0050");
      sbparams.addParam("EOF", "N");

      SBData data = BebSession.getSBOrbClient(sbparams).getData(sbparams);
      if (!data.hasError()) 
      {

        // The limit and the balance are read with nextField before the grid is filled. This order
        // matters because nextField moves on through the reply, and the fields left after these
        // two become the grid rows.
        String limit = data.nextField();
        fdcSubMasterLimit.setText(limit);
        String balance = data.nextField();
        fdcSubMasterBalance.setText(balance);

        try 
        {
          // Old rows are cleared through the grid before the new reply is loaded, so the grid
          // lists only this master account's subsidiaries.
          grcBCASubsidiarySelect.removeAllRows();
          // setSBData loads the fields left after the limit and balance into rows in the column
          // order of tdsSubSelect.
          tdsSubSelect.setSBData(data, true);
        } 
        catch (com.borland.dx.dataset.DataSetException ex2) 
        {
          SBException.showError(ex2);
        }

        // The master number and name fill the header. btnBCASubStmt_actionPerformed and
        // btnBCASubPrint_actionPerformed later read them back.
        fdcSubMasterAcc.setText(this.selectedAcc);
        fdcSubMasterAccName.setText(selectedName);

      if (!tdsSubSelect.isEmpty())
      {
      try {
        // The last row is read but not kept. The block only confirms that the rows can be read.
        int rowcount = tdsSubSelect.getRowCount();

        DataRow dr = new DataRow(tdsSubSelect);
        tdsSubSelect.getDataRow(rowcount - 1, dr);
      }
      catch (com.borland.dx.dataset.DataSetException ex2) {
        SBException.showError(ex2);
      }
      }
      } else 
      {
        // On an error reply the grid and header keep their previous values and the error text is
        // shown.
        MessageBox.error(this, data.getError());
      }
    }
    catch (Exception ex) 
    {
      SBException.showError(ex);
    }
  }

  // -----------------------------------------------
  // UI event methods declarations
  // -----------------------------------------------
  void btnBCAMasterBalHelp_actionPerformed(ActionEvent e) 
  {
    // The help path is a folder and a page joined with the host's file separator. Each help button
    // builds its own page name the same way.
    String helpURL = "Account_Management"+Session.getHostFileSeparator()+"ba_ma_balances.html";
    SBHelp.openHelpURL(helpURL);
  }

  /**
   * Opens a search dialog over the master grid, then clears the status line, which may still show
   * "No Data Available" from the first load.
   */
  void btnBCAMasterBalSearch_actionPerformed(ActionEvent e) 
  {
    // The search dialog is opened on the frame that holds this panel and works on the master grid.
    JFrame parent = this.getParentFrame();
    (new SBSearchGrid(parent,grcBCABalMasterSelect)).show();
    Session.showStatusMsg("");

  }

  void btnBCAMasterSubStmtSearch_actionPerformed(ActionEvent e)
  {
  // The master statement search works on the grid bound to the shared statement data set.
  JFrame parent = this.getParentFrame();
  (new SBSearchGrid(parent,grcBCAMasterAccStmtDetails)).show();
  }

  void btnBCASubsidiaryBalSearch_actionPerformed(ActionEvent e)
  {
  // The subsidiary search works on the subsidiary grid's current rows.
  JFrame parent = this.getParentFrame();
  (new SBSearchGrid(parent,grcBCASubsidiarySelect)).show();
  }

  void btnBCASubStmtSelectNew_actionPerformed(ActionEvent e)
  {
  // The subsidiary balances card still holds the rows from its last load, because nothing is
  // reloaded here.
  crdlBvpBCAMasterAccSelectCards.show(bvpBCAMasterAccSelectCards, "bvpBCASubsidiary");
  }

  /**
   * The subsidiary version of the master statement list. It fills the same tdsMAStmtDetails data
   * set and toggles the subsidiary statement buttons. selectedAcc must hold the subsidiary account
   * chosen in btnBCASubStmt_actionPerformed.
   */
  void btnBCASubStmtList_actionPerformed(ActionEvent e) 
  {
    // The month checks match the master list: out-of-range text clears the shared statement rows
    // and moves focus back to the month field.
    if (parseMonth(fdcBCASubStmtMonth.getText()) < 1)
    {
      try 
      {
        tdsMAStmtDetails.deleteAllRows();
      }
      catch (com.borland.dx.dataset.DataSetException ex1)
      {
      
      }
        MessageBox.message(this, "Information", "Not a valid month");
        fdcBCASubStmtMonth.requestFocus();
    }

    if (parseMonth(fdcBCASubStmtMonth.getText()) > 12)
    {
      try 
      {
        tdsMAStmtDetails.deleteAllRows();
      }
      catch (com.borland.dx.dataset.DataSetException ex1)
      {
      
      }
        MessageBox.message(this, "Information", "Not a valid month");
        fdcBCASubStmtMonth.requestFocus();
    }

    try
    {
    // As in the master list, only the year code picks a message when validation fails.
    int yearValid = fdcBCASubStmtYear.validInput();
    int monthValid = fdcBCASubStmtMonth.validInput();

    if (yearValid == 0 && monthValid == 0)
    {

      int temp;
      String restart = "000000000";
      String eof = "N";
      String postDate;

      // Here the year is passed through formatString with width 4 and the month with width 2
      // before "01" is added, giving yyyyMM01.
      postDate = SBUtils.formatString(fdcBCASubStmtYear.getText(),1,4) + SBUtils.formatString(fdcBCASubStmtMonth.getText(),1,2) + "01";

      // The same isValidDate codes apply: 0 sends, 4 refocuses the month field, and others do
      // nothing.
      temp = Validation.isValidDate(postDate);
      if (temp == 0)
      {
        SBParams sbparams = new SBParams();
        String accNo;
        // accNo is the subsidiary number set when the subsidiary statement card opened, unless
        // another select has run since.
        accNo = selectedAcc;

        sbparams.setMessageId("N BUSINESS CARD STATEMENT DETAILS");
        sbparams.addParam("USER", SBUser.getUser());
        sbparams.addParam("OPER-ID", SBUser.getOperID());
        sbparams.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accNo, 1, 17));
        sbparams.addParam("POSTING-DATE", postDate);
        sbparams.addParam("REC-COUNT", "0000");
        sbparams.addParam("MAX", "0075");
        sbparams.addParam("RESTART", SBUtils.formatString(restart, 1, 9));
        sbparams.addParam("EOF", eof);

        SBData data = BebSession.getSBOrbClient(sbparams).getData(sbparams);

        try 
        {
          tdsMAStmtDetails.open();
          tdsMAStmtDetails.deleteAllRows();
          // Open, clear and load run in the same order as the master list, so the reply replaces
          // all previous rows.
          tdsMAStmtDetails.setSBData(data, true);
          if (tdsMAStmtDetails.rowCount() == 0)
          {
            btnBCASubStmtSearch.setEnabled(false);
            btnBCASubStmtPrint.setEnabled(false);
            MessageBox.message(this, "Information", "No Data Available");
          }
          else
          {
            btnBCASubStmtSearch.setEnabled(true);
            btnBCASubStmtPrint.setEnabled(true);
          }
        }
        catch (com.borland.dx.dataset.DataSetException ex2)
        {
        // Here a DataSetException is shown to the user through SBException.
        SBException.showError(ex2);
        }

        // The statement date field shows the yyyyMM01 value that was queried.
        fdcBCASubStmtDate.setText(postDate);

      }
      else
      {
      if (temp == 4)
      {
        fdcBCASubStmtMonth.requestFocus();
      }
      }
    }
    else
    {
      switch (yearValid)
      {
      case 8:
      MessageBox.error(this, "Unexpected empty input field");
      break;
      case 1:
      MessageBox.error(this, "Enter all relevant information");
      default:
      }
    }
    }
    finally
    {
    }

  }

  void btnBCASubStmtSearch_actionPerformed(ActionEvent e)
  {
  JFrame parent = this.getParentFrame();
  (new SBSearchGrid(parent,grcBCASubStmtDetails)).show();
  }

  void btnBCAMasterSubStmtHelp_actionPerformed(ActionEvent e) 
  {
    // Help page for the master statement card.
    String helpURL = "Account_Management"+Session.getHostFileSeparator()+"ba_ma_statement.html";
    SBHelp.openHelpURL(helpURL);
  }

  void btnBCASubsidiaryBalHelp_actionPerformed(ActionEvent e) 
  {
    // Help page for the subsidiary balances card.
    String helpURL = "Account_Management"+Session.getHostFileSeparator()+"ba_sa_balances.html";
    SBHelp.openHelpURL(helpURL);
  }

  void btnBCASubStmtHelp_actionPerformed(ActionEvent e) 
  {
    // Help page for the subsidiary statement card.
    String helpURL = "Account_Management"+Session.getHostFileSeparator()+"ba_sa_statement.html";
    SBHelp.openHelpURL(helpURL);
  }

  /**
   * Prints the master balances grid. The three widths follow the three columns of tdsMASelect in
   * order.
   */
  void btnBCABalPrint_actionPerformed(ActionEvent e)
  {

    // Items added to SBPrintParams print in the order they are added: title, spacing, grid,
    // spacing, end text.
    SBPrintParams sbprintParams = new SBPrintParams();
    sbprintParams.setTITLE("BUSINESSCARD ACCOUNT - MASTER ACCOUNT BALANCES");
    sbprintParams.addBlankLine(2);
    // GridInfo takes its rows from the grid, so the report lists what tdsMASelect holds when Print
    // is pressed.
    GridInfo gi = new GridInfo(grcBCABalMasterSelect);
    gi.addColWidth(20); //Master Account Number
    gi.addColWidth(30); //Name
    gi.addColWidth(20); //Balance
    sbprintParams.addGRID(gi);
    sbprintParams.addBlankLine(1);
    sbprintParams.setTEXT("** END OF REPORT **", 1);

    // The vector is not passed on and the print frame is built from sbprintParams alone.
    Vector vec = new Vector(999);
    
    // printFrame gets this panel as parent, and nothing further is done with the frame here.
    printFrame pFrame = new printFrame(this, sbprintParams, false);
  }

  void btnBCASubPrint_actionPerformed(ActionEvent e) 
  {
    
    SBPrintParams sbprintParams = new SBPrintParams();
    // Orientation 0 is set only for this report. The other reports keep the SBPrintParams default.
    sbprintParams.setOrientation(0);
    sbprintParams.setTITLE("BUSINESSCARD ACCOUNT - SUBSIDIARY ACCOUNT BALANCES");

    sbprintParams.addBlankLine(1);
    sbprintParams.startGroup();
    // The header values are read from the fields filled by getBCASubsidiaries, so they describe
    // the master account loaded last.
    sbprintParams.addParam("Master Account", fdcSubMasterAcc.getText() + " " + fdcSubMasterAccName.getText());
    sbprintParams.addParam("Limit", fdcSubMasterLimit.getText());
    sbprintParams.addParam("Balance", fdcSubMasterBalance.getText());
    sbprintParams.endGroup();
    sbprintParams.addBlankLine(2);

    GridInfo gi = new GridInfo(grcBCASubsidiarySelect);
    gi.addColWidth(16); //Subsidiary Account Number
    gi.addColWidth(30); //Account Name
    gi.addColWidth(20); //Credit Limit
    gi.addColWidth(20); //Balance
    sbprintParams.addGRID(gi);
    sbprintParams.addBlankLine(1);

    sbprintParams.setTEXT("** END OF REPORT **", 1);

    // The pages are built first and then handed to the pFrame preview as a single document, with
    // the orientation of the pages that were built.
    printFrame pFrame = new printFrame(sbprintParams, false);
    // The built pages are read back as an array and become the only document in papers.
    PrintCanvas[] pCanvas = (PrintCanvas[]) pFrame.getCanvas();
    PrintCanvas[][] papers = new PrintCanvas[1][];
    papers[0] = pCanvas;
    // The preview window is created and made visible in one step, with this panel as its parent.
    new pFrame(this, papers, pFrame.getOrientation(), false).setVisible(true);
    
  }

  void btnBCAMasterSubStmtPrint_actionPerformed(ActionEvent e) 
  {
    SBPrintParams sbprintParams = new SBPrintParams();
    sbprintParams.setTITLE("BUSINESSCARD ACCOUNT - MASTER ACCOUNT STATEMENT");
    sbprintParams.addBlankLine(1);
    // The header repeats the master statement fields, so "Statement for" shows the yyyyMM01 value
    // last queried.
    sbprintParams.addParam("Master Account", fdcBCAMStmtAccNo.getText() + " " + fdcBCAMStmtAccName.getText());
    sbprintParams.addParam("Statement for", fdcBCAMStmtDate.getText());
    sbprintParams.addBlankLine(2);

    GridInfo gi = new GridInfo(grcBCAMasterAccStmtDetails);

    // The five widths follow the five tdsMAStmtDetails columns in order. The date columns get 8
    // characters, room for yyyyMMdd.
    gi.addColWidth(30); //Merchant Name
    gi.addColWidth(8); //Posting Date
    gi.addColWidth(18); //Balance Amount
    gi.addColWidth(8); //Value Date
    gi.addColWidth(30); //Description
    sbprintParams.addGRID(gi);
    sbprintParams.addBlankLine(1);

    sbprintParams.setTEXT("** END OF REPORT **", 1);

    // The master statement is built and previewed the same way as the subsidiary balances report.
    printFrame pFrame = new printFrame(sbprintParams, false);
    PrintCanvas[] pCanvas = (PrintCanvas[]) pFrame.getCanvas();
    PrintCanvas[][] papers = new PrintCanvas[1][];
    papers[0] = pCanvas;
    new pFrame(this, papers, pFrame.getOrientation(), false).setVisible(true);
  }

  void btnBCASubStmtPrint_actionPerformed(ActionEvent e)
  {
    SBPrintParams sbprintParams = new SBPrintParams();
    sbprintParams.setTITLE("BUSINESSCARD ACCOUNT - SUBSIDIARY ACCOUNT STATEMENT");
    sbprintParams.addBlankLine(1);
    sbprintParams.startGroup();
    // The master and subsidiary lines come from the subsidiary statement header fields, with a
    // blank line between them, all inside one group.
    sbprintParams.addParam("Master account", fdcBCASubStmtMasterAccNo.getText() + " " + fdcBCASubStmtMasterAccName.getText());
    sbprintParams.addBlankLine(1);
    sbprintParams.addParam("Subsidiary account", fdcBCASubStmtAccNo.getText() + " " + fdcBCASubStmtAccName.getText());
    sbprintParams.addParam("Statement for", fdcBCASubStmtDate.getText());
    sbprintParams.endGroup();
    sbprintParams.addBlankLine(2);

    GridInfo gi = new GridInfo(grcBCASubStmtDetails);

    // These five widths match the five tdsMAStmtDetails columns, the same as in the master
    // statement print.
    gi.addColWidth(30); //Merchant Name
    gi.addColWidth(8); //Posting Date
    gi.addColWidth(18); //Balance Amount
    gi.addColWidth(8); //Value Date
    gi.addColWidth(30); //Description
    sbprintParams.addGRID(gi);
    sbprintParams.addBlankLine(1);

    sbprintParams.setTEXT("** END OF REPORT **", 1);

    printFrame pFrame = new printFrame(sbprintParams, false);
    PrintCanvas[] pCanvas = (PrintCanvas[]) pFrame.getCanvas();
    PrintCanvas[][] papers = new PrintCanvas[1][];
    papers[0] = pCanvas;
    new pFrame(this, papers, pFrame.getOrientation(), false).setVisible(true);
  }

  /**
   * Selecting a row by keyboard or mouse enables the master actions. The mouse handler below does
   * the same.
   */
  void grcBCABalMasterSelect_actionPerformed(ActionEvent e) 
  {
    // No handler in this class disables the master Search, Print, Statement and Subsidiary
    // buttons, so this only switches them on.
    btnBCAMasterBalSearch.setEnabled(true);
    btnBCABalPrint.setEnabled(true);
    btnBCAMasterStmt.setEnabled(true);
    btnBCAMasterSubsidiary.setEnabled(true);
  }

  /**
   * Enables the subsidiary actions once a row is chosen.
   */
  void grcBCASubsidiarySelect_actionPerformed(ActionEvent e) 
  {
    btnBCASubsidiaryBalSearch.setEnabled(true);
    btnBCASubPrint.setEnabled(true);
    btnBCASubStmt.setEnabled(true);
  }

  void grcBCABalMasterSelect_mouseClicked(MouseEvent e) 
  {
    // A mouse click enables the same four buttons as a grid action.
    btnBCAMasterBalSearch.setEnabled(true);
    btnBCABalPrint.setEnabled(true);
    btnBCAMasterStmt.setEnabled(true);
    btnBCAMasterSubsidiary.setEnabled(true);
  }

  void grcBCASubsidiarySelect_mouseClicked(MouseEvent e)
  {
    // A mouse click enables the same three buttons as a grid action.
    btnBCASubsidiaryBalSearch.setEnabled(true);
    btnBCASubPrint.setEnabled(true);
    btnBCASubStmt.setEnabled(true);
  }
}


/**
 * Each adapter below passes its event on to the matching handler in BCABalances.
 */
class BCABalances_btcBCAMasterSubNew_actionAdapter implements java.awt.event.ActionListener 
{
  /**
   * The panel whose handler this adapter calls. jbInit passes this panel when it registers the
   * adapter.
   */
  BCABalances adaptee;

  BCABalances_btcBCAMasterSubNew_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btcBCAMasterSubNew_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterSubsidiary and forwards to the handler that loads subsidiaries and
 * shows their card.
 */
class BCABalances_btnBCAMasterSubsidiary_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterSubsidiary_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAMasterSubsidiary_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterStmt and forwards to the handler that loads and shows the master
 * statement.
 */
class BCABalances_btnBCAMasterStmt_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterStmt_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAMasterStmt_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubStmt and forwards to the handler that opens the subsidiary statement.
 */
class BCABalances_btnBCASubStmt_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubStmt_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubStmt_actionPerformed(e);
  }
}


/**
 * Extends MouseAdapter, so only mouseClicked is overridden and other mouse events do nothing.
 */
class BCABalances_grcBCABalMasterSelect_mouseAdapter extends java.awt.event.MouseAdapter 
{
  BCABalances adaptee;

  BCABalances_grcBCABalMasterSelect_mouseAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) 
  {
    adaptee.grcBCABalMasterSelect_mouseClicked(e);
  }
}


/**
 * Registered as the action listener of the master grid, next to the mouse adapter above.
 */
class BCABalances_grcBCABalMasterSelect_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_grcBCABalMasterSelect_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.grcBCABalMasterSelect_actionPerformed(e);
  }
}


/**
 * Mouse click adapter for the subsidiary grid. Other mouse events fall through to the empty
 * MouseAdapter methods.
 */
class BCABalances_grcBCASubsidiarySelect_mouseAdapter extends java.awt.event.MouseAdapter 
{
  BCABalances adaptee;

  BCABalances_grcBCASubsidiarySelect_mouseAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) 
  {
    adaptee.grcBCASubsidiarySelect_mouseClicked(e);
  }
}


/**
 * Registered as the action listener of the subsidiary grid.
 */
class BCABalances_grcBCASubsidiarySelect_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_grcBCASubsidiarySelect_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.grcBCASubsidiarySelect_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterBalHelp and forwards to the master balances help handler.
 */
class BCABalances_btnBCAMasterBalHelp_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterBalHelp_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAMasterBalHelp_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterBalSearch and opens the master grid search through its handler.
 */
class BCABalances_btnBCAMasterBalSearch_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterBalSearch_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAMasterBalSearch_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterSubStmtSearch for the master statement grid search.
 */
class BCABalances_btnBCAMasterSubStmtSearch_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterSubStmtSearch_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBCAMasterSubStmtSearch_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubsidiaryBalSearch for the subsidiary grid search.
 */
class BCABalances_btnBCASubsidiaryBalSearch_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_btnBCASubsidiaryBalSearch_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubsidiaryBalSearch_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubStmtSearch for the subsidiary statement grid search.
 */
class BCABalances_btnBCASubStmtSearch_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubStmtSearch_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubStmtSearch_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubStmtHelp and forwards to the subsidiary statement help handler.
 */
class BCABalances_btnBCASubStmtHelp_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubStmtHelp_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubStmtHelp_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAStmtList and forwards to the master statement month list handler.
 */
class BCABalances_btnBCAStmtList_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_btnBCAStmtList_actionAdapter(BCABalances adaptee) 
  {      
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAStmtList_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterSubStmtHelp and forwards to the master statement help handler.
 */
class BCABalances_btnBCAMasterSubStmtHelp_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterSubStmtHelp_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAMasterSubStmtHelp_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubsidiaryBalHelp and forwards to the subsidiary balances help handler.
 */
class BCABalances_btnBCASubsidiaryBalHelp_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_btnBCASubsidiaryBalHelp_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubsidiaryBalHelp_actionPerformed(e);
  }
}


/**
 * Registered on btnBCABalPrint and forwards to the master balances print handler.
 */
class BCABalances_btnBCABalPrint_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCABalPrint_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCABalPrint_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubStmtList and forwards to the subsidiary statement month list handler.
 */
class BCABalances_btnBCASubStmtList_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_btnBCASubStmtList_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubStmtList_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubsidiaryNewMaster, the Back button of the subsidiary balances card.
 */
class BCABalances_btnBCASubsidiaryNewMaster_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubsidiaryNewMaster_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubsidiaryNewMaster_actionPerformed(e);
  }
}


/**
 * Registered on btnBCAMasterSubStmtPrint and forwards to the master statement print handler.
 */
class BCABalances_btnBCAMasterSubStmtPrint_actionAdapter implements java.awt.event.ActionListener
{
  BCABalances adaptee;

  BCABalances_btnBCAMasterSubStmtPrint_actionAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCAMasterSubStmtPrint_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubPrint and forwards to the subsidiary balances print handler.
 */
class BCABalances_btnBCASubPrint_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubPrint_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubPrint_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubStmtSelectNew, the Back button of the subsidiary statement card.
 */
class BCABalances_btnBCASubStmtSelectNew_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubStmtSelectNew_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.btnBCASubStmtSelectNew_actionPerformed(e);
  }
}


/**
 * Registered on btnBCASubStmtPrint and forwards to the subsidiary statement print handler.
 */
class BCABalances_btnBCASubStmtPrint_actionAdapter implements java.awt.event.ActionListener 
{
  BCABalances adaptee;

  BCABalances_btnBCASubStmtPrint_actionAdapter(BCABalances adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBCASubStmtPrint_actionPerformed(e);
  }
}


/**
 * Registered on the panel in jbInit. focusGained does nothing.
 */
class BCABalances_this_focusAdapter extends java.awt.event.FocusAdapter
{
  /**
   * The panel is stored, but focusGained does not call it.
   */
  BCABalances adaptee;

  BCABalances_this_focusAdapter(BCABalances adaptee)
  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e)
  {
    
  }
}


/**
 * Added only as a focus listener, so its key methods are never called through that registration.
 * All its methods are empty.
 */
class BCABalances_fdcBCAStmtMonth_focusAdapter extends java.awt.event.FocusAdapter implements java.awt.event.KeyListener 
{
 

  /**
   * The panel argument is neither stored nor used.
   */
  BCABalances_fdcBCAStmtMonth_focusAdapter(BCABalances adaptee)
  {

  }

  public void keyPressed(KeyEvent e)
  {

  }
  public void keyReleased(KeyEvent e) 
  {

  }
  public void keyTyped(KeyEvent e)
  {

  }
}
