/*
 * Loads FX enquiry result rows into a Borland dx table data set whose nineteen columns are all
 * strings. The constructor runs jbInit once to build the columns. setSBData then walks an SBData
 * enumeration and takes one value per column in getColumn order. It fills Client Name by looking
 * up the account number instead of reading a value, and for FOREX loads it marks the trade number
 * of a past-due record. Each complete record is posted and counted, while a partial or unreadable
 * trailing record is discarded and ends the load; calling noTrim beforehand keeps incoming values
 * untrimmed.
 */
package za.co.quabero.forex.FXQueries;

import java.util.Enumeration;

import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;

/**
 * Table model for FX enquiry results, filled from a flat SBData stream of strings that supplies
 * one value per column, in the column order (the columns' preferred ordinals).
 */
public class FXEnquiriesDataSet extends SBTableDataSet
{
    /**
     * Declaration order has no effect here. The data set's column order, and so which input value
     * each column receives, comes from the array given to setColumns and the preferred ordinals
     * set in jbInit. The fields are protected, so a subclass can adjust captions, widths or
     * visibility.
     */
    protected com.borland.dx.dataset.Column colAccountNumber = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colClientName = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colTradeNumber = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colTransactionType = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colBought = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colTradeDate = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colLegancyCurrency = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colSold = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colValueDate = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colDealRate = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colAvailBalance = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colOptionalDate = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colRelatedContract = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colUserOperator = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colPastDue = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colMarkToMarket = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colMarkToMarketRate = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colClientRef = new com.borland.dx.dataset.Column();
    protected com.borland.dx.dataset.Column colAutoDeliv = new com.borland.dx.dataset.Column();

    /**
     * When true, setSBData trims every incoming value before storing it. noTrim is the only way to
     * clear it, and nothing in this class sets it back.
     */
    private boolean trimFlag = true; 	// Used in the setSBData method
    /**
     * Own instance, used only to turn an account number into the Client Name value during
     * setSBData.
     */
    private FXInitDataModel dataModel = new FXInitDataModel();

