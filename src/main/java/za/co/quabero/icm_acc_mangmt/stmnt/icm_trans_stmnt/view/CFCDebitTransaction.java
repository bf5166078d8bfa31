/*
 * Lays out a printable statement for one CFC debit transaction, taking every value from a single
 * ICMStatementDetail. The constructor stores the statement and calls jbInit. jbInit has
 * setupFieldArrays fill leftFields with PrintTextComponent entries in print order, then passes an
 * iterator over that list to a BuildForm titled "TRANSACTION STATEMENT CFC Debit". Each entry is
 * one of three kinds: a caption label paired with a value label, a single label (headings, spacer,
 * extra address lines), or a caption paired with a Vector of labels for the payment details. After
 * construction, callers fetch the finished panels through getPrintPanels.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.PrintTextComponent;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintTextAreaControl;
import za.co.quabero.SBForms.BuildForm;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatementDetail;
import za.co.quabero.util.SBConstantsAccess;

/**
 * Builds its layout once, in the constructor, from the statement passed in; no method shown here
 * rebuilds it for a different statement.
 */
public class CFCDebitTransaction
{
  /**
   * Holds PrintTextComponent entries in the exact order they are added in setupFieldArrays, and
   * that order is the order handed to BuildForm; moving an add call moves the row on the printout.
   */
  Vector leftFields = new Vector();

  /**
   * Stays null until jbInit gets past setupFieldArrays and creates it; getPrintPanels depends on
   * it being set.
   */
  BuildForm buildForm;

  /**
   * Caption labels: each gets its font, fixed text and bounds in setupFieldArrays and is paired
   * with the value label of the same suffix.
   */
  SBPrintLabel lblDealNo = new SBPrintLabel();
  SBPrintLabel lblCaptureDate = new SBPrintLabel();
  SBPrintLabel lblValueDate = new SBPrintLabel();
  SBPrintLabel lblStatemntRef = new SBPrintLabel();
  SBPrintLabel lblBranch = new SBPrintLabel();
  SBPrintLabel lblAccNo = new SBPrintLabel();
  SBPrintLabel lblFinanceCurr = new SBPrintLabel();
  SBPrintLabel lblStatus = new SBPrintLabel();
  SBPrintLabel lblFinanceAmt = new SBPrintLabel();
  SBPrintLabel booby = new SBPrintLabel();
  SBPrintLabel lblBenCode = new SBPrintLabel();
  SBPrintLabel lblBenName = new SBPrintLabel();
  SBPrintLabel lblBenAddr1 = new SBPrintLabel();
  SBPrintLabel lblBenAddr2 = new SBPrintLabel();
  SBPrintLabel lblAmount = new SBPrintLabel();
  SBPrintLabel lblBenCharges = new SBPrintLabel();
  SBPrintLabel lblBenBankName = new SBPrintLabel();
  SBPrintLabel lblBenBankBranch = new SBPrintLabel();
  SBPrintLabel lblSwiftAddr = new SBPrintLabel();
  SBPrintLabel lblPayDetails = new SBPrintLabel();
  SBPrintLabel lblSubHeading1 = new SBPrintLabel();
  SBPrintLabel lblSubHeading2 = new SBPrintLabel();
  SBPrintLabel lblSpotCover = new SBPrintLabel();
  SBPrintLabel lblForwardCover = new SBPrintLabel();
  SBPrintLabel lblBToBInfo = new SBPrintLabel();
  SBPrintLabel lblCurrCode = new SBPrintLabel();
  SBPrintLabel lblExchRate = new SBPrintLabel();
  SBPrintLabel lblTrnRefNo = new SBPrintLabel();
  SBPrintLabel lblISNno = new SBPrintLabel();
  SBPrintLabel lblDestSwift = new SBPrintLabel();
  SBPrintLabel lblLatestOp = new SBPrintLabel();

