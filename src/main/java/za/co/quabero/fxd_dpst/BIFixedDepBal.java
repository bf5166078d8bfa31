/*
 * Builds a two-card Swing screen for fixed deposits: a grid of balances with a summed total, and a
 * detail card for one deposit picked from that grid. The constructor lays out both cards in
 * jbInit, opens tblData and then calls getHostData, which sends one request through BebSession and
 * loads the reply into tblData, the dataset behind grcFDBalances. The Interest Details button
 * copies the selected row into the sel* fields and calls getHostIntDetails, which sends a second
 * request built from those values and fills the detail controls from the reply, field by field.
 * The card switches only when that reply has no error. The host calls share the sbp and result
 * fields, and each call overwrites them. The print handlers build reports from the text on screen,
 * and the small adapter classes at the end forward button events to the handlers.
 */
package za.co.quabero.fxd_dpst;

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
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class BIFixedDepBal extends SBPanel
{

  /**
   * Set in btnDisplay_actionPerformed from the first selected grid row; selBranch, selAcntNo and
   * selSerNo are zero-padded there, then passed as request parameters in getHostIntDetails, and
   * selBranch is printed again in btnPrtInt_actionPerformed.
   */
  private   String               selBranch;
  private   String               selAcntNo;
  private   String               selSerNo;
  private   String               selAcntName;
  private   String               selAmount;
  private   String               selDays;
  private   String               selFixDt;
  private   String               selRate;

  /**
   * Both host calls rebuild sbp and reassign result; btnDisplay_actionPerformed reads result right
   * after getHostIntDetails returns, so it sees the error state of the interest request, not of
   * the balance load.
   */
  SBParams                       sbp;
  SBData                         result;
  /**
   * Reassigned from SBUser.getUser() at the start of each host request.
   */
  String                         strUser = new String();
  SBMessage                      msgBox  = new SBMessage();
  /**
   * Scratch copy of the grid's selected row indexes, emptied and refilled on every Interest
   * Details click.
   */
  Vector                         vData   = new Vector();
  SBButton                       btnBIFDBalHelp = new SBButton();
  SBDisplayGrid                  grcFDBalances = new SBDisplayGrid();
  /**
   * Holds the balance rows; its columns are set from cols1 in jbInit, which the constructor runs
   * before open().
   */
  SBTableDataSet                 tblData = new SBTableDataSet();
  /**
   * The order of these columns in cols1 fixes their indexes 0 to 8, which
   * btnDisplay_actionPerformed uses with grcFDBalances.get(row, n) and btnPrtBal_actionPerformed
   * uses in printColumns.
   */
  Column                         colBranchNo = new Column();
  Column                         colAccountNo = new Column();
  Column                         colSerialNo = new Column();
  Column                         colAccountName = new Column();
  Column                         colBalance = new Column();
  Column                         colDaysNotice = new Column();
  Column                         colFixedDate = new Column();
  Column                         colRate = new Column();
  Column                         colVATRgstnNo = new Column();
  SBGroupBox                     grbTotCall = new SBGroupBox();
  SBXYLayout                     xYLayout1 = new SBXYLayout();
  SBLabel                        txcTotCall = new SBLabel();
  /**
   * Shows the sum of the Balance column worked out in getHostData; it keeps its initial "0.00" if
   * the load returns an error.
   */
  SBFieldControl                 fctTotalCDeps = new SBFieldControl();
  SBXYLayout                     xYLayout2 = new SBXYLayout();
  SBLabel                        lblHeaderBal = new SBLabel();
  SBButton                       btnSearch = new SBButton();
  SBButton                       btnPrtBal = new SBButton();
  SBButton                       btnDisplay = new SBButton();
  SBBevelPanel                   bvpParentCard = new SBBevelPanel();
  /**
   * Switches bvpParentCard between the cards added under the names "bvpFixedDepBal" and
   * "bvpFixedDepIntDet"; the strings passed to show() must match those names exactly.
   */
  CardLayout                     cardLayout1 = new CardLayout();
  SBBevelPanel                   bvpFixedDepIntDet = new SBBevelPanel();
  SBXYLayout                     xYLayout3 = new SBXYLayout();
  SBBevelPanel                   bvpFixedDepBal = new SBBevelPanel();
  SBXYLayout                     xYLayout4 = new SBXYLayout();
  SBGroupBox                     grbBIFDInterestDetAccInfo = new SBGroupBox();
  SBXYLayout                     xYLayout5 = new SBXYLayout();
  SBGroupBox                     grbBIFDInterestDetInfo = new SBGroupBox();
  SBXYLayout                     xYLayout6 = new SBXYLayout();
  SBXYLayout                     xYLayout7 = new SBXYLayout();
  SBButton                       btnBIFDInterestDetHelp = new SBButton();
  SBLabel                        lblBrchName = new SBLabel();
  SBLabel                        lblAcntNo = new SBLabel();
  SBLabel                        lblAcntName = new SBLabel();
  SBLabel                        lblSerNo = new SBLabel();
  SBLabel                        lblBalance = new SBLabel();
  SBLabel                        lblIntDue = new SBLabel();
  SBLabel                        lblIntCyc = new SBLabel();
  SBLabel                        lblIntPaid = new SBLabel();
  SBLabel                        lblIntRate = new SBLabel();
  SBLabel                        lblPercent = new SBLabel();
  SBLabel                        lblIntLastPaid = new SBLabel();
  SBLabel                        lblIntNextPay = new SBLabel();
  SBLabel                        lblIntDispIns = new SBLabel();
  SBLabel                        lblCapDispIns = new SBLabel();
  SBFieldControl                 fctBrchName = new SBFieldControl();
  SBFieldControl                 fctAcntNo = new SBFieldControl();
  SBFieldControl                 fctAcntName = new SBFieldControl();
  SBFieldControl                 fctSerNo = new SBFieldControl();
  SBFieldControl                 fctBal = new SBFieldControl();
  SBFieldControl                 fctIntDue = new SBFieldControl();
  SBFieldControl                 fctIntCyc = new SBFieldControl();
  SBFieldControl                 fctIntPaid = new SBFieldControl();
  SBFieldControl                 fctIntRate = new SBFieldControl();
  SBFieldControl                 fctIntLastPaid = new SBFieldControl();
  SBFieldControl                 fctIntNextPaymt = new SBFieldControl();
  SBFieldControl                 fctIntDisplInstr = new SBFieldControl();
  SBFieldControl                 fctCapDisplInstr = new SBFieldControl();
  SBLabel                        lblHeaderInt = new SBLabel();
  SBButton                       btnBack = new SBButton();
  SBButton                       btnPrtInt = new SBButton();
  SBLabel                        lblIntAccrued = new SBLabel();
  SBFieldControl                 fctIntAccrued = new SBFieldControl();

  public BIFixedDepBal()
  {
    // Errors from jbInit or getHostData only print a stack trace, so the panel can still appear
    // partly built or empty. A DataSetException from open() is shown to the user, and getHostData
    // still runs after it.
    try
    {
      // jbInit assigns the dataset's columns, so it must run before tblData.open() and before
      // getHostData fills the table.
      jbInit();
      try
      {
        tblData.open();
      }
      catch(DataSetException dse)
      {
        SBException.showError(dse);
      }

      getHostData();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  public void jbInit() throws Exception
  {
    // Captions follow the same order as cols1, so caption n belongs to dataset column n.
    String[] strGridHeader = {
                             "Branch No",
                             "Account No",
                             "Serial No",
                             "Account Name",
                             "Balance",
                             "Days Notice",
                             "Fixed Date",
                             "Rate",
                             "VAT Rgstn No"
    };
    grcFDBalances.setColumnCaptions(strGridHeader);
    grcFDBalances.setDataSet(tblData);
    grcFDBalances.setEditInPlace(false);
    grcFDBalances.setShowPopup(false);
    grcFDBalances.addActionListener(new java.awt.event.ActionListener()
      {
      public void actionPerformed(ActionEvent e)
      {
      grcFDBalances_actionPerformed(e);
      }
    });

    //==================================================
    //    Set defaults for the BI Fixed Deposit screen
    //==================================================
    //
    //------------- General --------------------
    //
    grcFDBalances.setForeground(Color.black);
    grcFDBalances.setShowRollover(true);
    grcFDBalances.setFont(new java.awt.Font("Helvetica", 0, 12));

    // The grid is read-only and takes whole-row selection with multi-select turned off;
    // btnDisplay_actionPerformed uses only the first selected index anyway.
    grcFDBalances.setReadOnly(true);
    grcFDBalances.setMultiSelect(false);
    grcFDBalances.setSelectRow(true);
    //
    //---------- Group box "Total Fixed Deposits" --------------
    //
    txcTotCall.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    txcTotCall.setForeground(new Color(0, 0, 127));
    txcTotCall.setText("Total Fixed Deposits");
    // The total field is disabled and shown with a centred dark-blue disabled text colour, so it
    // reads as a value and not as an input.
    fctTotalCDeps.setAlignment(JTextField.CENTER);
    fctTotalCDeps.setBackground(Color.lightGray);
    fctTotalCDeps.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctTotalCDeps.setText("0.00");
    fctTotalCDeps.setEnabled(false);
    fctTotalCDeps.setDisabledTextColor(new Color(0, 0, 127));
    bvpParentCard.setForeground(new Color(0, 0, 127));
    xYLayout2.setWidth(784);
    xYLayout2.setHeight(474);
    bvpParentCard.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));

    //------------- Panel BIFixedDepBal --------------

    btnBIFDBalHelp.setText("Help");
    // Each button gets its own adapter instance, declared after this class, that calls the
    // matching package-private handler on this panel.
    btnBIFDBalHelp.addActionListener(new BIFixedDepBal_btnBIFDBalHelp_actionAdapter(this));
    lblHeaderBal.setForeground(new Color(1, 1, 127));
    lblHeaderBal.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblHeaderBal.setText("Fixed Deposit - Balances");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new BIFixedDepBal_btnSearch_actionAdapter(this));
    btnPrtBal.setText("Print");
    btnPrtBal.addActionListener(new BIFixedDepBal_btnPrtBal_actionAdapter(this));
    btnDisplay.setText("Interest Details");
    btnDisplay.addActionListener(new BIFixedDepBal_btnDisplay_actionAdapter(this));

    //-------------- Panel BIFixedDepIntDet --------------
    btnBIFDInterestDetHelp.setText("Help");
    // The detail card has its own Help button, which opens a different help page from the balance
    // card's button.
    btnBIFDInterestDetHelp.addActionListener(new BIFixedDepBal_btnBIFDInterestDetHelp_actionAdapter(this));
    lblBrchName.setText("Branch name");
    lblAcntNo.setText("Account no");
    lblAcntName.setText("Account name");
    lblSerNo.setText("Serial no");
    lblBalance.setText("Balance");
    lblIntDue.setText("Interest due");
    lblIntCyc.setText("Interest cycle");
    lblIntPaid.setText("Interest paid");
    lblIntRate.setText("Interest rate");
    lblPercent.setText("%");
    lblIntLastPaid.setText("Interest last paid");
    lblIntNextPay.setText("Interest next payment");
    lblIntDispIns.setText("Interest displacement instruction");
    lblCapDispIns.setText("Capital displacement instruction");

    //----- Group box "Interest Detail - Account Information" -----

    fctBrchName.setBackground(Color.lightGray);
    fctBrchName.setFont(new java.awt.Font("Helvetica", 0, 12));

    fctAcntNo.setBackground(Color.lightGray);
    fctAcntNo.setFont(new java.awt.Font("Helvetica", 0, 12));

    fctAcntName.setBackground(Color.lightGray);
    fctAcntName.setFont(new java.awt.Font("Helvetica", 0, 12));
    // The account name, serial number and interest fields are disabled with a dark-blue disabled
    // text colour; the branch name, account number and interest accrued fields are not disabled
    // here.
    fctAcntName.setEnabled(false);
    fctAcntName.setDisabledTextColor(new Color(0, 0, 127));

    fctSerNo.setBackground(Color.lightGray);
    fctSerNo.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctSerNo.setEnabled(false);
    fctSerNo.setDisabledTextColor(new Color(0, 0, 127));

    //------ Group box "Interest Detail - Interest Information" ------

    fctBal.setBackground(Color.lightGray);
    fctBal.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctBal.setEnabled(false);
    fctBal.setDisabledTextColor(new Color(0, 0, 127));

    fctIntDue.setBackground(Color.lightGray);
    fctIntDue.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntDue.setEnabled(false);
    fctIntDue.setDisabledTextColor(new Color(0, 0, 127));

    fctIntCyc.setBackground(Color.lightGray);
    fctIntCyc.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntCyc.setEnabled(false);
    fctIntCyc.setDisabledTextColor(new Color(0, 0, 127));

    fctIntPaid.setBackground(Color.lightGray);
    fctIntPaid.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntPaid.setEnabled(false);
    fctIntPaid.setDisabledTextColor(new Color(0, 0, 127));

    fctIntRate.setBackground(Color.lightGray);
    fctIntRate.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntRate.setEnabled(false);
    fctIntRate.setDisabledTextColor(new Color(0, 0, 127));

    fctIntLastPaid.setBackground(Color.lightGray);
    fctIntLastPaid.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntLastPaid.setEnabled(false);
    fctIntLastPaid.setDisabledTextColor(new Color(0, 0, 127));

    fctIntNextPaymt.setBackground(Color.lightGray);
    fctIntNextPaymt.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntNextPaymt.setEnabled(false);
    fctIntNextPaymt.setDisabledTextColor(new Color(0, 0, 127));

    fctIntDisplInstr.setBackground(Color.lightGray);
    fctIntDisplInstr.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctIntDisplInstr.setEnabled(false);
    fctIntDisplInstr.setDisabledTextColor(new Color(0, 0, 127));

    fctCapDisplInstr.setBackground(Color.lightGray);
    fctCapDisplInstr.setFont(new java.awt.Font("Helvetica", 0, 12));
    fctCapDisplInstr.setEnabled(false);
    fctCapDisplInstr.setDisabledTextColor(new Color(0, 0, 127));

    lblHeaderInt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblHeaderInt.setText("Fixed Deposit - Interest Details ");
    btnBack.setText("Back");
    btnBack.addActionListener(new BIFixedDepBal_btnBack_actionAdapter(this));
    btnPrtInt.setText("Print");
    lblIntAccrued.setText("Interest accrued");
    fctIntAccrued.setBackground(Color.lightGray);
    fctIntAccrued.setFont(new java.awt.Font("Helvetica", 0, 12));
    btnPrtInt.addActionListener(new BIFixedDepBal_btnPrtInt_actionAdapter(this));


    //==================================================
    //         Set up columns in the SBTableDataSet
    //==================================================

    colBranchNo.setCaption("Branch No");
    colBranchNo.setColumnName("Branch No");
    colBranchNo.setDataType(5);
    colBranchNo.setWidth(6);
    // The mask shows the branch number as six digits with leading zeros, for example 12 as 000012.
    colBranchNo.setDisplayMask("000000");

    colAccountNo.setCaption("Account No");
    colAccountNo.setColumnName("Account No");
    colAccountNo.setDataType(5);
    colAccountNo.setWidth(14);
    colAccountNo.setDisplayMask("0000000000000");

    colSerialNo.setCaption("Serial No");
    colSerialNo.setColumnName("Serial No");
    colSerialNo.setDataType(4);
    colSerialNo.setWidth(3);
    colSerialNo.setDisplayMask("000");

    colAccountName.setCaption("Account Name");
    colAccountName.setColumnName("Account Name");
    colAccountName.setDataType(16);
    colAccountName.setWidth(20);

    colBalance.setCaption("Balance");
    colBalance.setColumnName("Balance");
    // Two fixed decimals with thousands grouping, for example 1234567.5 is shown as 1,234,567.50;
    // the same mask is reused for the total and for the balance on the detail card.
    colBalance.setDisplayMask("#,###,###,###,##0.00");
    colBalance.setDataType(10);
    colBalance.setWidth(16);

    // Caption and column name differ here: code that looks the column up by name must use "Days
    // Notice".
    colDaysNotice.setCaption("Investment Period");
    colDaysNotice.setColumnName("Days Notice");
    colDaysNotice.setDisplayMask("##0");
    colDaysNotice.setDataType(10);
    colDaysNotice.setWidth(25);

    colFixedDate.setCaption("Mature Date");
    colFixedDate.setColumnName("Fixed Date");
    colFixedDate.setDataType(4);
    colFixedDate.setWidth(20);

    colRate.setCaption("Rate");
    colRate.setColumnName("Rate");
    colRate.setDataType(10);
    colRate.setDisplayMask("#,###,##0.000");
    colRate.setWidth(10);
    // Rate is the only column marked as required.
    colRate.setRequired(true);

    colVATRgstnNo.setCaption("VAT Rgstn No");
    colVATRgstnNo.setColumnName("VAT Rgstn No");
    colVATRgstnNo.setDataType(16);
    colVATRgstnNo.setWidth(10);
    colVATRgstnNo.setAlignment(1);
    // The VAT registration number is kept in the dataset but hidden in the grid, and
    // btnPrtBal_actionPerformed also leaves its index 8 out of the printout.
    colVATRgstnNo.setHidden(true);

    Column[] cols1 = {colBranchNo,colAccountNo,colSerialNo,colAccountName,colBalance,colDaysNotice,colFixedDate,colRate,colVATRgstnNo};
    tblData.setColumns(cols1);

    // The outer panel uses BorderLayout, and bvpParentCard is added later without a constraint, so
    // it fills the centre; CardLayout shows the first card added, the balance card, at start.
    this.setLayout(new BorderLayout());
    bvpParentCard.setLayout(cardLayout1);
    bvpFixedDepBal.setLayout(new BorderLayout());

    // Build top panel
    JPanel tp = new JPanel();
    tp.setLayout(new BoxLayout(tp, BoxLayout.Y_AXIS));

    JPanel tp1 = new JPanel();
    tp1.add(lblHeaderBal);
    tp.add(tp1);

    // Build main panel
    JPanel mp= new JPanel();
    mp.setLayout(new BoxLayout(mp, BoxLayout.Y_AXIS));
    // The preferred size comes from this panel's size at the moment jbInit runs, with 100 added to
    // the height.
    grcFDBalances.setPreferredSize(new Dimension(this.getSize().width, this.getSize().height + 100));
    mp.add(grcFDBalances);

    // Build bottom panel
    JPanel bp = new JPanel();
    bp.setLayout(new BoxLayout(bp, BoxLayout.Y_AXIS));

    JPanel bp1 = new JPanel();
    bp1.setLayout(new FlowLayout(FlowLayout.LEADING));
    grbTotCall.setLayout(xYLayout1);
    bp1.add(grbTotCall);
    grbTotCall.setPreferredSize(new Dimension(260,40));
    // Each SBXYConstraints gives x, y, width and height inside the group box; the total field sits
    // to the right of its label.
    grbTotCall.add(fctTotalCDeps, new SBXYConstraints(126, 4, 118, 20));
    grbTotCall.add(txcTotCall, new SBXYConstraints(6, 8,-1, -1));

    bp.add(bp1);

    JPanel bp2 = new JPanel();
    bp2.setLayout(new FlowLayout(FlowLayout.TRAILING));
    bp2.add(btnSearch);
    bp2.add(btnPrtBal);
    // The Interest Details button gets a fixed preferred size, while the other buttons in the row
    // keep their default size.
    btnDisplay.setPreferredSize(new Dimension(120,20));
    bp2.add(btnDisplay);
    bp2.add(btnBIFDBalHelp);

    bp.add(bp2);

    bvpFixedDepBal.add(tp, BorderLayout.PAGE_START);
    bvpFixedDepBal.add(mp, BorderLayout.CENTER);
    bvpFixedDepBal.add(bp, BorderLayout.PAGE_END);

    // The card name given here is the one btnBack_actionPerformed passes to cardLayout1.show to
    // return to the balances.
    bvpParentCard.add(bvpFixedDepBal,"bvpFixedDepBal");

    bvpFixedDepIntDet.setLayout(new BorderLayout());
     // Build top panel
     JPanel tp3 = new JPanel();
     tp3.setLayout(new BoxLayout(tp3, BoxLayout.Y_AXIS));

     JPanel tp4 = new JPanel();
     tp4.add(lblHeaderInt);
     tp3.add(tp4);

     // Build main panel
     JPanel mp2= new JPanel();
     mp2.setLayout(new FlowLayout(FlowLayout.CENTER));
     JPanel mp3= new JPanel();
     // The detail card's two group boxes are placed by absolute coordinates inside mp3, and mp3 is
     // centred in mp2 by a FlowLayout.
     mp3.setLayout(new XYLayout());
     grbBIFDInterestDetAccInfo.setLayout(xYLayout6);
     mp3.add(grbBIFDInterestDetAccInfo,   new SBXYConstraints(95, 34, 595, 75));

     grbBIFDInterestDetAccInfo.add(lblBrchName, new SBXYConstraints(305, 3, 81, -1));
     grbBIFDInterestDetAccInfo.add(lblAcntNo, new SBXYConstraints(4, 36, 70, -1));
     grbBIFDInterestDetAccInfo.add(lblAcntName, new SBXYConstraints(4, 5, 88, -1));
     grbBIFDInterestDetAccInfo.add(fctBrchName, new SBXYConstraints(394, 3, 173, 20));
     grbBIFDInterestDetAccInfo.add(fctAcntNo, new SBXYConstraints(96, 34, 113, 20));
     grbBIFDInterestDetAccInfo.add(fctAcntName, new SBXYConstraints(96, 3, 173, 20));
     grbBIFDInterestDetAccInfo.add(lblSerNo, new SBXYConstraints(305, 36, 59, -1));
     grbBIFDInterestDetAccInfo.add(fctSerNo, new SBXYConstraints(394, 34, 32, 20));

     grbBIFDInterestDetInfo.setLayout(xYLayout7);
     mp3.add(grbBIFDInterestDetInfo,     new SBXYConstraints(94, 120, 596, 230));

     grbBIFDInterestDetInfo.add(lblBalance, new SBXYConstraints(4, 7, 54, -1));
     grbBIFDInterestDetInfo.add(fctBal, new SBXYConstraints(95, 5, 128, 20));
     grbBIFDInterestDetInfo.add(lblIntDue, new SBXYConstraints(4, 38, 71, -1));
     grbBIFDInterestDetInfo.add(fctIntDue, new SBXYConstraints(95, 37, 128, 20));
     grbBIFDInterestDetInfo.add(lblIntCyc, new SBXYConstraints(4, 69, 81, -1));
     grbBIFDInterestDetInfo.add(fctIntCyc, new SBXYConstraints(95, 69, 128, 20));
     grbBIFDInterestDetInfo.add(lblIntPaid, new SBXYConstraints(4, 100, 75, -1));
     grbBIFDInterestDetInfo.add(fctIntPaid, new SBXYConstraints(95, 101, 128, 20));
     grbBIFDInterestDetInfo.add(lblIntRate, new SBXYConstraints(310, 102, 74, -1));
     grbBIFDInterestDetInfo.add(fctIntRate, new SBXYConstraints(438, 101, 57, 20));
     grbBIFDInterestDetInfo.add(lblPercent, new SBXYConstraints(500, 100, 14, -1));
     grbBIFDInterestDetInfo.add(lblIntLastPaid, new SBXYConstraints(310, 37, 99, -1));
     grbBIFDInterestDetInfo.add(fctIntLastPaid, new SBXYConstraints(438, 37, 69, 20));
     grbBIFDInterestDetInfo.add(lblIntNextPay, new SBXYConstraints(310, 69, 128, -1));
     grbBIFDInterestDetInfo.add(lblIntDispIns, new SBXYConstraints(101, 153, 192, -1));
     grbBIFDInterestDetInfo.add(lblCapDispIns, new SBXYConstraints(101, 187, 184, -1));
     grbBIFDInterestDetInfo.add(fctIntNextPaymt, new SBXYConstraints(438, 69, 69, 20));
     grbBIFDInterestDetInfo.add(fctIntDisplInstr, new SBXYConstraints(295, 151, 89, 20));
     grbBIFDInterestDetInfo.add(fctCapDisplInstr, new SBXYConstraints(295, 185, 89, 20));
     grbBIFDInterestDetInfo.add(lblIntAccrued, new SBXYConstraints(310, 4, -1, -1));
     grbBIFDInterestDetInfo.add(fctIntAccrued, new SBXYConstraints(438, 4, 57, 20));

     mp2.add(mp3);

     // Build bottom panel
     JPanel bp4= new JPanel();
     bp4.setLayout(new FlowLayout(FlowLayout.TRAILING));
     bp4.add(btnPrtInt);
     bp4.add(btnBack);
     bp4.add(btnBIFDInterestDetHelp);

     bvpFixedDepIntDet.add(tp3, BorderLayout.PAGE_START);
     bvpFixedDepIntDet.add(mp2, BorderLayout.CENTER);
     bvpFixedDepIntDet.add(bp4, BorderLayout.PAGE_END);

     // The card name given here is the one btnDisplay_actionPerformed passes to show the details
     // once the interest request succeeds.
     bvpParentCard.add(bvpFixedDepIntDet,"bvpFixedDepIntDet");

     this.add(bvpParentCard);
     //
     // Set all components and their backgrounds to white
     //
     this.setAllComponentsToWhiteBg(this);
  }
  //
  // Method to recursively set background colors to white for all components
  // tp is the container (Panel) to start at
  //
  private void setAllComponentsToWhiteBg(Container tp)
  {
    //
    // Set all components and their backgrounds to white
    //
    Component[] lst = tp.getComponents();
    for(int i=0; i < lst.length; i++)
    {
      //
      // If a component (e.g. a panel) also has components, the we have to
      // recursively test that one
      //
      if(lst[i] instanceof Container)
      {
        setAllComponentsToWhiteBg((Container)lst[i]);
      }
      if (lst[i] instanceof JPanel ||
          lst[i] instanceof SBGroupBox ||
          lst[i] instanceof SBRadioButton ||
          lst[i] instanceof SBCheckBox
      )
      {
        lst[i].setBackground(Color.WHITE);
      }
    }
  }

  /**
   * Runs once, from the constructor. It sends the balance request and, on success, fills tblData
   * and recomputes the total. On an error reply it shows the message box and leaves the grid and
   * total unchanged.
   */
  private void getHostData()
  {
    sbp = new SBParams();
    try
    {
    Session.showStatusMsg("Loading data...");
    //
    // Fixed Deposits
    //
    String eofFlag = "N";
    String recordId = "GDFIX";
    String getTotal = "Y";
    // Each parameter value goes through SBUtils.formatString before it is added; the field name
    // strings must be the ones the host message expects.
    sbp.setMessageId("N INVESTMENTS CALL NOTICE FXD DEP");
    strUser = SBUser.getUser();
    sbp.addParam("USER", SBUtils.formatString(strUser,0,5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
    sbp.addParam("RECORD-ID",SBUtils.formatString(recordId,0,5));
    sbp.addParam("FUNCTION", SBUtils.formatString("BALNC",0,5));
    sbp.addParam("EOF", SBUtils.formatString(eofFlag,0,1));
    sbp.addParam("GET-TOTAL", SBUtils.formatString(getTotal,0,1));
    try
    {
      // Dataset events are held off while the table is refilled and the total is summed, and
      // turned back on when the load ends, whether or not it succeeds.
      tblData.enableDataSetEvents(false);
    }
    catch(DataSetException dse)
    {
      SBException.showError(dse);
    }
    // The client comes from BebSession for these parameters, and the reply is kept in the shared
    // result field.
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if(!result.hasError())
    { //move past results params
      // The two nextField calls move the reply's read position past its leading result parameters,
      // so setSBData starts reading at the row data.
      result.nextField();
      result.nextField();
      fctTotalCDeps.setEditable(false);
      try
      {
        tblData.setSBData(result,false);
        // Sums the Balance column as the grid holds it: each value's text is parsed as a double,
        // for example "1500.00" and "250.5" give 1750.5, which is shown as 1,750.50. An empty
        // column leaves the total at 0.00. A value that does not parse throws
        // NumberFormatException, which this catch does not handle; it passes through the finally
        // block and reaches the constructor's catch.
        Vector v = grcFDBalances.getForGrid("Balance");
        int size = v.size();
        double tot = 0;
        for(int x=0;x<size; x++)
        {
          Object item = v.elementAt(x);
          String s = item.toString();
          tot= new Double(tot).doubleValue() + (new Double(s)).doubleValue();
        }
        fctTotalCDeps.setText(SBUtils.displayDecimalMask(new Double(tot), "#,###,###,###,##0.00"));
	  }
      catch(DataSetException dse)
      {
        SBException.showError(dse);
        dse.printStackTrace();
        Session.showStatusMsg("");
      }
    }
    else if(result.hasError())
    {
      // On an error reply nothing is loaded: the host's error text is shown in the shared message
      // box.
      String error = result.getError();
      msgBox.setMessage(error);
      msgBox.setVisible(true);
    }
    else
    {
      Session.showStatusMsg("No Data Available");

    }
    }
    finally
    {
      // Runs on success, on an error reply and on an exception, so dataset events are always
      // turned back on and the status line is cleared.
      try
      {
        tblData.enableDataSetEvents(true);
      }
      catch(DataSetException dse)
      {
        SBException.showError(dse);
      }
      Session.showStatusMsg("");
    }
  }

  void btnSearch_actionPerformed(ActionEvent e)
  {
  Frame parentFrame = this.getParentFrame();
    // Opens a search dialog bound to the balance grid, with the enclosing frame as its parent.
    SBSearchGrid dataValidator = new SBSearchGrid(parentFrame, grcFDBalances);
    dataValidator.setVisible(true);
  }

  void btnBack_actionPerformed(ActionEvent e)
  {
    // Only switches the card; the detail fields keep their last values until the next Interest
    // Details request.
    cardLayout1.show(bvpParentCard,"bvpFixedDepBal");
  }

  void btnDisplay_actionPerformed(ActionEvent e)
  {

    // With nothing selected the handler returns before any request is sent, and the card does not
    // change.
    vData.removeAllElements();
    Vector vSelectedRows = grcFDBalances.getSelectedRowIndexes();
    int vSize = vSelectedRows.size();
    for(int v=0; v<vSize; v++)
    {
      vData.addElement(vSelectedRows.elementAt(v));
    }
    vData.trimToSize();
    if (vData.isEmpty())
    {
      return;
    }

    // The stored index is converted back to an int through its text, and only the first selected
    // row is used.
    int row1 = Integer.parseInt(vData.elementAt(0).toString());
    // Branch, account and serial numbers are padded on the left with '0' to 4, 9 and 3 characters
    // before they are used as request parameters.
    selBranch = SBUtils.LPAD(grcFDBalances.get(row1,0).toString(),4,'0');
    selAcntNo = SBUtils.LPAD(grcFDBalances.get(row1,1).toString(),9,'0');
    selSerNo  = SBUtils.LPAD(grcFDBalances.get(row1,2).toString(),3,'0');
    selAcntName = grcFDBalances.get(row1,3).toString();
    selAmount = grcFDBalances.get(row1,4).toString();
    selRate = grcFDBalances.get(row1,5).toString();

    fctAcntNo.setText(SBUtils.displayStringMask(selAcntNo, "0000000000000"));
    fctSerNo.setText(SBUtils.displayStringMask(selSerNo, "000"));
    fctAcntName.setText(selAcntName);
    // The balance text is parsed with new Double, so a value that is not numeric throws
    // NumberFormatException out of the handler before any request is sent.
    fctBal.setText(SBUtils.displayDecimalMask(new Double(selAmount), "#,###,###,###,##0.00"));

   // The detail request fills the detail card's fields; the card is shown only when its reply has
   // no error, otherwise the message box has already been shown and the balance card stays
   // visible. An exception thrown inside getHostIntDetails also leaves the card unchanged.
   getHostIntDetails(e);
   if (result.hasError())
   {
     return;
   }

   cardLayout1.show(bvpParentCard,"bvpFixedDepIntDet");
  }

  /**
   * Builds the interest request from selBranch, selAcntNo and selSerNo, so
   * btnDisplay_actionPerformed must set those first. On success it writes ten reply fields into
   * the detail controls; on an error reply it shows the message box.
   */
  private void getHostIntDetails(ActionEvent e)
  {
   sbp = new SBParams();
   try
   {
    Session.showStatusMsg("Loading data...");
    String accountType = "20";
    //
    // Fixed Deposits
    //
    sbp.setMessageId("N INVESTMENTS INTREST DETAILS");
    strUser = SBUser.getUser();
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser() ,0,5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID() ,0,5));
    // Account identity parameters are formatted with SBUtils.formatString using the widths passed
    // here, in the order the request is built.
    sbp.addParam("ACCOUNT-IBT", SBUtils.formatString(selBranch,1,4));
    sbp.addParam("ACCOUNT-TYPE",SBUtils.formatString(accountType,1,3));
    sbp.addParam("ACCOUNT-NUMBER",  SBUtils.formatString(selAcntNo,1,16));

    // keep only the last three digits of the serial number
    if (selSerNo.length()>= 4)
    {
      // For example, a serial of "12345" has length 5, so start is 2 and "345" is kept; this also
      // overwrites the selSerNo field.
      int size = selSerNo.length();
      int start = size-3;
      selSerNo = selSerNo.substring(start, size);
    }
    sbp.addParam("ACCOUNT-SERIAL",  SBUtils.formatString(selSerNo,1,3));
    sbp.addParam("DEPOSIT-TYPE", SBUtils.formatString("F",0,1));
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    if(!result.hasError())
    {
      // Reply fields are read strictly in sequence: branch name, interest due, cycle, paid, rate,
      // last paid, next payment, interest and capital displacement instructions, then accrued.
      // Changing the order would put values in the wrong controls.
      fctBrchName.setText(result.nextField());
      // Amounts are parsed with new Double; a reply value that does not parse throws
      // NumberFormatException, and the controls filled before it keep their new text.
      fctIntDue.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "#,###,###,###,##0.00"));
      fctIntCyc.setText(result.nextField());
      fctIntPaid.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "#,###,###,###,##0.00"));
      // The rate uses three fixed decimals without grouping, for example 7.5 is shown as 7.500.
      fctIntRate.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "0.000"));
      fctIntLastPaid.setText(result.nextField());
      fctIntNextPaymt.setText(result.nextField());
      fctIntDisplInstr.setText(result.nextField());
      fctCapDisplInstr.setText(result.nextField());
      fctIntAccrued.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "#,###,###,###,##0.00"));
    }
    else if(result.hasError())
    {
      msgBox.setMessage(result.getError());
      msgBox.setVisible(true);
    }
    else
    {
      Session.showStatusMsg("No Data Available");
    }
   }
   finally
   {
     // The status line is cleared whether the request succeeds, returns an error or throws.
     Session.showStatusMsg("");
   }

  }

  void grcFDBalances_actionPerformed(ActionEvent e) {

  }

  void btnPrtBal_actionPerformed(ActionEvent e)
  {
    // Sets the report title, one column width per grid column, the printed columns, and the
    // on-screen total, then passes the parameters and this panel to printFrame.
    Integer[] iCols = new Integer[grcFDBalances.getModel().getColumnCount()];
    //
    // Create main heading
    //
    SBPrintParams pParams = new SBPrintParams();
    pParams.setOrientation(javax.swing.SwingConstants.HORIZONTAL);
    pParams.setTITLE("FIXED DEPOSIT - BALANCES");
    pParams.addBlankLine(2);
    GridInfo gi = new GridInfo(grcFDBalances);
    // Nine widths, one for each grid column in dataset order, including the hidden VAT column.
    gi.addColWidth(8);
    gi.addColWidth(13);
    gi.addColWidth(9);
    gi.addColWidth(15);
    gi.addColWidth(15);
    gi.addColWidth(17);
    gi.addColWidth(10);
    gi.addColWidth(12);
    gi.addColWidth(10);

    // Indexes 0 to 7 are printed, so the hidden VAT registration column, index 8, is left out of
    // the report.
    gi.printColumns(new Integer[]{new Integer(0),new Integer(1), new Integer(2), new Integer(3), new Integer(4) , new Integer(5) , new Integer(6), new Integer(7)});
    pParams.addGRID(gi);
    pParams.addBlankLine(1);
    // The total is printed as the text already shown on screen, not recomputed from the grid.
    pParams.addParam("Total Fixed Deposits" , fctTotalCDeps.getText());
    pParams.addBlankLine(1);
    pParams.setTEXT("** END OF REPORT **",1);
    Vector pages = new Vector(999);
    printFrame pframe = new printFrame(this, pParams,false);
  }
  /**
   * The report is built only from the detail card's current field values and selBranch, so it
   * reflects the last deposit loaded, even after Back has been pressed.
   */
  void btnPrtInt_actionPerformed(ActionEvent e)
  {
    SBPrintParams pParams = new SBPrintParams();
    //
    // Create main heading
    //
    pParams.setTITLE("FIXED DEPOSIT - INTEREST DETAILS");
    pParams.addBlankLine(3);
    // Each startGroup is closed by endGroup, and newLine ends a row, which here holds two label
    // and value pairs.
    pParams.startGroup();
    pParams.addParam("Account no" , fctAcntNo.getText());
    pParams.addParam("" , fctAcntName.getText());
    pParams.addParam("", "");
    pParams.addParam("Serial no" , fctSerNo.getText());
    pParams.newLine();
    // The branch is printed from selBranch through a six-digit mask; the other values are taken
    // from the detail card's fields.
    pParams.addParam("Branch" , SBUtils.displayStringMask(selBranch, "000000"));
    pParams.addParam("" , fctBrchName.getText());
    pParams.newLine();
    pParams.addBlankLine(3);
    pParams.addParam("Balance" , fctBal.getText());
    pParams.addParam("Interest accrued",fctIntAccrued.getText().trim());
    pParams.newLine();
    pParams.addParam("Interest due",fctIntDue.getText());
    pParams.addParam("Interest last paid" , fctIntLastPaid.getText());
    pParams.newLine();
    pParams.addParam("Interest cycle" , fctIntCyc.getText());
    pParams.addParam("Interest next payment", fctIntNextPaymt.getText());
    pParams.newLine();
    pParams.addParam("Interest paid" , fctIntPaid.getText());
    // The rate field holds only the number, so the percent sign is appended for the printout.
    pParams.addParam("Interest rate" , fctIntRate.getText() +"%");
    pParams.newLine();
    pParams.endGroup();
    pParams.addBlankLine(3);
    pParams.startGroup();
    pParams.addParam("Interest displacement instruction",fctIntDisplInstr.getText());
    pParams.newLine();
    pParams.addParam("Capital displacement instruction" , fctCapDisplInstr.getText());
    pParams.newLine();
    pParams.endGroup();
    pParams.addBlankLine(3);
    pParams.setTEXT("** END OF REPORT **",1);
    Vector pages = new Vector(999);
    printFrame pframe = new printFrame(this, pParams,false);

  }

  void btnBIFDBalHelp_actionPerformed(ActionEvent e)
  {
     // The help path joins a folder and a page with the host's file separator; with "/" it gives
     // Account_Management/fd_balances.html.
     String arg = "Account_Management"+Session.getHostFileSeparator()+"fd_balances.html";
     
   SBHelp.openHelpURL(arg);
  }

  void btnBIFDInterestDetHelp_actionPerformed(ActionEvent e)
  {
     // Same path scheme as the balance Help button, but it points at the interest details page.
     String arg = "Account_Management"+Session.getHostFileSeparator()+"fd_bal_int_details.html";
     
   SBHelp.openHelpURL(arg);
  }
}

