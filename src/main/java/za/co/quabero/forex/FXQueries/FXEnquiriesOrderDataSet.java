/*
 * Holds forex order enquiry results in a table dataset of eleven string columns and fills it from
 * the flat sequence of values in an SBData. The constructor runs jbInit to define the columns.
 * setSBData then reads the values in order and fills one row for each eleven values, column by
 * column, following the order of the setColumns array. Each value is trimmed unless noTrim was
 * called first, then converted by its column's data type; an Order Type value is replaced by its
 * entry from FXEnquiriesOrderTypePanel.orderType. Dataset events are off during the load and
 * switched back on at the end, with the cursor on the first row.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.util.Enumeration;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;

public class FXEnquiriesOrderDataSet extends SBTableDataSet
{
    /**
     * When true, which is the default, setSBData strips leading and trailing spaces from every
     * value, so " USD " is stored as "USD". noTrim turns this off for the rest of this instance's
     * life, since nothing sets it back.
     */
    private boolean trimFlag = true;
    private Column colOrderNo = new Column();
    private Column colOrderType = new Column();
    private Column colBuyCurrency = new Column();
    private Column colSellCurrency = new Column();
    private Column colOrderAmount = new Column();
    private Column colOrderRate = new Column();
    private Column colCaptureDate = new Column();
    private Column colExipryDate = new Column();
    private Column colExpiryTime = new Column();
    Column colLastMod = new Column();
    private Column colOrderStatus = new Column();

    public FXEnquiriesOrderDataSet()
    {
       // Any exception from jbInit is printed and swallowed, so construction never fails, but the
       // dataset may then be missing some or all of its columns.
       try
       {
          jbInit();
       }
       catch(Exception e)
       {
          e.printStackTrace();
       }
    }

   private void jbInit() throws Exception
   {

      // Each column gets a caption, a type, a preferred display ordinal and a server column name.
      // Every column here is a STRING, so setSBData only reaches its STRING branch for this
      // dataset.
      colExpiryTime.setColumnName("Expiry Time");
      colExpiryTime.setDataType(Variant.STRING);
      colExpiryTime.setPreferredOrdinal(8);
      colExpiryTime.setServerColumnName("NewColumn10");
      colExpiryTime.setSqlType(0);
      colExipryDate.setColumnName("Expiry Date");
      colExipryDate.setDataType(Variant.STRING);
      colExipryDate.setPreferredOrdinal(7);
      colExipryDate.setServerColumnName("NewColumn9");
      colExipryDate.setSqlType(0);
      colCaptureDate.setColumnName("Capture Date");
      colCaptureDate.setDataType(Variant.STRING);
      colCaptureDate.setPreferredOrdinal(6);
      colCaptureDate.setServerColumnName("NewColumn8");
      colCaptureDate.setSqlType(0);
      colOrderRate.setColumnName("Primary Order Rate");
      colOrderRate.setDataType(Variant.STRING);
      colOrderRate.setPreferredOrdinal(5);
      colOrderRate.setServerColumnName("NewColumn7");
      colOrderRate.setSqlType(0);
      colOrderRate.setWidth(25);
      colOrderAmount.setColumnName("Primary Order Amount");
      colOrderAmount.setDataType(Variant.STRING);
      colOrderAmount.setPreferredOrdinal(4);
      colOrderAmount.setServerColumnName("NewColumn6");
      colOrderAmount.setSqlType(0);
      colOrderAmount.setWidth(30);
      colSellCurrency.setColumnName("Sell Ccy");
      colSellCurrency.setDataType(Variant.STRING);
      colSellCurrency.setPreferredOrdinal(3);
      colSellCurrency.setServerColumnName("NewColumn5");
      colSellCurrency.setSqlType(0);
      colSellCurrency.setWidth(8);
      colBuyCurrency.setColumnName("Buy Ccy");
      colBuyCurrency.setDataType(Variant.STRING);
      // This is the value the Buy Ccy column takes when a row is created without one of its own.
      colBuyCurrency.setDefault("Buy ");
      colBuyCurrency.setPreferredOrdinal(2);
      colBuyCurrency.setServerColumnName("NewColumn4");
      colBuyCurrency.setSqlType(0);
      colBuyCurrency.setWidth(7);
      colOrderType.setColumnName("Order Type");
      colOrderType.setDataType(Variant.STRING);
      colOrderType.setPreferredOrdinal(1);
      colOrderType.setServerColumnName("NewColumn3");
      colOrderType.setSqlType(0);

      colOrderNo.setColumnName("Order No");
      colOrderNo.setDataType(Variant.STRING);
      colOrderNo.setPreferredOrdinal(0);
      colOrderNo.setServerColumnName("NewColumn2");
      colOrderNo.setSqlType(0);
      colOrderNo.setWidth(8);
      colLastMod.setColumnName("Last Modified by");
      colLastMod.setDataType(Variant.STRING);
      colLastMod.setPreferredOrdinal(9);
      colLastMod.setServerColumnName("NewColumn1");
      colLastMod.setSqlType(0);
      colOrderStatus.setColumnName("Order Status");
      colOrderStatus.setDataType(Variant.STRING);
      colOrderStatus.setPreferredOrdinal(10);
      colOrderStatus.setServerColumnName("NewColumn11");
      colOrderStatus.setSqlType(0);
      // The column index i that setSBData fills comes from this array's order. Incoming values
      // must therefore arrive as Order No, Order Type, Buy Ccy, Sell Ccy, amount, rate, Capture
      // Date, Expiry Date, Expiry Time, Last Modified by, Order Status. Reordering the array
      // changes which value lands in which column.
      this.setColumns(new Column[]
         {colOrderNo, colOrderType, colBuyCurrency, colSellCurrency, colOrderAmount,
         colOrderRate, colCaptureDate, colExipryDate, colExpiryTime, colLastMod,
         colOrderStatus});
   }

  /** Copies the values held in an SBData into this dataset, one row per
   * group of values matching the number of columns in this dataset.
   * @param data An SBData which holds the result of a query
   * @param clearFirst Tells whether to clear the dataset before adding rows.
   * @param uniqueColumn Is currently ignored.
   * @throws DataSetException
   * @return The number of rows defined in SBData. One row is defined as the
   *      number of columns in this dataset.
   */
  public int setSBData(SBData data, boolean clearFirst, String uniqueColumn)
       throws DataSetException
  {
      // Events stay off while rows are inserted and posted, so listeners are not notified once per
      // row. They are switched back on only after the last post and the move to the first row.
      enableDataSetEvents(false);
      int i = 0;
      int rowCount = 0;
      String cell = "";
      // Opens the dataset so the deletes and inserts below can act on it.
      this.open();
      // With clearFirst false, the new rows are added alongside any rows already present.
      if (clearFirst == true)
      {
          this.deleteAllRows();;
      }
      // The values come as one flat sequence, and each pass of the outer loop consumes as many
      // values as there are columns. For example, 22 values with 11 columns give two rows and a
      // return value of 2.
      Enumeration e = data.elements();
      while (e.hasMoreElements())
      {
          // Starts a new empty row for the values that follow; post() saves it at the end of the
          // pass.
          insertRow(false);
          for (i = 0; i < this.getColumnCount(); i++)
          {
              // nextElement throws when the sequence runs out partway through a row, and the cast
              // throws when a value is not a String. In either case the partly filled row is
              // removed and the column loop ends.
              try
              {
                  if (trimFlag)
                  {
                      cell = ((String) e.nextElement()).trim();
                  }
                  else
                  {
                      cell = (String) e.nextElement();
                  }
              }
              catch (Exception ex)
              {
                  deleteRow();
                  break;
              }
              // The conversion is chosen by the column's declared data type, not by the look of
              // the value.
              switch (getColumn(i).getDataType())
              {
                  // Type codes 0 and 1 store nothing. The value has already been consumed, so it
                  // is skipped and the cell keeps whatever the new row started with.
                  case 0:
                  case 1:
                  {
                      break;
                  }
                  // Boolean.valueOf gives true only for "true" in any letter case, so any other
                  // text, including an empty value, stores false.
                  case Variant.BOOLEAN:
                  {
                      try
                      {
                          this.setBoolean(i, java.lang.Boolean.valueOf(cell).booleanValue());
                      }
                      catch (Exception execp)
                      {
                          System.err.println(execp);
                      }
                      break;
                  }
                  // For the numeric types, a value that does not parse throws
                  // NumberFormatException, for example "12a", or "300" for BYTE because it is out
                  // of range. The IllegalArgumentException catch prints it, the cell is left unset
                  // and loading goes on.
                  case Variant.BYTE:
                  {
                      try
                      {
                          this.setByte(i, java.lang.Byte.parseByte(cell));
                      }
                      catch (IllegalArgumentException excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.SHORT:
                  {
                      try
                      {
                          this.setShort(i, java.lang.Short.parseShort(cell));
                      }
                      catch (IllegalArgumentException excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.INT:
                  {
                      try
                      {
                          this.setInt(i, java.lang.Integer.parseInt(cell));
                      }
                      catch (IllegalArgumentException excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.LONG:
                  {
                      try
                      {
                          this.setLong(i, java.lang.Long.parseLong(cell));
                      }
                      catch (IllegalArgumentException excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.FLOAT:
                  {
                      try
                      {
                          this.setFloat(i, new java.lang.Float(cell).floatValue());
                      }
                      catch (IllegalArgumentException excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.DOUBLE:
                  {
                      try
                      {
                          this.setDouble(i, new java.lang.Double(cell).doubleValue());
                      }
                      catch (IllegalArgumentException excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.BIGDECIMAL:
                  {
                      try
                      {
                          this.setBigDecimal(i, new java.math.BigDecimal(cell));
                      }
                      catch (Exception excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  // DATE, TIME and TIMESTAMP expect the JDBC escape formats yyyy-mm-dd, hh:mm:ss
                  // and yyyy-mm-dd hh:mm:ss with optional fractions. Any other text is printed as
                  // an error and the cell stays unset.
                  case Variant.DATE:
                  {
                      try
                      {
                          this.setDate(i, java.sql.Date.valueOf(cell));
                      }
                      catch (Exception excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.TIME:
                  {
                      try
                      {
                          this.setTime(i, java.sql.Time.valueOf(cell));
                      }
                      catch (Exception excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.TIMESTAMP:
                  {
                      try
                      {
                          this.setTimestamp(i, java.sql.Timestamp.valueOf(cell));
                      }
                      catch (Exception excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  case Variant.STRING:
                  {
                      try
                      {
                          // Order Type values are codes looked up in
                          // FXEnquiriesOrderTypePanel.orderType, and the column is written by name
                          // rather than by index. If the lookup gives null, toString throws, the
                          // catch prints it and the cell is left unset.
                          if (getColumn(i).getColumnName().equals("Order Type"))
                          {
                              // order type codes are shown by their description
                              this.setString("Order Type", FXEnquiriesOrderTypePanel.orderType.get(cell).toString());
                          }
                          else
                          {
                              this.setString(i, cell);
                          }
                      }
                      catch (Exception excp)
                      {
                          System.err.println(excp);
                      }
                      break;
                  }
                  default:
                  {

                      // Any other data type stops the whole load with a DataSetException naming
                      // the column index. Rows already posted stay in the dataset.
                      throw new DataSetException(16,
                              "Column " + i);
                  }
              }
          }
          // Counts each pass of the outer loop, then saves the row before the next group of values
          // is read.
          rowCount++;
          post();
      }
      // Moves the cursor back to the first row once all rows are in.
      this.first();
      enableDataSetEvents(true);
      return rowCount;
  }
  /**
   * Call this before setSBData to keep values exactly as received, including surrounding spaces.
   */
  public void noTrim() { trimFlag = false; }
}
