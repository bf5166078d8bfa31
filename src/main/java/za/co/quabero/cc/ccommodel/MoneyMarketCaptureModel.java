/*
 * Describes money market instructions for a client instruction screen. It builds the capture and
 * status input panels, lays out the grid columns, turns panel input into grid rows, and prints the
 * grid. It also imports rows from a CSV file and validates them. The action string given to the
 * constructor is read on every call. It decides the column count, the message ID and the row
 * limit. getColumns fixes the column order that every other method indexes into. The colNames
 * field is filled by getAsciiColumns and later read by importAscii, so the column lookup has to
 * run before rows are validated.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.AsciiValidation;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCBicAdr;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.DatabaseTime;
import za.co.quabero.cc.common.MMAsciiValRules;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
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
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * All positional logic here (grid row building, import padding, print totals and one-row
 * validation) depends on the column order produced by getColumns, so adding, removing or moving a
 * column there means updating those index-based methods as well.
 */
public class MoneyMarketCaptureModel extends ClientInstructionModel
{
    /**
     * Groups thousands with commas and always shows two decimals, so 1234567.5 prints as
     * 1,234,567.50. It is used only for the printed settlement total.
     */
    private DecimalFormat formatAmount=new DecimalFormat("###,###,###,##0.00");
    /**
     * Holds the captions of the import columns minus the last one, so 19 entries for the 20
     * columns. It stays null until getAsciiColumns runs, and importAscii passes it to the row
     * validation rules as the field names.
     */
    private String[] colNames;

    /**
     * The action is compared against "Add", "Update", "Modify", "Status" and "Ascii Import"
     * throughout. An unrecognised value gets the plain 24-column layout and a null message ID.
     */
    public MoneyMarketCaptureModel(String action)
    {
        this.setAction(action);
    }

