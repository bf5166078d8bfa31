/*
 * Builds a fixed-size, white, printable page for a transaction statement search. The page has a
 * bank heading, a box of From/To search criteria, a two-line column heading strip, and eight
 * column panels that grow downward as rows are added. The constructor runs jbInit once, which
 * gives every label absolute pixel bounds and nests the labels inside their border panels. Callers
 * put criteria text into the public txf labels and then call addStatementItem once per statement
 * row. Each call appends one 12-pixel line to every column panel, and the return value says
 * whether the page still has room. The shared offset iLinePos carries the row position from one
 * call to the next.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.SBUtils;

public class CFCStmntSearch extends JPanel implements SBConstants {
	/**
	 * Y offset in pixels of the next detail row inside each column panel, and also the current
	 * height of every column panel. It starts at 0 and grows by 12 per addStatementItem call;
	 * nothing in this class resets it, so one instance holds one page of rows.
	 */
	int iLinePos = 0;
	SBPrintLabel lblTrnStatement =  new SBPrintLabel();
	SBPrintLabel lblValueDate1  =  new SBPrintLabel();
	SBPrintLabel lblValueDate2  =  new SBPrintLabel();
	SBPrintLabel lblEntryDate1  =  new SBPrintLabel();
	/**
	 * jbInit replaces this instance with a label constructed with its text, so this initial object
	 * is never shown.
	 */
	SBPrintLabel lblVat  =  new SBPrintLabel();
	SBPrintLabel lblEntryDate2  =  new SBPrintLabel();
	SBPrintLabel lblDealNumber1  =  new SBPrintLabel();
	SBPrintLabel lblDealNumber2  =  new SBPrintLabel();
	SBPrintLabel lblDrCr1  =  new SBPrintLabel();
	SBPrintLabel lblDrCr2  =  new SBPrintLabel();
	SBPrintLabel lblRef1  =  new SBPrintLabel();
	SBPrintLabel lblRef2  =  new SBPrintLabel();
	SBPrintLabel lblAmount  =  new SBPrintLabel();
	SBPrintLabel lblAmount1  =  new SBPrintLabel();
	/**
	 * Holds the two-line column heading; the labels added to it get coordinates relative to its
	 * top-left corner.
	 */
	SBPrintBorder headingBorder = new SBPrintBorder();
	/**
	 * One panel per column, laid edge to edge at y 300, directly below the 24-pixel heading strip
	 * at y 276 (276 + 24 = 300). Each panel's x equals the heading's x of 16 plus the matching
	 * heading label's x; for example the amount column is 16 + 478 = 494.
	 */
	SBPrintBorder detailBorderAccount = new SBPrintBorder();
	SBPrintBorder detailBorderCurr = new SBPrintBorder();
	SBPrintBorder detailBorderValueDate = new SBPrintBorder();
	SBPrintBorder detailBorderEntryDate = new SBPrintBorder();
	SBPrintBorder detailBorderDealNo = new SBPrintBorder();
	SBPrintBorder detailBorderDrCr = new SBPrintBorder();
	SBPrintBorder detailBorderRef = new SBPrintBorder();
	SBPrintBorder detailBorderAmount = new SBPrintBorder();
	/**
	 * Box for the search criteria rows, which step down in 16-pixel increments from y 38 to y 118
	 * inside it.
	 */
	SBPrintBorder searchBorder = new SBPrintBorder();
	SBPrintLabel lblFrom = new SBPrintLabel();
	SBPrintLabel lblTo = new SBPrintLabel();
	SBPrintLabel lblTrnDate = new SBPrintLabel();
	/**
	 * The public txf fields are print labels rather than input fields, so callers set their text
	 * to show the criteria used; each From/To pair sits in the From and To columns of the search
	 * box.
	 */
	public SBPrintLabel txfFromTrnDate = new SBPrintLabel();
	public SBPrintLabel txfToTrnDate = new SBPrintLabel();
	SBPrintLabel lblValueDate = new SBPrintLabel();
	public SBPrintLabel txfFromValueDate = new SBPrintLabel();
	public SBPrintLabel txfToValueDate = new SBPrintLabel();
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
	/**
	 * The statement date and the page X of Y values sit on the main panel, not in the search box,
	 * to the right of the title.
	 */
	public SBPrintLabel txfDate = new SBPrintLabel();
	SBPrintLabel lblPage = new SBPrintLabel();
	public SBPrintLabel txfFromPage = new SBPrintLabel();
	SBPrintLabel lblOf = new SBPrintLabel();
	public SBPrintLabel txfToPage = new SBPrintLabel();
	 SBPrintLabel lblSTD = new SBPrintLabel();
	 SBPrintLabel lblSTD1 = new SBPrintLabel();
	/**
	 * Default constructor
	 */
	public CFCStmntSearch() {
		// Any exception from jbInit is printed and swallowed, so construction always succeeds even
		// if the layout was only partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Initialize gui components.
	 */
	
	private void jbInit() throws Exception {
		// A null layout is what lets every setBounds call below take effect; with a layout
		// manager, the manager would override these positions.
		setLayout(null);
		// In the Font constructors, style 1 equals Font.BOLD and 0 equals Font.PLAIN; later calls
		// use the named constants for the same values.
		lblVat = new SBPrintLabel("Computer Generated Copy");
		lblVat.setFont(new Font("Helvetica", 1, 12));
		lblVat.setBounds(new Rectangle(410, 19, 158, 20));
		lblSTD.setFont(new Font("Helvetica", Font.BOLD,24));
		lblSTD.setText("Example Lending Corporation");
		lblSTD.setBounds(new Rectangle(12, 13, 370, 27));
		lblSTD1.setFont(new Font("Helvetica", 0, 9));
		lblSTD1.setText("The Example Lending Corporation Limited Registered Bank Reg. No. 0000/000000/00");
		lblSTD1.setBounds(new Rectangle(12, 37, 363, 18));
		setBackground(Color.white);
		setToolTipText("");
		lblTrnStatement.setFont(new Font("Helvetica", 1, 12));
		lblTrnStatement.setText("TRANSACTION STATEMENT SEARCH");
		lblTrnStatement.setBounds(new Rectangle(137, 87, 205, 17));
		lblAccountNo.setBorder(null);
		lblAccountNo.setFont(new Font("Helvetica", 1, 8));
		lblAccountNo.setText("Account");
		// The alignment values 0, 2 and 4 used here are the values of the SwingConstants CENTER,
		// LEFT and RIGHT.
		lblAccountNo.setHorizontalAlignment(0);
		lblAccountNo1.setText("No");
		lblAccountNo1.setHorizontalAlignment(0);
		lblAccountNo1.setFont(new Font("Helvetica", Font.BOLD,8));
		lblAccountNo1.setBorder(null);
		// The currency heading's top line is left empty, so "Currency" appears only on the lower
		// line, while the other columns split their heading across both lines.
		lblCurrency.setText("");
		lblCurrency.setHorizontalAlignment(0);
		lblCurrency.setFont(new Font("Helvetica", Font.BOLD,8));
		lblCurrency.setBorder(null);
		lblCurrency1.setText("Currency");
		lblCurrency1.setHorizontalAlignment(0);
		lblCurrency1.setFont(new Font("Helvetica", Font.BOLD,8));
		lblCurrency1.setBorder(null);
		lblValueDate1.setBorder(null);
		lblValueDate1.setFont(new Font("Helvetica", 1, 8));
		lblValueDate1.setText("Value");
		lblValueDate1.setHorizontalAlignment(0);
		lblValueDate2.setText("Date");
		lblValueDate2.setHorizontalAlignment(0);
		lblValueDate2.setFont(new Font("Helvetica", Font.BOLD,8));
		lblValueDate2.setBorder(null);
		lblEntryDate1.setText("Entry");
		lblEntryDate1.setHorizontalAlignment(0);		
		lblEntryDate1.setFont(new Font("Helvetica", Font.BOLD,8));
		lblEntryDate1.setBorder(null);
		lblEntryDate2.setText("Date");
		lblEntryDate2.setHorizontalAlignment(0);		
		lblEntryDate2.setFont(new Font("Helvetica", Font.BOLD,8));
		lblEntryDate2.setBorder(null);
		lblDealNumber1.setText("Deal");
		lblDealNumber1.setHorizontalAlignment(0);		
		lblDealNumber1.setFont(new Font("Helvetica", Font.BOLD,8));
		lblDealNumber1.setBorder(null);
		lblDealNumber2.setText("Number");
		lblDealNumber2.setHorizontalAlignment(0);		
		lblDealNumber2.setFont(new Font("Helvetica", Font.BOLD,8));
		lblDealNumber2.setBorder(null);
		lblDrCr1.setText("Dr");
		lblDrCr1.setHorizontalAlignment(0);		
		lblDrCr1.setFont(new Font("Helvetica", Font.BOLD,8));
		lblDrCr1.setBorder(null);
		lblDrCr2.setText("Cr");
		lblDrCr2.setHorizontalAlignment(0);		
		lblDrCr2.setFont(new Font("Helvetica", Font.BOLD,8));
		lblDrCr2.setBorder(null);
		// The reference column heading spans 260 pixels, wide enough for this long first line and
		// the note on the second line.
		lblRef1.setText("Account Owner Reference Account Servicing Reference");
		lblRef1.setHorizontalAlignment(0);		
		lblRef1.setFont(new Font("Helvetica", Font.BOLD,8));
		lblRef1.setBorder(null);
		lblRef2.setText("(2nd line for Additional Information)");
		lblRef2.setHorizontalAlignment(0);		
		lblRef2.setFont(new Font("Helvetica", Font.BOLD,8));
		lblRef2.setBorder(null);
		lblAmount.setText("Amount");
		lblAmount.setHorizontalAlignment(0);		
		lblAmount.setFont(new Font("Helvetica", Font.BOLD,8));
		lblAmount.setBorder(null);
		// A single space fills the top line above Amount, because the Amount text is placed on the
		// lower line at y 12.
		lblAmount1.setToolTipText("");
		lblAmount1.setBorder(null);
		lblAmount1.setText(" ");
		lblAmount1.setFont(new Font("Helvetica", Font.BOLD,8));
		headingBorder.setBorder(BorderFactory.createLineBorder(Color.black));
		headingBorder.setBounds(new Rectangle(16, 276, 538, 24));
		headingBorder.setLayout(null);
		headingBorder.setThickness(5);
		headingBorder.setBackground(Color.white);
		detailBorderAccount.setBackground(Color.white);
		// Column widths are 40 for each of the first five columns, 18 for Dr/Cr, 260 for the
		// reference and 60 for the amount. They total 538, the same width as the heading and
		// search boxes. The starting height of 12 is replaced on the first addStatementItem call.
		detailBorderAccount.setBounds(new Rectangle(16, 300, 40, 12));
		detailBorderCurr.setBackground(Color.white);
		detailBorderCurr.setBounds(new Rectangle(56, 300, 40, 12));
		detailBorderValueDate.setBackground(Color.white);
		detailBorderValueDate.setBounds(new Rectangle(96, 300, 40, 12));
		detailBorderEntryDate.setBackground(Color.white);
		detailBorderEntryDate.setBounds(new Rectangle(136, 300, 40, 12));
		detailBorderDealNo.setBackground(Color.white);
		detailBorderDealNo.setBounds(new Rectangle(176, 300, 40, 12));
		detailBorderDrCr.setBackground(Color.white);
		detailBorderDrCr.setBounds(new Rectangle(216, 300, 18, 12));
		detailBorderRef.setBackground(Color.white);
		detailBorderRef.setBounds(new Rectangle(234, 300, 260, 12));
		detailBorderAmount.setBackground(Color.white);
		detailBorderAmount.setBounds(new Rectangle(494, 300, 60, 12));
		searchBorder.setBackground(Color.white);
		// The search box spans y 107 to 249, below the title at y 87 and above the column heading
		// at y 276.
		searchBorder.setBounds(new Rectangle(16, 107, 538, 142));
		searchBorder.setLayout(null);
		lblFrom.setFont(new Font("Helvetica", 1, 10));
		lblFrom.setText("From");
		// From is at x 263 and To at x 360 in the search box, the same x positions as each row's
		// from and to values, so the values line up under these headings.
		lblFrom.setBounds(new Rectangle(263, 14, 60, 14));
		lblTo.setFont(new Font("Helvetica", 1, 10));
		lblTo.setText("To");
		lblTo.setBounds(new Rectangle(360, 13, 57, 12));
		lblTrnDate.setFont(new Font("Helvetica", 1, 10));
		lblTrnDate.setText("Transaction Date");
		lblTrnDate.setBounds(new Rectangle(20, 38, 134, 16));
		txfFromTrnDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfFromTrnDate.setBounds(new Rectangle(263, 38, 52, 16));
		txfToTrnDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfToTrnDate.setBounds(new Rectangle(360, 38, 69, 16));
		lblValueDate.setFont(new Font("Helvetica", 1, 10));
		lblValueDate.setText("Value Date");
		lblValueDate.setBounds(new Rectangle(20, 54, 134, 16));
		txfFromValueDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfFromValueDate.setBounds(new Rectangle(263, 54, 52, 16));
		txfToValueDate.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfToValueDate.setBounds(new Rectangle(360, 54, 69, 16));
		lblSAmount.setFont(new Font("Helvetica", 1, 10));
		lblSAmount.setText("Amount");
		lblSAmount.setBounds(new Rectangle(20, 70, 134, 16));
		txfFromAmount.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfFromAmount.setBounds(new Rectangle(263, 70, 52, 16));
		txfToAmount.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfToAmount.setBounds(new Rectangle(360, 70, 69, 16));
		lblTrn.setFont(new Font("Helvetica", 1, 10));
		lblTrn.setText("Transaction Reference");
		lblTrn.setBounds(new Rectangle(20, 86, 134, 16));
		txfTrn.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfTrn.setBounds(new Rectangle(263, 86, 52, 16));
		lblRelTrn.setFont(new Font("Helvetica", 1, 10));
		lblRelTrn.setText("Related Transaction Reference");
		lblRelTrn.setBounds(new Rectangle(20, 102, 184, 16));
		txfRelTrn.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfRelTrn.setBounds(new Rectangle(263, 102, 52, 16));
		lblDrCr.setFont(new Font("Helvetica", 1, 10));
		lblDrCr.setText("Debit / Credit");
		lblDrCr.setBounds(new Rectangle(20, 118, 134, 16));
		txfDrCr.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfDrCr.setBounds(new Rectangle(263, 118, 52, 11));
		lblStmntDate.setFont(new Font("Helvetica", 1, 10));
		lblStmntDate.setText("Date");
		// Date and Page are stacked at y 69 and y 85, with x 387 as the label column and about x
		// 441 as the value column; Page's two values are split by "of" at x 481.
		lblStmntDate.setBounds(new Rectangle(387, 69, 35, 10));
		txfDate.setFont(new Font("Helvetica", 0, 10));
		txfDate.setBounds(new Rectangle(441, 69, 75, 11));
		lblPage.setFont(new Font("Helvetica", 1, 10));
		lblPage.setText("Page");
		lblPage.setBounds(new Rectangle(387, 85, 36, 16));
		txfFromPage.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfFromPage.setBounds(new Rectangle(442, 85, 35, 16));
		lblOf.setFont(new Font("Helvetica", 1, 10));
		lblOf.setText("of");
		lblOf.setBounds(new Rectangle(481, 85, 19, 16));
		txfToPage.setFont(new Font("Helvetica", Font.PLAIN, 10));
		txfToPage.setBounds(new Rectangle(511, 85, 41, 16));
		// Components are added to their containers before some of their bounds are set; with a
		// null layout the order is harmless, because bounds apply whenever they are set.
		add(lblVat, null);
		add(lblSTD,null);
		add(lblSTD1,null);
		add(lblTrnStatement, null);
		// Heading labels go into headingBorder rather than the main panel, so the bounds set near
		// the end of jbInit are relative to the heading strip.
		headingBorder.add(lblAccountNo, null);
		headingBorder.add(lblAccountNo1, null);
		headingBorder.add(lblCurrency, null);
		headingBorder.add(lblCurrency1, null);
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
		headingBorder.add(lblAmount1, null);
		add(headingBorder, null);
		add(detailBorderAccount, null);
		add(detailBorderCurr, null);
		add(detailBorderValueDate, null);
		add(detailBorderEntryDate, null);
		add(detailBorderDealNo, null);
		add(detailBorderDrCr, null);
		add(detailBorderRef, null);
		add(detailBorderAmount, null);
		add(searchBorder, null);
		searchBorder.add(lblFrom, null);
		searchBorder.add(lblTo, null);
		searchBorder.add(lblTrnDate, null);
		searchBorder.add(txfFromTrnDate, null);
		searchBorder.add(txfToTrnDate, null);
		searchBorder.add(lblValueDate, null);
		searchBorder.add(txfFromValueDate, null);
		searchBorder.add(txfToValueDate, null);
		searchBorder.add(lblSAmount, null);
		searchBorder.add(txfFromAmount, null);
		searchBorder.add(txfToAmount, null);
		searchBorder.add(lblTrn, null);
		searchBorder.add(txfTrn, null);
		searchBorder.add(lblRelTrn, null);
		searchBorder.add(txfRelTrn, null);
		searchBorder.add(lblDrCr, null);
		searchBorder.add(txfDrCr, null);
		add(lblStmntDate, null);
		add(txfDate, null);
		add(lblPage, null);
		add(txfFromPage, null);
		add(lblOf, null);
		add(txfToPage, null);
		// Fixes the page at 589 by 810 pixels. Detail rows start at y 300, so this leaves room
		// below them for the rows added by addStatementItem.
		this.setSize(new Dimension(589, 810));
		// Each heading label takes a column's x and width; the top line is at y 0 and the bottom
		// line at y 12, filling the 24-pixel strip.
		lblAccountNo.setBounds(new Rectangle(0, 0, 40, 12));
		lblAccountNo1.setBounds(new Rectangle(0, 12, 40, 12));
		lblCurrency.setBounds(new Rectangle(40, 0, 40, 12));
		lblCurrency1.setBounds(new Rectangle(40, 12, 40, 12));
		lblValueDate1.setBounds(new Rectangle(80, 0, 40, 12));
		lblValueDate2.setBounds(new Rectangle(80, 12, 40, 12));
		lblEntryDate1.setBounds(new Rectangle(120, 0, 40, 12));
		lblEntryDate2.setBounds(new Rectangle(120, 12, 40, 12));
		lblDealNumber1.setBounds(new Rectangle(160, 0, 40, 12));
		lblDealNumber2.setBounds(new Rectangle(160, 12, 40, 12));
		lblDrCr1.setBounds(new Rectangle(200, 0, 18, 12));
		lblDrCr2.setBounds(new Rectangle(200, 12, 18, 12));
		lblRef1.setBounds(new Rectangle(218, 0, 260, 12));
		lblRef2.setBounds(new Rectangle(218, 12, 260, 12));
		// Amount takes the lower line and the blank lblAmount1 the upper line, the reverse of the
		// other columns.
		lblAmount.setBounds(new Rectangle(478, 12, 60, 12));
		lblAmount1.setBounds(new Rectangle(478, 0, 60, 12));
		
	}
	/**
	 * This method adds a statement item to the statement borders
	 * @param accountNo
	 * @param currency
	 * @param valueDate
	 * @param entryDate
	 * @param dealNo
	 * @param drCr
	 * @param reference
	 * @param amount
	 * @return 1 while the page has room for more lines, 0 once it is full
	 */
	public int addStatementItem(String accountNo, String currency, String valueDate, String entryDate, String dealNo, String drCr, String reference, String amount) {
		// Starts as "room left" and is cleared only by the full-page check at the end.
		int result = 1;
		
		// Every detail label is placed at x 0 and the current iLinePos inside its own column
		// panel, so the column's horizontal position comes from the panel and each label's width
		// matches its column.
		SBPrintLabel detailAccount = new SBPrintLabel();
		detailAccount.setBorder(null);
		detailAccount.setFont(new Font("Helvetica", 0, 8));
		detailAccount.setText(SBUtils.LTRIM(accountNo, '0'));
		detailAccount.setBounds(new Rectangle(0, iLinePos, 40, 12));
		detailAccount.setHorizontalAlignment(0);
		
		SBPrintLabel detailCurr = new SBPrintLabel();
		detailCurr.setBorder(null);
		detailCurr.setFont(new Font("Helvetica", 0, 8));
		detailCurr.setText(currency);
		detailCurr.setBounds(new Rectangle(0, iLinePos, 40, 12));
		detailCurr.setHorizontalAlignment(0);
		
		SBPrintLabel detailValueDate = new SBPrintLabel();
		detailValueDate.setBorder(null);
		detailValueDate.setFont(new Font("Helvetica", 0, 8));
		detailValueDate.setText(valueDate);
		detailValueDate.setBounds(new Rectangle(0, iLinePos, 40, 12));
		detailValueDate.setHorizontalAlignment(0);
		
		SBPrintLabel detailEntryDate = new SBPrintLabel();
		detailEntryDate.setBorder(null);
		detailEntryDate.setFont(new Font("Helvetica", 0, 8));
		detailEntryDate.setText(entryDate);
		detailEntryDate.setBounds(new Rectangle(0, iLinePos, 40, 12));
		detailEntryDate.setHorizontalAlignment(0);
		
		SBPrintLabel detailDealNo = new SBPrintLabel();
		detailDealNo.setBorder(null);
		detailDealNo.setFont(new Font("Helvetica", 0, 8));
		detailDealNo.setText(dealNo);
		detailDealNo.setBounds(new Rectangle(0, iLinePos, 40, 12));
		detailDealNo.setHorizontalAlignment(0);
		
		SBPrintLabel detailDrCr = new SBPrintLabel();
		detailDrCr.setBorder(null);
		detailDrCr.setFont(new Font("Helvetica", 0, 8));
		detailDrCr.setText(drCr);
		detailDrCr.setBounds(new Rectangle(0, iLinePos, 18, 12));
		detailDrCr.setHorizontalAlignment(0);
		
		SBPrintLabel detailRef = new SBPrintLabel();
		detailRef.setBorder(null);
		detailRef.setFont(new Font("Helvetica", 0, 8));
		detailRef.setText(reference);
		detailRef.setBounds(new Rectangle(0, iLinePos, 260, 12));
		// The reference is left-aligned (2), while the other text columns are centred (0).
		detailRef.setHorizontalAlignment(2);
		
		SBPrintLabel detailAmount = new SBPrintLabel();
		detailAmount.setBorder(null);
		detailAmount.setFont(new Font("Helvetica", 0, 8));
		detailAmount.setText(amount);
		detailAmount.setBounds(new Rectangle(0, iLinePos, 60, 12));
		// Only an exact, case-sensitive "D" aligns the amount left; any other value, including "d"
		// or "C", aligns it right. The Dr/Cr value must not be null, or equals throws a
		// NullPointerException before the row is added.
		if (drCr.equals("D")) {
			detailAmount.setHorizontalAlignment(2);
		} else {
			detailAmount.setHorizontalAlignment(4);		
		}
		// The offset advances only after the labels are built, so the first row is drawn at y 0
		// and the second at y 12.
		iLinePos += 12;
		// All eight labels of one row go into their own column panels in the same call, so the
		// columns stay on the same line count.
		detailBorderAccount.add(detailAccount, null);
		detailBorderCurr.add(detailCurr, null);
		detailBorderValueDate.add(detailValueDate, null);
		detailBorderEntryDate.add(detailEntryDate, null);
		detailBorderDealNo.add(detailDealNo, null);
		detailBorderDrCr.add(detailDrCr, null);
		detailBorderRef.add(detailRef, null);
		detailBorderAmount.add(detailAmount, null);
		
		// Each panel keeps its x, y and width, and its height is set to iLinePos so it encloses
		// every row so far; for example, after three rows each panel is 36 pixels tall.
		detailBorderAccount.setBounds(new Rectangle(detailBorderAccount.getBounds().x, detailBorderAccount.getBounds().y, detailBorderAccount.getBounds().width, iLinePos));
		detailBorderCurr.setBounds(new Rectangle(detailBorderCurr.getBounds().x, detailBorderCurr.getBounds().y, detailBorderCurr.getBounds().width, iLinePos));
		detailBorderValueDate.setBounds(new Rectangle(detailBorderValueDate.getBounds().x, detailBorderValueDate.getBounds().y, detailBorderValueDate.getBounds().width, iLinePos));
		detailBorderEntryDate.setBounds(new Rectangle(detailBorderEntryDate.getBounds().x, detailBorderEntryDate.getBounds().y, detailBorderEntryDate.getBounds().width, iLinePos));
		detailBorderDealNo.setBounds(new Rectangle(detailBorderDealNo.getBounds().x, detailBorderDealNo.getBounds().y, detailBorderDealNo.getBounds().width, iLinePos));
		detailBorderDrCr.setBounds(new Rectangle(detailBorderDrCr.getBounds().x, detailBorderDrCr.getBounds().y, detailBorderDrCr.getBounds().width, iLinePos));
		detailBorderRef.setBounds(new Rectangle(detailBorderRef.getBounds().x, detailBorderRef.getBounds().y, detailBorderRef.getBounds().width, iLinePos));
		detailBorderAmount.setBounds(new Rectangle(detailBorderAmount.getBounds().x, detailBorderAmount.getBounds().y, detailBorderAmount.getBounds().width, iLinePos));
		// Rows 1 to 38 bring iLinePos to at most 456 and return 1. The 39th row makes it 468 and
		// returns 0, with the panels then ending at y 300 + 468 = 768, inside the 810-pixel page.
		// That row is still added, and nothing here stops later calls from adding more rows below
		// it.
		if (iLinePos > 456) {
			result = 0;
		}		
		return result;
	}
}
