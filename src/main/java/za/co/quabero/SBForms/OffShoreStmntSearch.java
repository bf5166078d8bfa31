/*
 * Builds a fixed-layout, printable Swing page for an offshore transaction statement search: a bank
 * heading, a box of search criteria, and a seven-column table whose heading row and detail columns
 * line up. The constructor runs jbInit, which places every component by absolute bounds, waits for
 * a logo image to load, and sizes the panel. Callers write the criteria into the public txf
 * labels, then call addStatementItem once per row. Each call adds one label to each of the seven
 * column borders at the shared iLinePos offset, stretches all seven borders to the new height, and
 * returns 0 once the rows pass the page's table limit.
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
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.SBUtils;

public class OffShoreStmntSearch extends JPanel implements SBConstants {
    /**
     * Logo image fetched from the urlPrintLogo constant during jbInit; no method shown here reads
     * it after loading.
     */
    Image image;
    /**
     * Y offset, inside the detail column borders, where the next table row goes; it starts at 0,
     * grows by 12 per addStatementItem call, and nothing in this class resets it, so one instance
     * fills one page.
     */
    int iLinePos = 0;
    /**
     * Tracks the logo load so jbInit can block until the image is ready before the panel is used.
     */
    MediaTracker media = new MediaTracker(this);

    SBPrintLabel lblHeading4 = new SBPrintLabel();
    SBPrintLabel lblTrnStatement = new SBPrintLabel();

    SBPrintLabel lblTranDate1 = new SBPrintLabel();
    SBPrintLabel lblTranDate2 = new SBPrintLabel();

    SBPrintLabel lblStmntNo1 = new SBPrintLabel();
    SBPrintLabel lblStmntNo2 = new SBPrintLabel();

    SBPrintLabel lblDrCr1 = new SBPrintLabel();
    SBPrintLabel lblDrCr2 = new SBPrintLabel();

    SBPrintLabel lblRef1 = new SBPrintLabel();
    SBPrintLabel lblRef2 = new SBPrintLabel();

    SBPrintLabel lblAmount = new SBPrintLabel();
    SBPrintLabel lblAmount1 = new SBPrintLabel();

    SBPrintBorder searchBorder = new SBPrintBorder();
    /**
     * Heading row of the table, 24 pixels tall, holding two 12-pixel lines of column titles.
     */
    SBPrintBorder headingBorder = new SBPrintBorder();
    /**
     * Seven detail column borders share y=300 and butt against each other; each starts 12 pixels
     * high and addStatementItem resizes all seven to the same height after every row.
     */
    SBPrintBorder detailBorderAccount = new SBPrintBorder();
    SBPrintBorder detailBorderCurr = new SBPrintBorder();
    SBPrintBorder detailBorderTranDate = new SBPrintBorder();
    SBPrintBorder detailBorderStmntNo = new SBPrintBorder();
    SBPrintBorder detailBorderDrCr = new SBPrintBorder();
    SBPrintBorder detailBorderRef = new SBPrintBorder();
    SBPrintBorder detailBorderAmount = new SBPrintBorder();

    SBPrintLabel lblFrom = new SBPrintLabel();
    SBPrintLabel lblTo = new SBPrintLabel();

    SBPrintLabel lblTrnDate = new SBPrintLabel();
    /**
     * The txf fields are public so code outside this class can write the search criteria into
     * them; jbInit gives them font and bounds but no text.
     */
    public SBPrintLabel txfFromTrnDate = new SBPrintLabel();
    public SBPrintLabel txfToTrnDate = new SBPrintLabel();

    SBPrintLabel lblStmntNo = new SBPrintLabel();
    public SBPrintLabel txfFromStmntNo = new SBPrintLabel();
    public SBPrintLabel txfToStmntNo = new SBPrintLabel();

    SBPrintLabel lblSAmount = new SBPrintLabel();
    public SBPrintLabel txfFromAmount = new SBPrintLabel();
    public SBPrintLabel txfToAmount = new SBPrintLabel();

    SBPrintLabel lblTrn = new SBPrintLabel();
    public SBPrintLabel txfTrn = new SBPrintLabel();

    SBPrintLabel lblRelTrn = new SBPrintLabel();
    public SBPrintLabel txfRelTrn = new SBPrintLabel();

    SBPrintLabel lblDrCr = new SBPrintLabel();
    public SBPrintLabel txfDrCr = new SBPrintLabel();

    SBPrintLabel lblAccountNo = new SBPrintLabel();
    SBPrintLabel lblAccountNo1 = new SBPrintLabel();

    SBPrintLabel lblCurrency = new SBPrintLabel();
    SBPrintLabel lblCurrency1 = new SBPrintLabel();

    SBPrintLabel lblStmntDate = new SBPrintLabel();
    public SBPrintLabel txfDate = new SBPrintLabel();

    SBPrintLabel lblPage = new SBPrintLabel();
    public SBPrintLabel txfFromPage = new SBPrintLabel();
    SBPrintLabel lblOf = new SBPrintLabel();
    public SBPrintLabel txfToPage = new SBPrintLabel();

    SBPrintLabel lblSTD = new SBPrintLabel();
    SBPrintLabel lblSTD1 = new SBPrintLabel();

    /**
     * Any exception from jbInit is only printed, so a failure leaves a partly built panel instead
     * of stopping construction.
     */
    public OffShoreStmntSearch() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up every static component; the setBounds calls only take effect because the panel and
     * the heading and search borders use a null layout.
     */
    private void jbInit() throws Exception {
        // With no layout manager, each child keeps exactly the Rectangle given to it below.
        this.setLayout(null);
        lblSTD.setFont(new Font("Helvetica", Font.BOLD, 24));
        lblSTD.setText("Northwind Lending Corporation");
        lblSTD.setBounds(new Rectangle(12, 13, 370, 27));
        lblSTD1.setFont(new Font("Helvetica", Font.PLAIN, 9));
        lblSTD1.setText("The Northwind Lending Corporation Registered Bank Reg. No. 0000/000000/00");
        lblSTD1.setBounds(new Rectangle(12, 37, 363, 18));
        // Held in a local variable, not a field, because nothing changes it after it is added to
        // the panel.
        SBPrintLabel label = new SBPrintLabel("Computer Generated Copy");
        label.setFont(new Font("Helvetica", Font.BOLD, 12));
        label.setBounds(new Rectangle(410, 19, 158, 20));
        this.setBackground(Color.white);
        this.setToolTipText("");
        lblHeading4.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblHeading4.setText("Registered Bank");
        lblHeading4.setBounds(new Rectangle(370, 30, 108, 17));
        lblTrnStatement.setFont(new Font("Helvetica", Font.BOLD, 12));
        lblTrnStatement.setText("OFFSHORE TRANSACTION STATEMENT SEARCH");
        lblTrnStatement.setBounds(new Rectangle(90, 87, 282, 17));
        lblAccountNo.setBorder(null);
        lblAccountNo.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblAccountNo.setText("Account");
        lblAccountNo.setHorizontalAlignment(SwingConstants.CENTER);
        lblAccountNo1.setText("No");
        lblAccountNo1.setHorizontalAlignment(SwingConstants.CENTER);
        lblAccountNo1.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblAccountNo1.setBorder(null);
        // The currency heading uses an empty top line so "Currency" lines up on the second line
        // with "No", "Date" and "Number".
        lblCurrency.setText("");
        lblCurrency.setHorizontalAlignment(SwingConstants.CENTER);
        lblCurrency.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblCurrency.setBorder(null);
        lblCurrency1.setText("Currency");
        lblCurrency1.setHorizontalAlignment(SwingConstants.CENTER);
        lblCurrency1.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblCurrency1.setBorder(null);
        lblTranDate1.setBorder(null);
        lblTranDate1.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblTranDate1.setText("Tran");
        lblTranDate1.setHorizontalAlignment(SwingConstants.CENTER);
        lblTranDate2.setText("Date");
        lblTranDate2.setHorizontalAlignment(SwingConstants.CENTER);
        lblTranDate2.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblTranDate2.setBorder(null);
        lblStmntNo1.setText("Statement");
        lblStmntNo1.setHorizontalAlignment(SwingConstants.CENTER);
        lblStmntNo1.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblStmntNo1.setBorder(null);
        lblStmntNo2.setText("Number");
        lblStmntNo2.setHorizontalAlignment(SwingConstants.CENTER);
        lblStmntNo2.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblStmntNo2.setBorder(null);
        lblDrCr1.setText("Dr");
        lblDrCr1.setHorizontalAlignment(SwingConstants.CENTER);
        lblDrCr1.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblDrCr1.setBorder(null);
        lblDrCr2.setText("Cr");
        lblDrCr2.setHorizontalAlignment(SwingConstants.CENTER);
        lblDrCr2.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblDrCr2.setBorder(null);
        lblRef1.setText("Account Owner Reference Account Servicing Reference");
        lblRef1.setHorizontalAlignment(SwingConstants.CENTER);
        lblRef1.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblRef1.setBorder(null);
        lblRef2.setText("(2nd line for Additional Information)");
        lblRef2.setHorizontalAlignment(SwingConstants.CENTER);
        lblRef2.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblRef2.setBorder(null);
        lblAmount.setText("Amount");
        lblAmount.setHorizontalAlignment(SwingConstants.CENTER);
        lblAmount.setFont(new Font("Helvetica", Font.BOLD, 8));
        lblAmount.setBorder(null);
        // Blank top line for the amount column; "Amount" itself sits on the second line (see the
        // bounds set at the end of jbInit).
        lblAmount1.setToolTipText("");
        lblAmount1.setBorder(null);
        lblAmount1.setText(" ");
        lblAmount1.setFont(new Font("Helvetica", Font.BOLD, 8));
        headingBorder.setBackground(Color.white);
        headingBorder.setBorder(BorderFactory.createLineBorder(Color.black));
        // Width 728 is the sum of the seven column widths, 260+40+40+50+18+260+60, so the heading
        // spans x=16 to x=744.
        headingBorder.setBounds(new Rectangle(16, 276, 728, 24));
        headingBorder.setLayout(null);
        headingBorder.setThickness(5);
        // Each detail column's x equals 16 plus the matching heading label's x inside
        // headingBorder; for example Currency is 16+260=276 and Amount is 16+668=684, so rows sit
        // under their titles.
        detailBorderAccount.setBackground(Color.white);
        detailBorderAccount.setBounds(new Rectangle(16, 300, 260, 12));
        detailBorderCurr.setBackground(Color.white);
        detailBorderCurr.setBounds(new Rectangle(276, 300, 40, 12));
        detailBorderTranDate.setBackground(Color.white);
        detailBorderTranDate.setBounds(new Rectangle(316, 300, 40, 12));
        detailBorderStmntNo.setBackground(Color.white);
        detailBorderStmntNo.setBounds(new Rectangle(356, 300, 50, 12));
        detailBorderDrCr.setBackground(Color.white);
        detailBorderDrCr.setBounds(new Rectangle(406, 300, 18, 12));
        detailBorderRef.setBackground(Color.white);
        detailBorderRef.setBounds(new Rectangle(424, 300, 260, 12));
        detailBorderAmount.setBackground(Color.white);
        detailBorderAmount.setBounds(new Rectangle(684, 300, 60, 12));
        searchBorder.setBackground(Color.white);
        // Criteria box from y=107 to y=249, above the table heading at y=276; its children use
        // coordinates relative to this box.
        searchBorder.setBounds(new Rectangle(16, 107, 541, 142));
        searchBorder.setLayout(null);
        // "From" and "To" mark two value columns at x=263 and x=360 inside the search box; the
        // range criteria put their from and to values at those same x positions.
        lblFrom.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblFrom.setText("From");
        lblFrom.setBounds(new Rectangle(263, 14, 60, 14));
        lblTo.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblTo.setText("To");
        lblTo.setBounds(new Rectangle(360, 13, 57, 12));
        lblTrnDate.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblTrnDate.setText("Transaction Date");
        lblTrnDate.setBounds(new Rectangle(20, 38, 134, 16));
        txfFromTrnDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfFromTrnDate.setBounds(new Rectangle(263, 38, 52, 16));
        txfToTrnDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfToTrnDate.setBounds(new Rectangle(360, 38, 69, 16));
        lblStmntNo.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblStmntNo.setText("Statement Number");
        lblStmntNo.setBounds(new Rectangle(20, 54, 134, 16));
        txfFromStmntNo.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfFromStmntNo.setBounds(new Rectangle(263, 54, 52, 16));
        txfToStmntNo.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfToStmntNo.setBounds(new Rectangle(360, 54, 69, 16));
        lblSAmount.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblSAmount.setText("Amount");
        lblSAmount.setBounds(new Rectangle(20, 70, 134, 16));
        txfFromAmount.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfFromAmount.setBounds(new Rectangle(263, 70, 52, 16));
        txfToAmount.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfToAmount.setBounds(new Rectangle(360, 70, 69, 16));
        lblTrn.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblTrn.setText("Transaction Reference");
        lblTrn.setBounds(new Rectangle(20, 86, 134, 16));
        txfTrn.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfTrn.setBounds(new Rectangle(263, 86, 52, 16));
        lblRelTrn.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblRelTrn.setText("Related Transaction Reference");
        lblRelTrn.setBounds(new Rectangle(20, 102, 184, 16));
        txfRelTrn.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfRelTrn.setBounds(new Rectangle(263, 102, 52, 16));
        lblDrCr.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblDrCr.setText("Debit / Credit");
        lblDrCr.setBounds(new Rectangle(20, 118, 134, 16));
        txfDrCr.setFont(new Font("Helvetica", Font.PLAIN, 10));
        // The debit/credit value is 11 pixels high, unlike the 16-pixel rows above it.
        txfDrCr.setBounds(new Rectangle(263, 118, 52, 11));
        // The date and page fields are added to the panel, not to searchBorder, so their
        // coordinates are page-relative and they sit above the search box.
        lblStmntDate.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblStmntDate.setText("Date");
        lblStmntDate.setBounds(new Rectangle(387, 69, 35, 10));
        txfDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfDate.setBounds(new Rectangle(441, 69, 75, 11));
        lblPage.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblPage.setText("Page");
        lblPage.setBounds(new Rectangle(387, 85, 36, 16));
        txfFromPage.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfFromPage.setBounds(new Rectangle(442, 85, 35, 16));
        lblOf.setFont(new Font("Helvetica", Font.BOLD, 10));
        lblOf.setText("of");
        lblOf.setBounds(new Rectangle(481, 85, 19, 16));
        txfToPage.setFont(new Font("Helvetica", Font.PLAIN, 10));
        txfToPage.setBounds(new Rectangle(511, 85, 41, 16));
        // Children must be added to headingBorder and searchBorder for them to show; a border
        // itself also has to be added to the panel.
        this.add(lblSTD, null);
        this.add(lblSTD1, null);
        this.add(label, null);
        this.add(lblTrnStatement, null);
        headingBorder.add(lblAccountNo, null);
        headingBorder.add(lblAccountNo1, null);
        headingBorder.add(lblCurrency, null);
        headingBorder.add(lblCurrency1, null);
        headingBorder.add(lblTranDate1, null);
        headingBorder.add(lblTranDate2, null);
        headingBorder.add(lblStmntNo1, null);
        headingBorder.add(lblStmntNo2, null);
        headingBorder.add(lblDrCr2, null);
        headingBorder.add(lblDrCr1, null);
        headingBorder.add(lblRef1, null);
        headingBorder.add(lblRef2, null);
        headingBorder.add(lblAmount, null);
        headingBorder.add(lblAmount1, null);
        this.add(headingBorder, null);
        this.add(detailBorderAccount, null);
        this.add(detailBorderCurr, null);
        this.add(detailBorderTranDate, null);
        this.add(detailBorderStmntNo, null);
        this.add(detailBorderDrCr, null);
        this.add(detailBorderRef, null);
        this.add(detailBorderAmount, null);
        this.add(searchBorder, null);
        searchBorder.add(lblFrom, null);
        searchBorder.add(lblTo, null);
        searchBorder.add(lblTrnDate, null);
        searchBorder.add(txfFromTrnDate, null);
        searchBorder.add(txfToTrnDate, null);
        searchBorder.add(lblStmntNo, null);
        searchBorder.add(txfFromStmntNo, null);
        searchBorder.add(txfToStmntNo, null);
        searchBorder.add(lblSAmount, null);
        searchBorder.add(txfFromAmount, null);
        searchBorder.add(txfToAmount, null);
        searchBorder.add(lblTrn, null);
        searchBorder.add(txfTrn, null);
        searchBorder.add(lblRelTrn, null);
        searchBorder.add(txfRelTrn, null);
        searchBorder.add(lblDrCr, null);
        searchBorder.add(txfDrCr, null);
        this.add(lblStmntDate, null);
        this.add(txfDate, null);
        this.add(lblPage, null);
        this.add(txfFromPage, null);
        this.add(lblOf, null);
        this.add(txfToPage, null);
        // Toolkit.getImage returns at once and loads in the background; a MalformedURLException
        // leaves image unset and is ignored.
        try {
            image = Toolkit.getDefaultToolkit().getImage(new URL(urlPrintLogo));
        } catch (MalformedURLException mue) {
            //Unable to locate logo
        }
        // Registers the logo under id 0 so the wait below targets just this image.
        media.addImage(image, 0);

        try {
            // Blocks the constructing thread until id 0 finishes loading or fails; an interruption
            // is swallowed and construction carries on.
            media.waitForID(0);
        } catch (Exception e) {
        }

        // Preferred page size; the width covers the table's 744-pixel right edge plus a 16-pixel
        // margin matching the left side.
        this.setSize(new Dimension(744 + 16, 810));
        // Heading titles sit inside headingBorder at y=0 for the first line and y=12 for the
        // second; their x offsets run 0, 260, 300, 340, 390, 408, 668 and match the detail column
        // widths.
        lblAccountNo.setBounds(new Rectangle(0, 0, 260, 12));
        lblAccountNo1.setBounds(new Rectangle(0, 12, 260, 12));
        lblCurrency.setBounds(new Rectangle(260, 0, 40, 12));
        lblCurrency1.setBounds(new Rectangle(260, 12, 40, 12));
        lblTranDate1.setBounds(new Rectangle(300, 0, 40, 12));
        lblTranDate2.setBounds(new Rectangle(300, 12, 40, 12));
        lblStmntNo1.setBounds(new Rectangle(340, 0, 50, 12));
        lblStmntNo2.setBounds(new Rectangle(340, 12, 50, 12));
        lblDrCr1.setBounds(new Rectangle(390, 0, 18, 12));
        lblDrCr2.setBounds(new Rectangle(390, 12, 18, 12));
        lblRef1.setBounds(new Rectangle(408, 0, 260, 12));
        lblRef2.setBounds(new Rectangle(408, 12, 260, 12));
        // For the amount column the lines are swapped compared with the other columns: the blank
        // label takes the top line and "Amount" the bottom one.
        lblAmount.setBounds(new Rectangle(668, 12, 60, 12));
        lblAmount1.setBounds(new Rectangle(668, 0, 60, 12));
    }

    /**
     * Appends one table row and returns 1 while iLinePos is at most 240, or 0 once it exceeds 240.
     * Rows are 12 pixels, so calls 1 to 20 return 1 (20×12=240) and call 21 returns 0 (252). That
     * 21st row is still added, so the caller must stop or start a new page itself. The locals
     * below share names with the heading fields but are new labels for this row only.
     */
    public int addStatementItem(String accountNo, String currency, String tranDate, String stmntNo, String drCr, String ref, String amount) {
        // 1 means the row fits within the table height; it becomes 0 only through the check at the
        // end.
        int result = 1;

        SBPrintLabel lblAccountNo = new SBPrintLabel();
        lblAccountNo.setBorder(null);
        lblAccountNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        // The account number goes through SBUtils.LTRIM with the '0' character before display.
        lblAccountNo.setText(SBUtils.LTRIM(accountNo, '0'));
        // x is 0 because each label is placed inside its own column border, and the width matches
        // that column (260 here).
        lblAccountNo.setBounds(new Rectangle(0, iLinePos, 260, 12));
        lblAccountNo.setHorizontalAlignment(SwingConstants.CENTER);

        SBPrintLabel lblCurrency = new SBPrintLabel();
        lblCurrency.setBorder(null);
        lblCurrency.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblCurrency.setText(currency);
        lblCurrency.setBounds(new Rectangle(0, iLinePos, 40, 12));
        lblCurrency.setHorizontalAlignment(SwingConstants.CENTER);

        SBPrintLabel lblTranDate = new SBPrintLabel();
        lblTranDate.setBorder(null);
        lblTranDate.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblTranDate.setText(tranDate);
        lblTranDate.setBounds(new Rectangle(0, iLinePos, 40, 12));
        lblTranDate.setHorizontalAlignment(SwingConstants.CENTER);

        SBPrintLabel lblStmntNo = new SBPrintLabel();
        lblStmntNo.setBorder(null);
        lblStmntNo.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblStmntNo.setText(stmntNo);
        lblStmntNo.setBounds(new Rectangle(0, iLinePos, 50, 12));
        lblStmntNo.setHorizontalAlignment(SwingConstants.CENTER);

        SBPrintLabel lblDrCr = new SBPrintLabel();
        lblDrCr.setBorder(null);
        lblDrCr.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblDrCr.setText(drCr);
        lblDrCr.setBounds(new Rectangle(0, iLinePos, 18, 12));
        lblDrCr.setHorizontalAlignment(SwingConstants.CENTER);

        SBPrintLabel lblRef = new SBPrintLabel();
        lblRef.setBorder(null);
        lblRef.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblRef.setText(ref);
        lblRef.setBounds(new Rectangle(0, iLinePos, 260, 12));
        // References are left-aligned, unlike the centred columns to their left.
        lblRef.setHorizontalAlignment(SwingConstants.LEFT);

        SBPrintLabel lblAmount = new SBPrintLabel();
        lblAmount.setBorder(null);
        lblAmount.setFont(new Font("Helvetica", Font.PLAIN, 8));
        lblAmount.setText(amount);
        // Alignment for the amount is chosen below from the debit/credit flag.
        lblAmount.setBounds(new Rectangle(0, iLinePos, 60, 12));

        // Only an exact "D" left-aligns the amount; any other value, such as "C" or "",
        // right-aligns it. A null drCr throws NullPointerException here, after the row's labels
        // are built but before anything is added.
        if (drCr.equals("D")) {
            lblAmount.setHorizontalAlignment(SwingConstants.LEFT);
        } else {
            lblAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        // Advanced before the border resize so the new height covers the row just placed; after
        // the first row the height is 12, after the second 24.
        iLinePos = iLinePos + 12;
        // Each column label goes into its own border, so one row is split across seven containers
        // that share the y=300 baseline.
        detailBorderAccount.add(lblAccountNo, null);
        detailBorderCurr.add(lblCurrency, null);
        detailBorderTranDate.add(lblTranDate, null);
        detailBorderStmntNo.add(lblStmntNo, null);
        detailBorderDrCr.add(lblDrCr, null);
        detailBorderRef.add(lblRef, null);
        detailBorderAmount.add(lblAmount, null);

        // Keeps each border's x, y and width and sets its height to iLinePos, so all seven columns
        // stay the same height.
        detailBorderAccount.setBounds(new Rectangle(detailBorderAccount.getBounds().x, detailBorderAccount.getBounds().y, detailBorderAccount.getBounds().width, iLinePos));
        detailBorderCurr.setBounds(new Rectangle(detailBorderCurr.getBounds().x, detailBorderCurr.getBounds().y, detailBorderCurr.getBounds().width, iLinePos));
        detailBorderTranDate.setBounds(new Rectangle(detailBorderTranDate.getBounds().x, detailBorderTranDate.getBounds().y, detailBorderTranDate.getBounds().width, iLinePos));
        detailBorderStmntNo.setBounds(new Rectangle(detailBorderStmntNo.getBounds().x, detailBorderStmntNo.getBounds().y, detailBorderStmntNo.getBounds().width, iLinePos));
        detailBorderDrCr.setBounds(new Rectangle(detailBorderDrCr.getBounds().x, detailBorderDrCr.getBounds().y, detailBorderDrCr.getBounds().width, iLinePos));
        detailBorderRef.setBounds(new Rectangle(detailBorderRef.getBounds().x, detailBorderRef.getBounds().y, detailBorderRef.getBounds().width, iLinePos));
        detailBorderAmount.setBounds(new Rectangle(detailBorderAmount.getBounds().x, detailBorderAmount.getBounds().y, detailBorderAmount.getBounds().width, iLinePos));

        // Measured after the row is added: with 240 the 20th row still fits, and 252 after the
        // 21st trips the limit.
        if (iLinePos > 240) {
            result = 0;
        }

        return result;
    }
}
