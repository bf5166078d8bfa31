/*
 * Shows a user's call deposit accounts in a grid with totals, plus an interest-details view for
 * one chosen account, on two cards of one panel. Construction builds the grid columns and both
 * cards, opens the dataset, and sends one host request that fills the grid. The Available and
 * Final columns are then summed into two total fields. The Interest Details button copies the
 * selected row into the sel fields, fills the local detail fields and sends a second host request
 * keyed by branch, account and serial. It switches to the details card only if that request
 * returned no error. The shared sbp and result fields hold whichever request ran last, and both
 * print buttons build their reports from the text now shown in the on-screen fields.
 */
package za.co.quabero.cll_dpst;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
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
import za.co.quabero.SBComponents.SBWaitCursor;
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
 * Panel with a CardLayout parent holding two cards, balances and interest details. All state lives
 * in fields that the handlers below share.
 */
public class BICallDepBal extends SBPanel
{
  /**
   * Set by btnDisplay_actionPerformed from the selected grid row. getHostIntDetails sends
   * selBranch, selAcntNo and selSerNo to the host, and btnPrtInt_actionPerformed prints selBranch.
   */
  private String selBranch, selAcntNo, selSerNo, selAcntName, selAmount, selRate;
  WritableMatrixSelection wms;
  /**
   * Request and reply of the most recent host call, whether the grid load or the interest lookup.
   * btnDisplay_actionPerformed reads result after getHostIntDetails replaces it, to decide whether
   * to switch cards.
   */
  SBParams sbp;
  SBData result;
  String strUser = new String();
  /**
   * Holds the selected row indexes copied from the grid. It is cleared at the start of each
   * Interest Details click.
   */
  Vector vData = new Vector();
  Vector fData = new Vector();
  SBMessage msgBox;
  SBBevelPanel bvpParentCard = new SBBevelPanel();
  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout xylBvpCallDepBal = new SBXYLayout();
  /**
   * Switches bvpParentCard between the cards registered as "bvpCallDepBal" and "bvpCallDepIntDet".
   * The strings passed to show must match those names exactly.
   */
  CardLayout cardLayout1 = new CardLayout();
  SBBevelPanel bvpCallDepBal = new SBBevelPanel();
  SBButton btnHelp = new SBButton();
  SBLabel lblTotalAvail = new SBLabel();
  SBDisplayGrid grcBICallDepBal = new SBDisplayGrid();
  SBGroupBox grbTotAvail = new SBGroupBox();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBFieldControl fctTotalAvail = new SBFieldControl();
  /**
   * Dataset behind the balances grid. jbInit gives it its columns, the constructor opens it, and
   * getHostData loads it from the host reply.
   */
  SBTableDataSet tdsCallDep = new SBTableDataSet();
  Column colCallBrnch = new Column();
  Column colCallAcntNo = new Column();
  Column colCallSerial = new Column();
  Column colCallAcntNme = new Column();
  Column colCallAvailable = new Column();
  Column colCallFinal = new Column();
  Column colCallDays = new Column();
  Column colCallFixDt = new Column();
  Column colCallRate = new Column();
  Column colVATRgstnNo = new Column();
  SBBevelPanel bvpCallDepIntDet = new SBBevelPanel();
  SBGroupBox grbBIFDInterestDetAccInfo = new SBGroupBox();
  SBXYLayout xylBvpCallDepIntDet = new SBXYLayout();
  SBGroupBox grbBIFDInterestDetInfo = new SBGroupBox();
  SBXYLayout xYLayout5 = new SBXYLayout();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBButton btnBIFDInterestDetHelp = new SBButton();
  SBLabel lblBrchNme = new SBLabel();
  SBLabel lblAcntNo = new SBLabel();
  SBLabel lblAcntNme = new SBLabel();
  SBLabel lblSerNo = new SBLabel();
  SBLabel lblBalance = new SBLabel();
  SBLabel lblIntDue = new SBLabel();
  SBLabel lblIntCyc = new SBLabel();
  SBLabel lblIntPaid = new SBLabel();
  SBLabel lblIntRate = new SBLabel();
  SBLabel lblPercent = new SBLabel();
  SBLabel lblIntLastPaid = new SBLabel();
  SBLabel lblIntNextPay = new SBLabel();
  SBLabel lblDisplInstr = new SBLabel();
  SBFieldControl fctBrchName = new SBFieldControl();
  SBFieldControl fctAcntNo = new SBFieldControl();
  SBFieldControl fctAcntName = new SBFieldControl();
  SBFieldControl fctSerNo = new SBFieldControl();
  SBFieldControl fctBal = new SBFieldControl();
  SBFieldControl fctIntDue = new SBFieldControl();
  SBFieldControl fctIntCyc = new SBFieldControl();
  SBFieldControl fctIntPaid = new SBFieldControl();
  SBFieldControl fctIntRate = new SBFieldControl();
  SBFieldControl fctIntLastPaid = new SBFieldControl();
  SBFieldControl fctNextPay = new SBFieldControl();
  SBFieldControl fctIntDisInstr = new SBFieldControl();
  SBButton btnPrtInt = new SBButton();
  SBButton btnPrtBal = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBLabel lblHeaderBal = new SBLabel();
  SBButton btnSearch = new SBButton();
  SBButton BtnBackInt = new SBButton();
  SBLabel lblHeaderInt = new SBLabel();

