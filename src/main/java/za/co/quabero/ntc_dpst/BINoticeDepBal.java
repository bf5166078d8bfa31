/*
 * Shows a card-based notice deposit screen that loads the user's notice deposit accounts from the
 * host into a grid, with totals. Depending on the constructor flag, it lets the operator view
 * interest details for a chosen account or give notice on it. jbInit builds four cards inside
 * bvpParentCard, and the button handlers move between them with cardLayout1.show using the same
 * card names. Host calls build an SBParams request, send it through BebSession and read the SBData
 * reply field by field, either into tdsNoticeDep or straight into display fields. getGridSelection
 * copies the chosen row into the sel* fields, which the interest, give-notice, confirm and send
 * steps all read later. chgButtonOrder must run after jbInit and before the first load, because it
 * sets enqIndicator, which the load sends as FUNCTION.
 */
package za.co.quabero.ntc_dpst;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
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
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * A single panel holding every card of the screen; its shared state is the sel* fields,
 * strFundsAvailDate and amtUnder, which carry one give-notice operation from the list card through
 * the amount card to the confirmation card and the host.
 */
public class BINoticeDepBal extends SBPanel {
  /**
   * Set only by the two-argument constructor; the one-argument constructor leaves it unset.
   */
  private BINoticeDepActions owner;
  /**
   * The amount keyed on the notice amount card. btnOKGN stores it only after every amount check
   * has passed, and sendToHost sends it as AMOUNT-UNDER-NOTICE after removing the decimal point.
   */
  private String amtUnder;
  /**
   * Set by chgButtonOrder to BALNC in balances mode or GVNOT in give-notice mode, and sent as the
   * FUNCTION parameter of both list requests, so it must be set before getHostData or
   * getHostDaysData runs.
   */
  private String enqIndicator;
  boolean isGiveNotice;
  /**
   * True in give-notice mode and false in balances mode, as set by chgButtonOrder; btnHelp uses it
   * to choose which help page to open.
   */
  boolean sflag;
  protected String strAmtUnder;
  protected String strNotEffDt;
  /**
   * The values of the selected grid row, filled by getGridSelection: branch left-padded with zeros
   * to 4 digits, account to 9 and serial to 3. The notice period comes from the Days column and
   * the balance from the Balance column, both as the grid's text.
   */
  protected String selBranch;
  protected String selAcntNo;
  protected String selSerNo;
  protected String selAcntName;
  protected String selBalance;
  protected String selNoticePer;
  /**
   * The date on which the funds become available. btnGiveNtce, btnOKGN and the date field's focus
   * handler all write it, and sendToHost sends whichever value was written last as NOT-EFF-DATE.
   */
  protected String strFundsAvailDate;
  /**
   * The host system date, captured once while jbInit builds the screen. btnGiveNtce and the date
   * focus handler derive the earliest availability date from it, so it keeps the value from when
   * the panel was created.
   */
  protected String strHostSysDate;
  BINoticeDepConfirm ConfirmDialog;
  String strNtcePeriod = new String();
  /**
   * Holds the row indexes selected in the grid, copied by getGridSelection. When it is empty,
   * nothing is selected and the callers stop.
   */
  Vector vData = new Vector();
  String strUser;
  String strOper;

  /**
   * The request and reply objects are replaced on every host call, and each method reads result
   * straight after its own getData, so their contents matter only within a single call.
   */
  SBParams sbp;
  SBData result;
  SBMessage msgBox;
  SBBevelPanel bvpParentCard = new SBBevelPanel();

  CardLayout cardLayout1 = new CardLayout();
  SBBevelPanel bvpNotice = new SBBevelPanel();
  SBLabel lblNtce = new SBLabel();
  /**
   * The notice period filter. Its first entry, 32, is the initial selection that jbInit builds
   * into the Total label, and each new selection reloads the grid through getHostDaysData.
   */
  SBComboBox chcDaysNtce = new SBComboBox(new String[]{"32", "60", "88", "185"});

  SBDisplayGrid grcNotice = new SBDisplayGrid();

  /**
   * The data set behind grcNotice. Its column order (branch, account, serial, name, balance, days,
   * fixed date, rate, VAT number) gives the grid column indexes that getGridSelection and the list
   * print rely on.
   */
  SBTableDataSet tdsNoticeDep = new SBTableDataSet();
  SBGroupBox grbTotDeps = new SBGroupBox();
  SBGroupBox grbDays = new SBGroupBox();
  SBLabel txcTot32 = new SBLabel();
  SBLabel txcTotDepExcl = new SBLabel();
  SBLabel txcDepUnder = new SBLabel();
  /**
   * getHostData and getHostDaysData write the same sum of the Balance column into both total
   * fields, and both are reset to 0.00 when a days reload fails.
   */
  SBFieldControl fctTot32Days = new SBFieldControl();
  SBFieldControl fctTotDepsExcl = new SBFieldControl();
  /**
   * Column objects shared by every setColumns call, so a caption or visibility change made on one
   * of them, such as hiding FixDateInND, carries over when the data set is rebuilt.
   */
  Column BranchInND = new Column();
  Column AccountNoInND = new Column();
  Column SerialInND = new Column();
  Column AccountNameInND = new Column();
  Column AmountInND = new Column();
  Column DaysInND = new Column();
  Column FixDateInND = new Column();
  Column Rate = new Column();
  Column VATRgstnNo = new Column();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBXYLayout xYLayout4 = new SBXYLayout();
  SBXYLayout xYLayout5 = new SBXYLayout();
  SBXYLayout xylBvpGiveNotice = new SBXYLayout();
  SBXYLayout xylBvpGiveNoticeConf = new SBXYLayout();
  SBButton btnHelp = new SBButton();
  SBXYLayout xYLayout6 = new SBXYLayout();
  SBXYLayout xYLayout7 = new SBXYLayout();
  SBButton btnIntDets = new SBButton();
  SBBevelPanel bvpNoticeDepIntDet = new SBBevelPanel();
  SBGroupBox grbNotDepIntDetAcnt = new SBGroupBox();
  SBGroupBox grbNotDepIntDetInfo = new SBGroupBox();
  SBButton btnIntHelp = new SBButton();
  SBLabel lblIntBrchNme = new SBLabel();
  SBLabel lblIntAcntNo = new SBLabel();
  SBLabel LblIntAcntNme = new SBLabel();
  SBLabel lblIntSerNo = new SBLabel();
  SBLabel lblIntBal = new SBLabel();
  SBLabel lblIntDue = new SBLabel();
  SBLabel lblIntCycle = new SBLabel();
  SBLabel lblIntPaid = new SBLabel();
  SBLabel lblIntRate = new SBLabel();
  SBLabel lblIntPerc = new SBLabel();
  SBLabel lblIntLastPaid = new SBLabel();
  SBLabel lblIntNextPaid = new SBLabel();
  SBLabel lblIntDispInstr = new SBLabel();
  SBLabel lblIntCapDispInstr = new SBLabel();
  SBFieldControl fctIntBrchName = new SBFieldControl();
  SBFieldControl fctIntAcntNo = new SBFieldControl();
  SBFieldControl fctIntAcntName = new SBFieldControl();
  SBFieldControl fctIntSerNo = new SBFieldControl();
  SBFieldControl fctIntBal = new SBFieldControl();
  SBFieldControl fctIntDue = new SBFieldControl();
  SBFieldControl fctIntCyc = new SBFieldControl();
  SBFieldControl fctIntPaid = new SBFieldControl();
  SBFieldControl fctIntRate = new SBFieldControl();
  SBFieldControl fctIntLastPaid = new SBFieldControl();
  SBFieldControl fctIntNextPay = new SBFieldControl();
  SBFieldControl fctIntDispIns = new SBFieldControl();
  SBFieldControl fctIntCapDisp = new SBFieldControl();
  SBLabel lblIntHeader = new SBLabel();
  SBButton btnIntBack = new SBButton();
  SBButton btnActBack = new SBButton();
  SBButton btnIntPrt = new SBButton();
  SBBevelPanel bvpGiveNotice = new SBBevelPanel();
  SBLabel lblBrchGN = new SBLabel();
  SBLabel lblAcntNoGN = new SBLabel();
  SBLabel lblAcntNmeGN = new SBLabel();
  SBLabel lblSerNoGN = new SBLabel();
  SBLabel lblNtcePerGN = new SBLabel();
  SBLabel lblBalGN = new SBLabel();
  SBLabel lblUndNtceGN = new SBLabel();
  SBFieldControl fctBrchGN = new SBFieldControl();
  SBFieldControl fctAcntNoGN = new SBFieldControl();
  SBFieldControl fctAcntNmeGN = new SBFieldControl();
  SBFieldControl fctSerNoGN = new SBFieldControl();
  SBFieldControl fctNtcePerGN = new SBFieldControl();
  SBFieldControl fctBalGN = new SBFieldControl();
  SBFieldControl fctUndNtceGN = new SBFieldControl();
  SBLabel lblKeyAmt = new SBLabel();
  SBLabel lblKeyDate = new SBLabel();
  SBButton btnHelpGN = new SBButton();
  SBButton btnOKGN = new SBButton();
  SBBevelPanel bvpGiveNoticeConf = new SBBevelPanel();
  SBLabel lblConfGNC1 = new SBLabel();
  SBLabel lblConfGNC2 = new SBLabel();
  SBLabel lblBrchGNC = new SBLabel();
  SBLabel lblAcntNoGNC = new SBLabel();
  SBLabel lblAcntNmeGNC = new SBLabel();
  SBLabel lblSerNoGNC = new SBLabel();
  SBLabel lblNtcePerGNC = new SBLabel();
  SBLabel lblBalGNC = new SBLabel();
  SBFieldControl fctBrchGNC = new SBFieldControl();
  SBFieldControl fctAcntNoGNC = new SBFieldControl();
  SBFieldControl fctAcntNmeGNC = new SBFieldControl();
  SBFieldControl fctSerNoGNC = new SBFieldControl();
  SBFieldControl fctNtcePerGNC = new SBFieldControl();
  SBFieldControl fctBalGNC = new SBFieldControl();
  SBFieldControl fctAmtPlacedUnder = new SBFieldControl();
  SBLabel lblNtceGivenGNC = new SBLabel();
  SBLabel lblFundsAvGNC = new SBLabel();
  SBFieldControl fctNtceGivenGNC = new SBFieldControl();
  SBFieldControl fctFundsGNC = new SBFieldControl();
  SBButton btnHelpGNC = new SBButton();
  SBButton btnCancelGNC = new SBButton();
  SBButton btnConfirmGNC = new SBButton();
  SBButton btnGiveNtce = new SBButton();
  SBButton btnNtcePrt = new SBButton();
  SBButton btnExpNtce = new SBButton();
  SBButton btnCancelGN = new SBButton();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBLabel lblHeaderNotBal = new SBLabel();
  SBLabel lblHeaderGN1 = new SBLabel();
  SBLabel lblHeaderGN2 = new SBLabel();
  SBButton btnPrtGNC = new SBButton();
  SBButton btnSearch = new SBButton();
  SBGroupBox grbGNDets = new SBGroupBox();
  SBXYLayout xYLayout8 = new SBXYLayout();
  SBGroupBox grbKeyAmt = new SBGroupBox();
  SBXYLayout xYLayout9 = new SBXYLayout();
  SBGroupBox grbConfMsg = new SBGroupBox();
  SBXYLayout xYLayout10 = new SBXYLayout();
  SBGroupBox grbConfDets = new SBGroupBox();
  SBXYLayout xYLayout11 = new SBXYLayout();
  SBGroupBox grbConfFundsDets = new SBGroupBox();
  SBXYLayout xYLayout12 = new SBXYLayout();
  SBLabel lblAmtPlacedUnder1 = new SBLabel();
  SBLabel lblAmtPlacedUnder2 = new SBLabel();
  VerifyAmountField13 txfKeyedAmtGN = new VerifyAmountField13();
  VerifyDateField txfKeyedDateGN = new VerifyDateField();
  SBLabel lblIntAccrued = new SBLabel();
  SBFieldControl fctIntAccrued = new SBFieldControl();
  JPanel innerBtnPanelBal=new JPanel();
  JPanel labelPanelBal=new JPanel();


