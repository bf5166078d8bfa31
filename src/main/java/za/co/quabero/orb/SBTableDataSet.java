/*
 * Loads string values into a typed table data set, converting each string to its column's data
 * type. setSBData and setMultipleSBData read a flat sequence of strings from SBData and take one
 * value per column for each row. addRow builds a single row from a Vector. All three turn data set
 * events off while writing and back on when they finish normally. Values are trimmed unless noTrim
 * has been called. A value that fails to convert is printed to standard error and leaves that
 * column unset, and the load carries on.
 */
package za.co.quabero.orb;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.jb.util.FastStringBuffer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * trimFlag is the only state of its own; row data lives in the inherited TableDataSet storage.
 */
public
    class SBTableDataSet
    extends TableDataSet {
    /**
     * When true, each value is trimmed before conversion, e.g. " 42 " becomes "42", which
     * Integer.parseInt accepts. Untrimmed, the same value fails to parse and an INT column is left
     * unset. noTrim turns this off for every later load.
     */
    protected boolean trimFlag = true;

    public SBTableDataSet () {
        super();
    }

    /**
     * Adds one row for each getColumnCount() values of sbData, in column order, and returns the
     * number of rows counted. For example, 3 columns and 6 elements give two rows: elements 0-2 in
     * row one and 3-5 in row two. With clearFlag true, existing rows are deleted first.
     */
    public int setSBData(SBData sbData, boolean clearFlag) throws DataSetException {
        // Events are off so listeners are not notified for every inserted row; they are turned
        // back on at the end and before the unknown-type exception.
        enableDataSetEvents (false);
        open();
        int rowCount = 0;
        if (clearFlag == true) {
            deleteAllRows();
        }
        Enumeration enumer = sbData.elements();
        String s = "";
        while (enumer.hasMoreElements()) {
            // Starts a new row, which post() stores after the column loop has set its columns.
            insertRow (false);
            int columns = getColumnCount();
            //for each element in the sbdata vector
            //and insert as appropriate
            for (int col = 0;col < columns;col ++) {
                // The row being filled is deleted and the column loop ends when values run out
                // mid-row (NoSuchElementException) or an element is not a String
                // (ClassCastException). A null element with trimming on (NullPointerException) has
                // the same effect.
                try {
                    if (trimFlag) {
                        s = (String) enumer.nextElement();
                        s = s.trim();
                    }
                    else {
                        s = (String) enumer.nextElement();

                    }
                }
                catch (Exception e) {
                    deleteRow();
                    break;
                }
                // The column's declared type picks the conversion. Numeric parse failures throw
                // NumberFormatException, a subclass of IllegalArgumentException, so they are
                // caught and printed, and the column gets no value from this element.
                switch (getColumn(col).getDataType()) {
                    case 0: //unassigned null
                    case 1: //assigned null
                        break;
                    // Short, int, long and byte columns use the strict parse methods, so "12.0" or
                    // "1,000" fail and the column stays unset.
                    case com.borland.dx.dataset.Variant.SHORT:
                        try {
                            setShort(col,  Short.parseShort(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.INT:
                        try {
                            setInt(col,  Integer.parseInt(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.LONG:
                        try {
                            setLong(col,  Long.parseLong(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    // new Float and new Double accept decimal and exponent forms such as "1.5e3"
                    // but reject thousands separators.
                    case com.borland.dx.dataset.Variant.FLOAT:
                        try {
                            setFloat(col, new Float(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.DOUBLE:
                        try {
                            setDouble(col, new Double(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    // BigDecimal keeps the exact digits and scale of the text, e.g. "10.50" is
                    // stored with scale 2.
                    case com.borland.dx.dataset.Variant.BIGDECIMAL:
                        try {
                            setBigDecimal(col, new BigDecimal(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    // Time.valueOf expects hh:mm:ss, e.g. "13:45:00"; any other form throws
                    // IllegalArgumentException, which is printed.
                    case com.borland.dx.dataset.Variant.TIME:
                        try {
                            setTime(col,java.sql.Time.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.STRING:
                        try {
                            setString(col,s);
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BYTE:
                        try {
                            setByte(col,  Byte.parseByte(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    // Boolean.valueOf gives true only for "true" in any letter case; every other
                    // string, including "1" or "yes", sets false.
                    case com.borland.dx.dataset.Variant.BOOLEAN:
                        try {
                            setBoolean(col,  Boolean.valueOf(s).booleanValue());
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f...], while the DATE case
                    // below needs yyyy-[m]m-[d]d only.
                    case com.borland.dx.dataset.Variant.TIMESTAMP:
                        try {
                            setTimestamp(col,java.sql.Timestamp.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.DATE:
                        try {
                            setDate(col,java.sql.Date.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    // Any other data type stops the load with DataSetException code 16, after
                    // events are turned back on; rows already posted stay in the data set.
                    default:
                        enableDataSetEvents (true);
                        throw new DataSetException (16,
                                                    "Column "+col);
                }

            }
            rowCount++;
            post();
        }

        // Leaves the cursor on the first row.
        first();
        enableDataSetEvents (true);
        return rowCount;

    }
	
	
    /**
     * Adds one row from the vector's values in column order, with extra formatting for columns at
     * index 17 and 30 and for DATE columns. The cursor is left on the last row. Unlike setSBData,
     * a DataSetException deletes the new row and turns events back on before it propagates, and
     * any other exception is printed.
     */
    public int addRow (Vector vector) throws DataSetException {
        enableDataSetEvents (false);
        open();
        // The single new row for this call; the DataSetException handler below deletes it if
        // filling fails.
        insertRow (true);		
        int rowCount = 0;
		
        Enumeration enumer = vector.elements();
		try {
			String s = "";
			int columns = getColumnCount();
			//for each element in the sbdata vector
			//and insert as appropriate
			for (int col = 0;col < columns;col ++) {
				// As in setSBData, running out of values, a non-String value or a null value while
				// trimming deletes the row and ends the column loop.
				try {
                    if (trimFlag) {
                        s = (String) enumer.nextElement();
                        s = s.trim();
                    }
                    else {
                        s = (String) enumer.nextElement();

                    }
				}
				catch (Exception e) {
					deleteRow();
					break;
				}
				switch (getColumn(col).getDataType()) {
					case 0: //unassigned null
					case 1: //assigned null
						break;
					case com.borland.dx.dataset.Variant.SHORT:
						try {
							setShort(col,  Short.parseShort(s));
						}
						catch (IllegalArgumentException e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.INT:
						try {
							setInt(col,  Integer.parseInt(s));
						}
						catch (IllegalArgumentException e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.LONG:
						try {
							setLong(col,  Long.parseLong(s));
						}
						catch (IllegalArgumentException e) {
							System.err.println(e);
						}
						break;	
					case com.borland.dx.dataset.Variant.FLOAT:
						try {
							setFloat(col, new Float(s));
						}
						catch (IllegalArgumentException e) {
							System.err.println(e);
						}
						break;	
					case com.borland.dx.dataset.Variant.DOUBLE:
						try {
                            // DOUBLE columns at index 17 and 30 are rounded to four decimals with
                            // the 0.0000 pattern before storing, e.g. "1.234567" becomes "1.2346".
                            // Locale.US fixes the decimal point as ".", so the text parses back
                            // with new Double whatever the default locale.
                            if((col == 30 || col == 17) && s != null){
                                DecimalFormat decimalFormat = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));
                                s = decimalFormat.format(Double.parseDouble(s));
                            }
							setDouble(col, new Double(s));
						}
						catch (IllegalArgumentException e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.BIGDECIMAL:
						try {
							setBigDecimal(col, new BigDecimal(s));
						}
						catch (Exception e) {
							System.err.println(e);
						}
						break; 
					case com.borland.dx.dataset.Variant.TIME:
						try {
							setTime(col,java.sql.Time.valueOf(s));
						}
						catch (Exception e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.STRING:
						try {
                            // For STRING columns at index 17 and 30, a non-blank value is stored
                            // in its four-decimal form, e.g. "7" becomes "7.0000". A non-numeric
                            // value makes parseDouble throw, so the catch prints it and the column
                            // is not set. Blank values are stored unchanged.
                            if((col == 30 || col == 17) && !s.trim().equals("")){
                                DecimalFormat decimalFormat = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));
                                s = decimalFormat.format(Double.parseDouble(s));
                            }
							setString(col,s);
						}
						catch (Exception e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.BYTE:
						try {
							setByte(col,  Byte.parseByte(s));
						}
						catch (IllegalArgumentException e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.BOOLEAN:
						try {
							setBoolean(col,  Boolean.valueOf(s).booleanValue());
						}
						catch (Exception e) {
							System.err.println(e);
						}
						break;	
					case com.borland.dx.dataset.Variant.TIMESTAMP:
						try {
							setTimestamp(col,java.sql.Timestamp.valueOf(s));
						}
						catch (Exception e) {
							System.err.println(e);
						}
						break;
					case com.borland.dx.dataset.Variant.DATE:
						try {
							// Values shorter than 10 characters, such as an empty string, leave
							// the DATE column unset and print nothing.
							if(s.length() >= 10){
                                // A timestamp-style value whose time part from index 11 is exactly
                                // midnight, "yyyy-mm-dd 00:00:00.0", is cut to its first 10
                                // characters so Date.valueOf accepts it. Any other time part is
                                // passed whole; Date.valueOf rejects it, and the exception is
                                // printed.
                                if(s.length() > 10 && (s.substring(11,s.length()).trim()).equals("00:00:00.0")){
                                    s = s.substring(0,10);  
                                }
                                setDate(col,java.sql.Date.valueOf(s));
                            }
						}
						catch (Exception e) {
							System.err.println(e);
						}
						break;
					default: 
						enableDataSetEvents (true);
						throw new DataSetException (16,
							"Column "+col);
				}
				
			}
			
			// post() stores the row, and last() moves the cursor to the last row.
			post();
			last();
			enableDataSetEvents (true);
            return rowCount;
        }
		catch(DataSetException ex){
			deleteRow();
			enableDataSetEvents (true);
			throw ex;
		}
		catch(Exception ex){
            ex.printStackTrace();
		}
        return rowCount;
    }


	
    /**
     * Fills rows from sbData, then appends rows from costSbData, and counts both in the returned
     * total. Column 5 is never read from the data: first-set rows get " " and second-set rows get
     * "Closed", so each row takes getColumnCount() - 1 values. For example, with 6 columns, 10
     * values give two rows: values 0-4 fill columns 0-4 of row one and values 5-9 those of row
     * two.
     */
    public int setMultipleSBData(SBData sbData,SBData costSbData,boolean clearFlag) throws DataSetException {
        enableDataSetEvents (false);
        open();
        int rowCount = 0;
        if (clearFlag == true) {
            deleteAllRows();
        }
        Enumeration enumer = sbData.elements();
        String s = "";
        while (enumer.hasMoreElements()) {
            insertRow (false);
            int columns = getColumnCount();
            //for each element in the sbdata vector
            //and insert as appropriate
            for (int col = 0;col < columns;col ++) {
                try {
                	if(col == 5){  //rows from the first data set get a space in this column
                		s = " ";
                	}else{
	                    if (trimFlag) {
	                        s = (String) enumer.nextElement();
	                        s = s.trim();
	                    }
	                    else {
	                        s = (String) enumer.nextElement();
	
	                    }
                	}
                }
                catch (Exception e) {
                    deleteRow();
                    break;
                }
                switch (getColumn(col).getDataType()) {
                    case 0: //unassigned null
                    case 1: //assigned null
                        break;
                    case com.borland.dx.dataset.Variant.SHORT:
                        try {
                            setShort(col,  Short.parseShort(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.INT:
                        try {
                            setInt(col,  Integer.parseInt(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.LONG:
                        try {
                            setLong(col,  Long.parseLong(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.FLOAT:
                        try {
                            setFloat(col, new Float(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.DOUBLE:
                        try {
                            setDouble(col, new Double(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BIGDECIMAL:
                        try {
                            setBigDecimal(col, new BigDecimal(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.TIME:
                        try {
                            setTime(col,java.sql.Time.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.STRING:
                        try {
                            setString(col,s);
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BYTE:
                        try {
                            setByte(col,  Byte.parseByte(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BOOLEAN:
                        try {
                            setBoolean(col,  Boolean.valueOf(s).booleanValue());
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.TIMESTAMP:
                        try {
                            setTimestamp(col,java.sql.Timestamp.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.DATE:
                        try {
                            setDate(col,java.sql.Date.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    default:
                        enableDataSetEvents (true);
                        throw new DataSetException (16,
                                                    "Column "+col);
                }

            }
            rowCount++;
            post();
        }
        
        //append the rows of the second data set
		enumer = costSbData.elements();
        // clearFlag applies only before the first set, so rows from costSbData always follow those
        // from sbData in the same data set.
        while (enumer.hasMoreElements()) {
            insertRow (false);
            int columns = getColumnCount();
            //for each element in the sbdata vector
            //and insert as appropriate
            for (int col = 0;col < columns;col ++) {
                try {
                	if(col == 5){  //setting this column to closed
                		s = "Closed";
                	}else{
	                    if (trimFlag) {
	                        s = (String) enumer.nextElement();
	                        s = s.trim();
	                    }
	                    else {
	                        s = (String) enumer.nextElement();
	
	                    }
	                }
                }
                catch (Exception e) {
                    deleteRow();
                    break;
                }
                switch (getColumn(col).getDataType()) {
                    case 0: //unassigned null
                    case 1: //assigned null
                        break;
                    case com.borland.dx.dataset.Variant.SHORT:
                        try {
                            setShort(col,  Short.parseShort(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.INT:
                        try {
                            setInt(col,  Integer.parseInt(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.LONG:
                        try {
                            setLong(col,  Long.parseLong(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.FLOAT:
                        try {
                            setFloat(col, new Float(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.DOUBLE:
                        try {
                            setDouble(col, new Double(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BIGDECIMAL:
                        try {
                            setBigDecimal(col, new BigDecimal(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.TIME:
                        try {
                            setTime(col,java.sql.Time.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.STRING:
                        try {
                            setString(col,s);
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BYTE:
                        try {
                            setByte(col,  Byte.parseByte(s));
                        }
                        catch (IllegalArgumentException e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.BOOLEAN:
                        try {
                            setBoolean(col,  Boolean.valueOf(s).booleanValue());
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.TIMESTAMP:
                        try {
                            setTimestamp(col,java.sql.Timestamp.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    case com.borland.dx.dataset.Variant.DATE:
                        try {
                            setDate(col,java.sql.Date.valueOf(s));
                        }
                        catch (Exception e) {
                            System.err.println(e);
                        }
                        break;
                    default:
                        enableDataSetEvents (true);
                        throw new DataSetException (16,
                                                    "Column "+col);
                }

            }
            // rowCount keeps growing across both loops, so the result is the combined row count.
            rowCount++;
            post();
        }
        
        
        
        // The cursor ends on the first row, as in setSBData.
        first();
        enableDataSetEvents (true);
        return rowCount;
    }


	
    /**
     * Case-insensitive lookup, e.g. "name" matches a column called NAME. The loop does not stop at
     * a match, so with duplicate names the last index wins; -1 means no column matched.
     */
    public int indexOfColumn(String colName){
        int col = -1;
        int cols = getColumnCount();
        String[] colNames = getColumnNames(cols);

        for(int i=0;i<cols;i++){
            if(colNames[i].equalsIgnoreCase(colName)){
                col = i;
            }
        }
        return col;
    }


    private final String stripCommas ( String toclean ) {
        FastStringBuffer commas = new FastStringBuffer(',' , 1);
        FastStringBuffer buf = new FastStringBuffer(toclean);
        int index = -1;
        while ( (index = buf.indexOf(commas, 0)) >=0 ) {
            buf.removeCharAt(index);
        }
        return buf.toString();
    }

    /**
     * Turns trimming off for all later setSBData, addRow and setMultipleSBData calls on this
     * instance.
     */
    public void noTrim() {
            trimFlag = false;
    }

}