    /**
     * Builds the capture panel as a map keyed by the same constants that getColumns uses as column
     * names. This lets the entered values be read back by column name when a grid row is built.
     */
    public  HashMap getAddComponents()
    {
        HashMap mapCol = new HashMap();

        CCAccountNo accNo = new CCAccountNo();
        // Single selection keeps the account field to one account per captured instruction.
        accNo.setMultipleSelection(false);
        CCComponent ccomp = new CCComponent("Account Number", 130, ACCOUNT_NUMBER, new Vector(), 0,
                                              true, 130, 0, accNo, 1, true);
        mapCol.put(ACCOUNT_NUMBER, ccomp);

        Vector transactionTypes = new Vector(2);
        transactionTypes.clear();
        // SELL is added before BUY, so that is the order the combo box lists them. The stored
        // value is later resolved from this description in translateIntoGridData.
        transactionTypes.add(TransactionType.SELL.getDescription());
        transactionTypes.add(TransactionType.BUY.getDescription());
        ccomp = new CCComponent("Transaction Type", 130, TRANSACTION_TYPE, transactionTypes,
                                  -1, true, 110, 0, new JSBComboBox(), 2, true);
        mapCol.put(TRANSACTION_TYPE, ccomp);

        VerifyDateField tDate = new VerifyDateField();
        tDate.setText(CComUtils.getCurrentDate());
        ccomp = new CCComponent("Trade Date", 130, TRADE_DATE, new Vector(), 0, true, 110, 0,
                        new VerifyDateField(), 3, true);
        mapCol.put(TRADE_DATE, ccomp);

        VerifyCurrencyField sAmt = new VerifyCurrencyField();
        sAmt.setText("");
        ccomp = new CCComponent("Settlement Amount", 130, SETTLEMENT_AMOUNT, new Vector(), 0,
                                      true, 100, 0, sAmt, 4, false);
        mapCol.put(SETTLEMENT_AMOUNT, ccomp);

        VerifyCurrencyField nAmt = new VerifyCurrencyField();
        nAmt.setText("");
        ccomp = new CCComponent("Nominal Amount", 130, NOMINAL_AMOUNT, new Vector(), 0, true,
                                      100, 0, nAmt, 5, true);
        mapCol.put(NOMINAL_AMOUNT, ccomp);

        SwiftTextField stf = new SwiftTextField();
        // Caps the instrument type at 15 characters.
        stf.setMaxLength(15);
        ccomp = new CCComponent("Instrument Type", 130, INSTRUMENT_TYPE, new Vector(), 0,
                                      true, 120, 0, stf, 6, true);
        mapCol.put(INSTRUMENT_TYPE, ccomp);

        tDate = new VerifyDateField();
        tDate.setText(CComUtils.getCurrentDate());
        ccomp = new CCComponent("Settlement Date", 130, SETTLEMENT_DATE, new Vector(), 0,
                true, 100, 0, new VerifyDateField(), 7, true);
         mapCol.put(SETTLEMENT_DATE, ccomp);


         CCComponent comp2 = new CCComponent("CounterParty Identification", 180, COUNTER_PARTY, new Vector(), 0,
                                       true, 450, 0, new CCBicAdr(4, 20, "CounterParty Identification"), 8, true);
          mapCol.put(COUNTER_PARTY, comp2);

        comp2 = new CCComponent("Issuer", 130, ISSUE_BANK, new Vector(), 0,
                                                                               true, 450, 0, new CCBicAdr(4,20, "Issuer"), 9, true);
        mapCol.put(ISSUE_BANK, comp2);

        comp2 = new CCComponent("Maturity Date", 130, MATURITY_DATE, new Vector(), 0,
                true, 100, 0, new VerifyDateField(), 10, true);
          mapCol.put(MATURITY_DATE, comp2);

        VerifyCurrencyField mAmt = new VerifyCurrencyField();
        mAmt.setText("");
        comp2 = new CCComponent("Maturity Amount", 130, MATURITY_AMOUNT, new Vector(), 0,
                true, 100, 0, mAmt, 11, true);
        mapCol.put(MATURITY_AMOUNT, comp2);

        comp2 = new CCComponent("Issue Date", 130, ISSUE_DATE, new Vector(), 0, true,
                                                                                100, 0, new VerifyDateField(), 12, true);
        mapCol.put(ISSUE_DATE, comp2);

        VerifyCurrencyField irAmt = new VerifyCurrencyField();
        // Six decimal places match the Issue Rate grid column, which is rendered and scaled to six
        // places.
        irAmt.setDecimalPoints(6);
        irAmt.setText("");
        comp2 = new CCComponent("Issue Rate", 130, ISSUE_RATE, new Vector(), 0,
                                                true, 100, 0, irAmt, 13, false);
        mapCol.put(ISSUE_RATE, comp2);


        comp2 = new CCComponent("Trade Reference", 130, REFERENCE_NUMBER, new Vector(), 0,
            true, 150, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS, 16), 14, true);
         mapCol.put(REFERENCE_NUMBER, comp2);

