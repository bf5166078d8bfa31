/*
 * Shows an electronic billing invoice for the signed-in user and operator, and prints it. The
 * constructor runs jbInit first, so both datasets have their columns before queryHost loads the
 * account rows. It then loads the charge lines of the first account through getAcntDetail. A
 * selection in the account grid reloads the lines for the chosen account. Print sends a usage log,
 * then builds one invoice per account, or for the selected account only, and shows them in a
 * preview frame. These steps share the branch and account fields, sStoreChargeAcnt, and the
 * address and VAT fields filled by queryHost.
 */
package za.co.quabero.Billing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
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
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgPrintSelect;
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
 * Panel with the month header and account grid at the top, the charge-line grid and debit total in
 * the centre, and the VAT note with the Print and Help buttons at the bottom.
 */
public class Billing extends SBPanel {

  /**
   * Branch and account as plain digit strings, taken from a tdsBill row; getAcntDetail pads them
   * when it builds its request.
   */
  private String sBranchNo;
  private String sChargeAcnt;
  private String sVATNo;
  private int sSubCnt;
  /**
   * Account whose lines are loaded in tdsBilline; single-account printing uses it to pick its row.
   */
  private String sStoreChargeAcnt;
  /**
   * One inner canvas array per printed account; for single-account printing only index 0 is
   * filled.
   */
  private PrintCanvas cVas[][];
  /**
   * The choice returned by the print dialog, or -1 when the dialog returns no data; 1 means the
   * selected account only.
   */
  private int iPrintSelected;
  DlgPrintSelect ps;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel bvpFirstBlankScreen = new SBBevelPanel();
  SBDisplayGrid grcBilling = new SBDisplayGrid();
  SBDisplayGrid grcBilline = new SBDisplayGrid();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBTableDataSet tdsBill = new SBTableDataSet ();
  Column colAcntAmt = new Column();
  Column colBrn = new Column();
  Column colChrgAcnt = new Column();
  Column colClientVATNo = new Column();
  Column colRollAmt = new Column();
  Column colMonthAmt = new Column();
  SBTableDataSet tdsBilline = new SBTableDataSet();
  Column colCode = new Column ();
  Column colDescription = new Column();
  Column colQuantity = new Column();
  Column colVATi = new Column();
  Column colRate = new Column();
  Column colVat = new Column();
  Column colAmount = new Column();
  Column colExVatAmount = new Column();
  SBGroupBox groupBox1 = new SBGroupBox();
  SBLabel textControl1 = new SBLabel();
  SBLabel textBranch = new SBLabel();
  SBLabel textAccount = new SBLabel();
  SBLabel textAccount1 = new SBLabel();
  SBGroupBox groupBox2 = new SBGroupBox();
  SBLabel textAccount2 = new SBLabel();
  SBParams  sbp;
  SBData result;
  /**
   * Header values read by queryHost and reused on every printed page; tmpInvoiceNo is also sent
   * with each detail request.
   */
  String tmpInvoiceNo = null;
  String tmpAddress1 = null;
  String tmpAddress2 = null;
  String tmpAddress3 = null;
  String tmpAddress4 = null;
  String tmpPostalCode = null;
  /**
   * One of these two strings is printed after the VAT number label, chosen by tmpVatType.
   */
  String VatNo = "4100105461";
  String NamVatNo = "0026296 01 5";
  String tmpVatType = null;
  SBFieldControl fieldAmount = new SBFieldControl();
  SBFieldControl fieldMonth1 = new SBFieldControl();
  SBLabel textControl2 = new SBLabel();
  SBLabel textBranch1 = new SBLabel();
  SBLabel textAccount3 = new SBLabel();

  public Billing(){
   try {
    jbInit();
    int cntSize =0;
    // queryHost returns true when the enquiry fails or its reply cannot be loaded into tdsBill, so
    // the account setup below runs only after a complete reply.
    boolean status = queryHost();
    // Shown after the enquiry whether or not it succeeded.
    MessageBox.information(new Frame(), "Kindly note this is an electronic invoice");
    // Only the label text depends on the VAT type; the first-row reads and the detail load below
    // run whenever status is false. tmpVatType is set once the enquiry succeeds, so it is not null
    // here.
    if (!status){
     if (tmpVatType.equals("N"))
      textBranch1.setText("(##) Inclusive Of VAT At 15%");

      // Moves the cursor to the first account so the getInt calls read it; for example branch 7
      // becomes "7", with no leading zeros.
      tdsBill.first();
      sBranchNo = Integer.toString(tdsBill.getInt("Branch"));
      sChargeAcnt = Integer.toString(tdsBill.getInt("Charge Account"));
      // Records that the lines about to be loaded belong to this account, which the selection
      // handler and single-account printing compare against.
      sStoreChargeAcnt = sChargeAcnt;
      getAcntDetail();
    }
   } catch(Exception e) {
     e.printStackTrace();
   }
  }