  SBGroupBox grbTotalFinal = new SBGroupBox();
  SBXYLayout xYLayout6 = new SBXYLayout();
  SBLabel lblTotalFinal = new SBLabel();
  SBFieldControl fctTotalFinal = new SBFieldControl();
  SBLabel lblIntAccrued = new SBLabel();
  SBFieldControl fctIntAccrued = new SBFieldControl();

  /**
   * Order matters here: jbInit must set the dataset's columns before open, and the dataset must be
   * open before getHostData loads rows into it.
   */
  public BICallDepBal()
  {
    try
    {
      jbInit();
      
      try
      {
    	// An open failure is reported, but getHostData still runs afterwards.
    	tdsCallDep.open();  
      }catch(DataSetException e){SBException.showError(e);}
      
      getHostData();
    }
    catch(Exception e)
    {
      // Any other exception from jbInit or the load is only printed. The panel is still created,
      // possibly half built or empty.
      e.printStackTrace();
    }
  }
  /**
   * Builds both cards. The balances card is added to bvpParentCard first, so it is the card
   * CardLayout shows at start. Also sets up the grid columns, whose order fixes the column indexes
   * used by the row-selection and print code.
   */
  public void jbInit() throws Exception
  {
	  
    setBackground(Color.WHITE);

    btnHelp.setForeground(new Color(0, 0, 127));
    btnHelp.setFont(new Font("Helvetica", Font.BOLD, 12));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new BICallDepBal_btnHelp_actionAdapter(this));
    lblTotalAvail.setFont(new Font("Helvetica", Font.BOLD, 12));
    lblTotalAvail.setForeground(new Color(0, 0, 127));
    lblTotalAvail.setText("Total Available Balance"); //$NON-NLS-1$
    fctTotalAvail.setDisabledTextColor(new Color(0, 0, 127));
    fctTotalAvail.setHorizontalAlignment(SwingConstants.CENTER);
    fctTotalAvail.setBackground(Color.lightGray);
    fctTotalAvail.setEnabled(false);
    fctTotalAvail.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctTotalAvail.setText("0.00");
    bvpParentCard.setForeground(new Color(0, 0, 127));
    bvpParentCard.setFont(new Font("Helvetica", Font.BOLD, 12));
    // The grid is bound to tdsCallDep, so it shows whatever rows getHostData loads.
    grcBICallDepBal.setDataSet(tdsCallDep);
    grcBICallDepBal.setShowPopup(false);
    grcBICallDepBal.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcBICallDepBal.setGridLineColor(Color.lightGray);
    grcBICallDepBal.setShowRollover(true);
    // Read-only, single-select and whole-row selection. btnDisplay_actionPerformed relies on this,
    // because it uses only the first selected index.
    grcBICallDepBal.setReadOnly(true);
    grcBICallDepBal.setMultiSelect(false);
    grcBICallDepBal.setSelectRow(true);
    grcBICallDepBal.setBackground(Color.WHITE);
    setForeground(new Color(0, 0, 127));
    setFont(new Font("Helvetica", Font.BOLD, 12));
    
