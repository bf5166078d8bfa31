/*
 * Builds a white, fixed-size panel that lays out one printed statement page and lets callers add
 * transaction rows to it. The constructor places static captions, a header block, three balance
 * boxes and a two-row column heading strip at absolute pixel positions. Callers write values into
 * the public labels. addStatementItem and addForwardItem share the iLinePos cursor: each call adds
 * one 12-pixel row of labels to five column containers that start at y=320. It then makes every
 * column as tall as the rows so far and returns 0 once the cursor passes 456, which tells the
 * caller the page is full.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;

/**
 * A JPanel with no layout manager, so every child's setBounds rectangle is its final position; the
 * public txf labels are the only members meant to be filled from outside.
 */
public class OffShoreStmnt extends JPanel
{
    /**
     * The y offset, inside each detail column container, where the next row is placed. It starts
     * at 0 and grows by 12 on each call to either add method. Nothing in this class lowers it, so
     * a page only ever gets longer.
     */
    int iLinePos=0;
    MediaTracker media =new MediaTracker(this);
    /**
     * Caption labels whose fixed text and bounds are set in jbInit; they are not visible outside
     * the package.
     */
    SBPrintLabel lblVat_Mandatory =new SBPrintLabel();
    SBPrintLabel lblTrnStatement =new SBPrintLabel();
    SBPrintLabel lblName =new SBPrintLabel();
    SBPrintLabel lblCurrency =new SBPrintLabel();
    SBPrintLabel lblAccountNo =new SBPrintLabel();
    SBPrintLabel lblPageNo =new SBPrintLabel();
    SBPrintLabel lblOf =new SBPrintLabel();
    SBPrintLabel lblStatementDate =new SBPrintLabel();
    /**
     * The pairs ending in 1 and 2 are the top and bottom lines of each two-line column title
     * inside headingBorder.
     */
    SBPrintLabel lblTranDate1 =new SBPrintLabel();
    SBPrintLabel lblTranDate2 =new SBPrintLabel();
    SBPrintLabel lblDrCr1 =new SBPrintLabel();
    SBPrintLabel lblDrCr2 =new SBPrintLabel();
    SBPrintLabel lblRef1 =new SBPrintLabel();
    SBPrintLabel lblRef2 =new SBPrintLabel();
    SBPrintLabel lblServRef1 =new SBPrintLabel();
    SBPrintLabel lblServRef2 =new SBPrintLabel();
    SBPrintLabel lblAmount =new SBPrintLabel();
    SBPrintLabel lblAmount1 = new SBPrintLabel();

    /**
     * Value labels the caller fills in with setText. Only their font, alignment and position are
     * set here.
     */
    public SBPrintLabel txfCustName = new SBPrintLabel();
    public SBPrintLabel txfCurrency = new SBPrintLabel();
    public SBPrintLabel txfAccountNo = new SBPrintLabel();
    public SBPrintLabel txfFromPage = new SBPrintLabel();
    public SBPrintLabel txfToPage = new SBPrintLabel();
    public SBPrintLabel txfStatementDate = new SBPrintLabel();

    /**
     * headingBorder holds the column titles. The five detailBorder containers, one per column,
     * receive the row labels and are resized as rows are added.
     */
    SBPrintBorder headingBorder = new SBPrintBorder();
    SBPrintBorder detailBorderTranDate = new SBPrintBorder();
    SBPrintBorder detailBorderDrCr = new SBPrintBorder();
    SBPrintBorder detailBorderRef = new SBPrintBorder();
    SBPrintBorder detailBorderServRef = new SBPrintBorder();
    SBPrintBorder detailBorderAmount = new SBPrintBorder();

