/*
 * Builds one month column: a 36-pixel header with the month in the top row and value date, balance
 * and rate headings over two rows, and an inner panel below that grows by one 12-pixel row per
 * addStatementItem call. The outer panel's height is kept at 36 plus the rows' height, so the
 * caller can compare columns and pad them by height. Header cells use the color passed to the
 * constructor, while the inner and outer panels are white.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintTextArea;

public class CFCInterestStmntDetails extends SBPrintBorder {
    
  /**
   * Holds the item rows; it sits at y 36 below the header, and its height equals iLinePos.
   */
  SBPrintBorder detailBorder = new SBPrintBorder();
  
  SBPrintTextArea lblValueDate1 = new SBPrintTextArea();
  SBPrintTextArea lblValueDate2 = new SBPrintTextArea();
  SBPrintTextArea lblBalance = new SBPrintTextArea();
  SBPrintTextArea lblBalance1 = new SBPrintTextArea();  
  SBPrintTextArea lblRate = new SBPrintTextArea();  
  SBPrintTextArea lblRate1 = new SBPrintTextArea();    
  SBPrintTextArea txfMonth = new SBPrintTextArea();
  
  /**
   * The y of the next item row inside detailBorder, which is also the total height of the rows so
   * far.
   */
  int iLinePos = 0;
  Color BackGroundColor;
  
  public CFCInterestStmntDetails(Color color) {
    try {
      // Stored before jbInit because jbInit paints the header cells with it.
      BackGroundColor = color;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    
    detailBorder.setLayout(null);
    this.setLayout(null);
    
    detailBorder.setBackground(Color.white);
    
    this.add(lblValueDate1, null);    
    this.add(lblValueDate2, null);
    this.add(lblBalance, null);
    this.add(lblBalance1, null);
    this.add(lblRate, null);
    this.add(lblRate1, null);    
    this.add(txfMonth, null);
    
    this.setLayout(null);
    this.add(detailBorder,null);
    
    lblValueDate1.setBackground(BackGroundColor);
    lblValueDate1.setBorder(null);
    lblValueDate1.setFont(new Font("Helvetica", 1, 8));
    lblValueDate1.setText("Value");
    lblValueDate1.setHorizontalAlignment(0);
    
    lblValueDate2.setText("Date");
    lblValueDate2.setHorizontalAlignment(0);
    lblValueDate2.setFont(new Font("Helvetica", 1, 8));
    lblValueDate2.setBackground(BackGroundColor);
    lblValueDate2.setBorder(null);
    
    lblBalance.setText("");
    lblBalance.setHorizontalAlignment(0);
    lblBalance.setFont(new Font("Helvetica", 1, 8));
    lblBalance.setBackground(BackGroundColor);
    lblBalance.setBorder(null);

    lblBalance1.setText("Balance");
    lblBalance1.setHorizontalAlignment(0);
    lblBalance1.setFont(new Font("Helvetica", 1, 8));
    lblBalance1.setBackground(BackGroundColor);
    lblBalance1.setBorder(null);    
    
    lblRate.setHorizontalAlignment(0);
    lblRate.setFont(new Font("Helvetica", 1, 8));
    lblRate.setBackground(BackGroundColor);
    lblRate.setBorder(null);

    lblRate1.setText("Rate");
    lblRate1.setHorizontalAlignment(0);
    lblRate1.setFont(new Font("Helvetica", 1, 8));
    lblRate1.setBackground(BackGroundColor);
    lblRate1.setBorder(null);    
    
    txfMonth.setHorizontalAlignment(0);
    txfMonth.setFont(new Font("Helvetica", 1, 8));
    txfMonth.setBackground(BackGroundColor);
    txfMonth.setBorder(null);
    
    this.setBackground(Color.white);
    this.setBorder(BorderFactory.createLineBorder(Color.black));
    this.setBounds(new Rectangle(16, 264, 180, 36));
    this.setLayout(null);
  
    this.setThickness(5);
    detailBorder.setBounds(new Rectangle(0, 36, 180, 12));
    
    this.add(lblValueDate1, null);    
    this.add(lblValueDate2, null);
    this.add(lblBalance, null);
    this.add(lblBalance1, null);
    this.add(lblRate1, null);    
    this.add(txfMonth, null);
    this.add(lblRate, null);
    this.add(detailBorder,null);
    
    // Header grid: the month spans all 180 pixels in row y 0, then columns of 40, 80 and 60 pixels
    // for date, balance and rate fill rows y 12 and 24.
    txfMonth.setBounds(new Rectangle(0, 0, 180, 12));
    lblValueDate1.setBounds(new Rectangle(0, 12, 40, 12));
    lblValueDate2.setBounds(new Rectangle(0, 24, 40, 12));
    lblBalance.setBounds(new Rectangle(40, 12, 80, 12));    
    lblBalance1.setBounds(new Rectangle(40, 24, 80, 12));       
    lblRate.setBounds(new Rectangle(120, 12, 60, 12));       
    lblRate1.setBounds(new Rectangle(120, 24, 60, 12));       
      
    
  }
  
  /**
   * Appends one row of three cells at the same x positions and widths as the heading columns, then
   * grows detailBorder and the panel to fit. After three calls iLinePos is 36, detailBorder is 36
   * high and the panel is 72 high. Inside this method, lblBalance is the string parameter, which
   * hides the header field of the same name.
   */
  public void addStatementItem(String lblValDate, String lblBalance, String lblAccRate){
    
    SBPrintLabel lblUsrName = new SBPrintLabel();    
    lblUsrName.setBackground(BackGroundColor);    
    lblUsrName.setBorder(null);
    lblUsrName.setFont(new Font("Helvetica", 0, 8));
    lblUsrName.setText(lblValDate);
    lblUsrName.setBounds(new Rectangle(0, iLinePos, 40, 12));      
    lblUsrName.setHorizontalAlignment(0);
    
    SBPrintLabel lblCardNo = new SBPrintLabel();
    lblCardNo.setBackground(BackGroundColor);      
    lblCardNo.setBorder(null);
    lblCardNo.setFont(new Font("Helvetica", 0, 8));
    lblCardNo.setText(lblBalance);
    lblCardNo.setBounds(new Rectangle(40, iLinePos, 80, 12));      
    lblCardNo.setHorizontalAlignment(0);
    
    SBPrintLabel lblAcctCard = new SBPrintLabel();
    lblAcctCard.setBackground(BackGroundColor);      
    lblAcctCard.setBorder(null);
    lblAcctCard.setFont(new Font("Helvetica", 0, 8));
    lblAcctCard.setText(lblAccRate);
    lblAcctCard.setBounds(new Rectangle(120, iLinePos, 60, 12));      
    lblAcctCard.setHorizontalAlignment(0);    
    
    iLinePos += 12;

    detailBorder.add(lblUsrName, null);
    detailBorder.add(lblCardNo, null);
    detailBorder.add(lblAcctCard, null);
    detailBorder.setBounds(new Rectangle(0, 36, 180, iLinePos));
    // Keeps the x chosen by the caller but sets y to 264 on every call.
    setBounds(new Rectangle(this.getBounds().x, 264, 180, iLinePos + 36));
    
  }
  
}