  /**
   * Value labels, public so other classes can reach them after the form is built; each one's text
   * comes from a getter on tStatement.
   */
  public SBPrintLabel txfDealNo = new SBPrintLabel();
  public SBPrintLabel txfCaptureDate = new SBPrintLabel();
  public SBPrintLabel txfValueDate = new SBPrintLabel();
  public SBPrintLabel txfStatemntRef = new SBPrintLabel();
  public SBPrintLabel txfBranch = new SBPrintLabel();
  public SBPrintLabel txfAccNo = new SBPrintLabel();
  public SBPrintLabel txfFinanceCurr = new SBPrintLabel();
  public SBPrintLabel txfStatus = new SBPrintLabel();
  public SBPrintLabel txfFinanceAmt = new SBPrintLabel();
  public SBPrintLabel txfBenCode = new SBPrintLabel();
  public SBPrintLabel txfBenName = new SBPrintLabel();
  public SBPrintLabel txfBenAddr1 = new SBPrintLabel();
  public SBPrintLabel txfBenAddr2 = new SBPrintLabel();
  public SBPrintLabel txfBenAddr3 = new SBPrintLabel();
  public SBPrintLabel txfBenAddr4 = new SBPrintLabel();
  public SBPrintLabel txfAmount = new SBPrintLabel();
  public SBPrintLabel txfBenCharges = new SBPrintLabel();
  public SBPrintLabel txfBenBankName = new SBPrintLabel();
  public SBPrintLabel txfBenBankBranch = new SBPrintLabel();
  public SBPrintLabel txfSwiftAddr = new SBPrintLabel();
  public SBPrintLabel txfSpotCover = new SBPrintLabel();
  public SBPrintLabel txfForwardCover = new SBPrintLabel();
  public SBPrintLabel txfBToBInfo = new SBPrintLabel();
  public SBPrintLabel txfCurrCode = new SBPrintLabel();
  public SBPrintLabel txfExchRate = new SBPrintLabel();
  public SBPrintLabel txfTrnRefNo = new SBPrintLabel();
  public SBPrintLabel txfISNno = new SBPrintLabel();
  public SBPrintLabel txfDestSwift = new SBPrintLabel();
  public SBPrintLabel txfLatestOp = new SBPrintLabel();
  /**
   * Unlike the other values, the payment details go through a text area control that
   * setupFieldArrays turns into a Vector of print labels via setPrintLabels, so the text can span
   * several rows.
   */
  public SBPrintTextAreaControl txfPayDetails = new SBPrintTextAreaControl();

  /**
   * Source of every printed value; setupFieldArrays calls its getters directly, so it must be set
   * before that method runs.
   */
  ICMStatementDetail tStatement;