    /**
     * A failure in jbInit is printed and swallowed, so the constructor still returns, possibly
     * with the columns only partly defined.
     */
    public FXEnquiriesDataSet()
    {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
    }
    }
    /**
     * Every column is STRING, so setSBData only ever takes its STRING branch for these columns.
     * Preferred ordinals set the column order; columns sharing one keep their setColumns order.
     */
    private void jbInit() throws Exception {
        // Past Due is the one column whose value changes another column: on FOREX loads setSBData
        // reads it to decide whether to mark the trade number.
        colPastDue.setCaption("Past Due");
        colPastDue.setColumnName("Past Due");
        colPastDue.setDataType(com.borland.dx.dataset.Variant.STRING);
        colPastDue.setPreferredOrdinal(11);
        colPastDue.setVisible(0);
        // setSBData never consults server column names and matches values to columns purely by
        // position, so the repeated names here do not affect which value lands where.
        colPastDue.setServerColumnName("NewColumn1");
        colPastDue.setSqlType(0);
        colValueDate.setCaption("Value Date");
        colValueDate.setColumnName("Value Date");
        colValueDate.setDataType(com.borland.dx.dataset.Variant.STRING);
        colValueDate.setPreferredOrdinal(5);
        colValueDate.setServerColumnName("NewColumn1");
        colValueDate.setSqlType(0);
        colValueDate.setWidth(10);
        colSold.setCaption("Client Sold");
        colSold.setColumnName("Client Sold");
        colSold.setDataType(com.borland.dx.dataset.Variant.STRING);
        colSold.setPreferredOrdinal(2);
        colSold.setServerColumnName("NewColumn2");
        colSold.setSqlType(0);
        colSold.setWidth(17);
        colLegancyCurrency.setCaption("Legacy Curr");
        colLegancyCurrency.setColumnName("Legacy Currency");
        colLegancyCurrency.setDataType(com.borland.dx.dataset.Variant.STRING);
        colLegancyCurrency.setPreferredOrdinal(6);
        colLegancyCurrency.setServerColumnName("NewColumn1");
        colLegancyCurrency.setSqlType(0);
        colLegancyCurrency.setWidth(11);
        colTradeDate.setCaption("Trade Date");
        colTradeDate.setColumnName("Trade Date");
        colTradeDate.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTradeDate.setPreferredOrdinal(4);
        colTradeDate.setServerColumnName("NewColumn2");
        colTradeDate.setSqlType(0);
        colTradeDate.setWidth(10);
        colBought.setCaption("Client Bought");
        colBought.setColumnName("Client Bought");
        colBought.setDataType(com.borland.dx.dataset.Variant.STRING);
        colBought.setPreferredOrdinal(3);
        colBought.setServerColumnName("NewColumn1");
        colBought.setSqlType(0);
        colBought.setWidth(17);
        colTransactionType.setCaption("Trans Type");
        colTransactionType.setColumnName("Trans Type");
        colTransactionType.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTransactionType.setPreferredOrdinal(1);
        colTransactionType.setServerColumnName("NewColumn2");
        colTransactionType.setSqlType(0);
        colAccountNumber.setCaption("Account No");
        colAccountNumber.setColumnName("Account No");
        colAccountNumber.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAccountNumber.setPreferredOrdinal(0);
        colAccountNumber.setServerColumnName("NewColumn1");
        colAccountNumber.setSqlType(0);
        colAccountNumber.setWidth(13);
        colClientName.setCaption("Client Name");
        colClientName.setColumnName("Client Name");
        colClientName.setDataType(com.borland.dx.dataset.Variant.STRING);
        // Client Name consumes no input value, so each record in the SBData stream carries one
        // value fewer than the column count: 19 columns means 18 values per record.
        colClientName.setPreferredOrdinal(0);
        colClientName.setServerColumnName("NewColumn1");
        colClientName.setSqlType(0);
        colClientName.setWidth(12);
        colTradeNumber.setCaption("Trade No");
        colTradeNumber.setColumnName("Trade No");
        colTradeNumber.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTradeNumber.setPreferredOrdinal(0);
        colTradeNumber.setServerColumnName("NewColumn1");
        colTradeNumber.setSqlType(0);
        colTradeNumber.setWidth(8);
        colDealRate.setCaption("Deal Rate");
        colDealRate.setColumnName("Deal Rate");
        colDealRate.setDataType(com.borland.dx.dataset.Variant.STRING);
        colDealRate.setServerColumnName("NewColumn1");
        colDealRate.setSqlType(0);
        colDealRate.setWidth(9);
        colAvailBalance.setCaption("Balance");
        colAvailBalance.setColumnName("Balance");
        colAvailBalance.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAvailBalance.setPreferredOrdinal(12);
        colAvailBalance.setServerColumnName("NewColumn1");
        colAvailBalance.setSqlType(0);
        colOptionalDate.setCaption("Optional Date");
        colOptionalDate.setColumnName("Optional Date");
        colOptionalDate.setDataType(com.borland.dx.dataset.Variant.STRING);
        colOptionalDate.setServerColumnName("NewColumn1");
        colOptionalDate.setSqlType(0);
        colRelatedContract.setCaption("Related Contract");
        colRelatedContract.setColumnName("Related Contract");
        colRelatedContract.setDataType(com.borland.dx.dataset.Variant.STRING);
        colRelatedContract.setServerColumnName("NewColumn2");
        colRelatedContract.setSqlType(0);
        colUserOperator.setCaption("User Operator");
        colUserOperator.setColumnName("User Operator");
        colUserOperator.setDataType(com.borland.dx.dataset.Variant.STRING);
        colUserOperator.setServerColumnName("NewColumn2");
        colUserOperator.setSqlType(0);
        colDealRate.setPreferredOrdinal(7);
        colRelatedContract.setPreferredOrdinal(8);
        colUserOperator.setPreferredOrdinal(9);
        colOptionalDate.setPreferredOrdinal(10);
        colMarkToMarket.setCaption("Mark to Market");
        colMarkToMarket.setColumnName("Mark to Market");
        colMarkToMarket.setDataType(com.borland.dx.dataset.Variant.STRING);
        colMarkToMarket.setPreferredOrdinal(13);
        colMarkToMarket.setServerColumnName("NewColumn1");
        colMarkToMarket.setSqlType(0);
        colMarkToMarketRate.setCaption("Mark to Market Rate");
        colMarkToMarketRate.setColumnName("Mark to Market Rate");
        colMarkToMarketRate.setDataType(com.borland.dx.dataset.Variant.STRING);
        colMarkToMarketRate.setPreferredOrdinal(13);
        colMarkToMarketRate.setServerColumnName("NewColumn1");
        colMarkToMarketRate.setSqlType(0);
        colMarkToMarketRate.setWidth(25);
        colClientRef.setCaption("Client Reference");
        colClientRef.setColumnName("Client Reference");
        colClientRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colClientRef.setPreferredOrdinal(14);
        colClientRef.setServerColumnName("NewColumn1");
        colClientRef.setSqlType(0);
        colAutoDeliv.setCaption("Auto Delivery");
        colAutoDeliv.setColumnName("Auto Delivery");
        colAutoDeliv.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAutoDeliv.setPreferredOrdinal(14);
        colAutoDeliv.setServerColumnName("auto_deliv");
        colAutoDeliv.setSqlType(0);

        // These four, like Past Due, receive setVisible(0), but setSBData still reads and stores
        // their values like any other column's.
        colRelatedContract.setVisible(0);
        colUserOperator.setVisible(0);
        colOptionalDate.setVisible(0);
        colAvailBalance.setVisible(0);

        // Sorted by preferred ordinal, this is the contract with the incoming data: column i takes the
        // i-th value of each record. Client Name must stay directly after Account No, because
        // setSBData fills it by lookup and skips its index.
        setColumns(new com.borland.dx.dataset.Column[] {colAccountNumber, colClientName, colTradeNumber, colTransactionType, colBought, colSold, colTradeDate, colValueDate, colLegancyCurrency, colDealRate, colRelatedContract, colUserOperator, colOptionalDate, colAvailBalance, colPastDue, colMarkToMarket, colMarkToMarketRate, colClientRef, colAutoDeliv});
    }

    /**
     * Appends rows from dset and returns how many records were completed in this call. With isNew
     * false, that count excludes rows already present. productCode matters only in the STRING
     * branch, where "FOREX" enables the past-due marking.
     */
    public int setSBData(SBData dset, boolean isNew, String productCode)
        throws com.borland.dx.dataset.DataSetException
    {
    	/*
            isNew : if true clear current contents before adding the new rows,
                    otherwise add to the current data set
        */
        int recNum = 0;
        // Events stay off for the whole bulk load and are switched back on only after the cursor
        // is reset to the first row.
        this.enableDataSetEvents(false);
        // open() must come before deleteAllRows and insertRow, because those act on an open data
        // set.
        open();

        if (isNew) deleteAllRows();

        String e;

        Enumeration elements = dset.elements();
		// Briefly holds the stored Trade No while it is rewritten, and is reused across records.
		String strTemp = "";


        // The label lets the read failure inside the column loop leave both loops at once.
        records: while (elements.hasMoreElements())
        {
        	// Inserts a new row after the current one and fills it cell by cell; it becomes
        	// permanent only at post().
        	insertRow(false);
			// i walks the columns in getColumn order, which is also the order values are taken
			// from the enumeration, except that the Account No step advances i twice.
			for (int i=0; i < getColumnCount(); i++)
			{
				String colName = getColumn(i).getColumnName();
				// Reading fails when the enumeration runs out partway through a record, when an
				// element is not a String (ClassCastException), or, with trimming on, when the
				// element is null. Each of these lands in the catch below.
				try {
           			if(trimFlag)
                		e = ((String)elements.nextElement()).trim();
               		else
               			e = (String)elements.nextElement();
            	}
				//		Enumeration encountered a null element - stop adding new rows
            	catch(Exception except){
            				// Drops the half-filled row and leaves the record loop.
            				this.deleteRow();
        			break records;
            	}

                // Each case works on the single value already read into e, so a case that stores
                // nothing still uses up one value from the stream.
                switch (getColumn(i).getDataType()) {
                // Types 0 and 1 take their value from the stream but leave the cell unset.
                case 0 :
                case 1 :
                    break;
                // In the numeric cases, a value that does not parse, such as "12a" for an INT
                // column, raises NumberFormatException, which is an IllegalArgumentException. The
                // error is printed, the cell stays unset and the row is still posted.
                case com.borland.dx.dataset.Variant.BYTE :
	           	try
                	{
                        setByte(i, java.lang.Byte.parseByte(e));
                    }
                catch (IllegalArgumentException err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.SHORT :
 	           	try
                	{
                        setShort(i, java.lang.Short.parseShort(e));
                    }
                    catch (java.lang.IllegalArgumentException err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.INT :
		           	try
                	{
                        setInt(i, java.lang.Integer.parseInt(e));
                    }
                    catch (java.lang.IllegalArgumentException err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.LONG :
		           	try
                	{
                        setLong(i, java.lang.Long.parseLong(e));
                    }
                    catch (java.lang.IllegalArgumentException err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.FLOAT :
		           	try
                	{
                        setFloat(i, new java.lang.Float(e));
                    }
                catch (java.lang.IllegalArgumentException err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.DOUBLE :
		           	try
                	{
                        setDouble(i, new java.lang.Double(e));
                    }
                    catch (java.lang.IllegalArgumentException err)
                	{System.err.println(err);}
                    break;
                // This case and the ones below catch any Exception, so a malformed number or date
                // is printed and skipped in the same way.
                case com.borland.dx.dataset.Variant.BIGDECIMAL :
		           	try
                	{
                        setBigDecimal(i, new java.math.BigDecimal(e));
                    }
               	catch (java.lang.Exception err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.BOOLEAN :
		           	try
                	{
                        // Boolean.valueOf never throws. Only "true", in any letter case, gives
                        // true, so a flag such as "Y" is stored as false.
                        setBoolean(i, java.lang.Boolean.valueOf(e).booleanValue());
                    }
                catch (java.lang.Exception err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.DATE :
		           	try
                	{
                        // java.sql.Date.valueOf needs the yyyy-[m]m-[d]d form; any other text
                        // throws IllegalArgumentException and the cell is left unset.
                        setDate(i, java.sql.Date.valueOf(e));
                    }
                catch (java.lang.Exception err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.TIME :
 		           	try
                	{
                        // java.sql.Time.valueOf needs the hh:mm:ss form.
                        setTime(i, java.sql.Time.valueOf(e));
                    }
                catch (java.lang.Exception err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.TIMESTAMP :
		           	try
                	{
                        // java.sql.Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss, with optional
                        // fractional seconds.
                        setTimestamp(i, java.sql.Timestamp.valueOf(e));
                    }
                catch (java.lang.Exception err)
                	{System.err.println(err);}
                    break;
                case com.borland.dx.dataset.Variant.STRING :
                	try {

			            // For FOREX, a past-due trade is flagged by prefixing its trade number,
			            // for example "1234" becomes "***1234". This works only because Trade No
			            // (index 2) is filled before Past Due (index 13) in the same row.
			            if(productCode.equals("FOREX"))
                		{

		                     // The comparison trims again, so a value such as "Y " still matches
		                     // after noTrim has turned trimming off. Each qualifying record adds
		                     // the prefix once, to its own Trade No.
		                     if(colName.equals("Past Due") && e.trim().equals("Y"))
		                     {
		                     	// getString reads from the row being inserted, so this picks up
		                     	// the trade number stored earlier in the same record.
		                     	strTemp = getString("Trade No");
		                     	setString("Trade No", "***" + strTemp);
		                     }
                     	}

						// The Past Due value itself is still stored unchanged after the Trade No
						// rewrite.
						setString(i, e);

						// The client name is looked up from the account number, so its column is skipped
						if(colName.equals("Account No"))
						{
                        	// The lookup result is written before i moves on, so Client Name holds
                        	// the account name even though the stream never supplies one.
                        	setString("Client Name", dataModel.getAccountName(e));
                       		// Together with the loop's own increment, this jumps from Account No
                       		// straight past Client Name. With Account No at 0 and Client Name at
                       		// 1, the next value read goes into column 2.
                       		i++;
						}

                    }
                    catch (java.lang.Exception err)
                	{System.err.println(err);}
                    break;
                // Unlike conversion errors, which are only printed, this exception propagates out
                // of setSBData.
                default :
                    throw new com.borland.dx.dataset.
                        DataSetException(16, "Column " + i);
                }
         }
		// This is counted once per completed pass of the while loop.
		recNum++;

        // Commits the filled row; rows whose conversions failed are committed with those cells
        // unset.
        post();
        } // while

        first();
        this.enableDataSetEvents(true);

        // recNum counts only records that reached post(); a trailing partial record removed in the
        // catch is not counted.
        return recNum;
    }

    /**
     * Makes every later setSBData call store values untrimmed. Call it before loading, since the
     * flag is checked for each value as it is read.
     */
    public void noTrim(){
    	trimFlag = false;
    }

}