  /**
   * Sends the billing enquiry for the current user and operator. It fills the address, month, VAT
   * type and invoice number fields, then loads the account rows into tdsBill. The return value is
   * true if the enquiry returns an error or its reply cannot be read or loaded.
   */
  boolean queryHost(){
   boolean status = false;

   // A fresh SBParams is stored in the shared sbp field; getAcntDetail overwrites the same field
   // later.
   sbp = new SBParams();
   sbp.setMessageId("N BILLING ENQUIRY");
   sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0, 5));
   sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0, 5));
   Session.showStatusMsg("Retrieving billing data...");       

   result = BebSession.getSBOrbClient(sbp).getData(sbp);

   if (!result.hasError()) {
    try {
    Object fld = null;
    Session.showStatusMsg("Billing Information Retrieved...");
    // The header values must be read in this order with nextField before the rest of the reply is
    // passed to tdsBill; reordering them would shift each value into the wrong field.
    tmpAddress1  = result.nextField();
    tmpAddress2  = result.nextField();
    tmpAddress3  = result.nextField();
    tmpAddress4  = result.nextField();
    tmpPostalCode  = result.nextField();
    // A missing field makes toString throw NullPointerException, which the second catch turns into
    // a true status.
    String subCnt  = result.nextField().toString();
    // The sixth header field fills the debit total box next to "Total amount debited".
    fieldAmount.setText(subCnt);

    textAccount.setText(result.nextField());
    textBranch.setText(result.nextField());
    tmpVatType = ( result.nextField().toString());
    fieldMonth1.setText(( result.nextField().toString()));

    tmpInvoiceNo = result.nextField();

      // tdsBill is opened here and never closed, so queryHost is meant to run once; it needs the
      // columns set in jbInit.
      tdsBill.open();
      tdsBill.setSBData(result,true);

     }catch (DataSetException dsExc) {
      SBException.showError(dsExc);
      status = true;
     }catch (NullPointerException npExc) {
       SBException.showError(npExc);
       status = true;
     }
    }else if (result.hasError()) {
    SBException.showError(result.getError());
    status = true;
    }
    return status;
   }

  private void getAcntDetail(){

   // Requests the charge lines for the account in sBranchNo and sChargeAcnt, so callers must set
   // those fields first. The constructor, the selection handler and the print loop each do so.
   sbp = new SBParams();
   sbp.setMessageId("N BILLING ACCOUNT ENQUIRY");
   sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0, 5));
   sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0, 5));
   sbp.addParam("INVOICE-N", SBUtils.formatString(tmpInvoiceNo, 1, 12));
   // Branch and account are padded with '0' to widths 8 and 13 before they are sent.
   sbp.addParam("BRANCH",SBUtils.LPAD(sBranchNo,8,'0'));
   sbp.addParam("ACCOUNT",SBUtils.LPAD(sChargeAcnt,13,'0'));
   sbp.addParam("EOF",SBUtils.formatString("N",0, 1));
   Session.showStatusMsg("Retrieving billing data...");

   result = BebSession.getSBOrbClient(sbp).getData(sbp);

   if (!result.hasError()) {
    try {
      Object fld = null;
      Session.showStatusMsg("Billing Information Retrieved...");


     // tdsBilline is closed and reopened on every call, unlike tdsBill. grcBilline shows whatever
     // this call loads.
     tdsBilline.close();
     tdsBilline.open();
     tdsBilline.setSBData(result,true);

    }catch (DataSetException dsExc) {
     SBException.showError(dsExc);
    }catch (NullPointerException npExc) {
      SBException.showError(npExc);
    }
   }else {
    System.out.println("ERRR error");
    if (result.hasError()) {
     SBException.showError(result.getError());
    }
   }
  }

  public void jbInit() throws Exception {
   // Registers Billing_this_componentAdapter, which overrides no ComponentAdapter method.
   this.addComponentListener(new Billing_this_componentAdapter(this));
   this.setLayout(new BorderLayout());

   grcBilling.setAutoInsert(false);
   // The caption arrays set the grid headings; the Column captions set further down are defined
   // separately.
   String[] lstCaptionsBilling = {"Branch", "Charge Account", "Debit Amount", "Rolling Balance", "Monthly Amount"};
   grcBilling.setColumnCaptions(lstCaptionsBilling);
   grcBilling.setAutoEdit(false);
   grcBilling.setDataSet(tdsBill);
   grcBilling.setEditInPlace(false);
   grcBilling.setFont(new Font("Helvetica", Font.PLAIN, 12));
   grcBilling.setShowRollover(true);
   grcBilling.setReadOnly(true);
   grcBilling.setShowPopup(false);
   // Row selection on the account grid drives grcBilling_selectionChanged, which reloads the
   // charge lines.
   grcBilling.setSelectRow(true);
   grcBilling.addSelectionListener(new Billing_grcBilling_selectionAdapter(this));
   grcBilline.setAutoInsert(false);
   String[] lstCaptionsBilllines = {"Charge Code", "Description", "Charge Qty", "VAT Ind","Basic Charge", "Total Excl VAT", "VAT", "Total Incl VAT"};
   grcBilline.setColumnCaptions(lstCaptionsBilllines);
   grcBilline.setAutoEdit(false);
   grcBilline.setDataSet(tdsBilline);
   grcBilline.setEditInPlace(false);
   grcBilline.setFont(new Font("Helvetica", Font.PLAIN, 12));
   grcBilline.setShowRollover(true);
   grcBilline.setReadOnly(true);
   grcBilline.setShowPopup(false);
   btnHelp.setText("Help");
   btnHelp.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
     btnHelp_actionPerformed(e);
    }});
   btnPrint.setText("Print");
   textControl1.setHorizontalAlignment(SwingConstants.CENTER);
   textControl1.setText("Total amount debited : ");
   textControl1.setBounds(new Rectangle(403, 15, 176, 15));
   textBranch.setHorizontalAlignment(SwingConstants.LEFT);
   textBranch.setText("");
   textBranch.setBounds(new Rectangle(389, 13, 56, 15));
   textAccount.setHorizontalAlignment(SwingConstants.LEFT);
   textAccount.setText("");
   textAccount.setBounds(new Rectangle(514, 13, 90, 15));
   textAccount1.setHorizontalAlignment(SwingConstants.LEFT);
   textAccount1.setText("Account");
   textAccount1.setBounds(new Rectangle(458, 13, 46, 15));
   textAccount2.setHorizontalAlignment(SwingConstants.LEFT);
   textAccount2.setFont(new Font("Dialog", 0, 14));
   textAccount2.setBounds(new Rectangle(43, 14, 145, 19));
   fieldAmount.setBackground(Color.lightGray);
   fieldAmount.setEditable(false);
   fieldAmount.setFont(new Font("Helvetica", Font.PLAIN, 12));
   fieldAmount.setHorizontalAlignment(SwingConstants.RIGHT);
   fieldAmount.setBackground(Color.lightGray);
   fieldAmount.setText(" ");
   fieldMonth1.setBackground(Color.lightGray);
   fieldMonth1.setEditable(false);
   fieldMonth1.setFont(new Font("Helvetica", Font.PLAIN, 14));
   fieldMonth1.setHorizontalAlignment(SwingConstants.CENTER);
   fieldMonth1.setBackground(Color.lightGray);
   fieldMonth1.setBounds(new Rectangle(206, 10, 132, 25));
   textControl2.setHorizontalAlignment(SwingConstants.CENTER);
   textControl2.setFont(new Font("Helvetica", Font.BOLD, 16));
   textControl2.setForeground(new Color(0, 0, 127));
   textControl2.setText("Billing Invoice");
   textBranch1.setHorizontalAlignment(SwingConstants.LEFT);
   textBranch1.setFont(new Font("Dialog", 0, 10));
   textBranch1.setText("(##) Inclusive Of VAT At 15%");
   textAccount3.setFont(new Font("Dialog", 0, 12));
   textAccount3.setHorizontalAlignment(SwingConstants.LEFT);
   textAccount3.setText("Items for Selected Account:");
   fieldMonth1.setText("");
   textAccount2.setText("Billing Invoice For");
   this.setLayout(new BorderLayout());

   JPanel panTableHeader = new JPanel();
   panTableHeader.setLayout(new BorderLayout());
   JPanel panMonth = new JPanel();
   panMonth.setLayout(new FlowLayout());
   panMonth.add(groupBox2);
   groupBox2.add(textAccount2);
   groupBox2.add(fieldMonth1);
   groupBox2.setPreferredSize(new Dimension(300, 43));
   fieldMonth1.setPreferredSize(new Dimension(150, 25));

   JPanel panAcnt = new JPanel();
   panAcnt.setLayout(new FlowLayout(FlowLayout.LEADING));
   panAcnt.add(textAccount3);
   JPanel panTable = new JPanel();
   panTable.setLayout(new BoxLayout(panTable, BoxLayout.Y_AXIS));
   panTable.add(grcBilling);
   // Preferred sizes come from the panel's size at the moment jbInit runs, before the panel is
   // laid out by its container.
   grcBilling.setPreferredSize(new Dimension(getSize().width - 100,getSize().height - 250));
   panTableHeader.add(panMonth, BorderLayout.PAGE_START);
   panTableHeader.add(panTable, BorderLayout.CENTER);
   panTableHeader.add(panAcnt, BorderLayout.PAGE_END);

   JPanel panMain = new JPanel();
   panMain.setLayout(new BorderLayout());
   JPanel panMainTable = new JPanel();
   JPanel panMainRight = new JPanel();
   JPanel panMainFooter = new JPanel();
   JPanel panMainRightTop = new JPanel();
   panMainTable.setLayout(new BoxLayout(panMainTable, BoxLayout.Y_AXIS));
   panMainTable.add(grcBilline);
   grcBilline.setPreferredSize(new Dimension(getSize().width - 20,grcBilling.getSize().height - 20));

   panMainRight.setLayout(new FlowLayout(FlowLayout.TRAILING));
   panMainRight.add(groupBox1);
   // The debit caption is placed by absolute SBXYConstraints inside groupBox1, while the outer
   // panels use flow, box and border layouts.
   groupBox1.setLayout(new SBXYLayout());
   groupBox1.add(textControl1, new SBXYConstraints(3, 10, 130, 20));
   panMainRight.add(fieldAmount);
   groupBox1.setPreferredSize(new Dimension(155, 50));
   fieldAmount.setPreferredSize(new Dimension(120, 25));

   panMainRightTop.setLayout(new BoxLayout(panMainRightTop, BoxLayout.Y_AXIS));
   panMainRightTop.add(panMainRight);
   panMainFooter.setLayout(new FlowLayout(FlowLayout.LEADING));

   panMain.add(panMainTable, BorderLayout.CENTER);
   panMain.add(panMainRightTop, BorderLayout.PAGE_END);

   JPanel panFooter = new JPanel();
   panFooter.setLayout(new BoxLayout(panFooter, BoxLayout.X_AXIS));
   panFooter.add(textBranch1);
   JPanel panBtn = new JPanel();
   panBtn.setLayout(new FlowLayout(FlowLayout.TRAILING));
   panBtn.add(btnPrint);
   panBtn.add(btnHelp);
   panFooter.add(panBtn);

   this.add(panTableHeader, BorderLayout.PAGE_START);
   this.add(panMain, BorderLayout.CENTER);
   this.add(panFooter, BorderLayout.PAGE_END);
   // Runs after every panel has been added, so the recursion reaches all nested containers.
   this.setAllComponentsToWhiteBg(this);
   btnPrint.addActionListener(new Billing_btnPrint_actionAdapter(this));
   // Column names here must match the strings passed to getInt, getString and getBigDecimal in the
   // constructor, the print loop and the selection handler. For example, "Charge Account" is read
   // back with getInt, so its type must stay INT.
   colCode.setColumnName("Code");
   colCode.setCaption("Charge Code");
   colCode.setDataType(com.borland.dx.dataset.Variant.STRING);
   colCode.setWidth(8);
   colDescription.setCaption("Description");
   colDescription.setColumnName("Description");
   colDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
   colDescription.setWidth(45);
   colQuantity.setCaption("Charge Qty");
   colQuantity.setColumnName("Quantity");
   colQuantity.setDisplayMask("###,##0");
   colQuantity.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colQuantity.setWidth(10);
   colQuantity.setAlignment(3);
   colVATi.setCaption("VAT Ind");
   colVATi.setColumnName("VATi");
   colVATi.setDataType(com.borland.dx.dataset.Variant.STRING);
   colVATi.setWidth(6);
   colVATi.setAlignment(3);
   colRate.setCaption("Basic Charge");
   colRate.setColumnName("Rate");
   colRate.setDisplayMask("###,##0.00");
   colRate.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colRate.setWidth(10);
   colRate.setAlignment(3);
   colVat.setCaption("VAT");
   colVat.setColumnName("Vat");
   colVat.setDisplayMask("###,##0.00");
   colVat.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colVat.setWidth(9);
   colVat.setAlignment(3);
   colExVatAmount.setCaption("Total Excl VAT");
   colExVatAmount.setColumnName("VatExAmount");
   colExVatAmount.setDisplayMask("##,###,##0.00");
   colExVatAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colExVatAmount.setWidth(15);
   colExVatAmount.setAlignment(3);
   colAmount.setCaption("Total Incl VAT");
   colAmount.setColumnName("Amount");
   colAmount.setDisplayMask("##,###,##0.00");
   colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colAmount.setWidth(15);
   colAmount.setAlignment(3);
   colAcntAmt.setCaption("Debit Amount for Account");
   colAcntAmt.setColumnName("Acnt Amt");
   colAcntAmt.setDisplayMask("##,###,##0.00");
   colAcntAmt.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colAcntAmt.setWidth(30);
   colAcntAmt.setAlignment(3);
   colRollAmt.setCaption("Roll Amount for Account");
   colRollAmt.setColumnName("Roll Amt");
   colRollAmt.setDisplayMask("##,###,##0.00");
   colRollAmt.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colRollAmt.setWidth(30);
   colRollAmt.setAlignment(3);
   colMonthAmt.setCaption("Monthly Amount for Account");
   colMonthAmt.setColumnName("Month Amt");
   colMonthAmt.setDisplayMask("##,###,##0.00");
   colMonthAmt.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
   colMonthAmt.setWidth(30);
   colMonthAmt.setAlignment(3);
   colBrn.setDataType(com.borland.dx.dataset.Variant.INT);
   colBrn.setColumnName("Branch");
   colBrn.setCaption("Branch No");
   // Mask "000" shows at least three digits, so branch 7 displays as 007.
   colBrn.setDisplayMask("000");
   colBrn.setWidth(8);
   colChrgAcnt.setDataType(com.borland.dx.dataset.Variant.INT);
   colChrgAcnt.setColumnName("Charge Account");
   colChrgAcnt.setCaption("Charge Account");
   colChrgAcnt.setDisplayMask("000");
   colChrgAcnt.setWidth(20);
   colClientVATNo.setCaption("Client VAT No");
   colClientVATNo.setColumnName("Client VAT No");
   colClientVATNo.setDataType(com.borland.dx.dataset.Variant.STRING);
   colClientVATNo.setWidth(10);
   // Column order here is the order in which setSBData fills each row from the reply, so it must
   // match the host layout.
   tdsBill.setColumns(new Column[] {colBrn, colChrgAcnt, colAcntAmt, colClientVATNo, colRollAmt, colMonthAmt});
   // Same eight-column order as the print widths in btnPrint_actionPerformed.
   tdsBilline.setColumns(new Column[] {colCode, colDescription, colQuantity, colVATi, colRate, colExVatAmount, colVat, colAmount});
}

