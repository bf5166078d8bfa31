/*
 * Opens a print preview for a table given as headings, row data and title.
 */
package za.co.quabero.common.print.html;

import java.util.Vector;

public class TablePrint
	extends GenericPrint {

	public TablePrint(Vector headings, Vector data, String title, int orientation) {
		super(new TablePrintablePane(headings, data, title), orientation);
	}

}
