/*
 * Backs a "Failed Trades" screen by reusing OutstandingTradeModel and overriding only the message
 * id, model name, title and grid columns. Unlike EligibilityModel, getColumns does not cache:
 * every call builds 15 new Column objects with the ColumnBuilder fluent chain. Request parameters
 * come unchanged from the parent's getSBParams.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Vector;

import za.co.quabero.cc.ccommodel.utils.ColumnBuilder;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;

public class FailedTradeModel extends OutstandingTradeModel
{
    private static final String MESSAGE_ID = "CCFailedTrade";

    private static final String CLIENT_NAME = "Client Name";

    /**
     * Built from the inherited TRANSACTION_REFERENCE, so it changes whenever that constant does.
     * It serves as both the name and the caption of column 7.
     */
    private static final String TRANSACTION_REFERENCE_NUMBER = TRANSACTION_REFERENCE + " Number";

    private static final String TRAN_TYPE_CAPTION = "Tran\nType";

    private static final String SETTLEMENT_AMOUNT_CAPTION = "Settlement\nAmount";

    private static final String TRADE_DATE_CAPTION = "Trade\nDate";

    private static final String SETTLEMENT_DATE_CAPTION = "Settlement\nDate";

    private static final String INSTRUMENT_CODE_CAPTION = "Instrument\nCode";

    private static final String ISIN_CODE_COLUMN = "ISIN Code";

    private static final String LOCAL_CODE_CAPTION = "Local\nCode";

    private static final String BIC_ADDRESS = "BIC Address";

    private static final String BIC_ADDRESS_CAPTION = "BIC\nAddress";

    private static final String ORDER_TYPE = "Order Type";

    private static final String FAILED_REASON = "Failed Reason";

    private static final String REASON_DESCRIPTION = "Reason Description";

    public String getModelName()
    {
        return "Failed Trades";
    }

    public String getMessageId()
    {
        return MESSAGE_ID;
    }

    public Column[] getColumns()
    {
        Column[] columns;
        // A fixed-size array with each index from 0 to 14 set explicitly, so adding a column means
        // enlarging the array as well as assigning the new slot.
        columns = new Column[15];
        columns[0] = ColumnBuilder.columnBuilder(ACCOUNT_NUMBER).dataType(0).width(100).colLen(9).caption(ACCOUNT_NUMBER).get();
        columns[1] = ColumnBuilder.columnBuilder(CLIENT_NAME).dataType(0).width(200).colLen(12).caption(CLIENT_NAME).get();
        // The caption is abbreviated to "Tran\nType", and the full TRANSACTION_TYPE text is shown
        // as the tooltip.
        columns[2] =
            ColumnBuilder.columnBuilder(TRANSACTION_TYPE).dataType(0).width(40).colLen(1).caption(TRAN_TYPE_CAPTION).tooltip(
                TRANSACTION_TYPE).get();
        columns[3] = ColumnBuilder.columnBuilder(QUANTITY).dataType(6).width(100).colLen(16).caption(QUANTITY).get();
        columns[4] = ColumnBuilder.columnBuilder(SETTLEMENT_AMOUNT).dataType(6).width(100).colLen(16).caption(SETTLEMENT_AMOUNT_CAPTION).get();
        // One renderer and one editor instance are shared by the trade date and settlement date
        // columns, both using the yyyyMMdd pattern.
        DateRenderer dateRenderer = new DateRenderer("yyyyMMdd");
        DateCellEditor dateCellEditor = new DateCellEditor(8, 0);
        columns[5] =
            ColumnBuilder.columnBuilder(TRADE_DATE).dataType(8).renderer(dateRenderer).cellEditor(dateCellEditor).width(
                100).colLen(9).caption(TRADE_DATE_CAPTION).get();
        columns[6] =
            ColumnBuilder.columnBuilder(SETTLEMENT_DATE).dataType(8).renderer(dateRenderer).cellEditor(dateCellEditor).width(
                100).colLen(5).caption(SETTLEMENT_DATE_CAPTION).get();
        columns[7] = ColumnBuilder.columnBuilder(
            TRANSACTION_REFERENCE_NUMBER).dataType(0).width(100).colLen(8).caption(TRANSACTION_REFERENCE_NUMBER).get();
        columns[8] =
            ColumnBuilder.columnBuilder(JSE_CODE).dataType(0).width(80).colLen(6).caption(INSTRUMENT_CODE_CAPTION).get();
        columns[9] =
            ColumnBuilder.columnBuilder(ISIN_CODE_COLUMN).dataType(0).width(40).colLen(12).caption(ISIN_CODE_COLUMN).get();
        // The inherited COUNTER_PARTY name is shown under the heading "Local Code".
        columns[10] =
            ColumnBuilder.columnBuilder(COUNTER_PARTY).dataType(0).width(50).colLen(3).caption(LOCAL_CODE_CAPTION).get();
        columns[11] =
            ColumnBuilder.columnBuilder(BIC_ADDRESS).dataType(0).width(100).colLen(9).caption(BIC_ADDRESS_CAPTION).get();
        columns[12] = ColumnBuilder.columnBuilder(ORDER_TYPE).dataType(0).width(100).colLen(6).caption(ORDER_TYPE).get();

        columns[13] =
            ColumnBuilder.columnBuilder(FAILED_REASON).dataType(0).width(100).colLen(6).caption(FAILED_REASON).get();

        columns[14] =
            ColumnBuilder.columnBuilder(REASON_DESCRIPTION).dataType(
                0).width(100).colLen(15).caption(REASON_DESCRIPTION).get();

        return columns;
    }

    public String getTitle()
    {
        return "Failed Trades";
    }

    /**
     * Adds no parameters of its own: a failed-trade request sends exactly what
     * OutstandingTradeModel builds.
     */
    Vector getSBParams()
    {
        return super.getSBParams();
    }
}
