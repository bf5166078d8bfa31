/*
 * Holds the detail of forex orders in a table dataset of thirteen string columns and loads it from
 * the flat value sequence of an SBData. jbInit, called from the constructor, defines the columns.
 * setSBData then takes thirteen values at a time, one per column in setColumns order, and posts
 * each group as a row. Values are trimmed unless noTrim was called beforehand, and each is stored
 * according to its column's data type. An Order Type code is replaced by its entry in
 * FXEnquiriesOrderTypePanel.orderType. Events are off for the load and back on once the cursor is
 * on the first row.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.util.Enumeration;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;

public class FXEnquiriesOrderDetailDataSet extends SBTableDataSet
{
    /**
     * Defaults to true, which makes setSBData trim every value, so "  ZAR" becomes "ZAR". Only
     * noTrim changes it, and only to false.
     */
    private boolean trimFlag = true;
    Column colOrderNo = new Column();
    Column colOrderDate = new Column();
    Column colBuyCurrency = new Column();
    Column colSellCurrency = new Column();
    Column colExipryDate = new Column();
    Column colOrderComment = new Column();
    private Column colOrderType = new Column();
    private Column colOrderStatus = new Column();
    private Column colOrderInd = new Column();
    private Column colOrgAmount = new Column();
    private Column colAvailAmount = new Column();
    private Column colOrderRate = new Column();
    private Column colLastMod = new Column();

    public FXEnquiriesOrderDetailDataSet()
    {
       // A failure in jbInit is printed rather than thrown, so the object is always created,
       // possibly without its full column set.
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
      // Sets each column's caption, preferred ordinal, server name and STRING type. With no other
      // types defined, only the STRING case of setSBData's switch is used here.
      colOrderNo.setColumnName("Order No");
      colOrderNo.setDataType(Variant.STRING);
      colOrderNo.setPreferredOrdinal(0);
      colOrderNo.setServerColumnName("NewColumn1");
      colOrderNo.setSqlType(0);
      colOrderDate.setColumnName("Order Date");
      colOrderDate.setDataType(Variant.STRING);
      colOrderDate.setPreferredOrdinal(1);
      colOrderDate.setServerColumnName("NewColumn2");
      colOrderDate.setSqlType(0);
      colBuyCurrency.setColumnName("Buy Currency");
      colBuyCurrency.setDataType(Variant.STRING);
      colBuyCurrency.setPreferredOrdinal(2);
      colBuyCurrency.setServerColumnName("NewColumn3");
      colBuyCurrency.setSqlType(0);
      colSellCurrency.setColumnName("Sell Currency");
      colSellCurrency.setDataType(Variant.STRING);
      colSellCurrency.setPreferredOrdinal(3);
      colSellCurrency.setServerColumnName("NewColumn4");
      colSellCurrency.setSqlType(0);
      colExipryDate.setColumnName("Expiry Date");
      colExipryDate.setDataType(Variant.STRING);
      colExipryDate.setPreferredOrdinal(4);
      colExipryDate.setServerColumnName("NewColumn5");
      colExipryDate.setSqlType(0);
      colOrderComment.setColumnName("Order Comment");
      colOrderComment.setDataType(Variant.STRING);
      colOrderComment.setPreferredOrdinal(5);
      colOrderComment.setServerColumnName("NewColumn6");
      colOrderComment.setSqlType(0);
      colOrderType.setColumnName("Order Type");
      colOrderType.setDataType(Variant.STRING);
      colOrderType.setPreferredOrdinal(6);
      colOrderType.setServerColumnName("NewColumn7");
      colOrderType.setSqlType(0);
      colOrderStatus.setColumnName("Order Status");
      colOrderStatus.setDataType(Variant.STRING);
      colOrderStatus.setPreferredOrdinal(7);
      colOrderStatus.setServerColumnName("NewColumn8");
      colOrderStatus.setSqlType(0);
      colOrderInd.setColumnName("Order Indicator");
      colOrderInd.setDataType(Variant.STRING);
      colOrderInd.setPreferredOrdinal(8);
      colOrderInd.setServerColumnName("NewColumn9");
      colOrderInd.setSqlType(0);
      colOrgAmount.setColumnName("Original Amount");
      colOrgAmount.setDataType(Variant.STRING);
      colOrgAmount.setPreferredOrdinal(9);
      colOrgAmount.setServerColumnName("NewColumn10");
      colOrgAmount.setSqlType(0);
      colAvailAmount.setColumnName("Available Amount");
      colAvailAmount.setDataType(Variant.STRING);
      colAvailAmount.setPreferredOrdinal(10);
      colAvailAmount.setServerColumnName("NewColumn11");
      colAvailAmount.setSqlType(0);
      colAvailAmount.setWidth(20);
      colOrderRate.setColumnName("Order Rate");
      colOrderRate.setDataType(Variant.STRING);
      colOrderRate.setPreferredOrdinal(11);
      colOrderRate.setServerColumnName("NewColumn12");
      colOrderRate.setSqlType(0);
      colLastMod.setColumnName("Last Modified");
      colLastMod.setDataType(Variant.STRING);
      colLastMod.setPreferredOrdinal(12);
      colLastMod.setServerColumnName("NewColumn13");
      colLastMod.setSqlType(0);
      // Positions in this array fix the index each incoming value is written to. The SBData values
      // must come in this order: Order No, Order Date, Buy Currency, Sell Currency, Expiry Date,
      // Order Comment, Order Type, Order Status, Order Indicator, Original Amount, Available
      // Amount, Order Rate, Last Modified.
      this.setColumns(new Column[]
         {colOrderNo, colOrderDate, colBuyCurrency, colSellCurrency, colExipryDate,
         colOrderComment, colOrderType, colOrderStatus, colOrderInd, colOrgAmount,
         colAvailAmount, colOrderRate, colLastMod});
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
      // Switching events off avoids a notification for every insert and post. They come back on
      // after the cursor is moved to the first row.
      this.enableDataSetEvents(false);
      int i = 0;
      int rowCount = 0;
      String cell = "";
      this.open();
      // Passing clearFirst as false keeps any existing rows, and the new ones join them.
      if (clearFirst == true)
      {
         this.deleteAllRows();;
      }
      // Each outer pass reads getColumnCount() values from one flat enumeration. For example, 39
      // values over 13 columns make three rows, and 3 is returned.
      Enumeration e = data.elements();
      while (e.hasMoreElements())
      {
         // Creates the row that this pass fills; it is saved by the post() after the column loop.
         this.insertRow(false);
         for (i = 0; i < this.getColumnCount(); i++)
         {
            // Running out of values mid-row, or meeting a value that is not a String, throws here.
            // The half-built row is then deleted and the column loop exits.
            try
            {
               if (trimFlag)
                  cell = ( (String) e.nextElement()).trim();
               else
                  cell = (String) e.nextElement();
            }
            catch (Exception excp)
            {
               deleteRow();
               break;
            }
            // The stored form depends on the column's declared type, checked for each cell.
            switch (this.getColumn(i).getDataType())
            {
               // Codes 0 and 1 consume the value without storing it, so the cell keeps the new
               // row's initial content.
               case 0:
               case 1:
               {
                  break;
               }
               case Variant.BOOLEAN:
               {
                  try
                  {
                     // Any text other than "true", ignoring case, becomes false, including an
                     // empty string.
                     this.setBoolean(i, java.lang.Boolean.valueOf(cell).booleanValue());
                  }
                  catch (Exception execp)
                  {
                     System.err.println(execp);
                  }
                  break;
               }
               case Variant.BYTE:
               {
                  try
                  {
                     // A value that fails to parse, such as "9x", or "40000" for SHORT, raises
                     // NumberFormatException. It is caught as IllegalArgumentException and
                     // printed, and the row is still posted without that cell.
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
               case Variant.DATE:
               {
                  try
                  {
                     // These parsers accept only the JDBC forms yyyy-mm-dd, hh:mm:ss or yyyy-mm-dd
                     // hh:mm:ss with optional fractions. Anything else is printed and the cell
                     // remains unset.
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
                     // The Order Type code is mapped through FXEnquiriesOrderTypePanel.orderType
                     // and written by index. A code with no entry makes toString throw on null,
                     // and the error is printed with the cell left unset.
                     if (getColumn(i).getColumnName().equals("Order Type"))
                     {
                        // order type codes are shown by their description
                        this.setString(i, FXEnquiriesOrderTypePanel.orderType.get(cell).toString());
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

                  // An unhandled type ends the load with a DataSetException carrying the column
                  // index. Earlier posted rows are not removed.
                  throw new DataSetException(16,
                     "Column " + i);
               }
            }
         }
         // One count is added per outer pass, and post() commits the row before the next group of
         // values is read.
         rowCount++;
         this.post();
      }
      // Puts the cursor on the first row after the load.
      this.first();
      this.enableDataSetEvents(true);
      return rowCount;
   }
/**
 * Makes later loads store values untrimmed; it has to be called before setSBData to take effect
 * for that load.
 */
public void noTrim()
{
   trimFlag = false;
}

}
