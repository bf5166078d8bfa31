/*
 * Holds delivery detail enquiry results in sixteen columns: six describe the delivery and ten
 * describe the trade behind it, ending with spot cover number and client reference. The table is
 * filled from an SBData enumeration of strings. jbInit declares each column with a type code and a
 * preferred ordinal. setSBData reads the strings one per cell in column order, converts each by
 * its column's type and posts a row after every sixteen. Strings are trimmed unless noTrim has
 * been called.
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

public class FXEnquiriesDeliveryDetailDataSet extends SBTableDataSet {

  /**
   * Starts true and only noTrim clears it; no method restores it, so the choice holds for every
   * later call to setSBData on this object.
   */
  private boolean trimFlag = true;

  /**
   * Each of these sixteen columns receives one string per row, at the position the column holds in
   * the setColumns array.
   */
  Column colDeliveryNumber = new Column();
  Column colDeliveryRate = new Column();
  Column colDeliveryTradeDate = new Column();
  Column colDeliveryValueDate = new Column();
  Column colDeliveryAmount = new Column();
  Column colDeliverySettlementBank = new Column();
  Column colTradeNumber = new Column();
  Column colTransType = new Column();
  Column colClientBought = new Column();
  Column colClientSold = new Column();
  Column colOriginalTrade = new Column();
  Column colRate = new Column();
  Column colTradeDate = new Column();
  Column colValueDate = new Column();
  Column colSpotCoverNo = new Column();
  Column colClientReference = new Column();


  public FXEnquiriesDeliveryDetailDataSet() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {

    // The columns are set up here in a different order from the array below; the array alone
    // decides their positions, and each preferred ordinal matches that position.
    colDeliverySettlementBank.setColumnName("Settlement Bank");
    // This type code decides which switch branch in setSBData converts the column's strings.
    colDeliverySettlementBank.setDataType(16);
    colDeliverySettlementBank.setPreferredOrdinal(5);
    colDeliverySettlementBank.setServerColumnName("NewColumn1");
    colDeliverySettlementBank.setSqlType(0);

    colDeliveryAmount.setColumnName("Delivery Amount");
    colDeliveryAmount.setDataType(16);
    colDeliveryAmount.setPreferredOrdinal(1);
    colDeliveryAmount.setServerColumnName("NewColumn3");
    colDeliveryAmount.setSqlType(0);

    colDeliveryValueDate.setColumnName("Delivery Value Date");
    colDeliveryValueDate.setDataType(16);
    colDeliveryValueDate.setPreferredOrdinal(3);
    colDeliveryValueDate.setServerColumnName("NewColumn2");
    colDeliveryValueDate.setSqlType(0);

    colDeliveryTradeDate.setColumnName("Delivery Trade Date");
    colDeliveryTradeDate.setDataType(16);
    colDeliveryTradeDate.setPreferredOrdinal(2);
    colDeliveryTradeDate.setServerColumnName("NewColumn1");
    colDeliveryTradeDate.setSqlType(0);

    colDeliveryRate.setColumnName("Delivery Rate");
    colDeliveryRate.setDataType(16);
    colDeliveryRate.setPreferredOrdinal(4);
    colDeliveryRate.setServerColumnName("NewColumn2");
    colDeliveryRate.setSqlType(0);

    colDeliveryNumber.setColumnName("Delivery No");
    colDeliveryNumber.setDataType(16);
    colDeliveryNumber.setPreferredOrdinal(0);
    colDeliveryNumber.setServerColumnName("NewColumn1");
    colDeliveryNumber.setSqlType(0);

    colClientReference.setColumnName("Client Reference");
    colClientReference.setDataType(16);
    colClientReference.setPreferredOrdinal(15);
    colClientReference.setServerColumnName("NewColumn2");
    colClientReference.setSqlType(0);

    colSpotCoverNo.setColumnName("Spot Cover No");
    colSpotCoverNo.setDataType(16);
    colSpotCoverNo.setPreferredOrdinal(14);
    colSpotCoverNo.setServerColumnName("NewColumn1");
    colSpotCoverNo.setSqlType(0);

    colValueDate.setColumnName("Value Date");
    colValueDate.setDataType(16);
    colValueDate.setPreferredOrdinal(13);
    colValueDate.setServerColumnName("NewColumn2");
    colValueDate.setSqlType(0);

    colTradeDate.setColumnName("Trade Date");
    colTradeDate.setDataType(16);
    colTradeDate.setPreferredOrdinal(12);
    colTradeDate.setServerColumnName("NewColumn1");
    colTradeDate.setSqlType(0);

    colRate.setColumnName("Rate");
    colRate.setDataType(16);
    colRate.setPreferredOrdinal(11);
    colRate.setServerColumnName("NewColumn2");
    colRate.setSqlType(0);

    colOriginalTrade.setColumnName("Original Trade");
    colOriginalTrade.setDataType(16);
    colOriginalTrade.setPreferredOrdinal(10);
    colOriginalTrade.setServerColumnName("NewColumn1");
    colOriginalTrade.setSqlType(0);

    colClientSold.setColumnName("Client Sold");
    colClientSold.setDataType(16);
    colClientSold.setPreferredOrdinal(9);
    colClientSold.setServerColumnName("NewColumn2");
    colClientSold.setSqlType(0);

    colClientBought.setColumnName("Client Bought");
    colClientBought.setDataType(16);
    colClientBought.setPreferredOrdinal(8);
    colClientBought.setServerColumnName("NewColumn1");
    colClientBought.setSqlType(0);

    colTransType.setColumnName("Trans Type");
    colTransType.setDataType(16);
    colTransType.setPreferredOrdinal(7);
    colTransType.setServerColumnName("NewColumn2");
    colTransType.setSqlType(0);

    colTradeNumber.setColumnName("Trade Number");
    colTradeNumber.setDataType(16);
    colTradeNumber.setPreferredOrdinal(6);
    colTradeNumber.setServerColumnName("NewColumn1");
    colTradeNumber.setSqlType(0);


    // Fixes the per-row string order: the six delivery fields come first, then trade number
    // through client reference, so index 0 is the delivery number and index 15 is the client
    // reference.
    setColumns(new Column[] {colDeliveryNumber, colDeliveryAmount, colDeliveryTradeDate, colDeliveryValueDate
                ,colDeliveryRate, colDeliverySettlementBank, colTradeNumber, colTransType, colClientBought
                ,colClientSold, colOriginalTrade, colRate, colTradeDate, colValueDate, colSpotCoverNo,
                colClientReference});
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

    // Events are off from here to the end of the load, and open runs before any row is inserted or
    // deleted.
    open();

    // Without clearing, the rows loaded by this call are appended to the existing ones.
    if(clearFirst)
      deleteAllRows();

    //add a row and set all values in row;
    int num=0;
    // One enumeration feeds every row in turn, sixteen elements at a time. Example: 40 elements
    // give two full rows (32 elements), the third row runs out after 8 and is dropped, and 2 is
    // returned.
    Enumeration e = data.elements();
    String str="";
    rows:
    while(e.hasMoreElements()) {
      // Opens a new row; post below commits it once all sixteen cells have been handled.
      insertRow(false);

      for(int i=0;i<getColumnCount();i++) {

        try {
          // With trimming on, "  2.5 " is stored as "2.5"; without it, padded text fails the
          // integer and BigDecimal parses.
          if(trimFlag)
            str=((String)e.nextElement()).trim();
          else
            str=(String)e.nextElement();
        } catch(Exception ep) {
            // This deletes the partly filled row and leaves the loop without counting or
            // posting it.
            deleteRow();  //remove blank row inserted
            break rows;
        }
        //convert string to correct data type
        switch(getColumn(i).getDataType()) {
          // The string for a null-typed column is consumed so later cells stay aligned, but
          // nothing is stored.
          case Variant.UNASSIGNED_NULL:
          case Variant.ASSIGNED_NULL:
            break;

          case Variant.STRING:
            try {
              // Prefixes the current row's Trade No with *** only when source is FOREX, this
              // column is named Past Due and its value is Y. Trade No must already have been set
              // earlier in the row, and any failure is printed and leaves this cell unset.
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
              // Parse errors are IllegalArgumentExceptions, so they are printed and the cell stays
              // empty while the rest of the row still loads.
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
              // Every exception from the BigDecimal constructor is caught here, so an empty or
              // malformed amount leaves the cell unset.
              setBigDecimal(i,new BigDecimal(str));
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          case Variant.BOOLEAN:
            try {
              // Never fails: only "true", in any case, stores true, and everything else, including
              // an empty string, stores false.
              setBoolean(i,Boolean.valueOf(str).booleanValue() );
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          case Variant.DATE:
            try {
              // Needs the year-month-day form with dashes; other text is printed and the cell is
              // skipped.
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
              // Needs the full date and time form that Timestamp.valueOf accepts; a date-only
              // string fails here and the cell is left unset.
              setTimestamp(i,Timestamp.valueOf(str) );
            } catch(Exception s) {
              System.err.println(s);
            }
            break;

          default:
            // A column type not listed above stops the load with a DataSetException that names the
            // column index.
            throw new DataSetException(Variant.STRING,"Column " + i);
        } //switch
      } //for
      num++;
      // Posts the row whether or not every cell converted, so rows with some cells left unset
      // still count toward the result.
      post();
    } //while

    //place cursor on first row
    first();

    //enable data set events again
    enableDataSetEvents(true);

    // Counts every full row that was added; a short trailing row that was deleted is not counted.
    return num;
  }  //setSBData

  public void noTrim() {
    // Turns off trimming for every later load on this instance; it does not change rows that are
    // already loaded.
    trimFlag = false;
  }
}
