/*
 * Builds and previews a cash-upload deposit audit report for one batch, in either the final or the
 * history form. The constructor reads a status and the batch number from the selected row, and
 * initReport(String) sets up the document and then calls getData. getData fetches the batch
 * details, bags, transactions, cash, cheque and voucher breakdowns and bag totals, joins the
 * breakdowns onto Bag objects by bag number, and then draws the pages. The drawing methods share
 * three things: the current page's content box, the reused grid field and a running lineCount.
 * createNewPage replaces box and resets lineCount, so anything added after that call lands on the
 * new page.
 */
package za.co.quabero.fnds_trnsfr.cupl.print;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagTotalsListModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagTotalsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABatchDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FACashBreakdownList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FACashBreakdownModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FAChequeBreakdownList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FAChequeBreakdownModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FATranDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FATranDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FAVoucherBreakdownList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FAVoucherBreakdownModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgFinalAuditBatchReport;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgUtils;
import za.co.quabero.print_frm.PrintConstants;
import za.co.quabero.print_frm.doc.PFDocument;
import za.co.quabero.print_frm.doc.PFPage;
import za.co.quabero.print_frm.preview.PrintPreview;
import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;
import za.co.quabero.print_frm.views.PFBoxPrintView;
import za.co.quabero.print_frm.views.PFGridPrintView;
import za.co.quabero.print_frm.views.PFLinePrintView;
import za.co.quabero.print_frm.views.PFTextPrintView;

public class FinalAutidPrintData {
	/**
	 * Row chosen by the caller. Only its "Description" and "Batch Number" entries are read, and
	 * the batch number is read again for every fetch in getData, so a missing batch number reaches
	 * every query as null.
	 */
	private HashMap selectedRow;
	private double lineNumber;
	private PFGridPrintView grid;
	/**
	 * Document that every page is appended to. It is created in initReport before getData runs,
	 * and createNewPage reads its page count for the footer, so no page can be made before
	 * initReport has set it.
	 */
	private PFDocument printDoc;
    /**
     * Date and time stamp, built once in initReport(String) from the current moment with the
     * default locale's date and time formats. createNewPage prints the same text in every page
     * footer, so all pages of one report show one time.
     */
    private String dateFormat;
	private ActionListener printListener;
	/**
	 * Page most recently added by createNewPage; its footer and data object are set there and are
	 * not touched elsewhere.
	 */
	private PFPage page;
	/**
	 * Content container of the current page. Every drawing method adds its grids here, and
	 * createNewPage swaps in a fresh box, so the order of createNewPage calls decides which page
	 * each grid lands on.
	 */
	PFBoxPrintView box;
	/**
	 * Running count of rows used on the current page. createNewPage sets it to 0 and createBagGrid
	 * starts it at 10. The drawing methods add to it and compare it with fixed limits (21, 22, 26,
	 * 29 and 30) to decide when to start a new page. It counts rows, not printed height.
	 */
	private int lineCount;
	/**
	 * Usable area: the printable width, and the printable height less the document header's
	 * height. createNewPage later replaces it with the page's data size less 15. For a printable
	 * height of 700 and a header 50 high, it holds 650 after initReport.
	 */
	private Dimension size = new Dimension();
    /**
     * Value of the row's "Description" entry, read only by getStatus to choose the title prefix. A
     * row without that entry leaves this null, and getStatus then throws NullPointerException.
     */
    private String status;
    /**
     * Set by createBagGrid when it catches an exception. getData checks it only after the bag-list
     * loop, because createBagGrid returns false both on failure and on completion.
     */
    private boolean bagGridFailed;

    /**
     * Builds the whole report during construction: by the time this returns, the data has been
     * fetched, the pages drawn and, on success, the preview shown. reportType is passed to every
     * fetch and also selects the history or final title.
     */
    public FinalAutidPrintData(HashMap selectedRow, String reportType, ActionListener printListener) {
        this.selectedRow   = selectedRow;
        this.printListener = printListener;
        status             = (String)selectedRow.get("Description");
        initReport(reportType);
    }
    /**
     * Builds the final-audit header and format the same way as the else branch of
     * initReport(String). It then opens the preview at once, with a null listener, without calling
     * getData and without setting dateFormat.
     */
    private void initReport() {
        PFLayoutView layout = PrintData.constractHeader(getStatus() + "CASH UPLOAD DEPOSIT - FINAL AUDIT REPORT");
        printDoc = new PFDocument(PrintData.constractFormat(1));
        size.setSize(printDoc.getFormat().getPrintableArea().getWidth(),printDoc.getFormat().getPrintableArea().getHeight());
        printDoc.setHeader(layout);
        size.setSize(size.getWidth(),size.getHeight()-layout.getHeight());
        printDoc.setTitle("Print Preview - Final Audit Report");
        PrintPreview preview = new PrintPreview(printDoc,null);
        preview.pack();
        preview.setVisible(true);
    }
    /**
     * Returns the prefix for the report title. It gives an empty string when the status equals,
     * ignoring case, one of the four codes listed, and "REPRINT " for any other value. For "vc"
     * the title stays "CASH UPLOAD DEPOSIT - FINAL AUDIT REPORT"; for "X1" it becomes "REPRINT
     * CASH UPLOAD DEPOSIT - FINAL AUDIT REPORT".
     */
    private String getStatus() {
        if (status.equalsIgnoreCase("VA") ||
            status.equalsIgnoreCase("VC") ||
            status.equalsIgnoreCase("C4") ||
            status.equalsIgnoreCase("C5")) return "";
        else return "REPRINT ";
    }
    /**
     * One bag of the batch, filled by getData in three stages. First come the details from the bag
     * list, then the cash, cheque and voucher entries matched by bag number, then the totals.
     * Fields fed by a stage with no matching rows stay null. The notes, coins, cheques and
     * vouchers lists are created only when a first entry arrives, and the drawing methods test
     * them for null before looping.
     */
    class Bag {
        public String seqNumber;
        public String bagNo;
        public String cashier;
        public String status;
        public String declared;
        public String counted;
        public String difference;
        public String floatAmount;
        /**
         * The totals reuse the Cash holder for their declared, counted and difference strings;
         * their type stays null.
         */
        public Cash totalNotes;
        public Cash totalCoins;
        public Cash totalCash;
        public Cash totalVoucher;
        public Cash totalCheque;
        /**
         * totalCheques and totalChequesReceived hold counts taken from the bag totals row, while
         * totalCheque holds the matching amounts.
         */
        public String totalCheques;
        public String totalChequesReceived;
        public Vector notes;
        public Vector coins;
        /**
         * Holds one postal-order entry. A later row for the same bag that is neither notes nor
         * coins replaces an earlier one, and createNotes substitutes an empty Cash when none
         * arrived.
         */
        public Cash postalOrder;
        public Vector cheques;
        public Vector vouchers;
    }
    /**
     * One transaction row copied from the transaction list. total and totalStatus repeat on each
     * row the values that createTransGrid prints once per group.
     */
    class Transaction {
        public String transNo;
        public String accountNo;
        public String branch;
        public String statementRef;
        public String accountName;
        public String amount;
        public String status;
        public String total;
        public String totalStatus;
   }
    /**
     * Declared, counted and difference strings for one denomination, a postal order or a total.
     * type holds the denomination label that createNotes and createCoins use to pick a column.
     */
    class Cash {
        public String type;
        public String declared;
        public String counted;
        public String difference;
    }
    /**
     * One cheque entry. createCheques prints its fields as they arrive, without trimming them.
     */
    class Cheque {
        public String cheqSeqNo;
        public String drawerName;
        public String chequeNo;
        public String branch;
        public String accountNumber;
        public String chequeAmount;
        public String status;
    }
    /**
     * One voucher entry; getData fills only the first four fields.
     */
    class Voucher {
        public String voucherSeqNo;
        public String voucherType;
        public String voucherAmount;
        public String status;
        public String totalVoucherAmount;
        public String voucherAmtReceived;
        public String difference;
    }

