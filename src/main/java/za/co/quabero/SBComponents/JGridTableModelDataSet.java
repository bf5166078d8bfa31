/*
 * Adapts an SBTableDataSet to a Swing table model that shows only the dataset's non-hidden
 * columns, using columnMap to turn view column positions into dataset column indices. To read or
 * write a cell, it moves the dataset cursor to the requested row, reads or writes the typed value,
 * then moves the cursor back to the grid's selected row. While the cursor is moved, the owning
 * grid's navigation listener is switched off. Dataset errors go to SBException.showError, and the
 * caller gets null or 0 instead. The "FromData" methods take raw dataset indices and bypass
 * columnMap.
 */
package za.co.quabero.SBComponents;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.dx.text.InvalidFormatException;
import com.borland.dx.text.VariantFormatter;

import java.math.BigDecimal;

import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

public class JGridTableModelDataSet extends JGridTableModel {
	SBTableDataSet dataSet;
	/**
	 * Entry n holds the dataset index of the nth visible column; for example, with column 0 hidden
	 * and columns 1 and 2 visible, the map is [1, 2].
	 */
	int[] columnMap;

	protected JSBDisplayGridDataSet table;

	public JGridTableModelDataSet (SBTableDataSet tablemodel, JSBDisplayGridDataSet tablename) {
		// table must be assigned before createColumnMap runs, because that method calls
		// table.enableNavigationListener.
		table = tablename;
		dataSet = tablemodel;
		columnMap = createColumnMap(dataSet);
	}

	public Column getColumn(int i) {
		Column c = null;
		try {
			c = dataSet.getColumn(columnMap[i]);
		} catch (DataSetException de) {
			SBException.showError(de);
		}
		return c;
	}

	/**
	 * Makes two passes over the columns: the first counts the visible columns so the array can be
	 * sized exactly, and the second fills it in dataset order.
	 */
	protected int[] createColumnMap(SBTableDataSet dataset) {
		table.enableNavigationListener(false);
		int[] map = null;
		try {
			int count = 0;

			// Get a column count
			for (int i = 0; i < dataset.columnCount(); i++) {
				if (!dataset.getColumn(i).isHidden()) {
					count++;
				}
			}
			map = new int[count];

			// Load all the displayable columns into the array
			int n = 0;
			for (int i = 0; i < dataset.columnCount(); i++) {
				if (!dataset.getColumn(i).isHidden()) {
					map[n] = i;
					n++;
				}
			}
		} catch (DataSetException de) {
			SBException.showError(de);
		}
		table.enableNavigationListener(true);
		return map;
	}

	public SBTableDataSet getData() {
		return dataSet;
	}

	//
	// Table Model Functions
	//

	public int getColumnCount() {

		// Counts visible columns only, while getColumnCountFromData counts every dataset column,
		// including hidden ones.
		return columnMap.length;
	}

	public int getColumnCountFromData() {
		return dataSet.getColumnCount();
	}

	public int getRowCount() {
		int rows = 0;
		try {
			rows = dataSet.getRowCount();
		} catch (DataSetException de) {
			SBException.showError(de);
		}

		return rows;
	}

	public Object getValueAt(int r, int c) {
		Object ov = null;
		try {
			// The view column c is translated through columnMap; getValueAtFromData passes c to
			// getValue unchanged as a dataset index.
			ov = (Object) getValue(r, columnMap[c]);
		} catch (DataSetException de) {
			SBException.showError(de);
		} catch (InvalidFormatException ife) {
			SBException.showError(ife);
		}
		return ov;
	}

	// Allows the sorter to identify the correct column in the dataset
	public Object getValueAtFromData(int r, int c) {
		Object ov = null;
		try {
			ov = (Object) getValue(r, c);
		} catch (DataSetException de) {
			SBException.showError(de);
		} catch (InvalidFormatException ife) {
			SBException.showError(ife);
		}
		return ov;
	}

	// For updates or inserts, we need to find the column number from the dataset from the given name
	public Object getValue(int r, String columnname) throws ColumnNotFoundException {
		// findColumn searches all dataset columns, hidden ones included, and returns a dataset
		// index, so the result goes straight to getValue(int, int) without using columnMap.
		int cindex = findColumn(columnname);
		if (cindex == -1)
			throw new ColumnNotFoundException("Column not found on the dataset :" + columnname);
		else {
			Object ov = null;
			try {
				ov = (Object) getValue(r, cindex);
			} catch (DataSetException de) {
				SBException.showError(de);
			} catch (InvalidFormatException ife) {
				SBException.showError(ife);
			}
			return ov;
		}
	}

