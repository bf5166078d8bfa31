package za.co.quabero.table;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import za.co.quabero.SBComponents.ColumnInfo;

/**
 * One table row of typed values with column metadata; rows compare by an optional sort column and
 * then by the unique id columns.
 */
public class TableRow implements Comparable {

	protected TableValue[] values;

	protected ColumnInfo[] columns;

	private int sortColumn = -1;

	private int[] uniqueID;

	/**
	 * Creates a row with an empty value for each column.
	 */
	public TableRow(ColumnInfo[] columns) {
		this.columns = columns;

		// Each value is typed from its column, so values and columns must be the same length.
		values = new TableValue[columns.length];

		int length = columns.length;

		for (int index = 0; index < length; index++) {

			//Initialise the value with the datatype, display and edit format
			values[index] = new TableValue(columns[index].getDataType(),
					columns[index].getDisplayFormat(), columns[index]
							.getEditFormat());
		}
	}

	/**
	 * This constructor takes a list of values, one per column, which it wraps
	 * in TableValue's
	 * 
	 * @param values
	 */
	public TableRow(ColumnInfo[] columns, List values) {
		this.columns = columns;

		this.values = new TableValue[columns.length];

		int length = columns.length;
		int currentType;

		for (int index = 0; index < length; index++) {

			currentType = getType(index);

			this.values[index] = new TableValue(currentType, columns[index]
					.getDisplayFormat(), columns[index].getEditFormat());

			// The list must hold at least as many entries as there are columns; each is converted
			// to the column type and may throw on unparseable text.
			this.values[index].setValue(currentType, values.get(index));
		}
	}

	private int getType(int column) {

		return columns[column].getDataType();
	}

	public String getString(int column) {
		return (values == null || values[column] == null) ? null : values[column]
				.getString();
	}

	public void setString(int column, String value) {
		values[column].setValue(TableValue.STRING, value);
	}

	public void setByte(int column, byte value) {
		values[column].setByteValue(value);
	}

	public byte getByte(int column) {
		// Missing values read as -1 for numbers, 0 for char and null for objects; -1 cannot be
		// told apart from a stored -1.
		return (values == null || values[column] == null) ? -1 : values[column]
				.getByteValue();
	}

	public void setInt(int column, int value) {
		values[column].setIntValue(value);
	}

	public int getInt(int column) {

		return (values == null || values[column] == null) ? -1 : values[column].getIntValue();
	}

	public void setLong(int column, long value) {
		values[column].setLongValue(value);
	}

	public long getLong(int column) {
		return (values == null || values[column] == null) ? -1 : values[column]
				.getLongValue();
	}

	public void setChar(int column, char value) {
		values[column].setCharValue(value);
	}

	public char getChar(int column) {
		return (values == null || values[column] == null) ? 0 : values[column]
				.getCharValue();
	}

	public void setObject(int column, Object value) {
		values[column].setValue(value);
	}

	public Object getObject(int column) {
		return (values == null || values[column] == null) ? null : values[column]
				.getValue();
	}

	public void setDouble(int column, double value) {
		values[column].setDoubleValue(value);
	}

	public double getDouble(int column) {
		return (values == null || values[column] == null) ? -1 : values[column]
				.getDoubleValue();
	}

	public void setFloat(int column, float value) {
		values[column].setFloatValue(value);
	}

	public float getFloat(int column) {
		return (values == null || values[column] == null) ? -1 : values[column]
				.getFloatValue();
	}

	public void setDate(int column, Date value) {
		values[column].setValue(TableValue.DATE, value);
	}

	public Date getDate(int column) {
		return (values == null || values[column] == null) ? null : values[column]
				.getDate();
	}

	public void setBigDecimal(int column, BigDecimal value) {
		values[column].setValue(TableValue.BIGDECIMAL, value);
	}

	public BigDecimal getBigDecimal(int column) {
		return (values == null || values[column] == null) ? null : values[column]
				.getBigDecimal();
	}

	public Object getAsObject(int column) {
		return (values == null || values[column] == null) ? null : values[column]
				.getAsObject();
	}
	
