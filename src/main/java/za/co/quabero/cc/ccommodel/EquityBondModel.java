/*
 * Supplies the equity and bond instruction screens with their grid columns, filter and entry
 * components, message ids and conversions between panel values and grid rows, with many choices
 * keyed on the action string set at construction ("Add", "Update", "Modify", "Status" or "Ascii
 * Import"). Entered values pass through translateIntoGridData into a row laid out in getColumns
 * order, and translateIntoPanelData turns such a row back into the descriptions the panel shows.
 * importAscii reads a CSV file against the getAsciiColumns subset, checks each line with
 * BondsEqAsciiValRules and rebuilds grid rows from it. getAsciiColumns must run before that check
 * because it fills colNames, which the rules receive. Static helpers map place of trade
 * descriptions to codes and blank UNKNOWN counterparty values in row vectors.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.AsciiValidation;
import za.co.quabero.cc.common.BondsEqAsciiValRules;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.DatabaseTime;
import za.co.quabero.cc.common.EBTransactionType;
import za.co.quabero.cc.common.EquitiesBondsPanel;
import za.co.quabero.cc.common.InstructionType;
import za.co.quabero.cc.common.PlaceOfSettlement;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.cc.framework_ccom.CCMain;
import za.co.quabero.common.util.AsciiValidationDialog;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.CSVReader;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

public class EquityBondModel extends ClientInstructionModel
{
	/**
	 * Code stored for either bond place of trade; both equity entries use EQUITY_VALUE instead, so
	 * the two markets of one asset class share a single code.
	 */
	public static final String		BONDS_VALUE			= "BESA";
	public static final String		EQUITY_VALUE		= "";
	/**
	 * Maps each of the four panel descriptions to its place of trade code: both bond entries give
	 * BONDS_VALUE and both equity entries give EQUITY_VALUE, so on or off market is not kept in
	 * the code. Looking up any other text returns null.
	 */
	public static final Map<String, String> PLACES_OF_TRADE_VALUES = new HashMap<String, String>()
	{{
		put("Bonds - On Market", BONDS_VALUE);
		put("Bonds - Off Market", BONDS_VALUE);
		put("Equity - On Market", EQUITY_VALUE);
		put("Equity - Off Market", EQUITY_VALUE);
	}};
    /**
     * Formats printed totals with thousands separators and two decimals, e.g. 1234567.5 prints as
     * 1,234,567.50.
     */
    private DecimalFormat   formatAmount        = new DecimalFormat(
        "###,###,###,##0.00");

	/**
     * Instruction model used when sending instructions about Bonds or Equities.
     *
     * @param newAction action.
     */
    public EquityBondModel(String newAction)
    {
        // The action chosen here later decides the column count, message id, row limit and several
        // conversions, so it must match one of the literals the methods compare against, such as
        // "Add", "Update", "Modify" or "Status".
        setAction(newAction);
    }
    public Vector getSBParams()
    {
        // Takes the parameter sets built by the parent and adds the instrument code from
        // getJseCode() under the key "JSEC" to each of them.
        Vector vcParams = super.getSBParams();
        Iterator itParams = vcParams.iterator();
        SBParams params;

        while (itParams.hasNext())
        {
            params = (SBParams) itParams.next();
            params.addParam("JSEC", getJseCode());
        }

        return vcParams;
    }

    public HashMap getAddComponents()
    {
        // Add screens hold a single component, the equities/bonds entry panel, keyed by
        // EQUITIES_BONDS.
        HashMap vcComps = new HashMap();
        vcComps.put(EQUITIES_BONDS,
            new CCComponent(null, 0, EQUITIES_BONDS, new Vector(), 0, true, 630,
                0, new EquitiesBondsPanel(), 1, true));

        return vcComps;
    }

    public HashMap getStatusComponents()
    {
        HashMap vcComps = new HashMap();
        // populateStatus reads back ACCOUNT_NUMBER, STATUS, EB_DATE, DATE_TO, TRANSACTION_TYPE and
        // INSTRUMENT_CODE, which are the keys put here.
        vcComps.put(ACCOUNT_NUMBER,
            new CCComponent("Account Number", 130, ACCOUNT_NUMBER,
                new Vector(), 0, true, 130, 0, new CCAccountNo(), 1, true));
        Vector vcT = new Vector(2);
        vcT.clear();
        // The buy/sell choices are offered by description; populateStatus turns the chosen
        // description back into a TransactionType with fromDescription.
        vcT.add(TransactionType.SELL.getDescription());
        vcT.add(TransactionType.BUY.getDescription());
        vcT.add(TransactionType.ALL.getDescription());
        vcComps.put(TRANSACTION_TYPE,
            new CCComponent("Buy or Sell", 130, TRANSACTION_TYPE, vcT, 2, true,
                110, 0, new JSBComboBox(), 2, true));
        vcComps.put(EB_DATE,
            new CCComponent("Date From", 130, EB_DATE, new Vector(), 2, true,
                100, 0, new VerifyDateField(), 3, true));
        vcComps.put(INSTRUMENT_CODE,
            new CCComponent("Instrument Code", 100, INSTRUMENT_CODE,
                new Vector(), 0, true, 80, 0, new SBTextField(true), 4, false));
        vcT.clear();
        // getStatusVector fills vcT with the choices offered by the Status combo box.
        getStatusVector(vcT);
        vcComps.put(STATUS,
            new CCComponent("Status", 80, STATUS, vcT, 0, true, 200, 0,
                new JSBComboBox(), 5, true));
        vcComps.put(DATE_TO,
            new CCComponent("Date To", 80, DATE_TO, new Vector(), 0, true, 100,
                0, new VerifyDateField(), 6, false));

        return vcComps;
    }

    /* for importing into grid */
    public Vector translateIntoGridData(HashMap vcComps, TransactionStatus trnsts)
    {
        System.out.println("Translating into grid....");
        // The row is built in getColumns order with one element per column, so each branch below
        // must add exactly one element or later values shift into the wrong column.
        Column[] clmCol = getColumns();
        Vector vInfo = new Vector(clmCol.length);
        int nCounter = 0;

        // Marked is set only when updating an existing instruction; rows for any other action
        // start unmarked.
        if (getAction().equals("Update"))
        {
            vInfo.addElement(new Boolean(true));
        }
        else
        {
            vInfo.addElement(new Boolean(false));
        }

        nCounter++;

        // Get Operator ID
        vInfo.addElement(SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // Operator and user ids are cut to five characters by SBUtils.formatString(value, 0, 5)
        // and fill grid positions 1 and 2.
        nCounter++;

        // Get User ID
        vInfo.addElement(SBUtils.formatString(SBUser.getUser(), 0, 5));
        nCounter++;

        // Starts at column 3 because positions 0 to 2 (Marked, operator id, user id) are filled
        // above; in the 40-column Add layout the loop ends at column 39, Status.
        for (int i = nCounter; i < clmCol.length; i++)
        {
            // Get Status
            if (clmCol[i].getName().equals(STATUS))
            {
                // An update keeps the instruction's current status; any other action records the
                // status passed in by the caller.
                if (getAction().equals("Update"))
                {
                    vInfo.addElement(getStatus());
                }
                else
                {
                    vInfo.addElement(trnsts.toString());
                }

                // Get UST Payable Indicator
            }
            else if (clmCol[i].getName().equals(UST_PAYABLE))
            {
                // Only the first character of the panel value is stored, e.g. "Yes" becomes "Y";
                // translateIntoPanelData expands it again. A null or empty value throws here.
                vInfo.addElement(((String) vcComps.get(UST_PAYABLE)).substring(
                        0, 1));

                // Get Delivering Agent
            }
            else if (clmCol[i].getName().startsWith(DELIVERING_AGENT))
            {
                // Counterparty columns are filled by setBICValues from the Vector the panel stores
                // under the agent's key, with the column name telling it which part to take.
                setBICValues(vInfo, clmCol[i].getName(), DELIVERING_AGENT,
                    (Vector) vcComps.get(DELIVERING_AGENT));

                // Get Buyer
            }
            else if (clmCol[i].getName().startsWith(BUYER) &&
                    !clmCol[i].getName().equals(BUYER_ACCOUNT))
            {
                // BUYER_ACCOUNT is kept out of the BUYER prefix test so that it goes on to the
                // later tests and is copied straight from vcComps; SELLER_ACCOUNT is handled the
                // same way below.
                setBICValues(vInfo, clmCol[i].getName(), BUYER,
                    (Vector) vcComps.get(BUYER));

                // Get Seller
            }
            else if (clmCol[i].getName().startsWith(SELLER) &&
                    !clmCol[i].getName().equals(SELLER_ACCOUNT))
            {
                setBICValues(vInfo, clmCol[i].getName(), SELLER,
                    (Vector) vcComps.get(SELLER));

                // Get transaction Type
            }
            else if (clmCol[i].getName().startsWith(TRANSACTION_TYPE))
            {
                String szVal = (String) vcComps.get(TRANSACTION_TYPE);

                try
                {
                    // The panel shows the description while the grid holds the TransactionType's
                    // string form; a description that cannot be resolved is logged and an empty
                    // cell is added so the row stays aligned.
                    vInfo.addElement(TransactionType.fromDescription(szVal)
                                                    .toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    vInfo.addElement("");
                }

                // Get Place of Settlement
            }
            else if (clmCol[i].getName().startsWith(PLACE_OF_SETTLEMENT))
            {
                String szVal = (String) vcComps.get(PLACE_OF_SETTLEMENT);

                try
                {
                    // The settlement place is converted with the "BIC" lookup, which also depends
                    // on whether the client runs in production mode; translateIntoPanelData
                    // converts it back with the "POS" lookup.
                    vInfo.addElement(PlaceOfSettlement.getSingleResult("BIC", szVal,
                            CCMain.isProductionMode()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    vInfo.addElement("");
                }

                // Get Place of Trade
            }
            else if (clmCol[i].getName().startsWith(PLACE_OF_TRADE))
            {
                String szVal = (String) vcComps.get(PLACE_OF_TRADE);

                try
                {
                    // Place of trade is kept as the panel description here;
                    // adjustPlaceOfTradeValues can later replace it with the code held in
                    // PLACES_OF_TRADE_VALUES.
                    vInfo.addElement(szVal);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Get EB Type
            }
            else if (clmCol[i].getName().startsWith(EB_TRANSACTION_TYPE))
            {
                String szVal = (String) vcComps.get(EB_TRANSACTION_TYPE);

                try
                {
                    // Same pattern as the transaction type: description in, EBTransactionType
                    // string form out, and an empty cell when the lookup fails.
                    vInfo.addElement(EBTransactionType.fromDescription(szVal)
                                                      .toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    vInfo.addElement("");
                }

                // Get Sequence Number
            }
            else if (clmCol[i].getName().startsWith(SEQ_NUMBER))
            {
                // The sequence number comes from the model itself, not from the panel values.
                vInfo.addElement(getSequenceNo());

                // Get ISIN Code
            }
            else if (clmCol[i].getName().equals(ISIN_CODE))
            {
                // The ISIN is filled only when the entered instrument code, once trimmed, equals
                // getJseCode(); e.g. " ABC " against "ABC" gives getIsinCode(), while a different
                // or missing code gives an empty cell.
                if (((String) vcComps.get(INSTRUMENT_CODE)) != null)
                {
                    if (((String) vcComps.get(INSTRUMENT_CODE)).trim().equals(
                                getJseCode()))
                    {
                        vInfo.addElement(getIsinCode());
                    }
                    else
                    {
                    	vInfo.addElement("");
                    }
                }
                else
                {
                	vInfo.addElement("");
                }
                // Get Excum Indicator
            }
            else if (clmCol[i].getName().equals(EXCUM_IND))
            {
                // A missing Ex/Cum value becomes an empty string rather than null.
                if (((String) vcComps.get(EXCUM_IND)) != null)
                {
                    vInfo.addElement(vcComps.get(clmCol[i].getName()));
                }
                else
                {
                	vInfo.addElement("");
                }

                // Get Instruction Type
            }
            else if (clmCol[i].getName().startsWith(INSTRUCTION_TYPE))
            {
                // The instruction type is stored as the text InstructionType.getText returns for
                // the panel value.
                vInfo.addElement(
                    InstructionType.getText((String) vcComps.get(
                            INSTRUCTION_TYPE)));
            }
            else if (clmCol[i].getDataType() == 6)
            {
                // Data type 6 marks the numeric columns such as deal price, quantity, amounts and
                // charges; their text is parsed into BigDecimal, so a null or non-numeric value
                // throws out of this method.
                vInfo.addElement(new BigDecimal(
                        (String) vcComps.get(clmCol[i].getName())));
            }
            else
            {
                // Any other column is copied from vcComps under its column name, and a missing key
                // yields null.
                vInfo.addElement(vcComps.get(clmCol[i].getName()));
            }
        }

        return vInfo;
    }

    protected void populateStatus(HashMap vcComps)
    {
        // Turns the filter components into query settings: a missing account or instrument key
        // gives null, while a missing status or buy/sell key means ALL.
        setAccountNumber(vcComps.containsKey(ACCOUNT_NUMBER)
            ? (String) vcComps.get(ACCOUNT_NUMBER) : null);

        try
        {
            // An unknown status description leaves the previous transaction status in place
            // because the exception is ignored.
            setTransactionStatus(vcComps.containsKey(STATUS)
                ? TransactionStatus.fromDescription((String) vcComps.get(STATUS))
                : TransactionStatus.ALL);
        }
        catch (Exception e)
        {
        }

        // Panel dates cover whole days, so "0000" is appended to start the range at the first
        // minute of the day, e.g. a day value D becomes D followed by 0000.
        setDateFrom(vcComps.containsKey(EB_DATE)
            ? (String) vcComps.get(EB_DATE) + "0000" : null);

        if (vcComps.containsKey(DATE_TO))
        {
            String szT = (String) vcComps.get(DATE_TO);

            // A blank or absent end date is replaced by CComUtils.getFarFutureDate(), which leaves
            // the range open-ended; "2359" extends the end to the last minute of that day.
            if ((szT == null) || (szT.trim().length() <= 0))
            {
                setDateTo(CComUtils.getFarFutureDate() + "2359");
            }
            else
            {
                szT += "2359";
                setDateTo(szT);
            }
        }
        else
        {
            setDateTo(CComUtils.getFarFutureDate() + "2359");
        }

        try
        {
            // As with the status, an unknown buy/sell description leaves the previous transaction
            // type unchanged.
            setTransactionType(vcComps.containsKey(TRANSACTION_TYPE)
                ? TransactionType.fromDescription((String) vcComps.get(
                        TRANSACTION_TYPE)) : TransactionType.ALL);
        }
        catch (Exception e)
        {
        }

        setJseCode(vcComps.containsKey(INSTRUMENT_CODE)
            ? (String) vcComps.get(INSTRUMENT_CODE) : null);
    }

    /**
     * Appends one part of an agent's three-element vector, chosen by column name: element 0 for
     * the agent column itself, 1 for szAgent + ACCOUNT and 2 for szAgent + REFERENCE. A column
     * matching none of these appends nothing.
     */
    protected void setAgentValues(Vector vInfo, String szColName, String szAgent,
        Vector vData)
    {
        if (szColName.equals(szAgent))
        {
            vInfo.addElement(vData.elementAt(0));
        }

        if (szColName.equals(szAgent + ACCOUNT))
        {
            vInfo.addElement(vData.elementAt(1));
        }

        if (szColName.equals(szAgent + REFERENCE))
        {
            vInfo.addElement(vData.elementAt(2));
        }
    }

    /**
     * Captions of the ASCII import columns except the last one, filled by getAsciiColumns and
     * passed to BondsEqAsciiValRules.validate in importAscii; the field is null until
     * getAsciiColumns has run.
     */
    protected String[] colNames;

    public Column[] getAsciiColumns()
    {
    	DebugPrint.println("geting columns");
        // Grid positions taken from getColumns for a CSV file: 3 (account number) and 5 to 39.
        // This leaves out Marked, operator id and user id (0 to 2) and account name (4); 39 is
        // Status in every layout, so 36 columns are read.
        int[] intColsRequired = { 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
                20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };

        Column[] clmsFinal = new Column[intColsRequired.length];
        // Holds 35 captions, those of grid positions 3 and 5 to 38.
        colNames = new String[intColsRequired.length - 1];

        // The array clone is shallow, so the Column objects themselves are shared with the array
        // getColumns returned.
        Column[] clmsAll = (Column[]) getColumns().clone();

        for (int i = 0; i < intColsRequired.length; i++)
        {
        	DebugPrint.println("i is " + i);

            clmsFinal[i] = clmsAll[intColsRequired[i]];

            // colNames is one shorter, so the last caption is skipped
            try
            {
                colNames[i] = clmsFinal[i].getCaption();
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
            }
        }

        DebugPrint.println(clmsFinal[1].getName());

        return clmsFinal;
    }

    public Column[] getColumns()
    {
        Column[] clmCol = null;
        int nCount = 0;
        int nSize = 40;

        // The base layout has 40 columns (positions 0 to 39, ending with Status). Modify and
        // Update reserve 5 more and Status reserves 6 more, for ACTION_DATE and addAckNackColumns;
        // any other action, such as Add, gets exactly 40.
        if (getAction().equals("Modify") || getAction().equals("Update"))
        {
            nSize += 5;
            clmCol = new Column[nSize];
        }
        else
        {
            if (getAction().equals("Status"))
            {
                nSize += 6;
                clmCol = new Column[nSize];
            }
            else
            {
                clmCol = new Column[nSize];
            }
        }

        // MARKED
        clmCol[nCount] = new Column("Marked");
        // Data types used here: 0 for text, 6 for numbers that translateIntoGridData parses as
        // BigDecimal, 7 for this check box and 8 for dates.
        clmCol[nCount].setDataType(7);
        clmCol[nCount].setRenderer(new BooleanCellRenderer());
        clmCol[nCount].setWidth(50);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Marked");
        clmCol[nCount].setHidden(true);
        clmCol[nCount].setReadOnly(false);

        // Marked is made editable above and is shown only on the Status screen.
        if (getAction().equals("Status"))
        {
            clmCol[nCount].setHidden(false);
        }

        nCount++;

        // OPERATOR ID
        clmCol[nCount] = new Column(OPERATOR_ID);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Operator Id");
        // Operator and user ids are filled automatically and stay hidden for every action.
        clmCol[nCount].setHidden(true);
        nCount++;

        // USER ID
        clmCol[nCount] = new Column(USER_ID);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("User Id");
        clmCol[nCount].setHidden(true);
        nCount++;

        // ACCOUNT NUMBER
        clmCol[nCount] = new Column(ACCOUNT_NUMBER);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(7);
        clmCol[nCount].setCaption("Account Number");
        nCount++;

        // ACCOUNT NAME
        clmCol[nCount] = new Column(ACCOUNT_NAME);
        // Position 4; the CSV import leaves this column out and inserts an empty value here.
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(200);
        clmCol[nCount].setColLen(30);
        clmCol[nCount].setCaption("Account Name");
        nCount++;

        // TRANSACTION TYPE
        clmCol[nCount] = new Column(TRANSACTION_TYPE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(80);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Buy Sell\nIndicator");
        clmCol[nCount].setTooltip("Buy Sell Indicator");
        nCount++;

        // SENDERS REFERENCE
        clmCol[nCount] = new Column(SENDERS_REFERENCE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(120);
        clmCol[nCount].setColLen(8);
        clmCol[nCount].setCaption("Senders Reference");
        nCount++;

        // PLACE OF SETTLEMENT
        clmCol[nCount] = new Column(PLACE_OF_SETTLEMENT);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(8);
        clmCol[nCount].setCaption("Place of\nSettlement");
        nCount++;

        // PLACE OF TRADE
        clmCol[nCount] = new Column(PLACE_OF_TRADE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(8);
        clmCol[nCount].setCaption("Place of\nTrade");
        nCount++;

        // TRADE DATE
        clmCol[nCount] = new Column(TRADE_DATE);
        // Trade and settlement dates use data type 8 and are shown and edited in yyyyMMdd form.
        clmCol[nCount].setDataType(8);
        clmCol[nCount].setRenderer(new DateRenderer("yyyyMMdd"));
        clmCol[nCount].setCellEditor(new DateCellEditor(8, 0));
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(5);
        clmCol[nCount].setCaption("Trade Date");
        nCount++;

        // SETTLEMENT DATE
        clmCol[nCount] = new Column(SETTLEMENT_DATE);
        clmCol[nCount].setDataType(8);
        clmCol[nCount].setRenderer(new DateRenderer("yyyyMMdd"));
        clmCol[nCount].setCellEditor(new DateCellEditor(8, 0));
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(5);
        clmCol[nCount].setCaption("Settlement\n  Date");
        clmCol[nCount].setTooltip("Settlement Date");

        nCount++;

        // DEAL PRICE
        clmCol[nCount] = new Column(DEAL_PRICE);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(7);
        clmCol[nCount].setCaption("Deal Price");
        nCount++;

        // INSTRUMENT CODE
        clmCol[nCount] = new Column(INSTRUMENT_CODE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(5);
        clmCol[nCount].setCaption("Instrument\n Code");
        nCount++;

        // ISIN CODE
        clmCol[nCount] = new Column(ISIN_CODE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(12);
        clmCol[nCount].setCaption("ISIN Code");
        nCount++;

        // EB TRANSACTION TYPE
        clmCol[nCount] = new Column(EB_TRANSACTION_TYPE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(5);
        clmCol[nCount].setCaption("Transaction\n Type");
        nCount++;

        // UST PAYABLE
        clmCol[nCount] = new Column(UST_PAYABLE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(5);
        clmCol[nCount].setCaption("UST Payable");
        nCount++;

        // QUANTITY
        clmCol[nCount] = new Column(QUANTITY);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(120);
        clmCol[nCount].setColLen(18);
        clmCol[nCount].setCaption("Quantity");
        nCount++;

        // SETTLEMENT AMOUNT
        clmCol[nCount] = new Column(SETTLEMENT_AMOUNT);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(16);
        clmCol[nCount].setCaption("Settlement\nAmount");
        nCount++;

        // ACCRUED INTEREST
        clmCol[nCount] = new Column(ACCRUED_INTEREST);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(7);
        clmCol[nCount].setCaption("Accrued\nInterest");
        nCount++;

        // BROKERS COMMISSION
        clmCol[nCount] = new Column(BROKER_COMMISION);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(8);
        clmCol[nCount].setCaption("Broker's\nCommission");
        nCount++;

        // DELIVERING AGENT
        clmCol[nCount] = new Column(DELIVERING_AGENT);
        // Position 20; adjustUnknownBicValues blanks UNKNOWN here, and validateAsciiForOneRow
        // rejects a row when both this and its description at position 22 are empty.
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(12);
        clmCol[nCount].setCaption("Receiving\nDelivering Agent");
        nCount++;

        // DELIVERING AGENT CODE
        clmCol[nCount] = new Column(DELIVERING_AGENT_CODE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Local Code");
        nCount++;

        // DELIVERING AGENT DESC
        clmCol[nCount] = new Column(DELIVERING_AGENT_DESC);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(22);
        clmCol[nCount].setCaption("Description");
        nCount++;

        // BUYER
        clmCol[nCount] = new Column(BUYER);
        // Position 23, two places before BUYER_DESC at 25; translateIntoPanelData compares these
        // two when blanking UNKNOWN buyers. SELLER at 27 and SELLER_DESC at 29 follow the same
        // pattern.
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(12);
        clmCol[nCount].setCaption("Buyer");
        nCount++;

        // BUYER CODE
        clmCol[nCount] = new Column(BUYER_CODE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Local Code");
        nCount++;

        // BUYER DESC
        clmCol[nCount] = new Column(BUYER_DESC);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(22);
        clmCol[nCount].setCaption("Description");
        nCount++;

        // BUYER ACCOUNT
        clmCol[nCount] = new Column(BUYER_ACCOUNT);
        // Position 26; a non-blank value here gives a sell a counterparty, which
        // hasCounterPartySca uses to choose Equity - Off Market.
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Buyer's Account");
        nCount++;

        // SELLER
        clmCol[nCount] = new Column(SELLER);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(12);
        clmCol[nCount].setCaption("Seller");
        nCount++;

        // SELLER CODE
        clmCol[nCount] = new Column(SELLER_CODE);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Local Code");
        nCount++;

        // SELLER DESC
        clmCol[nCount] = new Column(SELLER_DESC);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(22);
        clmCol[nCount].setCaption("Description");
        nCount++;

        // SELLER ACCOUNT
        clmCol[nCount] = new Column(SELLER_ACCOUNT);
        // Position 30, checked the same way for a buy.
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(3);
        clmCol[nCount].setCaption("Seller's Account");
        nCount++;

        // EXCUM IND
        clmCol[nCount] = new Column(EXCUM_IND);
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(15);
        clmCol[nCount].setCaption("Ex/Cum\nTrade");
        nCount++;

        // YIELD
        clmCol[nCount] = new Column(YIELD);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(15);
        clmCol[nCount].setCaption("Yield");
        nCount++;

        // ALL IN PRICE
        clmCol[nCount] = new Column(ALL_IN_PRICE);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(10);
        clmCol[nCount].setCaption("All In\n Price");
        nCount++;

        // SEC TAX
        clmCol[nCount] = new Column(SEC_TAX);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(10);
        clmCol[nCount].setCaption("UST");
        nCount++;

        // VAT AMT
        clmCol[nCount] = new Column(VAT_AMT);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(10);
        clmCol[nCount].setCaption("VAT");
        nCount++;

        // STRATE FEE
        clmCol[nCount] = new Column(STRATE_FEE);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(15);
        clmCol[nCount].setCaption("STRATE Fee");
        nCount++;

        // INSIDER LEVEY
        clmCol[nCount] = new Column(INSIDER_LEVEY);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(10);
        clmCol[nCount].setCaption("Insider\nTrade Levy");
        nCount++;

        // BESA CHARGE
        clmCol[nCount] = new Column(BESA_CHARGE);
        clmCol[nCount].setDataType(6);
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(10);
        clmCol[nCount].setCaption("Besa Charge");
        nCount++;

        // STATUS
        clmCol[nCount] = new Column(STATUS);
        // Position 39, the last base column; getAsciiColumns takes it as its final column, and for
        // a 40-column layout it is where validateAsciiForOneRow writes its message.
        clmCol[nCount].setDataType(0);
        clmCol[nCount].setRenderer(new ColorRenderer());
        clmCol[nCount].setWidth(100);
        clmCol[nCount].setColLen(2);
        clmCol[nCount].setCaption("Transaction\n  Status");
        nCount++;

        //ACTION DATE
        if (getAction().equals("Status"))
        {
            // Only the Status screen has this hidden timestamp column at position 40, rendered
            // with time of day.
            clmCol[nCount] = new Column(ACTION_DATE);
            clmCol[nCount].setDataType(8);
            clmCol[nCount].setRenderer(new DateRenderer("yyyyMMdd HH:mm:ss"));
            clmCol[nCount].setWidth(100);
            clmCol[nCount].setColLen(5);
            clmCol[nCount].setHidden(true);
            clmCol[nCount].setCaption(ACTION_DATE);
            nCount++;
        }

        if (getAction().equals("Status") || getAction().equals("Modify") ||
                getAction().equals("Update"))
        {
            // For these three actions the extra reserved slots are handled by addAckNackColumns,
            // which receives the array together with the full size nSize.
            addAckNackColumns(clmCol, nSize);
        }

        return clmCol;
    }

    public String getModelName()
    {
        return "Equity/Bonds";
    }

    /**
     * Message id for processing a status change, the same for every action.
     */
    public String getProcessStatusMessageId()
    {
        return new String("CCBondsUpdStatus");
    }

    public String getMessageId()
    {
        // Add and Ascii Import share CCBonds, Status and Modify share CCBondsStatus, and Update
        // uses CCBondsUpdate; any other action returns null.
        String szMessageId = null;

        if (getAction().equals("Add") || getAction().equals("Ascii Import"))
        {
            szMessageId = new String("CCBonds");
        }
        else if (getAction().equals("Status") || getAction().equals("Modify"))
        {
            szMessageId = new String("CCBondsStatus");
        }
        else if (getAction().equals("Update"))
        {
            szMessageId = new String("CCBondsUpdate");
        }

        return szMessageId;
    }

    public int getMaxNoRows()
    {
        // Add and Update allow a single row; every other action allows three.
        if (getAction().equals("Add") || getAction().equals("Update"))
        {
            return 1;
        }

        return 3;
    }


    public Vector translateIntoPanelData(Vector vInfo)
    {
        // Starts from the parent's conversion of the grid row, then rewrites coded columns back to
        // what the panel shows; each step runs only when the column exists in the current layout,
        // meaning its index is not -1.
        Vector vData = super.translateIntoPanelData(vInfo);

        int nIndex = getColumnIndex(PLACE_OF_SETTLEMENT);

        if (nIndex != -1)
        {
            try
            {
                // Reverses translateIntoGridData's BIC conversion; if the lookup fails, the
                // parent's value stays in place.
                vData.setElementAt(PlaceOfSettlement.getSingleResult("POS",
                        (String) vData.elementAt(nIndex),
                        CCMain.isProductionMode()), nIndex);
            }
            catch (Exception e)
            {
            }
        }

        nIndex = getColumnIndex(EB_TRANSACTION_TYPE);

        if (nIndex != -1)
        {
            try
            {
                vData.setElementAt(EBTransactionType.fromString(
                        (String) vData.elementAt(nIndex)).getDescription(),
                    nIndex);
            }
            catch (Exception e)
            {
            }
        }

        nIndex = getColumnIndex(UST_PAYABLE);

        if (nIndex != -1)
        {
            // Only a value starting with "N" reads as No, and any other value shows Yes; a null
            // value throws here.
            if (((String) vData.elementAt(nIndex)).startsWith("N"))
            {
                vData.setElementAt("No", nIndex);
            }
            else
            {
                vData.setElementAt("Yes", nIndex);
            }
        }

        nIndex = getColumnIndex(DELIVERING_AGENT);

        if (nIndex != -1)
        {
            // translateCParty turns the stored delivering agent into panel text.
            vData.setElementAt(
                translateCParty((String) vData.elementAt(nIndex)), nIndex);
        }

        nIndex = getColumnIndex(BUYER);

        if (nIndex != -1)
        {
            String szBuyer = translateCParty((String) vData.elementAt(nIndex));

            // nIndex + 2 is the description column, e.g. BUYER_DESC at 25 when BUYER is at 23. The
            // buyer is blanked only when both translate to UNKNOWN, so a known description keeps
            // an UNKNOWN buyer visible.
            if (szBuyer.equals("UNKNOWN") &&
                    translateCParty((String) vData.elementAt(nIndex + 2)).equals(
                        "UNKNOWN"))
            {
                szBuyer = "";
            }

            vData.setElementAt(szBuyer, nIndex);
        }

        nIndex = getColumnIndex(SELLER);

        if (nIndex != -1)
        {
            String szSeller = translateCParty((String) vData.elementAt(nIndex));

            // Same rule for the seller, using SELLER_DESC two columns further on.
            if (szSeller.equals("UNKNOWN") &&
                    translateCParty((String) vData.elementAt(nIndex + 2)).equals(
                        "UNKNOWN"))
            {
                szSeller = "";
            }

            vData.setElementAt(szSeller, nIndex);
        }

        nIndex = getColumnIndex(PLACE_OF_TRADE);

        if (nIndex != -1)
        {
            try
            {
                // Place of trade depends on the transaction type and counterparty accounts in the
                // same row, so the whole row is passed to hasCounterPartySca.
                vData.setElementAt(translatePlaceOfTradeToPanelData(
            		(String) vData.elementAt(nIndex), hasCounterPartySca(vData)), nIndex);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return vData;
    }

	/**
	 * Checks whether the row names a counterparty account: a sell looks at the buyer's account and
	 * a buy at the seller's, matching descriptions case-insensitively. Any other type, a missing
	 * column or a blank account gives false; e.g. a Sell row with buyer account "X1" gives true.
	 */
	private boolean hasCounterPartySca(Vector<?> vData) {
		int txTypeIndex = getColumnIndex(TRANSACTION_TYPE);
		if (txTypeIndex < 0) {
			return false;
		}
		String txType = (String) vData.elementAt(txTypeIndex);
		int counterPartyIndex = -1;
		if (TransactionType.SELL.getDescription().equalsIgnoreCase(txType)) {
			counterPartyIndex = getColumnIndex(BUYER_ACCOUNT);
		} else if (TransactionType.BUY.getDescription().equalsIgnoreCase(
				txType)) {
			counterPartyIndex = getColumnIndex(SELLER_ACCOUNT);
		}
		if (counterPartyIndex < 0) {
			return false;
		}
		if (isBlank((String) vData.elementAt(counterPartyIndex))) {
			return false;
		}
		return true;
	}
	
	/**
	 * True for null, empty or whitespace-only text as judged by Character.isWhitespace; e.g. "
	 * \t" is blank and " a " is not.
	 */
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		int strLen = str.length();
		if (strLen == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if (Character.isWhitespace(str.charAt(i)) == false) {
				return false;
			}
		}
		return true;
	}

    /**
     * Converts a place of trade code back to a panel description. A blank code is equity, shown as
     * off market when a counterparty account exists and on market otherwise; "BESA" in any case
     * shows Bonds - On Market because both bond entries share that code. Any other value is
     * returned unchanged.
     */
    private static String translatePlaceOfTradeToPanelData(final String value, final boolean counterPartyExists)
    {
    	String result =  value;
    	if (result == null || "".equalsIgnoreCase(result.trim())) {
    		if (counterPartyExists) {
    			result = "Equity - Off Market";
    		} else {
    			result = "Equity - On Market";
    		}
    	} else if ("BESA".equalsIgnoreCase(result.trim())) {
    		result = "Bonds - On Market";
    	}
    	return result;
    }
    

    public boolean print(JTablePane grid)
    {
        return print(grid, (Vector) null);
    }

    public boolean print(JTablePane grid, Vector vcTotals)
    {
        // The method always returns true; the result does not depend on whether anything was
        // printed.
        boolean bTesting = true;

        PParams pParams = new PParams();
        SBPrintParams param = new SBPrintParams();
        // Print parts in order: a header with orientation 0, font size 11 and the title, an empty
        // parameter set, the grid limited to getPrintCols(), and then the optional totals.
        param.setOrientation(0);
        param.setFontSize(11);
        param.setTITLE(getTitle());
        pParams.addElement(param);

        param = new SBPrintParams();
        param.addParam("", "");
        pParams.addElement(param);

        param = new SBPrintParams();

        GridInfo info = new GridInfo(grid);
        info.printColumns(getPrintCols());

        param.addGRID(info);
        pParams.addElement(param);

        if (vcTotals != null)
        {
            printTotals(pParams, vcTotals);
        }

        // The collected parts are handed to a PrintFrame, which is made visible.
        PrintFrame pf = new PrintFrame(pParams);
        pf.setVisible(true);

        return bTesting;
    }
    protected void printTotals(PParams pParams, Vector vcTotals)
    {
        DebugPrint.println(vcTotals);

        SBPrintParams param = new SBPrintParams();

        // blank line
        param.addBlankLine(1);

        // Element 17 is read as the settlement total, matching SETTLEMENT_AMOUNT's position in
        // getColumns; it must be a BigDecimal or the cast fails.
        BigDecimal totConsideration = (BigDecimal) vcTotals.get(17);
        DebugPrint.println(formatAmount.format(totConsideration));
        param.addParam("Total Settlement Amount : R",
            formatAmount.format(totConsideration));
        param.addBlankLine(1);
        pParams.addElement(param);
    }

    public Vector validateAsciiForOneRow(Vector rowData)
    {
    	DebugPrint.println("in validate ascii one row");
        boolean invalid = false;
        // Messages go into the last column of the current layout, e.g. index 39 for a 40-column
        // layout.
        int rowStatusIndex = getColumns().length - 1;

        // validateDatesInRow returns the row with a flag in front, and the code below treats true
        // as meaning the dates failed.
        Vector vcResult = AsciiValidation.validateDatesInRow(this, rowData);

        if (((Boolean) vcResult.get(0)).booleanValue())
        {
            invalid = ((Boolean) vcResult.get(0)).booleanValue();
        }

        // Removing the flag lines the indices up with the row's columns again, so getColumnIndex
        // values can be used directly.
        vcResult.remove(0);

        if (!invalid)
        {
            int nIndexAgent = getColumnIndex(DELIVERING_AGENT);
            int nIndexAgentDesc = getColumnIndex(DELIVERING_AGENT_DESC);

            if ((nIndexAgent != -1) && (nIndexAgentDesc != -1))
            {
                String szAgent = (String) vcResult.get(nIndexAgent);
                String szAgentDesc = (String) vcResult.get(nIndexAgentDesc);

                // A row fails only when both the agent and its description are empty or a single
                // space; other whitespace is not treated as empty here.
                if ((szAgent.equals("") || szAgent.equals(" ")) &&
                        (szAgentDesc.equals("") || szAgentDesc.equals(" ")))
                {
                    // add inserts at that index, so any value already there moves one place to the
                    // right.
                    vcResult.add(rowStatusIndex,
                        "Enter description for Receiving/Delivery Agent.");
                    invalid = true;
                }
            }
        }

        // The flag goes back in front so callers get the same shape validateDatesInRow returns,
        // with true meaning the row is invalid.
        vcResult.add(0, new Boolean(invalid));

        return vcResult;
    }

    public Vector importAscii()
    {
        // If the reader reports a cancelled choice, the import returns null.
        CSVReader reader = new CSVReader();

        if (reader.isCanceled())
        {
            return null;
        }

        // Setting the ASCII columns also fills colNames, which the validation loop below needs, so
        // this call must stay before that loop.
        reader.setColumns(getAsciiColumns());
        Vector vcData = (Vector) reader.getData().clone();
        ArrayList rowStatuses = reader.getArrayList();
        // The database date is turned into text, and its first eight characters, trimmed, are
        // given to the rules as the current date.
        String curDate = "" + DatabaseTime.getDBDate();

        BondsEqAsciiValRules rules = new BondsEqAsciiValRules(curDate.substring(
                    0, 8).trim());

        boolean dataIsValid = true;
        AsciiValidationDialog validationDialog = new AsciiValidationDialog();
        validationDialog.setFileName(reader.getFileName());

        for (int i = 0; i < rowStatuses.size(); i++)
        {
            Vector row = (Vector) rowStatuses.get(i);
            String[] dataItems = new String[row.size()];
            row.copyInto(dataItems);

            if (!rules.validate(dataItems, colNames))
            {
                dataIsValid = false;
                validationDialog.getTextArea().append("Line " + (i + 1) +
                    " - " + rules.getErrorMsg() + "\n");
            }
        }

        // put result into table model
        Vector data = null;

        // Rows are rebuilt only when every line passed; a single failure discards the whole file.
        if (dataIsValid)
        {
            // Each row arrives in getAsciiColumns order, where index 4 is place of trade and 11 is
            // UST payable, so the UST value is recomputed from these two before the inserts shift
            // positions. The three inserts at 0 end up in reverse order, giving Marked false,
            // operator id and user id at 0 to 2; the empty account name then goes to 4, after the
            // account number at 3, and status AA is appended.
            for (int i = 0; i < vcData.size(); i++)
            {
                // UST indicator is derived by the validation rules
                ((Vector) vcData.elementAt(i)).set(11,
                    rules.getUSTValue(
                        (String) ((Vector) vcData.elementAt(i)).get(4),
                        (String) ((Vector) vcData.elementAt(i)).get(11)));

                // add op code and user id
                ((Vector) vcData.elementAt(i)).insertElementAt(SBUtils.formatString(
                        SBUser.getUser(), 0, 5), 0);
                ((Vector) vcData.elementAt(i)).insertElementAt(SBUtils.formatString(
                        SBUser.getOperID(), 0, 5), 0);
                ((Vector) vcData.elementAt(i)).insertElementAt(new Boolean(false),
                    0);

                // add blank for the account name column (not imported)
                ((Vector) vcData.elementAt(i)).insertElementAt("", 4);

                // add status
                ((Vector) vcData.elementAt(i)).addElement(new String(
                        TransactionStatus.AA.toString()));
            }
            data = vcData;
        }
        else
        {
            // show error message
            validationDialog.setVisible(true);
            // On failure the dialog lists the errors, the user is asked to correct the file, and
            // null is returned just as for a cancelled import.
            data = null;
            COMMONUTIL.displayInfoMessage(
                "Please correct the data in the file and then <br> try again.");
        }

        return data;
    }

    public String getTitle()
    {
        return "Equity/Bonds";
    }

    /**
     * Replaces the place of trade in each row with its code, e.g. "Equity - Off Market" becomes ""
     * and "Bonds - Off Market" becomes "BESA". A value outside the four descriptions, including
     * one already coded, becomes null.
     */
    public static void adjustPlaceOfTradeValues(final Vector<Vector<String>> data, final int placeOfTradeIndex) {
		for (Vector<String> row : data) {
			row.set(placeOfTradeIndex, EquityBondModel.PLACES_OF_TRADE_VALUES.get(row.get(placeOfTradeIndex)));
		}
	}
	
	/**
	 * Positions 20, 23 and 27 are DELIVERING_AGENT, BUYER and SELLER in the getColumns layout, so
	 * each row needs at least 28 elements; UNKNOWN or null at those positions becomes an empty
	 * string.
	 */
	public static void adjustUnknownBicValues(Vector<Vector<String>> data) {
		// row positions whose UNKNOWN values are blanked
		Set<Integer> indexesToFix =  new HashSet<Integer>() {
			{
				add(20);
				add(23);
				add(27);
			}	
		};
		
		for (Vector<String> row : data) {
			for(Integer indexToFix : indexesToFix) {
				row.set(indexToFix, mapUnknownToBlank(row.get(indexToFix)));
			}
		}
	}
	
	/**
	 * Case and surrounding spaces are ignored, so " unknown " is blanked too; any other value,
	 * including other blank text, is returned as it is.
	 */
	private static String mapUnknownToBlank(String value) {
		if (value == null || "UNKNOWN".equalsIgnoreCase(value.trim())) {
			value = "";
		}
		
		return value;
	}
}
