package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.PageFull;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintLine;
import za.co.quabero.SBComponents.SBPrintPanel;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * A fixed-size, absolute-layout report page that places heading, footer and field labels by pixel
 * position, tracking the next free position in currRow and currCol.
 */
public class DefaultForm extends JPanel {

	private int orientation;
	private int maxLines;
	private int maxColumns;
	private int maxFontSize;
	private int currCol;
	private int currRow;
	private int page;
	private int colSpacing;

	private SBOrbClient orbClient;

	private Graphics g;
	private String sDate = new String();
	private String sTime = new String();

	private int bottomOfPage = 0;

	private SBPrintLine tailLine;

	private SBPrintLabel lblHeading1 = new SBPrintLabel();
	private SBPrintLabel lblHeading2 = new SBPrintLabel();
	private SBPrintLabel lblVat_Mandatory = new SBPrintLabel();
	private SBPrintLabel lblReportHeading = new SBPrintLabel();

	/** Creates a page with the standard heading and footer.

	 @param orientation 1 for portrait mode, any other value for landscape mode.
	 @param page The page number
	 @param orbClient An SBOrbClient object so that the object can get the date and time from the mainframe.
	 @param columns Number of columns of items to display.
	 */

	public DefaultForm(int orientation, int page
		, SBOrbClient orbClient, int columns) {

		this.orientation = orientation;
		this.page = page;
		this.orbClient = orbClient;

		if (orientation == 1) {

			setSize(560, 810);

			maxLines = 770;

			// Column width after the 5-pixel gaps between columns, e.g. 4 columns give (550 - 15)
			// / 4 = 133. A columns value of zero throws ArithmeticException.
			colSpacing = (550 - ((columns - 1) * 5)) / columns;
			bottomOfPage = 787;

			// The footer rule sits 3 pixels above the date and page labels, which are drawn at
			// bottomOfPage.
			tailLine = new SBPrintLine(8, bottomOfPage - 3, 560,
				bottomOfPage - 3);
		}
		else {

			setSize(810, 560);
			maxLines = 500;

			colSpacing = (750 - ((columns - 1) * 5)) / columns;
			bottomOfPage = 550;

			tailLine = new SBPrintLine(8, bottomOfPage - 3, 810,
				bottomOfPage - 3);
		}

		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception {

		setLayout(null);

		// A NullPointerException here, as with a null orbClient, is treated like a failed
		// mainframe call, so the page still builds.
		try {
			sDate = SBSystemDateTime.getSystemsDate(orbClient);
			sTime = SBSystemDateTime.getFormattedTime(orbClient);
		}
		catch (MainframeConnectionException e) {
			sDate = null;
			sTime = null;
		}
		catch (NullPointerException e2) {
			sDate = null;
			sTime = null;
		}

		// Fall back to the local date when the mainframe time is unavailable
		if ( (sDate == null) || (sTime == null)) {
			sDate = SBUtils.getCurrentDate();
			sTime = " ";
		}

		setBackground(Color.white);

		currCol = 10;
		// Body rows start at 90, below the heading labels, which end around 71.
		currRow = 90;

		SBPrintLabel dateLabel = new SBPrintLabel();
		SBPrintLabel pageLabel = new SBPrintLabel();

		lblHeading1.setFont(new Font("Helvetica", Font.BOLD, 24));
		lblHeading2.setFont(new Font("Helvetica", 0, 9));
		lblVat_Mandatory.setFont(new Font("Helvetica", Font.BOLD, 12));

		lblReportHeading.setFont(new Font("Helvetica", Font.BOLD, 7));

		dateLabel.setFont(new Font("Helvetica", 0, 7));
		pageLabel.setFont(new Font("Helvetica", 0, 7));

		lblHeading1.setBounds(new Rectangle(15, 15, 370, 27));
		lblHeading2.setBounds(new Rectangle(15, 39, 363, 18));
		lblVat_Mandatory.setBounds(new Rectangle(407, 19, 158, 20));
		lblReportHeading.setBounds(new Rectangle(222, 53, 363, 18));

		dateLabel.setBounds(new Rectangle(12, bottomOfPage, 100, 18));
		pageLabel.setBounds(new Rectangle(462, bottomOfPage, 100, 18));

		// These bounds are the same in both orientations, so in landscape the rule is clipped to
		// 550 pixels wide.
		tailLine.setBounds(new Rectangle(8, bottomOfPage - 3, 550, 783));

		lblHeading1.setText("Acme Financial Services");
		lblHeading2.setText(
			"Acme Financial Services Ltd, Registered Financial Institution Reg. No. 0000/000000/00");
		lblVat_Mandatory.setText("Computer Generated Copy");
		lblReportHeading.setText("REPORT WITH NO HEADING");

		dateLabel.setText("DATE " + sDate + " " + sTime);
		pageLabel.setText("PAGE " + page);

		add(lblHeading1, null);
		add(lblHeading2, null);

		add(lblReportHeading, null);

		add(tailLine, null);
		add(dateLabel, null);
		add(pageLabel, null);

		add(lblVat_Mandatory, null);

	}

	/**<p>Draws the row that contains the column labels.</p>

	 @param panel An SBPrintPanel that contains the column headings.
	 */

	public void setColHeading(SBPrintPanel panel) {

		// The heading panel takes 2 pixels of space above it plus its 20-pixel height.
		currRow += 2;

		panel.setBounds(new Rectangle(1, currRow, 550, 20));

		add(panel, null);

		currRow += 20;

	}

	/** <p>Sets the subheading of the report.</p>

	 @param heading A subheading to appear above the columns of fields.

	 */

	public void setHeading(String heading) {

		lblReportHeading.setText(heading);

	}

	/** <p>Draws a name and value pair in the next two columns of the current row.</p>

	 @param name The name of the field.
	 @param value The value of the field.
	 @param fontSize The size of the font in points.
	 @param fontName The name of the font.
	 @throws PageFull if the current row is past the last line of the page;
	 the field is then not added.
	 */

	public void addField(String name, String value, int fontSize
		, String fontName) throws PageFull {

		// maxFontSize only grows, so later newLine and line calls step by the largest font used on
		// the page so far.
		if (maxFontSize < fontSize) {
			maxFontSize = fontSize;
		}

		SBPrintLabel fieldLabel = new SBPrintLabel();

		fieldLabel.setBorder(null);
		fieldLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
		fieldLabel.setText(name);
		fieldLabel.setBounds(new Rectangle(currCol, currRow
			, colSpacing, fontSize + 4));
		fieldLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		// Each call uses two columns, the name and then its value, each followed by a 5-pixel gap.
		currCol += (colSpacing + 5);

		SBPrintLabel valueLabel = new SBPrintLabel();

		valueLabel.setBorder(null);
		valueLabel.setFont(new Font(fontName, 0, fontSize));
		valueLabel.setText(value);
		valueLabel.setBounds(new Rectangle(currCol, currRow
			, colSpacing, fontSize + 4));
		valueLabel.setHorizontalAlignment(SwingConstants.LEFT);

		currCol += (colSpacing + 5);

		// The check comes after both columns advance but before adding, so on PageFull currCol has
		// already moved while nothing was drawn. The caller is expected to start a new page.
		if (currRow >= maxLines) {
			throw new PageFull();
		}

		add(fieldLabel, null);
		add(valueLabel, null);

	}

	/** <p>Moves down one line and back to the left margin.</p>

	 @return The method returns <b>1</b> if the maximum number of lines has been
	 passed, otherwise <b>0</b>.
	 */

	public int newLine() {

		// Row height is the largest font so far plus 4, matching the label height set in addField.
		currRow += (maxFontSize + 4);
		// After a new line the text starts at 3, while the first row on a page starts at 10.
		currCol = 3;

		if (currRow > maxLines) {
			return 1;
		}

		return 0;

	}

	/* * Moves down one line, and draws a line from the left margin to the right margin.
	 @return The method returns <b>1</b> if the maximum number of lines has been
	 passed, otherwise <b>0</b>.
	 */

	public int line() {

		currRow += (maxFontSize + 4);
		currCol = 3;

		SBPrintLine line = new SBPrintLine(currCol, currRow, 550
			, currRow);

		line.setBorder(null);
		line.setBounds(new Rectangle(currCol, currRow, 550, 3));

		// The 3 pixels reserved here make room for the rule so that the next row does not overlap
		// it.
		currRow += 3;

		currCol = 3;

		add(line, null);

		if (currRow > maxLines) {
			return 1;
		}

		return 0;

	}

	/* * Draws the given text centred across the page, just below the current row.

	 @param text
	 @param fontSize The size of the font in points.
	 @param fontName The name of the font.
	 @return The method returns <b>1</b> if the maximum number of lines has been
	 passed, otherwise <b>0</b>.
	 */

	public int endOfReport(String text, int fontSize, String fontName) {

		// The row is not advanced past the label, so anything added afterwards overlaps it.
		currRow += 3;
		currCol = 3;

		if (maxFontSize < fontSize) {
			maxFontSize = fontSize;
		}

		SBPrintLabel label = new SBPrintLabel();
		label.setBorder(null);
		label.setFont(new Font(fontName, 0, fontSize));
		label.setText(text);
		label.setBounds(new Rectangle(currCol, currRow, 550, fontSize + 4));
		label.setHorizontalAlignment(SwingConstants.CENTER);

		add(label, null);

		if (currRow > maxLines) {
			return 1;
		}

		return 0;

	}

	/** Draws the passed SBPrintPanel across the page at the current row
	 and then moves down by the given line height.

	 @param panel The SBPrintPanel that would be drawn to the print canvas.
	 @param lineHeight The largest font size in the current
	 step.
	 @return The method returns <b>1</b> if the maximum number of lines has been
	 passed, otherwise <b>0</b>.

	 */

	public int addPrintLine(SBPrintPanel panel, int lineHeight) {

		panel.setLayout(null);
		panel.setBorder(null);
		panel.setFont(new Font("Helvetica", Font.BOLD, 24));

		// The panel spans the full page width for the orientation, unlike the heading panel, which
		// is always 550 wide.
		if (orientation == 1) {
			panel.setBounds(new Rectangle(1, currRow, 560, 20));
		}
		else {
			panel.setBounds(new Rectangle(1, currRow, 810, 20));
		}

		// The 7 pixels added here are spacing between lines. The panel itself is always 20 high,
		// whatever lineHeight is.
		currRow += (lineHeight + 7);

		add(panel, null);

		if (currRow > maxLines) {
			return 1;
		}

		return 0;

	}
}