  /**
   * Stores the statement before calling jbInit because setupFieldArrays reads it; any exception
   * during setup is printed and not rethrown, so the caller always receives an instance.
   */
  public CFCDebitTransaction(ICMStatementDetail tStatement)
  {
    try
    {
      this.tStatement = tStatement;
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * setupFieldArrays must finish before the iterator is taken, because Vector iterators are
   * fail-fast and adding to leftFields after this point would make later use of the iterator throw
   * ConcurrentModificationException.
   */
  public void jbInit()
  {
    this.setupFieldArrays();

    buildForm = new BuildForm(18, "TRANSACTION STATEMENT CFC Debit");

    Iterator left_it = leftFields.iterator();

    // The same Iterator object is passed as both of the first two arguments, so both share one
    // cursor over leftFields rather than each walking the whole list.
    buildForm.setPanelLayout(left_it, left_it, false, 0);
  }

  /**
   * Each block sets a caption and a value label, gives both a font and bounds, fills the value
   * from the statement and appends one PrintTextComponent; rows use x 30 for captions and x 150
   * for values, 130 wide and 17 high, and mostly step down 18 units, e.g. 127, 145, 163, 181.
   */
  public void setupFieldArrays()
  {

    // Font style 1 is Font.BOLD and 0 is Font.PLAIN, so section headings print bold at size 10
    // while every field prints plain at size 8.
    this.lblSubHeading1.setFont(new java.awt.Font("Helvetica", 1, 10));
    this.lblSubHeading1.setText("Payment Details");
    this.lblSubHeading1.setBounds(new Rectangle(260, 95, 198, 17));
    PrintTextComponent ptc1 = new PrintTextComponent(this.lblSubHeading1);
    leftFields.add(ptc1);

    // A blank spacer label; this one instance is added three times (here, before the second
    // heading and after it), so a change to its font or bounds affects all three places.
    SBPrintLabel br = new SBPrintLabel();
    br.setText("");
    br.setFont(new java.awt.Font("Helvetica", 0, 8));
    br.setBounds(30, 150, 100, 17);
    ptc1 = new PrintTextComponent(br);
    leftFields.add(ptc1);

    this.lblCaptureDate.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblCaptureDate.setText("Capture Date:");
    this.lblCaptureDate.setBounds(new Rectangle(30, 127, 130, 17));
    this.txfCaptureDate.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfCaptureDate.setBounds(new Rectangle(150, 127, 130, 17));
    this.txfCaptureDate.setText(tStatement.getCaptureDate());
    // The constructor with two labels and 1 is used for every caption/value row; the Vector form
    // further down uses 2.
    ptc1 = new PrintTextComponent(lblCaptureDate,txfCaptureDate,1);
    leftFields.add(ptc1);

    this.lblDealNo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblDealNo.setText("Deal No:");
    this.lblDealNo.setBounds(new Rectangle(30, 145, 130, 17));
    this.txfDealNo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfDealNo.setBounds(new Rectangle(150, 145, 130, 17));
    this.txfDealNo.setText(tStatement.getDealNo());
    ptc1 = new PrintTextComponent(this.lblDealNo,this.txfDealNo,1);
    leftFields.add(ptc1);

    this.lblISNno.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblISNno.setText("ISN No:");
    this.lblISNno.setBounds(new Rectangle(30, 163, 130, 17));
    this.txfISNno.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfISNno.setBounds(new Rectangle(150, 163, 130, 17));
    this.txfISNno.setText(tStatement.getISNNumber());
    ptc1 = new PrintTextComponent(lblISNno, txfISNno, 1);
    leftFields.add(ptc1);

    this.lblValueDate.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblValueDate.setText("Value Date:");
    this.lblValueDate.setBounds(new Rectangle(30, 181, 130, 17));
    this.txfValueDate.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfValueDate.setBounds(new Rectangle(150, 181, 130, 17));
    this.txfValueDate.setText(tStatement.getValueDate());
    ptc1 = new PrintTextComponent(lblValueDate,txfValueDate,1);
    leftFields.add(ptc1);

    this.lblStatus.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblStatus.setText("Status:");
    this.lblStatus.setBounds(new Rectangle(30, 199, 130, 17));
    this.txfStatus.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfStatus.setBounds(new Rectangle(150, 199, 130, 17));
    // The raw payment status is not printed; it is translated into a description through
    // SBConstantsAccess first.
    String desc = new SBConstantsAccess().getStatusDescription(tStatement.getPaymentStatus());
    this.txfStatus.setText(desc);
    ptc1 = new PrintTextComponent(lblStatus,txfStatus,1);
    leftFields.add(ptc1);

    this.lblTrnRefNo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblTrnRefNo.setText("TRN Reference No:");
    this.lblTrnRefNo.setBounds(new Rectangle(30, 217, 130, 17));
    this.txfTrnRefNo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfTrnRefNo.setBounds(new Rectangle(150, 217, 130, 17));
    this.txfTrnRefNo.setText(tStatement.getTRNRefNo());
    ptc1 = new PrintTextComponent(lblTrnRefNo,txfTrnRefNo,1);
    leftFields.add(ptc1);

    // The value label is set up before its caption here, but only the add order matters for
    // placement, so the result is the same as the other blocks.
    this.txfStatemntRef.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfStatemntRef.setBounds(new Rectangle(150, 235, 130, 17));
    this.txfStatemntRef.setText(tStatement.getStatementRef());
    this.lblStatemntRef.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblStatemntRef.setText("Statement Reference:");
    this.lblStatemntRef.setBounds(new Rectangle(30, 235, 130, 17));
    ptc1 = new PrintTextComponent(lblStatemntRef,txfStatemntRef,1);
    leftFields.add(ptc1);

    this.lblBranch.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBranch.setText("Branch:");
    this.lblBranch.setBounds(new Rectangle(30, 253, 130, 17));
    this.txfBranch.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBranch.setBounds(new Rectangle(150, 253, 130, 17));
    this.txfBranch.setText(tStatement.getBranch());
    ptc1 = new PrintTextComponent(lblBranch,txfBranch,1);
    leftFields.add(ptc1);

    this.lblAccNo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblAccNo.setText("Account Number:");
    this.lblAccNo.setBounds(new Rectangle(30, 271, 130, 17));
    this.txfAccNo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfAccNo.setBounds(new Rectangle(150, 271, 130, 17));
    this.txfAccNo.setText(tStatement.getAccountNo());
    ptc1 = new PrintTextComponent(lblAccNo,txfAccNo,1);
    leftFields.add(ptc1);

    this.lblFinanceCurr.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblFinanceCurr.setText("Finance Currency:");
    this.lblFinanceCurr.setBounds(new Rectangle(30, 289, 130, 17));
    this.txfFinanceCurr.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfFinanceCurr.setBounds(new Rectangle(150, 289, 130, 17));
    this.txfFinanceCurr.setText(tStatement.getFinanceCurrency());
    ptc1 = new PrintTextComponent(lblFinanceCurr,txfFinanceCurr,1);
    leftFields.add(ptc1);

    this.lblFinanceAmt.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblFinanceAmt.setText("Finance Amount:");
    this.lblFinanceAmt.setBounds(new Rectangle(30, 307, 130, 17));
    this.txfFinanceAmt.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfFinanceAmt.setBounds(new Rectangle(150, 307, 130, 17));
    this.txfFinanceAmt.setText(tStatement.getFinanceAmount());
    ptc1 = new PrintTextComponent(lblFinanceAmt,txfFinanceAmt,1);
    leftFields.add(ptc1);

    // The width is set before setPrintLabels is called, and the Vector that call returns is what
    // is printed, so changing the text or width after this point has no effect on the added entry.
    this.txfPayDetails.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfPayDetails.setBounds(new Rectangle(150, 325, 130, 17));
    this.txfPayDetails.setText(tStatement.getPaymentDetails());
    this.txfPayDetails.setWidth(25);
    this.lblPayDetails.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblPayDetails.setText("Payment Details:");
    this.lblPayDetails.setBounds(new Rectangle(30, 325, 130, 17));
    Vector vec = this.txfPayDetails.setPrintLabels();
    // Uses the caption-plus-Vector form with 2, so the caption is paired with the whole list of
    // payment detail labels rather than one value label.
    ptc1 = new PrintTextComponent(lblPayDetails,vec,2);
    leftFields.add(ptc1);


    int current_Y = (int)this.txfPayDetails.getLastY();
    current_Y += 36;

    this.lblSpotCover.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblSpotCover.setText("Spot Cover:");
    // From here the rows resume at fixed Y positions 380, 398 and 416, stepping 18 as before.
    this.lblSpotCover.setBounds(new Rectangle(31, 380, 130, 17));
    this.txfSpotCover.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfSpotCover.setBounds(new Rectangle(150, 380, 130, 17));
    this.txfSpotCover.setText(tStatement.getSpotCover());

    // Paired and added in the same way as the earlier rows, directly after the payment details
    // entry.
    ptc1 = new PrintTextComponent(lblSpotCover,txfSpotCover,1);
    leftFields.add(ptc1);


    this.lblForwardCover.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblForwardCover.setText("FEC:");
    this.lblForwardCover.setBounds(new Rectangle(31, 398, 130, 17));
    this.txfForwardCover.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfForwardCover.setBounds(new Rectangle(150, 398, 130, 17));
    this.txfForwardCover.setText(tStatement.getForwardCover());
    ptc1 = new PrintTextComponent(lblForwardCover,txfForwardCover,1);
    leftFields.add(ptc1);

    this.lblExchRate.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblExchRate.setText("Exchange Rate:");
    this.lblExchRate.setBounds(new Rectangle(31, 416, 130, 17));
    this.txfExchRate.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfExchRate.setBounds(new Rectangle(150, 416, 130, 17));
    this.txfExchRate.setText(tStatement.getExchangeRate());
    ptc1 = new PrintTextComponent(lblExchRate,txfExchRate,1);
    leftFields.add(ptc1);

    // Reuses the shared spacer to separate the payment section from the beneficiary heading.
    ptc1 = new PrintTextComponent(br);
    leftFields.add(ptc1);

    // Bold size 10 like the first heading, placed at x 250 and Y 439.
    this.lblSubHeading2.setFont(new java.awt.Font("Helvetica", 1, 10));
    this.lblSubHeading2.setText("Beneficiary Details");
    this.lblSubHeading2.setBounds(new Rectangle(250, 439, 198, 17));
    ptc1 = new PrintTextComponent(this.lblSubHeading2);
    leftFields.add(ptc1);

    // Adds the shared spacer once more so a blank row sits between the heading and the first
    // beneficiary field.
    ptc1 = new PrintTextComponent(br);
    leftFields.add(ptc1);

    // Beneficiary rows start at Y 469 and continue in steps of 18.
    this.txfBenCode.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenCode.setBounds(new Rectangle(150, 469, 130, 17));
    this.txfBenCode.setText(tStatement.getBenCode());
    this.lblBenCode.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBenCode.setText("Beneficiary Code:");
    this.lblBenCode.setBounds(new Rectangle(30, 469, 130, 17));
    ptc1 = new PrintTextComponent(this.lblBenCode,this.txfBenCode,1);
    leftFields.add(ptc1);

    this.lblBenName.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBenName.setText("Beneficiary Name:");
    this.lblBenName.setBounds(new Rectangle(30, 487, 130, 17));
    this.txfBenName.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenName.setBounds(new Rectangle(150, 487, 130, 17));
    this.txfBenName.setText(tStatement.getBenName());
    ptc1 = new PrintTextComponent(lblBenName,txfBenName,1);
    leftFields.add(ptc1);

    // Only the first address line gets a caption; lines two to four follow as caption-less
    // single-label entries so they print as continuation lines beneath it.
    this.lblBenAddr1.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBenAddr1.setText("Beneficiary Address:");
    this.lblBenAddr1.setBounds(new Rectangle(30, 505, 130, 17));
    this.txfBenAddr1.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenAddr1.setBounds(new Rectangle(150, 505, 130, 17));
    this.txfBenAddr1.setText(tStatement.getBenAddr1());
    ptc1 = new PrintTextComponent(lblBenAddr1,txfBenAddr1,1);
    leftFields.add(ptc1);

    this.txfBenAddr2.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenAddr2.setBounds(new Rectangle(150, 523, 130, 17));
    // Address lines two to four are the only values guarded against null; a null line becomes a
    // single space, so e.g. a missing getBenAddr2 prints " " and the row is still added.
    String address = tStatement.getBenAddr2();

    if (address == null)
    {
      address = new String(" ");
    }

    this.txfBenAddr2.setText(address);
    ptc1 = new PrintTextComponent(this.txfBenAddr2);
    leftFields.add(ptc1);

    this.txfBenAddr3.setFont(new java.awt.Font("Helvetica", 0, 8));
    // Lines two, three and four are all given the same bounds at Y 523; only their add order
    // separates them in leftFields.
    this.txfBenAddr3.setBounds(new Rectangle(150, 523, 130, 17));
    String address3 = tStatement.getBenAddr3();

    if (address3 == null)
    {
      address3 = new String(" ");
    }

    this.txfBenAddr3.setText(address3);
    ptc1 = new PrintTextComponent(this.txfBenAddr3);
    leftFields.add(ptc1);


    // Handled the same way as line three: the value is fetched, null becomes a space, and the
    // label is added with no caption.
    this.txfBenAddr4.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenAddr4.setBounds(new Rectangle(150, 523, 130, 17));
    String address4 = tStatement.getBenAddr4();

    if (address4 == null)
    {
      address4 = new String(" ");
    }
    this.txfBenAddr4.setText(address4);
    ptc1 = new PrintTextComponent(this.txfBenAddr4);
    leftFields.add(ptc1);

    // Rows resume at Y 541, 18 below the shared Y 523 of the extra address lines.
    this.lblBenCharges.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBenCharges.setText("Beneficiary Charges:");
    this.lblBenCharges.setBounds(new Rectangle(30, 541, 130, 17));
    this.txfBenCharges.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenCharges.setBounds(new Rectangle(150, 541, 130, 17));
    // Like the other plain values, the getter result goes straight to setText with no null check.
    this.txfBenCharges.setText(tStatement.getBenCharges());

    ptc1 = new PrintTextComponent(lblBenCharges,txfBenCharges,1);
    leftFields.add(ptc1);

    // Destination swift address follows at Y 559, 18 below charges.
    this.lblDestSwift.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblDestSwift.setText("Destination Swift Address:");
    this.lblDestSwift.setBounds(new Rectangle(30, 559, 130, 17));
    this.txfDestSwift.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfDestSwift.setBounds(new Rectangle(150, 559, 130, 17));
    this.txfDestSwift.setText(tStatement.getDestSwiftAddr());
    ptc1 = new PrintTextComponent(lblDestSwift,txfDestSwift,1);
    leftFields.add(ptc1);

    // Beneficiary bank swift address sits at Y 577, completing the step of 18 from 559.
    this.lblSwiftAddr.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblSwiftAddr.setText("Ben. Bank Swift Address:");
    this.lblSwiftAddr.setBounds(new Rectangle(30, 577, 130, 17));
    this.txfSwiftAddr.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfSwiftAddr.setBounds(new Rectangle(150, 577, 130, 17));
    this.txfSwiftAddr.setText(tStatement.getBenSwiftAddr());
    ptc1 = new PrintTextComponent(lblSwiftAddr,txfSwiftAddr,1);
    leftFields.add(ptc1);

    // The gap widens here: Amount sits at Y 597, 20 below the swift row at 577, and the following
    // rows return to steps of 18 (615, 633, 651, 669, 687).
    this.lblAmount.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblAmount.setText("Amount:");
    this.lblAmount.setBounds(new Rectangle(30, 597, 130, 17));
    this.txfAmount.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfAmount.setBounds(new Rectangle(150, 597, 130, 17));
    this.txfAmount.setText(tStatement.getAmount());
    ptc1 = new PrintTextComponent(lblAmount,txfAmount,1);
    leftFields.add(ptc1);

    this.lblCurrCode.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblCurrCode.setText("Currency Code:");
    this.lblCurrCode.setBounds(new Rectangle(30, 615, 130, 17));
    this.txfCurrCode.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfCurrCode.setBounds(new Rectangle(150, 615, 130, 17));
    // The currency code is printed exactly as the statement supplies it, with no lookup like the
    // one applied to the status.
    this.txfCurrCode.setText(tStatement.getCurrencyCode());
    ptc1 = new PrintTextComponent(lblCurrCode,txfCurrCode,1);
    leftFields.add(ptc1);

    // Caption x is 29 here and on the operator row, one unit left of the other captions, while the
    // value stays at x 150.
    this.lblBenBankName.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBenBankName.setText("Ben. Bank Name:");
    this.lblBenBankName.setBounds(new Rectangle(29, 633, 130, 17));
    this.txfBenBankName.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenBankName.setBounds(new Rectangle(150, 633, 130, 17));
    this.txfBenBankName.setText(tStatement.getBenBankName());
    ptc1 = new PrintTextComponent(lblBenBankName,txfBenBankName,1);
    leftFields.add(ptc1);

    this.lblBenBankBranch.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBenBankBranch.setText("Ben. Bank Branch:");
    this.lblBenBankBranch.setBounds(new Rectangle(30, 651, 130, 17));
    this.txfBenBankBranch.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBenBankBranch.setBounds(new Rectangle(150, 651, 130, 17));
    this.txfBenBankBranch.setText(tStatement.getBenBankBranch());
    ptc1 = new PrintTextComponent(lblBenBankBranch,txfBenBankBranch,1);
    leftFields.add(ptc1);

    // Bank to bank information is treated as one value label, not wrapped like the payment
    // details, so all of its text goes on a single row.
    this.lblBToBInfo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblBToBInfo.setText("Bank to Bank info:");
    this.lblBToBInfo.setBounds(new Rectangle(30, 669, 130, 17));
    this.txfBToBInfo.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfBToBInfo.setBounds(new Rectangle(150, 669, 130, 17));
    this.txfBToBInfo.setText(tStatement.getBanktoBankInfo());

    ptc1 = new PrintTextComponent(lblBToBInfo,txfBToBInfo,1);
    leftFields.add(ptc1);

    // The last row added, so it is the last entry in leftFields and the last thing passed to
    // BuildForm.
    this.lblLatestOp.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.lblLatestOp.setText("Latest Operator:");
    this.lblLatestOp.setBounds(new Rectangle(29, 687, 130, 17));
    this.txfLatestOp.setFont(new java.awt.Font("Helvetica", 0, 8));
    this.txfLatestOp.setBounds(new Rectangle(150, 687, 130, 17));
    this.txfLatestOp.setText(tStatement.getLatestOperator());
    ptc1 = new PrintTextComponent(lblLatestOp,txfLatestOp,1);
    leftFields.add(ptc1);
  }

  /**
   * Simply returns what BuildForm produced from leftFields; it needs jbInit to have created
   * buildForm, and calling it again returns whatever BuildForm returns, without rebuilding the
   * layout.
   */
  public JPanel[] getPrintPanels()
  {
    return buildForm.getPrintPanels();
  }
}
