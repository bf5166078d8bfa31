/*
 * Builds one page of a cash management statement on a 560x810 null-layout panel. The constructor
 * places the fixed header, and callers fill the public txf labels. Month data goes into 180 px
 * wide columns placed side by side at y=276: getNewStatement retires the current
 * CFCInterestStmntDetails into monthPanel and starts the next one, addInterestItem adds rows to
 * it, and addAdjustedInt builds its three-line interest box in monthAdjInt. Those two vectors are
 * matched by index, so each column needs exactly one addAdjustedInt call. addTrailer comes last:
 * it pads the page to at least three columns of equal height, adds everything to the panel, and
 * appends a summary box.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintTextArea;
import za.co.quabero.constants.SBConstants;

//##########################################################################
public class CFCCashManStmnt extends JPanel implements SBConstants
//##########################################################################
{
  Image image;
  int iLinePos  = 0;
  /**
   * x of the next month column; it starts at 16 and grows by 180 for each column.
   */
  int iColPos   = 16;
  /**
   * Height of the tallest column seen so far; shorter columns are padded up to it.
   */
  int maxHeight = 0;
  /**
   * Retired columns only; the column being filled stays in details until the next getNewStatement
   * or setPanelSizeEqual call.
   */
  Vector monthPanel = new Vector();
  /**
   * Adjusted-interest boxes; entry i belongs under monthPanel entry i.
   */
  Vector monthAdjInt = new Vector();
  Color color = Color.white;
  SBPrintLabel lblSTD = new SBPrintLabel();
  SBPrintLabel lblSTD1 = new SBPrintLabel();
  SBPrintLabel lblVat_Mandatory = new SBPrintLabel();
  SBPrintLabel lblTrnStatement = new SBPrintLabel();
  SBPrintLabel lblCustAddr = new SBPrintLabel();
  SBPrintLabel lblCurrency = new SBPrintLabel();
  SBPrintLabel lblAccountNo = new SBPrintLabel();
  SBPrintLabel lblPageNo = new SBPrintLabel();
  SBPrintLabel lblOf = new SBPrintLabel();
  SBPrintLabel lblStatementDate = new SBPrintLabel();
  /**
   * Public so callers can set the header values. Fonts and bounds are set in jbInit, but the text
   * is not.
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
   * Column currently receiving items; it is null until the first getNewStatement call.
   */
  private CFCInterestStmntDetails details;
  /**
   * Most recently created or positioned interest box; addTrailer uses its y to place the summary.
   */
  private SBPrintBorder adjIntBorder;
  public SBPrintLabel txfAccountName = new SBPrintLabel();


  //==============================================================
  public CFCCashManStmnt()
  //==============================================================
  {
    // Any exception from jbInit is only printed, so a partly built panel can still be returned.
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //==============================================================
  private void jbInit() throws Exception
  //==============================================================
  {
    this.setLayout(null);
    // Font style 1 is Font.BOLD and 0 is Font.PLAIN in this method.
    lblSTD.setFont(new Font("Helvetica", 1, 24));
    lblSTD.setText("Standard Bank of South Africa");
    lblSTD.setBounds(new Rectangle(15, 20, 370, 27));
    lblSTD1.setFont(new Font("Helvetica", 0, 9));
    lblSTD1.setText("The Standard Bank of South Africa Limited Registered Bank Reg. No. 1962/000738/06");
    lblSTD1.setBounds(new Rectangle(15, 44, 363, 18));
    lblVat_Mandatory.setFont(new Font("Helvetica", 1, 12));
    lblVat_Mandatory.setText("Computer Generated Copy");
    lblVat_Mandatory.setBounds(new Rectangle(410, 20, 158, 20));
    this.setBackground(Color.white);
    this.setToolTipText("");
    lblTrnStatement.setFont(new Font("Helvetica", 1, 12));
    lblTrnStatement.setText("CASH MANAGEMENT STATEMENT");
    lblTrnStatement.setBounds(new Rectangle(102, 87, 334, 17));
    lblCustAddr.setFont(new Font("Helvetica", 1, 10));
    lblCustAddr.setText("Customer Name");
    lblCustAddr.setBounds(new Rectangle(30, 127, 105, 17));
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
    txfCustName.setFont(new Font("Helvetica", 0, 10));
    txfCustAddr2.setFont(new Font("Helvetica", 0, 10));
    txfCustAddr3.setFont(new Font("Helvetica", 0, 10));
    txfCustAddr4.setFont(new Font("Helvetica", 0, 10));
    txfCurrency.setFont(new Font("Helvetica", 0, 10));
    txfAccountNo.setFont(new Font("Helvetica", 0, 10));
    txfFromPage.setFont(new Font("Helvetica", 0, 10));
    // Right-aligned so the current page number sits against the "of" label at x=470.
    txfFromPage.setHorizontalAlignment(SwingConstants.RIGHT);
    txfToPage.setFont(new Font("Helvetica", 0, 10));
    txfStatementDate.setFont(new Font("Helvetica", 0, 10));
    txfAccountName.setBounds(new Rectangle(376, 225, 202, 14));
    txfAccountName.setFont(new Font("Helvetica", 0, 10));
    this.add(lblSTD, null);
    this.add(lblSTD1, null);
    this.add(lblVat_Mandatory, null);
    this.add(lblTrnStatement, null);
    this.add(lblCustAddr, null);
    this.add(lblCurrency, null);
    this.add(lblAccountNo, null);
    this.add(lblPageNo, null);
    this.add(lblOf, null);
    this.add(lblStatementDate, null);
    this.add(txfCustName, null);
    this.add(txfCustAddr2, null);
    this.add(txfCustAddr3, null);
    this.add(txfCustAddr4, null);
    this.add(txfCurrency, null);
    this.add(txfAccountNo, null);
    this.add(txfFromPage, null);
    this.add(txfToPage, null);
    this.add(txfStatementDate, null);
    this.add(txfAccountName, null);
    // The value labels get their bounds after being added. With a null layout, only the bounds at
    // paint time matter.
    this.setSize(560,810);
    txfCustName.setBounds(new Rectangle(170, 127, 216, 15));
    txfCustAddr2.setBounds(new Rectangle(170, 142, 216, 15));
    txfCustAddr3.setBounds(new Rectangle(170, 157, 216, 15));
    txfCustAddr4.setBounds(new Rectangle(170, 172, 216, 15));
    txfCurrency.setBounds(new Rectangle(195, 207, 41, 17));
    txfAccountNo.setBounds(new Rectangle(195, 225, 137, 17));
    txfFromPage.setBounds(new Rectangle(435, 190, 30, 17));
    txfToPage.setBounds(new Rectangle(485, 190, 41, 17));
    txfStatementDate.setBounds(new Rectangle(485, 207, 87, 17));
  }

  //==============================================================
  public void getNewStatement(String Month)
  //==============================================================
  {
    // On the first call there is no column yet, so nothing is retired.
    if(details!=null)
    {
      monthPanel.addElement(details);
      // The height is taken when the column is retired, which is why setPanelSizeEqual checks the
      // unretired last column separately.
      if(maxHeight<details.getBounds().height)
      {
        maxHeight=details.getBounds().height;
      }
    }
    details = new CFCInterestStmntDetails(color);
    details.setBackground(color);
    details.setLayout(null);
    details.txfMonth.setText(Month);
    // Every column starts at y=276 with a 36 px height. The padding loop in setPanelSizeEqual
    // depends on this height growing as items are added.
    details.setBounds(new Rectangle(iColPos, 276, 180, 36));
    // Columns land at x=16, 196 and 376, and the third ends at 556 inside the 560 px panel.
    iColPos+=180;
  }

  //==============================================================
  public void addAdjustedInt(String creditInt,String debitInt,String interest)
  //==============================================================
  {
    // Takes its colours from details, so getNewStatement must have been called first or a
    // NullPointerException follows.
    adjIntBorder = new SBPrintBorder();
    adjIntBorder.setBackground(details.getBackground());
    adjIntBorder.setLayout(null);

    SBPrintTextArea textArea1 = new SBPrintTextArea();
    textArea1.setBackground(details.getBackground());
    textArea1.setBorder(null);
    textArea1.setFont(new Font("Helvetica", Font.BOLD, 8));
    textArea1.setText("Credit Interest");
    // Each row pairs a bold caption 100 px wide with a right-aligned value 80 px wide at x=100.
    // The three rows at y 0, 12 and 24 fill the 180x36 box that setPanelSizeEqual assigns.
    textArea1.setBounds(new Rectangle(0, 0, 100, 12));
    textArea1.setHorizontalAlignment(SwingConstants.LEFT);
    SBPrintTextArea textArea2 = new SBPrintTextArea();
    textArea2.setBackground(details.getBackground());
    textArea2.setBorder(null);
    textArea2.setFont(new Font("Helvetica", Font.PLAIN, 8));
    textArea2.setText(creditInt);
    textArea2.setBounds(new Rectangle(100, 0, 80, 12));
    textArea2.setHorizontalAlignment(SwingConstants.RIGHT);

    SBPrintTextArea textArea3 = new SBPrintTextArea();
    textArea3.setBackground(details.getBackground());
    textArea3.setBorder(null);
    textArea3.setFont(new Font("Helvetica", Font.BOLD, 8));
    textArea3.setText("Debit Interest");
    textArea3.setBounds(new Rectangle(0, 12, 100, 12));
    textArea3.setHorizontalAlignment(SwingConstants.LEFT);
    SBPrintTextArea textArea4 = new SBPrintTextArea();
    textArea4.setBackground(details.getBackground());
    textArea4.setBorder(null);
    textArea4.setFont(new Font("Helvetica", Font.PLAIN, 8));
    textArea4.setText(debitInt);
    textArea4.setBounds(new Rectangle(100, 12, 80, 12));
    textArea4.setHorizontalAlignment(SwingConstants.RIGHT);

    SBPrintTextArea textArea5 = new SBPrintTextArea();
    textArea5.setBackground(details.getBackground());
    textArea5.setBorder(null);
    textArea5.setFont(new Font("Helvetica", Font.BOLD, 8));
    textArea5.setText("Interest");
    textArea5.setBounds(new Rectangle(0, 24, 100, 12));
    textArea5.setHorizontalAlignment(SwingConstants.LEFT);
    SBPrintTextArea textArea6 = new SBPrintTextArea();
    textArea6.setBackground(details.getBackground());
    textArea6.setBorder(null);
    textArea6.setFont(new Font("Helvetica", Font.PLAIN, 8));
    textArea6.setText(interest);
    textArea6.setBounds(new Rectangle(100, 24, 80, 12));
    textArea6.setHorizontalAlignment(SwingConstants.RIGHT);

    adjIntBorder.add(textArea1);
    adjIntBorder.add(textArea2);
    adjIntBorder.add(textArea3);
    adjIntBorder.add(textArea4);
    adjIntBorder.add(textArea5);
    adjIntBorder.add(textArea6);
    // Only queued here; the box is positioned and added to the panel in setPanelSizeEqual.
    monthAdjInt.addElement(adjIntBorder);
  }

  //==============================================================
  public boolean newPage()
  //==============================================================
  {
    // Becomes true once three columns have been started. For example, after two columns iColPos is
    // 376 and the result is false; after three it is 556, which leaves no room for another 180 px
    // column.
    if(iColPos>380)
    {
      return true;
    }
    return false;
  }

  //==============================================================
  public void addInterestItem(String valueDate,String tranDescription,String tranAmount)
  //==============================================================
  {
    // Goes to the column opened by the last getNewStatement call.
    details.addStatementItem(valueDate,tranDescription,tranAmount);
  }

  //==============================================================
  public void setPanelSizeEqual()
  //==============================================================
  {
    // The current column is not yet in monthPanel, so its height is counted here before padding.
    if(maxHeight<details.getBounds().height)
    {
      maxHeight=details.getBounds().height;
    }
    // Pads to at least three columns, each blank column getting one empty row and an empty
    // interest box so both vectors stay in step. For example, with one real column monthPanel has
    // 0 entries, the loop runs twice, and after the last column is pushed there are three. With
    // three or more columns, no padding is added.
    for(int i = monthPanel.size();i<2;i++)
    {
      this.getNewStatement("");
      details.addStatementItem("","","");
      this.addAdjustedInt("","","");
    }
    // Retires the final column so the loop below positions it too.
    monthPanel.addElement(details);
    for(int i = 0;i<monthPanel.size();i++)
    {
      // This local variable shadows the field, so the loop does not disturb details.
      CFCInterestStmntDetails details = (CFCInterestStmntDetails)monthPanel.get(i);
      adjIntBorder = (SBPrintBorder)monthAdjInt.get(i);
      // Adds blank rows until the column reaches maxHeight, so every interest box lines up on the
      // same row.
      while(details.getBounds().height<maxHeight)
      {
        details.addStatementItem("","","");
      }
      this.add(details);
      // Places the box directly under its column, at the same x and at y=276+maxHeight, matching
      // the column's 180 px width.
      adjIntBorder.setBounds(details.getBounds().x, details.getBounds().y+maxHeight, 180, 36);
      this.add(adjIntBorder);
    }
  }

  //==============================================================
  public void addTrailer(String prevMonth,String currMonth,String interestDue)
  //==============================================================
  {
    // Lays out every column and interest box first, because the summary position depends on where
    // they end up.
    setPanelSizeEqual();
    SBPrintLabel lblStatementNo1 = new SBPrintLabel();
    lblStatementNo1.setText("Adjusted Interest for Previous Months");
    // Captions sit at x=180 in rows at y 3, 15 and 27 of the summary box; the values beside them
    // are right-aligned between x=380 and 540.
    lblStatementNo1.setBounds(new Rectangle(180, 3, 200, 12));
    lblStatementNo1.setFont(new Font("Helvetica", Font.BOLD, 8));
    SBPrintLabel lblStatementNo2 = new SBPrintLabel();
    lblStatementNo2.setText("Interest due by us for Current Month");
    lblStatementNo2.setBounds(new Rectangle(180, 15, 200, 12));
    lblStatementNo2.setFont(new Font("Helvetica", Font.BOLD, 8));
    SBPrintLabel lblStatementNo3 = new SBPrintLabel();
    lblStatementNo3.setText("Total Interest due by us");
    lblStatementNo3.setBounds(new Rectangle(180, 27, 200, 12));
    lblStatementNo3.setFont(new Font("Helvetica", Font.BOLD, 8));

    SBPrintLabel txfStatementNo1 = new SBPrintLabel();
    txfStatementNo1.setText(prevMonth);
    txfStatementNo1.setBounds(new Rectangle(380, 3, 160, 12));
    txfStatementNo1.setFont(new Font("Helvetica", Font.PLAIN, 8));
    txfStatementNo1.setHorizontalAlignment(SwingConstants.RIGHT);
    SBPrintLabel txfStatementNo2 = new SBPrintLabel();
    txfStatementNo2.setText(currMonth);
    txfStatementNo2.setBounds(new Rectangle(380, 15, 160, 12));
    txfStatementNo2.setFont(new Font("Helvetica", Font.PLAIN, 8));
    txfStatementNo2.setHorizontalAlignment(SwingConstants.RIGHT);
    SBPrintLabel txfStatementNo3 = new SBPrintLabel();
    txfStatementNo3.setText(interestDue);
    txfStatementNo3.setBounds(new Rectangle(380, 27, 160, 12));
    txfStatementNo3.setFont(new Font("Helvetica", Font.PLAIN, 8));
    txfStatementNo3.setHorizontalAlignment(SwingConstants.RIGHT);

    SBPrintBorder summaryPanel = new SBPrintBorder();
    summaryPanel.setLayout(null);
    // adjIntBorder now holds the last box positioned in the loop, and all boxes share one y.
    // Adding 45 leaves a 9 px gap below the 36 px box; for example, maxHeight 100 gives a box at
    // y=376 and a summary at y=421, spanning x=16 to 556.
    summaryPanel.setBounds(new Rectangle(16, adjIntBorder.getBounds().y+(45), 540, 45));
    summaryPanel.setBackground(Color.white);
    summaryPanel.add(lblStatementNo1,null);
    summaryPanel.add(lblStatementNo2,null);
    summaryPanel.add(lblStatementNo3,null);
    summaryPanel.add(txfStatementNo1,null);
    summaryPanel.add(txfStatementNo2,null);
    summaryPanel.add(txfStatementNo3,null);
    this.add(summaryPanel,null);
  }

}
