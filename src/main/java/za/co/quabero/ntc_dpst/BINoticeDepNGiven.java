/*
 * Builds a notice-deposit panel that loads rows from a host enquiry into a grid, shows the total
 * amount under notice, and in cancel mode lets the user send a cancel-notice instruction for one
 * chosen row. The constructor runs jbInit to build two cards in one CardLayout, then
 * chgButtonOrder to pick the buttons and the FUNCTION code, then opens the dataset and calls
 * getData. Cancel Notice runs getGridSelection, which copies the chosen row into the sel* fields,
 * and then shows the confirmation card. OK there calls sendToHost, which sends those fields to the
 * host and returns to the list card. The small adapter classes at the end forward Swing events to
 * the panel's handlers.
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
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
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
import za.co.quabero.util.SBUtils;

 /**
  * getParentFrame and the parentFrame field are not declared here, so both are inherited from
  * SBPanel or its ancestors.
  */
 public class BINoticeDepNGiven extends SBPanel {

 /**
  * Five-character code sent as FUNCTION by getData. chgButtonOrder sets it to NTENQ or CNNOT, so
  * it must run before getData, as the public constructor arranges.
  */
 private String function;
 private BINoticeDepActions owner;
 SBMessage msgBox;
 /**
  * Rebuilt at the start of each sendToHost call.
  */
 SBParams        sbp    = new SBParams();
 /**
  * Holds the most recent host reply, from either getData or sendToHost.
  */
 SBData          result =  new SBData();
 /**
  * Selected row indexes copied by getGridSelection. getData declares a local of the same name,
  * which hides this field inside that method.
  */
 Vector vData = new Vector();
 /**
  * Set once by the public constructor; btnHelpNG_actionPerformed reads it to choose the help page.
  */
 boolean        isCancelNotice;
 String strUser;
 String strOper;
 /**
  * Fields of the chosen grid row, kept as strings. getGridSelection sets them,
  * btnCancelNG_actionPerformed shows them, and sendToHost sends them.
  */
 protected String selBranch;
 protected String selAcntNo;
 protected String selSerNo;
 protected String selAcntName;
 protected String selBalance;
 protected String selAmtUnder;
 protected String selMatDays;
 protected String selFixDate;
 protected String selRate;
 protected String selSeq;
 /**
  * CardLayout container with two cards, "bvpNoticeGiven" (the list) and "bvpCancelConf" (the
  * confirmation); handlers switch between them by these names.
  */
 SBBevelPanel bvpParentCard = new SBBevelPanel();
 CardLayout cardLayout1 = new CardLayout();
 SBBevelPanel bvpNoticeGiven = new SBBevelPanel();
 SBDisplayGrid grcNoticeGiven = new SBDisplayGrid();
 SBXYLayout xYLayout1 = new SBXYLayout();
 SBXYLayout xylBvpCancelConf = new SBXYLayout();
 SBButton btnHelpNG = new SBButton();
 SBButton btnSearch = new SBButton();
 /**
  * Dataset behind grcNoticeGiven. Its columns are set at the end of jbInit, and getGridSelection
  * reads cells by position in that order.
  */
 SBTableDataSet tdsNoticeGivenEnq = new SBTableDataSet();
 Column BranchInUN = new Column();
 Column AccountNoInUN = new Column();
 Column SerialInUN = new Column();
 Column AccountNameInUN = new Column();
 Column BalanceInUN = new Column();
 Column AmtUnderInUN = new Column();
 Column MaturityInUN = new Column();
 Column FixDateInUN = new Column();
 Column RateInUN = new Column();
 Column SeqInUN = new Column();
 SBXYLayout xYLayout4 = new SBXYLayout();
 SBXYLayout xYLayout5 = new SBXYLayout();
 /**
  * Created again and centred each time OK is pressed on the confirmation card.
  */
 BINoticeDepConfCancel ConfCancDialog;
 SBXYLayout xYLayout7 = new SBXYLayout();
 SBTableDataSet tdsCancelNotice = new SBTableDataSet();
 SBBevelPanel bvpCancelConf = new SBBevelPanel();
 SBLabel lblConfCC = new SBLabel();
 SBLabel lblBrchCC = new SBLabel();
 SBLabel lblAcntNoCC = new SBLabel();
 SBLabel lblAcntNmeCC = new SBLabel();
 SBLabel lblSerNoCC = new SBLabel();
 SBLabel lblNtcePerCC = new SBLabel();
 SBLabel lblBalCC = new SBLabel();
 SBLabel lblAmtUnderCC = new SBLabel();
 SBFieldControl fctAmtUnderCC = new SBFieldControl();
 SBFieldControl fctBalCC = new SBFieldControl();
 SBFieldControl fctNtcePerCC = new SBFieldControl();
 SBFieldControl fctSerNoCC = new SBFieldControl();
 SBFieldControl fctAcntNmeCC = new SBFieldControl();
 SBFieldControl fctAcntNoCC = new SBFieldControl();
 SBFieldControl fctBrchCC = new SBFieldControl();
 SBButton btnHelpCC = new SBButton();
 SBButton btnCancelCC = new SBButton();
 SBButton btnConfirmCC = new SBButton();
 SBButton btnExpNG = new SBButton();
 SBButton btnPrtNG = new SBButton();
 SBButton btnCancelNG = new SBButton();
 SBButton btnActBack = new SBButton();
 SBLabel lblHeaderNG = new SBLabel();
 SBButton btnPrtCCN = new SBButton();
 SBLabel lblHeaderCCN = new SBLabel();
 SBGroupBox grbCancConfMsg = new SBGroupBox();
 SBGroupBox grbTotalFinal = new SBGroupBox();
 SBXYLayout xYLayout3 = new SBXYLayout();
 SBGroupBox grbCancDets = new SBGroupBox();
 SBXYLayout xYLayout6 = new SBXYLayout();
 SBGroupBox grbCancAmtUnd = new SBGroupBox();
 SBXYLayout xYLayout8 = new SBXYLayout();
 SBLabel lblAmtUnd = new SBLabel();
 SBLabel lblTotalFinal = new SBLabel();
 /**
  * Read-only total of AmtUnderInUN over all loaded rows, written by getData.
  */
 SBFieldControl fctTotalFinal = new SBFieldControl();
 /**
  * Both panels are left empty by jbInit; chgButtonOrder adds the header label and the mode's
  * buttons.
  */
 JPanel labelPanelNG = new JPanel();
 JPanel innerBtnPanelNG = new JPanel();

  /**
   * Builds the layout only: no function code is set and no data is loaded.
   */
  private BINoticeDepNGiven() {
   try {
    jbInit();
   } catch(Exception e) {
     e.printStackTrace();
   }
  }

  /**
   * The order matters here: chgButtonOrder must set function before getData sends it. Any
   * exception is only printed, which can leave the panel partly built.
   */
  public BINoticeDepNGiven(boolean cancelMode) {
   try {
    jbInit();
    chgButtonOrder(cancelMode);
    isCancelNotice = cancelMode;
    try {
      // The dataset is opened here, before getData loads host rows into it.
      tdsNoticeGivenEnq.open();
    }
     catch (DataSetException _ex) {
        SBException.showError(_ex);
    }
    getData();

   } catch(Exception e) {

     e.printStackTrace();
   }
  }
   /**
    * Sets up the columns, captions and listeners, then lays out the list card and the confirmation
    * card inside bvpParentCard.
    */
   public void jbInit() throws Exception {

    setForeground(new Color(0,0,127));
    btnHelpNG.setText("Help");
    btnHelpNG.addActionListener(new BINoticeDepNGiven_btnHelpNG_actionAdapter(this));
    grcNoticeGiven.setDataSet(tdsNoticeGivenEnq);
    grcNoticeGiven.setEditInPlace(false);
    grcNoticeGiven.setGridLineColor(Color.lightGray);
    grcNoticeGiven.setReadOnly(true);
    grcNoticeGiven.setShowPopup(false);
    grcNoticeGiven.setForeground(Color.black);
    grcNoticeGiven.setMultiSelect(false);
    grcNoticeGiven.setSelectRow(true);
    grcNoticeGiven.addMouseListener(new BINoticeDepNGiven_grcNoticeGiven_mouseAdapter(this));
    grcNoticeGiven.setColumnCaptions(new String[] { "Branch", "Account", "Serial", "Account Name", "Amount", "Maturity", "Rate" });
    BranchInUN.setCaption("Branch");
    BranchInUN.setColumnName("BranchInUN");
    BranchInUN.setDataType(5);
    // A zero mask pads the displayed branch, so 42 shows as 000042.
    BranchInUN.setDisplayMask("000000");
    BranchInUN.setWidth(6);
    AccountNoInUN.setCaption("Account No");
    AccountNoInUN.setColumnName("AccountNoInUN");
    AccountNoInUN.setDataType(5);
    AccountNoInUN.setDisplayMask("0000000000000");
    AccountNoInUN.setWidth(14);
    SerialInUN.setColumnName("SerialInUN");
    SerialInUN.setCaption("Serial ");
    SerialInUN.setDataType(4);
    SerialInUN.setWidth(3);
    SerialInUN.setDisplayMask("000");
    lblTotalFinal.setText("Total Amount Under Notice");
    fctTotalFinal.setHorizontalAlignment(0);
    fctTotalFinal.setBackground(Color.lightGray);
    fctTotalFinal.setFont(new Font("Helvetica", 0, 12));
    fctTotalFinal.setText("0.00");
    AccountNameInUN.setCaption("Account Name");
    AccountNameInUN.setColumnName("AccountNameInUN");
    AccountNameInUN.setDataType(16);
    AccountNameInUN.setWidth(30);
    BalanceInUN.setCaption("Balance");
    BalanceInUN.setColumnName("BalanceInUN");
    BalanceInUN.setDataType(10);
    // Groups thousands and keeps two decimals, so 1234567.5 displays as 1,234,567.50.
    BalanceInUN.setDisplayMask("#,###,###,###,##0.00");
    BalanceInUN.setWidth(20);
    AmtUnderInUN.setCaption("Amount Under Notice");
    AmtUnderInUN.setColumnName("AmtUnderInUN");
    AmtUnderInUN.setDataType(10);
    AmtUnderInUN.setDisplayMask("#,###,###,###,##0.00");
    AmtUnderInUN.setWidth(20);
    MaturityInUN.setCaption("Days Notice");
    MaturityInUN.setColumnName("MaturityInUN");
    MaturityInUN.setDataType(4);
    MaturityInUN.setWidth(11);
    FixDateInUN.setCaption("Maturity Date");
    FixDateInUN.setColumnName("FixDateInUN");
    FixDateInUN.setDataType(4);
    FixDateInUN.setWidth(13);
    RateInUN.setCaption("Rate");
    RateInUN.setColumnName("RateInUN");
    RateInUN.setDataType(10);
    RateInUN.setDisplayMask("#0.000");
    RateInUN.setWidth(6);
    RateInUN.setRequired(true);
    SeqInUN.setCaption("Sequence");
    SeqInUN.setColumnName("SeqInUN");
    SeqInUN.setDataType(16);
    SeqInUN.setWidth(9);
    // The sequence column stays in the dataset but is not shown in the grid.
    SeqInUN.setHidden(true);
    lblConfCC.setText("Please confirm the following details");
    lblBrchCC.setText("Branch");
    lblAcntNoCC.setText("Account number");
    lblAcntNmeCC.setText("Account name");
    lblSerNoCC.setText("Serial number");
    lblNtcePerCC.setText("Notice period");
    lblBalCC.setText("Balance");
    lblAmtUnderCC.setText("Amount under notice");
    fctAmtUnderCC.setBackground(Color.lightGray);
    fctAmtUnderCC.setFont(new Font("Helvetica", 0, 12 ));
    fctBalCC.setBackground(Color.lightGray);
    fctBalCC.setFont(new Font("Helvetica", 0, 12 ));
    fctNtcePerCC.setBackground(Color.lightGray);
    fctNtcePerCC.setFont(new Font("Helvetica", 0, 12 ));
    fctSerNoCC.setBackground(Color.lightGray);
    fctSerNoCC.setFont(new Font("Helvetica", 0, 12 ));
    fctAcntNmeCC.setBackground(Color.lightGray);
    fctAcntNmeCC.setFont(new Font("Helvetica", 0, 12 ));
    fctAcntNoCC.setBackground(Color.lightGray);
    fctAcntNoCC.setFont(new Font("Helvetica", 0, 12 ));
    fctBrchCC.setBackground(Color.lightGray);
    fctBrchCC.setFont(new Font("Helvetica", 0, 12 ));
    btnHelpCC.setText("Help");
    btnHelpCC.addActionListener(new BINoticeDepNGiven_btnHelpCC_actionAdapter(this));
    btnCancelCC.setText("Cancel");
    btnActBack.setText("Back");
    btnActBack.addActionListener(new BINoticeDepNGiven_btnActBack_actionAdapter(this));
    btnConfirmCC.setText("OK");
    btnCancelCC.addActionListener(new BINoticeDepNGiven_btnCancelCC_actionAdapter(this));
    btnExpNG.setText("Export");
    btnSearch.setText("Search");
    btnPrtNG.setText("Print");
    btnPrtNG.addActionListener(new BINoticeDepNGiven_btnPrtNG_actionAdapter(this));
    btnCancelNG.setText("Cancel Notice");
    lblHeaderNG.setFont(new Font("Helvetica", 1, 14 ));
    lblHeaderNG.setText(
            "Notice Deposits - Notice Given");
    btnPrtCCN.setText("Print");
    btnPrtCCN.addActionListener(new BINoticeDepNGiven_btnPrtCCN_actionAdapter(this));
    lblHeaderCCN.setFont(new Font("Helvetica", 1, 14 ));
    lblHeaderCCN.setText(
            "Notice Deposit - Cancel Notice Confirmation");
    btnCancelNG.addActionListener(new BINoticeDepNGiven_btnCancelNG_actionAdapter(this));
    btnExpNG.addActionListener(new BINoticeDepNGiven_btnExpNG_actionAdapter(this));
    btnConfirmCC.addActionListener(new BINoticeDepNGiven_btnConfirmCC_actionAdapter(this));
    btnSearch.addActionListener(new BINoticeDepNGiven_btnSearch_actionAdapter(this));
    lblAmtUnd.setText("to be cancelled");
   this.setFont(new java.awt.Font("Helvetica", 1, 12));
   setLayout(new BorderLayout());
    bvpParentCard.setLayout(cardLayout1);
//**NOTICE GIVEN ENQUIRY

    bvpNoticeGiven.setLayout(new BorderLayout());
    // upperPanel holds labelPanelNG, which chgButtonOrder fills with the header.
    JPanel upperPanel = new JPanel();

    upperPanel.setLayout(new BoxLayout(upperPanel,BoxLayout.Y_AXIS));


    upperPanel.add(labelPanelNG);

    JPanel middlePanel = new JPanel();
    middlePanel.setLayout(new BoxLayout(middlePanel,BoxLayout.Y_AXIS));
    grcNoticeGiven.setBackground(Color.white);
    middlePanel.add(grcNoticeGiven);


    JPanel bottomOuterPanel = new JPanel();
    bottomOuterPanel.setLayout(new BoxLayout(bottomOuterPanel,BoxLayout.Y_AXIS));
    JPanel totalOutPanelNG = new JPanel();
    // TRAILING pushes the total group box to the end of the row, at the right in a left-to-right
    // layout.
    totalOutPanelNG.setLayout(new FlowLayout(FlowLayout.TRAILING));
    grbTotalFinal.setLayout(xYLayout6);
    totalOutPanelNG.add(grbTotalFinal);
    grbTotalFinal
           .setPreferredSize(new Dimension(375, 45));
    grbTotalFinal.add(lblTotalFinal, new SBXYConstraints(6, 8, -1, -1));
    grbTotalFinal.add(
          fctTotalFinal, new SBXYConstraints(245, 7, 118, 20));
    bottomOuterPanel.add(totalOutPanelNG);
    innerBtnPanelNG.setLayout(new FlowLayout(FlowLayout.TRAILING));
    bottomOuterPanel.add(innerBtnPanelNG);
    bvpNoticeGiven.add(upperPanel, BorderLayout.PAGE_START);
    bvpNoticeGiven.add(middlePanel, BorderLayout.CENTER);
    bvpNoticeGiven.add(bottomOuterPanel, BorderLayout.PAGE_END);
    // The card name must match the cardLayout1.show calls that return to the list.
    bvpParentCard.add(bvpNoticeGiven, "bvpNoticeGiven");
//*CANCEL CONFIRMATION SCREEN


    bvpCancelConf.setLayout(new BorderLayout());

    JPanel upperPanelCC = new JPanel();
    upperPanelCC.setLayout(new BoxLayout(upperPanelCC,BoxLayout.Y_AXIS));
    JPanel headerPanelCC = new JPanel();

    headerPanelCC.add(lblHeaderCCN);
    upperPanelCC.add(headerPanelCC);

    JPanel middlePanelCC = new JPanel();

    middlePanelCC.setLayout(new FlowLayout(FlowLayout.CENTER));
    JPanel grpPanelsCC = new JPanel();

    grpPanelsCC.setLayout(new XYLayout());
    // Fixed coordinates stack the groups down the card: the message at y 0 (height 80), the
    // details at y 110 (height 250) and the amount at y 370 (height 50).
    grpPanelsCC.add(grbCancConfMsg, new SBXYConstraints(5, 0, 600, 80));
    grbCancConfMsg.setLayout(xYLayout3);
    grbCancConfMsg.add(lblConfCC, new SBXYConstraints(10, 20, -1, -1));
    grpPanelsCC.add(grbCancDets, new SBXYConstraints(5, 110, 600, 250));

    grbCancDets.setLayout(xYLayout6);
    grbCancDets.add(
          fctBrchCC, new SBXYConstraints(220, 30, 221, 20));
    grbCancDets.add(
          fctAcntNoCC, new SBXYConstraints(220, 60, 221, 20));
    grbCancDets.add(
          fctAcntNmeCC, new SBXYConstraints(220, 90, 221, 20));
    grbCancDets.add(
          fctSerNoCC, new SBXYConstraints(220, 120, 221, 20));
    grbCancDets.add(
          fctNtcePerCC, new SBXYConstraints(220, 150, 221, 20));
    grbCancDets.add(
          fctBalCC, new SBXYConstraints(220, 180, 221, 20));
    grbCancDets.add(
          lblBrchCC, new SBXYConstraints(110, 30, -1, -1));
    grbCancDets.add(
          lblAcntNoCC, new SBXYConstraints(110, 60, 98, -1));
    grbCancDets.add(
          lblAcntNmeCC, new SBXYConstraints(110, 90, -1, -1));
    grbCancDets.add(
          lblSerNoCC, new SBXYConstraints(110, 120, -1, -1));
    grbCancDets.add(
          lblNtcePerCC, new SBXYConstraints(110, 150, -1, -1));
    grbCancDets.add(
          lblBalCC, new SBXYConstraints(110, 180, -1, -1));
    grpPanelsCC.add(grbCancDets, new SBXYConstraints(5, 110, 600, 250));
    grbCancAmtUnd.setLayout(xYLayout8);
    grbCancAmtUnd.add(fctAmtUnderCC, new SBXYConstraints(220, 10, 100, 20));
    grbCancAmtUnd.add(lblAmtUnderCC,
                      new SBXYConstraints(92, 4, 120, 19));
    grbCancAmtUnd.add(lblAmtUnd, new SBXYConstraints(92, 19, -1, 18));
    grpPanelsCC.add(grbCancAmtUnd, new SBXYConstraints(5, 370, 600, 50));
    middlePanelCC.add(grpPanelsCC);

    JPanel bottPanelCC = new JPanel();
    bottPanelCC.setLayout(new FlowLayout(FlowLayout.TRAILING));
    bottPanelCC.add(btnPrtCCN);
    bottPanelCC.add(btnConfirmCC);
    bottPanelCC.add(btnCancelCC);
    bottPanelCC.add(btnHelpCC);
    bvpCancelConf.add(upperPanelCC, BorderLayout.PAGE_START);
    bvpCancelConf.add(middlePanelCC, BorderLayout.CENTER);
    bvpCancelConf.add(bottPanelCC, BorderLayout.PAGE_END);
    // The card name must match the string btnCancelNG_actionPerformed uses to show this card.
    bvpParentCard.add(bvpCancelConf, "bvpCancelConf");



    //Give the panels, group boxes, radio buttons and check boxes a white background
    this.add(bvpParentCard);
    // Runs after the panels are added, because the walk only reaches components present at the
    // time of the call.
    setAllComponentsToWhiteBg(this);

     // Column order sets the indexes getGridSelection uses: 0 Branch, 1 Account, 2 Serial, 3 Name,
     // 4 Balance, 5 Amount under notice, 6 Days notice, 7 Maturity date, 8 Rate, 9 Sequence.
     tdsNoticeGivenEnq.setColumns(new Column[] {BranchInUN, AccountNoInUN, SerialInUN, AccountNameInUN,
                                                BalanceInUN, AmtUnderInUN, MaturityInUN, FixDateInUN, RateInUN, SeqInUN });
   }
   
   
   
	  /**
	   * Depth-first walk. Each child that is a Container is visited before its own colour is set,
	   * and only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white, so
	   * buttons, labels and field controls keep their colours.
	   */
	  private void setAllComponentsToWhiteBg(Container container) {
	      for (Component c : container.getComponents()) {
	          if(c instanceof Container) {
	              setAllComponentsToWhiteBg((Container)c);
	          }
	          if(c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
	              c.setBackground(Color.white);
	          }
	      }
	  }  
	  
   /**
    * Both modes get Back, Search and Help. List mode adds Print; cancel mode adds Cancel Notice.
    * The header x offset differs between modes (260 or 290), and each mode sets its own FUNCTION
    * code.
    */
   private void chgButtonOrder(boolean cancelMode)
   {
     // The two ifs test opposite conditions, so exactly one branch runs.
     if (!cancelMode) {
       lblHeaderNG.setText("Notice Deposit - Notice Given Enquiry");
       labelPanelNG.add(lblHeaderNG, new SBXYConstraints(260, 0, -1, -1));
       innerBtnPanelNG.add(btnActBack);
       innerBtnPanelNG.add(btnSearch);
       innerBtnPanelNG.add(btnPrtNG);
       innerBtnPanelNG.add(btnHelpNG);
       function = "NTENQ";
    }
     if (cancelMode) {
      lblHeaderNG.setText("Notice Deposit - Cancel Notice");
      labelPanelNG.add(lblHeaderNG, new SBXYConstraints(290, 0, -1, -1));
      innerBtnPanelNG.add(btnActBack);
      innerBtnPanelNG.add(btnSearch);
      innerBtnPanelNG.add(btnCancelNG);
      innerBtnPanelNG.add(btnHelpNG);
       function = "CNNOT";
    }
   }

  /**
   * Sends a fixed enquiry message, loads the reply rows into the grid and totals the amount under
   * notice. Start values are zero-filled strings, with EOF N, GET-TOTAL Y and MAX 50.
   */
  private void getData(){
                  SBParams params = new SBParams();
                  String recordId = "GDNUN";
                  String eof = "N";
                  String getTotal = "Y";
                  String number = "000000000";
                  String accountNumber = "000000000";
                  String recordCount = "0000";
                  String max = "50";


                try {
                 Session.showStatusMsg("Loading Data...");
                 params.setMessageId("N INVESTMENTS DEPOSITS NOTICE ENQ");
                 strUser = SBUser.getUser();
                 params.addParam("USER", SBUtils.formatString(strUser,0, 5));
                 params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
                 params.addParam("RECORD-ID", SBUtils.formatString(recordId,0, 5));
                 params.addParam("FUNCTION", SBUtils.formatString(function,0, 5));
                 params.addParam("EOF", SBUtils.formatString(eof,0, 1));
                 params.addParam("GET-TOTAL", SBUtils.formatString(getTotal,0, 1));
                 params.addParam("NUMBER", SBUtils.formatString(number,1, 9));
                 params.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accountNumber, 1, 9));
                 params.addParam("RECORD-COUNT", SBUtils.formatString(recordCount,1, 4));
                 params.addParam("MAX", SBUtils.formatString(max,1, 4));
                 params.addParam("DAYS-NOTICE", SBUtils.formatString("0", 1, 3));

                 try {
                   // Dataset events are turned off during the bulk load and turned back on after
                   // the total is written.
                   tdsNoticeGivenEnq.enableDataSetEvents(false);
                 }
                 catch (DataSetException _ex) {
                    SBException.showError(_ex);
                 }
                  // Synchronous host call; the reply comes back as an SBData.
                  result = BebSession.getSBOrbClient(params).getData(params);
                if(!result.hasError()){
                 // The first two fields of the reply are skipped before the dataset reads the row
                 // data.
                 result.nextField();
                 result.nextField();

                 try {
                  tdsNoticeGivenEnq.setSBData(result, false);
                       //Sum the amounts under notice into the total field
                       Vector vData = grcNoticeGiven.getForGrid("AmtUnderInUN");
                       int sizeVector = vData.size();
                       BigDecimal total = new BigDecimal(0.00);

                       for(int k=0; k<sizeVector; k++)
                       {
                              String cellValue = vData.elementAt(k).toString();
                              total = total.add(new BigDecimal(cellValue));
                       }

                      // The BigDecimal is turned into a Double only to apply the display mask, so
                      // 1500000 shows as 1,500,000.00.
                      fctTotalFinal.setText(SBUtils.displayDecimalMask(new Double(total.doubleValue()),
                                                                  "#,###,###,###,##0.00"));
                      fctTotalFinal.setEditable(false);


                  tdsNoticeGivenEnq.enableDataSetEvents(true);
                  Session.showStatusMsg("");
                 }

                 catch (DataSetException _ex) {
                     SBException.showError(_ex);
                 }
                }
                else if (result.hasError()){
                    // Host errors are shown in a dialog, and the grid and total are left as they
                    // were.
                    MessageBox.error(this, result.getError());
                 } else {
                     Session.showStatusMsg("No Data Available");

                 }

                }
         finally {
           }

  }//getdata
	
   /**
    * Opens a search dialog that works on the rows already loaded in the grid.
    */
   void btnSearch_actionPerformed(ActionEvent e) {
   new SBSearchGrid(getParentFrame(),grcNoticeGiven).setVisible(true);
   }

    /**
     * Returns to the list without sending anything; the sel* fields keep the last chosen row.
     */
    void btnCancelCC_actionPerformed(ActionEvent e) {

      cardLayout1.show(bvpParentCard, "bvpNoticeGiven");

  }

  /**
   * Centres the new dialog with integer halves: on a 1280x1024 screen a 400x200 dialog goes to
   * (440, 412). sendToHost then sends the instruction.
   */
  void btnConfirmCC_actionPerformed(ActionEvent e) {
   this.ConfCancDialog = new BINoticeDepConfCancel(getParentFrame(),"Cancel Notice - Final Confirmation",true);

   // Get screen size
   Toolkit toolkit = Toolkit.getDefaultToolkit();
   Dimension screenSize = toolkit.getScreenSize();

   // Get dialog size
   Dimension dlgSize = ConfCancDialog.getSize();

   // Set the dialog position to the center of the screen
   ConfCancDialog.setLocation((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
   sendToHost(e);
  }

  /**
   * Stores the frame in the inherited parentFrame field.
   */
  public void setParentFrame(JFrame parentFrame1) { parentFrame = parentFrame1; }

    void btnExpNG_actionPerformed(ActionEvent e) {
     cardLayout1.show(bvpParentCard, "bvpNotice");

  }

    void btnCancelCN_actionPerformed(ActionEvent e) {
      cardLayout1.show(bvpParentCard, "bvpNoticeGiven");
  }

  /**
   * Requires a selected row. It copies that row, fills the read-only confirmation fields and
   * switches cards. OK is enabled again here because sendToHost disables it after each send.
   */
  void btnCancelNG_actionPerformed(ActionEvent e) {
      if (grcNoticeGiven.getSelectedRowIndexes().isEmpty()) {
          MessageBox.error(this, "Please select a notice from the list.");
          return;
      }
      getGridSelection();

      btnConfirmCC.setEnabled(true);
      // getGridSelection already left-padded branch, account and serial to 4, 9 and 3 characters;
      // the masks here format them for display.
      fctBrchCC.setText(SBUtils.displayStringMask(selBranch, "000000"));
      fctBrchCC.setEditable(false);
      fctAcntNoCC.setText(SBUtils.displayStringMask(selAcntNo, "0000000000000"));
      fctAcntNoCC.setEditable(false);
      fctAcntNmeCC.setText(selAcntName);
      fctAcntNmeCC.setEditable(false);
      fctSerNoCC.setText(SBUtils.displayStringMask(selSerNo, "000"));
      fctSerNoCC.setEditable(false);
      fctNtcePerCC.setText(selMatDays);
      fctNtcePerCC.setEditable(false);
      // new Double parses the grid's text, so the cell must hold plain numeric text or a
      // NumberFormatException is thrown.
      fctBalCC.setText(SBUtils.displayDecimalMask(new Double(selBalance),
                       "#,###,###,###,##0.00"));
      fctBalCC.setEditable(false);
      fctAmtUnderCC.setText(SBUtils.displayDecimalMask(new Double(selAmtUnder),
                       "#,###,###,###,##0.00"));
      fctAmtUnderCC.setEditable(false);
      cardLayout1.show(bvpParentCard, "bvpCancelConf");
  }

  /**
   * Climbs the parent chain until it reaches a MainFrame, then asks it to show a new actions
   * panel. The panel must be inside a MainFrame for the loop to end there.
   */
  void btnActBack_actionPerformed(ActionEvent e) {
  Component owner = getParent();
   while(! (owner instanceof MainFrame))
     owner = owner.getParent();
   ((MainFrame)owner).addSBPanel(new BINoticeDepActions(),"Notice Deposit - Actions");
  }

   /**
    * Multi-select is off, so only the first selected index is used. Cells are read by column
    * position (see the column order in jbInit). A row must be selected, since elementAt(0) fails
    * on an empty list; btnCancelNG checks this first.
    */
   private void getGridSelection()
   {
    vData.removeAllElements();

   Vector rows = grcNoticeGiven.getSelectedRowIndexes();

   int numRows = rows.size();

    for(int i=0; i<numRows; i++) {
        vData.addElement(rows.elementAt(i));

    }
    vData.trimToSize();
    // The index is parsed from its string form into a grid row number.
    int idx = Integer.parseInt(vData.elementAt(0).toString());
    selBranch = grcNoticeGiven.get(idx, 0).toString();
    // LPAD pads with zeros on the left: branch 42 becomes 0042, account 12345 becomes 000012345,
    // serial 7 becomes 007.
    selBranch = SBUtils.LPAD(selBranch, 4, '0');
    selAcntNo = grcNoticeGiven.get(idx, 1).toString();
    selAcntNo = SBUtils.LPAD(selAcntNo, 9, '0');
    selSerNo = grcNoticeGiven.get(idx, 2).toString();
    selSerNo = SBUtils.LPAD(selSerNo, 3, '0');
    selAcntName = grcNoticeGiven.get(idx, 3).toString();
    selBalance = grcNoticeGiven.get(idx, 4).toString();
    selAmtUnder = grcNoticeGiven.get(idx, 5).toString();
    selMatDays = grcNoticeGiven.get(idx, 6).toString();
    selFixDate = grcNoticeGiven.get(idx, 7).toString();
    selRate = grcNoticeGiven.get(idx, 8).toString();


    }
    /**
     * Builds the cancel-notice message from the sel* fields, sends it and reports the outcome. The
     * finally block always disables OK, clears the status and returns to the list, so another send
     * needs a new pass through Cancel Notice.
     */
    private void sendToHost(ActionEvent e)
    {
     sbp =  new SBParams();
     try {
         Session.showStatusMsg("Sending Cancel Notice instruction...");

        String accountType = "20"; //Hard coded
        sbp.setMessageId("N INVESTMENTS CANCEL NOTICE");
        strUser = SBUser.getUser();
        strOper = SBUser.getOperID();
        sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(strOper, 0, 5));
        sbp.addParam("BRANCH-NO", SBUtils.formatString(selBranch, 1, 4));
        sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selAcntNo, 1, 13));
        sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(accountType, 1, 3));
        sbp.addParam("SERIAL-NO", SBUtils.formatString(selSerNo, 1, 4));
        sbp.addParam("NOTICE-PERIOD", SBUtils.formatString(selMatDays, 1, 3));

        // Balance and amount under notice go through SBUtils.removeDecimalPoint before being
        // formatted with a size argument of 15.
        String cleanBalance = SBUtils.removeDecimalPoint(selBalance);
        sbp.addParam("BALANCE", SBUtils.formatString(cleanBalance, 1, 15));

        String cleanAmtUnder = SBUtils.removeDecimalPoint(selAmtUnder);
        sbp.addParam("AMOUNT-UNDER-NOTICE", SBUtils.formatString(cleanAmtUnder, 1, 15));

        sbp.addParam("MATURITY-DATE", SBUtils.formatString(selFixDate, 1, 8));

        result = BebSession.getSBOrbClient(sbp).getData(sbp);

         if(!result.hasError()){
         MessageBox.information(this,"Added successfully and awaiting release");
        	 }
         else {
        	String message = result.getError();
             if(result.hasError())
           {

            // For an application message, the length of the "@MF GEN" prefix is cut off and the
            // rest is checked. A reply such as "@MF GENRECORD ADDED SUCCESSFULLY" counts as
            // success; any other text is shown as an error.
            if(SBException.isAppMsg(message))
  	        {
                String msg = message.substring("@MF GEN".length());

                 if(msg.startsWith("RECORD ADDED SUCCESSFULLY"))
                  {
                     MessageBox.information(this,"Added successfully and awaiting release");

                  } else {
                     SBException.showError(result.getError());
	          	}
            }
            else {
                SBException.showError(message);
            }
          }

         else if(!result.hasError())
            {
              MessageBox.error(this, "Cancel Notice Instruction did not reach Host");
            }
        }//else
     }//try
     finally {
         // Runs whether the send worked or not, so a repeated OK cannot resend the same row.
         btnConfirmCC.setEnabled(false);
         Session.showStatusMsg("");
         cardLayout1.show(bvpParentCard, "bvpNoticeGiven");

     }

}

    /**
     * Prints the loaded grid in orientation 0. Ten widths are given, one for each dataset column
     * in order, and columns 0 to 8 are printed, which leaves out the hidden sequence column.
     */
    void btnPrtNG_actionPerformed(ActionEvent e) {
      Integer[] cols = new Integer[grcNoticeGiven.getModel().getColumnCount()];
      SBPrintParams params = new SBPrintParams();

      params.setOrientation(0);
      params.setTITLE("NOTICE DEPOSITS - NOTICE GIVEN");
      params.addBlankLine(2);
      GridInfo gi = new GridInfo(grcNoticeGiven);
      gi.addColWidth(6);
      gi.addColWidth(14);
      gi.addColWidth(3);
      gi.addColWidth(20);
      gi.addColWidth(15);
      gi.addColWidth(15);
      gi.addColWidth(6);
      gi.addColWidth(13);
      gi.addColWidth(6);
      gi.addColWidth(8);
      gi.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8)});
      params.addGRID(gi);

      params.addBlankLine(1);
      params.setTEXT("** END OF REPORT **", 1);

      Vector vec = new Vector(999);
      printFrame sbpf = new printFrame(this,params,false);
    }

    /**
     * Prints the text currently in the confirmation fields, which is whatever btnCancelNG last
     * filled in.
     */
    void btnPrtCCN_actionPerformed(ActionEvent e) {
      SBPrintParams params = new SBPrintParams();
      params.setTITLE("NOTICE DEPOSIT - CANCEL NOTICE CONFIRMATION");
      params.addBlankLine(3);

      // startGroup and endGroup bracket the six label and value lines of the account details.
      params.startGroup();
      params.addParam("Branch", fctBrchCC.getText());
      params.newLine();
      params.addParam("Account number", fctAcntNoCC.getText());
      params.newLine();
      params.addParam("Account name", fctAcntNmeCC.getText());
      params.newLine();
      params.addParam("Serial number", fctSerNoCC.getText());
      params.newLine();
      params.addParam("Notice period", fctNtcePerCC.getText());
      params.newLine();
      params.addParam("Balance", fctBalCC.getText());
      params.newLine();
      params.endGroup();

      params.addBlankLine(3);
      params.addParam("Amount under notice to be cancelled", fctAmtUnderCC.getText());
      params.addBlankLine(3);
      params.setTEXT("** END OF REPORT **", 1);

      Vector v = new Vector(999);
      printFrame sbpf = new printFrame(this,params, false);
    }

    /**
     * The help page follows the mode chosen at construction; the host's file separator joins the
     * folder and the page name.
     */
    void btnHelpNG_actionPerformed(ActionEvent e) {
        String filesep = Session.getHostFileSeparator();
  if (!isCancelNotice) {
      SBHelp.openHelpURL("Account_Management" + filesep + "nd_notice_given_enq.html");
  }
  if (isCancelNotice) {
       SBHelp.openHelpURL("Account_Management" + filesep + "nd_cancel_notice.html");
  }

    }

   /**
    * The confirmation card has a single help page, whatever the mode.
    */
   void btnHelpCC_actionPerformed(ActionEvent e) {
        String filesep = Session.getHostFileSeparator();
        SBHelp.openHelpURL("Account_Management" + filesep + "nd_cancel_notice_confirm.html");
  }
}//main class