	protected Object getValue(int r, int c) throws DataSetException, InvalidFormatException {
		Object ov = null;
		// Disabling the listener keeps the grid's navigated handler from scrolling and reselecting
		// when goToRow moves to row r only to read it.
		table.enableNavigationListener(false);
		dataSet.goToRow(r);
		ov = (Object) getDataSetValue(c);
		// Returns the cursor to the grid's selected row so the read leaves the dataset positioned
		// as the user sees it.
		moveBackToSelection();
		table.enableNavigationListener(true);
		return ov;
	}

	/**
	 * Wraps the typed value in a Variant of the column's own type and passes it to the column's
	 * formatter, so the caller gets the formatted display value. Any type other than the four
	 * handled here yields null.
	 */
	protected Object getDataSetValue(int c) throws DataSetException, InvalidFormatException {
		Object o = null;
		Column col = dataSet.getColumn(c);
		VariantFormatter vf = col.getFormatter();

		switch (col.getDataType()) {
			case Variant.BIG_DECIMAL:
				Variant bd = new Variant(Variant.BIG_DECIMAL);
				bd.setBigDecimal(dataSet.getBigDecimal(c));
				o = vf.format(bd);
				break;
			case Variant.DOUBLE:
				Variant db = new Variant(Variant.DOUBLE);
				db.setDouble(dataSet.getDouble(c));
				o = vf.format(db);
				break;
			case Variant.INT:
				Variant in = new Variant(Variant.INT);
				in.setInt(dataSet.getInt(c));
				o = vf.format(in);
				break;
			case Variant.STRING:
				Variant st = new Variant(Variant.STRING);
				st.setString(dataSet.getString(c));
				o = vf.format(st);
				break;
		}
		return o;
	}

	protected void setValue(Object value, int row, int column) throws DataSetException {
		table.enableNavigationListener(false);
		dataSet.goToRow(row);
		setDataSetValue(value, column);
		moveBackToSelection();
		table.enableNavigationListener(true);
	}

	/**
	 * value must be a BigDecimal, Double, Integer or String matching the column type, or the cast
	 * fails. A null Double or Integer fails when it is unboxed. For any other column type, nothing
	 * is written.
	 */
	protected void setDataSetValue(Object value, int column) throws DataSetException {
		switch (dataSet.getColumn(column).getDataType()) {
			case Variant.BIG_DECIMAL:
				dataSet.setBigDecimal(column, (BigDecimal) value);
				break;
			case Variant.DOUBLE:
				dataSet.setDouble(column, (Double) value);
				break;
			case Variant.INT:
				dataSet.setInt(column, (Integer) value);
				break;
			case Variant.STRING:
				dataSet.setString(column, (String) value);
				break;
		}
	}

	protected void moveBackToSelection() {
		try {
			// This is the table's selected row, not the row just read or written.
			int selectedRow = table.getSelectedRow();
			table.enableNavigationListener(false);
			dataSet.goToRow(selectedRow);
			table.enableNavigationListener(true);
		} catch (DataSetException de) {
			SBException.showError(de);
		}
	}

	/**
	 * Class is taken from row 0; an empty dataset or a null value gives Object.
	 */
	public Class getColumnClass(int column) {
		if (getRowCount() == 0)
			return Object.class;
		// The class reflects the formatted value that getValueAt returns, not the column's raw
		// data type.
		Object o = getValueAt(0, column);
		return o == null ? Object.class : o.getClass();
	}

	public void setValueAt(Object value, int r, int c) {
		try {
			setValue(value, r, columnMap[c]);
		} catch (DataSetException de) {
			SBException.showError(de);
		}
	}

	// Allows the sorter to identify the correct column in the dataset
	public void setValueAtFromData(Object value, int r, int c) {
		try {
			setValue(value, r, c);
		} catch (DataSetException de) {
			SBException.showError(de);
		}
	}

	public boolean isCellEditable(int row, int column) {
		// Always false, so JTable never starts an edit; setValueAt and setValueAtFromData can
		// still write values in code.
		return false;
	}

	public String getColumnName(int c) {
		String s = null;

		try {
			// Headers show the column caption, while findColumn and getColumnNameFromData work
			// with column names.
			s = dataSet.getColumn(columnMap[c]).getCaption();
		} catch (DataSetException de) {
			SBException.showError(de);
		}
		return s;
	}

	public String getColumnNameFromData(int c) {
		// Builds the full array of column names on each call and indexes it by the raw dataset
		// index c.
		return dataSet.getColumnNames(dataSet.columnCount())[c];
	}

	public int getColumnNoFromData(int c) {
		return columnMap[c];
	}

	/**
	 * Returns the first exact name match as a dataset index, or -1 when the name is null or no
	 * column matches; the index suits the FromData methods and getValue(int, String), not
	 * getValueAt.
	 */
	public int findColumn(String columnName) {
		if (columnName == null)
			return -1;

		int answer = -1;
		int count = getColumnCountFromData();
		for (int column = 0; column < count; column++) {
			if (columnName.equals(getColumnNameFromData(column))) {
				answer = column;
				break;

			}
		}
		return answer;
	}
}
