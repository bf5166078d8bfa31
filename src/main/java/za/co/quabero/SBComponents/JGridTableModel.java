/*
 * Adds to AbstractTableModel five abstract data-level accessors, for column count, cell read and
 * write, column name and column number, that concrete subclasses must supply.
 */
package za.co.quabero.SBComponents;

import javax.swing.table.AbstractTableModel;

public abstract class JGridTableModel extends AbstractTableModel
{
	public JGridTableModel()
	{
		super();
	 }
	public abstract int getColumnCountFromData();
	
	public abstract Object getValueAtFromData(int row, int col);
	
	public abstract void setValueAtFromData(Object ob,int row, int col);
	
	public abstract String getColumnNameFromData(int col);
	
	public abstract int getColumnNoFromData(int col);
}