    /**
     * Builds the document for the chosen report type and then fills it. A reportType equal to
     * "history", ignoring case, gives the history title; any other value gives the final title.
     * The stamp is built first because createNewPage, which getData calls, prints it in each
     * footer.
     */
    private void initReport(String reportType) {
        DateFormat dateFormatter = DateFormat.getDateInstance();
        DateFormat timeFormatter = DateFormat.getTimeInstance();
        Date date = new Date();
        dateFormat = dateFormatter.format(date) + " " + timeFormatter.format(date);
        // equalsIgnoreCase is called on reportType, so a null reportType throws
        // NullPointerException here, before any document exists.
        if (reportType.equalsIgnoreCase("history")) {
            PFLayoutView layout = PrintData.constractHeader(getStatus() + "CASH UPLOAD DEPOSIT - HISTORY AUDIT REPORT");
            // PrintData.constractFormat(1) is used for both report types, so both share one page
            // format; only the header text and the window title differ.
            printDoc = new PFDocument(PrintData.constractFormat(1));
            size.setSize(printDoc.getFormat().getPrintableArea().getWidth(),printDoc.getFormat().getPrintableArea().getHeight());
            printDoc.setHeader(layout);
            // Subtracting the header's height leaves size as the area below the header;
            // createNewPage later overwrites it with each page's data size.
            size.setSize(size.getWidth(),size.getHeight()-layout.getHeight());
            printDoc.setTitle("Print Preview - History Audit Rreport");
        } else {
            PFLayoutView layout = PrintData.constractHeader(getStatus() + "CASH UPLOAD DEPOSIT - FINAL AUDIT REPORT");
            printDoc = new PFDocument(PrintData.constractFormat(1));
            size.setSize(printDoc.getFormat().getPrintableArea().getWidth(), printDoc.getFormat().getPrintableArea().getHeight());
            printDoc.setHeader(layout);
            size.setSize(size.getWidth(), size.getHeight() - layout.getHeight());
            printDoc.setTitle("Print Preview - Final Audit Report");
        }
        // The preview opens, with the print listener attached, only when every fetch and every
        // drawing step in getData succeeded.
        if (getData(reportType)) {
            PrintPreview preview = new PrintPreview(printDoc,printListener);
            preview.pack();
            preview.setVisible(true);
        }
    }
    /**
     * Fetches every part of the batch and draws the report. Each fetch fills a list or model for
     * the batch number and returns false on failure, which ends getData at once with nothing
     * drawn. Order matters: bags must be loaded before the breakdowns and totals, because those
     * are joined onto Bag objects by bag number, and all data is joined before the first page is
     * made.
     */
    private boolean getData(String reportType) {
        // allBags maps bag number to Bag. A repeated bag number replaces the earlier bag, so only
        // the last bag with that number is drawn.
        HashMap allBags = new HashMap();
        HashMap allTransactions = new HashMap();
        // The batch details feed the header block, the bag-list totals (items 15 to 17) and the
        // audit flag (item 2) that changes the cheque section.
        FABatchDetailsModel batchDetailsModel = new FABatchDetailsModel();
        batchDetailsModel.setData("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        // The first false from any fetch returns before a page exists, so the caller shows no
        // preview.
        if (!MsgFinalAuditBatchReport.getFinalAuditBatchDetails(batchDetailsModel,reportType)) return false;
        FABagDetailsList bagDetailsList = new FABagDetailsList();
        bagDetailsList.setField("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        if (!MsgFinalAuditBatchReport.getFinalAuditBagDetails(bagDetailsList,reportType)) return false;
        for (int i=0; i < bagDetailsList.getModelCount(); i++) {
            FABagDetailsModel bagDetails = (FABagDetailsModel)bagDetailsList.getModel(i);
            Bag bag = new Bag();
            // Items 0 to 6 of a bag row are, in order, sequence, bag number, cashier, declared,
            // status, counted and difference.
            bag.bagNo = (String)bagDetails.getData(1);
            bag.seqNumber = (String)bagDetails.getData(0);
            bag.cashier = (String)bagDetails.getData(2);
            bag.declared = (String)bagDetails.getData(3);
            bag.status = (String)bagDetails.getData(4);
            bag.counted = (String)bagDetails.getData(5);
            bag.difference = (String)bagDetails.getData(6);
            allBags.put(bag.bagNo,bag);
        }
        FATranDetailsList tranDetailsList = new FATranDetailsList();
        tranDetailsList.setField("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        if (!MsgFinalAuditBatchReport.getFinalAuditTranDetails(tranDetailsList,reportType)) return false;
        // tranDetails ends up as the last model read by the loop, or as this fresh model when the
        // list is empty, and is then passed to createTransGrid.
        FATranDetailsModel tranDetails = new FATranDetailsModel();
        for (int i=0; i < tranDetailsList.getModelCount(); i++) {
            tranDetails = (FATranDetailsModel)tranDetailsList.getModel(i);
            Transaction tran = new Transaction();
            Bag bag = (Bag)allBags.get(tranDetails.getData(2));
            tran.transNo = (String)tranDetails.getData(2);
            tran.accountNo = (String)tranDetails.getData(3);
            tran.accountName = (String)tranDetails.getData(6);
            tran.statementRef = (String)tranDetails.getData(5);
            tran.branch = (String)tranDetails.getData(4);
            tran.amount = (String)tranDetails.getData(7);
            tran.status = (String)tranDetails.getData(8);
            tran.total = (String)tranDetails.getData(9);
            tran.totalStatus = (String)tranDetails.getData(10);
            // Transactions are grouped under the key "item0 - item1". A Vector is created the
            // first time a key appears, and later rows with the same key are appended to it in
            // list order.
            String key = (String)tranDetails.getData(0) + " - " + (String)tranDetails.getData(1);
            Vector similarData = (Vector)allTransactions.get(key);
            if (similarData == null) {
                similarData = new Vector();
                allTransactions.put(key,similarData);
            }
            similarData.add(tran);
        }
        FACashBreakdownList cashBreakdownList = new FACashBreakdownList();
        cashBreakdownList.setField("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        if (!MsgFinalAuditBatchReport.getFinalCashBreakdown(cashBreakdownList,reportType)) return false;
        for (int i=0; i < cashBreakdownList.getModelCount(); i++) {
            Cash cashBreakdown = new Cash();
            FACashBreakdownModel cashBreakdownModel = (FACashBreakdownModel)cashBreakdownList.getModel(i);
            // A breakdown row whose bag number matches no fetched bag yields null here, and the
            // first field access throws NullPointerException. This loop runs outside any try, so
            // the exception leaves getData and the constructor. The same holds for the cheque,
            // voucher and totals loops below.
            Bag bag = (Bag)allBags.get(cashBreakdownModel.getData(0));
            cashBreakdown.counted = (String)cashBreakdownModel.getData(4);
            cashBreakdown.declared = (String)cashBreakdownModel.getData(3);
            cashBreakdown.difference = (String)cashBreakdownModel.getData(5);
            cashBreakdown.type = (String)cashBreakdownModel.getData(2);
            // The category in item 1 is compared case-sensitively. "NOTES" and "COINS" go to their
            // lists, and any other value, null included, becomes the bag's postal order and
            // replaces one set earlier.
            if ("NOTES".equals(cashBreakdownModel.getData(1))) {
                if (bag.notes == null) bag.notes = new Vector();
                bag.notes.add(cashBreakdown);
            } else if("COINS".equals(cashBreakdownModel.getData(1))){
                if (bag.coins == null) bag.coins = new Vector();
                bag.coins.add(cashBreakdown);
            } else bag.postalOrder = cashBreakdown;
        }
        FAChequeBreakdownList chequeBreakdownList = new FAChequeBreakdownList();
        chequeBreakdownList.setField("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        if (!MsgFinalAuditBatchReport.getFinalChequeBreakdown(chequeBreakdownList,reportType)) return false;
        for (int i=0; i < chequeBreakdownList.getModelCount(); i++) {
            Cheque cashBreakdown = new Cheque();
            FAChequeBreakdownModel chequeBreakdownModel = (FAChequeBreakdownModel)chequeBreakdownList.getModel(i);
            Bag bag = (Bag)allBags.get(chequeBreakdownModel.getData(0));
            cashBreakdown.cheqSeqNo = (String)chequeBreakdownModel.getData(1);
            cashBreakdown.drawerName = (String)chequeBreakdownModel.getData(2);
            cashBreakdown.chequeNo = (String)chequeBreakdownModel.getData(3);
            cashBreakdown.branch = (String)chequeBreakdownModel.getData(4);
            cashBreakdown.accountNumber = (String)chequeBreakdownModel.getData(5);
            cashBreakdown.chequeAmount = (String)chequeBreakdownModel.getData(6);
            cashBreakdown.status = (String)chequeBreakdownModel.getData(7);

            // The cheque list keeps list order, which is the order in which createCheques prints
            // the cheques.
            if (bag.cheques == null) bag.cheques = new Vector();
            bag.cheques.add(cashBreakdown);
        }
        FAVoucherBreakdownList voucherBreakdownList = new FAVoucherBreakdownList();
        voucherBreakdownList.setField("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        if (!MsgFinalAuditBatchReport.getFinalVoucherBreakdown(voucherBreakdownList,reportType)) return false;
        for (int i=0; i < voucherBreakdownList.getModelCount(); i++) {
            Voucher voucherBreakdown = new Voucher();
            FAVoucherBreakdownModel voucherBreakdownModel = (FAVoucherBreakdownModel)voucherBreakdownList.getModel(i);
            Bag bag = (Bag)allBags.get(voucherBreakdownModel.getData(0));
            voucherBreakdown.voucherSeqNo = (String)voucherBreakdownModel.getData(1);
            voucherBreakdown.voucherType = (String)voucherBreakdownModel.getData(2);
            voucherBreakdown.voucherAmount = (String)voucherBreakdownModel.getData(3);
            voucherBreakdown.status = (String)voucherBreakdownModel.getData(4);
            // Vouchers are appended in list order and printed in that order by createVouchers.
            if (bag.vouchers == null) bag.vouchers = new Vector();
            bag.vouchers.add(voucherBreakdown);
        }
        // Each totals row splits into five declared/counted/difference triples plus the float and
        // two cheque counts. For example, items 12, 14 and 15 are the cheque amounts declared,
        // counted and difference, while items 11 and 13 are the cheque counts.
        FABagTotalsListModel bagTotalsList = new FABagTotalsListModel();
        bagTotalsList.setField("INPUT-BATCH-NO",(String)selectedRow.get("Batch Number"));
        if (!MsgFinalAuditBatchReport.getFinalAuditBagTotals(bagTotalsList,reportType)) return false;
        for (int i=0; i < bagTotalsList.getModelCount(); i++) {
            FABagTotalsModel bagTotalModel = (FABagTotalsModel)bagTotalsList.getModel(i);
            // A bag without a totals row keeps null totals. That later makes createNotes throw
            // inside getData's per-bag try, so getData returns false.
            Bag bag = (Bag)allBags.get(bagTotalModel.getData(0));
            bag.totalNotes = new Cash();
            bag.totalNotes.counted = (String)bagTotalModel.getData(2);
            bag.totalNotes.declared = (String)bagTotalModel.getData(1);
            bag.totalNotes.difference = (String)bagTotalModel.getData(3);
            bag.totalCoins = new Cash();
            bag.totalCoins.counted = (String)bagTotalModel.getData(5);
            bag.totalCoins.declared = (String)bagTotalModel.getData(4);
            bag.totalCoins.difference = (String)bagTotalModel.getData(6);

            bag.totalCash = new Cash();
            bag.totalCash.counted = (String)bagTotalModel.getData(9);
            bag.totalCash.declared = (String)bagTotalModel.getData(8);
            bag.totalCash.difference = (String)bagTotalModel.getData(10);

            bag.totalCheque = new Cash();
            bag.totalCheque.counted = (String)bagTotalModel.getData(14);
            bag.totalCheque.declared = (String)bagTotalModel.getData(12);
            bag.totalCheque.difference = (String)bagTotalModel.getData(15);

            bag.totalVoucher = new Cash();
            bag.totalVoucher.counted = (String)bagTotalModel.getData(17);
            bag.totalVoucher.declared = (String)bagTotalModel.getData(16);
            bag.totalVoucher.difference = (String)bagTotalModel.getData(18);

            bag.floatAmount = (String)bagTotalModel.getData(7);
            bag.totalCheques = (String)bagTotalModel.getData(11);
            bag.totalChequesReceived = (String)bagTotalModel.getData(13);
        }
        // The first page starts with the batch header grid and a line, followed by the bag list.
        createNewPage();
        PFLayoutView headerGrid = createFinalAuditBatchData(batchDetailsModel);
        box.addChild(headerGrid);

        PFBoxPrintView tmpBox = new PFBoxPrintView();
        tmpBox.setFrame(0,0, 20,5);
        box.addChild(new PFLinePrintView());

        tmpBox = new PFBoxPrintView();
        tmpBox.setFrame(0,0, 20,15);
        PFGridPrintView bagGrid = new PFGridPrintView(0,9);
        bagGrid.setFixMaxWidth(true);
        // createBagGrid returns true when it stops for lack of room, having saved the next bag
        // index in bagDetailsList; each further call starts from that index on a fresh page. For
        // 40 bags, rows 0 to 17 fill the first page, rows 18 to 35 the second, and rows 36 to 39
        // plus the totals the third.
        boolean secPage = createBagGrid(bagDetailsList,batchDetailsModel,bagGrid);
        box.addChild(bagGrid);
        // the bag list continues on new pages until createBagGrid reports it is complete
        while (secPage) {
            createNewPage();
            bagGrid = new PFGridPrintView(0,9);
            bagGrid.setFixMaxWidth(true);
            box.addChild(bagGrid);
            secPage = createBagGrid(bagDetailsList,batchDetailsModel,bagGrid);
        }
        // Checked only here, because createBagGrid returns false both when it finishes and when it
        // fails.
        if (bagGridFailed) return false;
        // The transaction section continues on the page where the bag list ended, using the
        // lineCount that createBagGrid left behind.
        PFGridPrintView transGrid = new PFGridPrintView(0,8);
        if (!createTransGrid(tranDetailsList,tranDetails,transGrid)) return false;
        // Bags are drawn in sorted bag-number order rather than HashMap order. The sort compares
        // strings, so "10" comes before "9".
        Iterator bagsKeys = allBags.keySet().iterator();
        Iterator map = sortIterator(bagsKeys);
        Bag bag;
        while (map.hasNext()) {
            bag = (Bag)allBags.get(map.next());
			// Each bag is drawn inside its own try block. A failure on one bag prints its stack
			// trace and getData returns false, so no preview is shown.
			try{
                // Each bag starts on a new page through createBagPage. The notes block fills grid
                // rows 0 to 3, a spacer takes row 4, the coins fill rows 5 to 8 and another spacer
                // takes row 9, so gridPageRow ends at 10.
                int startToggle = 0;
                int gridPageRow;
                gridPageRow = createBagPage(bag);
                PFGridPrintView piseCaseGrid = new PFGridPrintView(0,11);
                box.addChild(piseCaseGrid);
                piseCaseGrid.setFixMaxWidth(true);
                // createNotes returns startingRow + 4, here 0 + 4 = 4, which is the row for the
                // spacer after the notes block.
                gridPageRow += createNotes(piseCaseGrid,bag,startToggle);
                // Eleven empty boxes fill one spacer row across columns 0 to 10 of the
                // denomination grid.
                for(int i=0;i<11;i++){
                    PFBoxPrintView boxPrintView = new PFBoxPrintView(0);
                    boxPrintView.setFrame(0, 0, 5, 10);
                    piseCaseGrid.addChild(boxPrintView,gridPageRow,i,false);
                }
                gridPageRow += 1;
                // The coins start at row 5, and createCoins returns 5 + 4 = 9.
                gridPageRow = createCoins(piseCaseGrid,bag,gridPageRow);
                // After createBagPage lineCount is 2, so this makes it 6; the assignment two steps
                // later replaces it with gridPageRow.
                lineCount += 4;
                for(int i=0;i<11;i++){
                    PFBoxPrintView boxPrintView = new PFBoxPrintView(0);
                    boxPrintView.setFrame(0, 0, 5, 10);
                    piseCaseGrid.addChild(boxPrintView,gridPageRow,i,false);
                }
                gridPageRow += 1;
                // lineCount is set to the grid row count, 10 for every bag. addTotals then returns
                // 10 + 4 = 14, and the empty line makes it 15 before the cheques.
                lineCount = gridPageRow;
                int totalsPage = addTotals(bag,gridPageRow);
                lineCount = totalsPage;
                PFBoxPrintView emptyLineBox = new PFBoxPrintView(0);
                emptyLineBox.setFrame(0, 0, 5, 10);
                emptyLineBox.setFixMaxWidth(true);
                // A blank box as a whole content row separates the totals from the cheque section.
                box.addChild(emptyLineBox);
                lineCount += 1;
                // Item 2 of the batch details is passed as the audit flag; createCheques compares
                // it with "N" and "Y".
                int chequesPage = createCheques(bag,(String)batchDetailsModel.getData(2),0,totalsPage);
                // If the cheque section brought lineCount to 21 or more, the vouchers start on a
                // new page. For example, a "Y" batch whose bag has three cheques ends
                // createCheques at 25, which forces the break.
                if (lineCount >= 21) {
                    lineCount = 0;
                    chequesPage = 0;
                    createNewPage();
                }
                emptyLineBox = new PFBoxPrintView(0);
                emptyLineBox.setFrame(0,0,5,10);
                emptyLineBox.setFixMaxWidth(true);
                box.addChild(emptyLineBox);
                lineCount += 1;
                // Vouchers are drawn last for each bag, on whichever page is current after the
                // check above.
                createVouchers(bag,0,chequesPage);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    /**
     * Builds the heading for one transaction group from items 0 and 1 of its first model, joined
     * by a space, with a line below. createTransGrid adds it to the page before the group's grid.
     */
    private PFLayoutView createCashDepositHeader(FATranDetailsModel tranDetails) {
        PFBoxPrintView boxPrintView = new PFBoxPrintView(1);
        boxPrintView.setFixMaxWidth(true);
        PFTextPrintView transHeaderRow = new PFTextPrintView((String)tranDetails.getData(0) + " " + ((String)tranDetails.getData(1)),PrintConstants.FONT_DEFAULT);
        transHeaderRow.setAlignment(1);
        boxPrintView.addChild(transHeaderRow);
        PFLinePrintView line = new PFLinePrintView();
        boxPrintView.addChild(line);
        return boxPrintView;
    }
    /**
     * Starts a page and makes it current. It resets lineCount, appends a new page to printDoc, and
     * gives it a footer holding a line, the report stamp and "Page:" with the page count. It then
     * installs a new content box as the page's data object. A caller still holding a grid from
     * before the call must add that grid to box first, or the grid stays with the old page;
     * createCheques and createTransGrid do this.
     */
    private void createNewPage() {
        lineCount = 0;
        page = new PFPage();
        printDoc.getFormat().getPrintableArea();
        printDoc.addPage(page);
        PFBoxPrintView footer = new PFBoxPrintView(1);
        footer.setFrame(0, 0,size.getWidth(), 10);
        footer.setFixMaxWidth(true);           
        footer.addChild(new PFLinePrintView());
        // getPageCount is read after addPage, so the number includes this page.
        PFTextPrintView pageHeaderRight = new PFTextPrintView("Page:" + printDoc.getPageCount(),PrintConstants.FONT_BOLD_DEFAULT);
        pageHeaderRight.setAlignment(2);
        PFTextPrintView pageHeaderLeft = new PFTextPrintView(dateFormat,PrintConstants.FONT_BOLD_DEFAULT);
        pageHeaderLeft.setAlignment(1);
        PFBoxPrintView boxTester = new PFBoxPrintView(0);
        boxTester.setFixMaxWidth(true);
        boxTester.addChild(pageHeaderLeft);
        boxTester.addChild(pageHeaderRight);
        footer.addChild(boxTester);
        page.setFooter(footer);
        
        printDoc.getFormat().getPrintableArea();
        // size is reset to this page's data area and then reduced in height by 15 below.
        size.setSize(page.getDataSize());
        // Replacing box here is what moves every later addChild call onto the new page.
        box = new PFBoxPrintView(1);
        box.setFixMaxWidth(true);
        page.setDataObject(box);
        PFBoxPrintView boxTester2 = new PFBoxPrintView(1);
        boxTester2.setFrame(0, 0, size.getWidth(), 15);
        boxTester2.setFixMaxWidth(true);
        size.setSize(size.getWidth(), size.getHeight() - 15);
    }
    /**
     * Opens a new page for one bag and writes a one-row header grid of label/value pairs:
     * sequence, bag number, cashier and status in columns 0 to 7. It adds 2 to the freshly reset
     * lineCount and always returns 0, the first free row of the grid that follows.
     */
    private int createBagPage(Bag bag) throws Exception{
        int row = 0;
        createNewPage();
        PFGridPrintView bagGrid = new PFGridPrintView(0,8);
        bagGrid.setFixMaxWidth(true);
        PFTextPrintView tmpText = new PFTextPrintView("Seq:",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        bagGrid.addChild(tmpText,row,0,false);
        bagGrid.addChild(new PFTextPrintView(bag.seqNumber,PrintConstants.FONT_DEFAULT),row,1,false);
        tmpText = new PFTextPrintView("Bag Number:",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        bagGrid.addChild(tmpText,row,2,false);
        bagGrid.addChild(new PFTextPrintView(bag.bagNo,PrintConstants.FONT_DEFAULT),row,3,false);
        tmpText = new PFTextPrintView("Cashier:",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        bagGrid.addChild(tmpText,row,4,false);
        bagGrid.addChild(new PFTextPrintView(bag.cashier,PrintConstants.FONT_DEFAULT),row,5,false);
        tmpText = new PFTextPrintView("Bag Status:",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        bagGrid.addChild(tmpText,row,6,false);
        bagGrid.addChild(new PFTextPrintView(bag.status,PrintConstants.FONT_DEFAULT),row,7,false);
        box.addChild(bagGrid);
        PFBoxPrintView tmpBox = new PFBoxPrintView();
        tmpBox.setFrame(0,0, 10,5);
        lineCount += 2;
        return row;
    }

    /**
     * Fills the notes block of the denomination grid. Row 0 holds headings, and rows 1 to 3 hold
     * the declared, counted and difference values. Columns 1 to 5 are the five note values,
     * columns 6 to 8 are blank, column 9 holds the note totals and column 10 the postal order.
     * Cells are always placed from row 0 whatever startingRow is; startingRow only shapes the
     * return value, startingRow + 4.
     */
    public int createNotes(PFGridPrintView piseCaseGrid,Bag bag,int startingRow) throws Exception {
        int row = 0;
        // The order of this array fixes the column of each note: index n goes to column n + 1.
        String[] notes = {"R200","R100","R50","R20","R10"};
        List notesArray = Arrays.asList(notes);
        piseCaseGrid.addChild(new PFTextPrintView("Notes",PrintConstants.FONT_BOLD_DEFAULT),row,0,false);
        piseCaseGrid.addChild(new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT),row+1,0,false);
        piseCaseGrid.addChild(new PFTextPrintView("Counted",PrintConstants.FONT_DEFAULT),row+2,0,false);
        piseCaseGrid.addChild(new PFTextPrintView("Difference",PrintConstants.FONT_DEFAULT),row+3,0,false);
        PFTextPrintView tmpText = new PFTextPrintView(notes[0],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 1, false);
        tmpText = new PFTextPrintView(notes[1],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 2, false);
        tmpText = new PFTextPrintView(notes[2],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 3, false);
        tmpText = new PFTextPrintView(notes[3],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 4, false);
        tmpText = new PFTextPrintView(notes[4],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 5, false);
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 6, false);
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 7, false);
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 8, false);
        tmpText = new PFTextPrintView("Total Notes",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 9, false);
        tmpText = new PFTextPrintView("Postal Orders",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 10, false);
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);

        if (bag.notes != null) {
            for(int j = 0; j < (bag.notes.size()); j++) {
                // Each entry's column comes from its trimmed type: "R50" is index 2 in the list,
                // so it goes to column 3. A type not in the list gives indexOf -1, which places
                // its values in column 0. Only declared and counted are printed per denomination;
                // the difference row gets a blank cell.
                int columnNotes = notesArray.indexOf(((Cash)bag.notes.get(j)).type.trim());
                // trim() on a null declared or counted value throws NullPointerException, which
                // getData's per-bag try catches.
                PFTextPrintView declaredText = new PFTextPrintView(((Cash)bag.notes.get(j)).declared.trim(),PrintConstants.FONT_DEFAULT);
                declaredText.setAlignment(2);
                piseCaseGrid.addChild(declaredText, row+1, columnNotes+1, false);
                PFTextPrintView countedText = new PFTextPrintView(((Cash)bag.notes.get(j)).counted.trim(),PrintConstants.FONT_DEFAULT);
                countedText.setAlignment(2);
                piseCaseGrid.addChild(countedText, row+2, columnNotes+1, false);
                PFTextPrintView differenceText = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
                differenceText.setAlignment(2);
                piseCaseGrid.addChild(differenceText, row+3, columnNotes+1, false);
            }
            int blankNotes = 9 - bag.notes.size();
        } else {
            // With no note entries, columns 1 to 5 of rows 1 to 4 get blank cells.
            for (int i = 1;i < 6;i++) {
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 1,i,false);
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 2,i,false);
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 3,i,false);
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 4,i,false);
            }
        }

        // The note totals come from the bag totals row; a bag without one has a null totalNotes
        // and throws here.
        PFTextPrintView totalNotesTextDeclared = new PFTextPrintView(bag.totalNotes.declared.trim(),PrintConstants.FONT_DEFAULT);
        totalNotesTextDeclared.setAlignment(2);
        piseCaseGrid.addChild(totalNotesTextDeclared, row + 1, 9, false);
        PFTextPrintView totalNotesTextCounted = new PFTextPrintView(bag.totalNotes.counted.trim(),PrintConstants.FONT_DEFAULT);
        totalNotesTextCounted.setAlignment(2);
        piseCaseGrid.addChild(totalNotesTextCounted, row + 2, 9, false);
        PFTextPrintView totalNotesTextDifference = new PFTextPrintView(bag.totalNotes.difference.trim(),PrintConstants.FONT_DEFAULT);
        totalNotesTextDifference.setAlignment(2);
        piseCaseGrid.addChild(totalNotesTextDifference, row + 3, 9, false);
        // A bag with no postal-order entry gets an empty Cash, so each missing value prints as
        // "0.00"; a value that is present is trimmed.
        if (bag.postalOrder == null) bag.postalOrder = new Cash();
        PFTextPrintView postalOrderTextDeclared = new PFTextPrintView(bag.postalOrder.declared != null ? bag.postalOrder.declared.trim() : "0.00",PrintConstants.FONT_DEFAULT);
        postalOrderTextDeclared.setAlignment(2);
        piseCaseGrid.addChild(postalOrderTextDeclared, row + 1, 10, false);
        PFTextPrintView postalOrderTextCounted = new PFTextPrintView(bag.postalOrder.counted != null ? bag.postalOrder.counted.trim() : "0.00",PrintConstants.FONT_DEFAULT);
        postalOrderTextCounted.setAlignment(2);
        piseCaseGrid.addChild(postalOrderTextCounted, row + 2, 10, false);
        PFTextPrintView postalOrderTextDifference = new PFTextPrintView(bag.postalOrder.difference != null ? bag.postalOrder.difference.trim() : "0.00",PrintConstants.FONT_DEFAULT);
        postalOrderTextDifference.setAlignment(2);
        piseCaseGrid.addChild(postalOrderTextDifference, row + 3, 10, false);
        return startingRow+4;
    }

    /**
     * Fills the coins block starting at startingRow: a heading row, then the declared, counted and
     * difference rows. Columns 1 to 9 are the nine coin values and column 10 holds the coin
     * totals. Returns startingRow + 4, for example 5 + 4 = 9.
     */
    public int createCoins(PFGridPrintView piseCaseGrid,Bag bag,int startingRow) throws Exception{
        int row = startingRow;
        String[] coins = {"R5","R2","R1","50C","20C","10C","5C","2C","1C"};
        List coinsArray = Arrays.asList(coins);
        piseCaseGrid.addChild(new PFTextPrintView("Coins",PrintConstants.FONT_BOLD_DEFAULT),row,0,false);
        piseCaseGrid.addChild(new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT),row+1,0,false);
        piseCaseGrid.addChild(new PFTextPrintView("Counted",PrintConstants.FONT_DEFAULT),row + 2,0,false);
        piseCaseGrid.addChild(new PFTextPrintView("Difference",PrintConstants.FONT_DEFAULT),row + 3,0,false);
        PFTextPrintView tmpText = new PFTextPrintView(coins[0],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 1, false);
        tmpText = new PFTextPrintView(coins[1],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 2, false);
        tmpText = new PFTextPrintView(coins[2],PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 3, false);
        // From 50C down, the headings print with a lowercase "c", while column matching below uses
        // the array's spelling.
        tmpText = new PFTextPrintView("50c",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 4, false);
        tmpText = new PFTextPrintView("20c",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 5, false);
        tmpText = new PFTextPrintView("10c",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 6, false);
        tmpText = new PFTextPrintView("5c",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 7, false);
        tmpText = new PFTextPrintView("2c",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 8, false);
        tmpText = new PFTextPrintView("1c",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 9, false);
        tmpText = new PFTextPrintView("Total Coins",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        piseCaseGrid.addChild(tmpText, row, 10, false);
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);

        if (bag.coins != null) {
            for(int j = 0; j < bag.coins.size(); j++) {
                // Matching is case-sensitive against the array: a type of "20C" is index 4 and
                // lands in column 5. As with notes, only declared and counted values are printed
                // per coin, and a type not in the array goes to column 0.
                int columnCoins = coinsArray.indexOf(((Cash)bag.coins.get(j)).type.trim());
                PFTextPrintView declaredText = new PFTextPrintView(((Cash)bag.coins.get(j)).declared.trim(),PrintConstants.FONT_DEFAULT);
                declaredText.setAlignment(2);
                piseCaseGrid.addChild(declaredText, row + 1, columnCoins + 1, false);
                PFTextPrintView countedText = new PFTextPrintView(((Cash)bag.coins.get(j)).counted.trim(),PrintConstants.FONT_DEFAULT);
                countedText.setAlignment(2);
                piseCaseGrid.addChild(countedText, row + 2, columnCoins+1, false);
                PFTextPrintView differenceText = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
                differenceText.setAlignment(2);
                piseCaseGrid.addChild(differenceText, row + 3, columnCoins + 1, false);
            }
            int blankNotes = 9 - bag.coins.size();
        } else {
            // With no coin entries, columns 1 to 10 of the three value rows get blank cells; the
            // coin totals are then placed in column 10 as well.
            for (int i = 1;i <= 10;i++) {
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 1,i,false);
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 2,i,false);
                piseCaseGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),row + 3,i,false);
            }
        }
        // The coin totals are trimmed, so a bag without a totals row throws here inside getData's
        // try.
        PFTextPrintView totalNotesTextDeclared = new PFTextPrintView(bag.totalCoins.declared.trim(),PrintConstants.FONT_DEFAULT);
        totalNotesTextDeclared.setAlignment(2);
        piseCaseGrid.addChild(totalNotesTextDeclared, row + 1, 10, false);
        PFTextPrintView totalNotesTextCounted = new PFTextPrintView(bag.totalCoins.counted.trim(),PrintConstants.FONT_DEFAULT);
        totalNotesTextCounted.setAlignment(2);
        piseCaseGrid.addChild(totalNotesTextCounted, row + 2, 10, false);
        PFTextPrintView totalNotesTextDifference = new PFTextPrintView(bag.totalCoins.difference.trim(),PrintConstants.FONT_DEFAULT);
        totalNotesTextDifference.setAlignment(2);
        piseCaseGrid.addChild(totalNotesTextDifference, row + 3, 10, false);
        return row + 4;
    }
    /**
     * Writes the bag's float and cash totals into a fresh grid, kept in the shared grid field, and
     * appends it to the current page. Row 0 has six spacer boxes, the float label and value, a
     * spacer and the declared total. Rows 1 and 2 carry the counted and difference totals in
     * columns 9 and 10. Returns startingRow + 4, for example 10 + 4 = 14.
     */
    public int addTotals(Bag bag,int startingRow) throws Exception{
        grid = new PFGridPrintView(0,11);
        grid.setFixMaxWidth(true); 
        for (int i=0;i < 6;i++) {
            PFBoxPrintView tmpBox = new PFBoxPrintView();
            tmpBox.setFrame(0,0, 10,10);
            grid.addChild(tmpBox,0,i,false);
        }
        PFTextPrintView tmpText = new PFTextPrintView("Float Amount",PrintConstants.FONT_BOLD_DEFAULT);
                    tmpText.setAlignment(2);
                    grid.addChild(tmpText,0,6,false);
        // floatAmount is trimmed, so a bag without totals throws here; the cash totals below are
        // printed untrimmed.
        tmpText = new PFTextPrintView(bag.floatAmount.trim(),PrintConstants.FONT_BOLD_DEFAULT);
                    tmpText.setAlignment(2);
                    grid.addChild(tmpText,0,7,false);    
                    
         PFBoxPrintView tmpBox = new PFBoxPrintView();
		 tmpBox.setFrame(0,0, 5,10);
		 grid.addChild(tmpBox,0,8,false); 
                    
        tmpText = new PFTextPrintView("Total Cash Declared",PrintConstants.FONT_BOLD_DEFAULT);
		 tmpText.setAlignment(1); 
		 grid.addChild(tmpText,0,9,false);
        
        tmpText = new PFTextPrintView(bag.totalCash.declared,PrintConstants.FONT_BOLD_DEFAULT);
                  tmpText.setAlignment(2);
                  grid.addChild(tmpText,0,10,false);
                  
         tmpText = new PFTextPrintView("Total Cash Counted",PrintConstants.FONT_BOLD_DEFAULT);
                  tmpText.setAlignment(1);
                  grid.addChild(tmpText,1,9,false);
        
        tmpText = new PFTextPrintView(bag.totalCash.counted,PrintConstants.FONT_BOLD_DEFAULT);
        			tmpText.setAlignment(2);
        			grid.addChild(tmpText,1,10,false); 
                    
          tmpText = new PFTextPrintView("Total Cash Difference",PrintConstants.FONT_BOLD_DEFAULT);
                    tmpText.setAlignment(1);
                    grid.addChild(tmpText,2,9,false);
        
        tmpText = new PFTextPrintView(bag.totalCash.difference,PrintConstants.FONT_BOLD_DEFAULT);
		 			tmpText.setAlignment(2);
		 			grid.addChild(tmpText,2,10,false); 
                  
        
        box.addChild( grid);
        return startingRow + 4;
    }

    /**
     * Draws the cheque section for one bag and returns the last grid row used. An auditFlag of "N"
     * adds a summary row of counts and amounts; any other value, null included, adds only spacers.
     * A listing of the individual cheques follows when the bag has any, and "Y" adds a block of
     * five totals. lineCount grows with each row, and the cheque listing moves to a new page at
     * 29.
     */
    public int createCheques(Bag bag,String auditFlag,int startingRow,int totalsRow) throws Exception{
        int row = startingRow;
        grid = new PFGridPrintView(0,11);
        grid.setFixMaxWidth(true);
        PFTextPrintView chequesTitle = new PFTextPrintView("Cheques",PrintConstants.FONT_BOLD_DEFAULT);
        // row is forced to 0, so startingRow only sets where the cheque loop begins.
        row = 0;
        grid.addChild( chequesTitle,row,0,false);
        // The "N" summary puts headings at row 0, values at row 1 and a blank at row 2, leaving
        // row at 2; the other branch leaves row at 1.
        if ("N".equals(auditFlag)) {
            PFTextPrintView tmpText = new PFTextPrintView("No. Cheques",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            grid.addChild(tmpText,row,1,false);
            tmpText = new PFTextPrintView("Total Cheque Amount",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            grid.addChild(tmpText,row,2,false);
            tmpText = new PFTextPrintView("No. Cheq Received",PrintConstants.FONT_BOLD_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,3,false);
            tmpText = new PFTextPrintView("Cheque Amnt Received",PrintConstants.FONT_BOLD_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,4,false);
            tmpText = new PFTextPrintView("Difference",PrintConstants.FONT_BOLD_DEFAULT);
             tmpText.setAlignment(2);
             grid.addChild(tmpText,row,5,false);
             for (int j = 6; j < 11;j++) {
                    PFBoxPrintView tmpBox = new PFBoxPrintView();
			tmpBox.setFrame(0,0, 10,10);
			grid.addChild(tmpBox,row,j,false);                 
                 }
            tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
                        grid.addChild(tmpText,++row,0,false);
             tmpText = new PFTextPrintView(bag.totalCheques,PrintConstants.FONT_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,1,false);
            tmpText = new PFTextPrintView(bag.totalCheque.declared,PrintConstants.FONT_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,2,false);
            tmpText = new PFTextPrintView(bag.totalChequesReceived,PrintConstants.FONT_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,3,false);
            tmpText = new PFTextPrintView(bag.totalCheque.counted,PrintConstants.FONT_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,4,false); 
            tmpText = new PFTextPrintView(bag.totalCheque.difference,PrintConstants.FONT_DEFAULT);
                        tmpText.setAlignment(2);
                        grid.addChild(tmpText,row,5,false);
            tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            grid.addChild(tmpText,++row,0,false);
            this.box.addChild(grid);
        } else {
            for (int j = 1; j < 11;j++) {
                PFBoxPrintView tmpBox = new PFBoxPrintView();
			tmpBox.setFrame(0,0, 10,10);
			grid.addChild(tmpBox,row,j,false);                 
             }
            PFTextPrintView tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            grid.addChild(tmpText,++row,0,false);
            this.box.addChild(grid);
        }

        // lineCount grows by 2 for an "N" batch and by 1 otherwise.
        lineCount += row;

        if (bag.cheques != null){
            grid = new PFGridPrintView(0,11);
            grid.setFixMaxWidth(true);
		row = 0;
		PFTextPrintView emptyTxt = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
		// The post-increment places a blank at row 0 and puts the column headings at row 1.
		grid.addChild(emptyTxt, row++ , 0,false);
                emptyTxt = new PFTextPrintView("Drawer Name",PrintConstants.FONT_BOLD_DEFAULT);
                grid.addChild(emptyTxt, row , 1,false);
                emptyTxt = new PFTextPrintView("Cheque No.",PrintConstants.FONT_BOLD_DEFAULT);
		emptyTxt.setAlignment(2);
		grid.addChild(emptyTxt, row , 2,false);
                emptyTxt = new PFTextPrintView("Branch",PrintConstants.FONT_BOLD_DEFAULT);
		emptyTxt.setAlignment(2);
		grid.addChild(emptyTxt, row , 3,false);
                emptyTxt = new PFTextPrintView("Account Number",PrintConstants.FONT_BOLD_DEFAULT);
		emptyTxt.setAlignment(2);
		grid.addChild(emptyTxt, row , 4,false);
                emptyTxt = new PFTextPrintView("Cheque Amount",PrintConstants.FONT_BOLD_DEFAULT);
		emptyTxt.setAlignment(2);
			grid.addChild(emptyTxt, row , 5,false);
                PFBoxPrintView tmpBox = new PFBoxPrintView();
		 tmpBox.setFrame(0,0, 10,10);
		grid.addChild(tmpBox, row , 6,false);
                emptyTxt = new PFTextPrintView("Status",PrintConstants.FONT_BOLD_DEFAULT);
		grid.addChild(emptyTxt, row, 7,false);
                lineCount++;
                // Starting at startingRow skips that many cheques; getData passes 0, so every
                // cheque is listed.
                for (int j=startingRow; j < bag.cheques.size(); j++) {
                    row++;
                    lineCount++;
                    PFTextPrintView chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).cheqSeqNo,PrintConstants.FONT_DEFAULT);
                    grid.addChild(chequeText, row, 0, false);
                    chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).drawerName,PrintConstants.FONT_DEFAULT);
                    grid.addChild(chequeText, row, 1, false);
                    chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).chequeNo,PrintConstants.FONT_DEFAULT);
                    chequeText.setAlignment(2);
                    grid.addChild(chequeText, row, 2, false);
                    chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).branch,PrintConstants.FONT_DEFAULT);
                    chequeText.setAlignment(2);
                    grid.addChild(chequeText, row, 3, false);
                    chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).accountNumber,PrintConstants.FONT_DEFAULT);
                    chequeText.setAlignment(2);
                    grid.addChild(chequeText, row, 4, false);
                    chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).chequeAmount,PrintConstants.FONT_DEFAULT);
                        chequeText.setAlignment(2);
                     grid.addChild(chequeText, row , 5,false);
                     tmpBox = new PFBoxPrintView();
		     tmpBox.setFrame(0,0, 10,10);
		     grid.addChild(tmpBox, row , 6,false);
                     chequeText = new PFTextPrintView(((Cheque)bag.cheques.get(j)).status,PrintConstants.FONT_DEFAULT);
                         grid.addChild(chequeText, row, 7,false);
                    // When the page fills, the grid built so far is added to the old page before
                    // createNewPage swaps box, and the listing continues in a fresh grid. The next
                    // cheque goes to row 1 because row is advanced before it is written. For
                    // example, entering the loop at lineCount 17, the twelfth cheque brings it to
                    // 29 and the thirteenth starts the new page.
                    if(lineCount >= 29) {
                        box.addChild(grid);
                        row = 0;
                        lineCount = 0;
                        createNewPage();
                        grid = new PFGridPrintView(0,11);
                        grid.setFixMaxWidth(true);
                    }
                }
                // The last grid of the listing is added here, whether or not a page break happened
                // inside the loop.
                box.addChild(grid);
            }
            // For "Y", the totals block needs its own room. At 22 or more it goes to a new page in
            // a fresh grid that is added straight away; otherwise it continues one row lower in
            // the current grid. Two rows of blank cells in columns 0 to 7 separate it from the
            // listing.
            if ("Y".equals(auditFlag)) {
                if (lineCount >= 22) {
                    row = 0;
                    lineCount = 0;
                    createNewPage();
                    grid = new PFGridPrintView(0,11);
                    grid.setFixMaxWidth(true);
                    box.addChild(grid);
                } else row++;
                for (int i = 0; i < 8;i++) {
				PFTextPrintView tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
				grid.addChild(tmpText,row,i,false);
				tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
				grid.addChild(tmpText,row+1,i,false);
                }
               row++;
               // The labels sit in column 9 and the values in column 10 over five rows. The values
               // are trimmed, so a null count or total throws.
               PFTextPrintView tmpText = new PFTextPrintView("Total Number of Cheques",PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,row,9,false);
			tmpText = new PFTextPrintView(bag.totalCheques.trim(),PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,row,10,false);

			tmpText = new PFTextPrintView("Total Cheque Declared",PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,++row,9,false);
			tmpText = new PFTextPrintView(bag.totalCheque.declared.trim(),PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,row,10,false);

			tmpText = new PFTextPrintView("No. of Cheques Received",PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,++row,9,false);
			tmpText = new PFTextPrintView(bag.totalChequesReceived.trim(),PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,row,10,false);

			tmpText = new PFTextPrintView("Total Cheque Received",PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,++row,9,false);
			tmpText = new PFTextPrintView(bag.totalCheque.counted.trim(),PrintConstants.FONT_BOLD_DEFAULT);
				tmpText.setAlignment(2);
			grid.addChild(tmpText,row,10,false);

			tmpText = new PFTextPrintView("Total Cheque Difference",PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,++row,9,false);
			tmpText = new PFTextPrintView(bag.totalCheque.difference.trim(),PrintConstants.FONT_BOLD_DEFAULT);
			tmpText.setAlignment(2);
			grid.addChild(tmpText,row,10,false);
            // The five totals rows are counted together here.
            lineCount += 5;
        }
        return row;
    }
    /**
     * Draws the voucher section for one bag into a fresh grid, kept in the shared grid field, and
     * returns its last row. Row 0 holds the headings and spacer boxes, and row 1 holds the
     * declared, received and difference totals in columns 3, 4 and 6. When the bag has vouchers,
     * row 2 holds the listing headings and each voucher takes one row after it.
     */
    private int createVouchers(Bag bag,int startingRow,int chequesPage) throws Exception {
		grid = new PFGridPrintView(0,11);
        grid.setFixMaxWidth(true);
        int row = 0;
        PFTextPrintView tmpText = new PFTextPrintView("Vouchers",PrintConstants.FONT_BOLD_DEFAULT);
        grid.addChild(tmpText, row , 0,false);
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        grid.addChild(tmpText, row , 1,false);
        PFBoxPrintView tmpBox = new PFBoxPrintView();
		tmpBox.setFrame(0,0, 10,10);
		grid.addChild(tmpBox, row , 2,false);
        tmpText = new PFTextPrintView("Total Voucher Amount",PrintConstants.FONT_BOLD_DEFAULT);
        tmpText.setAlignment(2);
        grid.addChild(tmpText, row, 3,false);
        tmpText = new PFTextPrintView("Voucher Amt Received",PrintConstants.FONT_BOLD_DEFAULT);
		tmpText.setAlignment(2);
		grid.addChild(tmpText, row, 4,false);
        tmpBox = new PFBoxPrintView();
		tmpBox.setFrame(0,0, 10,10);
		grid.addChild(tmpBox, row , 5,false);
        tmpText = new PFTextPrintView("Difference",PrintConstants.FONT_BOLD_DEFAULT);
		tmpText.setAlignment(2);
		grid.addChild(tmpText, row, 6,false);
        for (int i = 7; i < 11;i++) {
			tmpBox = new PFBoxPrintView();
			tmpBox.setFrame(0,0, 10,10);
			grid.addChild(tmpBox, row, i ,false);
		}
        row += 1;
        tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        grid.addChild(tmpText,row,0,false);
		tmpText = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
		grid.addChild(tmpText, row, 1,false);
		// The voucher totals are printed untrimmed, so a bag without a totals row throws on
		// totalVoucher here.
		tmpText = new PFTextPrintView(bag.totalVoucher.declared,PrintConstants.FONT_DEFAULT);
		tmpText.setAlignment(2);
		grid.addChild(tmpText, row, 3,false);
		tmpText = new PFTextPrintView(bag.totalVoucher.counted,PrintConstants.FONT_DEFAULT);
		tmpText.setAlignment(2);
		grid.addChild(tmpText, row, 4,false);
        tmpText = new PFTextPrintView(bag.totalVoucher.difference,PrintConstants.FONT_DEFAULT);
		tmpText.setAlignment(2);
		grid.addChild(tmpText, row, 6,false);
        if (bag.vouchers != null){
               PFTextPrintView emptyTxt = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
		    emptyTxt.setAlignment(2);
		    grid.addChild(emptyTxt, ++row , 0,false);
            emptyTxt = new PFTextPrintView("Voucher Types",PrintConstants.FONT_BOLD_DEFAULT);
		    emptyTxt.setAlignment(1);
		    grid.addChild(emptyTxt, row , 1,false);
             PFTextPrintView spaceTxt = new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT);
                spaceTxt.setAlignment(2);
                grid.addChild(spaceTxt,row,2,false);
                emptyTxt = new PFTextPrintView("Voucher Amount ",PrintConstants.FONT_BOLD_DEFAULT);
		    emptyTxt.setAlignment(2);
		    grid.addChild(emptyTxt, row , 3,false);
            	    emptyTxt = new PFTextPrintView("     Status",PrintConstants.FONT_BOLD_DEFAULT);
		    emptyTxt.setAlignment(1);
		    grid.addChild(emptyTxt, row , 4,false);
                // Each voucher adds one to lineCount. At 22 the grid is added to the current page
                // and a new page and grid begin, so the next voucher is written at row 1. The
                // status is prefixed with five spaces to line up under the "     Status" heading.
                for (int j = 0; j < bag.vouchers.size(); j++) {
                    row++;
                    lineCount++;
                    PFTextPrintView voucherText = new PFTextPrintView(((Voucher)bag.vouchers.get(j)).voucherSeqNo,PrintConstants.FONT_DEFAULT);
                    grid.addChild(voucherText, row , 0, false);
                    voucherText = new PFTextPrintView(((Voucher)bag.vouchers.get(j)).voucherType,PrintConstants.FONT_DEFAULT);
                    voucherText.setAlignment(1);
                    grid.addChild(voucherText, row , 1, false);
                     voucherText = new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT);
                    grid.addChild(voucherText, row , 2, false);
                    voucherText = new PFTextPrintView(((Voucher)bag.vouchers.get(j)).voucherAmount,PrintConstants.FONT_DEFAULT);
                    voucherText.setAlignment(2);
                    grid.addChild(voucherText, row , 3, false);
                    voucherText = new PFTextPrintView("     " + ((Voucher)bag.vouchers.get(j)).status,PrintConstants.FONT_DEFAULT);
                    voucherText.setAlignment(1);
                    grid.addChild(voucherText, row , 4, false);
                    if(lineCount >= 22) {
                         box.addChild(grid);
                         createNewPage();
                         grid = new PFGridPrintView(0,11);
                         grid.setFixMaxWidth(true);
                         row = 0;
                         lineCount = 0;
                    }
                }
            }
            // The final grid is added even when the bag has no vouchers, so the totals row always
            // prints.
            box.addChild(grid);
        return row;
    }

    private void createReport(PFDocument printDoc) {
    }
    /**
     * Lists bags from bagDetailsList's saved index into bagGrid, one row each below a heading row,
     * then adds a totals block from batch details items 15 to 17. lineCount starts at 10 on every
     * call plus one for the heading, so each page takes up to 18 bag rows. It returns true to ask
     * for another page, and false when finished or after an exception. On finishing it resets the
     * saved index to 0.
     */
    private boolean createBagGrid(FABagDetailsList bagDetailsList,FABatchDetailsModel batchDetailsModel,PFGridPrintView bagGrid) {
        lineCount = 10;
		try {
			bagGrid.addChild(new PFTextPrintView("Seq",PrintConstants.FONT_BOLD_DEFAULT),0,0,false);
			bagGrid.addChild(new PFTextPrintView("Bag No.",PrintConstants.FONT_BOLD_DEFAULT),0,1,false);
			bagGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),0,2,false);
			bagGrid.addChild(new PFTextPrintView("Cashier",PrintConstants.FONT_BOLD_DEFAULT),0,3,false);
			PFTextPrintView bagDeclaredAmount = new PFTextPrintView("Declared Amount",PrintConstants.FONT_BOLD_DEFAULT);
			bagDeclaredAmount.setAlignment(2);
			bagGrid.addChild(bagDeclaredAmount,0,4,false);
			bagGrid.addChild(new PFTextPrintView("  ",PrintConstants.FONT_DEFAULT),0,5,false);
			bagGrid.addChild(new PFTextPrintView("Bag Status",PrintConstants.FONT_BOLD_DEFAULT),0,6,false);
			PFTextPrintView bagCountedAmount = new PFTextPrintView("Counted Amount",PrintConstants.FONT_BOLD_DEFAULT);
			bagCountedAmount.setAlignment(2);
			bagGrid.addChild(bagCountedAmount,0,7,false);
			PFTextPrintView bagDifferenceAmount = new PFTextPrintView("Difference",PrintConstants.FONT_BOLD_DEFAULT);
			bagDifferenceAmount.setAlignment(2);
			bagGrid.addChild(bagDifferenceAmount,0,8,false);

	        FABagDetailsModel bagDetails;

			PFTextPrintView emtpyTxt = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
	        int row = 0;
			PFLinePrintView finalLine = new PFLinePrintView();
			finalLine.setFrame(0,0,10,10);
			// The batch totals are trimmed here, before any row is drawn; a null item throws and
			// is caught below.
			PFTextPrintView bagTotalAmount = new PFTextPrintView(((String)batchDetailsModel.getData(15)).trim(),PrintConstants.FONT_DEFAULT);
			bagTotalAmount.setAlignment(2);
			PFTextPrintView chequeTotalAmount = new PFTextPrintView(((String)batchDetailsModel.getData(16)).trim(),PrintConstants.FONT_DEFAULT);
			chequeTotalAmount.setAlignment(2);
			PFTextPrintView totalAmount = new PFTextPrintView(((String)batchDetailsModel.getData(17)).trim(),PrintConstants.FONT_DEFAULT);
			totalAmount.setAlignment(2);
			// previousIndex turns the list index into a grid row: with a saved index of 18, bag 18
			// goes to row 1 and bag 19 to row 2.
			int previousIndex = bagDetailsList.getCurrentIndex();
			lineCount++;
	        for (int i=bagDetailsList.getCurrentIndex();i < bagDetailsList.getModelCount();i++) {
				bagDetails = (FABagDetailsModel)bagDetailsList.getModel(i);
	        	PFTextPrintView tmpText = new PFTextPrintView(((String)bagDetails.getData(0)).trim(),PrintConstants.FONT_DEFAULT);
				// The check runs before the row is drawn, so the bag that does not fit becomes the
				// first one drawn on the next page.
				if (lineCount >= 29) {
				    bagDetailsList.setCurrentIndex(i);
				    return true;
				}
				bagGrid.addChild(tmpText,i - previousIndex + 1,0,false);
				String bagNumber = (String)bagDetails.getData(1);
				bagGrid.addChild(new PFTextPrintView(bagNumber,PrintConstants.FONT_DEFAULT),i - previousIndex + 1,1,false);
				emtpyTxt = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
				bagGrid.addChild(emtpyTxt,i - previousIndex + 1,2,false);
				bagGrid.addChild(new PFTextPrintView((String)bagDetails.getData(2),PrintConstants.FONT_DEFAULT),i - previousIndex + 1,3,false);
				tmpText = new PFTextPrintView(((String)bagDetails.getData(3)).trim(),PrintConstants.FONT_DEFAULT);
				tmpText.setAlignment(2);
				bagGrid.addChild(tmpText,i - previousIndex + 1,4,false);
				bagGrid.addChild(new PFTextPrintView((String)bagDetails.getData(4),PrintConstants.FONT_DEFAULT),i - previousIndex + 1,6,false);
				tmpText = new PFTextPrintView(((String)bagDetails.getData(5)).trim(),PrintConstants.FONT_DEFAULT);
				tmpText.setAlignment(2);
				bagGrid.addChild(tmpText,i - previousIndex + 1,7,false);
				tmpText = new PFTextPrintView(((String)bagDetails.getData(6)).trim(),PrintConstants.FONT_DEFAULT);
				tmpText.setAlignment(2);
				bagGrid.addChild(tmpText,i - previousIndex + 1,8,false);
				row = i - previousIndex + 1;
				lineCount++;
	        }
			// After the bag rows, one row of blank cells fills columns 0 to 8 before the totals.
			row++;
			for (int i = 0;i < 9; i++){
				bagGrid.addChild(emtpyTxt, row, i,false);
				emtpyTxt = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
			}
			row++;
			lineCount++;
			// no room left for the totals: all bags are listed, the totals go on the next page
			if (lineCount >= 26) {
			    // For example, 14 bags on a first page bring lineCount to 11 + 14 + 1 = 26, so the
			    // totals move; 13 bags give 25 and the totals stay. Setting the index to the model
			    // count makes the next call draw only the heading and the totals.
			    bagDetailsList.setCurrentIndex(bagDetailsList.getModelCount());
			    return true;
			}
			bagGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row , 0,false);
			// Lines in columns 4, 7 and 8 rule off the declared, counted and difference columns
			// above the batch totals.
			bagGrid.addChild(finalLine, row , 4,false);
			finalLine = new PFLinePrintView();
			finalLine.setFrame(0,0,10,10);
			bagGrid.addChild(finalLine, row , 7,false);
			finalLine = new PFLinePrintView();
			finalLine.setFrame(0,0,10,10);
			bagGrid.addChild(finalLine, row , 8,false);
			row++;
			lineCount++;
			bagGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row , 0,false);
			// The three batch totals sit under the declared, counted and difference headings, in
			// columns 4, 7 and 8.
			bagGrid.addChild(bagTotalAmount, row , 4,false);
			bagGrid.addChild(chequeTotalAmount, row , 7,false);
			bagGrid.addChild(totalAmount, row , 8,false);
			row++;
			lineCount++;
			PFBoxPrintView finalBox = null;
			// Two more rows follow, with lines in columns 4, 7 and 8 and small boxes in the other
			// columns.
			for (int i = 0;i < 9; i++) {
			    if (i == 4 || i == 7 || i == 8) {
			        bagGrid.addChild(new PFLinePrintView(), row , i,false);
			    } else {
			        finalBox = new PFBoxPrintView();
				    finalBox.setFrame(0,0,3,1);
				    bagGrid.addChild(finalBox, row , i,false);
			    }
			}
			row++;
			lineCount++;
			for (int i = 0;i < 9; i++) {
			    if (i == 4 || i == 7 || i == 8) {
			        bagGrid.addChild(new PFLinePrintView(), row, i,false);
			    } else {
			        finalBox = new PFBoxPrintView();
				    finalBox.setFrame(0,0,3,1);
				    bagGrid.addChild(finalBox, row, i,false);
				    finalBox.setFixMaxWidth(true);
			    }
			}
			lineCount++;
			// Resetting the index leaves bagDetailsList ready for another pass from its first bag.
			bagDetailsList.setCurrentIndex(0);
			return false;
		} catch (Exception e) {
		    // Failure is reported through bagGridFailed, because the false returned below looks
		    // the same as completion.
		    e.printStackTrace();
		    bagGridFailed = true;
		}
		return false;
    }
    /**
     * Builds the batch header block, a grid of bold labels and values over rows 0 to 6. The values
     * come from batch details items 0, 1, 3 to 9 and 11 to 13, the batch number stored under
     * "INPUT-BATCH-NO", the fixed sub mode "CUPL", and the user and operator ids from MsgUtils. On
     * any exception it prints the stack trace and returns null.
     */
    private PFLayoutView createFinalAuditBatchData(FABatchDetailsModel model) {
        PFGridPrintView batchGrid = new PFGridPrintView(0,6);
        batchGrid.setFixMaxWidth(true);
        try {
            PFTextPrintView tmpText = new PFTextPrintView("Customer No:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,0,0,false);
            tmpText = new PFTextPrintView((String)model.getData(0),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,0,1,false);
            tmpText = new PFTextPrintView("User Id:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,0,2,false);
            tmpText = new PFTextPrintView(MsgUtils.getUserId(),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,0,3,false);
            tmpText = new PFTextPrintView("User Name:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,0,4,false);
            tmpText = new PFTextPrintView((String)model.getData(1),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,0,5,false);
            tmpText = new PFTextPrintView("Sub Mode:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,1,0,false);
            tmpText = new PFTextPrintView("CUPL",PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,1,1,false);
            tmpText = new PFTextPrintView("Batch Reference:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,2,0,false);
            // Reads back the batch number that getData stored under this key before the fetch.
            tmpText = new PFTextPrintView(model.getData("INPUT-BATCH-NO"),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,2,1,false);
            tmpText= new PFTextPrintView("Batch Status:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,2,4,false);
            tmpText = new PFTextPrintView((String)model.getData(3),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,2,5,false);
            tmpText = new PFTextPrintView("Batch Description:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,3,0,false);
            tmpText = new PFTextPrintView((String)model.getData(4),PrintConstants.FONT_DEFAULT);
            // The description and the store are added with true as the last argument, unlike the
            // other cells.
            batchGrid.addChild(tmpText,3,1,true);
            tmpText = new PFTextPrintView("Store:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,4,0,false);
            // The store shows items 6 and 7 joined by " - ".
            tmpText = new PFTextPrintView((String)model.getData(6) + " - " + (String)model.getData(7),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,4,1,true);
            tmpText = new PFTextPrintView("Cash Centre:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,4,4,false);
            tmpText = new PFTextPrintView((String)model.getData(5),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,4,5,false);
            tmpText = new PFTextPrintView("Date Created:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,5,0,false);
            tmpText = new PFTextPrintView((String)model.getData(8),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,5,1,false);
            tmpText = new PFTextPrintView("Time Created:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,5,2,false);
            tmpText = new PFTextPrintView((String)model.getData(9),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,5,3,false);
            tmpText = new PFTextPrintView("Capture Operator Id:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,5,4,false);
            tmpText = new PFTextPrintView(MsgUtils.getOperId(),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,5,5,false);
            tmpText = new PFTextPrintView("Date Released:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,6,0,false);
            tmpText = new PFTextPrintView((String)model.getData(11),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,6,1,false);
            tmpText = new PFTextPrintView("Time Released:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,6,2,false);
            tmpText = new PFTextPrintView((String)model.getData(12),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,6,3,false);
            tmpText = new PFTextPrintView("Final Release Operator Id:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            batchGrid.addChild(tmpText,6,4,false);
            tmpText = new PFTextPrintView((String)model.getData(13),PrintConstants.FONT_DEFAULT);
            batchGrid.addChild(tmpText,6,5,false);
            return batchGrid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns false below 30. At 30 or more it starts a new page, which resets lineCount to 0, and
     * returns true so the caller can start a fresh grid. With l = 30 a page is added; with 29
     * nothing happens.
     */
    private boolean checkLineCount(int l) {
      if(l < 30) return false;
      createNewPage();
      return true;
    }
    /**
     * Returns a new iterator over the input's elements in natural order; for example, bag numbers
     * "B3", "B12" and "B100" come back as "B100", "B12", "B3". The elements must be mutually
     * comparable, and the input iterator is used up.
     */
    private Iterator sortIterator(Iterator in) {
        ArrayList lst = new ArrayList();
        while(in.hasNext()) lst.add(in.next());
        Object[] tmp = lst.toArray();
        Arrays.sort(tmp);
        ArrayList lst2 = new ArrayList();
        for (int i = 0;i < tmp.length;i++) lst2.add(tmp[i]);
        return lst2.iterator();
    } 
    /**
     * Lists transactions grouped by deposit key. Each group gets its own header, a grid of rows,
     * and a total line with a status. The result is true when the listing completes and false if
     * it fails.
     */
    private boolean createTransGrid(FATranDetailsList list, FATranDetailsModel tranDetails, PFGridPrintView transGrid) {
        // Page breaks here rely on the lineCount carried over from the bag list. Each transaction
        // row adds 2 to it, each group heading adds 1, and the blank and totals rows add 1 each.
        transGrid.setFixMaxWidth(true);
        try {
            int row = 0;
            int column = 0;
            int gridRow = 0;
            String key = "";
            String prevKey = "";
            FATranDetailsModel tmpModel = null;
            int pageCnt = 0;
            Iterator keys = list.getDataKeys();
            String currentKey = list.getCurrentKey();
            while (keys.hasNext()) {
                String dataKey = (String)keys.next();
                // When the list has no saved key yet, the first key becomes the current one; after
                // that, setCurrentKey records each group as it is finished.
                if (currentKey.length() == 0) {
                    list.setCurrentKey(dataKey);
                    currentKey = dataKey;
                }
                FATranDetailsList dataList = list.getDataList(dataKey);
                boolean headerAdded = false;
                int transRow = 0;
                int transColumn = 0;
                // start a new page when this deposit's transactions and totals do not fit
                if (lineCount >= 29 - (dataList.getModelCount() + 2)) {
                    // For example, at lineCount 20 a group of 5 fits (20 < 29 - 7 = 22), but a
                    // group of 8 starts a new page (20 >= 19). A group of 27 or more transactions
                    // always starts a new page.
                    createNewPage();
                    transRow = 0;
                    lineCount = 0;
                    transGrid = new PFGridPrintView(0,8);
                    transGrid.setFixMaxWidth(true);
                }
                // Rows start at the sub-list's saved index, so a sub-list resumed from a saved
                // position skips the rows before it.
                for (int l = dataList.getCurrentIndex(); l < dataList.getModelCount(); l++) {
                    String listKey = dataKey;
                    tmpModel = (FATranDetailsModel)dataList.getModel(l);
                    String txt = (String)tmpModel.getData(0);
                    // The first row of a group first adds the group heading to the page, then
                    // starts a new grid with the eight column headings at row 0.
                    if (!headerAdded) {
                        headerAdded = true;
                        transGrid = new PFGridPrintView(0,8);
                        transGrid.setFixMaxWidth(true);
                        box.addChild(createCashDepositHeader(tmpModel));
                        lineCount++;
                        transGrid.addChild(new PFTextPrintView("Trans",PrintConstants.FONT_BOLD_DEFAULT),transRow,transColumn,false);
                        transColumn++;
                        transGrid.addChild(new PFTextPrintView("Account No",PrintConstants.FONT_BOLD_DEFAULT),transRow,transColumn,false);
                        transColumn++;
                        transGrid.addChild(new PFTextPrintView("Branch",PrintConstants.FONT_BOLD_DEFAULT),transRow,transColumn,false);
                        transColumn++;
                        transGrid.addChild(new PFTextPrintView("Statement Ref",PrintConstants.FONT_BOLD_DEFAULT),transRow,transColumn,false);
                        transColumn++;
                        transGrid.addChild(new PFTextPrintView("Account Name",PrintConstants.FONT_BOLD_DEFAULT),transRow,transColumn,false);
                        transColumn++;
                        PFTextPrintView transTable = new PFTextPrintView("Amount",PrintConstants.FONT_BOLD_DEFAULT);
                        transTable.setAlignment(2);
                        transGrid.addChild(transTable,transRow,transColumn,false);
                        transColumn++;
                        transGrid.addChild(new PFTextPrintView("  ",PrintConstants.FONT_DEFAULT),transRow,transColumn,false);
                        transColumn++;
                        transTable = new PFTextPrintView("Status",PrintConstants.FONT_BOLD_DEFAULT);
                        transTable.setAlignment(1);
                        transGrid.addChild(transTable,transRow,transColumn,false);
                        transRow++;
                    }
                    transColumn = 0;
                    lineCount++;
                    transGrid.addChild(new PFTextPrintView(((String)tmpModel.getData(2)).trim(),PrintConstants.FONT_DEFAULT),transRow,transColumn,false);
                    transColumn++;
                    transGrid.addChild(new PFTextPrintView(((String)tmpModel.getData(3)).trim(),PrintConstants.FONT_DEFAULT),transRow,transColumn,false);
                    transColumn++;
                    transGrid.addChild(new PFTextPrintView(((String)tmpModel.getData(4)).trim(),PrintConstants.FONT_DEFAULT),transRow,transColumn,false);
                    transColumn++;
                    transGrid.addChild(new PFTextPrintView(((String)tmpModel.getData(5)).trim(),PrintConstants.FONT_DEFAULT),transRow,transColumn,false);
                    transColumn++;
                    transGrid.addChild(new PFTextPrintView(((String)tmpModel.getData(6)).trim(),PrintConstants.FONT_DEFAULT),transRow,transColumn,false);
                    transColumn++;
                    PFTextPrintView transDetailsTxt = new PFTextPrintView(((String)tmpModel.getData(7)).trim(),PrintConstants.FONT_DEFAULT);
                    transDetailsTxt.setAlignment(2);
                    transGrid.addChild(transDetailsTxt,transRow,transColumn,false);
                    // Column 6 is left empty between amount and status, matching the blank heading
                    // cell.
                    transColumn += 2;
                    transDetailsTxt = new PFTextPrintView(((String)tmpModel.getData(8)).trim(),PrintConstants.FONT_DEFAULT);
                    transDetailsTxt.setAlignment(1);
                    transGrid.addChild(transDetailsTxt,transRow,transColumn,false);
                    transRow++;
                    lineCount++;
                    // A full page flushes the grid built so far to the old page before
                    // createNewPage swaps box.
                    if (lineCount >= 29) {
                        box.addChild(transGrid);
                        createNewPage();
                        transRow = 0;
                        transGrid = new PFGridPrintView(0,8);
                        transGrid.setFixMaxWidth(true);
                        lineCount = 0;
                    }
                }
                list.setCurrentKey(dataKey);
                transGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),transRow,0,false);
                int totalsColumn = 0;
                transRow++;
                lineCount++;
                if (checkLineCount(lineCount)) {
                    transGrid = new PFGridPrintView(0,8);
                }
                transGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),transRow,totalsColumn,false);
                totalsColumn++;
                transGrid.addChild(new PFTextPrintView("Total Amount Processed:",PrintConstants.FONT_BOLD_DEFAULT),transRow,totalsColumn,true);
                totalsColumn++;
                // The group total and status come from the group's last row, items 9 and 10. If
                // the first group has no rows, tmpModel is still null and this throws, and the
                // catch turns that into false.
                transGrid.addChild(new PFTextPrintView((String)tmpModel.getData(9),PrintConstants.FONT_BOLD_DEFAULT),transRow,totalsColumn,true);
                totalsColumn++;
                transGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT),transRow,totalsColumn,false);
                totalsColumn++;
                transGrid.addChild(new PFTextPrintView("Status:",PrintConstants.FONT_BOLD_DEFAULT),transRow,totalsColumn,false);
                totalsColumn++;
                transGrid.addChild(new PFTextPrintView((String)tmpModel.getData(10),PrintConstants.FONT_BOLD_DEFAULT),transRow,totalsColumn,true);
                // The saved index is reset after each group.
                list.setCurrentIndex(0);
                box.addChild(transGrid);
                PFBoxPrintView tmpBox = new PFBoxPrintView();
                tmpBox.setFrame(0,0, 20,5);
                box.addChild(tmpBox);
                lineCount++;
                if (checkLineCount(lineCount)) {
                    transGrid = new PFGridPrintView(0,7);
                }
            }
            System.err.println("WE ARE ON LINE " + lineCount);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Builds one grid for a bag that combines the header, cash, totals, cheques and vouchers. It
     * takes model 0 of each list, then searches the bag, totals, cheque and voucher lists for the
     * bag number of the first cash entry. It returns the grid, or null when an exception is thrown
     * inside the try.
     */
    private PFLayoutView createCashGrid(FACashBreakdownModel cashBreakdownModel, FACashBreakdownList cashBreakdownList,
            FAChequeBreakdownList chequeBreakdownList, FAVoucherBreakdownList voucherBreakdownList, FABagDetailsList bagDetailsList,
            FABagTotalsListModel bagTotalsList) {
        PFGridPrintView cashGrid = new PFGridPrintView(0,12);
        cashGrid.setFixMaxWidth(true);
        int index = 0;
        int unusedRow = 0;
        int unusedColumn = 0;
        Object cashDetails = null;
        Object bagDetails = null;
        Object chequeDetails = null;
        Object voucherDetails = null;
        Object totals = null;
        FABagTotalsModel bagTotalModel = (FABagTotalsModel)bagTotalsList.getModel(index);
        FABagDetailsModel bagDetailsModel = (FABagDetailsModel)bagDetailsList.getModel(index);
        FACashBreakdownModel cashModel = (FACashBreakdownModel)cashBreakdownList.getModel(index);
        FAChequeBreakdownModel chequeModel = (FAChequeBreakdownModel)chequeBreakdownList.getModel(index);
        FAVoucherBreakdownModel voucherModel = (FAVoucherBreakdownModel)voucherBreakdownList.getModel(index);
        String bagNumber = (String)bagDetailsModel.getData(1);
        String cashBagNumber = (String)cashModel.getData(0);
        String totalsBagNumber = (String)bagTotalModel.getData(0);
        String chequeBagNumber = (String)chequeModel.getData(0);
        String voucherBagNumber = (String)voucherModel.getData(0);
        // move each list to the entries belonging to the first cash breakdown bag
        int bagDetailsIndex = 0;
        // The searches compare bag numbers ignoring case. The bag, totals and voucher searches
        // advance before reading, while the cheque search reads at its index before advancing, so
        // its first pass rereads entry 0.
        while (!cashBagNumber.equalsIgnoreCase(bagNumber)) {
            bagDetailsIndex++;
            bagDetailsModel = (FABagDetailsModel)bagDetailsList.getModel(bagDetailsIndex);
            bagNumber = (String)bagDetailsModel.getData(1);
        }
        int totalsIndex = 0;
        while (!cashBagNumber.equalsIgnoreCase(totalsBagNumber)) {
            totalsIndex++;
            bagTotalModel = (FABagTotalsModel)bagTotalsList.getModel(totalsIndex);
            totalsBagNumber = (String)bagTotalModel.getData(0);
        }
        int chequeSearchIndex = 0;
        while (!cashBagNumber.equalsIgnoreCase(chequeBagNumber)) {
            chequeModel = (FAChequeBreakdownModel)chequeBreakdownList.getModel(chequeSearchIndex);
            chequeBagNumber = (String)chequeModel.getData(0);
            chequeSearchIndex++;
        }
        int voucherSearchIndex = 0;
        while (!cashBagNumber.equalsIgnoreCase(voucherBagNumber)) {
            voucherSearchIndex++;
            voucherModel = (FAVoucherBreakdownModel)voucherBreakdownList.getModel(voucherSearchIndex);
            voucherBagNumber = (String)voucherModel.getData(0);
        }
        try {
            PFTextPrintView tmpText = new PFTextPrintView("Seq:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            cashGrid.addChild(tmpText,0,0,false);
            cashGrid.addChild(new PFTextPrintView((String)bagDetailsModel.getData(0),PrintConstants.FONT_DEFAULT),0,1,false);
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),0,2,false);
            tmpText = new PFTextPrintView("Bag Number:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            cashGrid.addChild(tmpText,0,3,false);
            cashGrid.addChild(new PFTextPrintView((String)bagDetailsModel.getData(1),PrintConstants.FONT_DEFAULT),0,4,false);
            tmpText = new PFTextPrintView("Cashier:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            cashGrid.addChild(tmpText,0,5,false);
            cashGrid.addChild(new PFTextPrintView((String)bagDetailsModel.getData(2),PrintConstants.FONT_DEFAULT),0,6,true);
            tmpText = new PFTextPrintView("Bag Status:",PrintConstants.FONT_BOLD_DEFAULT);
            tmpText.setAlignment(2);
            cashGrid.addChild(tmpText,0,7,false);
            cashGrid.addChild(new PFTextPrintView((String)bagDetailsModel.getData(4),PrintConstants.FONT_DEFAULT),0,8,false);
            int cashRow = 1;
            int headerRow = 1;
            int firstRow = 1;
            int coinsRow = 6;
            int startColumn = 0;
            int unusedStart = 1;
            int unusedWidth = 10;
            int headerColumn = 0;
            cashGrid.addChild(new PFTextPrintView((String)cashModel.getData(1),PrintConstants.FONT_DEFAULT),headerRow,headerColumn,false);
            headerRow++;
            cashGrid.addChild(new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT),headerRow,headerColumn,false);
            headerRow++;
            cashGrid.addChild(new PFTextPrintView("Counted",PrintConstants.FONT_DEFAULT),headerRow,headerColumn,false);
            headerRow++;
            cashGrid.addChild(new PFTextPrintView("Difference",PrintConstants.FONT_DEFAULT),headerRow,headerColumn,false);
            int cashIndex = 0;
            int cashColumn = 1;
            int previousColumn = startColumn;
            String cashType = "";
            String nextCashType = "";
            String unusedType = "";
            // The loop takes consecutive cash entries while the next entry's bag number equals the
            // bag's. Each entry fills four rows of one column: type, declared, counted and
            // difference.
            do {
                if (((String)cashModel.getData(1)).equalsIgnoreCase("notes")) {
                    cashRow = firstRow;
                } else if (((String)cashModel.getData(1)).equalsIgnoreCase("coins")) {
                    // cashType holds the previous entry's category and nextCashType this entry's,
                    // so the coins label block is drawn once, when the category first changes to
                    // coins. It goes in column 0, rows 6 to 9, after a blank at row 5, and coin
                    // values start in column 1 at row 6. The first entry compares "" with "" and
                    // so counts as unchanged.
                    if (!cashType.equalsIgnoreCase(nextCashType)) {
                        cashColumn = 0;
                        cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                        cashRow++;
                        cashGrid.addChild(new PFTextPrintView((String)cashModel.getData(1),PrintConstants.FONT_BOLD_DEFAULT),cashRow,cashColumn,false);
                        cashRow++;
                        cashGrid.addChild(new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                        cashRow++;
                        cashGrid.addChild(new PFTextPrintView("Counted",PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                        cashRow++;
                        cashGrid.addChild(new PFTextPrintView("Difference",PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                        cashRow = 6;
                        cashColumn++;
                    } else {
                        cashRow = 6;
                    }
                } else if (((String)cashModel.getData(1)).equalsIgnoreCase("postal orders")) {
                    // Postal orders go to column 8 from row 1, beside the notes.
                    cashRow = firstRow;
                    cashColumn = 8;
                }
                cashType = (String)cashModel.getData(1);
                if (cashType.equalsIgnoreCase("postal orders")) {
                    cashGrid.addChild(new PFTextPrintView("Postal Orders ",PrintConstants.FONT_BOLD_DEFAULT),cashRow,cashColumn,false);
                } else {
                    cashGrid.addChild(new PFTextPrintView(((String)cashModel.getData(2)).trim(),PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                }
                cashRow++;
                cashGrid.addChild(new PFTextPrintView(((String)cashModel.getData(3)).trim(),PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                cashRow++;
                cashGrid.addChild(new PFTextPrintView(((String)cashModel.getData(4)).trim(),PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                cashRow++;
                cashGrid.addChild(new PFTextPrintView(((String)cashModel.getData(5)).trim(),PrintConstants.FONT_DEFAULT),cashRow,cashColumn,false);
                cashRow++;
                cashIndex++;
                cashColumn++;
                // The next entry is read before the loop test, so it must exist for the run to
                // end; its category becomes nextCashType.
                cashModel = (FACashBreakdownModel)cashBreakdownList.getModel(cashIndex);
                nextCashType = (String)cashModel.getData(1);
            } while (((String)cashModel.getData(0)).equalsIgnoreCase(bagNumber));
            // Backing up two columns from the column after the last entry places "Total Notes" in
            // rows 1 to 4. Three columns further right, "Total Coins" fills rows 6 to 9 from
            // totals items 4 to 6.
            cashColumn--;
            cashColumn--;
            int totalsRow = firstRow;
            cashGrid.addChild(new PFTextPrintView("Total Notes",PrintConstants.FONT_BOLD_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(1),PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(2),PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(3),PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            totalsRow++;
            cashColumn++;
            cashColumn++;
            cashColumn++;
            cashGrid.addChild(new PFTextPrintView("Total Coins",PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(4),PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(5),PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(6),PrintConstants.FONT_DEFAULT),totalsRow,cashColumn,false);
            totalsRow++;
            int lastTotalsRow = totalsRow;
            int unusedCount = 0;
            // Rows 10 to 12 of columns 0 to 5 are blanked, and the float and cash totals then
            // occupy columns 5 to 8 of the same rows, from totals items 7 to 10.
            for (int column = 0; column < 6; column++) {
                int blankRow = totalsRow;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),blankRow,column,false);
                blankRow++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),blankRow,column,false);
                blankRow++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),blankRow,column,false);
            }
            int floatRow = totalsRow;
            int floatColumn = 5;
            cashGrid.addChild(new PFTextPrintView("Float Amount",PrintConstants.FONT_DEFAULT),floatRow,floatColumn,false);
            floatRow++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),floatRow,floatColumn,false);
            floatRow++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),floatRow,floatColumn,false);
            floatColumn++;
            int floatValueRow = totalsRow;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(7),PrintConstants.FONT_DEFAULT),floatValueRow,floatColumn,false);
            floatValueRow++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),floatValueRow,floatColumn,false);
            floatValueRow++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),floatValueRow,floatColumn,false);
            floatColumn++;
            int cashTotalsRow = totalsRow;
            int declaredColumn = floatColumn;
            cashGrid.addChild(new PFTextPrintView("Total Cash Declared ",PrintConstants.FONT_DEFAULT),cashTotalsRow,declaredColumn,false);
            declaredColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(8),PrintConstants.FONT_DEFAULT),cashTotalsRow,declaredColumn,false);
            int countedColumn = floatColumn;
            cashTotalsRow++;
            cashGrid.addChild(new PFTextPrintView("Total Cash Counted ",PrintConstants.FONT_DEFAULT),cashTotalsRow,countedColumn,false);
            countedColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(9),PrintConstants.FONT_DEFAULT),cashTotalsRow,countedColumn,false);
            int differenceColumn = floatColumn;
            cashTotalsRow++;
            cashGrid.addChild(new PFTextPrintView("Total Cash Difference ",PrintConstants.FONT_DEFAULT),cashTotalsRow,differenceColumn,false);
            differenceColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(10),PrintConstants.FONT_DEFAULT),cashTotalsRow,differenceColumn,false);
            cashTotalsRow++;
            // The cheque listing starts at row 13 with its title and a heading row at 14. Cheque
            // entries follow while the next entry's bag number matches, and the do-while always
            // writes at least one row.
            cashGrid.addChild(new PFTextPrintView("Cheques",PrintConstants.FONT_DEFAULT),cashTotalsRow,0,false);
            cashTotalsRow++;
            int chequeHeaderColumn = 0;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Drawer Name ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Cheque No. ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Branch ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Account Number ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Cheque Amount ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            chequeHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Status",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeHeaderColumn,false);
            int chequeIndex = 0;
            int chequeColumn;
            String nextChequeBag;
            do {
                cashTotalsRow++;
                chequeColumn = 0;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView((String)chequeModel.getData(2),PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,true);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView((String)chequeModel.getData(3),PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView((String)chequeModel.getData(4),PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView((String)chequeModel.getData(5),PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView((String)chequeModel.getData(6),PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeColumn++;
                cashGrid.addChild(new PFTextPrintView((String)chequeModel.getData(7),PrintConstants.FONT_DEFAULT),cashTotalsRow,chequeColumn,false);
                chequeIndex++;
                // At the end of the list nextChequeBag becomes "", which ends the loop because a
                // bag number is compared with it.
                if (chequeBreakdownList.getModelCount() <= chequeIndex) {
                    nextChequeBag = "";
                } else {
                    chequeModel = (FAChequeBreakdownModel)chequeBreakdownList.getModel(chequeIndex);
                    nextChequeBag = (String)chequeModel.getData(0);
                }
            } while (nextChequeBag.equalsIgnoreCase(cashBagNumber));
            cashTotalsRow++;
            int blankRow = 0;
            int lastChequeColumn = chequeColumn;
            for (int column = 0; column < 8; column++) {
                blankRow = cashTotalsRow;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),blankRow,column,false);
                blankRow++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),blankRow,column,false);
            }
            // The cheque totals use the last cheque column, 7, for labels and column 8 for values,
            // from items 11 to 15. Each row after the first is padded with blank cells before its
            // label.
            int chequeTotalsRow = blankRow;
            int chequeTotalsColumn = lastChequeColumn;
            cashGrid.addChild(new PFTextPrintView("Total Number of Cheques",PrintConstants.FONT_DEFAULT),chequeTotalsRow,chequeTotalsColumn,false);
            chequeTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(11),PrintConstants.FONT_DEFAULT),chequeTotalsRow,chequeTotalsColumn,false);
            chequeTotalsRow++;
            int column;
            for (column = 0; column < lastChequeColumn; column++) {
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            }
            cashGrid.addChild(new PFTextPrintView("Total Cheque Declared",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            column++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(12),PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            chequeTotalsRow++;
            for (column = 0; column < lastChequeColumn; column++) {
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            }
            cashGrid.addChild(new PFTextPrintView("No. of Cheques Received",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            column++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(13),PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            chequeTotalsRow++;
            for (column = 0; column < lastChequeColumn; column++) {
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            }
            cashGrid.addChild(new PFTextPrintView("Total Cheque Received",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            column++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(14),PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            chequeTotalsRow++;
            for (column = 0; column < lastChequeColumn; column++) {
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            }
            cashGrid.addChild(new PFTextPrintView("Total Cheque Difference",PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            column++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(15),PrintConstants.FONT_DEFAULT),chequeTotalsRow,column,false);
            chequeTotalsRow++;
            // The voucher totals, items 16 to 18, sit in columns 3, 5 and 7 of the row after the
            // voucher headings; the voucher entries then follow one per row.
            int voucherColumn = 0;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            chequeTotalsRow++;
            cashGrid.addChild(new PFTextPrintView("Vouchers",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView("Total Voucher Amount",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView("Voucher Amount Received",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            voucherColumn++;
            cashGrid.addChild(new PFTextPrintView("Difference",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherColumn,false);
            int voucherTotalsColumn = 0;
            chequeTotalsRow++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(16),PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(17),PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            voucherTotalsColumn++;
            cashGrid.addChild(new PFTextPrintView((String)bagTotalModel.getData(18),PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherTotalsColumn,false);
            chequeTotalsRow++;
            int voucherHeaderColumn = 0;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            voucherHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Voucher Type",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            voucherHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            voucherHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            voucherHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Voucher Amount",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            voucherHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            voucherHeaderColumn++;
            cashGrid.addChild(new PFTextPrintView("Status",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherHeaderColumn,false);
            int voucherIndex = 0;
            String nextVoucherBag;
            // Each voucher row shows items 2, 3 and 4 in columns 1, 4 and 6, while the next
            // entry's bag number matches the cash bag number.
            do {
                chequeTotalsRow++;
                int voucherRowColumn = 0;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherRowColumn++;
                cashGrid.addChild(new PFTextPrintView((String)voucherModel.getData(2),PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherRowColumn++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherRowColumn++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherRowColumn++;
                cashGrid.addChild(new PFTextPrintView((String)voucherModel.getData(3),PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherRowColumn++;
                cashGrid.addChild(new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherRowColumn++;
                cashGrid.addChild(new PFTextPrintView((String)voucherModel.getData(4),PrintConstants.FONT_DEFAULT),chequeTotalsRow,voucherRowColumn,false);
                voucherIndex++;
                if (voucherBreakdownList.getModelCount() <= voucherIndex) {
                    nextVoucherBag = "";
                } else {
                    voucherModel = (FAVoucherBreakdownModel)voucherBreakdownList.getModel(voucherIndex);
                    nextVoucherBag = (String)voucherModel.getData(0);
                }
            } while (nextVoucherBag.equalsIgnoreCase(cashBagNumber));
            return cashGrid;
        } catch (Exception e) {
            return null;
        }
    }
}
