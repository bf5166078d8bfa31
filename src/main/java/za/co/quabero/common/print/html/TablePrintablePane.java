/*
 * Renders a table of row Vectors as paged HTML. Each page holds the shared heading block with a
 * row of column headings, up to rowsPerPage data rows, and a footer with the one-based page
 * number. The page count is the row count divided by rows per page, rounded up.
 */
package za.co.quabero.common.print.html;

import java.util.Vector;

import javax.swing.SwingConstants;

public class TablePrintablePane extends GenericPrintablePane {

	private Vector headings = null;
	private Vector data = null;
	private int[] alignments = null;

	public TablePrintablePane(Vector headings, Vector data, String title) {
		super(title);
		this.headings = headings;
		this.data = data;
		
		// headings must not be null here. Every column is left-aligned, and buildRow reads one
		// alignment per value, so a row must not have more values than there are headings.
		alignments = new int[headings.size()];
		for(int i=0 ; i< headings.size() ; i++){
			alignments[i] = SwingConstants.LEFT;
		}
	}

	protected String getPageHtml(int pageNumber, int rowsPerPage) {

		String html = "";
		int noOfPages = numberOfPages(rowsPerPage);

		// A page at or past the count yields an empty string, which the base print method treats
		// as no such page.
		if (pageNumber < noOfPages) {

			html = html + buildHeader(printoutWidth);

			// With 60 rows per page, page 2 covers rows 120 to 179, cut short by the end of data.
			int startLine = pageNumber * rowsPerPage; /* initial line of page */

			for (int row = startLine;
				row < data.size() && row < (startLine + rowsPerPage);
				row++) {
				html = html + buildRow(alignments, (Vector) data.elementAt(row));
			}
			// Closes the headings table opened by buildHeader before the footer closes the outer
			// table.
			html = html + "\n</table>";

			html = html + buildFooter(pageNumber + 1);
		}

		return html;

	}

	protected int numberOfPages(int rowsPerPage) {

		int noOfPages = 0;

		// Gives 0 pages when any input is missing, when rows per page is not positive, or when
		// data is empty.
		if (isPrintable() == true && rowsPerPage > 0) {
			int rows = data.size() % rowsPerPage;
			noOfPages = data.size() / rowsPerPage;

			if (rows > 0)
				noOfPages += 1;
		}
		return noOfPages;
	}

	protected boolean isPrintable() {

		return (null != headings && null != data && null != title);
	}

	/**
	 * Builds the HTML header.
	 * 
	 * @param tableWidth
	 *            the width of the HTML table.
	 * @return the HTML header.
	 */
	protected String buildHeader(int tableWidth) {

		String xheader = super.buildHeader(tableWidth);

		xheader = xheader + "<table width=\"100%\" cellspacing=0 cellpadding=-4>";
		xheader = xheader + "<tr>";
		xheader = xheader + "<td width=5>&nbsp</td>";
		for (int header = 0; header < headings.size(); header++) {
			xheader = xheader + "<td>";

			String heading = String.valueOf(headings.elementAt(header));

			xheader = xheader + "<font face=arial size=1><b><u>" + heading + "</b></u></font>";

			xheader = xheader + "</td>";

		}

		xheader = xheader + "<td width=5>&nbsp</td>";
		xheader = xheader + "</tr>";

		return xheader;
	}

	/**
	 * @return the table rows.
	 */
	public Vector getData() {
		return data;
	}

	/**
	 * @param data
	 *            the table rows.
	 */
	public void setData(Vector data) {
		this.data = data;
	}

	/**
	 * @return the column headings.
	 */
	public Vector getHeadings() {
		return headings;
	}

	/**
	 * @param headings
	 *            the column headings.
	 */
	public void setHeadings(Vector headings) {
		this.headings = headings;
	}

}
