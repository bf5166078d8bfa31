/*
 * Runs an ADR currency status maintenance screen on ADRMaintenanceModel. It fetches rows with a
 * single "CCADRCurrStatus" parameter set, built from the date range and transaction status. Edited
 * rows are posted back under "CCADRCurrUpdStatus" as operator, user, status and sequence number.
 * The constructor stores the status and sequence column indices in static fields shared by every
 * instance, and extractDataToSend reads them. initPrintParams creates orphanPane from the
 * successful records, and print and getOrphanPrintCols both read that pane, so initPrintParams
 * must run first.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CComAccountData;
import za.co.quabero.cc.common.CComProcessData;
import za.co.quabero.cc.common.PrintDialog;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;

public class OrphanCurrencyMaintenanceModel extends ADRMaintenanceModel {

    /**
     * Static and reassigned by every constructor call, so the most recently built instance decides
     * the index that all instances use in extractDataToSend.
     */
    public static int seqIdCol;

    public static int statusCol;

    /**
     * Print-only grid of successful records; null until initPrintParams builds it.
     */
    private JTablePane orphanPane;

    public OrphanCurrencyMaintenanceModel() {
        seqIdCol = getColumnIndex(SEQ_NUMBER);
        statusCol = getColumnIndex(STATUS);
    }

    @Override
    public String getModelName() {
        return "Currency Maintenance";
    }

    @Override
    public String getMessageId() {
        return new String("CCADRCurrStatus");
    }

    @Override
    Vector getSBParams() {
        // Only the date range and status carry values, and every other key is added with a null
        // value.
        Vector vector = new Vector();
        SBParams params;
        params = new SBParams();
        params.addParam("DATEF", getDateFrom());
        params.addParam("DATET", getDateTo());
        params.addParam("USER", null);
        params.addParam("TT", null);
        params.addParam("CCODE", null);
        params.addParam("FAMT", null);
        params.addParam("REFF", null);
        // getTransactionStatus must return non-null here, or toString throws.
        params.addParam("STAT", getTransactionStatus().toString());
        vector.addElement(params);
        return vector;
    }

    @Override
    public void postData(JGridModel model) {
        // Builds the rows from the whole grid and passes them, with this model, to a
        // CComProcessData for the update message, which process then sends.
        Vector data = extractDataToSend(model);
        CComProcessData processData = new CComProcessData("CCADRCurrUpdStatus", data, this);
        processData.process();
    }

    @Override
    public void clear() {
        // Adds nothing to the parent's clear.
        super.clear();
    }

    @Override
    public Vector extractDataToSend(JGridModel model) {

        DebugPrint.println("Going to extract data" + model.getData());
        Vector vector = new Vector();
        // Every grid row is sent, and the hidden Marked column is never read to filter rows.
        int noOfRows = model.getRowCount();
        for (int i = 0; i < noOfRows; i++) {
            Vector row = new Vector();
            DebugPrint.println("in the loop " + i + " noOfRows " + noOfRows);
            // Each row has a fixed layout of operator id, user, status and sequence number; for
            // example, a grid row with status "X" and sequence "42" becomes [operId, user, "X",
            // "42"].
            row.add(0, SBUser.getOperID());
            row.add(1, SBUser.getUser());
            // The column positions come from the static indices set in the constructor.
            row.add(2, model.getValueAt(i, statusCol));
            row.add(3, model.getValueAt(i, seqIdCol));
            vector.add(i, row);
        }
        DebugPrint.println("data that is sent " + vector);
        return vector;
    }

    @Override
    public void initPrintParams() {
        Column[] colDefs = getColumns();
        // A separate model and pane, not the on-screen grid, is filled with getSucessRecords so
        // that only those rows are printed.
        JGridModel model = new JGridModel();
        orphanPane = new JTablePane(model, colDefs);
        model.populateTable(getSucessRecords(), true);
    }

    @Override
    public Column[] getColumns() {
        // Marked, Operator Id, User Id, Settlement Date and the sequence number stay in the model
        // but are hidden. The two date columns each get their own yyyyMMdd renderer and editor.
        Column[] columns = new Column[19];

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

        columns[3] = new Column("Transaction\nType");
        columns[3].setDataType(0);
        columns[3].setWidth(100);
        columns[3].setColLen(3);
        columns[3].setCaption("Transaction\nType");
        columns[3].setTooltip("Transaction\nType");

        columns[4] = new Column("Broker");
        columns[4].setDataType(0);
        columns[4].setWidth(120);
        columns[4].setColLen(3);
        columns[4].setCaption("Broker");

        columns[5] = new Column(BROKER_CODE);
        columns[5].setDataType(0);
        columns[5].setWidth(100);
        columns[5].setColLen(3);
        columns[5].setCaption("Local Code");

        columns[6] = new Column(BROKER_DESCRIPTION);
        columns[6].setDataType(0);
        columns[6].setWidth(100);
        columns[6].setColLen(8);
        columns[6].setCaption("Description");

        columns[7] = new Column("Currency Code");
        columns[7].setDataType(0);
        columns[7].setWidth(80);
        columns[7].setColLen(5);
        columns[7].setCaption("Currency Code");

        columns[8] = new Column("Trade Reference");
        columns[8].setDataType(0);
        columns[8].setWidth(120);
        columns[8].setColLen(3);
        columns[8].setCaption("Trade Reference");

        columns[9] = new Column(LOCAL_AMOUNT);
        columns[9].setDataType(6);
        columns[9].setWidth(100);
        columns[9].setColLen(10);
        columns[9].setCaption("Local Amount");

        columns[10] = new Column(FOREIGN_AMOUNT);
        columns[10].setDataType(6);
        columns[10].setWidth(100);
        columns[10].setColLen(10);
        columns[10].setCaption("Foreign Amount");

        columns[11] = new Column(RATE);
        columns[11].setDataType(6);
        columns[11].setWidth(100);
        columns[11].setColLen(5);
        columns[11].setCaption("Rate");

        columns[12] = new Column(TRADE_DATE);
        columns[12].setDataType(8);
        DateRenderer dateRender = new DateRenderer("yyyyMMdd");
        columns[12].setRenderer(dateRender);
        DateCellEditor dce = new DateCellEditor(8, 0);
        columns[12].setCellEditor(dce);
        columns[12].setWidth(100);
        columns[12].setColLen(5);
        columns[12].setCaption("Trade Date");

        columns[13] = new Column("Settlement\nDate");
        columns[13].setDataType(8);
        DateRenderer dateRener = new DateRenderer("yyyyMMdd");
        columns[13].setRenderer(dateRener);
        DateCellEditor dcellEditor = new DateCellEditor(8, 0);
        columns[13].setCellEditor(dcellEditor);
        columns[13].setWidth(130);
        columns[13].setColLen(5);
        columns[13].setCaption("Settlement\nDate");
        columns[13].setHidden(true);

        columns[14] = new Column(CURRENCY_PARTY);
        columns[14].setDataType(0);
        columns[14].setWidth(100);
        columns[14].setColLen(12);
        columns[14].setCaption("Currency Party");

        columns[15] = new Column(CURRENCY_PARTY_CODE);
        columns[15].setDataType(0);
        columns[15].setWidth(100);
        columns[15].setColLen(3);
        columns[15].setCaption(CURRENCY_PARTY_CODE);

        columns[16] = new Column(CURRENCY_PARTY_DESCRIPTION);
        columns[16].setDataType(0);
        columns[16].setWidth(100);
        columns[16].setColLen(8);
        columns[16].setCaption(CURRENCY_PARTY_DESCRIPTION);

        columns[17] = new Column(STATUS);
        columns[17].setDataType(0);
        columns[17].setWidth(50);
        columns[17].setColLen(2);
        columns[17].setCaption(STATUS);

        columns[18] = new Column(SEQ_NUMBER);
        columns[18].setDataType(0);
        columns[18].setWidth(50);
        columns[18].setColLen(8);
        columns[18].setCaption(SEQ_NUMBER);
        columns[18].setHidden(true);

        return columns;
    }

    @Override
    public boolean print(JTablePane p) {
        // Always returns true, whatever the print frame later does.
        boolean printStatus = true;
        PParams pparams = new PParams();
        SBPrintParams hparams = new SBPrintParams();
        // The first block is the header (orientation 0, font size 11, the title), followed by a
        // block with one empty parameter and a blank line, and then the grid block.
        hparams.setOrientation(0);
        hparams.setFontSize(11);
        hparams.setTITLE(getTitle());
        pparams.addElement(hparams);
        SBPrintParams params = new SBPrintParams();
        params.addParam("", "");
        params.addBlankLine(1);
        pparams.addElement(params);
        SBPrintParams vparams = new SBPrintParams();
        // Reads orphanPane, so print fails if initPrintParams has not run first.
        GridInfo info = new GridInfo(orphanPane);
        getColumns();
        // Only the column indices chosen in the print dialog are printed.
        info.printColumns(getOrphanPrintCols());
        vparams.addGRID(info);
        pparams.addElement(vparams);
        (new PrintFrame(pparams)).setVisible(true);
        return printStatus;

    }

    @Override
    public String getTitle() {
        return "Currency Maintenance";
    }

    private int[] getOrphanPrintCols() {
        // The columns come from orphanPane, not from a fresh getColumns call, so they match the
        // pane that print renders.
        Column[] c = orphanPane.getColumns();
        orphanPane.getColumns();
        PrintDialog dialog = new PrintDialog();
        // Returns whatever index array showPrintDialog produces for these columns.
        return dialog.showPrintDialog(c);
    }

    /**
     * This model adds no account-specific actions.
     */
    @Override
    public void modelSpecificActions(CComAccountData ccacc) {
    }
}
