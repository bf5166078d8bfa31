/*
 * Holds delivery enquiry results in an eight-column table that runs from delivery number to USD at
 * spot, and fills it from an SBData enumeration of strings. jbInit declares each column with a
 * type code and a preferred ordinal. setSBData then reads the strings in order, one per cell,
 * converts each by its column's type and posts a row after every full set of eight. Strings are
 * trimmed by default, and noTrim turns trimming off for later loads.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;

public class FXEnquiriesDeliveryDataSet extends SBTableDataSet {

  /**
   * True by default; only noTrim changes it and nothing here sets it back, so once off it stays
   * off for every later load on this instance.
   */
  private boolean trimFlag = true;

  /**
   * Each column takes one string per row, in the order the columns are given to setColumns at the
   * end of jbInit.
   */
  Column colDeliveryNo = new Column();
  Column colTradeDate = new Column();
  Column colValueDate = new Column();
  Column colDeliveryAmount = new Column();
  Column colDeliveryRate = new Column();
  Column colSettlementBank = new Column();
  Column colAmountSpot = new Column();
  Column colUSDSpot = new Column();

  public FXEnquiriesDeliveryDataSet() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {

    // The data type set on each column picks the switch branch in setSBData that converts its
    // strings; each preferred ordinal equals that column's place in the setColumns array.
    colUSDSpot.setColumnName("USD at Spot");
    colUSDSpot.setDataType(16);
    colUSDSpot.setPreferredOrdinal(7);
    colUSDSpot.setServerColumnName("NewColumn8");
    colUSDSpot.setSqlType(0);

    colAmountSpot.setColumnName("Amount at Spot");
    colAmountSpot.setDataType(16);
    colAmountSpot.setPreferredOrdinal(6);
    colAmountSpot.setServerColumnName("NewColumn7");
    colAmountSpot.setSqlType(0);

    colSettlementBank.setColumnName("Settlement Bank");
    colSettlementBank.setDataType(16);
    colSettlementBank.setPreferredOrdinal(5);
    colSettlementBank.setServerColumnName("NewColumn6");
    colSettlementBank.setSqlType(0);

    colDeliveryRate.setColumnName("Delivery Rate");
    colDeliveryRate.setDataType(16);
    colDeliveryRate.setPreferredOrdinal(4);
    colDeliveryRate.setServerColumnName("NewColumn5");
    colDeliveryRate.setSqlType(0);

    colDeliveryAmount.setColumnName("Total Delivery Amount");
    colDeliveryAmount.setDataType(16);
    colDeliveryAmount.setPreferredOrdinal(3);
    colDeliveryAmount.setServerColumnName("NewColumn4");
    colDeliveryAmount.setSqlType(0);
    // Only the amount column is given an explicit width.
    colDeliveryAmount.setWidth(20);

    colValueDate.setColumnName("Value Date");
    colValueDate.setDataType(16);
    colValueDate.setPreferredOrdinal(2);
    colValueDate.setServerColumnName("NewColumn3");
    colValueDate.setSqlType(0);

    colTradeDate.setColumnName("Trade Date");
    colTradeDate.setDataType(16);
    colTradeDate.setPreferredOrdinal(1);
    colTradeDate.setServerColumnName("NewColumn2");
    colTradeDate.setSqlType(0);

    colDeliveryNo.setColumnName("Delivery No");
    colDeliveryNo.setDataType(16);
    colDeliveryNo.setPreferredOrdinal(0);
    colDeliveryNo.setServerColumnName("NewColumn1");
    colDeliveryNo.setSqlType(0);

    // This order is the order setSBData expects in each row: the delivery number string first and
    // USD at spot last.
    setColumns(new Column[] {colDeliveryNo, colTradeDate, colValueDate, colDeliveryAmount, colDeliveryRate, colSettlementBank, colAmountSpot, colUSDSpot});
  }

  /**
   * Store data in dataset
   * @param data Data to be stored in dataset
   * @param clearFirst Specifies whether dataset should be cleared before loading value
   * @param source Source of Data
   * @return number of rows added
   * @exception DataSetException data type not supported
   */
  public int setSBData(SBData data, boolean clearFirst, String source) throws DataSetException {
    // disable data set events if enabled
    enableDataSetEvents(false);

    // Events stay off from here until the load ends, and open is called before any row is inserted
    // or deleted.
    open();

    // With clearFirst false, the new rows are appended after whatever the table already holds.
    if(clearFirst)
      deleteAllRows();

    //add a row and set all values in row;
    int num=0;
    // The enumeration is never reset, so each row takes the next eight elements. Example: 20
    // elements fill two rows (16 elements), the third row gets 4 before nextElement fails, and 2
    // is returned.
    Enumeration e = data.elements();
    String str="";
    rows:
    while(e.hasMoreElements()) {
      // Starts a new row that post commits once all eight cells have been read.
      insertRow(false);

      for(int i=0;i<getColumnCount();i++) {

        try {
          // Trimming lets padded values parse, for example " 1500.00 " becomes "1500.00"; without
          // it, the integer and BigDecimal parses reject the surrounding spaces.
          if(trimFlag)
            str=((String)e.nextElement()).trim();
          else
            str=(String)e.nextElement();
        } catch(Exception ep) {
            // The data ran out or held a non-string partway through a row. The row is dropped and
            // is neither counted nor posted.
            deleteRow();  //remove blank row inserted
            break rows;
        }
        //convert string to correct data type
        switch(getColumn(i).getDataType()) {
          // A null-typed column still uses up its string, but its cell is left unset.
          case Variant.UNASSIGNED_NULL:
          case Variant.ASSIGNED_NULL:
            break;

          case Variant.STRING:
            try {
              // Only when source is FOREX, the column is named Past Due and the value is Y does
              // the current row's Trade No cell get a *** prefix; that cell must already have been
              // filled earlier in the same row. Any failure here is printed and this cell is
              // skipped.
              if(source.equals("FOREX") && getColumn(i).getColumnName().equals("Past Due") && str.trim().equals("Y")) {
                String tradeNo = this.getString("Trade No");
                this.setString("Trade No", ("***" + tradeNo));
              }
                setString(i,str);
            } catch(Exception ep) {
              System.err.println(ep);
            }
            break;

          case Variant.BYTE:
            try {
              // NumberFormatException is an IllegalArgumentException, so a bad number such as
              // "12a" is printed, the cell stays unset and the row is still posted.
              setByte(i,Byte.parseByte(str) );
            } catch(IllegalArgumentException s) {
              System.err.println(s);
            }
            break;

          case Variant.SHORT:
            try {
              setShort(i,Short.parseShort(str));
            } catch(IllegalArgumentException s) {
              System.err.println(s);
            }
            break;

          case Variant.INT:
            try {
              setInt(i,Integer.parseInt(str));
            } catch(IllegalArgumentException s) {
              System.err.println(s);
            }
            break;

          case Variant.LONG:
            try {
              setLong(i,Long.parseLong(str));
            } catch(IllegalArgumentException s) {
              System.err.println(s);
            }
            break;

          case Variant.FLOAT:
            try {
              setFloat(i,new Float(str).floatValue() );
            } catch(IllegalArgumentException s) {
              System.err.println(s);
            }
            break;

          case Variant.DOUBLE:
            try {
              setDouble(i,new Double(str).doubleValue() );
            } catch(IllegalArgumentException s) {
              System.err.println(s);
            }
            break;

          case Variant.BIGDECIMAL:
            try {
              setBigDecimal(i,new BigDecimal(str));
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          case Variant.BOOLEAN:
            try {
              // Boolean.valueOf never throws: any text other than "true" in any letter case stores
              // false.
              setBoolean(i,Boolean.valueOf(str).booleanValue() );
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          case Variant.DATE:
            try {
              // Date.valueOf accepts only year-month-day text with dashes; any other form is
              // printed and the cell is left unset.
              setDate(i,Date.valueOf(str) );
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          case Variant.TIME:
            try {
              setTime(i,Time.valueOf(str) );
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          case Variant.TIMESTAMP:
            try {
              setTimestamp(i,Timestamp.valueOf(str) );
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          default:
            // Any other column type ends the load with a DataSetException that names the column
            // index.
            throw new DataSetException(Variant.STRING,"Column " + i);
        } //switch
      } //for
      // Counts every pass of the loop, except a short row that was deleted.
      num++;
      // Commits the row even if some of its cells failed to convert.
      post();
    } //while

    //place cursor on first row
    first();

    //enable data set events again
    enableDataSetEvents(true);

    // Equals the number of rows posted in this call, not the table's total row count when
    // clearFirst is false.
    return num;
  }  //setSBData

  public void noTrim() {
    trimFlag = false;
  }
}