    SBPrintLabel lblSTD = new SBPrintLabel();
    SBPrintLabel lblSTD1 = new SBPrintLabel();
    SBPrintLabel lblStmntNo = new SBPrintLabel();
    SBPrintLabel lblStmntSeq = new SBPrintLabel();
    public SBPrintLabel txfStmntNo= new SBPrintLabel();
    public SBPrintLabel txfStmntSeq= new SBPrintLabel();
    /**
     * openBorder, closingBorder and avalBorder are three 170x50 boxes, each holding a date and a
     * balance caption with their value labels.
     */
    SBPrintBorder openBorder = new SBPrintBorder();
    SBPrintLabel lblOpenDate = new SBPrintLabel();
    SBPrintLabel lblOpenBal = new SBPrintLabel();
    public SBPrintLabel txfOpenDate= new SBPrintLabel();
    public SBPrintLabel txfOpenBal= new SBPrintLabel();
    SBPrintLabel lblCloseBal = new SBPrintLabel();
    public SBPrintLabel txfClosingDate = new SBPrintLabel();
    SBPrintLabel lblClosingDate = new SBPrintLabel();
    public SBPrintLabel txfClosingBal = new SBPrintLabel();
    SBPrintBorder closingBorder = new SBPrintBorder();
    public SBPrintLabel txfAvalDate= new SBPrintLabel();
    SBPrintLabel lblAvalDate = new SBPrintLabel();
    SBPrintBorder avalBorder = new SBPrintBorder();
    SBPrintLabel lblAvalBal = new SBPrintLabel();
    public SBPrintLabel txfAvalBal = new SBPrintLabel();
    SBPrintLabel lblOpen = new SBPrintLabel();
    SBPrintLabel lblClose = new SBPrintLabel();
    SBPrintLabel lblAvailable = new SBPrintLabel();

