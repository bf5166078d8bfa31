/*
 * Supplies the grid layout for currency transactions held under a share: fourteen columns, of
 * which the marked flag, operator id, user id, status and sequence number are flagged hidden.
 * getPrintColumns reuses that layout behind an extra key-number column, and seqIDCol records where
 * the sequence number sits in the screen grid. The remaining members return fixed values: an empty
 * component map, a constant message id, a title, and a print method that reports success without
 * printing.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;

import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JTablePane;

// This model is for maintenance of Currency type of transactions
public class CurrencyMaintenanceModel extends ClientInformationModel {
    /**
     * Equals the index of the SEQ_NUMBER column in getColumns, so it must change if columns are
     * inserted or reordered before that one. It is public, static and not final, so any code can
     * reassign it. In getPrintColumns the same column lands at index 14 because of the leading
     * key-number column.
     */
    public static int  seqIDCol = 13;
    public String getModelName()
    {
        return "Currency Maintenance( with share as parent) ";
    }
    /**
     * getMessageId
     *
     * @return String
     */
    public String getMessageId()
    {
        // Returns the same text on every call.
        return new String("Currency Transaction");
    }
    public void clear()
    {
        // Adds nothing to the parent's clear.
        super.clear();
    }

    public void populate(HashMap clientInfo) {
    }

    public HashMap getComponents()
    {
        // A new empty map each call, so this model defines no input controls.
        return new HashMap();

    }
    public Column[] getColumns() {
        // Columns 0, 1, 2, 12 and 13 are flagged with setHidden(true); the other nine are not.
        Column[] columns = new Column[14];
        columns[0] = new Column("Marked");
        columns[0].setDataType(0);
        columns[0].setWidth(100);
        columns[0].setColLen(3);
        columns[0].setCaption("Marked");
        columns[0].setHidden(true);

        columns[1] = new Column(OPERATOR_ID);
        columns[1].setDataType(0);
        columns[1].setWidth(100);
        columns[1].setColLen(3);
        columns[1].setCaption("Operator Id");
        columns[1].setHidden(true);

        columns[2] = new Column(USER_ID);
        columns[2].setDataType(0);
        columns[2].setWidth(100);
        columns[2].setColLen(3);
        columns[2].setCaption("User Id");
        columns[2].setHidden(true);

        columns[3] = new Column(CURRENCY_CODE);
        columns[3].setDataType(0);
        columns[3].setWidth(100);
        columns[3].setColLen(5);
        columns[3].setCaption("Currency Code");


        columns[4] = new Column(LOCAL_AMOUNT);
        // The two amounts and the rate use data type 6, while the two dates use type 8 with
        // yyyyMMdd rendering and a DateCellEditor.
        columns[4].setDataType(6);
        columns[4].setWidth(100);
        columns[4].setColLen(10);
        columns[4].setCaption("Local Amount");

        columns[5] = new Column(FOREIGN_AMOUNT);
        columns[5].setDataType(6);
        columns[5].setWidth(100);
        columns[5].setColLen(10);
        columns[5].setCaption("Foreign Amount");

        columns[6] = new Column(RATE);
        columns[6].setDataType(6);
        columns[6].setWidth(100);
        columns[6].setColLen(6);
        columns[6].setCaption("Rate");

        columns[7] = new Column(TRADE_DATE);
        columns[7].setDataType(8);
        columns[7].setRenderer(new DateRenderer("yyyyMMdd"));
        columns[7].setCellEditor(new DateCellEditor(8, 0));
        columns[7].setWidth(100);
        columns[7].setColLen(5);
        columns[7].setCaption("Trade Date");

        columns[8] = new Column(CURRENCY_SETTL_DATE);
        columns[8].setDataType(8);
        columns[8].setRenderer(new DateRenderer("yyyyMMdd"));
        columns[8].setCellEditor(new DateCellEditor(8, 0));
        columns[8].setWidth(100);
        columns[8].setColLen(5);
        columns[8].setCaption("Settlement Date");

        columns[9] = new Column(CURRENCY_PARTY);
        columns[9].setDataType(0);
        columns[9].setWidth(100);
        columns[9].setColLen(12);
        columns[9].setCaption("Currency Party");

        columns[10] = new Column("Code");
        columns[10].setDataType(0);
        columns[10].setWidth(50);
        columns[10].setColLen(3);
        columns[10].setCaption("Code");

        columns[11] = new Column("Description");
        columns[11].setDataType(0);
        columns[11].setWidth(50);
        columns[11].setColLen(8);
        columns[11].setCaption("Description");

        columns[12] = new Column("Status");
        columns[12].setDataType(0);
        columns[12].setWidth(50);
        columns[12].setColLen(2);
        columns[12].setCaption("Status");
        columns[12].setHidden(true);

        columns[13] = new Column(SEQ_NUMBER);
        columns[13].setDataType(0);
        columns[13].setWidth(50);
        columns[13].setColLen(8);
        columns[13].setCaption(SEQ_NUMBER);
        columns[13].setHidden(true);


        return columns;
    }
    public Column[] getPrintColumns() {
        Column[] columns = new Column[15];
        columns[0] = new Column("KEY_NUMBER");
        columns[0].setDataType(0);
        columns[0].setColLen(3);
        columns[0].setWidth(30);
        columns[0].setCaption("Key no");
        // getColumns builds fresh Column objects that fill positions 1 to 14 behind the key-number
        // column; the count 14 must match getColumns' array length, or arraycopy throws.
        System.arraycopy(getColumns(), 0, columns, 1, 14);
        return columns;
    }
    public boolean print(JTablePane jTable)
    {
        // Always returns true without printing anything.
        return true;
    }

    public String getTitle() {
        return "Currency Maintenance";
    }
}
