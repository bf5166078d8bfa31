/*
 * Finds the first data set row whose column value equals a given object and returns its row
 * number, or -1. The constructor looks the column up once, so an unknown name fails at
 * construction. find moves the data set cursor from the first row onward.
 */
package za.co.quabero.util;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;

public class FindRow {
	private DataSet dataSet;
	private String columnName;
	
	public FindRow(DataSet dataSet, String columnName) throws DataSetException {
		this.dataSet = dataSet;
		this.columnName = columnName;
		this.dataSet.getColumn(this.columnName);
	}
	
	public int find(Object value) throws DataSetException{
		
		dataSet.first();
		Object columnData = new Object();
		int rc = -1;
		boolean hasRow = !dataSet.isEmpty();

		while(hasRow && rc == -1){
			// Column data type codes
			switch (dataSet.getColumn(columnName).getDataType()){

				case 4:
					columnData = new Integer(dataSet.getInt(columnName));
					break;
				case 5:
					columnData = new Long(dataSet.getLong(columnName));
					break;
				case 6:
					columnData = new Float(dataSet.getFloat(columnName));
					break;
				case 7:
					columnData = new Double(dataSet.getDouble(columnName));
					break;
				case 10:
					columnData = dataSet.getBigDecimal(columnName);
					break;
				case 16:
					columnData = dataSet.getString(columnName);
					break;
				default:
					break;
			}
			// equals compares the boxed value, so its type must match the column. An Integer 5
			// never matches a long column holding 5, and type codes outside the switch keep the
			// placeholder Object, which never matches.
			if(columnData.equals(value))
				rc = dataSet.getRow();
			hasRow = dataSet.next();
		}

		return rc;
	}
	
	
}