    /**
     * If jbInit throws, the trace is printed and the caller still gets a panel, possibly with only
     * some children placed, and sees no exception.
     */
    public OffShoreStmnt()
    {
        try
        {
            jbInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Sets up every static child: first fonts, text and most bounds, then adds the children to
     * this panel or to their boxes, then sets the remaining bounds.
     */
    private void jbInit()
        throws Exception
    {
        // With a null layout, no layout manager moves or resizes the children, so the rectangles
        // below decide the whole page.
        setLayout(null);
        setBackground(Color.white);
        setToolTipText("");
        // Font style 1 is Font.BOLD and 0 is Font.PLAIN; the captions are bold and the values and
        // row text are plain.
        lblVat_Mandatory.setFont(new Font("Helvetica", 1, 12));
        lblVat_Mandatory.setText("Computer Generated Copy");
        lblVat_Mandatory.setBounds(new Rectangle(410, 20, 158, 20));
        lblTrnStatement.setFont(new Font("Helvetica", 1, 12));
        lblTrnStatement.setText("OFFSHORE TRANSACTION STATEMENT");
        lblTrnStatement.setBounds(new Rectangle(150, 87, 224, 17));
        lblName.setFont(new Font("Helvetica", 1, 10));
        lblName.setText("Customer Name");
        lblName.setBounds(new Rectangle(30, 127, 105, 17));
        lblCurrency.setFont(new Font("Helvetica", 1, 10));
        lblCurrency.setText("Currency");
        lblCurrency.setBounds(new Rectangle(30, 145, 61, 17));
        lblAccountNo.setFont(new Font("Helvetica", 1, 10));
        lblAccountNo.setText("Account Number");
        lblAccountNo.setBounds(new Rectangle(30, 163, 91, 17));
        lblPageNo.setFont(new Font("Helvetica", 1, 10));
        lblPageNo.setText("Page");
        lblPageNo.setBounds(new Rectangle(400, 127, 32, 17));
        lblOf.setFont(new Font("Helvetica", 1, 10));
        lblOf.setText("of");
        lblOf.setBounds(new Rectangle(470, 127, 13, 17));
        lblStatementDate.setFont(new Font("Helvetica", 1, 10));
        lblStatementDate.setText("Statement Date");
        lblStatementDate.setBounds(new Rectangle(400, 145, 79, 17));
        // The column title labels get no bounds here. Their positions relative to headingBorder
        // are set near the end of jbInit.
        lblTranDate1.setBorder(null);
        lblTranDate1.setFont(new Font("Helvetica", 1, 8));
        lblTranDate1.setText("Transaction");
        // Horizontal alignment 0 is SwingConstants.CENTER, 2 is LEFT and 4 is RIGHT, as used
        // throughout this class.
        lblTranDate1.setHorizontalAlignment(0);
        lblTranDate2.setText("Date");
        lblTranDate2.setHorizontalAlignment(0);
        lblTranDate2.setFont(new Font("Helvetica", 1, 8));
        lblTranDate2.setBorder(null);
        lblDrCr1.setText("Dr");
        lblDrCr1.setHorizontalAlignment(0);
        lblDrCr1.setFont(new Font("Helvetica", 1, 8));
        lblDrCr1.setBorder(null);
        lblDrCr2.setText("Cr");
        lblDrCr2.setHorizontalAlignment(0);
        lblDrCr2.setFont(new Font("Helvetica", 1, 8));
        lblDrCr2.setBorder(null);
        // lblRef1 and lblServRef1 get no text, and lblAmount1 gets a single space. They fill the
        // top row of their columns, so the one-word titles appear on the second line.
        lblRef1.setHorizontalAlignment(0);
        lblRef1.setFont(new Font("Helvetica", 1, 8));
        lblRef1.setBorder(null);
        lblRef2.setText("Reference");
        lblRef2.setHorizontalAlignment(0);
        lblRef2.setFont(new Font("Helvetica", 1, 8));
        lblRef2.setBorder(null);
        lblServRef1.setHorizontalAlignment(0);
        lblServRef1.setFont(new Font("Helvetica", 1, 8));
        lblServRef1.setBorder(null);
        lblServRef2.setText("Servicing Reference");
        lblServRef2.setHorizontalAlignment(0);
        lblServRef2.setFont(new Font("Helvetica", 1, 8));
        lblServRef2.setBorder(null);
        lblAmount.setText("Amount");
        lblAmount.setHorizontalAlignment(0);
        lblAmount.setFont(new Font("Helvetica", 1, 8));
        lblAmount.setBorder(null);
        lblAmount1.setToolTipText("");
        lblAmount1.setBorder(null);
        lblAmount1.setText(" ");
        lblAmount1.setFont(new Font("Helvetica", 1, 8));
        txfCustName.setFont(new Font("Helvetica", 0, 10));
        txfCurrency.setFont(new Font("Helvetica", 0, 10));
        txfAccountNo.setFont(new Font("Helvetica", 0, 10));
        txfFromPage.setFont(new Font("Helvetica", 0, 10));
        // The from-page value is right-aligned in a 30-pixel box that ends at x=465, just before
        // the "of" caption at x=470.
        txfFromPage.setHorizontalAlignment(4);
        txfToPage.setFont(new Font("Helvetica", 0, 10));
        txfStatementDate.setFont(new Font("Helvetica", 0, 10));
        headingBorder.setBackground(Color.white);
        headingBorder.setBorder(BorderFactory.createLineBorder(Color.black));
        // The heading strip spans x=16 to 554 and y=296 to 320, so the detail columns at y=320
        // start directly below it.
        headingBorder.setBounds(new Rectangle(16, 296, 538, 24));
        headingBorder.setLayout(null);
        headingBorder.setThickness(5);
        // The five detail columns tile the same span as the heading: 16+60=76, 76+18=94,
        // 94+200=294, 294+185=479, 479+75=554. Each starts 12 pixels high and grows as rows are
        // added.
        detailBorderTranDate.setBackground(Color.white);
        detailBorderTranDate.setBounds(new Rectangle(16, 320, 60, 12));
        detailBorderDrCr.setBackground(Color.white);
        detailBorderDrCr.setBounds(new Rectangle(76, 320, 18, 12));
        detailBorderRef.setBackground(Color.white);
        detailBorderRef.setBounds(new Rectangle(94, 320, 200, 12));
        detailBorderServRef.setBackground(Color.white);
        detailBorderServRef.setBounds(new Rectangle(294, 320, 185, 12));
        detailBorderAmount.setBackground(Color.white);
        detailBorderAmount.setBounds(new Rectangle(479, 320, 75, 12));
        lblSTD.setFont(new Font("Helvetica", 1, 24));
        lblSTD.setText("Standard Bank of South Africa");
        lblSTD.setBounds(new Rectangle(15, 20, 370, 27));
        lblSTD1.setFont(new Font("Helvetica", 0, 9));
        lblSTD1.setText("The Standard Bank of South Africa Limited Registered Bank Reg. No. 62/00738/06");
        lblSTD1.setBounds(new Rectangle(15, 44, 363, 18));
        lblStmntNo.setFont(new Font("Helvetica", 1, 10));
        lblStmntNo.setText("Statement No");
        lblStmntNo.setBounds(new Rectangle(30, 181, 76, 17));
        lblStmntSeq.setFont(new Font("Helvetica", 1, 10));
        lblStmntSeq.setText("Statement Sequence");
        lblStmntSeq.setBounds(new Rectangle(30, 199, 109, 17));
        txfStmntNo.setFont(new Font("Helvetica", 0, 10));
        txfStmntNo.setBounds(new Rectangle(170, 181, 67, 21));
        txfStmntSeq.setFont(new Font("Helvetica", 0, 10));
        txfStmntSeq.setBounds(new Rectangle(170, 199, 70, 21));
        openBorder.setBackground(Color.white);
        // The three balance boxes sit side by side at x=16, 195 and 372, each 170 wide, with their
        // captions at y=225 just above them.
        openBorder.setBounds(new Rectangle(16, 241, 170, 50));
        openBorder.setLayout(null);
        lblOpenDate.setFont(new Font("Helvetica", 1, 10));
        lblOpenDate.setText("Date");
        // Children of a box use coordinates relative to that box: captions at x=10 and values at
        // x=70, with date at y=7 and balance at y=25.
        lblOpenDate.setBounds(new Rectangle(10, 7, 27, 17));
        lblOpenBal.setFont(new Font("Helvetica", 1, 10));
        lblOpenBal.setText("Balance");
        lblOpenBal.setBounds(new Rectangle(10, 25, 43, 17));
        txfOpenDate.setFont(new Font("Helvetica", 0, 10));
        txfOpenDate.setBounds(new Rectangle(70, 7, 70, 21));
        txfOpenBal.setFont(new Font("Helvetica", 0, 10));
        txfOpenBal.setBounds(new Rectangle(70, 25, 85, 21));
        // These bounds for lblCloseBal are replaced later in jbInit by (10, 25, 48, 17), and
        // lblClosingDate gets its bounds only there.
        lblCloseBal.setBounds(new Rectangle(10, 10, 84, 15));
        lblCloseBal.setText("Balance");
        lblCloseBal.setFont(new Font("Helvetica", 1, 10));
        txfClosingDate.setFont(new Font("Helvetica", 0, 10));
        txfClosingDate.setBounds(new Rectangle(70, 7, 74, 21));
        lblClosingDate.setText("Date");
        lblClosingDate.setFont(new Font("Helvetica", 1, 10));
        txfClosingBal.setFont(new Font("Helvetica", 0, 10));
        txfClosingBal.setBounds(new Rectangle(70, 25, 85, 21));
        closingBorder.setLayout(null);
        closingBorder.setBackground(Color.white);
        closingBorder.setBounds(new Rectangle(195, 241, 170, 50));
        txfAvalDate.setFont(new Font("Helvetica", 0, 10));
        txfAvalDate.setBounds(new Rectangle(70, 7, 75, 21));
        lblAvalDate.setFont(new Font("Helvetica", 1, 10));
        lblAvalDate.setText("Date");
        lblAvalDate.setBounds(new Rectangle(10, 7, 28, 17));
        avalBorder.setBounds(new Rectangle(372, 241, 170, 50));
        avalBorder.setBackground(Color.white);
        avalBorder.setLayout(null);
        lblAvalBal.setText("Balance");
        lblAvalBal.setBounds(new Rectangle(10, 25, 49, 17));
        lblAvalBal.setFont(new Font("Helvetica", 1, 10));
        txfAvalBal.setBounds(new Rectangle(70, 25, 85, 21));
        txfAvalBal.setFont(new Font("Helvetica", 0, 10));
        lblOpen.setFont(new Font("Helvetica", 1, 10));
        lblOpen.setText("Opening");
        lblOpen.setBounds(new Rectangle(26, 225, 51, 17));
        lblClose.setFont(new Font("Helvetica", 1, 10));
        lblClose.setText("Closing");
        lblClose.setBounds(new Rectangle(205, 225, 41, 17));
        lblAvailable.setFont(new Font("Helvetica", 1, 10));
        lblAvailable.setText("Available");
        lblAvailable.setBounds(new Rectangle(382, 225, 55, 17));
        add(lblVat_Mandatory, null);
        add(lblTrnStatement, null);
        add(lblName, null);
        add(lblCurrency, null);
        add(lblAccountNo, null);
        add(lblPageNo, null);
        add(lblOf, null);
        add(lblStatementDate, null);
        // The ten title labels become children of headingBorder, so the bounds set for them later
        // are relative to the strip, not to the panel.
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
        add(txfCustName, null);
        add(txfCurrency, null);
        add(txfAccountNo, null);
        add(txfFromPage, null);
        add(txfToPage, null);
        add(txfStatementDate, null);
        add(headingBorder, null);
        add(detailBorderAmount, null);
        add(detailBorderDrCr, null);
        add(detailBorderRef, null);
        add(detailBorderServRef, null);
        add(detailBorderTranDate, null);
        add(lblSTD, null);
        add(lblSTD1, null);
        add(lblStmntNo, null);
        add(lblStmntSeq, null);
        add(txfStmntNo, null);
        add(txfStmntSeq, null);
        add(openBorder, null);
        openBorder.add(lblOpenDate, null);
        openBorder.add(lblOpenBal, null);
        openBorder.add(txfOpenDate, null);
        openBorder.add(txfOpenBal, null);
        add(closingBorder, null);
        closingBorder.add(lblClosingDate, null);
        closingBorder.add(lblCloseBal, null);
        closingBorder.add(txfClosingDate, null);
        closingBorder.add(txfClosingBal, null);
        add(avalBorder, null);
        avalBorder.add(lblAvalDate, null);
        avalBorder.add(txfAvalDate, null);
        avalBorder.add(txfAvalBal, null);
        avalBorder.add(lblAvalBal, null);
        add(lblOpen, null);
        add(lblClose, null);
        add(lblAvailable, null);
        // Fixes the panel at 959x810 pixels. Rows beyond the page check still extend the columns
        // downward inside this area.
        setSize(new Dimension(959, 810));
        // Title x offsets are the detail column x positions minus 16 (0, 60, 78, 278, 463), so
        // each title lines up with its column below.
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
        // Header values sit to the right of their captions: name at x=170, currency and account
        // number at x=195, and page numbers around the "of" caption.
        txfCustName.setBounds(new Rectangle(170, 127, 216, 15));
        txfCurrency.setBounds(new Rectangle(195, 145, 41, 17));
        txfAccountNo.setBounds(new Rectangle(195, 163, 181, 17));
        txfFromPage.setBounds(new Rectangle(435, 127, 30, 17));
        txfToPage.setBounds(new Rectangle(485, 127, 41, 17));
        txfStatementDate.setBounds(new Rectangle(485, 145, 87, 17));
        lblCloseBal.setBounds(new Rectangle(10, 25, 48, 17));
        lblClosingDate.setBounds(new Rectangle(10, 7, 68, 17));
    }

    /**
     * Adds one full transaction row, one label in each of the five columns, at the current cursor.
     * It returns 1 while the page has room and 0 once the cursor after this row exceeds 456. The
     * row is added even when 0 is returned.
     */
    public int addStatementItem(String tranDate,String drCr,String amount,String reference,String servRef)
    {
        // The row's y position is taken from the cursor before it advances, so the first row lands
        // at y=0 inside each column.
        int tmpLinePos=iLinePos;
        int retVal=1;

        SBPrintLabel tmpLabel = new SBPrintLabel();
        tmpLabel.setBorder(null);
        tmpLabel.setFont(new Font("Helvetica", 0, 8));
        tmpLabel.setText(tranDate);
        // Each label's x is 0 and its width equals its column's width, because the label sits
        // inside its own column container rather than in the panel.
        tmpLabel.setBounds(new Rectangle(0, tmpLinePos, 60, 12));
        tmpLabel.setHorizontalAlignment(0);

        SBPrintLabel tmpLabel1 = new SBPrintLabel();
        tmpLabel1.setBorder(null);
        tmpLabel1.setFont(new Font("Helvetica", 0, 8));
        tmpLabel1.setText(drCr);
        tmpLabel1.setBounds(new Rectangle(0, tmpLinePos, 18, 12));
        tmpLabel1.setHorizontalAlignment(0);

        SBPrintLabel tmpLabel2 = new SBPrintLabel();
        tmpLabel2.setBorder(null);
        tmpLabel2.setFont(new Font("Helvetica", 0, 8));
        tmpLabel2.setText(reference);
        tmpLabel2.setBounds(new Rectangle(0, tmpLinePos, 200, 12));
        // Reference and servicing reference text is left-aligned, while date and Dr/Cr are
        // centred.
        tmpLabel2.setHorizontalAlignment(2);

        SBPrintLabel tmpLabel3 = new SBPrintLabel();
        tmpLabel3.setBorder(null);
        tmpLabel3.setFont(new Font("Helvetica", 0, 8));
        tmpLabel3.setText(servRef);
        tmpLabel3.setBounds(new Rectangle(0, tmpLinePos, 185, 12));
        tmpLabel3.setHorizontalAlignment(2);

        SBPrintLabel tmpLabel4 = new SBPrintLabel();
        tmpLabel4.setBorder(null);
        tmpLabel4.setFont(new Font("Helvetica", 0, 8));
        tmpLabel4.setText(amount);
        tmpLabel4.setBounds(new Rectangle(0, tmpLinePos, 75, 12));

        // Only the exact string "D" left-aligns the amount; any other value right-aligns it, so
        // debits and credits fall on opposite sides of the 75-pixel column. A null drCr makes
        // equals throw a NullPointerException before any label is added.
        if (drCr.equals("D"))
            tmpLabel4.setHorizontalAlignment(2);
        else
            tmpLabel4.setHorizontalAlignment(4);

        // The next row starts 12 pixels lower, the same as the label height, so rows touch without
        // overlapping.
        tmpLinePos=iLinePos+12;

        // The labels go into their column containers, not into the panel, so the y offset of each
        // row is relative to y=320 on the page.
        detailBorderTranDate.add(tmpLabel, null);
        detailBorderDrCr.add(tmpLabel1, null);
        detailBorderRef.add(tmpLabel2, null);
        detailBorderServRef.add(tmpLabel3, null);
        detailBorderAmount.add(tmpLabel4, null);

	// Each column's height is set to the new cursor, so after n rows every column is 12n high. For
	// example, the third call moves the cursor from 24 to 36, and the columns then reach y=356 on
	// the page.
	detailBorderTranDate.setBounds(new Rectangle(detailBorderTranDate.getBounds().x, detailBorderTranDate.getBounds().y, detailBorderTranDate.getBounds().width, tmpLinePos));
	detailBorderDrCr.setBounds(new Rectangle(detailBorderDrCr.getBounds().x, detailBorderDrCr.getBounds().y, detailBorderDrCr.getBounds().width, tmpLinePos));
	detailBorderRef.setBounds(new Rectangle(detailBorderRef.getBounds().x, detailBorderRef.getBounds().y, detailBorderRef.getBounds().width, tmpLinePos));
	detailBorderServRef.setBounds(new Rectangle(detailBorderServRef.getBounds().x, detailBorderServRef.getBounds().y, detailBorderServRef.getBounds().width, tmpLinePos));
	detailBorderAmount.setBounds(new Rectangle(detailBorderAmount.getBounds().x, detailBorderAmount.getBounds().y, detailBorderAmount.getBounds().width, tmpLinePos));

        // The new cursor is committed only after the labels are placed, so both add methods
        // continue from where the last row ended.
        iLinePos=tmpLinePos;

        // After 38 rows the cursor is 456, which is not greater than 456, so the call returns 1.
        // The 39th row gives 468 and returns 0; later calls keep adding rows and keep returning 0.
        if (tmpLinePos>456)
            retVal=0;

        return retVal;
    }

    /**
     * Adds a row with only amount, Dr/Cr and date, leaving the two reference columns empty at that
     * height. The parameter order differs from addStatementItem. The return rule and the shared
     * cursor are the same.
     */
    public int addForwardItem(String amount,String drCr,String tranDate)
    {
        int tmpLinePos=iLinePos;
        int retVal=1;

        SBPrintLabel tmpLabel = new SBPrintLabel();
        tmpLabel.setBorder(null);
        tmpLabel.setFont(new Font("Helvetica", 0, 8));
        tmpLabel.setText(amount);
        tmpLabel.setBounds(new Rectangle(0, tmpLinePos, 75, 12));

        // The same debit rule as the full row applies: exactly "D" left-aligns the amount,
        // anything else right-aligns it, and a null drCr throws here before any label is created.
        if (drCr.equals("D"))
            tmpLabel.setHorizontalAlignment(2);
        else
            tmpLabel.setHorizontalAlignment(4);

        SBPrintLabel tmpLabel1 = new SBPrintLabel();
        tmpLabel1.setBorder(null);
        tmpLabel1.setFont(new Font("Helvetica", 0, 8));
        tmpLabel1.setText(drCr);
        tmpLabel1.setBounds(new Rectangle(0, tmpLinePos, 18, 12));
        tmpLabel1.setHorizontalAlignment(0);

        SBPrintLabel tmpLabel2 = new SBPrintLabel();
        tmpLabel2.setBorder(null);
        tmpLabel2.setFont(new Font("Helvetica", 0, 8));
        tmpLabel2.setText(tranDate);
        tmpLabel2.setBounds(new Rectangle(0, tmpLinePos, 60, 12));
        tmpLabel2.setHorizontalAlignment(0);

        // The cursor advances by one 12-pixel row, just as it does for a full statement row.
        tmpLinePos=iLinePos+12;

        // No labels go into the reference or servicing reference columns for this row.
        detailBorderTranDate.add(tmpLabel2, null);
        detailBorderDrCr.add(tmpLabel1, null);
        detailBorderAmount.add(tmpLabel, null);

	// All five columns are still resized, including the two that got no label, so every column
	// stays the same height as the rows so far.
	detailBorderTranDate.setBounds(new Rectangle(detailBorderTranDate.getBounds().x, detailBorderTranDate.getBounds().y, detailBorderTranDate.getBounds().width, tmpLinePos));
	detailBorderDrCr.setBounds(new Rectangle(detailBorderDrCr.getBounds().x, detailBorderDrCr.getBounds().y, detailBorderDrCr.getBounds().width, tmpLinePos));
	detailBorderRef.setBounds(new Rectangle(detailBorderRef.getBounds().x, detailBorderRef.getBounds().y, detailBorderRef.getBounds().width, tmpLinePos));
	detailBorderServRef.setBounds(new Rectangle(detailBorderServRef.getBounds().x, detailBorderServRef.getBounds().y, detailBorderServRef.getBounds().width, tmpLinePos));
	detailBorderAmount.setBounds(new Rectangle(detailBorderAmount.getBounds().x, detailBorderAmount.getBounds().y, detailBorderAmount.getBounds().width, tmpLinePos));

        // The cursor is committed so the next call of either add method starts below this row.
        iLinePos=tmpLinePos;

        // The same page limit applies as for a full row: 0 once the new cursor exceeds 456, with
        // the row still added.
        if (tmpLinePos>456)
            retVal=0;

        return retVal;
    }
}