        comp2 = new CCComponent("Additional Information", 130, ADDITIONAL_INFORMATION, new Vector(), 0,
             true, 130, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS, 100), 15, false);
        mapCol.put(ADDITIONAL_INFORMATION, comp2);

        return mapCol;
    }

    /**
     * Builds the filter panel for status enquiries: account, transaction type (with ALL added as a
     * third choice), a date range and a status selector.
     */
    public  HashMap getStatusComponents()
    {
        HashMap mapCol = new HashMap();

        CCComponent ccomp = new CCComponent("Account Number", 130, ACCOUNT_NUMBER, new Vector(), 0,
                                              true, 130, 0, new CCAccountNo(), 1, true);
        mapCol.put(ACCOUNT_NUMBER, ccomp);

        Vector transactionTypes = new Vector(2);
        transactionTypes.clear();
        transactionTypes.add(TransactionType.SELL.getDescription());
        transactionTypes.add(TransactionType.BUY.getDescription());
        transactionTypes.add(TransactionType.ALL.getDescription());
        ccomp = new CCComponent("Transaction Type", 130, TRANSACTION_TYPE, transactionTypes,
                                  2, true, 110, 0, new JSBComboBox(), 2, true);
        mapCol.put(TRANSACTION_TYPE, ccomp);

        ccomp = new CCComponent("Date From", 130, DATE_FROM, new Vector(), 2, true, 100,
                0, new VerifyDateField(), 3, true);
        mapCol.put(DATE_FROM, ccomp);

        transactionTypes.clear();
        // getStatusVector refills the cleared vector with the entries offered by the Status combo
        // box.
        getStatusVector(transactionTypes);
        ccomp = new CCComponent("Status", 80, STATUS, transactionTypes, 0,
                                      true, 200, 1, new JSBComboBox(), 4, true);
        mapCol.put(STATUS, ccomp);

        ccomp = new CCComponent("Date To", 80, DATE_TO, new Vector(), 0, true, 100,
                1, new VerifyDateField(), 5, false);
        mapCol.put(DATE_TO, ccomp);

        return mapCol;
    }

    /**
     * Produces one grid row whose cells follow the getColumns order exactly. Cells are appended in
     * column order, and every branch appends for its column, so each cell stays aligned with its
     * column. The status argument is dereferenced only when the action is not Update.
     */
    public Vector translateIntoGridData(HashMap subMap, TransactionStatus status)
    {
        Column cols[] = this.getColumns();

        Vector vectData = new Vector(cols.length);
        int i = 0;

        if(getAction().equals("Update"))
        {
            // On Update the Marked cell starts as true. Every other action starts it as false.
            vectData.addElement(new Boolean(true));
        }
        else
        {
            vectData.addElement(new Boolean(false));
        }
        ++i;

        // The operator id and user id fill columns 1 and 2, each passed through
        // SBUtils.formatString with the arguments 0 and 5, as importAscii also does.
        vectData.addElement(SBUtils.formatString(SBUser.getOperID(), 0, 5));
        ++i;

        vectData.addElement(SBUtils.formatString(SBUser.getUser(), 0, 5));
        ++i;



        // The loop starts at 3 because the Marked, operator and user cells are already in place.
        for(; i<cols.length; i++)
        {
            // On Update the model keeps the status it already holds. Otherwise the status passed
            // in is written as its string form.
            if(cols[i].getName().equals(STATUS))
            {
                if(getAction().equals("Update"))
                {
                    vectData.addElement(this.getStatus());
                }
                else
                {
                    vectData.addElement(status.toString());
                }
            }
            else if(cols[i].getName().startsWith(COUNTER_PARTY))
            {
                // Any column whose name begins with COUNTER_PARTY is handed to setBICValues. The
                // call gets the column name and the Vector stored under COUNTER_PARTY in the panel
                // map, and the counterparty cell is appended there rather than in this loop.
                super.setBICValues(vectData, cols[i].getName(), COUNTER_PARTY, (Vector)subMap.get(COUNTER_PARTY));
            }
            else if(cols[i].getName().startsWith(ISSUE_BANK))
            {
                // Issuer columns follow the same route as the counterparty columns, using the
                // Vector stored under ISSUE_BANK.
                super.setBICValues(vectData, cols[i].getName(), ISSUE_BANK, (Vector)subMap.get(ISSUE_BANK));
            }else if(cols[i].getName().startsWith(TRANSACTION_TYPE))
            {
                // The panel holds the combo description. It is resolved back to its
                // TransactionType constant before being stored.
                String value=(String)subMap.get(TRANSACTION_TYPE);
                try
                {
                    // The stored value is the TransactionType constant name, not the description
                    // shown in the combo box. A description that does not resolve is printed and
                    // leaves an empty cell, so the later columns keep their place.
                    vectData.addElement(TransactionType.fromDescription(value).toString());
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    vectData.addElement("");
                }
            }
            else if(cols[i].getName().startsWith(SEQ_NUMBER))
            {
                // The sequence number comes from the model itself, not from the panel map.
                vectData.addElement(this.getSequenceNo());
            }
            else if(cols[i].getDataType() == 6)
            {
                vectData.addElement(new BigDecimal((String)subMap.get(cols[i].getName())));
            }
            else
            {
                // Other columns copy the panel value unchanged. A key absent from the map yields a
                // null cell, which still keeps the later cells in position.
                vectData.addElement(subMap.get(cols[i].getName()));
            }
        }

        return vectData;
    }

    public Column[] getAsciiColumns()
    {

     //skip 0, 1, 2 and 4
     int overlapCols[] = {3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
                          20, 21, 22, 23};

    // The 20 positions pick Account Number and then Transaction Type through Status from the
    // getColumns layout. Account Name at 4 is left out, along with the Marked, operator and user
    // columns.
    int colsLen = overlapCols.length;
    Column[] cols2 = new Column[colsLen];
    // Sized one short, so Status, the last import column, gets no entry in colNames.
    colNames = new String[colsLen - 1];

    // The indices assume the non-Status layout for 3 to 23. Those positions are the same in every
    // layout because the extra columns are appended after Status.
    Column[] cols = (Column[])getColumns().clone();
    for(int i=0; i<colsLen; i++)
    {
      // Each selected column is the same Column object taken from the array that getColumns
      // returned.
      cols2[i] = (Column)cols[overlapCols[i]];
      try{
          colNames[i] = cols2[i].getCaption();
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
        //colNames holds one entry less than the columns, so the last caption is skipped
      }
    }
    // Index 1 of the selection is the Transaction Type column.
    DebugPrint.println(cols2[1].getName());
    return cols2;
}

    public Column[] getColumns()
    {
        Column cols[];
        // Add and Ascii Import use exactly these 24 columns. Modify and Update reserve 5 more
        // slots, and Status reserves 6: one for the action date and 5 handed to addAckNackColumns.
        int totalCols = 24;
        int i = 0;

        if(this.getAction().equals("Modify") ||
                this.getAction().equals("Update"))
        {
            totalCols += 5;
            cols = new Column[totalCols];
        }
        else if(this.getAction().equals("Status"))
        {
            totalCols += 6;
            cols = new Column[totalCols];
        }
        else
        {
            cols = new Column[totalCols];
        }

        // Marked is the only column made editable here. It stays hidden except on the Status
        // screen, where rows can be ticked.
        cols[i] = new Column("Marked");
        cols[i].setDataType(7);
        cols[i].setRenderer(new BooleanCellRenderer());
        cols[i].setWidth(50);
        cols[i].setColLen(3);
        cols[i].setCaption("Marked");
        cols[i].setHidden(true);
        cols[i].setReadOnly(false);
        if(this.getAction().equals("Status"))
        {
            cols[i].setHidden(false);
        }
        ++i;


        // The operator and user columns are hidden on every screen but still occupy positions 1
        // and 2, which translateIntoGridData and importAscii fill.
        cols[i] = new Column(OPERATOR_ID);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("Operator Id");
        cols[i].setHidden(true);
        ++i;

        cols[i] = new Column(USER_ID);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("User Id");
        cols[i].setHidden(true);
        ++i;

        cols[i] = new Column(ACCOUNT_NUMBER);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(7);
        cols[i].setCaption("Account Number");
        ++i;

        cols[i] = new Column(ACCOUNT_NAME);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(200);
        cols[i].setColLen(30);
        cols[i].setCaption("Account Name");
        ++i;

        cols[i] = new Column(TRANSACTION_TYPE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("Transaction\n   Type");
        ++i;

        cols[i] = new Column(INSTRUMENT_TYPE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("Instrument\n Type");
        ++i;

        // Position 7 is read directly by printTotals as the settlement amount, so this column must
        // keep its place.
        cols[i] = new Column(SETTLEMENT_AMOUNT);
        cols[i].setDataType(6);
        cols[i].setWidth(100);
        cols[i].setColLen(16);
        cols[i].setCaption("Settlement\nAmount");
        ++i;

        cols[i] = new Column(NOMINAL_AMOUNT);
        cols[i].setDataType(6);
        cols[i].setWidth(100);
        cols[i].setColLen(16);
        cols[i].setCaption("Nominal\nAmount");
        ++i;

        cols[i] = new Column(MATURITY_AMOUNT);
        cols[i].setDataType(6);
        cols[i].setWidth(100);
        cols[i].setColLen(16);
        cols[i].setCaption("Maturity \nAmount");
        cols[i].setTooltip("Maturity Amount");
        ++i;

        cols[i] = new Column(ISSUE_RATE);
        // The rate is shown and held to six decimal places, matching the six-decimal Issue Rate
        // entry field.
        cols[i].setRenderer(new NumberRenderer(6, 6));
        cols[i].setDataType(6);
        cols[i].setScale(6);
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Issue Rate");
        ++i;

        // All four date columns share the yyyyMMdd renderer and the same date cell editor
        // settings.
        cols[i] = new Column(ISSUE_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(5);
        cols[i].setCaption("Issue Date");
        ++i;

        cols[i] = new Column(TRADE_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(5);
        cols[i].setCaption("Trade Date");
        ++i;

        cols[i] = new Column(SETTLEMENT_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(5);
        cols[i].setCaption("Settlement\n  Date");
        cols[i].setTooltip("Settlement Date");
        ++i;

        cols[i] = new Column(MATURITY_DATE);
        cols[i].setDataType(8);
        cols[i].setRenderer(new DateRenderer("yyyyMMdd"));
        cols[i].setCellEditor(new DateCellEditor(8, 0));
        cols[i].setWidth(100);
        cols[i].setColLen(8);
        cols[i].setCaption("Maturity  \n  Date");
        cols[i].setTooltip("Maturity Date");
        ++i;

        cols[i] = new Column(REFERENCE_NUMBER);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(14);
        cols[i].setCaption("Trade \nReference");
        ++i;

        //Counter Party Info
        cols[i] = new Column(COUNTER_PARTY);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(12);
        cols[i].setCaption("BIC Address");
        ++i;

        cols[i] = new Column(COUNTER_PARTY_CODE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("Local Code");
        ++i;

        cols[i] = new Column(COUNTER_PARTY_DESCRIPTION);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(22);
        cols[i].setCaption("Description");
        ++i;

        //Issue Bank
        cols[i] = new Column(ISSUE_BANK);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(10);
        cols[i].setCaption("Issuer");
        ++i;

        cols[i] = new Column(ISSUE_BANK_CODE);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(3);
        cols[i].setCaption("Local Code");
        ++i;

        cols[i] = new Column(ISSUE_BANK_DESCRIPTION);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(22);
        cols[i].setCaption("Description");
        ++i;

        cols[i] = new Column(ADDITIONAL_INFORMATION);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(25);
        cols[i].setCaption("Additional\nInformation");
        ++i;

        cols[i] = new Column(STATUS);
        cols[i].setDataType(0);
        cols[i].setRenderer(new ColorRenderer());
        cols[i].setWidth(100);
        cols[i].setColLen(2);
        cols[i].setCaption("Transaction\n  Status");
        ++i;

        // Only the Status layout adds the hidden action date, at index 24. It is rendered with a
        // time of day.
        if(this.getAction().equals("Status"))
        {
            cols[i] = new Column(ACTION_DATE);
            cols[i].setDataType(8);
            cols[i].setRenderer(new DateRenderer("yyyyMMdd HH:mm:ss"));
            cols[i].setWidth(100);
            cols[i].setColLen(5);
            cols[i].setHidden(true);
            cols[i].setCaption(ACTION_DATE);
            ++i;
        }

        // For these actions the remaining five slots, from index 24 or 25 to the end, are left for
        // addAckNackColumns along with the total length.
        if (this.getAction().equals("Status") || this.getAction().equals("Modify") || this.getAction().equals("Update"))
            this.addAckNackColumns(cols, totalCols);

        return cols;
    }

    public String getModelName()
    {
        return "Money Market";
    }

    public String getProcessStatusMessageId() {
        return new String("CCMMarketUpdStatus");
    }

    public String getMessageId()
    {
        // Add and Ascii Import share one message ID, and Status and Modify share another. Any
        // other action returns null.
        if(this.getAction().equals("Add") || this.getAction().equals("Ascii Import"))
        {
            return new String("CCMMarket");
        }

        if(this.getAction().equals("Status") || this.getAction().equals("Modify"))
        {
            return new String("CCMMarketStatus");
        }

        if(this.getAction().equals("Update"))
        {
            return new String("CCMMarketUpdate");
        }

        return null;
    }

    public int getMaxNoRows()
    {
        // Add and Update allow 9 rows. Every other action, including Status, Modify and Ascii
        // Import, allows 3.
        if(this.getAction().equals("Add") || this.getAction().equals("Update"))
            return 9;
        else
            return 3;
    }

    /**
     * The counterparty and issuer cells arrive as single strings. Here each is replaced by the
     * value from translateCParty so the BIC panel components can show them.
     */
    public Vector translateIntoPanelData(Vector v)
    {
        Vector vectData = super.translateIntoPanelData(v);
        int index = this.getColumnIndex(COUNTER_PARTY);
        // getColumnIndex gives -1 when the current layout has no such column, and then the cell is
        // left as the superclass produced it.
        if(index != -1)
        {
            String cpArr = super.translateCParty((String)vectData.elementAt(index));
            vectData.setElementAt(cpArr, index);
        }

        index = this.getColumnIndex(ISSUE_BANK);
        if(index != -1)
        {
            String cpArr = super.translateCParty((String)vectData.elementAt(index));
            vectData.setElementAt(cpArr, index);
        }

        return vectData;
    }

    public boolean print(JTablePane jtpGrid)
    {
        // Printing without a totals vector skips the settlement total section.
        return print(jtpGrid, null);
    }

    public boolean print(JTablePane jtpGrid, Vector sumVector)
    {
            // The result is never changed, so this method returns true whether or not anything is
            // printed.
            boolean result = true;

            DebugPrint.println("Devlin: calling print in MM Capture");

            PParams pp = new PParams();

            // The first section carries the title, font size 11 and orientation 0. The second
            // holds one empty parameter as a spacer, and the third holds the grid limited to the
            // columns from getPrintCols.
            SBPrintParams par = new SBPrintParams();
            par.setOrientation(0);
            par.setFontSize(11);
            par.setTITLE(this.getTitle());
            pp.addElement(par);

            par = new SBPrintParams();
            par.addParam("","");
            pp.addElement(par);

            par = new SBPrintParams();
            GridInfo gi = new GridInfo(jtpGrid);
            gi.printColumns(this.getPrintCols());
            par.addGRID(gi);

         pp.addElement(par);

            // Totals are added as a final section only when a sum vector is given.
            if(sumVector != null)
                this.printTotals(pp, sumVector);

        // The print frame is opened with the assembled sections.
        new PrintFrame(pp).setVisible(true);

        return result;
    }

    protected void printTotals(PParams pp, Vector newVect)
    {
        DebugPrint.println(newVect);
        SBPrintParams tparm = new SBPrintParams();
        tparm.addBlankLine(1);

        // Element 7 is the Settlement Amount position in the grid layout and must hold a
        // BigDecimal, or the cast fails.
        BigDecimal bd = (BigDecimal)newVect.get(7);

        DebugPrint.println(formatAmount.format(bd));
        // A total of 2500 prints as "Total Settlement Amount : R" followed by "2,500.00".
        tparm.addParam("Total Settlement Amount : R",""+formatAmount.format(bd));
        tparm.addBlankLine(1);
        pp.addElement(tparm);
    }


    public String getTitle()
    {
        return "Money Market";
    }

    /**
     * Returns the row's cells preceded by a Boolean error flag, with any error message inserted at
     * the last column index. The checks run in turn, and each later check is skipped once an error
     * is set, so at most one of the two party messages is added.
     */
    public Vector validateAsciiForOneRow(Vector row)
    {
        DebugPrint.println("in validate ascii one row Money Market");
        boolean errorFlag = false;
        // This index is the last column position in the current layout, and it is where error
        // messages are placed.
        int index = getColumns().length - 1;

        //validating date formats
        Vector dateValVector = AsciiValidation.validateDatesInRow(this,row);
        // The flag starts false, so this simply takes on the date check's result when it found an
        // error.
        if(((Boolean) dateValVector.get(0)).booleanValue())
            errorFlag = ((Boolean) dateValVector.get(0)).booleanValue();
        // Removing the flag shifts the cells back so that column indices from getColumnIndex point
        // at the right cells.
        dateValVector.remove(0);

        //check counter party and description
        if(!errorFlag)
        {
            int indexCB = getColumnIndex(COUNTER_PARTY);
            int indexDesC = getColumnIndex(COUNTER_PARTY_DESCRIPTION);
            if(indexCB != -1 && indexDesC != -1)
            {
                // These cells must be non-null Strings, or the cast or equals call throws.
                String cbVal = (String)dateValVector.get(indexCB);
                String desC = (String)dateValVector.get(indexDesC);
                // A value counts as blank when it is empty or a single space. The counterparty is
                // rejected only when both its BIC and its description are blank.
                if((cbVal.equals("") || cbVal.equals(" ")) &&
                        (desC.equals("") || desC.equals(" ")))
                {
                    dateValVector.add(index,"Enter description for Counterparty.");
                    errorFlag = true;
                }
            }
        }

        //check issue bank, desc and local code if there are values.
        if(!errorFlag)
        {
            int indexIB = getColumnIndex(ISSUE_BANK);
            int indexLC = getColumnIndex(ISSUE_BANK_CODE);
            int indexDesC = getColumnIndex(ISSUE_BANK_DESCRIPTION);
            // The issuer check needs all three columns to be present in the layout.
            if(indexIB != -1 && indexDesC != -1 && indexLC != -1)
            {
                String cbVal = (String)dateValVector.get(indexIB);
                String desC = (String)dateValVector.get(indexDesC);
                String local = (String)dateValVector.get(indexLC);

                // An issuer with no BIC but with a local code must have a description. A row with
                // no issuer details at all passes.
                if((cbVal.equals("") || cbVal.equals(" ")) && !local.equals("")
                        && !local.equals(" ") && (desC.equals("") || desC.equals(" ")))
                {
                    dateValVector.add(index,"Enter description for Issuer.");
                    errorFlag = true;
                }
            }
        }

        // The flag goes back to position 0, so callers read it first and the cells from position 1
        // on.
        dateValVector.add(0,new Boolean(errorFlag));
        return dateValVector;
    }

    /**
     * Reads a CSV file against the import columns and validates every row before changing any of
     * them. Rows are returned only if all rows pass. Otherwise the errors are shown and null is
     * returned; null is also returned when the file choice is cancelled.
     */
    public Vector importAscii()
    {
        CSVReader csv = new CSVReader();
        if(csv.isCanceled())
            return null;

        // Setting the import columns also fills colNames, which the validation loop below reads.
        csv.setColumns(getAsciiColumns());
        // Vector.clone is shallow, so the row Vectors inside are the ones the reader holds, and
        // they are modified in place below.
        Vector data = (Vector)csv.getData().clone();
        // The validation runs over this list of row Vectors, separate from the data that is
        // returned.
        ArrayList arrayList = csv.getArrayList();

        // The database date is turned into text, and only its first eight characters, the yyyyMMdd
        // part, are given to the validation rules.
        String axiumDB=new String(DatabaseTime.getDBDate() + "");
        //keep only the yyyyMMdd date part
        MMAsciiValRules treasuryValRules= new MMAsciiValRules(axiumDB.substring(0,8).trim());

        // A single failing row clears this flag, and then no row is imported.
        boolean canOverwrite = true;
        AsciiValidationDialog errorDialog = new AsciiValidationDialog();
        errorDialog.setFileName(csv.getFileName());

        for(int i=0; i<arrayList.size(); i++)
        {
            Vector dataVect = (Vector)arrayList.get(i);
            String[] rowData = new String[dataVect.size()];
            dataVect.copyInto(rowData);

            // Every row is checked even after a failure, so the dialog lists all bad lines at
            // once.
            if(!treasuryValRules.validate(rowData,colNames))
            {
                canOverwrite = false;
                errorDialog.getTextArea().append("Line " + (i+1) +
                                                 " - " + treasuryValRules.getErrorMsg() + "\n");
            }
        }

        Vector newData = null;
        if(canOverwrite)
        {
            // The three insertions at 0 run in reverse, leaving Marked false, then operator, then
            // user. An empty Account Name cell is inserted at 4 and the AA status is appended. A
            // row starting [acc, type, ...] therefore becomes [false, operId, userId, acc, "",
            // type, ...], which matches the grid layout.
            newData = data;
            for(int i=0; i<newData.size(); i++)
            {
                ((Vector)newData.elementAt(i)).insertElementAt(SBUtils.formatString(SBUser.getUser(), 0, 5),0);
                ((Vector)newData.elementAt(i)).insertElementAt(SBUtils.formatString(SBUser.getOperID(), 0, 5),0);
                ((Vector)newData.elementAt(i)).insertElementAt(new Boolean(false),0);
                ((Vector)newData.elementAt(i)).insertElementAt("",4);
                ((Vector)newData.elementAt(i)).addElement(new String(TransactionStatus.AA.toString()));
            }
        }
        else
        {
            // On any failure the error list is shown, nothing is returned, and the user is asked
            // to correct the file.
            errorDialog.setVisible(true);
            newData = null;
            COMMONUTIL.displayInfoMessage("Please correct the data in the file and then <br> try again.");
        }

        // The returned rows are ready to be loaded into the grid in getColumns order, or null
        // after a cancel or a validation failure.
        return newData;
    }
}
