package za.co.quabero.orb;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;

public class SBJTableDataSet extends SBTableDataSet {

  /**
   * The data set parameter  allows you to provide a data value for each column in a row.
   * The data passed into the method is the format presented by 
   * <code>SBOrbClient.getData(SBParam)</code> and is simply a constant delimination character separated String
   * The clearOnLoad option provides the ability to clear the data set contents before 
   * loading the new data or simply adding the new data to the end of the dataset.
   * @param data SBData
   * @param clearOnLoad boolean
   * @throws DataSetException
   * @return the number of records added
   * @see za.co.quabero.orb.SBOrbClient#getData
   */
  @Override
  public int setSBData(SBData data, boolean clearOnLoad) throws DataSetException {
    int count = 0;
    enableDataSetEvents(false);
    open();
    if (clearOnLoad) {
      deleteAllRows();
    }
    // Enumeration of rows
    Enumeration enu = data.elements();
    // Index to column location
    int column;
    String columnValue = ""; // temp store for column value

    // For each row while values remain
    rows:
    while (enu.hasMoreElements()) {
      DataRow row = new DataRow(this);
      for (column = 0; column < getColumnCount(); column++) {

        try {
          if (trimFlag) {
            columnValue = ( (String) enu.nextElement()).trim();
          }
          else {
            columnValue = (String) enu.nextElement();
          }
        }
        catch (java.lang.Exception e) {
          continue rows;
        }
        switch (getColumn(column).getDataType()) {
          case 0: // unassigned null
          case 1: // assigned null
            break;
          case 16: // string
            try {
              row.setString(column, columnValue);
            }
            catch (java.lang.Exception e) {
              System.err.println(e);
            }
            break;
          case 4: // int
            try {
              row.setInt(column, Integer.parseInt(columnValue));
            }
            catch (java.lang.IllegalArgumentException e) {
              System.err.println(e);
            }
            break;
          case 5: // long
            try {
              row.setLong(column, Long.parseLong(columnValue));
            }
            catch (java.lang.IllegalArgumentException e) {
              System.err.println(e);
            }
            break;
          case 3: // short
            try {
              row.setShort(column, Short.parseShort(columnValue));
            }
            catch (java.lang.IllegalArgumentException e) {
              System.err.println(e);
            }
            break;
          case 2: // byte
            try {
              row.setByte(column, Byte.parseByte(columnValue));
            }
            catch (java.lang.IllegalArgumentException e) {
              System.err.println(e);
            }
            break;
          case 6: // float
            try {
              row.setFloat(column, (new Float(columnValue)).floatValue());
            }
            catch (java.lang.IllegalArgumentException e) {
              System.err.println(e);
            }
            break;
          case 7: // double
            try {
              row.setDouble(column, (new Double(columnValue)).doubleValue());
            }
            catch (java.lang.IllegalArgumentException e) {
              System.err.println(e);
            }
            break;
          case 10: // big decimal
            try {
              row.setBigDecimal(column, new BigDecimal(columnValue));
            }
            catch (java.lang.Exception e) {
              System.err.println(e);
            }
            break;
          case 11: // boolean
            try {
              row.setBoolean(column, Boolean.valueOf(columnValue).booleanValue());
            }
            catch (java.lang.Exception e) {
              System.err.println(e);
            }
            break;
          case 14: // time
            try {
              row.setTime(column, Time.valueOf(columnValue));
            }
            catch (java.lang.Exception e) {
              System.err.println(e);
            }
            break;
          case 15: // timestamp
            try {
              row.setTimestamp(column, Timestamp.valueOf(columnValue));
            }
            catch (java.lang.Exception e) {
              System.err.println(e);
            }
            break;
          case 13: // date
            try {
              row.setDate(column, Date.valueOf(columnValue));
            }
            catch (java.lang.Exception e) {
              System.err.println(e);
            }
            break;
          default:
            enableDataSetEvents(true);
            throw (new DataSetException(16, "Column " + column));
        }
      }
      count++;
      addRow(row);
    }
    first();
    enableDataSetEvents(true);
    return(count);
  }

}