//-------------------------------------------------//
// Button action adapters                          //
//-------------------------------------------------//
class BIFixedDepBal_btnBIFDBalHelp_actionAdapter implements ActionListener
{
  /**
   * Created in jbInit for btnBIFDBalHelp and kept on the panel it forwards to. It must stay in
   * this package because the handler it calls is package-private.
   */
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnBIFDBalHelp_actionAdapter(BIFixedDepBal adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnBIFDBalHelp_actionPerformed(e);
  }
}
/**
 * Registered on btnSearch in jbInit; forwards the click to the search-dialog handler.
 */
class BIFixedDepBal_btnSearch_actionAdapter implements ActionListener
{
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnSearch_actionAdapter(BIFixedDepBal adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}
/**
 * Registered on btnPrtBal in jbInit; forwards the click to the balances report handler.
 */
class BIFixedDepBal_btnPrtBal_actionAdapter implements ActionListener
{
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnPrtBal_actionAdapter(BIFixedDepBal adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrtBal_actionPerformed(e);
  }
}
/**
 * Registered on btnDisplay in jbInit; forwards the click to the handler that loads interest
 * details and switches the card.
 */
class BIFixedDepBal_btnDisplay_actionAdapter implements ActionListener
{
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnDisplay_actionAdapter(BIFixedDepBal adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
/**
 * Registered on the detail card's Help button in jbInit; forwards the click to the handler that
 * opens the interest details help page.
 */
class BIFixedDepBal_btnBIFDInterestDetHelp_actionAdapter implements ActionListener
{
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnBIFDInterestDetHelp_actionAdapter(BIFixedDepBal adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBIFDInterestDetHelp_actionPerformed(e);
  }
}
/**
 * Registered on btnPrtInt in jbInit; forwards the click to the interest details report handler.
 */
class BIFixedDepBal_btnPrtInt_actionAdapter implements ActionListener
{
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnPrtInt_actionAdapter(BIFixedDepBal adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrtInt_actionPerformed(e);
  }
}
/**
 * Registered on btnBack in jbInit; forwards the click to the handler that shows the balance card
 * again.
 */
class BIFixedDepBal_btnBack_actionAdapter implements ActionListener
{
  private BIFixedDepBal adaptee;
  BIFixedDepBal_btnBack_actionAdapter(BIFixedDepBal adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBack_actionPerformed(e);
  }
}
