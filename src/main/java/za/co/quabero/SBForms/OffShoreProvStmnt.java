/*
 * Builds a fixed 580 by 810 printable page for a provisional statement out of print labels, text
 * areas and bordered boxes, each placed at absolute positions. The constructor runs jbInit once to
 * set captions, fonts and bounds, and to add each component either to the panel or to one of its
 * bordered boxes. Callers fill the public value labels for the header and for the debit and credit
 * boxes, then call addStatementItem once per transaction. Each call places one 12-unit row across
 * five column boxes below the heading strip and grows those boxes, with iLinePos tracking where
 * the next row goes.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintTextArea;

//****************************************************************************
//  C l a s s     O f f S h o r e P r o v S t m n t
//****************************************************************************
//This class lays out the offshore provisional statement form
public class OffShoreProvStmnt extends JPanel
{

  /**
   * Y offset, measured from the top of each detail column box, for the next statement row.
   * addStatementItem adds 12 per call, so after n rows it is 12n, which is also the height given
   * to every detail column box.
   */
  int iLinePos =0;

  MediaTracker media = new MediaTracker(this);

     SBPrintLabel lblVat_Mandatory = new SBPrintLabel();

 


  SBPrintLabel lblTrnStatement = new SBPrintLabel();
  SBPrintLabel lblCurrency = new SBPrintLabel();
  SBPrintLabel lblAccountNo = new SBPrintLabel();
  SBPrintLabel lblPageNo = new SBPrintLabel();
  SBPrintLabel lblStatementDate = new SBPrintLabel();

  /**
   * Two-line column captions for the heading strip. Each pair shares an x range and sits at y 0
   * and y 12 inside headingBorder, so their widths of 60, 18, 200, 185 and 75 must match the
   * detail column boxes below.
   */
  SBPrintTextArea lblTranDate1 = new SBPrintTextArea();
  SBPrintTextArea lblTranDate2 = new SBPrintTextArea();
  SBPrintTextArea lblDrCr1 = new SBPrintTextArea();
  SBPrintTextArea lblDrCr2 = new SBPrintTextArea();
  SBPrintTextArea lblRef1 = new SBPrintTextArea();
  SBPrintTextArea lblRef2 = new SBPrintTextArea();
  SBPrintTextArea lblServRef1 = new SBPrintTextArea();
  SBPrintTextArea lblServRef2 = new SBPrintTextArea();
  SBPrintTextArea lblAmount = new SBPrintTextArea();
  SBPrintTextArea lblAmount1 = new SBPrintTextArea();

  /**
   * Value slots for the header. jbInit gives them a font and a position but no text, so their
   * displayed values come from the caller.
   */
  public SBPrintLabel txfCurrency = new SBPrintLabel();
  public SBPrintLabel txfAccountNo = new SBPrintLabel();
  public SBPrintLabel txfFromPage = new SBPrintLabel();
  public SBPrintLabel txfStatementDate = new SBPrintLabel();

  /**
   * headingBorder holds the column captions, and the five detail boxes are the columns that
   * addStatementItem fills. Each detail box sits at headingBorder's x of 16 plus its caption's
   * offset (for example detailBorderRef at 16 + 78 = 94), so rows line up under their captions.
   */
  SBPrintBorder headingBorder = new SBPrintBorder();
  SBPrintBorder detailBorderTranDate = new SBPrintBorder();
  SBPrintBorder detailBorderCrDr = new SBPrintBorder();
  SBPrintBorder detailBorderRef = new SBPrintBorder();
  SBPrintBorder detailBorderServRef = new SBPrintBorder();
  SBPrintBorder detailBorderAmount = new SBPrintBorder();

  SBPrintLabel lblSTD = new SBPrintLabel();
  SBPrintLabel lblSTD1 = new SBPrintLabel();


  SBPrintLabel lblStmntNo = new SBPrintLabel();
  SBPrintLabel lblStmntSeq = new SBPrintLabel();

  public SBPrintLabel txfStmntNo = new SBPrintLabel();
  public SBPrintLabel txfStmntSeq = new SBPrintLabel();

  /**
   * Two boxes on each side, debit at x 16 and credit at x 250, each 230 by 50, with a caption
   * above each. Inside a box, labels sit at x 10 and the matching txf values at x 70, on rows at y
   * 7 and y 25.
   */
  SBPrintBorder DrFloorBorder = new SBPrintBorder();
  SBPrintLabel lblDrCurr = new SBPrintLabel();
  SBPrintLabel lblDrAmount = new SBPrintLabel();
  public SBPrintLabel txfDrCurr = new SBPrintLabel();
  public SBPrintLabel txfDrAmount = new SBPrintLabel();
  SBPrintLabel lblDrTotalValue = new SBPrintLabel();
  public SBPrintLabel txfDrTotal = new SBPrintLabel();
  SBPrintLabel lblDrTotal = new SBPrintLabel();
  public SBPrintLabel txfDrTotalValue = new SBPrintLabel();
  SBPrintBorder DrEntriesBorder = new SBPrintBorder();
  public SBPrintLabel txfCrCurr = new SBPrintLabel();
  SBPrintLabel lblCrCurr = new SBPrintLabel();
  SBPrintBorder CrFloorBorder = new SBPrintBorder();
  SBPrintLabel lblCrAmount = new SBPrintLabel();
  public SBPrintLabel txfCrAmount = new SBPrintLabel();
  public SBPrintLabel txfCrTotalValue = new SBPrintLabel();
  SBPrintLabel lblCrTotalValue = new SBPrintLabel();
  SBPrintBorder CrEntriesBorder = new SBPrintBorder();
  public SBPrintLabel txfCrTotal = new SBPrintLabel();
  SBPrintLabel lblCrTotal = new SBPrintLabel();
  SBPrintLabel lblDrFloor = new SBPrintLabel();
  SBPrintLabel lblCrFloor = new SBPrintLabel();
  SBPrintLabel lblDrEntries = new SBPrintLabel();
  SBPrintLabel lblCrEntries = new SBPrintLabel();



  //--------------------------------------------------------------------------
  //  InitializeComponents
  //--------------------------------------------------------------------------
  public OffShoreProvStmnt()
  {
    // An Exception thrown from jbInit is printed and swallowed, so the constructor returns
    // normally even if the form is only partly built.
    try
    {
      jbInit();

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //--------------------------------------------------------------------------
  //  jbInit will design the form and set all properties for the form
  //--------------------------------------------------------------------------
  private void jbInit() throws Exception
  {
    // A null layout makes each child keep the bounds passed to setBounds. Under JPanel's default
    // FlowLayout those positions would be recomputed and the page layout lost.
    setLayout(null);


     lblVat_Mandatory.setFont(new Font("Helvetica", Font.BOLD, 12));
          lblVat_Mandatory.setText("Computer Generated Copy");
          lblVat_Mandatory.setBounds(new Rectangle(410, 20, 158, 20));

    setBackground(Color.white);

    setToolTipText("");
    lblTrnStatement.setFont(new Font("Helvetica", Font.BOLD, 12));
    lblTrnStatement.setText("OFFSHORE PROVISIONAL STATEMENT");
    lblTrnStatement.setBounds(new Rectangle(150, 87, 224, 17));
    lblCurrency.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblCurrency.setText("Currency");
    lblCurrency.setBounds(new Rectangle(30, 127, 61, 17));
    lblAccountNo.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblAccountNo.setText("Account Number");
    lblAccountNo.setBounds(new Rectangle(30, 145, 91, 17));
    lblPageNo.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblPageNo.setText("Page");
    lblPageNo.setBounds(new Rectangle(400, 127, 32, 17));
    lblStatementDate.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblStatementDate.setText("Statement Date");
    lblStatementDate.setBounds(new Rectangle(400, 145, 79, 17));
    lblTranDate1.setBorder(null);
    lblTranDate1.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblTranDate1.setText("Transaction");
    lblTranDate1.setHorizontalAlignment(SwingUtilities.CENTER);
    lblTranDate2.setText("Date");
    lblTranDate2.setHorizontalAlignment(SwingUtilities.CENTER);
    lblTranDate2.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblTranDate2.setBorder(null);
    lblDrCr1.setText("Dr");
    lblDrCr1.setHorizontalAlignment(SwingUtilities.CENTER);
    lblDrCr1.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblDrCr1.setBorder(null);
    lblDrCr2.setText("Cr");
    lblDrCr2.setHorizontalAlignment(SwingUtilities.CENTER);
    lblDrCr2.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblDrCr2.setBorder(null);
    lblRef1.setHorizontalAlignment(SwingUtilities.CENTER);
    lblRef1.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblRef1.setBorder(null);
    lblRef2.setText("Reference");
    lblRef2.setHorizontalAlignment(SwingUtilities.CENTER);
    lblRef2.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblRef2.setBorder(null);
    lblServRef1.setHorizontalAlignment(SwingUtilities.CENTER);
    lblServRef1.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblServRef1.setBorder(null);
    lblServRef2.setText("Servicing Reference");
    lblServRef2.setHorizontalAlignment(SwingUtilities.CENTER);
    lblServRef2.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblServRef2.setBorder(null);
    lblAmount.setText("Amount");
    lblAmount.setHorizontalAlignment(SwingUtilities.CENTER);
    lblAmount.setFont(new Font("Helvetica", Font.BOLD, 8));
    lblAmount.setBorder(null);
    lblAmount1.setToolTipText("");
    lblAmount1.setBorder(null);
    lblAmount1.setText(" ");
    lblAmount1.setFont(new Font("Helvetica", Font.BOLD, 8));
    txfCurrency.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfAccountNo.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfFromPage.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfFromPage.setHorizontalAlignment(SwingConstants.RIGHT);
    txfStatementDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
    headingBorder.setBackground(Color.white);
    headingBorder.setBorder(BorderFactory.createLineBorder(Color.black));
    // The heading strip spans y 336 to 360 and x 16 to 554. Its width of 538 equals the column
    // widths 60 + 18 + 200 + 185 + 75, and the detail boxes start at y 360, directly beneath it.
    headingBorder.setBounds(new Rectangle(16, 336, 538, 24));
    headingBorder.setLayout(null);
    headingBorder.setThickness(5);
    // Each detail box starts 12 high, one row's height. addStatementItem replaces that height with
    // iLinePos after every row it adds.
    detailBorderTranDate.setBounds(new Rectangle(16, 360, 60, 12));
    detailBorderTranDate.setBackground(Color.white);
    detailBorderCrDr.setBackground(Color.white);
    detailBorderRef.setBackground(Color.white);
    detailBorderServRef.setBackground(Color.white);
    detailBorderAmount.setBackground(Color.white);
    detailBorderCrDr.setBounds(new Rectangle(76, 360, 18, 12));
    detailBorderRef.setBounds(new Rectangle(94, 360, 200, 12));
    detailBorderServRef.setBounds(new Rectangle(294, 360, 185, 12));
    detailBorderAmount.setBounds(new Rectangle(479, 360, 75, 12));
    lblSTD.setFont(new Font("Helvetica", Font.BOLD, 24));
    lblSTD.setText("Northwind Trust Company");
    lblSTD.setBounds(new Rectangle(15, 20, 370, 27));
    lblSTD1.setFont(new Font("Helvetica", Font.PLAIN, 9));
    lblSTD1.setText("Northwind Trust Company Plc Registered Institution Reg. No. 0000/000000/00");
    lblSTD1.setBounds(new Rectangle(15, 44, 363, 18));
    // Third header row at y 163, 18 below the Account Number row at 145, which is itself 18 below
    // Currency at 127.
    lblStmntNo.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblStmntNo.setText("Statement No");
    lblStmntNo.setBounds(new Rectangle(30, 163, 76, 17));
    lblStmntSeq.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblStmntSeq.setText("Statement Sequence");
    lblStmntSeq.setBounds(new Rectangle(400, 163, 109, 17));
    txfStmntNo.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfStmntNo.setBounds(new Rectangle(170, 163, 67, 21));
    txfStmntSeq.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfStmntSeq.setBounds(new Rectangle(520, 163, 70, 21));
    DrFloorBorder.setBackground(Color.white);
    DrFloorBorder.setBounds(new Rectangle(16, 200, 230, 50));
    // Boxes that hold labels use a null layout so their children keep the coordinates set here,
    // which are relative to the box's top-left corner.
    DrFloorBorder.setLayout(null);
    lblDrCurr.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblDrCurr.setText("Currency");
    lblDrCurr.setBounds(new Rectangle(10, 7, 46, 17));
    lblDrAmount.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblDrAmount.setText("Amount");
    lblDrAmount.setBounds(new Rectangle(10, 25, 43, 17));
    txfDrCurr.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfDrCurr.setBounds(new Rectangle(70, 7, 70, 21));
    txfDrAmount.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfDrAmount.setBounds(new Rectangle(70, 25, 130, 21));
    // These bounds are replaced near the end of jbInit, which moves Total Value down to the lower
    // row at y 25, beside txfDrTotalValue.
    lblDrTotalValue.setBounds(new Rectangle(10, 10, 84, 15));
    lblDrTotalValue.setText("Total Value");
    lblDrTotalValue.setFont(new Font("Helvetica", Font.BOLD, 10));
    txfDrTotal.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfDrTotal.setBounds(new Rectangle(70, 7, 74, 21));
    lblDrTotal.setText("Total");
    lblDrTotal.setFont(new Font("Helvetica", Font.BOLD, 10));
    txfDrTotalValue.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfDrTotalValue.setBounds(new Rectangle(70, 25, 85, 21));
    DrEntriesBorder.setLayout(null);
    DrEntriesBorder.setBackground(Color.white);
    DrEntriesBorder.setBounds(new Rectangle(16, 270, 230, 50));
    txfCrCurr.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfCrCurr.setBounds(new Rectangle(70, 7, 75, 21));
    lblCrCurr.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblCrCurr.setText("Currency");
    lblCrCurr.setBounds(new Rectangle(10, 7, 46, 17));
    CrFloorBorder.setBounds(new Rectangle(250, 200, 230, 50));
    CrFloorBorder.setBackground(Color.white);
    CrFloorBorder.setLayout(null);
    lblCrAmount.setText("Amount");
    lblCrAmount.setBounds(new Rectangle(10, 25, 49, 17));
    lblCrAmount.setFont(new Font("Helvetica", Font.BOLD, 10));
    txfCrAmount.setBounds(new Rectangle(70, 25, 130, 21));
    txfCrAmount.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfCrTotalValue.setFont(new Font("Helvetica", Font.PLAIN, 10));
    lblCrTotalValue.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblCrTotalValue.setText("Total Value");
    lblCrTotalValue.setBounds(new Rectangle(10, 25, 54, 15));
    CrEntriesBorder.setBounds(new Rectangle(250, 270, 230, 50));
    CrEntriesBorder.setBackground(Color.white);
    CrEntriesBorder.setLayout(null);
    txfCrTotal.setFont(new Font("Helvetica", Font.PLAIN, 10));
    txfCrTotal.setBounds(new Rectangle(70, 7, 74, 21));
    lblCrTotal.setText("Total");
    lblCrTotal.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblCrTotal.setBounds(new Rectangle(10, 7, 68, 17));
    lblDrFloor.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblDrFloor.setText("Debit Floor Limit");
    lblDrFloor.setBounds(new Rectangle(15, 185, 104, 17));
    lblCrFloor.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblCrFloor.setText("Credit Floor Limit");
    lblCrFloor.setBounds(new Rectangle(250, 185, 91, 17));
    lblDrEntries.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblDrEntries.setText("Debit Entries");
    lblDrEntries.setBounds(new Rectangle(15, 255, 66, 17));
    lblCrEntries.setFont(new Font("Helvetica", Font.BOLD, 10));
    lblCrEntries.setText("Credit Entries");
    lblCrEntries.setBounds(new Rectangle(250, 255, 77, 17));


    // Components added to the panel use page coordinates. Those added to a bordered box use
    // coordinates relative to that box.
    this.add(lblVat_Mandatory, null);


    this.add(lblTrnStatement, null);
    this.add(lblCurrency, null);
    this.add(lblAccountNo, null);
    this.add(lblPageNo, null);
    this.add(lblStatementDate, null);
    headingBorder.add(lblTranDate1, null);
    headingBorder.add(lblTranDate2, null);
    headingBorder.add(lblDrCr2, null);
    headingBorder.add(lblDrCr1, null);
    headingBorder.add(lblRef1, null);
    headingBorder.add(lblRef2, null);
    headingBorder.add(lblServRef1, null);
    headingBorder.add(lblServRef2, null);
    headingBorder.add(lblAmount, null);
    headingBorder.add(lblAmount1, null);
    this.add(txfCurrency, null);
    this.add(txfAccountNo, null);
    this.add(txfFromPage, null);
    this.add(txfStatementDate, null);
    this.add(headingBorder, null);
    this.add(detailBorderTranDate, null);
    this.add(detailBorderCrDr, null);
    this.add(detailBorderRef, null);
    this.add(detailBorderServRef, null);
    this.add(detailBorderAmount, null);
    this.add(lblSTD, null);
    this.add(lblSTD1, null);
    this.add(lblStmntNo, null);
    this.add(lblStmntSeq, null);
    this.add(txfStmntNo, null);
    this.add(txfStmntSeq, null);
    this.add(DrFloorBorder, null);
    DrFloorBorder.add(lblDrCurr, null);
    DrFloorBorder.add(lblDrAmount, null);
    DrFloorBorder.add(txfDrCurr, null);
    DrFloorBorder.add(txfDrAmount, null);
    this.add(DrEntriesBorder, null);
    DrEntriesBorder.add(lblDrTotal, null);
    DrEntriesBorder.add(lblDrTotalValue, null);
    DrEntriesBorder.add(txfDrTotal, null);
    DrEntriesBorder.add(txfDrTotalValue, null);
    this.add(CrFloorBorder, null);
    CrFloorBorder.add(lblCrCurr, null);
    CrFloorBorder.add(txfCrCurr, null);
    CrFloorBorder.add(txfCrAmount, null);
    CrFloorBorder.add(lblCrAmount, null);
    this.add(CrEntriesBorder, null);
    CrEntriesBorder.add(lblCrTotal, null);
    CrEntriesBorder.add(lblCrTotalValue, null);
    CrEntriesBorder.add(txfCrTotal, null);
    CrEntriesBorder.add(txfCrTotalValue, null);
    this.add(lblDrFloor, null);
    this.add(lblCrFloor, null);
    this.add(lblDrEntries, null);
    this.add(lblCrEntries, null);
    // The 810 height is the page bottom that the overflow check in addStatementItem measures
    // against.
    this.setSize(new Dimension(580, 810));










    // Heading captions are positioned after they are added. With null layouts the order of add and
    // setBounds does not matter, provided both happen before painting. The x offsets 0, 60, 78,
    // 278 and 463 are running sums of the column widths.
    lblTranDate1.setBounds(new Rectangle(0, 0, 60, 12));
    lblTranDate2.setBounds(new Rectangle(0, 12, 60, 12));
    lblDrCr1.setBounds(new Rectangle(60, 0, 18, 12));
    lblDrCr2.setBounds(new Rectangle(60, 12, 18, 12));
    lblRef1.setBounds(new Rectangle(78, 0, 200, 12));
    lblRef2.setBounds(new Rectangle(78, 12, 200, 12));
    lblServRef1.setBounds(new Rectangle(278, 0, 185, 12));
    lblServRef2.setBounds(new Rectangle(278, 12, 185, 12));
    lblAmount.setBounds(new Rectangle(463, 12, 75, 12));
    lblAmount1.setBounds(new Rectangle(463, 0, 75, 12));
    txfCurrency.setBounds(new Rectangle(195, 127, 41, 17));
    txfAccountNo.setBounds(new Rectangle(195, 145, 181, 17));
    txfFromPage.setBounds(new Rectangle(435, 127, 30, 17));
    txfStatementDate.setBounds(new Rectangle(485, 145, 87, 17));

    // These final bounds override the earlier ones for lblDrTotalValue and give lblDrTotal and
    // txfCrTotalValue their only position. In each entries box this pairs Total with the value at
    // y 7 and Total Value with the value at y 25.
    lblDrTotalValue.setBounds(new Rectangle(10, 25, 62, 17));
    lblDrTotal.setBounds(new Rectangle(10, 7, 68, 17));
    txfCrTotalValue.setBounds(new Rectangle(70, 25, 85, 21));



  }

  //--------------------------------------------------------------------------
  //  addStatementItem will be used to add a statement item on the form;
  //  returns 0 once the detail area is full, otherwise 1
  //--------------------------------------------------------------------------
  public int addStatementItem(String sTranDate, String sCrDr, String sAmount, String sRef, String sServRef)
  {
   // Starts by assuming there is room for another row; the overflow check below sets it to 0.
   int iDummy = 1;

   // Each of the five cells is a new text area placed at x 0 in its column box, as wide as that
   // box, at y iLinePos. On the first call that is y 0, or page y 360; on the third call it is y
   // 24, or page y 384.
   SBPrintTextArea lblTranDate = new SBPrintTextArea();
   lblTranDate.setBorder(null);
   lblTranDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 8));
   lblTranDate.setText(sTranDate);
   lblTranDate.setBounds(new Rectangle(0, iLinePos, 60, 12));
   lblTranDate.setHorizontalAlignment(SwingUtilities.CENTER);

   SBPrintTextArea lblCrDr = new SBPrintTextArea();
   lblCrDr.setBorder(null);
   lblCrDr.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 8));
   lblCrDr.setText(sCrDr);
   lblCrDr.setBounds(new Rectangle(0, iLinePos, 18, 12));
   lblCrDr.setHorizontalAlignment(SwingUtilities.CENTER);

   SBPrintTextArea lblRef = new SBPrintTextArea();
   lblRef.setBorder(null);
   lblRef.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 8));
   lblRef.setText(sRef);
   lblRef.setBounds(new Rectangle(0, iLinePos, 200, 12));
   lblRef.setHorizontalAlignment(SwingUtilities.LEFT);

   SBPrintTextArea lblServRef = new SBPrintTextArea();
   lblServRef.setBorder(null);
   lblServRef.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 8));
   lblServRef.setText(sServRef);
   lblServRef.setBounds(new Rectangle(0, iLinePos, 185, 12));
   lblServRef.setHorizontalAlignment(SwingUtilities.LEFT);

   SBPrintTextArea lblAmount = new SBPrintTextArea();
   lblAmount.setBorder(null);
   lblAmount.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 8));
   lblAmount.setText(sAmount);
   lblAmount.setBounds(new Rectangle(0, iLinePos, 75, 12));
   // Amounts marked "D" are left-aligned, and any other marker, "C" included, is right-aligned, so
   // debits and credits sit on opposite sides of the 75-wide column. A null sCrDr throws
   // NullPointerException here, before any cell is added or iLinePos moves.
   if (sCrDr.equals("D"))
    lblAmount.setHorizontalAlignment(SwingUtilities.LEFT);
   else
    lblAmount.setHorizontalAlignment(SwingUtilities.RIGHT);

   // Advances before resizing so the new box height covers the row just placed: 12 after the first
   // call, 36 after the third.
   iLinePos = iLinePos+12;

   // Cells are added to the column boxes rather than to the panel, so their y positions count from
   // page y 360.
   detailBorderTranDate.add(lblTranDate, null);
   detailBorderCrDr.add(lblCrDr, null);
   detailBorderRef.add(lblRef, null);
   detailBorderServRef.add(lblServRef, null);
   detailBorderAmount.add(lblAmount, null);

   // Each box keeps its x, y and width and takes iLinePos as its height. All five columns
   // therefore stay equal in height and grow one row at a time together.
   detailBorderTranDate.setBounds(new Rectangle(detailBorderTranDate.getBounds().x, detailBorderTranDate.getBounds().y, detailBorderTranDate.getBounds().width, iLinePos));
   detailBorderCrDr.setBounds(new Rectangle(detailBorderCrDr.getBounds().x, detailBorderCrDr.getBounds().y, detailBorderCrDr.getBounds().width, iLinePos));
   detailBorderRef.setBounds(new Rectangle(detailBorderRef.getBounds().x, detailBorderRef.getBounds().y, detailBorderRef.getBounds().width, iLinePos));
   detailBorderServRef.setBounds(new Rectangle(detailBorderServRef.getBounds().x, detailBorderServRef.getBounds().y, detailBorderServRef.getBounds().width, iLinePos));
   detailBorderAmount.setBounds(new Rectangle(detailBorderAmount.getBounds().x, detailBorderAmount.getBounds().y, detailBorderAmount.getBounds().width, iLinePos));

    // With 12 units per row and 810 - 360 = 450 units of detail space, the 37th item leaves
    // iLinePos at 444 and returns 0 because another row would pass the bottom of the form. That
    // item has already been added, so the caller must stop on 0 rather than retry the row.
    if (iLinePos + 12 > 810 - 360)
     iDummy = 0;

   // 1 means at least one more row fits below the rows added so far.
   return iDummy;
  }

}