/**
 * Each of the ten action adapters below keeps the panel and forwards actionPerformed to the
 * matching package-private handler. jbInit registers them.
 */
class BINoticeDepNGiven_btnExpNG_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnExpNG_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnExpNG_actionPerformed(e);
  }
}

/**
 * Bound to Cancel Notice, a button that chgButtonOrder adds only in cancel mode.
 */
class BINoticeDepNGiven_btnCancelNG_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnCancelNG_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancelNG_actionPerformed(e);
  }
}

class BINoticeDepNGiven_btnActBack_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnActBack_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnActBack_actionPerformed(e);
  }
}

class BINoticeDepNGiven_btnCancelCC_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnCancelCC_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancelCC_actionPerformed(e);
  }
}

/**
 * Bound to OK on the confirmation card, the only path in this file that reaches sendToHost.
 */
class BINoticeDepNGiven_btnConfirmCC_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnConfirmCC_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnConfirmCC_actionPerformed(e);
  }
}


class BINoticeDepNGiven_btnPrtCCN_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnPrtCCN_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrtCCN_actionPerformed(e);
  }
}

class BINoticeDepNGiven_btnHelpNG_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnHelpNG_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelpNG_actionPerformed(e);
  }
}

/**
 * Bound to Print, a button that chgButtonOrder adds only in list mode.
 */
class BINoticeDepNGiven_btnPrtNG_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnPrtNG_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrtNG_actionPerformed(e);
  }
}

class BINoticeDepNGiven_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnSearch_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}

class BINoticeDepNGiven_btnHelpCC_actionAdapter implements java.awt.event.ActionListener {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_btnHelpCC_actionAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelpCC_actionPerformed(e);
  }
}

/**
 * Registered on the grid in jbInit. It overrides no MouseAdapter method, so every mouse event
 * reaches only the inherited empty methods.
 */
class BINoticeDepNGiven_grcNoticeGiven_mouseAdapter extends java.awt.event.MouseAdapter {
  BINoticeDepNGiven adaptee;

  BINoticeDepNGiven_grcNoticeGiven_mouseAdapter(BINoticeDepNGiven adaptee) {
    this.adaptee = adaptee;
  }
}