	public void setValue(int index, Object value) {
		
		values[index].setValue(getType(index), value);
	}

	/**
	 * Compares two TableRows
	 * 
	 * @param row
	 * @return
	 */
	public int compareTo(Object row) {
		return compareTo((TableRow) row);
	}

	/**
	 * Compares two TableRows
	 * 
	 * @param row
	 * @return
	 */
	public int compareTo(TableRow row) {

		// With no sort column and no unique id the id is built by matching column names against
		// the other row.
		if (sortColumn == -1 && (uniqueID == null || uniqueID.length == 0))
			createID(row);

		int[] uniqueID = includeSortColumn();

		int cmpReturn = 0;
		int columnCount = uniqueID.length;

		for (int column = 0; column < columnCount; column++) {
			// The first key compares the sort column in both rows; later keys compare this row's
			// mapped column against the other row's column at the matching id position.
			if (sortColumn > -1 && column == 0)
				cmpReturn = getVariant(uniqueID[column]).compareTo(
						row.getVariant(sortColumn));
			else
				cmpReturn = getVariant(uniqueID[column]).compareTo(
						row.getVariant(sortColumn > -1 ? column - 1 : column));
			// Stops at the first unequal key; rows equal on every key compare as 0.
			if (cmpReturn != 0)
				break;
		}
		return cmpReturn;
	}

	/**
	 * Adds the sort column to the unique id
	 * 
	 * @return
	 */
	private int[] includeSortColumn() {
		int[] ret;
		int[] uniqueID = this.uniqueID;

		// No sort column, therefore
		// return the id
		if (sortColumn == -1)
			return uniqueID;

		// Only the sort column supplied therefore
		// return the sort column
		if (uniqueID == null || uniqueID.length == 0) {
			ret = new int[] { sortColumn };
			return ret;
		}

		// Else include the sort column with the id
		ret = new int[uniqueID.length + 1];

		ret[0] = sortColumn;

		System.arraycopy(uniqueID, 0, ret, 1, uniqueID.length);

		return ret;
	}

	/**
	 * Finds the columns in the current row that correspond to the columns in
	 * the supplied row
	 * 
	 * @param row
	 */
	private void createID(TableRow row) {

		String name;
		int nameCount = row.getColumnCount();

		uniqueID = new int[nameCount];
		boolean found;
		int index;
		int columnCount = getColumnCount();

		// A name with no match leaves its entry as 0, so that position compares against column 0.
		for (int number = 0; number < nameCount; number++) {
			name = row.getColumnName(number);
			found = false;
			for (index = 0; index < columnCount; index++) {
				if (name != null && name.equals(getColumnName(index))) {
					found = true;
					break;
				}
			}
			if (found) {
				uniqueID[number] = index;
			}
		}
	}

	/**
	 * Sets the sort column. if the sort column is set, then that column will be
	 * used as the first criteria among the unique id.
	 * 
	 * @param column
	 */
	public void setSortColumn(int column) {
		this.sortColumn = column;
	}

	/**
	 * Returns the sort column
	 * 
	 * @return
	 */
	public int getSortColumn() {
		return sortColumn;
	}

	/**
	 * Returns the number of columns in this table row
	 * 
	 * @return
	 */
	public int getColumnCount() {
		return columns.length;
	}

	public ColumnInfo getColumn(int column) {

		return columns[column];
	}

	public TableValue getVariant(int column) {
		return values[column];
	}

	/**
	 * Returns the columns in this table row.
	 * 
	 * @return
	 */
	public ColumnInfo[] getColumns() {
		return columns;
	}

	/**
	 * Sets the columns for this table row.
	 * 
	 * @param columns
	 */
	public void setColumns(ColumnInfo[] columns) {
		this.columns = columns;
	}

	public String getColumnName(int index) {
		return columns[index].getColumnName();
	}

	/**
	 * Gets the unique id fields
	 * 
	 * @return
	 */
	public int[] getUniqueID() {
		return this.uniqueID;
	}

	/**
	 * Sets the unique id fields
	 * 
	 * @param uniqueID
	 */
	public void setUniqueID(int[] uniqueID) {
		this.uniqueID = uniqueID;
	}
}
