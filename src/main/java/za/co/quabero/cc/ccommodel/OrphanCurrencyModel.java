/*
 * Describes currency transactions for a client-instruction screen: the fields for adding one, the
 * filter fields for querying status, the grid columns, and the mapping of field values to grid
 * rows and back. The action string given to the constructor steers most of the behaviour: it
 * decides the column count, which columns show, what the Marked cell holds, which message id is
 * used and the row limit. populateStatus turns the status filter map into the date range, type,
 * status and currency fields that getSBParams then packs into query parameters.
 * translateIntoGridData lays values out in the exact order getColumns returns, and
 * translateIntoPanelData maps stored codes back to descriptions for display.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCBicAdr;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.CurrencyCode;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class OrphanCurrencyModel extends ClientInstructionModel
{
    /**
     * Set only through its setter in this class; getSBParams sends it as REFF.
     */
    String tradeRef;
    /**
     * Filled by populateStatus from a currency description, or CurrencyCode.ALL when the filter
     * map has no currency entry; getSBParams sends its toString as CCODE.
     */
    CurrencyCode currencyCode;
    /**
     * Kept as the raw text of the amount, not a number; getSBParams sends it unchanged as FAMT.
     */
    String foreignAmt;

    /**
     * The action is set at once because getColumns, getMessageId, getMaxNoRows,
     * translateIntoGridData and getAsciiColumns all compare it with strings such as Add, Update,
     * Status, Modify and Ascii Import.
     */
    public OrphanCurrencyModel(String pAction)
    {
        super();
        setAction(pAction);
    }

    public void setForeignAmt(String pForeignAmt)
    {
        foreignAmt = pForeignAmt;
    }

    public String getForeignAmt()
    {
        return foreignAmt;
    }

    public void setCurrencyCode(CurrencyCode pCurrencyCode)
    {
        currencyCode = pCurrencyCode;
    }

    public CurrencyCode getCurrencyCode()
    {
        return currencyCode;
    }

    public void setTradeRef(String pTradeRef)
    {
        tradeRef = pTradeRef;
    }

    public String getTradeRef()
    {
        return tradeRef;
    }


    /**
     * Returns a vector holding one SBParams with the query filter. Transaction type, currency code
     * and status are converted with toString, so they must already be set, normally by
     * populateStatus; if any is still null the call throws NullPointerException. The user comes
     * from SBUser rather than from this model.
     */
    public Vector getSBParams()
    {
        Vector retVal = new Vector();
	SBParams params = new SBParams();
        params.addParam("DATEF", getDateFrom());
        params.addParam("DATET", getDateTo());
        params.addParam("USER", SBUser.getUser());
        params.addParam("TT", getTransactionType().toString());
        params.addParam("CCODE", getCurrencyCode().toString());
        params.addParam("FAMT", getForeignAmt());
        params.addParam("REFF", getTradeRef());
        params.addParam("STAT", getTransactionStatus().toString());
        retVal.addElement(params);
	return retVal;
    }

    /**
     * Builds the add form as a map from field key to CCComponent, each with a caption, the key, an
     * option list and an editor. The numbers 1 to 10 after the editors follow the order in which
     * the fields are put here.
     */
    public HashMap getAddComponents()
    {
        HashMap retVal = new HashMap();
        retVal.put(TRADE_REFERENCE, new CCComponent("Trade Reference", 160, TRADE_REFERENCE,
                                                        new Vector(),0, true, 150, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS),1, true)) ;
        retVal.put(SETTLEMENT_DATE, new CCComponent("Settlement Date", 160, SETTLEMENT_DATE,
                                                        new Vector(),0, true, 100, 0, new VerifyDateField(),2, true)) ;
        // The add form offers only BUY and SELL, whereas the status form also offers ALL.
        Vector vtTemp = new Vector(4);
        vtTemp.add(TransactionType.BUY.getDescription());
        vtTemp.add(TransactionType.SELL.getDescription());
        retVal.put(TRANSACTION_TYPE, new CCComponent("Transaction Type", 160, TRANSACTION_TYPE,
                                                        vtTemp,-1, true, 130, 0, new JSBComboBox(),3, true)) ;
        vtTemp.clear();
        // The add form offers exactly these four currencies, listed by description;
        // translateIntoGridData later maps the chosen description back to a code.
        vtTemp.add(CurrencyCode.USD.getDescription());
        vtTemp.add(CurrencyCode.GBP.getDescription());
        vtTemp.add(CurrencyCode.CHF.getDescription());
        vtTemp.add(CurrencyCode.EUR.getDescription());
        retVal.put(CURRENCY_CODE, new CCComponent("Currency Code", 130, CURRENCY_CODE,
                                                        vtTemp,-1, true, 180, 0, new JSBComboBox(),4, true)) ;

        retVal.put(CURRENCY_PARTY, new CCComponent("Currency Party (Local Bank)", 160, CURRENCY_PARTY,
                                                        new Vector(),0, true, 450, 0, new CCBicAdr(4, 35, "Currency Party"),5, true)) ;

        retVal.put(BROKER, new CCComponent("Broker", 160, BROKER,
                                                        new Vector(),0, true, 450, 0, new CCBicAdr(4, 35, "Broker"),6, true)) ;
        VerifyCurrencyField vfTemp = new VerifyCurrencyField();
        // The amount fields are blanked so the form opens with no value in them.
        vfTemp.setText("");
        retVal.put(LOCAL_AMOUNT, new CCComponent("Local Amount", 100, LOCAL_AMOUNT,
                                                        new Vector(),0, true, 100, 0, vfTemp,7, true)) ;

        retVal.put(TRADE_DATE, new CCComponent("Trade Date", 130, TRADE_DATE,
                                                        new Vector(),0, true, 100, 0, new VerifyDateField(),8, true)) ;
        VerifyCurrencyField vfTemp1 = new VerifyCurrencyField();
        // The rate field accepts six decimal places, matching the six-place scale and renderer of
        // the RATE column in getAsciiColumns.
        vfTemp1.setDecimalPoints(6);
        vfTemp1.setText("");
        retVal.put(RATE, new CCComponent("Rate", 100, RATE,
                                                        new Vector(),0, true, 100, 0,vfTemp1,9, true)) ;

        VerifyCurrencyField vfTemp2 = new VerifyCurrencyField();
        vfTemp2.setText("");
        retVal.put(FOREIGN_AMOUNT, new CCComponent("Foreign Amount", 100, FOREIGN_AMOUNT,
                                                        new Vector(),0, true, 100, 0, vfTemp2,10, true)) ;
        return retVal;
    }


    /**
     * Builds the status filter form; the type and currency lists start with an ALL entry so a
     * query can leave them unfiltered, which populateStatus maps to the ALL constants.
     */
    public HashMap getStatusComponents()
    {
        HashMap retVal = new HashMap();
        Vector vtTemp = new Vector(4);
        vtTemp.add(TransactionType.ALL.getDescription());
        vtTemp.add(TransactionType.BUY.getDescription());
        vtTemp.add(TransactionType.SELL.getDescription());
        retVal.put(TRANSACTION_TYPE, new CCComponent("Transaction Type", 100, TRANSACTION_TYPE,
                                                        vtTemp,0, true, 130, 0, new JSBComboBox(),1, true)) ;
        vtTemp.clear();
        vtTemp.add(CurrencyCode.ALL.getDescription());
        vtTemp.add(CurrencyCode.USD.getDescription());
        vtTemp.add(CurrencyCode.GBP.getDescription());
        vtTemp.add(CurrencyCode.CHF.getDescription());
        vtTemp.add(CurrencyCode.EUR.getDescription());
        retVal.put(CURRENCY_CODE, new CCComponent("Currency Code", 100, CURRENCY_CODE,
                                                        vtTemp,0, true, 180, 0, new JSBComboBox(),2, true)) ;

        retVal.put(EB_DATE, new CCComponent("Date From", 100, EB_DATE,
                                                        new Vector(),0, true, 100, 0, new VerifyDateField(), 3, true)) ;

        vtTemp.clear();
	// The status choices come from getStatusVector, which is handed the cleared vector to fill.
	getStatusVector(vtTemp);
        retVal.put(STATUS, new CCComponent("Status", 120, STATUS,
                                                        vtTemp,0, true, 200, 1, new JSBComboBox(), 4, true)) ;
        retVal.put(DATE_TO , new CCComponent("Date To", 120, DATE_TO,
                                                        new Vector(),0, true,100,1, new VerifyDateField(),5, false)) ;
        return retVal;
    }


    /**
     * Builds one grid row whose elements line up one for one with getColumns, so the row shape
     * follows the current action. The Marked cell is true only for Update, so rows being updated
     * start ticked. TS supplies the status for every action except Update.
     */
    public Vector translateIntoGridData(HashMap pIncomParams, TransactionStatus TS)
    {
        Column[] cols = getColumns();
        Vector columnData = new Vector(cols.length);
        int i = 0;
        if(getAction().equals("Update"))
            columnData.addElement(new Boolean(true));
        else
        columnData.addElement(new Boolean(false));
        // i counts the columns already filled, so the loop below starts after the fixed Marked,
        // Operator Id and User Id columns that getColumns puts first.
        ++i;

        // Populate operator id
        String s = SBUtils.formatString(SBUser.getOperID(), 0, 5);
        // Operator and user ids are passed through SBUtils.formatString with the arguments 0 and 5
        // before going into the hidden id columns.
        columnData.addElement(s);
        ++i;
        // Populate user id
        s = SBUtils.formatString(SBUser.getUser(), 0, 5);
        columnData.addElement(s);
        ++i;
        // Each remaining column is matched by the first branch that fits, in this order: STATUS by
        // exact name, then BROKER, CURRENCY_PARTY, TRANSACTION_TYPE, CURRENCY_CODE and SEQ_NUMBER
        // by name prefix. Broker and party columns go to setBICValues with the column name and the
        // vector stored under the base key. Columns of data type 6 (the amounts and rate) are
        // turned into BigDecimal from their string, so a missing or non-numeric value throws and
        // stops the row. Any other column, dates included, is copied from the map unchanged.
        for(; i < cols.length; i++)
            if(cols[i].getName().equals(STATUS))
            {
                // Update keeps the record's current status from getStatus, while every other
                // action uses the status passed in.
                if(getAction().equals("Update"))
                    columnData.addElement(getStatus());
                else
                    columnData.addElement(TS.toString());
            } else
            if(cols[i].getName().startsWith(BROKER))
                setBICValues(columnData, cols[i].getName(), BROKER, (Vector)pIncomParams.get(BROKER));
            else
            if(cols[i].getName().startsWith(CURRENCY_PARTY))
                setBICValues(columnData, cols[i].getName(), CURRENCY_PARTY, (Vector)pIncomParams.get(CURRENCY_PARTY));
            else
            if(cols[i].getName().startsWith(TRANSACTION_TYPE))
            {
                String tt = (String) pIncomParams.get(TRANSACTION_TYPE);
                try
                {
                    // If the description is missing or unknown, the exception is printed and the
                    // raw value is added in its place, so the following columns stay aligned.
                    columnData.addElement(TransactionType.fromDescription(tt).toString());
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    columnData.addElement(tt);
                }
            } else
            if(cols[i].getName().startsWith(CURRENCY_CODE))
            {
                String cc = (String) pIncomParams.get(CURRENCY_CODE);
                try
                {
                    // Same as the transaction type: an unknown description adds the raw value and
                    // keeps the row aligned.
                    columnData.addElement(CurrencyCode.fromDescription(cc).toString());
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    columnData.addElement(cc);
                }
          }  
            else
                if(cols[i].getName().startsWith(SEQ_NUMBER))
                    columnData.addElement(getSequenceNo());
                else 
                    if(cols[i].getDataType() == 6)
                        columnData.addElement(new BigDecimal((String) pIncomParams.get(cols[i].getName())));
                    else
                        columnData.addElement(pIncomParams.get(cols[i].getName()));

        // Debug dump of each cell with its index and class, useful for checking that the row
        // matches the column order.
        for(int j = 0; j < columnData.size(); j++)
            DebugPrint.println("columnData i = " + j + " data = " + columnData.elementAt(j) + "  type = " + (columnData.elementAt(j) == null ? null : columnData.elementAt(j).getClass()));

        return columnData;
    }

    /**
     * getAsciiColumns fills exactly 15 slots, from TRANSACTION_TYPE to STATUS, so the array is
     * sized to that count.
     */
    public Column[] getAsciiColumns()
    {
        Column colRetVal[] = new Column[15];
        getAsciiColumns(colRetVal, 0);
        return colRetVal;
    }


    /**
     * Writes the 15 transaction columns into colRetVal from index i onward, so the caller must
     * leave at least i + 15 slots. getColumns calls it with i = 3 after its three leading columns.
     */
    public void getAsciiColumns(Column[] colRetVal, int i)
    {
        colRetVal[i] = new Column(TRANSACTION_TYPE);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(80);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Transaction\n   Type");
        ++i;
        colRetVal[i] = new Column(BROKER);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Broker");
        ++i;
        colRetVal[i] = new Column(BROKER_CODE);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Local Code");
        ++i;
        colRetVal[i] = new Column(BROKER_DESCRIPTION);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(8);
        colRetVal[i].setCaption("Description");
        ++i;  
        colRetVal[i] = new Column(CURRENCY_CODE);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(70);
        colRetVal[i].setColLen(5);
        colRetVal[i].setCaption("Currency\n Code");
        ++i;  
        colRetVal[i] = new Column(TRADE_REFERENCE);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Trade Reference");
        ++i;  
        colRetVal[i] = new Column(LOCAL_AMOUNT);
        // Data type 6 marks numeric columns; translateIntoGridData relies on this to convert their
        // values to BigDecimal.
        colRetVal[i].setDataType(6);
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(10);
        colRetVal[i].setCaption("Local Amount");
        ++i;  
        colRetVal[i] = new Column(FOREIGN_AMOUNT);
        colRetVal[i].setDataType(6);
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(10);
        colRetVal[i].setCaption("Foreign\nAmount");
        ++i;
        colRetVal[i] = new Column(RATE);
        // The rate is rendered and scaled to six decimals, matching the six-place rate input
        // field.
        colRetVal[i].setRenderer(new NumberRenderer(6, 6));
        colRetVal[i].setDataType(6);
        colRetVal[i].setScale(6);
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(5);
        colRetVal[i].setCaption("Rate");
        ++i;
        colRetVal[i] = new Column(TRADE_DATE);
        // Dates use data type 8, shown with the yyyyMMdd pattern and edited through
        // DateCellEditor; translateIntoGridData passes their values through unconverted.
        colRetVal[i].setDataType(8);
        colRetVal[i].setRenderer(new DateRenderer("yyyyMMdd"));
        colRetVal[i].setCellEditor(new DateCellEditor(8, 0));
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(5);
        colRetVal[i].setCaption("Trade Date");
        ++i;
        colRetVal[i] = new Column(SETTLEMENT_DATE);
        colRetVal[i].setDataType(8);
        colRetVal[i].setRenderer(new DateRenderer("yyyyMMdd"));
        colRetVal[i].setCellEditor(new DateCellEditor(8, 0));
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(5);
        colRetVal[i].setCaption("Settlement\n  Date");
        colRetVal[i].setTooltip("Currency Settlement Date");
        ++i;
        colRetVal[i] = new Column(CURRENCY_PARTY);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(12);
        colRetVal[i].setCaption("Currency Party");
        ++i;
        colRetVal[i] = new Column(CURRENCY_PARTY_CODE);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Local Code");
        ++i;
        colRetVal[i] = new Column(CURRENCY_PARTY_DESCRIPTION);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(8);
        colRetVal[i].setCaption("Description");
        ++i;
        colRetVal[i] = new Column(STATUS);
        colRetVal[i].setDataType(0);
        colRetVal[i].setRenderer(new ColorRenderer());
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(2);
        colRetVal[i].setCaption("Transaction\n  Status");
        // On Ascii Import the status column is hidden, but it stays in the array, so rows still
        // carry a value for it.
        if(getAction().equals("Ascii Import"))
            colRetVal[i].setHidden(true);
    }



    /**
     * Builds the full column list: three leading columns, the 15 from getAsciiColumns, and for
     * Status, Modify or Update a trailing hidden SEQ_NUMBER. For example, Update gives j = 19, so
     * indexes 0 to 2 are fixed, 3 to 17 are transaction columns and 18 holds the sequence number;
     * Add gives 18 columns and no sequence column.
     */
    public Column[] getColumns()
    {
        int i = 0;
        Column colRetVal[] = null;
        int j = 18;
        if(getAction().equals("Status") || getAction().equals("Modify") || getAction().equals("Update"))
            colRetVal = new Column[++j];
        else
            colRetVal = new Column[j];
        colRetVal[i] = new Column("Marked");
        colRetVal[i].setDataType(7);
        colRetVal[i].setWidth(50);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Marked");
        colRetVal[i].setHidden(true);
        colRetVal[i].setReadOnly(false);
        // The Marked column is editable but visible only on the Status screen, where rows can be
        // ticked.
        if(getAction().equals("Status"))
            colRetVal[i].setHidden(false);
        i++;
        colRetVal[i] = new Column(OPERATOR_ID);
        colRetVal[i].setDataType(0);
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("Operator Id");
        colRetVal[i].setHidden(true);
        i++;
        colRetVal[i] = new Column(USER_ID);
        colRetVal[i].setDataType(0);
        colRetVal[i].setWidth(100);
        colRetVal[i].setColLen(3);
        colRetVal[i].setCaption("User Id");
        colRetVal[i].setHidden(true);
        i++;
        getAsciiColumns(colRetVal, i);
        if(getAction().equals("Status") || getAction().equals("Modify") || getAction().equals("Update"))
        {
            // j was raised by one for these actions, so j - 1 is the last slot, just after the 15
            // transaction columns.
            colRetVal[j-1] = new Column(SEQ_NUMBER);
            colRetVal[j-1].setDataType(0);
            colRetVal[j-1].setColLen(3);
            colRetVal[j-1].setWidth(30);
            colRetVal[j-1].setCaption("Sequence no");
            colRetVal[j-1].setHidden(true);
        }
        return colRetVal;
    }

    /**
     * The model name differs from the print title returned by getTitle.
     */
    public String getModelName()
    {
        return "Currency Transactions";
    }

    public String getProcessStatusMessageId()
    {
        return new String("CCADRCurrUpdStatus");
    }

    /**
     * Maps the action to a message id: Add and Ascii Import share one, Status and Modify share
     * another, Update has its own, and any other action gets null.
     */
    public String getMessageId()
    {
        if(getAction().equals("Add") || getAction().equals("Ascii Import"))
            return new String("CCADRCurr");
        if(getAction().equals("Status") || getAction().equals("Modify"))
            return new String("CCADRCurrStatus");
        if(getAction().equals("Update"))
            return new String("CCADRCurrUpdate");
        else
            return null;
    }

    /**
     * Fills the filter fields from the status form map. The from date gets 0000 appended and the
     * to date gets 2359; a missing or blank to date becomes CComUtils.getFarFutureDate with 2359,
     * so the range stays open-ended. Missing type, status or currency keys fall back to the ALL
     * constants.
     */
    protected void populateStatus(HashMap _statusParams)
    {
        setDateFrom(
            (_statusParams.containsKey(EB_DATE) ?  (String)_statusParams.get(EB_DATE) + "0000" : null));
        if(_statusParams.containsKey(DATE_TO))
        {
            String _dateTo;
            if((_dateTo = (String)_statusParams.get(DATE_TO)) != null && _dateTo.trim().length() > 0)
                setDateTo(_dateTo + "2359");
            else
                setDateTo(CComUtils.getFarFutureDate() + "2359");
        } else
        {
            setDateTo(CComUtils.getFarFutureDate() + "2359");
        }
        // Each lookup has its own try block, so an unknown description leaves only that one field
        // at its previous value and the others are still set.
        try
        {
	    setTransactionType((_statusParams.containsKey(TRANSACTION_TYPE) ? TransactionType.fromDescription((String)_statusParams.get(TRANSACTION_TYPE)) : TransactionType.ALL));
        }
        catch(Exception e) { }
        try
        {
            setTransactionStatus((_statusParams.containsKey(STATUS) ? TransactionStatus.fromDescription((String)_statusParams.get(STATUS)) : TransactionStatus.ALL));
        }
        catch(Exception e) { }
        try
        {
            setCurrencyCode((_statusParams.containsKey(CURRENCY_CODE) ? CurrencyCode.fromDescription((String)_statusParams.get(CURRENCY_CODE)) : CurrencyCode.ALL));
        }
        catch(Exception e) {}
    }


    /**
     * Takes the row from the superclass and turns stored values back into what the panel shows:
     * the currency party and broker cells go through translateCParty, and the currency code is
     * mapped to its description, the reverse of translateIntoGridData. If the code cannot be
     * parsed, the cell keeps its stored value.
     */
    public Vector translateIntoPanelData(Vector pColdata)
    {
        Vector retVal = super.translateIntoPanelData(pColdata);  
        int i = 0;
        if((i = getColumnIndex(CURRENCY_PARTY)) != -1)
            retVal.setElementAt(translateCParty((String)retVal.elementAt(i)), i);
        if((i = getColumnIndex(BROKER)) != -1)
            retVal.setElementAt(translateCParty((String)retVal.elementAt(i)), i);
        if((i = getColumnIndex(CURRENCY_CODE)) != -1)
        try
        {
            CurrencyCode acurrencyCode = CurrencyCode.fromString((String)retVal.elementAt(i));
            retVal.setElementAt(acurrencyCode.getDescription(), i);
        }
        catch(Exception ee) {}
        return retVal;
    }

    /**
     * Add and Update allow 6 rows; every other action allows 3.
     */
    public int getMaxNoRows()
    {
        return (getAction().equals("Add") || getAction().equals("Update") ? 6 : 3);
    }

    /**
     * Prints the grid as three parts, in order: a header with the title, font size 11 and
     * orientation 0, a blank line, and the grid limited to getPrintCols. It then shows the
     * PrintFrame and returns true in every case.
     */
    public boolean print(JTablePane lpJpanel)
    {
        boolean retVal=true;
        PParams pPar=new PParams();
        SBPrintParams spHead=new SBPrintParams();
        spHead.setOrientation(0);
        spHead.setFontSize(11);
        spHead.setTITLE(getTitle());
        pPar.addElement(spHead);
        SBPrintParams spBlank=new SBPrintParams();
        spBlank.addParam("","");
        pPar.addElement(spBlank);
        SBPrintParams spColNames=new SBPrintParams();
        GridInfo lpGrid = new GridInfo(lpJpanel);
        lpGrid.printColumns(getPrintCols());
        spColNames.addGRID(lpGrid);
        pPar.addElement(spColNames);
        PrintFrame ppTemp=new PrintFrame(pPar);
        ppTemp.setVisible(true);
        return retVal;
    }

    /**
     * Used as the print title by print.
     */
    public String getTitle()
    {
        return "Share/Currency Transactions";
    }
}
