package za.co.melnovan.main.selfserv.acctlim;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import za.co.quabero.SBComponents.SBButton;

public class MonthlyLimitTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private String columnNames[] = { "Month", "Limit", "Used"};
	private Object[][] data;
	private BeftSpecMonthLimits parent;
	public final Object[] longValues = { "201301", "20000000000",
			new Long(20000000000L) };

	public MonthlyLimitTableModel(Vector v) {
		// Rows have a fourth cell that is not shown as a column; it holds the limit as first
		// loaded.
		data = new Object[v.size()][4];

		for (int i = 0; i < v.size(); i++) {
			Vector curLM = (Vector) v.get(i);
			data[i][0] = curLM.get(0);
			String hold = (String) curLM.get(1);
			// Amounts arrive as whole cents in strings, e.g. "123456" becomes 1234.56. Non-numeric
			// text throws NumberFormatException.
			BigDecimal limit = (new BigDecimal(Long.parseLong(hold)))
					.movePointLeft(2);
			data[i][1] = limit;
			hold = (String) curLM.get(2);
			BigDecimal bigUsed = (new BigDecimal(Long.parseLong(hold)))
					.movePointLeft(2);
			data[i][2] = bigUsed;
			// Edits go only to column 1, so column 3 keeps the loaded value to compare against.
			data[i][3] = limit;	// keep a copy of the original limit to test against.....
		}
	}/* MonthlyLimitTableModel */

	// convert a stavazz string into one that is displayable
	private String formatAmountString(String s) {
		DecimalFormat df = new DecimalFormat("#.##");
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		// With two fixed decimals, "1234.5" formats as "1234.50".
		Double d = new Double(s);
		return df.format(d);
	}

	public int getColumnCount() {
		return columnNames.length;
	}/* getColumnCount */

	public int getRowCount() {
		return data.length;
	}/* getRowCount */

	public String getColumnName(int col) {
		return columnNames[col].toString();
	}/* getColumnName */

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}/* getValueAt */

	/*
	 * JTable uses this method to determine the default renderer/ editor for
	 * each cell; the class is taken from the first row.
	 */
	public Class getColumnClass(int c) {
		// The class comes from row 0, so this throws on an empty table.
		return getValueAt(0, c).getClass();
	}/* getColumnClass */

	/*
	 * Only the limit column is editable.
	 */
	public boolean isCellEditable(int row, int col) {
		if (col == 1)
			return true;
		else
			return false;
	}/* isCellEditable */

	/*
	 * Stores the edited value and enables the parent's save button.
	 */
	public void setValueAt(Object value, int row, int col) {
		// The cell is replaced as given, without checking its type or value.
		data[row][col] = value;
		fireTableCellUpdated(row, col);	// display the new data
		
		enableParentSaveButton();
	}/* setValueAt */

	public void enableParentSaveButton() {
		if (parent != null) {
			SBButton btn = parent.getBtnSave();
			if (btn != null) btn.setEnabled(true);
		}		
	}
	
	public BeftSpecMonthLimits getParent() {
		return parent;
	}/* getParent */

	public void setParent(BeftSpecMonthLimits parent) {
		this.parent = parent;
	}/* setParent */

	public Object[][] getData() {
		return this.data;
	}/* getData */

	/**
	 * Each item keeps the column order month, limit, used, original limit, including the hidden
	 * fourth cell.
	 */
	public Vector getDataAsVector() {
		Vector v = new Vector();
		int max = data.length;
		for (int i=0; i<max; i++) {
			Vector item = new Vector();
			Object[] obj = data[i];
			item.add(obj[0]);	// month
			item.add(obj[1]);	// limit
			item.add(obj[2]);	// used
			item.add(obj[3]);	// original limit
			
			v.add(item);
		}
		return v;
	}/* getDataAsVector */
	
	public void setData(Object[][] data) {
		this.data = data;
	}/* setData */

}/* MonthlyLimitTableModel */