  /**
   * Builds the layout only: it adds no mode buttons, sets no enqIndicator and makes no host call.
   */
  private BINoticeDepBal() {
    try {
      jbInit();
    } catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * The steps run in a fixed order. jbInit creates the components, chgButtonOrder adds the mode
   * buttons and sets enqIndicator, the data set is opened so it can take rows, and only then does
   * getHostData load rows using that indicator.
   */
  public BINoticeDepBal(boolean isGiveNotice, BINoticeDepActions owner) {
    try {
      this.owner = owner;
      this.isGiveNotice = isGiveNotice;
      jbInit();
      chgButtonOrder(isGiveNotice);
      try {
    	  tdsNoticeDep.open();
    	}
    	catch(DataSetException ex) {
    	  SBException.showError(ex);
    	}
      getHostData();
    } catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  
  
  
  /**
   * Same build and load sequence as the two-argument constructor, but without an owner; the list
   * card is shown before the data set is opened and loaded.
   */
  public BINoticeDepBal(boolean isGiveNotice) {

		try {
			jbInit();
			chgButtonOrder(isGiveNotice);
			cardLayout1.show(bvpParentCard, "bvpNotice");
			 try {
		    	  tdsNoticeDep.open();
		    	}
		    	catch(DataSetException ex) {
		    	  SBException.showError(ex);
		    	}
			getHostData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

  /**
   * Configures every component, defines the data set columns and assembles the four cards. Each
   * card is added to bvpParentCard under a name that the handlers later pass to cardLayout1.show,
   * so the add names and show names must stay identical.
   */
  public void jbInit() throws Exception {
    // Font style arguments of 0 and 1 used throughout are the plain and bold styles of
    // java.awt.Font.
    setForeground(new Color(0, 0, 127));
    setBackground(Color.WHITE);
    lblNtce.setText("Days notice");
    txcTotDepExcl.setText("Total deposits excluding");
    txcDepUnder.setText("deposits under notice");
    fctTot32Days.setFont(new Font("Helvetica", 0, 12));
    fctTot32Days.setAlignment(0);
    fctTot32Days.setBackground(Color.lightGray);
    fctTot32Days.setEnabled(false);
    fctTot32Days.setDisabledTextColor(new Color(0, 0, 127));
    fctTot32Days.addComponentListener(new BINoticeDepBal_fctTot32Days_componentAdapter(this));
    lblIntAccrued.setText("Interest accrued");
    fctIntAccrued.setBackground(Color.lightGray);
    fctIntAccrued.setEnabled(false);
    fctIntAccrued.setDisabledTextColor(new Color(0, 0, 127));
    fctIntAccrued.setFont(new Font("Helvetica", 0, 12));
    fctTotDepsExcl.setAlignment(0);
    fctTotDepsExcl.setBackground(Color.lightGray);
    fctTotDepsExcl.setEnabled(false);
    fctTotDepsExcl.setFont(new Font("Helvetica", 0, 12));
    fctTotDepsExcl.setDisabledTextColor(new Color(0, 0, 127));
    chcDaysNtce.setEditable(false);
    // Builds the label text from the current combo selection, so it starts as Total 32 days;
    // chcDaysNtce_itemStateChanged keeps it in step afterwards.
    txcTot32.setText("Total " + (String) chcDaysNtce.getSelectedItem() + " days");
    chcDaysNtce.addItemListener(new BINoticeDepBal_chcDaysNtce_itemAdapter(this));
    BranchInND.setCaption("Branch");
    BranchInND.setColumnName("BranchInND");
    BranchInND.setDataType(5);
    // Display masks pad numbers with leading zeros; for example, branch 12 shows as 000012 under
    // the six-zero mask.
    BranchInND.setDisplayMask("000000");
    BranchInND.setWidth(6);
    BranchInND.setAlignment(3);
    AccountNoInND.setCaption("Account No");
    AccountNoInND.setColumnName("AccountInND");
    AccountNoInND.setDataType(5);
    AccountNoInND.setDisplayMask("0000000000000");
    AccountNoInND.setWidth(14);
    AccountNoInND.setAlignment(3);
    SerialInND.setCaption("Serial No");
    SerialInND.setColumnName("SerialInND");
    SerialInND.setDataType(4);
    SerialInND.setDisplayMask("000");
    SerialInND.setWidth(3);
    SerialInND.setAlignment(3);
    AccountNameInND.setCaption("Account Name");
    AccountNameInND.setColumnName("AccountNameInND");
    AccountNameInND.setDataType(16);
    AccountNameInND.setWidth(30);
    AccountNameInND.setAlignment(16);
    AmountInND.setCaption("Balance");
    AmountInND.setColumnName("AmountInND");
    AmountInND.setDataType(10);
    // Balances display with thousands separators and two decimals; for example, 1234567.5 shows as
    // 1,234,567.50.
    AmountInND.setDisplayMask("#,###,###,###,##0.00");
    AmountInND.setWidth(20);
    AmountInND.setAlignment(16);
    AmountInND.setAlignment(3);
    DaysInND.setCaption("Days");
    DaysInND.setColumnName("DaysInND");
    DaysInND.setDataType(4);
    DaysInND.setWidth(4);
    DaysInND.setAlignment(3);
    FixDateInND.setCaption("Fixed Date");
    FixDateInND.setColumnName("FixDateInND");
    FixDateInND.setDataType(4);
    FixDateInND.setAlignment(3);
    FixDateInND.setWidth(10);
    Rate.setCaption("Rate");
    Rate.setColumnName("Rate");
    Rate.setDataType(10);
    Rate.setDisplayMask("#0.000");
    Rate.setWidth(6);
    Rate.setAlignment(16);
    Rate.setAlignment(3);
    VATRgstnNo.setCaption("VAT Rgstn No");
    VATRgstnNo.setColumnName("VAT Rgstn No");
    VATRgstnNo.setDataType(16);
    VATRgstnNo.setWidth(10);
    VATRgstnNo.setAlignment(16);
    VATRgstnNo.setHidden(true);
    // This column order fixes the grid column indexes: 0 branch, 1 account, 2 serial, 3 name, 4
    // balance, 5 days. getGridSelection reads the row by these positions.
    tdsNoticeDep.setColumns(new Column[] {
                            BranchInND, AccountNoInND, SerialInND, AccountNameInND,
                            AmountInND, DaysInND, FixDateInND, Rate, VATRgstnNo});
    // Fetches the host date while the UI is built. If the connection fails, getDateTime shows the
    // error and returns a single space.
    strHostSysDate = getDateTime();
    grcNotice.setColumnCaptions(new String[] {
                                "Branch", "Account No", "Serial No", "Account Name", "Balance",
                                "Days", "Fixed Date", "Rate", "VAT Rgstn No"});
    // Binds the grid to the data set, so loading rows into tdsNoticeDep is what fills the grid.
    grcNotice.setDataSet(tdsNoticeDep);
    grcNotice.setShowPopup(false);
    grcNotice.setEditInPlace(false);
    grcNotice.setFont(new Font("Helvetica", 0, 12));
    grcNotice.setForeground(Color.black);
    grcNotice.setReadOnly(true);
    // Single-row selection means the first selected index, which is all getGridSelection reads,
    // covers the whole selection.
    grcNotice.setMultiSelect(false);
    grcNotice.setSelectRow(true);
    btnGiveNtce.setText("Give Notice");
    btnGiveNtce.addActionListener(new BINoticeDepBal_btnGiveNtce_actionAdapter(this));
    btnNtcePrt.setText("Print");
    btnNtcePrt.addActionListener(new BINoticeDepBal_btnNtcePrt_actionAdapter(this));
    btnIntDets.setText("Interest Details");
    btnIntDets.addActionListener(new BINoticeDepBal_btnIntDets_actionAdapter(this));
    btnExpNtce.setText("Export");
    btnCancelGN.setText("Cancel");
    lblHeaderNotBal.setFont(new Font("Helvetica", 1, 14));
    lblHeaderGN1.setFont(new Font("Helvetica", 1, 14));
    lblHeaderGN1.setText("Notice Deposit - Notice Amount");
    lblHeaderGN2.setFont(new Font("Helvetica", 1, 14));
    lblHeaderGN2.setText("Notice Deposit - Give Notice Confirmation");
    btnPrtGNC.setText("Print");
    btnPrtGNC.addActionListener(new BINoticeDepBal_btnPrtGNC_actionAdapter(this));
    btnSearch.setText("Search");
    lblAmtPlacedUnder1.setText("Amount placed");
    lblAmtPlacedUnder2.setText("under notice");
    // These document listeners enable btnOKGN whenever either keyed field holds text and disable
    // it when that field becomes empty.
    txfKeyedAmtGN.getDocument().addDocumentListener(new
        BINoticeDepBal_txfKeyedAmtGN_textAdapter(this));
    txfKeyedDateGN.getDocument().addDocumentListener(new
        BINoticeDepBal_txfKeyedDateGN_textAdapter(this));
    btnSearch.addActionListener(new BINoticeDepBal_btnSearch_actionAdapter(this));
    btnCancelGN.addActionListener(new BINoticeDepBal_btnCancelGN_actionAdapter(this));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new BINoticeDepBal_btnHelp_actionAdapter(this));
    lblBrchGN.setText("Branch");
    lblAcntNoGN.setText("Account number");
    lblAcntNmeGN.setText("Account name");
    lblSerNoGN.setText("Serial number");
    lblNtcePerGN.setText("Notice period");
    lblBalGN.setText("Balance");
    lblUndNtceGN.setText("Under notice");
    fctBrchGN.setBackground(Color.lightGray);
    fctBrchGN.setFont(new Font("Helvetica", 0, 12));
    fctBrchGN.setEnabled(false);
    fctBrchGN.setDisabledTextColor(new Color(0, 0, 127));
    fctAcntNoGN.setBackground(Color.lightGray);
    fctAcntNoGN.setFont(new Font("Helvetica", 0, 12));
    fctAcntNoGN.setEnabled(false);
    fctAcntNoGN.setDisabledTextColor(new Color(0, 0, 127));
    fctAcntNmeGN.setBackground(Color.lightGray);
    fctAcntNmeGN.setFont(new Font("Helvetica", 0, 12));
    fctAcntNmeGN.setEnabled(false);
    fctAcntNmeGN.setDisabledTextColor(new Color(0, 0, 127));
    fctSerNoGN.setBackground(Color.lightGray);
    fctSerNoGN.setFont(new Font("Helvetica", 0, 12));
    fctSerNoGN.setEnabled(false);
    fctSerNoGN.setDisabledTextColor(new Color(0, 0, 127));
    fctNtcePerGN.setBackground(Color.lightGray);
    fctNtcePerGN.setFont(new Font("Helvetica", 0, 12));
    fctNtcePerGN.setEnabled(false);
    fctNtcePerGN.setDisabledTextColor(new Color(0, 0, 127));
    fctBalGN.setBackground(Color.lightGray);
    fctBalGN.setFont(new Font("Helvetica", 0, 12));
    fctBalGN.setEnabled(false);
    fctBalGN.setDisabledTextColor(new Color(0, 0, 127));
    fctUndNtceGN.setBackground(Color.lightGray);
    fctUndNtceGN.setFont(new Font("Helvetica", 0, 12));
    fctUndNtceGN.setEnabled(false);
    fctUndNtceGN.setDisabledTextColor(new Color(0, 0, 127));
    lblKeyAmt.setText("Key in amount to be placed under notice");
    lblKeyDate.setText("Date notice must fall due");
    txfKeyedAmtGN.setFont(new Font("Helvetica", 0, 12));
    txfKeyedAmtGN.setDecimalPlaces(2);
    // The focus listeners reformat the amount and check the date each time the field loses focus.
    txfKeyedAmtGN.addFocusListener(new BINoticeDepBal_txfKeyedAmtGN_focusAdapter(this));
    txfKeyedDateGN.setFont(new Font("Helvetica", 0, 12));
    txfKeyedDateGN.addFocusListener(new BINoticeDepBal_txfKeyedDateGN_focusAdapter(this));
    btnHelpGN.setText("Help");
    btnHelpGN.addActionListener(new BINoticeDepBal_btnHelpGN_actionAdapter(this));
    btnOKGN.setText("OK");
    btnOKGN.addActionListener(new BINoticeDepBal_btnOKGN_actionAdapter(this));
    lblConfGNC1.setText("Please confirm the following details.");
    lblConfGNC2.setText("If the maturity date is not acceptable, please cancel the transaction.");
    lblBrchGNC.setText("Branch");
    lblAcntNoGNC.setText("Account number");
    lblAcntNmeGNC.setText("Account name");
    lblSerNoGNC.setText("Serial number");
    lblNtcePerGNC.setText("Notice period");
    lblBalGNC.setText("Balance");
    fctBrchGNC.setBackground(Color.lightGray);
    fctBrchGNC.setFont(new Font("Helvetica", 0, 12));
    fctBrchGNC.setEnabled(false);
    fctBrchGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctAcntNoGNC.setBackground(Color.lightGray);
    fctAcntNoGNC.setFont(new Font("Helvetica", 0, 12));
    fctAcntNoGNC.setEnabled(false);
    fctAcntNoGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctAcntNmeGNC.setBackground(Color.lightGray);
    fctAcntNmeGNC.setFont(new Font("Helvetica", 0, 12));
    fctAcntNmeGNC.setEnabled(false);
    fctAcntNmeGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctSerNoGNC.setBackground(Color.lightGray);
    fctSerNoGNC.setFont(new Font("Helvetica", 0, 12));
    fctSerNoGNC.setEnabled(false);
    fctSerNoGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctNtcePerGNC.setBackground(Color.lightGray);
    fctNtcePerGNC.setFont(new Font("Helvetica", 0, 12));
    fctNtcePerGNC.setEnabled(false);
    fctNtcePerGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctBalGNC.setBackground(Color.lightGray);
    fctBalGNC.setFont(new Font("Helvetica", 0, 12));
    fctBalGNC.setEnabled(false);
    fctBalGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctAmtPlacedUnder.setBackground(Color.lightGray);
    fctAmtPlacedUnder.setFont(new Font("Helvetica", 0, 12));
    fctAmtPlacedUnder.setEnabled(false);
    fctAmtPlacedUnder.setDisabledTextColor(new Color(0, 0, 127));
    lblNtceGivenGNC.setText("Notice given");
    lblFundsAvGNC.setText("Funds available on");
    fctNtceGivenGNC.setBackground(Color.lightGray);
    fctNtceGivenGNC.setFont(new Font("Helvetica", 0, 12));
    fctNtceGivenGNC.setEnabled(false);
    fctNtceGivenGNC.setDisabledTextColor(new Color(0, 0, 127));
    fctFundsGNC.setBackground(Color.lightGray);
    fctFundsGNC.setFont(new Font("Helvetica", 0, 12));
    fctFundsGNC.setEnabled(false);
    fctFundsGNC.setDisabledTextColor(new Color(0, 0, 127));
    btnHelpGNC.setText("Help");
    btnHelpGNC.addActionListener(new BINoticeDepBal_btnHelpGNC_actionAdapter(this));
    btnCancelGNC.setText("Cancel");
    btnCancelGNC.addActionListener(new BINoticeDepBal_btnCancelGNC_actionAdapter(this));
    btnConfirmGNC.setText("OK");
    btnConfirmGNC.addActionListener(new BINoticeDepBal_btnConfirmGNC_actionAdapter(this));
    setFont(new Font("Helvetica", 1, 12));
    btnIntHelp.setText("Help");
    btnIntHelp.addActionListener(new BINoticeDepBal_btnIntHelp_actionAdapter(this));
    fctIntAcntName.setEnabled(false);
    fctIntAcntName.setDisabledTextColor(new Color(0, 0, 127));
    fctIntAcntNo.setEnabled(false);
    fctIntAcntNo.setDisabledTextColor(new Color(0, 0, 127));
    fctIntBal.setEnabled(false);
    fctIntBal.setDisabledTextColor(new Color(0, 0, 127));
    fctIntDue.setEnabled(false);
    fctIntDue.setDisabledTextColor(new Color(0, 0, 127));
    fctIntCyc.setEnabled(false);
    fctIntCyc.setDisabledTextColor(new Color(0, 0, 127));
    fctIntPaid.setEnabled(false);
    fctIntPaid.setDisabledTextColor(new Color(0, 0, 127));
    fctIntDispIns.setEnabled(false);
    fctIntDispIns.setDisabledTextColor(new Color(0, 0, 127));
    fctIntCapDisp.setEnabled(false);
    fctIntCapDisp.setDisabledTextColor(new Color(0, 0, 127));
    fctIntBrchName.setEnabled(false);
    fctIntBrchName.setDisabledTextColor(new Color(0, 0, 127));
    fctIntSerNo.setEnabled(false);
    fctIntSerNo.setDisabledTextColor(new Color(0, 0, 127));
    fctIntLastPaid.setEnabled(false);
    fctIntLastPaid.setDisabledTextColor(new Color(0, 0, 127));
    fctIntNextPay.setEnabled(false);
    fctIntNextPay.setDisabledTextColor(new Color(0, 0, 127));
    fctIntRate.setEnabled(false);
    fctIntRate.setDisabledTextColor(new Color(0, 0, 127));
    lblIntBrchNme.setText("Branch name");
    lblIntAcntNo.setText("Account no");
    LblIntAcntNme.setText("Account name");
    lblIntSerNo.setText("Serial no");
    lblIntBal.setText("Balance");
    lblIntDue.setText("Interest due");
    lblIntCycle.setText("Interest cycle");
    lblIntPaid.setText("Interest paid");
    lblIntRate.setText("Interest rate");
    lblIntPerc.setText("%");
    lblIntLastPaid.setText("Interest last paid");
    lblIntNextPaid.setText("Interest next payment");
    lblIntDispInstr.setText("Interest displacement instruction");
    lblIntCapDispInstr.setText("Capital displacement instruction");
    fctIntBrchName.setBackground(Color.lightGray);
    fctIntBrchName.setFont(new Font("Helvetica", 0, 12));
    fctIntAcntNo.setBackground(Color.lightGray);
    fctIntAcntNo.setFont(new Font("Helvetica", 0, 12));
    fctIntAcntName.setBackground(Color.lightGray);
    fctIntAcntName.setFont(new Font("Helvetica", 0, 12));
    fctIntSerNo.setBackground(Color.lightGray);
    fctIntSerNo.setFont(new Font("Helvetica", 0, 12));
    fctIntBal.setBackground(Color.lightGray);
    fctIntBal.setFont(new Font("Helvetica", 0, 12));
    fctIntDue.setBackground(Color.lightGray);
    fctIntDue.setFont(new Font("Helvetica", 0, 12));
    fctIntCyc.setBackground(Color.lightGray);
    fctIntCyc.setFont(new Font("Helvetica", 0, 12));
    fctIntPaid.setBackground(Color.lightGray);
    fctIntPaid.setFont(new Font("Helvetica", 0, 12));
    fctIntRate.setBackground(Color.lightGray);
    fctIntRate.setFont(new Font("Helvetica", 0, 12));
    fctIntLastPaid.setBackground(Color.lightGray);
    fctIntLastPaid.setFont(new Font("Helvetica", 0, 12));
    fctIntNextPay.setBackground(Color.lightGray);
    fctIntNextPay.setFont(new Font("Helvetica", 0, 12));
    fctIntDispIns.setBackground(Color.lightGray);
    fctIntDispIns.setFont(new Font("Helvetica", 0, 12));
    fctIntCapDisp.setBackground(Color.lightGray);
    fctIntCapDisp.setFont(new Font("Helvetica", 0, 12));
    lblIntHeader.setFont(new Font("Helvetica", 1, 14));
    lblIntHeader.setText("Notice Deposit - Interest Details ");
    btnIntBack.setText("Back");
    btnIntBack.addActionListener(new BINoticeDepBal_btnIntBack_actionAdapter(this));
    btnActBack.setText("Back");
    btnActBack.addActionListener(new BINoticeDepBal_btnActBack_actionAdapter(this));
    btnIntPrt.setText("Print");
    btnIntPrt.addActionListener(new BINoticeDepBal_btnIntPrt_actionAdapter(this));
    tdsNoticeDep.setColumns(new Column[] {
                            BranchInND, AccountNoInND, SerialInND, AccountNameInND,
                            AmountInND, DaysInND, FixDateInND, Rate, VATRgstnNo});
    // The root panel holds only the card container, which is added to its centre at the end of
    // jbInit.
    this.setLayout(new BorderLayout());
    bvpParentCard.setLayout(cardLayout1);
    bvpNotice.setLayout(new BorderLayout());
    
    // Balances / give notice card
    JPanel northpanel=new JPanel();
    // The north area stacks the mode header and the days filter. labelPanelBal and
    // innerBtnPanelBal stay empty here; chgButtonOrder fills them according to the mode.
    northpanel.setLayout(new BoxLayout(northpanel,BoxLayout.Y_AXIS));
    JPanel daysPanelBal=new JPanel();
    daysPanelBal.setLayout(new FlowLayout(FlowLayout.TRAILING));
    daysPanelBal.add(lblNtce);
    daysPanelBal.add(chcDaysNtce);
    northpanel.add(labelPanelBal);
    northpanel.add(daysPanelBal);
    
    JPanel centerpanel=new JPanel();
    centerpanel.setLayout(new BoxLayout(centerpanel,BoxLayout.Y_AXIS));
    centerpanel.add(grcNotice);
    
    JPanel southpanel=new JPanel();
    southpanel.setLayout(new BoxLayout(southpanel,BoxLayout.Y_AXIS));
    JPanel sobutton1=new JPanel();
    sobutton1.setLayout(new FlowLayout(FlowLayout.LEADING));
    sobutton1.add(grbDays);
    // The total group boxes get fixed preferred sizes because their contents are placed at
    // absolute pixel positions that the flow layout cannot measure.
    grbDays.setPreferredSize(new Dimension(250,45));
    grbDays.setLayout(xYLayout1);
    grbDays.add(txcTot32, new SBXYConstraints(3, 8, 82, -1));
    grbDays.add(fctTot32Days, new SBXYConstraints(86, 6, 127, -1));
    sobutton1.add(grbTotDeps);
    grbTotDeps.setLayout(xYLayout2);
    grbTotDeps.setPreferredSize(new Dimension(380,45));
    grbTotDeps.add(txcTotDepExcl, new SBXYConstraints(69, 4, -1, -1));
    grbTotDeps.add(txcDepUnder, new SBXYConstraints(83, 16, -1, -1));
    grbTotDeps.add(fctTotDepsExcl, new SBXYConstraints(213, 6, 128, -1));
    southpanel.add(sobutton1);
    innerBtnPanelBal.setLayout(new FlowLayout(FlowLayout.TRAILING));
    southpanel.add(innerBtnPanelBal);

    // The BorderLayout string constraints First, Center and Last place these panels at the top,
    // middle and bottom of the card in a left-to-right orientation.
    bvpNotice.add(northpanel,"First");
    bvpNotice.add(centerpanel,"Center");
    bvpNotice.add(southpanel,"Last");

    
  
    // This is the first card added, so CardLayout shows it when the panel first appears.
    bvpParentCard.add(bvpNotice, "bvpNotice");
    
    bvpNoticeDepIntDet.setLayout(new BorderLayout());
    JPanel northPanelNoticeDepIntDet=new JPanel();
    northPanelNoticeDepIntDet.setLayout(new BoxLayout(northPanelNoticeDepIntDet,BoxLayout.Y_AXIS));
    JPanel northPanelNoticeDepIntDetLabel=new JPanel();
    northPanelNoticeDepIntDetLabel.add(lblIntHeader);
    northPanelNoticeDepIntDet.add(northPanelNoticeDepIntDetLabel);
    
    JPanel centerPanelNoticeDepIntDet=new JPanel();
    centerPanelNoticeDepIntDet.setLayout(new FlowLayout(FlowLayout.CENTER));
    JPanel centerPanelNoticeDepIntDetAccount=new JPanel();
    // Absolute layout: the group boxes and their children sit at fixed pixel offsets given by the
    // constraints, so moving one field means adjusting its neighbours by hand.
    centerPanelNoticeDepIntDetAccount.setLayout(new XYLayout());
    grbNotDepIntDetAcnt.setLayout(xYLayout4);
    centerPanelNoticeDepIntDetAccount.add(grbNotDepIntDetAcnt,new SBXYConstraints(5,0,600,80));
    
    grbNotDepIntDetAcnt.add(lblIntBrchNme, new SBXYConstraints(305, 5, 81, -1));
    grbNotDepIntDetAcnt.add(lblIntAcntNo, new SBXYConstraints(4, 38, 70, -1));
    grbNotDepIntDetAcnt.add(LblIntAcntNme, new SBXYConstraints(4, 7, 88, -1));
    grbNotDepIntDetAcnt.add(fctIntBrchName, new SBXYConstraints(394, 7, 173, 20));
    grbNotDepIntDetAcnt.add(fctIntAcntNo, new SBXYConstraints(96, 38, 113, 20));
    grbNotDepIntDetAcnt.add(fctIntAcntName, new SBXYConstraints(96, 7, 173, 20));
    grbNotDepIntDetAcnt.add(lblIntSerNo, new SBXYConstraints(305, 38, 59, -1));
    grbNotDepIntDetAcnt.add(fctIntSerNo, new SBXYConstraints(394, 38, 32, 20));
    
    grbNotDepIntDetInfo.setLayout(xYLayout7);
    centerPanelNoticeDepIntDetAccount.add(grbNotDepIntDetInfo,new SBXYConstraints(5,110,600,220));
    grbNotDepIntDetInfo.add(lblIntBal, new SBXYConstraints(4, 5, 54, -1));
    grbNotDepIntDetInfo.add(fctIntBal, new SBXYConstraints(95, 5, 128, 20));
    grbNotDepIntDetInfo.add(lblIntDue, new SBXYConstraints(4, 38, 71, -1));
    grbNotDepIntDetInfo.add(fctIntDue, new SBXYConstraints(95, 37, 128, 20));
    grbNotDepIntDetInfo.add(lblIntCycle, new SBXYConstraints(4, 70, 81, -1));
    grbNotDepIntDetInfo.add(fctIntCyc, new SBXYConstraints(95, 69, 128, 20));
    grbNotDepIntDetInfo.add(lblIntPaid, new SBXYConstraints(4, 102, 75, -1));
    grbNotDepIntDetInfo.add(fctIntPaid, new SBXYConstraints(95, 101, 128, 20));
    grbNotDepIntDetInfo.add(lblIntRate, new SBXYConstraints(310, 102, 74, -1));
    grbNotDepIntDetInfo.add(fctIntRate, new SBXYConstraints(438, 101, 57, 20));
    grbNotDepIntDetInfo.add(lblIntPerc, new SBXYConstraints(500, 99, 14, -1));
    grbNotDepIntDetInfo.add(lblIntLastPaid, new SBXYConstraints(310, 38, 99, -1));
    grbNotDepIntDetInfo.add(fctIntLastPaid, new SBXYConstraints(438, 37, 69, 20));
    grbNotDepIntDetInfo.add(lblIntNextPaid, new SBXYConstraints(310, 70, 128, -1));
    grbNotDepIntDetInfo.add(lblIntDispInstr, new SBXYConstraints(101, 152, 192, -1));
    grbNotDepIntDetInfo.add(lblIntCapDispInstr,new SBXYConstraints(101, 186, 184, -1));
    grbNotDepIntDetInfo.add(fctIntNextPay,new SBXYConstraints(438, 69, 69, 20));
    grbNotDepIntDetInfo.add(fctIntDispIns,new SBXYConstraints(295, 151, 89, 20));
    grbNotDepIntDetInfo.add(fctIntCapDisp,new SBXYConstraints(295, 185, 89, 20));
    grbNotDepIntDetInfo.add(lblIntAccrued, new SBXYConstraints(310, 6, -1, -1));
    grbNotDepIntDetInfo.add(fctIntAccrued, new SBXYConstraints(438, 4, 57, 20));
    centerPanelNoticeDepIntDet.add(centerPanelNoticeDepIntDetAccount);
    
    JPanel southPanelNoticeDepIntDet=new JPanel();
    southPanelNoticeDepIntDet.setLayout(new FlowLayout(FlowLayout.TRAILING));
    southPanelNoticeDepIntDet.add(btnIntPrt);
    southPanelNoticeDepIntDet.add(btnIntBack);
    southPanelNoticeDepIntDet.add(btnIntHelp);

    bvpNoticeDepIntDet.add(northPanelNoticeDepIntDet,"First");
    bvpNoticeDepIntDet.add(centerPanelNoticeDepIntDet,"Center");
    bvpNoticeDepIntDet.add(southPanelNoticeDepIntDet,"Last");

    // The card names passed to add here are the names used by btnIntDets_actionPerformed and the
    // Back handler.
    bvpParentCard.add(bvpNoticeDepIntDet, "bvpNoticeDepIntDet");

		bvpGiveNotice.setLayout(new BorderLayout());

		JPanel northPanelbvpGiveNotice = new JPanel();
		northPanelbvpGiveNotice.setLayout(new BoxLayout(northPanelbvpGiveNotice,BoxLayout.Y_AXIS));
		JPanel northPanelbvpGiveNoticeLabel = new JPanel();
		northPanelbvpGiveNoticeLabel.add(lblHeaderGN1);
		northPanelbvpGiveNotice.add(northPanelbvpGiveNoticeLabel);

		JPanel centerPanelbvpGiveNotice = new JPanel();
		centerPanelbvpGiveNotice.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		JPanel centerPanelbvpGiveNoticeDets = new JPanel();
		// The account details box and the keyed amount and date box are stacked at fixed y
		// offsets, 0 and 310.
		centerPanelbvpGiveNoticeDets.setLayout(new XYLayout());
		grbGNDets.setLayout(xYLayout8);
		centerPanelbvpGiveNoticeDets.add(grbGNDets,new SBXYConstraints(5, 0, 580, 280));
		
		grbGNDets.add(fctBrchGN, new SBXYConstraints(220, 30, 221, 20));
		grbGNDets.add(fctAcntNoGN, new SBXYConstraints(220, 60, 221, 20));
		grbGNDets.add(fctAcntNmeGN, new SBXYConstraints(220, 90, 221, 20));
		grbGNDets.add(fctSerNoGN, new SBXYConstraints(220, 120, 221, 20));
		grbGNDets.add(fctNtcePerGN, new SBXYConstraints(220, 150, 221, 20));
		grbGNDets.add(fctBalGN, new SBXYConstraints(220, 180, 221, 20));
		grbGNDets.add(fctUndNtceGN, new SBXYConstraints(220, 210, 221, 20));
		grbGNDets.add(lblBrchGN, new SBXYConstraints(110, 30, -1, -1));
		grbGNDets.add(lblAcntNoGN, new SBXYConstraints(110, 60, 98, -1));
		grbGNDets.add(lblAcntNmeGN, new SBXYConstraints(110, 90, -1, -1));
		grbGNDets.add(lblSerNoGN, new SBXYConstraints(110, 120, -1, -1));
		grbGNDets.add(lblNtcePerGN, new SBXYConstraints(110, 150, -1, -1));
		grbGNDets.add(lblBalGN, new SBXYConstraints(110, 180, -1, -1));
		grbGNDets.add(lblUndNtceGN, new SBXYConstraints(110, 210, -1, -1));
		
		grbKeyAmt.setLayout(xYLayout9);
		centerPanelbvpGiveNoticeDets.add(grbKeyAmt, new SBXYConstraints(5, 310, 580, 90));
		
		grbKeyAmt.add(txfKeyedAmtGN, new SBXYConstraints(298, 20, 121, 20));
		grbKeyAmt.add(txfKeyedDateGN, new SBXYConstraints(298, 41, 121, 20));
		grbKeyAmt.add(lblKeyAmt, new SBXYConstraints(60, 19, 229, -1));
		grbKeyAmt.add(lblKeyDate, new SBXYConstraints(60, 40, 229, -1));
		
		centerPanelbvpGiveNotice.add(centerPanelbvpGiveNoticeDets);
		
		JPanel southPanelbvpGiveNotice=new JPanel();
		southPanelbvpGiveNotice.setLayout(new FlowLayout(FlowLayout.TRAILING));
		southPanelbvpGiveNotice.add(btnOKGN);
		southPanelbvpGiveNotice.add(btnCancelGN);
		southPanelbvpGiveNotice.add(btnHelpGN);
		
		bvpGiveNotice.add(northPanelbvpGiveNotice,"First");
		bvpGiveNotice.add(centerPanelbvpGiveNotice,"Center");
		bvpGiveNotice.add(southPanelbvpGiveNotice,"Last");

		// Shown by btnGiveNtce_actionPerformed; btnCancelGN returns to the list card.
		bvpParentCard.add(bvpGiveNotice, "bvpGiveNotice");
    
    bvpGiveNoticeConf.setLayout(new BorderLayout());
    JPanel northPanelbvpGiveNoticeConf = new JPanel();
    northPanelbvpGiveNoticeConf.setLayout(new BoxLayout(northPanelbvpGiveNoticeConf,BoxLayout.Y_AXIS));
    JPanel northPanelbvpGiveNoticeLabelConf = new JPanel();
    northPanelbvpGiveNoticeLabelConf.add(lblHeaderGN2);
    northPanelbvpGiveNoticeConf.add(northPanelbvpGiveNoticeLabelConf);

   JPanel centerPanelbvpGiveNoticeConf = new JPanel();
   centerPanelbvpGiveNoticeConf.setLayout(new FlowLayout(FlowLayout.CENTER));
   JPanel centerPanelbvpGiveNoticeConfDets=new JPanel();
   // The confirmation card has three boxes, for the message, the account and amount, and the
   // notice and funds dates, at fixed y offsets 0, 100 and 360.
   centerPanelbvpGiveNoticeConfDets.setLayout(new XYLayout());
   grbConfMsg.setLayout(xYLayout10);
   centerPanelbvpGiveNoticeConfDets.add(grbConfMsg, new SBXYConstraints(5, 0, 600, 80));
   
   grbConfMsg.add(lblConfGNC2, new SBXYConstraints(10, 20, -1, -1));
   grbConfMsg.add(lblConfGNC1, new SBXYConstraints(10, 1, -1, -1));
   
   grbConfDets.setLayout(xYLayout11);
   centerPanelbvpGiveNoticeConfDets.add(grbConfDets, new SBXYConstraints(5, 100, 600, 240));
   
   grbConfDets.add(fctBrchGNC, new SBXYConstraints(220, 10, 221, 20));
   grbConfDets.add(fctAcntNoGNC, new SBXYConstraints(220, 40, 221, 20));
   grbConfDets.add(fctAcntNmeGNC, new SBXYConstraints(220, 70, 221, 20));
   grbConfDets.add(fctSerNoGNC, new SBXYConstraints(220, 100, 221, 20));
   grbConfDets.add(fctNtcePerGNC, new SBXYConstraints(220, 130, 221, 20));
   grbConfDets.add(fctBalGNC, new SBXYConstraints(220, 160, 221, 20));
   grbConfDets.add(fctAmtPlacedUnder, new SBXYConstraints(220, 190, 221, 20));
   grbConfDets.add(lblBrchGNC, new SBXYConstraints(110, 10, -1, -1));
   grbConfDets.add(lblAcntNoGNC, new SBXYConstraints(110, 40, 97, -1));
   grbConfDets.add(lblAcntNmeGNC, new SBXYConstraints(110, 70, -1, -1));
   grbConfDets.add(lblSerNoGNC, new SBXYConstraints(110, 100, -1, -1));
   grbConfDets.add(lblNtcePerGNC, new SBXYConstraints(110, 130, -1, -1));
   grbConfDets.add(lblBalGNC, new SBXYConstraints(110, 160, -1, -1));
   grbConfDets.add(lblAmtPlacedUnder1, new SBXYConstraints(110, 187, -1, 16));
   grbConfDets.add(lblAmtPlacedUnder2, new SBXYConstraints(110, 202, -1, 12));
   
   grbConfFundsDets.setLayout(xYLayout12);
   centerPanelbvpGiveNoticeConfDets.add(grbConfFundsDets, new SBXYConstraints(5, 360, 600, 85));
   
   grbConfFundsDets.add(fctFundsGNC, new SBXYConstraints(220, 40, 69, 20));
   grbConfFundsDets.add(fctNtceGivenGNC, new SBXYConstraints(220, 10, 69, 20));
   grbConfFundsDets.add(lblFundsAvGNC, new SBXYConstraints(110, 40, 107, -1));
   grbConfFundsDets.add(lblNtceGivenGNC, new SBXYConstraints(110, 10, -1, -1));
   
   centerPanelbvpGiveNoticeConf.add(centerPanelbvpGiveNoticeConfDets);
   
    JPanel southPanelbvpGiveNoticeConf=new JPanel();
    southPanelbvpGiveNoticeConf.setLayout(new FlowLayout(FlowLayout.TRAILING));
    southPanelbvpGiveNoticeConf.add(btnPrtGNC);
    southPanelbvpGiveNoticeConf.add(btnConfirmGNC);
    southPanelbvpGiveNoticeConf.add(btnCancelGNC);
    southPanelbvpGiveNoticeConf.add(btnHelpGNC);
    
    bvpGiveNoticeConf.add(northPanelbvpGiveNoticeConf,"First");
    bvpGiveNoticeConf.add(centerPanelbvpGiveNoticeConf,"Center");
    bvpGiveNoticeConf.add(southPanelbvpGiveNoticeConf,"Last");

    // Shown by btnOKGN_actionPerformed only when the keyed amount passes all checks.
    bvpParentCard.add(bvpGiveNoticeConf, "bvpGiveNoticeConf");
    // Added without a constraint, so BorderLayout puts the card container in the centre and it
    // fills the panel.
    this.add(bvpParentCard);
    // Runs last, so every panel and group box in all four cards is reached, including ones nested
    // several levels deep.
    setAllComponentsToWhiteBg(this);
  }
  /**
   * Walks the component tree depth first. Each child that is a Container is descended into, and
   * only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are given a white background;
   * other components are left as they are.
   */
  private void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
        if (component instanceof Container) {
            // Recursively set background for child containers
            setAllComponentsToWhiteBg((Container) component);
        }
        if (component instanceof JPanel || component instanceof SBGroupBox 
        		|| component instanceof SBRadioButton 
        || component instanceof SBCheckBox
        ) {
            component.setBackground(Color.WHITE);
        }
    }
}

  /**
   * Chooses the header text, the button set and the enquiry function by mode; the two conditions
   * are opposites, so exactly one branch runs. Buttons appear right-aligned in the order they are
   * added.
   */
  private void chgButtonOrder(boolean isGiveNotice) {
    if (!isGiveNotice) {
      sflag = false;
      lblHeaderNotBal.setText("Notice Deposit - Balances");
      labelPanelBal.add(lblHeaderNotBal,new SBXYConstraints(300,0,-1,-1));
      // Balances mode: Search, Print, Interest Details and Help.
      innerBtnPanelBal.add(btnSearch);
      innerBtnPanelBal.add(btnNtcePrt);
      innerBtnPanelBal.add(btnIntDets);
      btnIntDets.setPreferredSize(new Dimension(120, 20));
      innerBtnPanelBal.add(btnHelp);
      // BALNC is sent as FUNCTION by the list requests in balances mode.
      enqIndicator = "BALNC";
    }
    if (isGiveNotice) {
      sflag = true;
      lblHeaderNotBal.setText("Notice Deposit - Give Notice");
      labelPanelBal.add(lblHeaderNotBal);

      // Give-notice mode: Back to the actions panel, Search, Give Notice and Help.
      innerBtnPanelBal.add(btnActBack);
      innerBtnPanelBal.add(btnSearch);
      innerBtnPanelBal.add(btnGiveNtce);
      innerBtnPanelBal.add(btnHelp);

      // GVNOT is sent as FUNCTION by the list requests in give-notice mode.
      enqIndicator = "GVNOT";
    }
  }

  /**
   * Requests the notice deposit list for the current enqIndicator and loads it into tdsNoticeDep.
   * It then sums the Balance column into both total fields and hides the Fixed Date column.
   */
  private void getHostData() {
    sbp = new SBParams();
    Session.showStatusMsg("Loading data...");
    String eofFlag = "N";
    String recordId = "GDNOT";
    String getTotal = "Y";
    sbp.setMessageId("N INVESTMENTS CALL NOTICE FXD DEP");
    strUser = SBUser.getUser();
    sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("RECORD-ID", SBUtils.formatString(recordId, 0, 5));
    sbp.addParam("FUNCTION", SBUtils.formatString(enqIndicator, 0, 5));
    sbp.addParam("EOF", SBUtils.formatString(eofFlag, 0, 1));
    sbp.addParam("GET-TOTAL", SBUtils.formatString(getTotal, 0, 1));
    try {
      // Data set events are switched off during the bulk load so the grid does not react row by
      // row; they are switched back on only after a load that succeeds.
      tdsNoticeDep.enableDataSetEvents(false);
    } catch (DataSetException e) {
      SBException.showError(e);
    }
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if (!result.hasError()) {
      // The first two reply fields form a header, and they are skipped so that setSBData starts at
      // the first data row.
      result.nextField(); // Skip over header record
      result.nextField(); // Skip over header record
      try {
        tdsNoticeDep.setSBData(result, false);
        // Sums the Balance values as BigDecimal from their text so the total is exact; for
        // example, 1500.00 plus 250.50 gives 1750.50, shown as 1,750.50. The total is converted to
        // double only for display.
        Vector forGrid = grcNotice.getForGrid("AmountInND");
        int size = forGrid.size();
        BigDecimal decimal = new BigDecimal(0);
        for (int i = 0; i < size; i++) {
          decimal = decimal.add(new BigDecimal(forGrid.elementAt(i).toString()));
        }

        fctTot32Days.setText(SBUtils.displayDecimalMask(new Double(
            decimal.doubleValue()), "#,###,###,###,##0.00"));
        fctTotDepsExcl.setText(SBUtils.displayDecimalMask(new Double(
            decimal.doubleValue()), "#,###,###,###,##0.00"));
        tdsNoticeDep.enableDataSetEvents(true);
        Session.showStatusMsg("");
      } catch (DataSetException e) {
        SBException.showError(e);
      }
    } else if (result.hasError()) {
      // The host error text is shown as it is; the grid and totals keep whatever they held before.
      MessageBox.error(getParentFrame(), result.getError());
    } else {
      Session.showStatusMsg("No Data Available");
    }

    // The Fixed Date column is hidden after every load, whether the load succeeded or failed.
    FixDateInND.setHidden(true);

  }

  /**
   * Reloads the grid for one notice period. Unlike getHostData, it clears and rebuilds the data
   * set first, so rows from the previous period never remain, and on any host error it resets both
   * totals to 0.00.
   */
  private void getHostDaysData(String daysNotice) {
    sbp = new SBParams();
    try {
      Session.showStatusMsg("Loading data...");
      String eofFlag = "N";
      String recordId = "GDNOT";
      String getTotal = "Y";
      sbp.setMessageId("N NOTICE DEPOSIT INVESTMENTS BY DAYS NOTICE");
      strUser = SBUser.getUser();

      sbp.addParam("USER-C", SBUtils.formatString(strUser, 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("RECORD-ID", SBUtils.formatString(recordId, 0, 5));
      sbp.addParam("FUNCTION", SBUtils.formatString(enqIndicator, 0, 5));
      sbp.addParam("EOF", SBUtils.formatString(eofFlag, 0, 1));
      sbp.addParam("GET-TOTAL", SBUtils.formatString(getTotal, 0, 1));
      // Sends the combo text, for example 60, as the notice period to filter by.
      sbp.addParam("DAYS-NOTICE", SBUtils.formatString(daysNotice, 1, 3));
      sbp.addParam("NUMBER", SBUtils.formatString("0", 1, 9));
      sbp.addParam("ACCOUNT-NO", SBUtils.formatString("0", 1, 9));
      sbp.addParam("RECORD-COUNT", SBUtils.formatString("0", 1, 4));
      try {
        tdsNoticeDep.enableDataSetEvents(false);
      } catch (DataSetException e) {
        SBException.showError(e);
    }
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      String strError;
      try {
    	    // The rows are removed and the data set is closed before setColumns, then reopened.
    	    // This runs even when the reply carries an error, which leaves the grid empty after a
    	    // failed reload.
    	    tdsNoticeDep.deleteAllRows();
    	    tdsNoticeDep.close();
    	    tdsNoticeDep.setColumns(new Column[] {BranchInND, AccountNoInND, SerialInND, AccountNameInND,
    		    AmountInND, DaysInND, FixDateInND, Rate, VATRgstnNo});
    	    Rate.setCaption("Rate    ");
    	    tdsNoticeDep.open();
    	} catch (DataSetException e) {
    	    SBException.showError(e);
    	}

      if (!result.hasError()) {
        // The two header fields are skipped here, as in getHostData, before the rows are loaded.
        result.nextField(); // Skip over header record
        result.nextField(); // Skip over header record
        try {
          tdsNoticeDep.setSBData(result, false);
          Vector forGrid = grcNotice.getForGrid("AmountInND");
          int size = forGrid.size();
          BigDecimal decimal = new BigDecimal(0);
          for (int i = 0; i < size; i++) {
            decimal = decimal.add(new BigDecimal(forGrid.elementAt(i).toString()));
          }
          fctTot32Days.setText(SBUtils.displayDecimalMask(new Double(decimal.doubleValue()), "#,###,###,###,##0.00"));
          fctTotDepsExcl.setText(SBUtils.displayDecimalMask(new Double(decimal.doubleValue()), "#,###,###,###,##0.00"));
          tdsNoticeDep.enableDataSetEvents(true);
          Session.showStatusMsg("");
        } catch (DataSetException e) {
          SBException.showError(e);
        }
      } else if (result.hasError()) {
    	  // For an application no-data message, the first seven characters, the length of @MF GEN,
    	  // are cut off and the remaining host text is shown as information. Any other error goes
    	  // to SBException.showError.
    	  strError = result.getError();
    	  if (SBException.isAppNoDataMsg(strError)) {
    		int i = "@MF GEN".length();
    		String strMsg = strError.substring(i);
    		Session.showStatusMsg("No Data Available");
    		MessageBox.information(getParentFrame(), strMsg);
    	    }
    	  else {
    		Session.showStatusMsg("No Data Available");
    		SBException.showError(strError);
    	    }
    	// Both totals show 0.00 after any error, matching the emptied grid.
    	fctTot32Days.setText(SBUtils.displayDecimalMask(new Double("0.00"), "#,###,###,###,##0.00"));
    	fctTotDepsExcl.setText(SBUtils.displayDecimalMask(new Double("0.00"), "#,###,###,###,##0.00"));
      } 
    }  finally {
      // Runs whether or not loading succeeded, so the grid lays itself out again for the new set
      // of rows.
      grcNotice.invalidate();
      grcNotice.validate();
    }
    FixDateInND.setHidden(true);
  }

  /**
   * Fetches the interest details for the selected account and writes them straight into the
   * interest card fields. The sel* fields must already have been set by getGridSelection.
   */
  private void getHostIntDetails(ActionEvent e) {
    sbp = new SBParams();
    try {
      Session.showStatusMsg("Loading data...");
      String accountType = "20";
      sbp.setMessageId("N INVESTMENTS INTREST DETAILS");
      strUser = SBUser.getUser();
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      // The branch, account and serial come from getGridSelection's padded values; the account
      // type is a fixed code.
      sbp.addParam("ACCOUNT-IBT", SBUtils.formatString(selBranch, 1, 4));
      sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(accountType, 1, 3));
      sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selAcntNo, 1, 16));
      sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(selSerNo, 1, 3));
      sbp.addParam("DEPOSIT-TYPE", SBUtils.formatString("U", 0, 1));
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      // Reply fields are read strictly in this order: branch name, interest due, cycle, paid,
      // rate, last paid, next payment, interest displacement, capital displacement, accrued. A
      // change in the host's field order would shift every value, and the numeric fields go
      // through new Double, which throws NumberFormatException on non-numeric text.
      if (!result.hasError()) {
        //Set fields (no use of tables)
        fctIntBrchName.setText(result.nextField());
        fctIntDue.setText(SBUtils.displayDecimalMask(new Double(result.
            nextField()), "#,###,###,###,##0.00"));
        fctIntCyc.setText(result.nextField());
        fctIntPaid.setText(SBUtils.displayDecimalMask(new Double(result.
            nextField()), "#,###,###,###,##0.00"));
        fctIntRate.setText(SBUtils.displayDecimalMask(new Double(result.
            nextField()), "#0.000"));
        fctIntLastPaid.setText(result.nextField());
        fctIntNextPay.setText(result.nextField());
        fctIntDispIns.setText(result.nextField());
        fctIntCapDisp.setText(result.nextField());
        fctIntAccrued.setText(result.nextField().trim());
      } else if (result.hasError()) {
        MessageBox.error(getParentFrame(), result.getError());
      } else {
        Session.showStatusMsg("No Data Available");
      }
    } finally {
      // Clears the status message however the request ended.
      Session.showStatusMsg(" ");
    }
  }

  /**
   * The combo fires a DESELECTED event for the old item and a SELECTED event for the new one.
   * Reacting only to events that are not DESELECTED gives one host reload per change.
   */
  void chcDaysNtce_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() != ItemEvent.DESELECTED) {
      String itemDays = (String) chcDaysNtce.getSelectedItem();
      txcTot32.setText("Total " + itemDays + " days");
      getHostDaysData(itemDays);
    }
  }



  private void sendToHost(ActionEvent e) {
    sbp = new SBParams();
    try {
      Session.showStatusMsg("Sending Given Notice instruction...");
      String accountType = "024";
      sbp.setMessageId("N INVESTMENTS GIVE NOTICE");

      strUser = SBUser.getUser();
      strOper = SBUser.getOperID();

      sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
      sbp.addParam("OPERATR-ID", SBUtils.formatString(strOper, 0, 5));
      sbp.addParam("BRANCH-NO", SBUtils.formatString(selBranch, 1, 4));
      sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selAcntNo, 1, 13));
      sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(accountType, 1, 3));
      sbp.addParam("SERIAL-NO", SBUtils.formatString(selSerNo, 1, 4));
      sbp.addParam("NOTICE-PERIOD", SBUtils.formatString(selNoticePer, 1, 3));
      // Both amounts go through removeDecimalPoint before being padded into their fields.
      String balance = SBUtils.removeDecimalPoint(selBalance);
      sbp.addParam("BALANCE", SBUtils.formatString(balance, 1, 15));
      String amountUnder = SBUtils.removeDecimalPoint(amtUnder);
      sbp.addParam("AMOUNT-UNDER-NOTICE", SBUtils.formatString(amountUnder, 1, 15));
      sbp.addParam("NOT-EFF-DATE", SBUtils.formatString(strFundsAvailDate, 1, 8));

      String strError;

      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (result.hasError()) {
        strError = result.getError();
        if (SBException.isAppMsg(strError)) {
          int i = "@MF GEN".length();
          strError = strError.substring(i);
        }
        if (!strError.startsWith("RECORD ADDED SUCCESSFULLY")) {
          SBException.showError(result.getError());
        }

      } else {
        MessageBox.error(this, "Give Notice Instruction did not reach Host");
      }
    } finally {
      // Always runs. Disabling the confirmation OK button stops the same instruction being sent
      // again until btnOKGN enables it, and the list card is shown again.
      btnConfirmGNC.setEnabled(false);
      Session.showStatusMsg("");

      cardLayout1.show(bvpParentCard, "bvpNotice");
    }
  }

  /**
   * Checks the keyed amount against the selected balance in three steps and fills the confirmation
   * card only if all pass. First, an amount below 250.00 is rejected; exactly 250.00 passes, since
   * only smaller values fail. Second, an amount above the balance is rejected. Third, a remaining
   * balance below 1000.00 is rejected. For example, with a balance of 5000.00, an amount of
   * 3500.00 leaves 1500.00 and passes, while 4500.00 leaves 500.00 and fails the third check.
   */
  void btnOKGN_actionPerformed(ActionEvent e) {

    // validateAll returns the component to focus when something is invalid, and null lets
    // processing continue; as written it returns null.
    Component comp = validateAll();
    if (comp == null) {
      // The confirm button is enabled before the amount checks. On a failed check it stays
      // enabled, but the confirmation card is not shown.
      btnConfirmGNC.setEnabled(true);
      fctBrchGNC.setText(SBUtils.displayStringMask(selBranch, "000000"));
      fctAcntNoGNC.setText(SBUtils.displayStringMask(selAcntNo, "0000000000000"));
      fctAcntNmeGNC.setText(selAcntName);
      fctSerNoGNC.setText(SBUtils.displayStringMask(selSerNo, "000"));
      fctNtcePerGNC.setText(selNoticePer);

      BigDecimal decimal = new BigDecimal(selBalance);
      // new BigDecimal throws NumberFormatException on text it cannot parse, such as an empty
      // amount field.
      BigDecimal decimal1 = new BigDecimal(txfKeyedAmtGN.getText().toString());
      if (decimal1.compareTo(new BigDecimal("250.00")) == -1) {
        MessageBox.error(getParentFrame(),
           "Give notice amount must be greater than R250.00");
        txfKeyedAmtGN.requestFocus();
      }
      else {
        // decimal0 is the balance left after the notice amount; the second and third checks both
        // use it.
        BigDecimal decimal0 = decimal.subtract(decimal1);
        if (decimal0.signum() == -1) {
          MessageBox.error(getParentFrame(),
            "Give notice amount cannot be greater than balance");
          txfKeyedAmtGN.requestFocus();
        }
        else {
          BigDecimal decimal10 = new BigDecimal("1000.00");
          if (decimal0.compareTo(decimal10) == -1) {
            MessageBox.error(getParentFrame(),
             "Balance left in account must be greater than or equal to R1000.00");
            txfKeyedAmtGN.requestFocus();
          } else {
            // Shows the balance remaining after the notice amount, not the original balance.
            fctBalGNC.setText(SBUtils.displayDecimalMask(new Double(decimal0.toString()), "#,###,###,###,##0.00"));
            amtUnder = txfKeyedAmtGN.getText().toString();
            fctAmtPlacedUnder.setText(SBUtils.displayDecimalMask(new Double(amtUnder), "#,###,###,###,##0.00"));
            // Fetches a fresh host date as the date notice is given, separate from the
            // strHostSysDate captured at construction.
            String strHostSysDat = getDateTime();
            fctNtceGivenGNC.setText(strHostSysDat);
            // Recomputed from the fresh date and the selected notice period. This value, rather
            // than the keyed date text, is what sendToHost sends.
            strFundsAvailDate = getAvailableDate(strHostSysDat);
            fctFundsGNC.setText(strFundsAvailDate);
            cardLayout1.show(bvpParentCard, "bvpGiveNoticeConf");
          }
        }
      }
    }
    else {
      comp.requestFocus();
    }
  }

  /**
   * btnOKGN's validation step: returning a component makes btnOKGN focus it and stop, and
   * returning null lets it continue.
   */
  Component validateAll() {
    return null;
  }

  /**
   * Returns the host system date, or a single space if the host cannot be reached; in that case
   * the error is shown first.
   */
  private String getDateTime() {
    String strHostSysDat = " ";
    try {
      strHostSysDat = SBSystemDateTime.getSystemsDate();
    } catch (MainframeConnectionException e) {
      SBException.showError(e);
    }
    return strHostSysDat;
  }

  /**
   * Derives the funds availability date from a given date and the selected notice period through
   * SBSystemDateTime.getBusinessDate. selNoticePer must be all digits, or parseInt throws
   * NumberFormatException. On a connection failure the error is shown and an empty string is
   * returned.
   */
  private String getAvailableDate(String stSysDat) {
    int iNtcePerGN = Integer.parseInt(selNoticePer);
    String strFundsAvailDate = "";
    try {
      strFundsAvailDate = SBSystemDateTime.getBusinessDate(stSysDat,
          iNtcePerGN);
    } catch (MainframeConnectionException e) {
      SBException.showError(e);
    }
    return strFundsAvailDate;
  }

  /**
   * Centres ConfirmDialog on the screen and then sends the instruction. For example, a 1280x1024
   * screen and a 400x200 dialog put its top-left corner at (440, 412).
   */
  void btnConfirmGNC_actionPerformed(ActionEvent e) {
    ConfirmDialog = new BINoticeDepConfirm(getParentFrame(),
        "Give Notice - Final Confirmation", true);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension f = ConfirmDialog.getSize();
    ConfirmDialog.setLocation( (d.width - f.width) / 2,
                              (d.height - f.height) / 2);

    BINoticeDepBal.this.sendToHost(e);
  }

  /**
   * Returns to the list card without sending; the sel* fields and keyed values stay as they were.
   */
  void btnCancelGNC_actionPerformed(ActionEvent e) {
    cardLayout1.show(bvpParentCard, "bvpNotice");
  }

  /**
   * Opens the notice amount card for the selected row. It stops after getGridSelection's prompt
   * when nothing is selected, and after the error message when the amount-under-notice request
   * fails.
   */
  void btnGiveNtce_actionPerformed(ActionEvent e) {
    getGridSelection();
    if (vData.isEmpty()) {
      return;
    }
    fctBrchGN.setText(SBUtils.displayStringMask(selBranch, "000000"));
    fctAcntNoGN.setText(SBUtils.displayStringMask(selAcntNo, "0000000000000"));
    fctSerNoGN.setText(SBUtils.displayStringMask(selSerNo, "000"));
    fctAcntNmeGN.setText(selAcntName);
    // The amount already under notice for this account, fetched from the host and shown as a
    // decimal.
    String strAmtUnder = getTotalAmtUnder();
    if (strAmtUnder == null) {
      return;
    }
    fctUndNtceGN.setText(SBUtils.displayDecimalMask(new Double(strAmtUnder.
        toString()), "#,###,###,###,##0.00"));
    fctNtcePerGN.setText(selNoticePer);
    fctBalGN.setText(SBUtils.displayDecimalMask(new
        Double(selBalance.toString()), "#,###,###,###,##0.00"));
    // Clearing the amount fires its document listener, which disables OK.
    txfKeyedAmtGN.setText("");
    strFundsAvailDate = getAvailableDate(strHostSysDate);
    // The suggested date is derived from the construction-time host date and the notice period.
    // Setting the date text fires its listener, which enables OK, so OK is disabled again
    // afterwards and re-enabled only when the operator types an amount.
    txfKeyedDateGN.setText(strFundsAvailDate);
    cardLayout1.show(bvpParentCard, "bvpGiveNotice");
    btnOKGN.setEnabled(false);
    txfKeyedAmtGN.requestFocus();

  }

  /**
   * Asks the host for the amount already under notice for the selected account and returns the
   * first reply field as text. On an error it shows the message and returns null, which
   * btnGiveNtce treats as a reason to stop.
   */
  private String getTotalAmtUnder() {
    sbp = new SBParams();
    sbp.setMessageId("N GET AMOUNT FOR UNDER NOTICE INVESTMENT FOR A ACCOUNT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("BRANCH-NO", SBUtils.formatString(selBranch, 1, 4));
    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selAcntNo, 1, 9));
    sbp.addParam("SERIAL-NUMBER", SBUtils.formatString(selSerNo, 1, 3));

    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if (!result.hasError()) {
      return result.nextField();
    } else if (result.hasError()) {
      MessageBox.error(getParentFrame(), result.getError());
    } else {
      Session.showStatusMsg("No total amt under notice available from host");
    }
    return null;
  }

  /**
   * Copies the grid's selected row indexes into vData and, when there are any, loads the sel*
   * fields from the first selected row. When nothing is selected, the operator is prompted and the
   * sel* fields keep their previous values.
   */
  private void getGridSelection() {
    vData.removeAllElements();
    Vector selectedRowIndexes = grcNotice.getSelectedRowIndexes();
    int size = selectedRowIndexes.size();
    for (int i = 0; i < size; i++) {
      vData.addElement(selectedRowIndexes.elementAt(i));
    }
    vData.trimToSize();
    if (vData.isEmpty()) {
      MessageBox.information(getParentFrame(), "Please select an account first.");
      return;
    }
    // LPAD left-pads with zeros; for example, branch 12 becomes 0012, account 345 becomes
    // 000000345 and serial 5 becomes 005.
    int iRow = Integer.parseInt(vData.elementAt(0).toString());
    selBranch = SBUtils.LPAD(grcNotice.get(iRow, 0).toString(), 4, '0');
    selAcntNo = SBUtils.LPAD(grcNotice.get(iRow, 1).toString(), 9, '0');
    selSerNo = SBUtils.LPAD(grcNotice.get(iRow, 2).toString(), 3, '0');
    selAcntName = grcNotice.get(iRow, 3).toString();
    // Column 5 is Days, used as the notice period, and column 4 is Balance, following the data set
    // column order.
    selNoticePer = grcNotice.get(iRow, 5).toString();
    selBalance = grcNotice.get(iRow, 4).toString();
  }

  /**
   * Shows the interest card for the selected row. The account fields come from the grid selection
   * and the rest from getHostIntDetails. The card is shown even when the host call reports an
   * error, in which case the host fields keep their earlier values.
   */
  void btnIntDets_actionPerformed(ActionEvent e) {
    getGridSelection();
    if (vData.isEmpty()) {
      return;
    }
    fctIntAcntNo.setText(SBUtils.displayStringMask(selAcntNo, "0000000000000"));
    fctIntSerNo.setText(SBUtils.displayStringMask(selSerNo, "000"));
    fctIntAcntName.setText(selAcntName);
    fctIntBal.setText(SBUtils.displayDecimalMask(new Double(selBalance),
                                                 "#,###,###,###,##0.00"));
    getHostIntDetails(e);

    cardLayout1.show(bvpParentCard, "bvpNoticeDepIntDet");
  }

  void btnCancelGN_actionPerformed(ActionEvent e) {
    cardLayout1.show(bvpParentCard, "bvpNotice");

  }

  /**
   * Returns from the interest card to the list without reloading it.
   */
  void btnIntBack_actionPerformed(ActionEvent e) {
    cardLayout1.show(bvpParentCard, "bvpNotice");
  }

  /**
   * Walks up the parent chain until it reaches the MainFrame, then asks that frame to show a new
   * actions panel under the given title.
   */
  void btnActBack_actionPerformed(ActionEvent e) {

    Component c = getParent();
    while (!(c instanceof MainFrame)) {
      c = c.getParent();
    }
    MainFrame mf = (MainFrame) c;
    mf.addSBPanel(new BINoticeDepActions(), "Notice Deposit - Actions");

  }

  /**
   * Opens a search dialog tied to grcNotice, for finding rows in the loaded list.
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    new SBSearchGrid(getParentFrame(), grcNotice).setVisible(true);
  }

  /**
   * Enables OK whenever the amount field holds any text and disables it when the field is emptied.
   * The date listener below does the same for its own field, so the field edited last decides the
   * button state.
   */
  void txfKeyedAmtGN_textValueChanged(DocumentEvent e) {
    if (txfKeyedAmtGN.getText().length() == 0) {
      btnOKGN.setEnabled(false);
    } else {
      btnOKGN.setEnabled(true);
    }
  }

  void txfKeyedDateGN_textValueChanged(DocumentEvent e) {
    if (txfKeyedDateGN.getText().length() == 0) {
      btnOKGN.setEnabled(false);
    } else {
      btnOKGN.setEnabled(true);
    }
  }

  /**
   * Prints the list and both totals. Seven widths are given, one for each printed column (indexes
   * 0 to 5 and 7), so Fixed Date at 6 and VAT Rgstn No at 8 are left out of the print.
   */
  void btnNtcePrt_actionPerformed(ActionEvent e) {
    String title = "NOTICE DEPOSIT - BALANCES";
    String days = (String) chcDaysNtce.getSelectedItem();
    Integer[] cols = new Integer[grcNotice.getModel().getColumnCount()];
    SBPrintParams spp = new SBPrintParams();
    spp.setOrientation(0);
    spp.setTITLE(title);
    spp.addBlankLine(1);
    GridInfo gcsGrid = new GridInfo(grcNotice);
    gcsGrid.addColWidth(6);
    gcsGrid.addColWidth(13);
    gcsGrid.addColWidth(8);
    gcsGrid.addColWidth(30);
    gcsGrid.addColWidth(20);
    gcsGrid.addColWidth(4);
    gcsGrid.addColWidth(6);
    gcsGrid.printColumns(new Integer[] {
                          new Integer(0), new Integer(1), new Integer(2),
                          new Integer(3), new Integer(4), new Integer(5),new Integer(7)});
    spp.addGRID(gcsGrid);
    spp.startGroup();
    // The total label uses the current combo selection, so it matches the label on screen; for
    // example, Total 60 days.
    spp.addParam("Total " + days + " days", fctTot32Days.getText());
    // A blank label with a long run of spaces acts as a spacer between the two totals in the
    // printed group.
    spp.addParam("",
                 "                                                                               ");
    spp.addParam("Total deposits excluding deposits under notice", fctTotDepsExcl.getText());
    spp.endGroup();
    spp.addBlankLine(1);
    spp.setTEXT("** END OF REPORT **", 1);
    Vector v = new Vector(999);
    // The assembled print parameters are handed to printFrame.
    printFrame pf = new printFrame(spp, true);
  }


  /**
   * Prints the interest card from the text currently in its fields, so the output reflects the
   * last getHostIntDetails result. The branch number comes from selBranch, masked to six digits.
   */
  void btnIntPrt_actionPerformed(ActionEvent e) {
    SBPrintParams spp = new SBPrintParams();
    spp.setTITLE("NOTICE DEPOSIT - INTEREST DETAILS");
    spp.addBlankLine(3);
    spp.startGroup();
    spp.addParam("Account", fctIntAcntNo.getText());
    spp.addParam("", fctIntAcntName.getText());
    spp.addParam("Serial no", fctIntSerNo.getText());
    spp.newLine();
    spp.addParam("Branch", SBUtils.displayStringMask(selBranch, "000000"));
    spp.addParam("", fctIntBrchName.getText());
    spp.newLine();
    spp.endGroup();
    spp.addBlankLine(3);
    spp.startGroup();
    spp.addParam("Balance", fctIntBal.getText());
    spp.addParam("Interest accrued", fctIntAccrued.getText().trim());
    spp.newLine();
    spp.addParam("Interest due", fctIntDue.getText());
    spp.addParam("Interest last paid", fctIntLastPaid.getText());
    spp.newLine();
    spp.addParam("Interest cycle", fctIntCyc.getText());
    spp.addParam("Interest next payment", fctIntNextPay.getText());
    spp.newLine();
    spp.addParam("Interest paid", fctIntPaid.getText());
    // The rate field holds only the number, so the percent sign is added for print, as the
    // on-screen label does.
    spp.addParam("Interest rate", fctIntRate.getText() + "%");
    spp.newLine();
    spp.endGroup();
    spp.addBlankLine(3);
    spp.startGroup();
    spp.addParam("Interest displacement instruction", fctIntDispIns.getText());
    spp.newLine();
    spp.addParam("Capital displacement instruction", fctIntCapDisp.getText());
    spp.endGroup();
    spp.addBlankLine(3);
    spp.setTEXT("** END OF REPORT **", 1);
    Vector v = new Vector(999);
    printFrame pf = new printFrame(spp, true);
  }

  /**
   * Prints the confirmation card exactly as shown, including the remaining balance and the
   * computed funds date.
   */
  void btnPrtGNC_actionPerformed(ActionEvent e) {
    SBPrintParams spp = new SBPrintParams();
    spp.setTITLE("NOTICE DEPOSIT - GIVE NOTICE CONFIRMATION");
    spp.addBlankLine(3);
    spp.startGroup();
    spp.addParam("Branch", fctBrchGNC.getText());
    spp.newLine();
    spp.addParam("Account number", fctAcntNoGNC.getText());
    spp.newLine();
    spp.addParam("Account name", fctAcntNmeGNC.getText());
    spp.newLine();
    spp.addParam("Serial number", fctSerNoGNC.getText());
    spp.newLine();
    spp.addParam("Notice period", fctNtcePerGNC.getText());
    spp.newLine();
    spp.addParam("Balance", fctBalGNC.getText());
    spp.newLine();
    spp.addParam("Amount placed under notice", fctAmtPlacedUnder.getText());
    spp.newLine();
    spp.endGroup();
    spp.addBlankLine(3);
    spp.startGroup();
    spp.addParam("Notice given", fctNtceGivenGNC.getText());
    spp.newLine();
    spp.addParam("Funds available on", fctFundsGNC.getText());
    spp.newLine();
    spp.endGroup();
    spp.addBlankLine(3);
    spp.setTEXT("** END OF REPORT **", 1);
    Vector v = new Vector(999);
    printFrame pf = new printFrame(spp, true);
  }

  /**
   * Opens the balances help page or the give-notice help page according to sflag, the mode chosen
   * in chgButtonOrder.
   */
  void btnHelp_actionPerformed(ActionEvent e) {
    String strParms;

    if (!sflag) {
    	strParms = "Account_Management" + Session.getHostFileSeparator() + "nd_balances.html";
        SBHelp.openHelpURL(strParms);
    	System.out.println(strParms);
      
    }
    if (sflag) {
    	strParms = "Account_Management" + Session.getHostFileSeparator() + "nd_give_notice.html";
    	SBHelp.openHelpURL(strParms);
        System.out.println(strParms);
    }
  }

  /**
   * Help for the notice amount card.
   */
  void btnHelpGN_actionPerformed(ActionEvent e) {
    String strParms = "Account_Management" + Session.getHostFileSeparator() + "nd_notice_amount.html";
    SBHelp.openHelpURL(strParms);
  }

  /**
   * Help for the give-notice confirmation card.
   */
  void btnHelpGNC_actionPerformed(ActionEvent e) {
    String strParms = "Account_Management" + Session.getHostFileSeparator() + "nd_cancel_notice_confirm.html";
    SBHelp.openHelpURL(strParms);
  }

  /**
   * Help for the interest details card.
   */
  void btnIntHelp_actionPerformed(ActionEvent e) {
    String strParms = "Account_Management" + Session.getHostFileSeparator() + "nd_bal_int_details.html";
    SBHelp.openHelpURL(strParms);
  }

  /**
   * Rewrites the amount with exactly two decimals and no grouping; for example, 1234.5 becomes
   * 1234.50 and 1e3 becomes 1000.00. Locale.US makes the decimal separator a dot. Text that Double
   * cannot parse, including an empty field, is left unchanged.
   */
  void txfKeyedAmtGN_focusLost(FocusEvent e) {
    //Fix amount
    String strAmt1 = txfKeyedAmtGN.getText();
    DecimalFormat nf = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US));
    Double dTemp;
    try {
      dTemp = new Double(strAmt1);
    } catch (NumberFormatException ex) {
      return;
    }
    String strAmt2 = nf.format(dTemp);
    txfKeyedAmtGN.setText(strAmt2);
  }

  /**
   * Takes the keyed date as the availability date, then checks its format and that it is not
   * earlier than the date derived from the construction-time host date and the notice period. A
   * format error is reported and focus is returned to the field, but the comparison below still
   * runs.
   */
  void txfKeyedDateGN_focusLost(FocusEvent e) {
    strFundsAvailDate = txfKeyedDateGN.getText();
    int err = txfKeyedDateGN.validInput();
    if (err != 0) {
      MessageBox.error(this, Validation.getErrMsg(err));
      txfKeyedDateGN.requestFocus();
    }
    int iAvailDate = Integer.parseInt(getAvailableDate(strHostSysDate));
    int iFundsAvailDate = Integer.parseInt(strFundsAvailDate);
    // Both dates are compared after parsing them to int, so both must be all digits or parseInt
    // throws NumberFormatException.
    if (Integer.parseInt(getAvailableDate(strHostSysDate)) >
        Integer.parseInt(strFundsAvailDate)) {
      MessageBox.error(this, "Funds only available from " +
                       getAvailableDate(strHostSysDate));
      txfKeyedDateGN.requestFocus();
    }
  }

public void setParentFrame(JFrame parentFrame) {
	this.parentFrame= parentFrame;
	
}

}
