/*
 * Describes the layout of a tabular data set: ordered column names, a row element name, a field
 * separator defaulting to comma, a group name defaulting to "metadata", and a blank-record flag.
 * All are plain settable values.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.util.Vector;

public class XMLStructure {

	Vector columnNames = new Vector();
	String dataRowName = new String();
	char seperator = ',';
	String dataGroup = new String("metadata");
	boolean blankRecord = false;

	public void addColumnName(String colName)
	{
		columnNames.addElement(colName);
	}

	public void setRowName(String name)
	{
		dataRowName = name;
	}

	public int getNumberOfColumns()
	{
		return columnNames.size();
	}

	/**
	 * Returns the internal vector, so changes a caller makes alter getNumberOfColumns.
	 */
	public Vector getColumns()
	{
		return columnNames;
	}

	public String getRowName()
	{
		return dataRowName;
	}

	public void setSeperator(char sep)
	{
		seperator = sep;
	}

	public char getSeperator()
	{
		return seperator;
	}

	public void setDataGroup(String group)
	{
		dataGroup = group;
	}

	public String getDataGroup()
	{
		return dataGroup;
	}
	public void setEmptyRecord(boolean blankRec)
	{
		blankRecord = blankRec;
	}

	public boolean emptyRecord()
	{
		return blankRecord;
	}
}
