/*
 * Builds a fixed-size, absolutely positioned printable page for one transaction statement. It has
 * a bank heading, customer and account header fields that callers fill through the public txf
 * labels, a two-row column heading, and seven column containers that grow as lines are added. The
 * constructor lays out every static part once. Each later addStatementItem call appends one row to
 * every column and advances the shared iLinePos offset. That offset is never reset, so each
 * instance holds one page, and the caller must start a new instance once addStatementItem returns
 * 0.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.constants.SBConstants;

public class CFCStatement extends JPanel implements SBConstants
{
 Image image;
 /**
  * Running y offset, within each detail column, of the next statement row. It starts at 0 and
  * grows by 12 per row, and it is also used as the height of every column container.
  */
 int iLinePos=0;
 /**
  * Tracks loading of the logo image so that jbInit can block until the image is ready.
  */
 MediaTracker media = new MediaTracker(this);

 SBPrintLabel lblVat_Mandatory = new SBPrintLabel();
 SBPrintLabel lblTrnStatement = new SBPrintLabel();
 SBPrintLabel lblName = new SBPrintLabel();
 SBPrintLabel lblCurrency = new SBPrintLabel();
 SBPrintLabel lblAccountNo = new SBPrintLabel();
 SBPrintLabel lblPageNo = new SBPrintLabel();
 SBPrintLabel lblOf = new SBPrintLabel();
 SBPrintLabel lblStatementDate = new SBPrintLabel();
 SBPrintLabel lblValueDate1 = new SBPrintLabel();

 SBPrintLabel lblValueDate2 = new SBPrintLabel();
 SBPrintLabel lblEntryDate1 = new SBPrintLabel();
 SBPrintLabel lblEntryDate2 = new SBPrintLabel();
 SBPrintLabel lblDealNumber1 = new SBPrintLabel();
 SBPrintLabel lblDealNumber2 = new SBPrintLabel();
 SBPrintLabel lblDrCr1 = new SBPrintLabel();
 SBPrintLabel lblDrCr2 = new SBPrintLabel();
 SBPrintLabel lblRef1 = new SBPrintLabel();
 SBPrintLabel lblRef2 = new SBPrintLabel();
 SBPrintLabel lblAmount = new SBPrintLabel();
 SBPrintLabel lblBalance = new SBPrintLabel();
 SBPrintLabel lblAmount1 = new SBPrintLabel();
 SBPrintLabel lblBalance1 = new SBPrintLabel();
 /**
  * Header value labels left public and empty so that callers set their text directly; jbInit only
  * fixes their fonts and positions.
  */
 public SBPrintLabel txfCustName = new SBPrintLabel();
 public SBPrintLabel txfCustAddr2 = new SBPrintLabel();
 public SBPrintLabel txfCustAddr3 = new SBPrintLabel();
 public SBPrintLabel txfCustAddr4 = new SBPrintLabel();
 public SBPrintLabel txfCurrency = new SBPrintLabel();
 public SBPrintLabel txfAccountNo = new SBPrintLabel();
 public SBPrintLabel txfFromPage = new SBPrintLabel();
 public SBPrintLabel txfToPage = new SBPrintLabel();
 public SBPrintLabel txfStatementDate = new SBPrintLabel();

 /**
  * Container for the two-row column heading, placed directly above the detail columns.
  */
 SBPrintBorder headingBorder = new SBPrintBorder();
 /**
  * Column containers that each hold one label per statement row. Their x positions and widths
  * mirror the heading columns, and their heights are reset on every added row.
  */
 SBPrintBorder detailBorderValueDate = new SBPrintBorder();
 SBPrintBorder detailBorderEntryDate = new SBPrintBorder();
 SBPrintBorder detailBorderDealNo = new SBPrintBorder();
 SBPrintBorder detailBorderDrCr = new SBPrintBorder();
 SBPrintBorder detailBorderRefNo = new SBPrintBorder();
 SBPrintBorder detailBorderAmount = new SBPrintBorder();
 SBPrintBorder detailBorderBalance = new SBPrintBorder();
 SBPrintLabel lblSTD = new SBPrintLabel();
 SBPrintLabel lblSTD1 = new SBPrintLabel();

 /**
  * Layout errors are printed rather than thrown, so construction always returns a panel, even one
  * that is only partly laid out.
  */
 public CFCStatement()
 {
  try
  {
   jbInit();
  }
  catch(Exception e)
  {
   e.printStackTrace();
  }
 }
 /**
  * Places every static component with absolute bounds, since the panel's layout manager is removed
  * first. Column heading labels get bounds relative to headingBorder, not to the panel.
  */
 private void jbInit() throws Exception
 {
  // With no layout manager, every component added below shows only where its own setBounds puts
  // it.
  this.setLayout(null);
  this.setBackground(Color.white);
  this.setToolTipText("");
  lblVat_Mandatory.setFont(new Font("Helvetica", 1, 12));
  lblVat_Mandatory.setText("Computer Generated Copy");
  lblVat_Mandatory.setBounds(new Rectangle(410, 20, 158, 20));
  lblTrnStatement.setFont(new Font("Helvetica", 1, 12));
  lblTrnStatement.setText("TRANSACTION STATEMENT");
  lblTrnStatement.setBounds(new Rectangle(150, 87, 173, 17));
  lblName.setFont(new Font("Helvetica", 1, 10));
  lblName.setText("Customer Name");
  lblName.setBounds(new Rectangle(30, 127, 105, 17));
  lblCurrency.setFont(new Font("Helvetica", 1, 10));
  lblCurrency.setText("Currency");
  lblCurrency.setBounds(new Rectangle(30, 207, 61, 17));
  lblAccountNo.setFont(new Font("Helvetica", 1, 10));
  lblAccountNo.setText("Account Number");
  lblAccountNo.setBounds(new Rectangle(30, 225, 91, 17));
  lblPageNo.setFont(new Font("Helvetica", 1, 10));
  lblPageNo.setText("Page");
  lblPageNo.setBounds(new Rectangle(400, 190, 32, 17));
  lblOf.setFont(new Font("Helvetica", 1, 10));
  lblOf.setText("of");
  lblOf.setBounds(new Rectangle(470, 190, 13, 17));
  lblStatementDate.setFont(new Font("Helvetica", 1, 10));
  lblStatementDate.setText("Statement Date");
  lblStatementDate.setBounds(new Rectangle(400, 207, 79, 17));
  // Font style 1 is bold and 0 is plain for java.awt.Font, so headings print bold and filled-in
  // values print plain.
  lblValueDate1.setBorder(null);
  lblValueDate1.setFont(new Font("Helvetica", 1, 8));
  lblValueDate1.setText("Value");
  lblValueDate1.setHorizontalAlignment(0);
  lblValueDate2.setText("Date");
  lblValueDate2.setHorizontalAlignment(0);
  lblValueDate2.setFont(new Font("Helvetica", 1, 8));
  lblValueDate2.setBorder(null);
  lblEntryDate1.setText("Entry");
  lblEntryDate1.setHorizontalAlignment(0);
  lblEntryDate1.setFont(new Font("Helvetica", 1, 8));
  lblEntryDate1.setBorder(null);
  lblEntryDate2.setText("Date");
  lblEntryDate2.setHorizontalAlignment(0);
  lblEntryDate2.setFont(new Font("Helvetica", 1, 8));
  lblEntryDate2.setBorder(null);
  lblDealNumber1.setText("Deal");
  lblDealNumber1.setHorizontalAlignment(0);
  lblDealNumber1.setFont(new Font("Helvetica", 1, 8));
  lblDealNumber1.setBorder(null);
  lblDealNumber2.setText("Number");
  lblDealNumber2.setHorizontalAlignment(0);
  lblDealNumber2.setFont(new Font("Helvetica", 1, 8));
  lblDealNumber2.setBorder(null);
  lblDrCr1.setText("Dr");
  lblDrCr1.setHorizontalAlignment(0);
  lblDrCr1.setFont(new Font("Helvetica", 1, 8));
  lblDrCr1.setBorder(null);
  lblDrCr2.setText("Cr");
  lblDrCr2.setHorizontalAlignment(0);
  lblDrCr2.setFont(new Font("Helvetica", 1, 8));
  lblDrCr2.setBorder(null);
  lblRef1.setText("Account Owner Reference Account Servicing Reference");
  lblRef1.setHorizontalAlignment(0);
  lblRef1.setBackground(Color.white);
  lblRef1.setFont(new Font("Helvetica", 1, 8));
  lblRef1.setBorder(null);
  lblRef2.setText("(2nd line for Additional Information)");
  lblRef2.setHorizontalAlignment(0);
  lblRef2.setFont(new Font("Helvetica", 1, 8));
  lblRef2.setBorder(null);
  lblAmount.setText("Amount");
  lblAmount.setHorizontalAlignment(0);
  lblAmount.setFont(new Font("Helvetica", 1, 8));
  lblAmount.setBorder(null);
  lblBalance.setText("Balance");
  lblBalance.setHorizontalAlignment(0);
  lblBalance.setFont(new Font("Helvetica", 1, 8));
  lblBalance.setBorder(null);
  // The top rows of the Amount and Balance columns hold blank labels, so those two headings appear
  // on the second row only, unlike the two-word headings in the other columns.
  lblAmount1.setToolTipText("");
  lblAmount1.setBorder(null);
  lblAmount1.setText(" ");
  lblAmount1.setFont(new Font("Helvetica", 1, 8));
  lblBalance1.setBorder(null);
  lblBalance1.setFont(new Font("Helvetica", 1, 8));
  txfCustName.setFont(new Font("Helvetica", 0, 10));
  txfCustAddr2.setFont(new Font("Helvetica", 0, 10));
  txfCustAddr3.setFont(new Font("Helvetica", 0, 10));
  txfCustAddr4.setFont(new Font("Helvetica", 0, 10));
  txfCurrency.setFont(new Font("Helvetica", 0, 10));
  txfAccountNo.setFont(new Font("Helvetica", 0, 10));
  txfFromPage.setFont(new Font("Helvetica", 0, 10));
  txfFromPage.setHorizontalAlignment(4);
  txfToPage.setFont(new Font("Helvetica", 0, 10));
  txfStatementDate.setFont(new Font("Helvetica", 0, 10));
  headingBorder.setBackground(Color.white);
  headingBorder.setBorder(BorderFactory.createLineBorder(Color.black));
  // The heading spans x 16 to 554 and y 276 to 300. Its width is 538, which equals the column
  // widths 40+40+40+18+250+75+75.
  headingBorder.setBounds(new Rectangle(16, 276, 538, 24));
  headingBorder.setLayout(null);
  headingBorder.setThickness(5);
  detailBorderValueDate.setBackground(Color.white);
  // Each detail column starts at y 300, which is the heading's y 276 plus its height 24, so rows
  // print directly under the heading. Each column's x is 16 plus the matching heading label's
  // offset, for example 16+138=154 for the reference column. The starting height of 12 is replaced
  // by iLinePos as soon as the first row is added.
  detailBorderValueDate.setBounds(new Rectangle(16, 300, 40, 12));
  detailBorderEntryDate.setBackground(Color.white);
  detailBorderEntryDate.setBounds(new Rectangle(56, 300, 40, 12));
  detailBorderDealNo.setBackground(Color.white);
  detailBorderDealNo.setBounds(new Rectangle(96, 300, 40, 12));
  detailBorderDrCr.setBackground(Color.white);
  detailBorderDrCr.setBounds(new Rectangle(136, 300, 18, 12));
  detailBorderRefNo.setBackground(Color.white);
  detailBorderRefNo.setBounds(new Rectangle(154, 300, 250, 12));
  detailBorderAmount.setBackground(Color.white);
  detailBorderAmount.setBounds(new Rectangle(404, 300, 75, 12));
  detailBorderBalance.setBackground(Color.white);
  detailBorderBalance.setBounds(new Rectangle(479, 300, 75, 12));
  lblSTD.setFont(new Font("Helvetica", 1, 24));
  lblSTD.setText("Northwind Trust");
  lblSTD.setBounds(new Rectangle(15, 20, 370, 27));
  lblSTD1.setFont(new Font("Helvetica", 0, 9));
  lblSTD1.setText("Northwind Trust Limited Registered Lender Reg. No. 0000/000000/00");
  lblSTD1.setBounds(new Rectangle(15, 44, 363, 18));
  this.add(lblVat_Mandatory, null);
  this.add(lblTrnStatement, null);
  this.add(lblName, null);
  this.add(lblCurrency, null);
  this.add(lblAccountNo, null);
  this.add(lblPageNo, null);
  this.add(lblOf, null);
  this.add(lblStatementDate, null);
  headingBorder.add(lblValueDate1, null);
  headingBorder.add(lblValueDate2, null);
  headingBorder.add(lblEntryDate1, null);
  headingBorder.add(lblEntryDate2, null);
  headingBorder.add(lblDealNumber2, null);
  headingBorder.add(lblDealNumber1, null);
  headingBorder.add(lblDrCr2, null);
  headingBorder.add(lblDrCr1, null);
  headingBorder.add(lblRef1, null);
  headingBorder.add(lblRef2, null);
  headingBorder.add(lblAmount, null);
  headingBorder.add(lblBalance, null);
  headingBorder.add(lblAmount1, null);
  headingBorder.add(lblBalance1, null);
  this.add(txfCustName, null);
  this.add(txfCustAddr2, null);
  this.add(txfCustAddr3, null);
  this.add(txfCustAddr4, null);
  this.add(txfCurrency, null);
  this.add(txfAccountNo, null);
  this.add(txfFromPage, null);
  this.add(txfToPage, null);
  this.add(txfStatementDate, null);
  this.add(headingBorder, null);
  this.add(detailBorderValueDate, null);
  this.add(detailBorderEntryDate, null);
  this.add(detailBorderDealNo, null);
  this.add(detailBorderDrCr, null);
  this.add(detailBorderRefNo, null);
  this.add(detailBorderAmount, null);
  this.add(detailBorderBalance, null);
  this.add(lblSTD, null);
  this.add(lblSTD1, null);
  // The logo URL comes from the urlPrintLogo constant in SBConstants. If the URL is malformed, the
  // exception is swallowed and image stays as it was.
  try
  {image = Toolkit.getDefaultToolkit().getImage(new URL(urlPrintLogo));}
  catch(MalformedURLException e)
  {
  }
  // Registers the image under ID 0, then waitForID blocks construction until loading finishes.
  // Interruptions and errors during the wait are ignored.
  media.addImage(image,0);
  try
  {media.waitForID(0);}
  catch (Exception e)
  {
  }
  // Fixes the page size at 699 by 810 after all components are added.
  this.setSize(new Dimension(699, 810));
  // Heading label x offsets run 0, 40, 80, 120, 138, 388 and 463. Each column has a top row at y 0
  // and a bottom row at y 12 inside the 24-high heading.
  lblValueDate1.setBounds(new Rectangle(0, 0, 40, 12));
  lblValueDate2.setBounds(new Rectangle(0, 12, 40, 12));
  lblEntryDate1.setBounds(new Rectangle(40, 0, 40, 12));
  lblEntryDate2.setBounds(new Rectangle(40, 12, 40, 12));
  lblDealNumber1.setBounds(new Rectangle(80, 0, 40, 12));
  lblDealNumber2.setBounds(new Rectangle(80, 12, 40, 12));
  lblDrCr1.setBounds(new Rectangle(120, 0, 18, 12));
  lblDrCr2.setBounds(new Rectangle(120, 12, 18, 12));
  lblRef1.setBounds(new Rectangle(138, 0, 250, 12));
  lblRef2.setBounds(new Rectangle(138, 12, 250, 12));
  // The Amount and Balance words sit in the bottom row at y 12, and the blank labels fill the top
  // row.
  lblAmount.setBounds(new Rectangle(388, 12, 75, 12));
  lblAmount1.setBounds(new Rectangle(388, 0, 75, 12));
  lblBalance.setBounds(new Rectangle(463, 12, 75, 12));
  lblBalance1.setBounds(new Rectangle(463, 0, 75, 12));
  // The customer name and three address lines are stacked 15 apart, at y 127, 142, 157 and 172.
  txfCustName.setBounds(new Rectangle(170, 127, 216, 15));
  txfCustAddr2.setBounds(new Rectangle(170, 142, 216, 15));
  txfCustAddr3.setBounds(new Rectangle(170, 157, 216, 15));
  txfCustAddr4.setBounds(new Rectangle(170, 172, 216, 15));
  txfCurrency.setBounds(new Rectangle(195, 207, 41, 17));
  txfAccountNo.setBounds(new Rectangle(195, 225, 181, 17));
  // The from-page value sits between the Page label and the of label, and the to-page value
  // follows of, so the labels read as page X of Y.
  txfFromPage.setBounds(new Rectangle(435, 190, 30, 17));
  txfToPage.setBounds(new Rectangle(485, 190, 41, 17));
  txfStatementDate.setBounds(new Rectangle(485, 207, 87, 17));
 }
 // Adds one statement line; returns 0 once the page is full, otherwise 1.
 public int addStatementItem(String valueDate,String entryDate,String dealNo,String drCr, String refNo, String amount, String balance)
 {
  // Stays 1 unless the row just added pushes the column height past the limit checked at the end.
  int result=1;
  SBPrintLabel lblValueDate = new SBPrintLabel();
  lblValueDate.setBorder(null);
  lblValueDate.setFont(new Font("Helvetica", 0, 8));
  lblValueDate.setText(valueDate);
  // Every row label uses x 0 inside its own column container, so the container supplies the
  // horizontal position and iLinePos the vertical one.
  lblValueDate.setBounds(new Rectangle(0, iLinePos, 40, 12));
  lblValueDate.setHorizontalAlignment(0);
  SBPrintLabel lblEntryDate = new SBPrintLabel();
  lblEntryDate.setBorder(null);
  lblEntryDate.setFont(new Font("Helvetica", 0, 8));
  lblEntryDate.setText(entryDate);
  lblEntryDate.setBounds(new Rectangle(0, iLinePos, 40, 12));
  lblEntryDate.setHorizontalAlignment(0);
  SBPrintLabel lblDealNo = new SBPrintLabel();
  lblDealNo.setBorder(null);
  lblDealNo.setFont(new Font("Helvetica", 0, 8));
  lblDealNo.setText(dealNo);
  lblDealNo.setBounds(new Rectangle(0, iLinePos, 40, 12));
  lblDealNo.setHorizontalAlignment(0);
  SBPrintLabel lblDrCrInd = new SBPrintLabel();
  lblDrCrInd.setBorder(null);
  lblDrCrInd.setFont(new Font("Helvetica", 0, 8));
  lblDrCrInd.setText(drCr);
  lblDrCrInd.setBounds(new Rectangle(0, iLinePos, 18, 12));
  lblDrCrInd.setHorizontalAlignment(0);
  SBPrintLabel lblRefNo = new SBPrintLabel();
  lblRefNo.setBorder(null);
  lblRefNo.setFont(new Font("Helvetica", 0, 8));
  lblRefNo.setText(refNo);
  // Reference text is aligned with code 2, while the date, deal and Dr/Cr cells use code 0.
  lblRefNo.setBounds(new Rectangle(0, iLinePos, 250, 12));
  lblRefNo.setHorizontalAlignment(2);
  SBPrintLabel lblAmt = new SBPrintLabel();
  lblAmt.setBorder(null);
  lblAmt.setFont(new Font("Helvetica", 0, 8));
  lblAmt.setText(amount);
  lblAmt.setBounds(new Rectangle(0, iLinePos, 75, 12));
  // Only the exact string "D" gives the amount alignment code 2. Any other value, including
  // lowercase "d" or an empty string, gives code 4, the same as the balance. A null drCr throws
  // here, after all the earlier labels have been built but before any of them is added.
  if(drCr.equals("D"))
   lblAmt.setHorizontalAlignment(2);
  else
   lblAmt.setHorizontalAlignment(4);
  SBPrintLabel lblBal = new SBPrintLabel();
  lblBal.setBackground(Color.white);
  lblBal.setBorder(null);
  lblBal.setFont(new Font("Helvetica", 0, 8));
  lblBal.setText(balance);
  lblBal.setBounds(new Rectangle(0, iLinePos, 75, 12));
  lblBal.setHorizontalAlignment(4);
  // Advanced before the containers grow, so each container's new height covers the row just placed
  // at the old offset. For example, the first row sits at y 0 and the height becomes 12.
  iLinePos+=12;
  // Each call adds exactly one label to each of the seven columns, which keeps the rows aligned
  // across columns.
  detailBorderValueDate.add(lblValueDate,null);
  detailBorderEntryDate.add(lblEntryDate,null);
  detailBorderDealNo.add(lblDealNo,null);
  detailBorderDrCr.add(lblDrCrInd,null);
  detailBorderRefNo.add(lblRefNo,null);
  detailBorderAmount.add(lblAmt,null);
  detailBorderBalance.add(lblBal,null);

  // Each column keeps its x, y and width, and only its height grows to iLinePos, so all seven
  // columns stay the same height as rows are added.
  detailBorderValueDate.setBounds(new Rectangle(detailBorderValueDate.getBounds().x, detailBorderValueDate.getBounds().y,detailBorderValueDate.getBounds().width,iLinePos));
  detailBorderEntryDate.setBounds(new Rectangle(detailBorderEntryDate.getBounds().x, detailBorderEntryDate.getBounds().y,detailBorderEntryDate.getBounds().width,iLinePos));
  detailBorderDealNo.setBounds(new Rectangle(detailBorderDealNo.getBounds().x, detailBorderDealNo.getBounds().y, detailBorderDealNo.getBounds().width, iLinePos));
  detailBorderDrCr.setBounds(new Rectangle(detailBorderDrCr.getBounds().x, detailBorderDrCr.getBounds().y, detailBorderDrCr.getBounds().width, iLinePos));
  detailBorderRefNo.setBounds(new Rectangle(detailBorderRefNo.getBounds().x, detailBorderRefNo.getBounds().y, detailBorderRefNo.getBounds().width, iLinePos));
  detailBorderAmount.setBounds(new Rectangle(detailBorderAmount.getBounds().x, detailBorderAmount.getBounds().y, detailBorderAmount.getBounds().width, iLinePos));
  detailBorderBalance.setBounds(new Rectangle(detailBorderBalance.getBounds().x, detailBorderBalance.getBounds().y, detailBorderBalance.getBounds().width, iLinePos));
  // The limit is 456 = 38*12. After 38 rows iLinePos is 456, which is not above the limit, so the
  // call returns 1. The 39th row makes it 468 and the call returns 0. That row is still added, and
  // a caller that keeps calling will add rows past this point.
  if(iLinePos>456)
   result=0;
  return(result);
 }
}
