/*
 * Shows off-market trade allegements on top of OutstandingTradeModel, with a fixed 15-column grid
 * and a filter panel whose counterparty and market selectors are replaced by a compulsory status
 * combo box. populate copies the chosen status from the filter map into the status field.
 * getSBParams then reads that field when it rewrites each inherited parameter set: the "CP" entry
 * becomes "ST" and the "OM" entry is dropped. status starts as null, so populate or setStatus must
 * run before getStatus or getSBParams. getMarket always reports ALL, because the market selector
 * is gone.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.cc.ccommodel.utils.CCComponentBuilder;
import za.co.quabero.cc.ccommodel.utils.ColumnBuilder;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.OnOffMarket;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.orb.SBParams;

public class OffMarketTradeAllegementsModel extends OutstandingTradeModel {

    private final static String INSTRUMENT_CODE = "Instrument\nCode";
    private final static String TRADE_DATE_CAPTION = "Trade\nDate";
    private final static String SETTLEMENT_AMOUNT_CAPTION = "Settlement\nAmount";
    private final static String TRAN_TYPE_CAPTION = "Tran\nType";
    private final static String CLIENT_RES_NON_RES_INDICATOR = "Client Res/Non-Res Indicator";
    private final static String CLIENT_RES_NON_RES_INDICATOR_CAPTION = "Client \nRes/Non-Res \nIndicator";

    private final static String COUNTERPARTY_SCA = "Counterparty SCA";
    private final static String COUNTERPARTY_RES_NON_RES_INDICATOR = "Counterparty Res/Non-Res Indicator";
    private final static String COUNTERPARTY_RES_NON_RES_INDICATOR_CAPTION = "Counterparty \nRes/Non-Res \nIndicator";
    private final static String VALUE_DATE = "Value Date";
    private final static String INSTRUCTION_DATE = "Instruction Date";
    private final static String TAXABLE = "Taxable";
    private final static String TRANSACTION_REF_NUM = "Transaction Reference Number";
    private final static String RECEIVE_DELIVER_AGENT = "Receive/Deliver Agent";
    /**
     * Selected status filter; null until populate or setStatus assigns it.
     */
    private Status status;

    /**
     * The constant names are both the combo box entries and the text sent in the "ST" parameter,
     * so setStatus only accepts text that exactly matches a constant name.
     */
    public enum Status {
        ALL, NEWM, REMO, CANC
    }

    @Override
    public String getModelName() {
        return "Off-Market Trade Allegements";
    }

    @Override
    public String getMessageId() {
        return MESSAGE_ID;
    }

    @Override
    public Column[] getColumns() {
        // Array position sets the grid order; columns with dataType 8 are the three dates, and
        // columns with dataType 6 are settlement amount and quantity.
        Column[] colDefs = new Column[15];
        colDefs[0] = ColumnBuilder.columnBuilder(ACCOUNT_NUMBER).dataType(0).width(100).colLen(9).caption(ACCOUNT_NUMBER).get();
        colDefs[1] = ColumnBuilder.columnBuilder(CLIENT_RES_NON_RES_INDICATOR).dataType(0).width(40).colLen(1).caption(CLIENT_RES_NON_RES_INDICATOR_CAPTION).get();
        colDefs[2] = ColumnBuilder.columnBuilder(COUNTERPARTY_SCA).dataType(0).width(100).colLen(9).caption(COUNTERPARTY_SCA).get();
        colDefs[3] = ColumnBuilder.columnBuilder(COUNTERPARTY_RES_NON_RES_INDICATOR).dataType(0).width(40).colLen(1).caption(COUNTERPARTY_RES_NON_RES_INDICATOR_CAPTION).get();
        // One renderer and one editor instance are shared by the trade, value and instruction date
        // columns, all using the yyyyMMdd pattern.
        DateRenderer dateRender = new DateRenderer("yyyyMMdd");
        DateCellEditor dce = new DateCellEditor(8,0);
        colDefs[4] = ColumnBuilder.columnBuilder(TRADE_DATE).dataType(8).renderer(dateRender).cellEditor(dce).width(100).colLen(9).caption(TRADE_DATE_CAPTION).get();
        colDefs[5] = ColumnBuilder.columnBuilder(VALUE_DATE).dataType(8).renderer(dateRender).cellEditor(dce).width(100).colLen(5).caption(VALUE_DATE).get();
        colDefs[6] = ColumnBuilder.columnBuilder(INSTRUCTION_DATE).dataType(8).renderer(dateRender).cellEditor(dce).width(100).colLen(5).caption(INSTRUCTION_DATE).get();
        colDefs[7] = ColumnBuilder.columnBuilder(SETTLEMENT_AMOUNT).dataType(6).width(100).colLen(16).caption(SETTLEMENT_AMOUNT_CAPTION).get();
        colDefs[8] = ColumnBuilder.columnBuilder(QUANTITY).dataType(6).width(100).colLen(16).caption(QUANTITY).get();
        colDefs[9] = ColumnBuilder.columnBuilder(TRANSACTION_TYPE).dataType(0).width(40).colLen(1).caption(TRAN_TYPE_CAPTION).tooltip(TRANSACTION_TYPE).get();
        colDefs[10] = ColumnBuilder.columnBuilder(STATUS).dataType(0).width(80).colLen(6).caption(STATUS).get();
        colDefs[11] = ColumnBuilder.columnBuilder(INSTRUMENT_CODE).dataType(0).width(80).colLen(6).caption(INSTRUMENT_CODE).get();
        colDefs[12] = ColumnBuilder.columnBuilder(TAXABLE).dataType(0).width(40).colLen(1).caption(TAXABLE).get();
        colDefs[13] = ColumnBuilder.columnBuilder(TRANSACTION_REF_NUM).dataType(0).width(100).colLen(8).caption(TRANSACTION_REF_NUM).get();
        colDefs[14] = ColumnBuilder.columnBuilder(RECEIVE_DELIVER_AGENT).dataType(0).width(100).colLen(8).caption(RECEIVE_DELIVER_AGENT).get();
        return colDefs;
    }


    /**
     * Removes the counter party and on/off market components and adds a status combo box.
     */
    @Override
    public HashMap<String,CCComponent> getComponents() {
        // Starts from the parent's map, so every other inherited filter component stays in place.
        HashMap<String,CCComponent> hashMap = super.getComponents();
        hashMap.remove(COUNTER_PARTY);

        // The combo lists the four Status names in declaration order, and defaultIndex 0
        // preselects ALL; order 3 places it in the panel.
        hashMap.put(STATUS, CCComponentBuilder.componentBuilder(STATUS).
                label(STATUS).labelSize(110).textValue(Status.ALL.toString()).textValue(Status.NEWM.toString()).textValue(Status.REMO.toString()).
                textValue(Status.CANC.toString()).defaultIndex(0).enabled(true).preferredSize(90).rowIncrement(0).jComponent(new JSBComboBox()).
                order(3).compulsory(true).build());
        hashMap.remove(ON_OFF_MARKET);
        return hashMap;
    }

    private final static String MESSAGE_ID = "CCOffMarketTradeAllegements";

    @Override
    public String getTitle() {
        return "Off-Market Trade Allegements";
    }

    @Override
    public void populate(HashMap map) {
        super.populate(map);
        // A missing or null STATUS entry keeps the previous status, while any other value is
        // turned into text and looked up by constant name.
        if (map.containsKey(STATUS) && map.get(STATUS) != null) {
            setStatus(map.get(STATUS).toString());
        }
    }

    public void setStatus(String status) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        this.status = Status.valueOf(status);
    }

    @Override
    public String getStatus() {
        // Throws NullPointerException if no status has been set yet.
        return status.toString();
    }

    @Override
    Vector getSBParams() {
        Vector vector = super.getSBParams();
        // Each inherited SBParams is rebuilt into a new one with its order preserved, so "ST"
        // takes the slot where "CP" was.
        Vector returnVector = new Vector(vector.size());

        //the counter party parameter is replaced by the status filter and the market parameter is dropped
        for (Object aVector : vector) {
            SBParams params = (SBParams) aVector;
            SBParams newParams = new SBParams();
            // Names and values are read in step, and the loop stops as soon as either enumeration
            // runs out.
            for (Enumeration paramNames = params.getParamNames(), paramValues = params.getParamValues();
                 paramNames.hasMoreElements() && paramValues.hasMoreElements();) {
                String paramName = (String) paramNames.nextElement();
                String paramValue = (String) paramValues.nextElement();
                if ("CP".equals(paramName)) {
                    // For example, status REMO adds ("ST", "REMO") and status ALL adds ("ST",
                    // null), so ALL sends no status filter; the original CP value is discarded.
                    newParams.addParam("ST", (Status.ALL.equals(status)) ? null : getStatus());
                } else if (!"OM".equals(paramName)) {
                    newParams.addParam(paramName, paramValue);
                }
            }
            returnVector.add(newParams);
        }
        return returnVector;
    }

    @Override
    public OnOffMarket getMarket() {
        // Fixed at ALL whatever the inherited filters hold, since the market selector is removed
        // in getComponents.
        return OnOffMarket.ALL;
    }

    @Override
    public boolean print(JTablePane table){
        // Delegates to the two-argument inherited print, passing null as the second argument.
        return super.print(table, null);
    }
}
