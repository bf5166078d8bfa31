/*
 * Lets the calling form supply the grid column widths and headings that FormatPanel uses.
 */
package za.co.quabero.PrintCanvas;

public interface ColumnOverrides {

	public Integer[] getColumnWidths();
	public String[] getColumnHeadings();
	/**
	 * Only when this returns true does FormatPanel use the two arrays above.
	 */
	public boolean getOverrideBoolean();

}
