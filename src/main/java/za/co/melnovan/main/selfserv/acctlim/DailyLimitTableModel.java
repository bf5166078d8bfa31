/*
 * Table model for daily limits: each input row is a Vector of day, limit and used amount, the
 * amounts as numeric strings converted to two-decimal BigDecimal values. A fourth hidden cell
 * keeps the original limit so changed rows can be found later. Only the limit column accepts
 * edits, and each edit enables the parent dialog's Save button.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import za.co.quabero.SBComponents.SBButton;

public class DailyLimitTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private String[] columnNames = { "Day", "Limit", "Used" };
	private Object[][] data;
	private BeftSpecDailyLimits parent;

	public DailyLimitTableModel(Vector dailyLimits) {
		super();
		// Four cells per row but only three column names, so column 3 never shows in a JTable.
		data = new Object[dailyLimits.size()][4];

		for (int i = 0; i < dailyLimits.size(); i++) {

			Vector dailyLimit = (Vector) dailyLimits.elementAt(i);
			data[i][0] = dailyLimit.elementAt(0);

			// Amount strings must parse as numbers; new Double throws NumberFormatException
			// otherwise.
			String temp1 = (String) dailyLimit.get(1);
			Double temp2 = new Double(temp1);
			String temp4 = formatAmountString(temp1);

			// Set "0.00" as string if amount is zero
			BigDecimal temp3 = ((temp2.doubleValue() != (double) 0) ? new BigDecimal(
					temp4) : new BigDecimal("0.00"));
			temp3.setScale(2);
			data[i][1] = temp3;
			data[i][3] = temp3; // original value, for detecting changes

			String temp5 = (String) dailyLimit.get(2);
			Double temp6 = new Double(temp5);
			String temp7 = formatAmountString(temp5);

			// Set "0.00" as string if amount is zero
			BigDecimal temp8 = ((temp6.doubleValue() != (double) 0) ? new BigDecimal(
					temp7) : new BigDecimal("0.00"));
			temp8.setScale(2);
			data[i][2] = temp8;
		}

	}

	/**
	 * Format the amount as a string eg: convert .00 to 0.00
	 * 
	 */
	private String formatAmountString(String amountStr) {

		// Locale.US fixes '.' as the separator so the result parses as a BigDecimal under any
		// default locale; "1500.5" becomes "1500.50".
		DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setMinimumFractionDigits(2);
		String amtStr = amountStr;
		amtStr = decimalFormat.format(new Double(amtStr));
		return amtStr;

	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	/*
	 * JTable uses this method to determine the default renderer/ editor for
	 * each cell; the class is taken from the first row.
	 */
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}

	/*
	 * Only the limit column is editable.
	 */
	public boolean isCellEditable(int row, int col) {
		if (col == 1) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Stores the new value and enables the parent's save button.
	 */
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
		enableParentSaveButton();
	}

	public void enableParentSaveButton() {
		// Either the parent or its button may be absent, in which case an edit changes only the
		// data.
		if (parent != null) {
			SBButton btnSave = parent.getBtnSave();
			if (btnSave != null) {
				btnSave.setEnabled(true);
			}
		}
	}

	public BeftSpecDailyLimits getParent() {
		return parent;
	}

	public void setParent(BeftSpecDailyLimits parent) {
		this.parent = parent;
	}

	public Object[][] getData() {
		return data;
	}

	/**
	 * Each row is copied into a new Vector in the order day, limit, used, original limit, so
	 * callers compare index 1 with index 3 to find edits.
	 */
	public Vector getDataAsVector() {
		Vector toReturn = new Vector();
		for (int counter = 0, length = data.length; counter < length; counter++) {
			Vector currElement = new Vector();
			Object[] currData = data[counter];
			currElement.add(currData[0]);
			currElement.add(currData[1]);
			currElement.add(currData[2]);
			currElement.add(currData[3]);
			toReturn.add(currElement);
		}
		return toReturn;
	}

	public void setData(Object[][] data) {
		this.data = data;
	}
}