/**
 * Walks the tree depth first, recursing into every child Container before testing its type.
 * JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances get a white background; other
 * components keep theirs.
 */
private void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox || (Object) component instanceof SBRadioButton || component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
}

  /**
   * Logs a usage record for one report before printing. It returns -1 after showing the error and
   * clearing the status line, and 0 when the reply has no error.
   */
  int callBackEndForAdmin() {

    SBParams params;
    params = new SBParams();
    params.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
    // User and operator are right-padded with spaces to five characters each.
    params.addParam("USER",SBUtils.RPAD(SBUser.getUser(),5,' '));
    params.addParam("OPER",SBUtils.RPAD(SBUser.getOperID(),5,' '));
    params.addParam("NO-OF-REPORT", "01");
    SBData data = BebSession.getSBOrbClient(params).getData(params);

    if (data.hasError()) {
        SBException.showError(data.getError());
        Session.showStatusMsg(" ");
        return -1;
    }
    return 0;
  }

  void btnPrint_actionPerformed(ActionEvent e) {

		// A failed usage log stops printing before the dialog opens.
		int retval = callBackEndForAdmin();
		// Only the all-accounts branch updates this, so single-account printing passes 0 to
		// pFrame.
		int orientation = 0;
		if(retval == -1) {
			return;
		}
    try {
      JFrame mainFrame = Session.getMainFrame();
      ps = new DlgPrintSelect(mainFrame,"Print Billing Invoice",true);
      ps.show();
      // The selection is read after show() returns; a dialog with no data counts as cancelled
      // (-1).
      if (ps.isDataAvailable()) {
        iPrintSelected = ps.getPrintSelect();
       } else
        iPrintSelected = -1;

      if (iPrintSelected != -1) {
        // One DataRow is reused; each row i is read into it, so the grid selection is not used to
        // step through the accounts.
        DataRow row = new DataRow(tdsBill);
        int subCnt = tdsBill.getRowCount();

        if (iPrintSelected == 1)
          cVas = new PrintCanvas[1][];
        else
         cVas = new PrintCanvas[subCnt][];

         for(int i=0;i < tdsBill.getRowCount();i++) {
           // The loop writes sBranchNo and sChargeAcnt for every row, and getAcntDetail reads
           // them. After printing they hold the last row handled, while sStoreChargeAcnt is
           // unchanged.
           sSubCnt = i;
           tdsBill.getDataRow(i,row);
           sBranchNo = Integer.toString(row.getInt("Branch"));
           sChargeAcnt = Integer.toString(row.getInt("Charge Account"));
           sVATNo = row.getString("Client VAT No");
           // Selection 1 prints only the currently selected account
           if ((iPrintSelected ==1 && sStoreChargeAcnt.equals(sChargeAcnt)) || iPrintSelected != 1) {
            SBPrintParams sbpp = new SBPrintParams();
            sbpp.setOrientation(1);

            sbpp.setTITLE(" ");
            sbpp.startGroup();
            sbpp.addParam(""," ");
            sbpp.addParam(""," ");
            // Uses the same VAT type flag that sets the footer label in the constructor.
            if (tmpVatType.equals("N"))
             sbpp.addParam("Acme Finance VAT No. ",NamVatNo.toString());
            else
             sbpp.addParam("Acme Finance VAT No. ",VatNo.toString());

            sbpp.newLine();
            sbpp.addParam("",SBUser.getUserName());
            sbpp.addBlankLine(1);
            sbpp.addParam("",tmpAddress1.toString());
            sbpp.newLine();
            sbpp.addParam("",tmpAddress2.toString());
            sbpp.newLine();
            sbpp.addParam("",tmpAddress3.toString());
            sbpp.newLine();
            sbpp.addParam("",tmpAddress4.toString());
            sbpp.addBlankLine(1);
            sbpp.addParam("Client VAT No. ",sVATNo.toString());

            sbpp.newLine();
            sbpp.addBlankLine(1);
            if (SBUser.getUserType().equals("CATS")){
             sbpp.addParam("CATS BILLING ADVICE FOR ",fieldMonth1.getText());
             sbpp.addBlankLine(1);
             sbpp.addParam("CATS User I.D.: ",SBUser.getUser());
            } else {
             sbpp.addParam("CATS BILLING ADVICE FOR ",fieldMonth1.getText());
             sbpp.addBlankLine(1);
             sbpp.addParam("CATS User I.D.: ",SBUser.getUser());
            }
            sbpp.addBlankLine(2);

            // Amounts are printed as BigDecimal.toString() text, without the grid display masks.
            String acntAmt = row.getBigDecimal("Acnt Amt").toString();
            String rollAmt = row.getBigDecimal("Roll Amt").toString();
            String monthAmt = row.getBigDecimal("Month Amt").toString();

            sbpp.addParam("Billing Account Details : ",sChargeAcnt);
            sbpp.addParam("Branch Number : ",sBranchNo);
            sbpp.addBlankLine(1);

            // The balance line is printed only when the text differs from "N"; either way a blank
            // line follows the branch number.
            if (rollAmt.equals("N")){
              sbpp.addBlankLine(1);
            }
            else {
              sbpp.addBlankLine(1);
              sbpp.addParam("Balance Brought Forward from last month : ",rollAmt);
              sbpp.addBlankLine(1);
            }

            sbpp.endGroup();
            sbpp.drawLine();

            // The eight widths follow the tdsBilline column order and total 91 characters, for
            // example 8 for code plus 30 for description.
            int subCount =1;
            int colCodeW = 8;
            int colDescW = 30;
            int colQtyW = 8;
            int colVatW = 3;
            int colRateW = 9;
            int colVatExW = 11;
            int colVatW1 = 11;
            int colAmtW = 11;

            // Reloads tdsBilline for this row's account. It must run before GridInfo is built,
            // because GridInfo reads grcBilline, which shows tdsBilline.
            getAcntDetail();

            GridInfo gi = new GridInfo(grcBilline);
            gi.addColWidth(colCodeW);
            gi.addColWidth(colDescW);
            gi.addColWidth(colQtyW);
            gi.addColWidth(colVatW);
            gi.addColWidth(colRateW);
            gi.addColWidth(colVatExW);
            gi.addColWidth(colVatW1);
            gi.addColWidth(colAmtW);

            // The grid is added after endGroup and drawLine, so the lines print below the header
            // block and rule.
            sbpp.addGRID(gi);

            sbpp.setTEXT("",0);
            sbpp.setTEXT("Total Amount inclusive of VAT debited for this month: " + monthAmt,0);
            sbpp.setTEXT("Balance brought Forward:                              " + rollAmt,0);
            sbpp.setTEXT("TOTAL AMOUNT INCLUSIVE OF VAT DEBITED TO ACCOUNT: " + acntAmt,0);
            sbpp.setTEXT("",0);
            sbpp.setTEXT("",0);
            sbpp.setTEXT("(##) INCLUSIVE OF VAT AT 15% ",0);
            sbpp.setTEXT("NOTE: The VAT amount will appear on your current account VAT invoice",0);

            // Each account gets its own printFrame and canvases; the pFrame below combines them
            // all for preview.
            printFrame pFrame = new printFrame(sbpp, false);
            if (iPrintSelected == 1) {
              cVas[0] = (PrintCanvas[]) pFrame.getCanvas();
              // After the matching account prints, the loop stops, so later rows are not
              // requested.
              break;
            }else{
              cVas[i] = (PrintCanvas[]) pFrame.getCanvas();
            orientation = pFrame.getOrientation();
           }
        }
       }
         // Built only when the user chose an option; cancelling returns before any print data is
         // requested.
         pFrame pFrame = new pFrame(this, cVas, orientation, false);
         pFrame.setVisible(true);
     }else
      return ;
    }catch (DataSetException dsExc) {
      SBException.showError(dsExc);
    }
  }

  /**
   * Reads tdsBill's current row after a grid selection change, fetches that account's lines and
   * records it in sStoreChargeAcnt. The recorded account decides which row selection 1 prints.
   */
  void grcBilling_selectionChanged(MatrixSelectionEvent e) {
    try {
      sBranchNo = Integer.toString(tdsBill.getInt("Branch"));
      sChargeAcnt = Integer.toString(tdsBill.getInt("Charge Account"));
      if (sStoreChargeAcnt!=sChargeAcnt){
        getAcntDetail();
        sStoreChargeAcnt = sChargeAcnt;
      }
    }catch (DataSetException dsExc) {
      SBException.showError(dsExc);
    }
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // The page path is joined with the host's file separator, for example
    // "Administration/admin_bill.html" when it is "/".
    SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_bill.html");


 }
}

/**
 * Passes account-grid selection events to grcBilling_selectionChanged.
 */
class Billing_grcBilling_selectionAdapter implements com.borland.jbcl.model.MatrixSelectionListener {
  Billing adaptee;

  Billing_grcBilling_selectionAdapter(Billing adaptee) {
    this.adaptee = adaptee;
  }

  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcBilling_selectionChanged(e);
  }
}

class Billing_this_componentAdapter extends java.awt.event.ComponentAdapter {
  Billing adaptee;

  Billing_this_componentAdapter(Billing adaptee) {
    this.adaptee = adaptee;
  }

}

/**
 * Passes Print button clicks to btnPrint_actionPerformed; jbInit registers it after the layout is
 * built.
 */
class Billing_btnPrint_actionAdapter implements java.awt.event.ActionListener {
  Billing adaptee;

  Billing_btnPrint_actionAdapter(Billing adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
