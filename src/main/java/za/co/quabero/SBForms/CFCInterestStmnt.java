/*
 * Lays out a fixed-size printable statement page on a null layout: a header of labels at absolute
 * positions, then up to three month columns side by side, each with an adjusted-interest box
 * beneath it, and a trailer box of totals. A caller starts a column with getNewStatement, fills it
 * with addInterestItem and addAdjustedInt, checks newPage to learn when the row of columns is
 * full, and finishes with addTrailer. The open column is held in details and moves into monthPanel
 * only when the next one starts or when setPanelSizeEqual runs. monthPanel and monthAdjInt are
 * matched by index, so each column needs exactly one addAdjustedInt call. Column panels are added
 * to the page only in setPanelSizeEqual, after they are all padded to one height.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintTextArea;
import za.co.quabero.constants.SBConstants;

public class CFCInterestStmnt extends JPanel implements SBConstants{
    
  int iLinePos = 0;
  /**
   * Left x of the next month column; it starts at the page margin 16 and grows by the 180-pixel
   * column width in getNewStatement, and newPage tests it.
   */
  int iColPos = 16;
  
  /**
   * Tallest column height found by setPanelSizeEqual; because it is a field, it keeps the largest
   * value from earlier calls on this instance.
   */
  int maxHeight = 0;  
  
  /**
   * Finished month columns in order; the column still being filled stays in details until a new
   * one starts or setPanelSizeEqual appends it.
   */
  Vector monthPanel = new Vector();
  /**
   * One adjusted-interest box per column, in the same order as monthPanel; setPanelSizeEqual reads
   * both lists with the same index.
   */
  Vector monthAdjInt = new Vector();
  Color background = Color.white;
  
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
   * The open month column that addInterestItem writes to and addAdjustedInt takes its background
   * from; it is null until the first getNewStatement.
   */
  private CFCInterestStmntDetails details;  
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
   * Last box built by addAdjustedInt, then reused as the loop variable in setPanelSizeEqual, so
   * afterwards it holds the last column's box, whose y addTrailer uses to place the trailer.
   */
  private SBPrintBorder adjIntBorder;
  
  public CFCInterestStmnt() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    
    // With no layout manager, each component in this class is given explicit bounds through a
    // Rectangle.
    this.setLayout(null);
    
    //Bank name
    lblSTD.setFont(new Font("Helvetica", 1, 24));
    lblSTD.setText("Harbourview Trust");
    lblSTD.setBounds(new Rectangle(15, 20, 370, 27));
    lblSTD1.setFont(new Font("Helvetica", 0, 9));
    lblSTD1.setText("The Harbourview Trust Limited Registered Institution Reg. No. 0000/000000/00");
    lblSTD1.setBounds(new Rectangle(15, 44, 363, 18));
    lblVat_Mandatory.setFont(new Font("Helvetica", 1, 12));
    lblVat_Mandatory.setText("Computer Generated Copy");
    lblVat_Mandatory.setBounds(new Rectangle(410, 20, 158, 20));
    this.setBackground(Color.white);
    this.setToolTipText("");
    lblTrnStatement.setFont(new Font("Helvetica", 1, 12));
    lblTrnStatement.setText("INTEREST ON OVERDRAFT / CREDIT BALANCES STATEMENT");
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
    txfFromPage.setHorizontalAlignment(4);
    txfToPage.setFont(new Font("Helvetica", 0, 10));
    txfStatementDate.setFont(new Font("Helvetica", 0, 10));
    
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
    
    // The 560-pixel width fits three 180-pixel columns starting at x 16 and ending at 556.
    this.setSize(560, 810);
    txfCustName.setBounds(new Rectangle(170, 127, 216, 15));
    txfCustAddr2.setBounds(new Rectangle(170, 142, 216, 15));    
    txfCustAddr3.setBounds(new Rectangle(170, 157, 216, 15));    
    txfCustAddr4.setBounds(new Rectangle(170, 172, 216, 15));    
    txfCurrency.setBounds(new Rectangle(195, 207, 41, 17));        
    txfAccountNo.setBounds(new Rectangle(195, 225, 181, 17));    
    txfFromPage.setBounds(new Rectangle(435, 190, 30, 17));    
    txfToPage.setBounds(new Rectangle(485, 190, 41, 17));    
    txfStatementDate.setBounds(new Rectangle(485, 207, 87, 17));      
  }
  
  /**
   * Closes the open column by appending it to monthPanel, then starts a new one at the current
   * iColPos and advances iColPos by one column width; the first three calls place columns at x 16,
   * 196 and 376. The new column is not added to the page here.
   */
  public void getNewStatement(String month){
    
    // Skipped on the first call, when there is no open column yet.
    if(details != null)
      monthPanel.addElement(details);
    
    details = new CFCInterestStmntDetails(background);
    details.setBackground(background);
    
    details.setLayout(null);
    details.txfMonth.setText(month);    
    // Height 36 is the header alone: the month row plus two heading rows of 12.
    details.setBounds(new Rectangle(iColPos, 276, 180, 36));
    iColPos += 180;
  }
  
  /**
   * Builds the three-row box of credit, debit and net interest for the open column and queues it
   * in monthAdjInt; positioning and adding to the page wait for setPanelSizeEqual. A column from
   * getNewStatement must exist first, since its background is copied. Call this once per column to
   * keep monthAdjInt aligned with monthPanel.
   */
  public void addAdjustedInt(String creditInterest,String debitInterest,String interest){
    
    adjIntBorder = new SBPrintBorder();
    adjIntBorder.setBackground(details.getBackground());    
    adjIntBorder.setLayout(null);
    
    // Each row is a 100-pixel caption and an 80-pixel amount, filling the 180-pixel column width;
    // rows sit at y 0, 12 and 24, which gives the 36-pixel box height.
    SBPrintTextArea txaCredIntText = new SBPrintTextArea();
    txaCredIntText.setBackground(details.getBackground());   
    txaCredIntText.setBorder(null);
    txaCredIntText.setFont(new Font("Helvetica", 1, 8));
    txaCredIntText.setText("Credit Interest");
    txaCredIntText.setBounds(new Rectangle(0, 0, 100, 12));      
    txaCredIntText.setHorizontalAlignment(2);
    
    SBPrintTextArea txaCredIntAmmount = new SBPrintTextArea();    
    txaCredIntAmmount.setBackground(details.getBackground());
    txaCredIntAmmount.setBorder(null);
    txaCredIntAmmount.setFont(new Font("Helvetica", 0, 8));
    txaCredIntAmmount.setText(creditInterest);
    txaCredIntAmmount.setBounds(new Rectangle(100, 0, 80, 12));      
    txaCredIntAmmount.setHorizontalAlignment(4);

    SBPrintTextArea txaDbtIntText = new SBPrintTextArea();
    txaDbtIntText.setBackground(details.getBackground());       
    txaDbtIntText.setBorder(null);
    txaDbtIntText.setFont(new Font("Helvetica", 1, 8));
    txaDbtIntText.setText("Debit Interest");
    txaDbtIntText.setBounds(new Rectangle(0, 12, 100, 12));      
    txaDbtIntText.setHorizontalAlignment(2);

    SBPrintTextArea txaDbtIntAmmount = new SBPrintTextArea();  
    txaDbtIntAmmount.setBackground(details.getBackground());      
    txaDbtIntAmmount.setBorder(null);
    txaDbtIntAmmount.setFont(new Font("Helvetica", 0, 8));
    txaDbtIntAmmount.setText(debitInterest);
    txaDbtIntAmmount.setBounds(new Rectangle(100, 12, 80, 12));      
    txaDbtIntAmmount.setHorizontalAlignment(4);
    
    SBPrintTextArea txaInterestText = new SBPrintTextArea();
    txaInterestText.setBackground(details.getBackground());       
    txaInterestText.setBorder(null);
    txaInterestText.setFont(new Font("Helvetica", 0, 8));
    txaInterestText.setText("Interest");
    txaInterestText.setBounds(new Rectangle(0, 24, 100, 12));      
    txaInterestText.setHorizontalAlignment(2);

    SBPrintTextArea txaInterestAmmount = new SBPrintTextArea();  
    txaInterestAmmount.setBackground(details.getBackground());      
    txaInterestAmmount.setBorder(null);
    txaInterestAmmount.setFont(new Font("Helvetica", 0, 8));
    txaInterestAmmount.setText(interest);
    txaInterestAmmount.setBounds(new Rectangle(100, 24, 80, 12));      
    txaInterestAmmount.setHorizontalAlignment(4);    
    
    adjIntBorder.add(txaCredIntText);
    adjIntBorder.add(txaCredIntAmmount);
    adjIntBorder.add(txaDbtIntText);
    adjIntBorder.add(txaDbtIntAmmount);
    adjIntBorder.add(txaInterestText);
    adjIntBorder.add(txaInterestAmmount);
    monthAdjInt.addElement(adjIntBorder);
    
  }
  
  /**
   * Reports whether the row of columns is full: after two getNewStatement calls iColPos is 376, so
   * the result is still false; after three it is 556, so the result is true. At most three columns
   * therefore share a page.
   */
  public boolean newPage(){    
    if(iColPos > 380)
      return true;
    else
      return false;      
  }
  
  /**
   * Adds one row to the open column; a prior getNewStatement is required, since details is
   * otherwise null.
   */
  public void addInterestItem(String valueDate,String balance,String rate){
    
    details.addStatementItem(valueDate,balance,rate);
    
  }  
 
  /**
   * The heights of the finished columns in monthPanel and of the current column are compared with
   * maxHeight here, before the current column is added to monthPanel.
   */
  public void setPanelSizeEqual(){
    // Takes the tallest of the finished columns. Heights are 36 plus 12 per row, so columns with 3
    // and 5 rows give 72 and 96.
    for(int i = 0; i < monthPanel.size(); i++){
      int h = ((CFCInterestStmntDetails)monthPanel.get(i)).getBounds().height;
      if(maxHeight < h)
        maxHeight = h;
    }
    if(maxHeight < details.getBounds().height)
      maxHeight = details.getBounds().height;
    
    // Pad with empty month panels so that there are at least 2 before the current one
    for(int e = monthPanel.size(); e < 2; e++){
      // Each pass pushes the current column into monthPanel and opens a blank one with one empty
      // row and an empty adjusted box, which keeps monthAdjInt matched. The counter e does not
      // follow monthPanel's growth: with zero finished columns it makes two passes, and with one
      // finished column it makes one pass. Either way at least three columns are laid out.
      getNewStatement("");
      details.addStatementItem("","","");
      this.addAdjustedInt("","","");
    }
    
    // The open column joins the list here, so both lists have the same length when each column had
    // one addAdjustedInt.
    monthPanel.addElement(details);
    
    CFCInterestStmntDetails monthPanelTemp;
    
    for(int i = 0; i < monthPanel.size(); i++){
      
      monthPanelTemp = (CFCInterestStmntDetails)monthPanel.get(i);
      adjIntBorder = (SBPrintBorder)monthAdjInt.get(i);
      
    // Blank rows are 12 high and every height is 36 plus a multiple of 12, so this stops exactly
    // at maxHeight. For example, a 72-high column beside a 96-high one gets two blank rows.
    while(monthPanelTemp.getBounds().height < maxHeight){
      monthPanelTemp.addStatementItem("","","");
    }       
    
    this.add(monthPanelTemp);
    // Each box hangs directly under its column at the shared maxHeight, so all boxes line up in
    // one row.
    adjIntBorder.setBounds(monthPanelTemp.getBounds().x, monthPanelTemp.getBounds().y + maxHeight, 180, 36);
    this.add(adjIntBorder);
    
    }
    
  }
  
  /**
   * Finishes the page: it equalises and adds all columns with their boxes, then adds the totals
   * box 45 pixels below the top of the last 36-high adjusted box, leaving a 9-pixel gap, across
   * the 540-pixel width of three columns. Call it once, after the last column is filled, because
   * setPanelSizeEqual moves the open column into monthPanel.
   */
  public void addTrailer(String adjustedInterest,String currentMonthInterest, String totalInterest){
    
    // Make all month panels the same height
    setPanelSizeEqual();
    
    SBPrintLabel lblAdjIntText = new SBPrintLabel();
    lblAdjIntText.setText("Adjusted Interest for Previous Months");
    // Captions start at x 180 and amounts span x 380 to 540, in three rows 12 pixels apart.
    lblAdjIntText.setBounds(new Rectangle(180, 3, 200, 12));
    lblAdjIntText.setFont(new Font("Helvetica", 1, 8));
    
    SBPrintLabel lblCurrIntText = new SBPrintLabel();
    lblCurrIntText.setText("Interest due by us for Current Month");
    lblCurrIntText.setBounds(new Rectangle(180, 15, 200, 12));       
    lblCurrIntText.setFont(new Font("Helvetica", 1, 8));
    
    SBPrintLabel lblTotalIntText = new SBPrintLabel();
    lblTotalIntText.setText("Total Interest due by us");
    lblTotalIntText.setBounds(new Rectangle(180, 27, 200, 12));      
    lblTotalIntText.setFont(new Font("Helvetica", 1, 8));
    
    SBPrintLabel lblAdjIntAmmount = new SBPrintLabel();
    lblAdjIntAmmount.setText(adjustedInterest);
    lblAdjIntAmmount.setBounds(new Rectangle(380, 3, 160, 12));      
    lblAdjIntAmmount.setFont(new Font("Helvetica", 0, 8));
    lblAdjIntAmmount.setHorizontalAlignment(4);      
    
    SBPrintLabel lblCurrIntAmmount = new SBPrintLabel();
    lblCurrIntAmmount.setText(currentMonthInterest);
    lblCurrIntAmmount.setBounds(new Rectangle(380, 15, 160, 12));      
    lblCurrIntAmmount.setFont(new Font("Helvetica", 0, 8));
    lblCurrIntAmmount.setHorizontalAlignment(4); 
    
    SBPrintLabel lblTotalIntAmmount = new SBPrintLabel();
    lblTotalIntAmmount.setText(totalInterest);
    lblTotalIntAmmount.setBounds(new Rectangle(380, 27, 160, 12));      
    lblTotalIntAmmount.setFont(new Font("Helvetica", 0, 8));
    lblTotalIntAmmount.setHorizontalAlignment(4);       
    
    SBPrintBorder adjInsPanelTrailer = new SBPrintBorder();
    adjInsPanelTrailer.setLayout(null);
    adjInsPanelTrailer.setBounds(new Rectangle(16, adjIntBorder.getBounds().y + 45, 540, 45));
    adjInsPanelTrailer.setBackground(Color.white);
    adjInsPanelTrailer.add(lblAdjIntText,null);
    adjInsPanelTrailer.add(lblCurrIntText,null);
    adjInsPanelTrailer.add(lblTotalIntText,null);    
    adjInsPanelTrailer.add(lblAdjIntAmmount,null);
    adjInsPanelTrailer.add(lblCurrIntAmmount,null);
    adjInsPanelTrailer.add(lblTotalIntAmmount,null);    
    
    this.add(adjInsPanelTrailer,null);
    
  }
  
}