    fctTotalFinal.setDisabledTextColor(new Color(0, 0, 127));
    fctTotalFinal.setEnabled(false);
    colCallBrnch.setCaption("Branch");
    colCallBrnch.setColumnName("Branch");
    colCallBrnch.setDataType(5);
    colCallBrnch.setDisplayMask("000000");
    colCallBrnch.setWidth(6);
    colCallBrnch.setRequired(true);
    colCallAcntNo.setCaption("Account No");
    colCallAcntNo.setColumnName("Account_no");
    colCallAcntNo.setDataType(5);
    colCallAcntNo.setDisplayMask("0000000000000");
    colCallAcntNo.setWidth(17);
    colCallAcntNo.setRequired(true);
    colCallSerial.setCaption("Serial");
    colCallSerial.setColumnName("Serial");
    colCallSerial.setDataType(4);
    colCallSerial.setDisplayMask("000");
    colCallSerial.setWidth(6);
    colCallSerial.setRequired(true);
    colCallAcntNme.setCaption("Account Name");
    colCallAcntNme.setColumnName("Account_name");
    colCallAcntNme.setDataType(16);
    colCallAcntNme.setWidth(35);
    colCallAcntNme.setRequired(true);
    colCallAvailable.setCurrency(true);
    colCallAvailable.setCaption("Available Balance");
    colCallAvailable.setColumnName("Available");
    colCallAvailable.setDataType(10);
    colCallAvailable.setDisplayMask("#,###,###,###,##0.00");
    colCallAvailable.setWidth(25);
    colCallAvailable.setRequired(true);
    colCallFinal.setCurrency(true);
    colCallFinal.setCaption("Final Balance");
    colCallFinal.setColumnName("Final");
    colCallFinal.setDataType(10);
    colCallFinal.setDisplayMask("#,###,###,###,##0.00");
    colCallFinal.setWidth(15);
    colCallFinal.setRequired(true);
    colCallDays.setCaption("Days");
    colCallDays.setColumnName("Days_notice");
    colCallDays.setDataType(16);
    colCallDays.setWidth(3);
    // Days notice, fixed date (232) and VAT registration (245) are hidden on screen but stay in
    // the dataset at indexes 6, 7 and 9.
    colCallDays.setHidden(true);
    colCallFixDt.setCaption("Fixed Date");
    colCallFixDt.setColumnName("Fixed_date");
    colCallFixDt.setDataType(16);
    colCallFixDt.setHidden(true);
    colCallRate.setCaption("Rate");
    colCallRate.setColumnName("Rate");
    colCallRate.setDataType(10);
    colCallRate.setDisplayMask("0.000");
    colCallRate.setWidth(12);
    colCallRate.setRequired(true);
    colVATRgstnNo.setCaption("VAT Rgstn No");
    colVATRgstnNo.setColumnName("VAT Rgstn No");
    colVATRgstnNo.setDataType(16);
    colVATRgstnNo.setWidth(15);
    colVATRgstnNo.setAlignment(1);
    colVATRgstnNo.setRequired(true);
    colVATRgstnNo.setHidden(true);
    // The order of this array fixes the indexes used elsewhere: 0 branch, 1 account, 2 serial, 3
    // name, 4 available, 5 final, 6 days, 7 fixed date, 8 rate, 9 VAT. grcBICallDepBal.get(row, n)
    // and printColumns depend on it, so reordering here changes what those read.
    tdsCallDep.setColumns(new com.borland.dx.dataset.Column[]{colCallBrnch, colCallAcntNo, colCallSerial, colCallAcntNme, colCallAvailable, colCallFinal, colCallDays, colCallFixDt, colCallRate, colVATRgstnNo});
    btnBIFDInterestDetHelp.setText("Help");
    btnBIFDInterestDetHelp.addActionListener(new BICallDepBal_btnBIFDInterestDetHelp_actionAdapter(this));
    lblBrchNme.setText("Branch name"); //$NON-NLS-1$
    lblAcntNo.setText("Account no"); //$NON-NLS-1$
    lblAcntNme.setText("Account name"); //$NON-NLS-1$
    lblSerNo.setText("Serial no");//$NON-NLS-1$
    lblBalance.setText("Balance"); //$NON-NLS-1$
    lblIntDue.setText("Interest due"); //$NON-NLS-1$
    lblIntCyc.setText("Interest cycle"); //$NON-NLS-1$
    lblIntPaid.setText("Interest paid");  //$NON-NLS-1$
    lblIntRate.setText("Interest rate"); //$NON-NLS-1$
    lblPercent.setText("%"); //$NON-NLS-1$
    lblIntLastPaid.setText("Interest last paid");   //$NON-NLS-1$
    lblIntNextPay.setText("Interest next payment");  //$NON-NLS-1$
    lblDisplInstr.setText("Interest displacement instruction"); //$NON-NLS-1$
    fctBrchName.setBackground(Color.lightGray);
    fctBrchName.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctBrchName.setEnabled(false);
    fctBrchName.setDisabledTextColor(new Color(0, 0, 127));
    fctAcntNo.setBackground(Color.lightGray);
    fctAcntNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctAcntNo.setEnabled(false);
    fctAcntNo.setDisabledTextColor(new Color(0, 0, 127));
    fctAcntName.setBackground(Color.lightGray);
    fctAcntName.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctAcntName.setEnabled(false);
    // When the account-name field loses focus, the caret goes back to position 0, so a long name
    // is shown from its first character.
    fctAcntName.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        fctAcntName.setCaretPosition(0);
      }
    });
    fctAcntName.setDisabledTextColor(new Color(0, 0, 127));
    fctSerNo.setBackground(Color.lightGray);
    fctSerNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctSerNo.setEnabled(false);
    fctSerNo.setDisabledTextColor(new Color(0, 0, 127));
    fctBal.setBackground(Color.lightGray);
    fctBal.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctBal.setEnabled(false);
    fctBal.setDisabledTextColor(new Color(0, 0, 127));
    fctIntDue.setBackground(Color.lightGray);
    fctIntDue.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctIntDue.setEnabled(false);
    fctIntDue.setDisabledTextColor(new Color(0, 0, 127));
    fctIntCyc.setBackground(Color.lightGray);
    fctIntCyc.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctIntCyc.setEnabled(false);
    fctIntCyc.setDisabledTextColor(new Color(0, 0, 127));
    fctIntPaid.setBackground(Color.lightGray);
    fctIntPaid.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctIntPaid.setEnabled(false);
    fctIntPaid.setDisabledTextColor(new Color(0, 0, 127));
    fctIntRate.setBackground(Color.lightGray);
    fctIntRate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctIntRate.setEnabled(false);
    fctIntRate.setDisabledTextColor(new Color(0, 0, 127));
    fctIntLastPaid.setBackground(Color.lightGray);
    fctIntLastPaid.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctIntLastPaid.setEnabled(false);
    fctIntLastPaid.setDisabledTextColor(new Color(0, 0, 127));
    fctNextPay.setBackground(Color.lightGray);
    fctNextPay.setFont(new Font("Helvetica", Font.PLAIN, 12));
    fctNextPay.setEnabled(false);
    fctNextPay.setDisabledTextColor(new Color(0, 0, 127));
    fctIntDisInstr.setEnabled(false);
    fctIntDisInstr.setDisabledTextColor(new Color(0, 0, 127));
    fctIntDisInstr.setBackground(Color.lightGray);
    fctIntDisInstr.setFont(new Font("Helvetica", Font.PLAIN, 12));
    btnPrtInt.setText("Print");
    btnPrtInt.addActionListener(new BICallDepBal_btnPrtInt_actionAdapter(this));
    btnPrtBal.setText("Print");
    btnPrtBal.addActionListener(new BICallDepBal_btnPrtBal_actionAdapter(this));
    btnDisplay.setText("Interest Details"); //$NON-NLS-1$
    lblHeaderBal.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeaderBal.setText("Call Deposit - Balances");
    btnSearch.setText("Search");
    BtnBackInt.setText("Back");
    lblHeaderInt.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeaderInt.setText("Call Deposit - Interest Details");
    lblTotalFinal.setText("Total Final Balance");
    fctTotalFinal.setHorizontalAlignment(SwingConstants.CENTER);
    fctTotalFinal.setBackground(Color.lightGray);
    fctTotalFinal.setText("0.00");
    lblIntAccrued.setText("Interest accrued");
    fctIntAccrued.setBackground(Color.lightGray);
    fctIntAccrued.setFont(new Font("Helvetica", Font.PLAIN, 12));
    
    fctTotalFinal.setFont(new Font("Helvetica", Font.PLAIN, 12));
    
    BtnBackInt.addActionListener(new BICallDepBal_BtnBackInt_actionAdapter(this));
    btnSearch.addActionListener(new BICallDepBal_btnSearch_actionAdapter(this));
    btnDisplay.addActionListener(new BICallDepBal_btnDisplay_actionAdapter(this));
    setLayout(new BorderLayout());
    bvpParentCard.setLayout(cardLayout1);
    bvpCallDepBal.setLayout(new BorderLayout());
    JPanel jpDepositAccountsHeader = new JPanel();
    jpDepositAccountsHeader.setLayout(new BoxLayout(jpDepositAccountsHeader,BoxLayout.Y_AXIS));
    JPanel jPanel3 = new  JPanel();
    jPanel3.add(lblHeaderBal);
    jpDepositAccountsHeader.add(jPanel3);
    JPanel jPanel = new JPanel();
    jPanel.setLayout(new BoxLayout(jPanel,BoxLayout.Y_AXIS));
    // The grid's preferred size is taken from this panel's size at the moment jbInit runs, plus
    // 100 pixels of height.
    grcBICallDepBal.setPreferredSize(new Dimension(getSize().width, getSize().height+100));
    grcBICallDepBal.setBackground(Color.WHITE);
    jPanel.add(grcBICallDepBal);
    JPanel jPanel1 = new JPanel();
    jPanel1.setLayout(new BoxLayout(jPanel1,BoxLayout.Y_AXIS));
    JPanel jpTotAvail= new JPanel();
    jpTotAvail.setLayout(new FlowLayout(FlowLayout.LEADING));
    grbTotAvail.setLayout(xYLayout1);
    grbTotAvail.setPreferredSize(new Dimension(300, 35));
    jpTotAvail.add(grbTotAvail);
    // Both total boxes use the same XY offsets: the label at 6,6 and the field at 160,6 with width
    // 118. The two boxes therefore line up side by side in the leading FlowLayout.
    grbTotAvail.add(fctTotalAvail, new SBXYConstraints(160, 6, 118, 20));
    grbTotAvail.add(lblTotalAvail, new SBXYConstraints(6, 6, -1, -1));
    grbTotalFinal.setLayout(xYLayout6);
    grbTotalFinal.setPreferredSize(new Dimension(300, 35));
    jpTotAvail.add(grbTotalFinal);
    grbTotalFinal.add(lblTotalFinal, new SBXYConstraints(6, 6, -1, -1));
    grbTotalFinal.add(fctTotalFinal, new SBXYConstraints(160, 6, 118, 20));
    jPanel1.add(jpTotAvail);
    JPanel jPanel2 = new JPanel();
    jPanel2.setLayout(new FlowLayout(FlowLayout.TRAILING));
    jPanel2.add(btnSearch);
    jPanel2.add(btnPrtBal);
    btnDisplay.setPreferredSize(new Dimension(120, 20));
    jPanel2.add(btnDisplay);
    jPanel2.add(btnHelp);
    jPanel1.add(jPanel2);
    bvpCallDepBal.add(jpDepositAccountsHeader, "First");
    bvpCallDepBal.add(jPanel, "Center");
    bvpCallDepBal.add(jPanel1, "Last");
    // The card name passed to add is the key that cardLayout1.show uses in
    // BtnBackInt_actionPerformed.
    bvpParentCard.add(bvpCallDepBal, "bvpCallDepBal");
    bvpCallDepIntDet.setLayout(new BorderLayout());
    JPanel jPanel4 = new JPanel();
    jPanel4.setLayout(new BoxLayout(jPanel4,BoxLayout.Y_AXIS));
    JPanel jPanel6 = new JPanel();
    jPanel6.add(lblHeaderInt);
    jPanel4.add(jPanel6);
    JPanel jPanel5 = new JPanel();
    jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER));
    JPanel jpBIFDIntDet = new JPanel();
    jpBIFDIntDet.setLayout(xYLayout5);
    grbBIFDInterestDetAccInfo.setLayout(xYLayout5);
    jpBIFDIntDet.add(grbBIFDInterestDetAccInfo, new SBXYConstraints(5, 0, 600, 80));
    grbBIFDInterestDetAccInfo.add(lblBrchNme, new SBXYConstraints(310, 3, 81, -1));
    grbBIFDInterestDetAccInfo.add(lblAcntNo, new SBXYConstraints(4, 31, 70, -1));
    grbBIFDInterestDetAccInfo.add(lblAcntNme, new SBXYConstraints(4, 3, 88, -1));
    grbBIFDInterestDetAccInfo.add(fctBrchName, new SBXYConstraints(394, 3, 173, 20));
    grbBIFDInterestDetAccInfo.add(fctAcntNo, new SBXYConstraints(96, 31, 113, 20));
    grbBIFDInterestDetAccInfo.add(fctAcntName, new SBXYConstraints(96, 3, 173, 20));
    grbBIFDInterestDetAccInfo.add(lblSerNo, new SBXYConstraints(310, 31, 59, -1));
    grbBIFDInterestDetAccInfo.add(fctSerNo, new SBXYConstraints(394, 31, 32, 20));
    grbBIFDInterestDetInfo.setLayout(xYLayout3);
    jpBIFDIntDet.add(grbBIFDInterestDetInfo, new SBXYConstraints(5, 110, 600, 190));
    grbBIFDInterestDetInfo.add(lblBalance, new SBXYConstraints(4, 2, 52, -1));
    grbBIFDInterestDetInfo.add(fctBal, new SBXYConstraints(95, 5, 128, 20));
    grbBIFDInterestDetInfo.add(lblIntDue, new SBXYConstraints(4, 34, 71, -1));
    grbBIFDInterestDetInfo.add(fctIntDue, new SBXYConstraints(95, 37, 128, 20));
    grbBIFDInterestDetInfo.add(lblIntCyc, new SBXYConstraints(4, 66, 81, -1));
    grbBIFDInterestDetInfo.add(fctIntCyc, new SBXYConstraints(95, 69, 128, 20));
    grbBIFDInterestDetInfo.add(lblIntPaid, new SBXYConstraints(4, 98, 75, -1));
    grbBIFDInterestDetInfo.add(fctIntPaid, new SBXYConstraints(95, 101, 128, 20));
    grbBIFDInterestDetInfo.add(lblIntRate, new SBXYConstraints(310, 98, 74, -1));
    grbBIFDInterestDetInfo.add(fctIntRate, new SBXYConstraints(438, 101, 57, 20));
    grbBIFDInterestDetInfo.add(lblPercent, new SBXYConstraints(500, 98, 14, -1));
    grbBIFDInterestDetInfo.add(lblIntLastPaid, new SBXYConstraints(310, 34, 99, -1));
    grbBIFDInterestDetInfo.add(fctIntLastPaid, new SBXYConstraints(438, 37, 69, 20));
    grbBIFDInterestDetInfo.add(lblIntNextPay, new SBXYConstraints(310, 66, 128, -1));
    grbBIFDInterestDetInfo.add(lblDisplInstr, new SBXYConstraints(101, 148, 192, -1));
    grbBIFDInterestDetInfo.add(fctNextPay, new SBXYConstraints(438, 69, 69, 20));
    grbBIFDInterestDetInfo.add(fctIntDisInstr, new SBXYConstraints(301, 148, 89, 20));
    grbBIFDInterestDetInfo.add(lblIntAccrued, new SBXYConstraints(310, 2, -1, -1));
    grbBIFDInterestDetInfo.add(fctIntAccrued, new SBXYConstraints(438, 4, 57, 20));
    jPanel5.add(jpBIFDIntDet);
    JPanel jPanel8 = new JPanel();
    jPanel8.setLayout(new FlowLayout(FlowLayout.TRAILING));
    jPanel8.add(btnPrtInt);
    jPanel8.add(BtnBackInt);
    jPanel8.add(btnBIFDInterestDetHelp);
    bvpCallDepIntDet.add(jPanel4, "First");
    bvpCallDepIntDet.add(jPanel5, "Center");
    bvpCallDepIntDet.add(jPanel8, "Last");
    // Key used by btnDisplay_actionPerformed to bring up the interest-details card.
    bvpParentCard.add(bvpCallDepIntDet, "bvpCallDepIntDet");
    add(bvpParentCard);
		
    // Runs last, so it reaches every panel and group box added above.
    setAllComponentsToWhiteBg(this);
  }
  /**
   * Walks the component tree depth first. Children are recursed into before the component itself
   * is coloured. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are turned white;
   * other components keep their own backgrounds.
   */
  private void setAllComponentsToWhiteBg(Container parentContainer) 
	{
		for (Component c: parentContainer.getComponents()) 
		{
			if (c instanceof Container) 
			{	setAllComponentsToWhiteBg((Container)c);	}
			if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox)
			{	c.setBackground(Color.WHITE);	}
		}
	}
  /**
   * Sends one request for the user's call deposit balances and loads the reply into tdsCallDep,
   * then updates the two totals. Host errors go to a message box. The wait cursor on the grid is
   * reset in finally, on success and on failure alike.
   */
  private void getHostData()
  {
    sbp = new SBParams();
    SBWaitCursor scc = new SBWaitCursor(grcBICallDepBal);
    try
    {
      Session.showStatusMsg("Loading data...");
      String eof = "N";
      String recordId = "GDCAL";
      String getTotal = "Y";
      sbp.setMessageId("N INVESTMENTS CALL NOTICE FXD DEP");
      strUser = SBUser.getUser();
      // Each value is passed through formatString with a fixed width argument: 5 for the user,
      // operator, record id and function, and 1 for the two flag values.
      sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("RECORD-ID", SBUtils.formatString(recordId, 0, 5)); //$NON-NLS-1$
      sbp.addParam("FUNCTION", SBUtils.formatString("BALNC", 0, 5));    //$NON-NLS-1$      
      sbp.addParam("EOF", SBUtils.formatString(eof, 0, 1));
      sbp.addParam("GET-TOTAL", SBUtils.formatString(getTotal, 0, 1));
      
      try {
		// Dataset events are switched off during the load so the grid does not react to each row
		// as it is added. They are switched back on after the load, and again in finally so they
		// are restored even when the load fails.
		tdsCallDep.enableDataSetEvents(false);
	} catch (DataSetException e1) {SBException.showError(e1);}
      
      // Synchronous call; the reply replaces the shared result field.
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(!result.hasError())
      {
        // skip the two header fields before the grid rows
        result.nextField();
        result.nextField();
          try
          {
            // Rows must be in the dataset before workOutTotals runs, because the totals are read
            // back from the grid rather than from the reply.
            tdsCallDep.setSBData(result, false);
            tdsCallDep.enableDataSetEvents(true);
            workOutTotals();
            Session.showStatusMsg("End of Data");
          }
          catch(DataSetException ds)
          {
            SBException.showError(ds);
     		ds.printStackTrace();
            Session.showStatusMsg("");
          }
      }
      else
      {
        if (result.hasError())
        {
          String err = result.getError();
          MessageBox.error(this, err);
        }
        else
        Session.showStatusMsg("No Data Available");
      }
    }
    finally
    {
      try { tdsCallDep.enableDataSetEvents(true); } catch (DataSetException e2) {SBException.showError(e2);}
      scc.reset();
    }
  }
  /**
   * Sums the Available and Final grid columns into fctTotalAvail and fctTotalFinal. The sums use
   * BigDecimal built from each cell's string, so cents add without binary rounding. For example,
   * "100.10" plus "200.20" gives exactly 300.30 before it is turned into a Double for display. An
   * empty grid skips both loops and shows the masked value of 0.
   */
  private void workOutTotals()
  {
      Double i = new Double(0);
      Double  inter = new Double(0);
      double total_due_final = 0.00;
      double total_int_accrued = 0.00;
      double total_available = 0.00;
      double total_final = 0.00;
      Vector v = grcBICallDepBal.getForGrid("Available");
      int vn = v.size();
      BigDecimal total_available1 = new BigDecimal(0);
      for (int l=0; l<vn; l++)
      {
       // A cell whose text is not a decimal number makes new BigDecimal throw
       // NumberFormatException. The exception passes out of this method.
       String str = v.elementAt(l).toString();
       total_available1 = total_available1.add(new BigDecimal(str));
      }
      fctTotalAvail.setText(SBUtils.displayDecimalMask(new Double(total_available1.doubleValue()), "#,###,###,###,##0.00"));
      fctTotalAvail.setEditable(false);
      Vector v1 = grcBICallDepBal.getForGrid("Final");
      int vn1 = v1.size();
      BigDecimal total_final1 = new BigDecimal(0);
      for (int l=0; l<vn1; l++)
      {
       String str1 = v1.elementAt(l).toString();
       total_final1 = total_final1.add(new BigDecimal(str1));
      }
      fctTotalFinal.setText(SBUtils.displayDecimalMask(new Double(total_final1.doubleValue()), "#,###,###,###,##0.00"));
      fctTotalFinal.setEditable(false);
  }
  /**
   * Asks the host for interest details of the account in selBranch, selAcntNo and selSerNo, so
   * btnDisplay_actionPerformed must set those fields first. On success it fills the host-driven
   * detail fields. It has no catch, only finally, so an exception from the call or from parsing
   * reaches the caller after the wait cursor is reset.
   */
  private void getHostIntDetails(ActionEvent ae)
  {
    sbp = new SBParams();
    SBWaitCursor scc = new SBWaitCursor(ae);
    try
    {
      Session.showStatusMsg("Loading data...");
      // Fixed value sent as ACCOUNT-TYPE; DEPOSIT-TYPE is the fixed "C".
      String intCalc = "20";
      sbp.setMessageId("N INVESTMENTS INTREST DETAILS");
      strUser = SBUser.getUser();
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("ACCOUNT-IBT", SBUtils.formatString(selBranch, 1,4)); //$NON-NLS-1$
      sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(intCalc, 1,3)); //$NON-NLS-1$
      sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(selAcntNo, 1, 16)); //$NON-NLS-1$
      sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(selSerNo, 1,3)); //$NON-NLS-1$
      sbp.addParam("DEPOSIT-TYPE", SBUtils.formatString("C", 0, 1)); //$NON-NLS-1$      
      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(!result.hasError()) 
      {
      	// The reply is read strictly in sequence: branch name, interest due, cycle, paid, rate,
      	// last paid, next payment, displacement instruction, one field that is skipped, then
      	// accrued interest. Reading a field out of order shifts every later value.
      	fctBrchName.setText(result.nextField());
    	// new Double throws NumberFormatException if the host sends a non-numeric value for due,
    	// paid or rate.
    	fctIntDue.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "0.00"));
    	fctIntCyc.setText(result.nextField());
    	fctIntPaid.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "#,###,###,###,##0.00"));
    	fctIntRate.setText(SBUtils.displayDecimalMask(new Double(result.nextField()), "0.000"));
    	fctIntLastPaid.setText(result.nextField());
    	fctNextPay.setText(result.nextField());
    	fctIntDisInstr.setText(result.nextField());
    	// The ninth reply field is read only to move past it; it is never shown.
    	result.nextField();
    	fctIntAccrued.setText(result.nextField().trim());
      	Session.showStatusMsg("");
      }
      else if (result.hasError()) {MessageBox.error(this, result.getError());}
      else {Session.showStatusMsg("No Data Available");}
    }
    finally {scc.reset();}
  }

  //Interest Details button of the balances screen
  void btnDisplay_actionPerformed(ActionEvent e)
  {
    // The selected indexes are copied into vData, which is cleared first so an earlier click
    // leaves nothing behind. An empty selection returns without changing any field or card.
    vData.removeAllElements();
    Vector selectedRows = grcBICallDepBal.getSelectedRowIndexes();
    int vn = selectedRows.size();
    for (int l=0; l<vn; l++)
    {
    	vData.addElement(selectedRows.elementAt(l));
    }
    vData.trimToSize();
    if (vData.isEmpty())
    {
      return;
    }
    // Only the first selected row is used. Multi-select is off on the grid, so there is at most
    // one selection.
    String strSel = vData.elementAt(0).toString();
    // The index element is turned back into an int through its string form.
    int intSel = Integer.parseInt(strSel);//to get selected row
    selBranch = grcBICallDepBal.get(intSel,0).toString();
    // Each key part is padded with '0' to a fixed width before use: branch to 4, account number to
    // 9, serial to 3. These padded values are what getHostIntDetails sends and what the print code
    // masks.
    selBranch = SBUtils.LPAD(selBranch,4,'0');
    selAcntNo = grcBICallDepBal.get(intSel,1).toString();
    selAcntNo = SBUtils.LPAD(selAcntNo,9,'0');
    selSerNo = grcBICallDepBal.get(intSel,2).toString();
    selSerNo = SBUtils.LPAD(selSerNo,3,'0');
    selAcntName = grcBICallDepBal.get(intSel,3).toString();
    // Column 4 is Available in the setColumns order, so the Balance field shows the row's
    // available balance.
    selAmount = grcBICallDepBal.get(intSel,4).toString();
    selRate = grcBICallDepBal.get(intSel,5).toString();
    //post rec details
    	fctAcntNo.setText(SBUtils.displayStringMask(selAcntNo, "0000000000000"));
	    fctAcntNo.setEditable(false);
	    fctSerNo.setText(SBUtils.displayStringMask(selSerNo, "000"));
	    fctSerNo.setEditable(false);
	    fctAcntName.setText(selAcntName);
	    fctAcntName.setCaretPosition(0);
	    fctAcntName.setEditable(false);
	    fctBal.setText(SBUtils.displayDecimalMask(new Double(selAmount), "#,###,###,###,##0.00"));
	    fctBal.setEditable(false);
	    // The host call comes after the local fields are filled, so the account number, serial,
	    // name and balance are set even when the host returns an error. The fields the host
	    // fills keep their previous values on error.
	    getHostIntDetails(e);
	    // All host-filled fields are made read-only after the call, whatever it returned.
	    fctBrchName.setEditable(false);
	    fctIntDue.setEditable(false);
	    fctIntCyc.setEditable(false);
	    fctIntPaid.setEditable(false);
	    fctIntLastPaid.setEditable(false);
	    fctIntAccrued.setEditable(false);
	    fctNextPay.setEditable(false);
	    fctIntRate.setEditable(false);
	    fctIntDisInstr.setEditable(false);
    // The interest card is shown only when the host call succeeded.
    if (result.hasError())
    {
      return;
    }
    cardLayout1.show(bvpParentCard, "bvpCallDepIntDet");
  }
  
  /**
   * Opens a search dialog over the balances grid, owned by this panel's parent frame.
   */
  void btnSearch_actionPerformed(ActionEvent ae)
  {
	new SBSearchGrid(getParentFrame(), grcBICallDepBal).setVisible(true);
  }
  
  //on back button of interest details
  void BtnBackInt_actionPerformed(ActionEvent e)
  {
    // Shows the balances card again. Grid contents and the detail fields are left as they are.
    cardLayout1.show(bvpParentCard, "bvpCallDepBal");
  }

  /**
   * Prints the balances grid and both totals. The totals are taken from the fields' displayed
   * text, so they print in the same masked form. Seven widths are added and seven indexes printed:
   * 0 to 5 and 8 (rate) in the setColumns order, which leaves out the hidden columns 6, 7 and 9.
   */
  void btnPrtBal_actionPerformed(ActionEvent e)
  {
	Integer[] colsToPrint = new Integer[grcBICallDepBal.getModel().getColumnCount()];
	SBPrintParams sbpp = new SBPrintParams();
    sbpp.setTITLE("CALL DEPOSIT - BALANCES");
    sbpp.setOrientation(0);  
    sbpp.addBlankLine(2);
    GridInfo g = new GridInfo(grcBICallDepBal); 
    g.addColWidth(6);
    g.addColWidth(13);
    g.addColWidth(3);
    g.addColWidth(20);
    g.addColWidth(15);
    g.addColWidth(15);
    g.addColWidth(12);
	g.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
			new Integer(5), new Integer(8)});
    sbpp.addGRID(g);
    sbpp.addBlankLine(1);
    sbpp.startGroup();
    sbpp.addParam("Total Available Balance : ", fctTotalAvail.getText());
    sbpp.addParam("Total Final Balance : ", fctTotalFinal.getText());
    sbpp.endGroup();
    sbpp.addBlankLine(1);
    sbpp.setTEXT("** END OF REPORT **", 1);
    // printFrame turns the parameters into canvases. These become the only entry of a two-level
    // array and go to pFrame, along with printFrame's orientation, and pFrame is then shown.
    printFrame pf = new printFrame(sbpp, false);
    PrintCanvas[] pc = (PrintCanvas[]) pf.getCanvas();
    PrintCanvas[][] pcArray = new PrintCanvas[1][];
    pcArray[0] = pc;
    pFrame pframe = new pFrame(this, pcArray, pf.getOrientation(), false);
    pframe.setVisible(true);
  }
  
  //Print Button of Interest Details
  void btnPrtInt_actionPerformed(ActionEvent e)
  {
    // Prints the values currently shown on the interest-details card, so it reflects the last
    // Interest Details lookup. The branch uses selBranch with a 6-digit mask because that card has
    // no branch-number field.
    SBPrintParams sbpp = new SBPrintParams();
    sbpp.setTITLE("CALL DEPOSIT - INTEREST DETAILS");
    sbpp.addBlankLine(3);
    sbpp.startGroup();
    sbpp.addParam("Account no", fctAcntNo.getText());
    sbpp.addParam("", fctAcntName.getText());
    sbpp.addParam("", "");
    sbpp.addParam("Serial no",fctSerNo.getText());
    sbpp.newLine();
    sbpp.addParam("Branch",SBUtils.displayStringMask(selBranch,"000000"));
    sbpp.addParam("", fctBrchName.getText());
    sbpp.newLine();
    sbpp.addBlankLine(3);
    sbpp.addParam("Balance", fctBal.getText());
    sbpp.addParam("Interest accrued", fctIntAccrued.getText().trim());
    sbpp.newLine();
    sbpp.addParam("Interest due",fctIntDue.getText());
    sbpp.addParam("Interest last paid", fctIntLastPaid.getText());
    sbpp.newLine();
    sbpp.addParam("Interest cycle",fctIntCyc.getText());
    sbpp.addParam("Interest next payment", fctNextPay.getText());
    sbpp.newLine();
    sbpp.addParam("Interest paid", fctIntPaid.getText());
    // The rate field holds only the number, so the percent sign is added here, as the on-screen
    // "%" label does.
    sbpp.addParam("Interest rate", fctIntRate.getText() + "%");
    sbpp.newLine();
    sbpp.endGroup();
    sbpp.addBlankLine(3);
    sbpp.startGroup();
    sbpp.addParam("Interest displacement instruction", fctIntDisInstr.getText());
    sbpp.endGroup();
    sbpp.addBlankLine(3);
    sbpp.setTEXT("** END OF REPORT **", 1);
    printFrame pf = new printFrame(sbpp, false);
    PrintCanvas[] pc = (PrintCanvas[]) pf.getCanvas();
    PrintCanvas[][] pcArray = new PrintCanvas[1][];
    pcArray[0] = pc;
    pFrame pframe = new pFrame(this, pcArray, pf.getOrientation(), false);
    pframe.setVisible(true);
  }
  
  void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help page path is joined with the host's file separator rather than a fixed slash.
    SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "cd_balances.html"); //$NON-NLS-1$
  }

  void btnBIFDInterestDetHelp_actionPerformed(ActionEvent e)
  {
    // Same folder as the balances help, with the interest-details page name.
    SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "cd_bal_int_details.html"); //$NON-NLS-1$
  }
}
