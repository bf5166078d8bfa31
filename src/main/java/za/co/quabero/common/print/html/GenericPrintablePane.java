package za.co.quabero.common.print.html;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

/**
 * Base for HTML reports that are shown and printed one page at a time. Subclasses provide the page
 * count and the HTML for each page. Every page uses the same header and footer.
 */
public abstract class GenericPrintablePane
	extends JEditorPane
	implements Printable, Serializable {

	/**
	 * One formatter is shared by all instances and is used to stamp the footer date.
	 */
	protected static final SimpleDateFormat dateFormat =
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

	public static final int INCH = 72;

	/**
	 * A4 size in points at 72 per inch, for example 8.267 in * 72 = 595.224.
	 */
	public static final double LETTER_WIDTH = 595.224;
	public static final double LETTER_HEIGHT = 841.68;
	/**
	 * A 0.3 inch margin: 0.3 * 72 = 21.6 points.
	 */
	public static final double MARGIN = 21.599999999999998;
	/**
	 * 595.224 - 2 * 21.6 = 552.024 and 841.68 - 2 * 21.6 = 798.48.
	 */
	public static final double LETTER_PRINTABLE_WIDTH = 552.024;
	public static final double LETTER_PRINTABLE_HEIGHT = 798.4799999999999;

	protected static final int DECORATION_HEIGHT = 131;
	protected int printoutWidth = (int) LETTER_PRINTABLE_WIDTH;
	protected int printoutHeight = (int) LETTER_PRINTABLE_HEIGHT;
	/**
	 * Height left for data rows after the header and footer, at 11 points per row. Portrait gives
	 * (798 - 131) / 11 = 60 rows.
	 */
	protected int rowsPerPage = (printoutHeight - DECORATION_HEIGHT) / 11;

	protected static final String SB_HEADING = "Example Holdings";
	protected static final String SB_GEN_COPY = "Computer Generated Copy";
	protected static final String SB_REG_NO =
		"Example Holdings Ltd Registered Institution Reg. No. 0000/000000/00";
	protected static final String SB_END_REPT = "** End Of Report **";

	protected String title;
	protected String baseURL = "file:///C:/sbic/";

	protected Vector numberOfPagesListeners = new Vector();
	protected Vector printSpoolingListeners = new Vector();

	/**
	 * Creates a new generic print pane with a specified report title.
	 * 
	 * @param title
	 *            the report title.
	 */
	public GenericPrintablePane(String title) {
		super();
		this.title = title;
	}

	/**
	 * Determines if all required data is present for printing.
	 * 
	 * @return true if all required data is present; false otherwise.
	 */
	protected abstract boolean isPrintable();

	/**
	 * Prints a page.
	 * 
	 * @param g
	 *            the graphics context.
	 * @param format
	 *            the format of the printed page.
	 * @param pageIndex
	 *            the zero-based index of the page to be printed.
	 * @return PAGE_EXISTS if the page is rendered successfully or NO_SUCH_PAGE
	 *         if pageIndex is beyond the final page of the page range to be
	 *         printed.
	 * @throws PrinterException
	 *             if there was a problem printing the page.
	 */
	public int print(Graphics g, PageFormat format, int pageIndex)
		throws PrinterException {

		// Returning NO_SUCH_PAGE ends the print job, so an unprintable pane or empty page HTML
		// stops the job at this page.
		int retValue = NO_SUCH_PAGE;

		if (isPrintable() == true) {

			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(Color.black);
			RepaintManager.currentManager(this).setDoubleBufferingEnabled(
				false);

			// The printer's imageable area replaces the preview size. Page HTML is then built with
			// a row count taken from the printer's font metrics, so the page breaks can differ
			// from the preview.
			printoutWidth = (int) format.getImageableWidth();
			printoutHeight = (int) format.getImageableHeight();

			String html = getPageHtml(pageIndex, rowsPerPage(g2));
			if (null != html && html.equals("") == false) {
				// This replaces the document shown in the preview with the page being printed.
				this.setText(html);
				setDocumentBase();
				g2.translate(format.getImageableX(), format.getImageableY());
				this.paint(g2);
				retValue = PAGE_EXISTS;
			}
			// Double buffering is switched back on whether or not a page was painted.
			RepaintManager.currentManager(this).setDoubleBufferingEnabled(
				true);

		}

		return retValue;
	}

	/**
	 * Uses the rowsPerPage field, not font metrics. The document base is set after setText because
	 * setText can replace the document.
	 */
	public void setCurrentPage(int pageNumber) {
		this.setText(getPageHtml(pageNumber, rowsPerPage));
		setDocumentBase();
	}

	/**
	 * Calculates the number of pages that are required to print the report.
	 * 
	 * @return the number of pages that are required to print the report.
	 */
	public int getNumberOfPages() {
		return numberOfPages(rowsPerPage);
	}

	/**
	 * Calculates the number of pages that are required to print the report.
	 * 
	 * @param rowsPerPage
	 *            the number of rows per page.
	 * @return the number of pages that are required.
	 */
	protected abstract int numberOfPages(int rowsPerPage);

	/**
	 * Calculates the HTML to print on a specified page number.
	 * 
	 * @param pageNumber
	 *            the number of the page of HTML to print.
	 * @param rowsPerPage
	 *            the number of rows per page
	 * @return the HTML to print on the specified page number.
	 */
	protected abstract String getPageHtml(int pageNumber, int rowsPerPage);

	/**
	 * Builds the HTML header.
	 * 
	 * @param tableWidth
	 *            the width of the HTML table.
	 * @return the HTML header.
	 */
	protected String buildHeader(int tableWidth) {

		// The header leaves the outer table row open. buildFooter closes it, so the two must be
		// used as a pair around the page body.
		String header = "";

		header = header + "\n<html>";
		header = header + "\n<body bgcolor=\"white\">";
		header =
			header + "\n <table width=" + tableWidth + " cellspacing=0 cellpadding=0><tr><td>";

		// Main Heading

		header = header + "\n<table cellspacing=0 cellpadding=0 width=\"100%\">";
		header = header + "\n<tr>";

		header = header + "\n  <td nowrap width=\"70%\">";
		header = header + "\n    <font face=arial size=6><b>" + SB_HEADING + "</b></font>";
		header = header + "\n  </td>";

		header = header + "\n  <td nowrap align=\"right\" width=\"30%\">";
		header = header + "\n    <font face=arial size=2><b>" + SB_GEN_COPY + "</b></font>";
		header = header + "\n  </td>";
		header = header + "\n </tr>";
		header = header + "\n <tr>";
		header = header + "\n  <td colspan=2>";
		header = header + "\n" + SB_REG_NO;
		header = header + "\n  </td>";
		header = header + "\n </tr>";
		header = header + "\n </table>";

		//// Reports Title
		header =
			header + "\n <table cellspacing=0 cellpadding=0 width=\"100%\">";
		header = header + "\n <tr>";
		header = header + "\n <td nowrap align=\"center\">";
		header =
			header
				+ "\n    <font face=arial size=2><b>"
				+ title
				+ "</b></font>";
		header = header + "\n </td>";
		header = header + "\n </tr>";
		header = header + "\n</table>";

		//// Line
		header = header + "</td></tr><tr><td height=1 bgcolor=black><table border=0></table></td></tr><tr><td>";

		return header;
	}

	/**
	 * Builds the HTML footer
	 * 
	 * @param pageNumber
	 *            the page number of the page to print the footer for.
	 * @return the HTML footer.
	 */
	protected String buildFooter(int pageNumber) {

		String footer = "";

		//// Line
		footer = footer + "</td></tr><tr><td height=0 bgcolor=white><table border=0></table></td></tr><tr><td>";
		footer =
			footer + "</td></tr><tr><td height=1 bgcolor=black><table border=0></table></td></tr><tr><td>";

		//// Date
		footer = footer + "\n<table cellspacing=0 cellpadding=0 width=\"100%\">";
		footer = footer + "\n <tr>";
		footer = footer + "\n  <td  width=\"90%\">";
		footer =
			footer + "\n    <font face=arial size=2 ><b>DATE : " + dateFormat.format(new Date())
				+ "</b></font>";
		footer = footer + "\n  </td>";

		//// Page Number
		footer = footer + "\n  <td nowrap align=\"right\" width=\"10%\">";
		footer = footer + "\n    <font face=arial size=2><b>Page : " + pageNumber + "</b></font>";
		footer = footer + "\n  </td>";
		footer = footer + "\n </tr>";
		footer = footer + "\n </table>";
		footer = footer + "</td></tr></table>";

		footer = footer + "</body>";
		footer = footer + "</html>";
		return footer;
	}

	/**
	 * Builds a row of a table
	 * 
	 * @param xalignments
	 *            the data alignments.
	 * @param values
	 *            the values of each column in the row.
	 * @return the HTML for a row in a table.
	 */
	protected String buildRow(int[] xalignments, Vector values) {

		String xtableRow = "";
		String alignment = null;

		xtableRow = xtableRow + "<tr>";

		xtableRow = xtableRow + "<td width=5>&nbsp</td>";

		for (int row = 0; row < values.size(); row++) {
			switch (xalignments[row]) {
				case SwingConstants.LEFT : {
					alignment = "LEFT";
					break;
				}
				case SwingConstants.RIGHT : {
					alignment = "RIGHT";
					break;
				}
				case SwingConstants.CENTER : {
					alignment = "CENTER";
					break;
				}
				default : {
					alignment = "LEFT";
					break;
				}
			}
			xtableRow = xtableRow + "<td align=" + alignment + " >";
			
			String data = null != values.elementAt(row) ? String.valueOf(values.elementAt(row)) : "";

			xtableRow = xtableRow + "<font face=arial size=1>" + data;
			
			xtableRow = xtableRow + "</td>";
		}

		// End row
		xtableRow = xtableRow + "<td width=5>&nbsp</td>";
		xtableRow = xtableRow + "</tr>";

		return xtableRow;
	}

	/**
	 * Sets the default print out orientation.
	 * 
	 * @param orientation
	 *            PageFormat.PORTRAIT or PageFormat.LANDSCAPE
	 */
	public void setDefaultOrientation(int orientation) {

		// Swaps the printable width and height for landscape. That gives (552 - 131) / 11 = 38
		// rows per page instead of 60.
		if (orientation == PageFormat.LANDSCAPE
			|| orientation == PageFormat.REVERSE_LANDSCAPE) {
			printoutWidth = (int) LETTER_PRINTABLE_HEIGHT;
			printoutHeight = (int) LETTER_PRINTABLE_WIDTH;
		} else {
			printoutWidth = (int) LETTER_PRINTABLE_WIDTH;
			printoutHeight = (int) LETTER_PRINTABLE_HEIGHT;
		} ;

		rowsPerPage = (printoutHeight - DECORATION_HEIGHT) / 11;
	}

	protected int rowsPerPage(Graphics2D g2) {

		Font font = new Font("arial", Font.PLAIN, 14);
		FontMetrics fm = g2.getFontMetrics(font);
		// One point of spacing per line at 14 point Arial. For example, a font height of 17 gives
		// (798 - 131) / 18 = 37 rows.
		return (printoutHeight - DECORATION_HEIGHT) / (fm.getHeight() + 1);
	}

	/**
	 * Returns the report title.
	 * 
	 * @return the report title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the report title.
	 * 
	 * @param title
	 *            the report title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets the HTML base URL.
	 * 
	 * @param baseURL
	 *            the HTML base URL.
	 */
	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}

	/**
	 * Returns the HTML base URL.
	 * 
	 * @return the HTML base URL.
	 */
	public String getBaseURL() {
		return baseURL;
	}

	/**
	 * Sets our Base URL for HTML documents submitted.
	 * 
	 */
	public void setDocumentBase() {

		URL docBase;
		Document doc = this.getDocument();

		// Only HTML documents can take a base URL. Any other content type is left as it is.
		if (doc instanceof HTMLDocument) {

			try {
				docBase = new URL(baseURL);
				((HTMLDocument) doc).setBase(docBase);

			} catch (MalformedURLException me) {
				me.printStackTrace();
			}
		}
	}

	/**
	 * Adds an object that is listening for changes to the number of pages in
	 * the report.
	 * 
	 * @param listener
	 *            the listener.
	 */
	public void addNumberOfPagesListener(NumberOfPagesListener listener) {
		numberOfPagesListeners.add(listener);
	}

	/**
	 * Notifies all listeners of a number of pages change.
	 * 
	 * @param newNumberOfPages
	 *            the new number of pages.
	 */
	protected void notifyNumberOfPagesChanged(int newNumberOfPages) {
		Enumeration enumeration = numberOfPagesListeners.elements();

		while (enumeration.hasMoreElements()) {
			NumberOfPagesListener listener =
				(NumberOfPagesListener) enumeration.nextElement();
			listener.updateNumberOfPages(newNumberOfPages);
		}
	}

	/**
	 * Adds an object that is listening for the spooling of pages for printing.
	 * 
	 * @param listener
	 *            the listener.
	 */
	public void addPrintSpoolingListener(PrintSpoolingListener listener) {
		printSpoolingListeners.add(listener);
	}

	/**
	 * Notifies all listeners of a page spool.
	 * 
	 * @param currentPageNumber
	 *            the current page number.
	 * @param totalPages
	 *            the total number of page to be spooled.
	 */
	protected void notifyPrintSpoolingChanged(
		int currentPageNumber,
		int totalPages) {
		Enumeration enumeration = printSpoolingListeners.elements();

		while (enumeration.hasMoreElements()) {
			PrintSpoolingListener listener =
				(PrintSpoolingListener) enumeration.nextElement();
			listener.spooledPage(currentPageNumber, totalPages);
		}
	}

	/**
	 * Notifies all listeners that all pages have been spooled.
	 */
	protected void notifyPrintSpoolingFinished() {
		Enumeration enumeration = printSpoolingListeners.elements();

		while (enumeration.hasMoreElements()) {
			PrintSpoolingListener listener =
				(PrintSpoolingListener) enumeration.nextElement();
			listener.spoolingFinished();
		}
	}

	/**
	 * Determines if any listeners have cancelled the spooling of the report
	 * pages for printing.
	 * 
	 * @return true if the spool operation was cancelled; false otherwise.
	 */
	protected boolean notifyIsPrintSpoolingCancelled() {
		// Stops at the first listener that reports cancelled, so later listeners are not asked.
		boolean cancelled = false;
		Enumeration enumeration = printSpoolingListeners.elements();

		while (enumeration.hasMoreElements()) {
			PrintSpoolingListener listener =
				(PrintSpoolingListener) enumeration.nextElement();
			if (listener.isSpoolingCancelled() == true) {
				cancelled = true;
				break;
			}
		}

		return cancelled;
	}

}
