/*
 * Builds a multi-page interim audit report for one batch and opens it in a print preview. The
 * constructor stores the selected row and options, and initReport then stamps the date, creates
 * the document and header, and calls createReport. createReport runs the batch queries through
 * MsgIntermBatchReports and appends grids to the current page's data box. The fields page, box,
 * size and currentLine hold layout state that all builders share: createNewPage swaps in a fresh
 * page and box, and most builders add their rows to currentLine, which callers compare with 29. A
 * builder that can overflow records where to resume and returns true, and its caller keeps opening
 * pages until it returns false.
 */
package za.co.quabero.fnds_trnsfr.cupl.print;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserProcOptionsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.BagDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.BagTotalsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.BagTotalsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.BatchAuditDetails;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.CashBreakDwnList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.CashBreakDwnModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.CashDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.ChequeDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.ChequesList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.ChequesModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.ListAuditIntBagLogs;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.VoucherDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.VoucherList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.VoucherModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgIntermBatchReports;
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

/**
 * Each instance builds and shows one report from inside its constructor. The private builders rely
 * on field state that createNewPage and createReport set up, so they work only in the order that
 * createReport calls them.
 */
public class InterimPrintData
{

    /**
     * The row map is read by key: "Description" gives the status, and "Batch Number" is sent with
     * each of the five queries.
     */
    private HashMap                           selectedRow;
    private PFLayoutView                      header;
    private int                               resetCount;
    private String                            nextSeqNo;
    private int                               nextSeqCount;
    /**
     * Holds the space left for content. initReport sets it to the printable area minus the header,
     * and createNewPage resets it for each page. The voucher sections in cashBreakDwnPerBagNumber
     * then scale it and subtract from it as they place grids.
     */
    private Dimension                         size          = new Dimension();
    /**
     * Field 4 of this model, when it equals "Y" (any case), changes the bag log amount heading and
     * adds a cheques row to the batch totals.
     */
    private UserProcOptionsModel              userProcModel;
    /**
     * The page being filled; createNewPage replaces it and adds the new one to printDoc.
     */
    private PFPage                            page;
    PFDocument                                printDoc;
    /**
     * The data container of the current page. Every section is added here, so once createNewPage
     * replaces it, later views land on the new page.
     */
    PFBoxPrintView                            box;
    /**
     * The date and time are formatted once in initReport and printed in the footer of every page,
     * so they must be set before the first createNewPage call.
     */
    private String                            dateFormat;
    /**
     * Passed unchanged to the PrintPreview window.
     */
    private ActionListener                    printListener;
    /**
     * The number of report rows counted on the current page, compared against a limit of 29.
     * createNewPage never changes it; each caller resets it or adjusts it after opening a page.
     */
    private int                               currentLine;
    private String                            status;
    
    /**
     * The whole report is queried, laid out and previewed as a side effect of construction.
     */
    public InterimPrintData(HashMap selectedRow, UserProcOptionsModel userProcModel, ActionListener printListener)
    {
        this.selectedRow = selectedRow;
        this.userProcModel = userProcModel;
        this.printListener = printListener;
        // getStatus calls equalsIgnoreCase on this value, so the row must hold a non-null
        // "Description" string or construction throws a NullPointerException.
        status = (String) selectedRow.get("Description");
        // This runs last because initReport reads selectedRow, userProcModel and printListener
        // through createReport and the preview.
        initReport();
    }
    
    /**
     * Returns the title prefix. The codes VA, VC, C4 and C5 (in any case) give an empty prefix,
     * and any other status gives "REPRINT ". For example, "vc" gives "" while "XX" gives "REPRINT
     * ". The trailing space keeps the prefix apart from the title it is joined to.
     */
    private String getStatus()
    {
        if (!status.equalsIgnoreCase("VA") && !status.equalsIgnoreCase("VC") && !status.equalsIgnoreCase("C4") && !status.equalsIgnoreCase("C5"))
        {
            return "REPRINT ";
        }
        return "";
    }
    
    private void initReport()
    {
        // The date and time use the default locale's formats and are joined with one space into a
        // single footer stamp.
        DateFormat df1 = DateFormat.getDateInstance();
        DateFormat df2 = DateFormat.getTimeInstance();
        Date now = new Date();
        this.dateFormat = (df1.format(now)) + ' ' + (df2.format(now));
        // The header title carries the reprint prefix from getStatus.
        PFLayoutView header = PrintData.constractHeader(getStatus() + "CASH UPLOAD DEPOSIT - INTERIM AUDIT REPORT");
        printDoc = new PFDocument(PrintData.constractFormat(1));
        // size starts as the full printable area of the document format.
        size.setSize(printDoc.getFormat().getPrintableArea().getWidth(), printDoc.getFormat().getPrintableArea().getHeight());
        printDoc.setHeader(header);
        // The header height is taken off, but createNewPage later overwrites size with the page's
        // own data size.
        size.setSize(size.getWidth(), size.getHeight() - header.getHeight());
        printDoc.setTitle("Print Preview - Interim Audit Report");
        // The report must be fully built before the preview is created, because the preview
        // receives the finished document.
        boolean ready = createReport(printDoc);
        
        // When any query or bag section fails, no preview window is opened.
        if (ready)
        {
            PrintPreview previewFrame = new PrintPreview(printDoc, printListener);
            previewFrame.pack();
            previewFrame.setVisible(true);
        }
    }
    
    /**
     * Builds every page of the report into printDoc and returns false as soon as any of the five
     * batch queries reports failure or a bag's section fails to build. In that case initReport
     * shows no preview. Pagination is
     * driven by currentLine, a count of printed rows on the current page, with 29 as the page
     * limit throughout.
     */
    private boolean createReport(PFDocument printDoc)
    {
        // The first page is created before any query runs, so a failed batch query leaves the
        // document with one empty page.
        createNewPage();
        
        currentLine = 0;
        
        // The batch number is stored under "INPUT-BATCH-NO", and createInterimBatchDetailsData
        // later reads it back by that key.
        BatchAuditDetails batchAudDet = new BatchAuditDetails();
        batchAudDet.setData("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
        boolean ready = MsgIntermBatchReports.getBatchAuditDetails(batchAudDet);
        if (!ready)
        {
            return false;
        }
        
        // create batch details view
        AbstractModel data = batchAudDet;
        PFLayoutView view = createInterimBatchDetailsData(data);
        box.addChild(view);
        
        // The batch details grid has seven rows, which is why seven lines are counted.
        currentLine += 7;
        
        // add space
        PFBoxPrintView spaceView = new PFBoxPrintView();
        spaceView.setFrame(0, 0, 20, 5);
        box.addChild(spaceView);
        
        // add line
        box.addChild(new PFLinePrintView());
        
        // This 15-high spacer, together with the rule line above it, is counted as one line.
        PFBoxPrintView spaceView2 = new PFBoxPrintView();
        spaceView2.setFrame(0, 0, 20, 15);
        box.addChild(spaceView2);
        currentLine++;
        
        ListAuditIntBagLogs intBagLogs = new ListAuditIntBagLogs();
        intBagLogs.setField("BATCH-NO",(String) selectedRow.get("Batch Number"));
        ready = MsgIntermBatchReports.getIntBagLogs(intBagLogs);
        if (!ready)
        {
            return false;
        }
        
        // The bag log grid is built only when the batch returned at least one log.
        ListAuditIntBagLogs.ModelCollection data1 = intBagLogs.getDetailsModel();
        if (data1 != null && data1.size() > 0)
        {
            
            // The header row counts as one line; the data rows are counted inside
            // createIntBagLogsData.
            PFGridPrintView grid = new PFGridPrintView(0, 5);
            grid.setFixMaxWidth(true);
            createBagLogDeatailsHeader(grid);
            currentLine ++;
            box.addChild(grid);
            // With seven detail lines, one spacer line and one header line, currentLine is 9 here.
            // Rows are added while currentLine + 1 < 29, so 19 logs fit on this page before the
            // method returns true.
            ready = createIntBagLogsData(data1, grid);
            while (ready)
            {
                createNewPage();
                
                grid = new PFGridPrintView(0, 5);
                grid.setFixMaxWidth(true);
                createBagLogDeatailsHeader(grid);
                // Each continuation grid repeats the header, so counting restarts at 1. That
                // leaves room for 27 log rows per continuation page.
                currentLine = 1;
                box.addChild(grid);
                ready = createIntBagLogsData(data1, grid);
            }
        }
        
        //ADD total cash
        int lastLine = currentLine;
        AbstractModel totalCashModel = batchAudDet;
        PFLayoutView totalCashLayout = createTotalCashDeclared(totalCashModel);
        if (currentLine >= 29)
        {
            createNewPage();
            currentLine -= lastLine;
        }
        // A 15-by-15 spacer sits above the totals grid and counts as one line.
        PFBoxPrintView spaceViewTotalCash = new PFBoxPrintView();
        spaceViewTotalCash.setFixMaxHeight(true);
        spaceViewTotalCash.setMaxSize(new Dimension(15, 15));
        box.addChild(spaceViewTotalCash);
        currentLine ++ ;
        box.addChild(totalCashLayout);
        
        // The notes and coins breakdown, cheques, vouchers and bag totals are each fetched for the
        // whole batch, and any failure aborts the report.
        CashBreakDwnList cashBreakDwnList = new CashBreakDwnList();
        cashBreakDwnList.setField("BATCH-NO",(String) selectedRow.get("Batch Number"));
        ready = MsgIntermBatchReports.getCashBreakDwn(cashBreakDwnList);
        if (!ready)
        {
            return false;
        }
        
        ChequesList chequeList = new ChequesList();
        chequeList.setField("BATCH-NO",(String) selectedRow.get("Batch Number"));
        ready = MsgIntermBatchReports.getCheques(chequeList);
        if (!ready)
        {
            return false;
        }
        
        VoucherList voucherList = new VoucherList();
        voucherList.setField("BATCH-NO",(String) selectedRow.get("Batch Number"));
        ready = MsgIntermBatchReports.getVouchers(voucherList);
        if (!ready)
        {
            return false;
        }
        
        BagTotalsList bagTotalsList = new BagTotalsList();
        bagTotalsList.setField("BATCH-NO",(String) selectedRow.get("Batch Number"));
        ready = MsgIntermBatchReports.getBagTotals(bagTotalsList);
        if (!ready)
        {
            return false;
        }
        
        // Each bag returned by getPages starts on a fresh page with the line count reset.
        Iterator iterator = intBagLogs.getPages();
        int pageInd = 0;
        
        while (iterator.hasNext())
        {
            createNewPage();
            BagDetailsModel model = (BagDetailsModel) iterator.next();
            
            // Field 0 is the bag's sequence number, the key used to pick out its totals, cash
            // details, cheques and vouchers.
            String seqNumber = (String) model.getData(0);
            BagTotalsModel bagTotalModel = bagTotalsList.getModelBySeqNumb(seqNumber);
            
            currentLine = 0;
            if (!cashBreakDwnPerBagNumber(intBagLogs, cashBreakDwnList, chequeList, voucherList, bagTotalModel, model))
            {
                return false;
            }
            pageInd ++;
        }
        return true;
    }
    
    /**
     * Adds a new page to printDoc. It gives the page a footer with a rule line, the date stamp and
     * "Page:n", then installs a new data box and resets size. It does not change currentLine.
     */
    private void createNewPage()
    {
        
        // The page is added before the footer text is built, so getPageCount already includes it;
        // the first call prints "Page:1".
        this.page = new PFPage();
        printDoc.getFormat().getPrintableArea();
        printDoc.addPage(page);
        
        //footer
        PFBoxPrintView footer = new PFBoxPrintView(1);
        // The footer width comes from size as it stands before the reset below.
        footer.setFrame(0,0,size.getWidth(),10);
        footer.setFixMaxWidth(true);
        footer.addChild(new PFLinePrintView());
        // page number text
        PFTextPrintView pageNText = new PFTextPrintView("Page:" + printDoc.getPageCount(),PrintConstants.FONT_BOLD_DEFAULT);
        pageNText.setAlignment(2);
        // date text
        PFTextPrintView date = new PFTextPrintView(dateFormat,PrintConstants.FONT_BOLD_DEFAULT);
        date.setAlignment(1);
        PFBoxPrintView footerBox = new PFBoxPrintView(0);
        footerBox.setFixMaxWidth(true);
        
        footerBox.addChild(date);
        footerBox.addChild(pageNText);
        footer.addChild(footerBox);
        page.setFooter(footer);
        printDoc.getFormat().getPrintableArea();
        // size becomes the new page's full data area, so height-based checks after a page break
        // measure against a fresh page.
        size.setSize(page.getDataSize());
        
        //data container for page
        box = new PFBoxPrintView(1);
        box.setFixMaxWidth(true);
        page.setDataObject(box);
        
        PFBoxPrintView box1 = new PFBoxPrintView(1);
        
        box1.setFrame(0,0,size.getWidth(), 15);
        box1.setFixMaxWidth(true);
        // size ends 15 below the page's data height, and this reduced height is the space that
        // createBagBreakDownCashHeader and the voucher sections check against.
        size.setSize(size.getWidth(),size.getHeight()-15);
    }
    
    /**
     * Lays out one bag in a fixed order: the bag header, the cash totals grid, the notes and coins
     * breakdown, cheque totals, the cheque list, voucher totals and the voucher list. The sections
     * before the vouchers paginate on currentLine, and the voucher sections paginate on the
     * remaining height in size. Any exception is printed, shown to the user through MsgUtils, and
     * turned into false, which makes createReport abandon the report.
     */
    private boolean cashBreakDwnPerBagNumber(ListAuditIntBagLogs intBagLogs, CashBreakDwnList cashBreakDwnList, ChequesList chequeList, VoucherList voucherList, BagTotalsModel bagTotalsModel, BagDetailsModel model)
    {
        
        try
        {
            String seqNumber = (String) model.getData(0);
            PFLayoutView view = createIntAuditBagSeqNumberGrid(model);
            box.addChild(view);
            // The bag header grid is one row and counts as one line.
            currentLine ++ ;
            
            // add space
            PFBoxPrintView spaceViewBag = new PFBoxPrintView(1);
            spaceViewBag.setFrame(0, 0, 15, 10);
            spaceViewBag.setFixMaxWidth(true);
            box.addChild(spaceViewBag);
            currentLine ++ ;
            
            // add space
            PFBoxPrintView spaceViewBreakDwnBag = new PFBoxPrintView(1);
            spaceViewBreakDwnBag.setFrame(0,0,10, 15);
            spaceViewBreakDwnBag.setFixMaxWidth(true);
            
            // The cash details for this sequence number come from the bag log list itself, not
            // from a separate query.
            ListAuditIntBagLogs.ModelCollection cashDetailsModel = intBagLogs.getCashDetails(seqNumber);
            if (cashDetailsModel != null && cashDetailsModel.size() > 0)
            {
                PFGridPrintView gridCashDetails = new PFGridPrintView(0, 8);
                gridCashDetails.setFixMaxWidth(true);
                // The grid is filled before it is added, and the result says whether the line
                // limit cut it short.
                boolean ready = createIntAuditBagBreakDown(cashDetailsModel, gridCashDetails, bagTotalsModel);
                box.addChild(gridCashDetails);
                // The grid and the spacer after it add two lines on top of the rows counted inside
                // createIntAuditBagBreakDown.
                currentLine++;
                box.addChild(spaceViewBreakDwnBag);
                currentLine ++ ;
                while (ready)
                {
                    createNewPage();
                    gridCashDetails = new PFGridPrintView(0, 8);
                    gridCashDetails.setFixMaxWidth(true);
                    currentLine = 0;
                    ready = createIntAuditBagBreakDown(cashDetailsModel, gridCashDetails, bagTotalsModel);
                    box.addChild(gridCashDetails);
                    box.addChild(spaceViewBreakDwnBag);
                }
                
            }
            
            // The breakdown is looked up by sequence number. A bag with no entry gets no notes and
            // coins section.
            CashBreakDwnList cashBreakDwnNotesCoins = (CashBreakDwnList) cashBreakDwnList.getListModel(seqNumber);
            if (cashBreakDwnNotesCoins != null)
            {
                
                // The same measure-then-move pattern as the batch totals is used here.
                // createCashBreakdown adds 9 lines, so with LastLine 22 the count reaches 31, a
                // new page opens, and currentLine becomes 9.
                int LastLine = currentLine;
                PFLayoutView viewNotesCoinsDec = createCashBreakdown(cashBreakDwnNotesCoins);
                
                if (currentLine >= 29)
                {
                    createNewPage();
                    currentLine -= LastLine;
                }
                box.addChild(viewNotesCoinsDec);
            }
            
            // add space
            PFBoxPrintView spaceViewChequeTotals = new PFBoxPrintView(1);
            spaceViewChequeTotals.setFrame(0,0,10, 10);
            spaceViewChequeTotals.setFixMaxWidth(true);
            
            // When the page is already full, a new page replaces the spacer instead of adding it.
            if (currentLine >= 29)
            {
                createNewPage();
                currentLine = 0;
            }
            else
            {
                box.addChild(spaceViewChequeTotals);
                currentLine ++ ;
            }
            
            ListAuditIntBagLogs.ModelCollection chequesDetailsModel = intBagLogs.getChequesDetails(seqNumber);
            if (chequesDetailsModel != null && chequesDetailsModel.size() > 0)
            {
                // Unlike most grids here, this one is not fixed to the maximum width.
                PFGridPrintView gridTotalsCheques = new PFGridPrintView(0, 3);
                gridTotalsCheques.setFixMaxWidth(false);
                
                // createTotalsCheques adds one line for its heading and one per entry. If that
                // pushes past the limit, the grid moves to a new page that keeps only those lines.
                int LastLine = currentLine;
                createTotalsCheques(chequesDetailsModel, gridTotalsCheques);
                
                if (currentLine >= 29)
                {
                    createNewPage();
                    currentLine -= LastLine;
                }
                
                box.addChild(gridTotalsCheques);
                
            }
            // add space
            PFBoxPrintView spaceViewChequeTotals2 = new PFBoxPrintView(1);
            spaceViewChequeTotals2.setFrame(0,0,10, 10);
            spaceViewChequeTotals2.setFixMaxWidth(true);
            
            if (currentLine >= 29)
            {
                createNewPage();
                currentLine = 0;
            }
            else
            {
                box.addChild(spaceViewChequeTotals2);
                currentLine ++ ;
            }
            // The cheque list for this bag is taken from the batch-wide cheque query by sequence
            // number.
            ChequesList chequesListModel = (ChequesList) chequeList.getListModel(seqNumber);
            if (chequesListModel != null && chequesListModel.getModelCount() > 0)
            {
                PFGridPrintView gridChequeList = new PFGridPrintView(0, 7);
                gridChequeList.setFixMaxWidth(true);
                PFBoxPrintView box2 = new PFBoxPrintView(0);
                box2.setFixMaxHeight(true);
                // text1 and text2 form the total row, which createChequesList appends only after
                // the last cheque has been placed.
                PFTextPrintView text1 = new PFTextPrintView("Total Cheque Declared    ",PrintConstants.FONT_BOLD_DEFAULT);
                text1.setAlignment(2);
                // Field 2 of the bag totals is the declared cheque amount shown in that total row.
                PFTextPrintView text2 = new PFTextPrintView((String) bagTotalsModel.getData(2),PrintConstants.FONT_DEFAULT);
                text2.setAlignment(2);
                
                PFBoxPrintView space = new PFBoxPrintView();
                space.setMaxSize(new Dimension(150,10));
                box2.addChild(space);
                box2.addChild(text1);
                box2.addChild(text2);
                
                // Each time the limit cuts the list, the method records where to resume, so the
                // loop continues on new pages with fresh grids until every cheque is placed.
                boolean ready = createChequesList(chequesListModel, gridChequeList, text1, text2);
                box.addChild(gridChequeList);
                while (ready)
                {
                    createNewPage();
                    gridChequeList = new PFGridPrintView(0, 7);
                    gridChequeList.setFixMaxWidth(true);
                    currentLine = 0;
                    ready = createChequesList(chequesListModel, gridChequeList, text1, text2);
                    
                    box.addChild(gridChequeList);
                }
            }
            
            // This spacer always counts one line, even when the page is already full.
            PFBoxPrintView spaceViewVoucherTotals = new PFBoxPrintView(1);
            spaceViewVoucherTotals.setFrame(0,0,10, 10);
            spaceViewVoucherTotals.setFixMaxWidth(true);
            box.addChild(spaceViewVoucherTotals);
            currentLine ++ ;
            
            // size still holds the full page height here, so the share used by counted lines is taken off.
            size.setSize(size.getWidth(), size.getHeight() * (29 - currentLine) / 29);
            // Example of the scaling above: a height of 580 with currentLine at 10 leaves 580 × 19
            // / 29 = 380 for the voucher sections.
            ListAuditIntBagLogs.ModelCollection vouchersDetailsModel = intBagLogs.getVouchersDetails(seqNumber);
            if (vouchersDetailsModel != null && vouchersDetailsModel.size() > 0)
            {
                PFGridPrintView gridTotalsVoucher = new PFGridPrintView(0, 2);
                gridTotalsVoucher.setFixMaxWidth(false);
                // The totals rows are counted in currentLine here, and the grid's height is also
                // taken off size once the grid is added.
                createTotalsVouchers(vouchersDetailsModel, gridTotalsVoucher);
                
                // A new page resets size to a full page, and the grid's height is then taken from
                // that fresh size.
                if (currentLine >= 29)
                {
                    createNewPage();
                    currentLine = 0;
                }
                
                box.addChild(gridTotalsVoucher);
                size.setSize(size.getWidth(), size.getHeight() - gridTotalsVoucher.height);
                
            }
            
            PFBoxPrintView spaceViewVoucherTotals2 = new PFBoxPrintView(1);
            spaceViewVoucherTotals2.setFrame(0,0,10, 10);
            spaceViewVoucherTotals2.setFixMaxWidth(true);
            
            // From this point, pagination uses only the remaining height and no longer checks the
            // line count.
            if (size.getHeight() < spaceViewVoucherTotals2.height)
            {
                createNewPage();
            }
            else
            {
                box.addChild(spaceViewVoucherTotals2);
                size.setSize(size.getWidth(), size.getHeight() - spaceViewVoucherTotals2.getHeight());
            }
            PFGridPrintView gridVoucher = new PFGridPrintView(0, 4);
            gridVoucher.setFixMaxWidth(true);
            // A bag with no voucher list makes createVoucherList return false at once, and the
            // empty grid is still added.
            VoucherList voucherListModel = (VoucherList) voucherList.getListModel(seqNumber);
            // ADD Grid
            boolean ready = createVoucherList(size, voucherListModel, gridVoucher);
            
            box.addChild(gridVoucher);
            size.setSize(size.getWidth(), size.getHeight() - gridVoucher.getHeight());
            
            // The new page resets size. Each continuation then fills another grid from the saved
            // break index and subtracts that grid's height.
            while (ready)
            {
                
                createNewPage();
                gridVoucher = new PFGridPrintView(0, 4);
                gridVoucher.setFixMaxWidth(true);
                ready = createVoucherList(size, voucherListModel, gridVoucher);
                size.setSize(size.getWidth(), size.getHeight() - gridVoucher.getHeight());
                box.addChild(gridVoucher);
                box.addChild(spaceViewBreakDwnBag);
                
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            MsgUtils.displayErrorMessage(String.valueOf(ex));
            return false;
        }
        return true;
    }
    
    /**
     * Fills a two-column grid with a heading row and then one row per voucher detail, showing
     * fields 0 and 1 right-aligned. It counts one line for the heading and one per detail, so
     * three details add 4 to currentLine.
     */
    private void createTotalsVouchers(ListAuditIntBagLogs.ModelCollection vouchersDetailsModel, PFGridPrintView gridTotalsVoucher) throws Exception
    {
        PFTextPrintView text = new PFTextPrintView("Vouchers ",PrintConstants.FONT_BOLD_DEFAULT);
        gridTotalsVoucher.addChild(text, 0, 0, false);
        text = new PFTextPrintView("     Total Voucher Amount",PrintConstants.FONT_BOLD_DEFAULT);
        gridTotalsVoucher.addChild(text, 0, 1, false);
        int row = 1;
        currentLine ++;
        while (vouchersDetailsModel.hasNext())
        {
            
            VoucherDetailsModel voucherDetailsModel = (VoucherDetailsModel) vouchersDetailsModel.next();
            text = new PFTextPrintView((String) voucherDetailsModel.getData(0),PrintConstants.FONT_DEFAULT);
            text.setAlignment(2);
            gridTotalsVoucher.addChild(text, row, 0, false);
            text = new PFTextPrintView((String) voucherDetailsModel.getData(1),PrintConstants.FONT_DEFAULT);
            text.setAlignment(2);
            gridTotalsVoucher.addChild(text, row, 1, false);
            row++;
            currentLine ++ ;
        }
    }
    
    /**
     * Fills a three-column grid with a heading row and then one entry per cheque detail, showing
     * fields 0, 1 and 2 right-aligned. The row index steps by 2, so entries sit at rows 1, 3, 5
     * and so on, but currentLine grows by only one per entry. Two details therefore use rows 1 and
     * 3 and add 3 lines.
     */
    private void createTotalsCheques(ListAuditIntBagLogs.ModelCollection chequesDetailsModel, PFGridPrintView gridTotalsCheques) throws Exception
    {
        PFTextPrintView text = new PFTextPrintView("Cheques  ",PrintConstants.FONT_BOLD_DEFAULT);
        gridTotalsCheques.addChild(text, 0, 0, false);
        text = new PFTextPrintView("   No.Cheques",PrintConstants.FONT_BOLD_DEFAULT);
        gridTotalsCheques.addChild(text, 0, 1, false);
        text = new PFTextPrintView("    Total Cheque Amount",PrintConstants.FONT_BOLD_DEFAULT);
        gridTotalsCheques.addChild(text, 0, 2, false);
        int row = 1;
        currentLine ++;
        while (chequesDetailsModel.hasNext())
        {
            
            ChequeDetailsModel chequeDetailsModel = (ChequeDetailsModel) chequesDetailsModel.next();
            text = new PFTextPrintView((String) chequeDetailsModel.getData(0),PrintConstants.FONT_DEFAULT);
            text.setAlignment(2);
            gridTotalsCheques.addChild(text, row, 0, false);
            
            text = new PFTextPrintView((String) chequeDetailsModel.getData(1),PrintConstants.FONT_DEFAULT);
            text.setAlignment(2);
            gridTotalsCheques.addChild(text, row, 1, false);
            
            text = new PFTextPrintView((String) chequeDetailsModel.getData(2),PrintConstants.FONT_DEFAULT);
            text.setAlignment(2);
            gridTotalsCheques.addChild(text, row, 2, false);
            
            row++;
            row++;
            currentLine ++ ;
        }
    }
    
    /**
     * Fills the voucher grid by height rather than by line count. The header row is not measured.
     * Each row from the saved break index on is placed only if the height left in the copy still
     * fits its first cell. When a row does not fit, its index is stored with setBreakCount and the
     * method returns true, so the caller can resume on a new page. It returns false when every row
     * is placed or when the list is null.
     */
    private boolean createVoucherList(Dimension sizeCopy, VoucherList voucherListModel, PFGridPrintView gridVoucher) throws Exception
    {
        if(voucherListModel==null)
        {
            return false;
        }
        // The copy keeps the caller's size unchanged, and the caller subtracts the finished grid's
        // height itself. For example, with 30 units left and rows 12 high, two rows fit (30 to 18
        // to 6) and the third triggers the break.
        Dimension size = (Dimension) sizeCopy.clone();
        int row = 1;
        int column = 0;
        PFTextPrintView text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        
        gridVoucher.addChild(text, 0, column, false);
        
        text = new PFTextPrintView("Voucher Type",PrintConstants.FONT_BOLD_DEFAULT);
        gridVoucher.addChild(text, 0, column + 1, false);
        text = new PFTextPrintView("Voucher Amount",PrintConstants.FONT_BOLD_DEFAULT);
        gridVoucher.addChild(text, 0, column + 2, false);
        text = new PFTextPrintView("Status",PrintConstants.FONT_BOLD_DEFAULT);
        gridVoucher.addChild(text, 0, column + 3, false);
        
        int breakCount = voucherListModel.getBreakCount();
        
        for (int i = breakCount; i < voucherListModel.getModelCount(); i++)
        {
            // Model fields 1 to 4 go into columns 0 to 3, under a blank heading, "Voucher Type",
            // "Voucher Amount" and "Status".
            VoucherModel model = (VoucherModel) voucherListModel.getModel(i);
            text = new PFTextPrintView((String) model.getData(1),PrintConstants.FONT_DEFAULT);
            if (size.getHeight() < text.getHeight())
            {
                voucherListModel.setBreakCount(i);
                
                return true;
            }
            size.setSize(size.getWidth(), size.getHeight() - text.getHeight());
            
            gridVoucher.addChild(text, row, column, false);
            PFTextPrintView text1 = new PFTextPrintView((String) model.getData(2),PrintConstants.FONT_DEFAULT);
            gridVoucher.addChild(text1, row, column + 1, false);
            PFTextPrintView text2 = new PFTextPrintView((String) model.getData(3),PrintConstants.FONT_DEFAULT);
            gridVoucher.addChild(text2, row, column + 2, false);
            PFTextPrintView text3 = new PFTextPrintView((String) model.getData(4),PrintConstants.FONT_DEFAULT);
            gridVoucher.addChild(text3, row, column + 3, false);
            
            row ++ ;
            
        }
        return false;
    }
    
    /**
     * Fills the seven-column cheque grid. It writes the header row (one line), then one row per
     * cheque starting at the saved break index, until currentLine reaches 29; there it stores the
     * index and returns true. After the last cheque it adds a total row made of five blank cells
     * plus text1 and text2 in columns 5 and 6, counts one more line, and returns false. On a
     * continuation page that starts at 0, 28 cheques fit.
     */
    private boolean createChequesList(ChequesList chequeLiteListModel, PFGridPrintView gridChequeList, PFTextPrintView text1, PFTextPrintView text2) throws Exception
    {
        if(chequeLiteListModel==null)
        {
            return false;
        }
        
        int row = 0;
        int column = 0;
        PFTextPrintView text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        
        gridChequeList.addChild(text, row, column, false);
        text = new PFTextPrintView("Drawer Name",PrintConstants.FONT_BOLD_DEFAULT);
        gridChequeList.addChild(text, 0, column + 1, false);
        text = new PFTextPrintView("Cheque No.",PrintConstants.FONT_BOLD_DEFAULT);
        gridChequeList.addChild(text, 0, column + 2, false);
        text = new PFTextPrintView("Branch",PrintConstants.FONT_BOLD_DEFAULT);
        gridChequeList.addChild(text, 0, column + 3, false);
        text = new PFTextPrintView("Account No.",PrintConstants.FONT_BOLD_DEFAULT);
        gridChequeList.addChild(text, 0, column + 4, false);
        text = new PFTextPrintView("Cheque Amount",PrintConstants.FONT_BOLD_DEFAULT);
        gridChequeList.addChild(text, 0, column + 5, false);
        text = new PFTextPrintView("Status",PrintConstants.FONT_BOLD_DEFAULT);
        gridChequeList.addChild(text, 0, column + 6, false);
        
        currentLine ++;
        
        row ++;
        int breakCount = chequeLiteListModel.getBreakCount();
        for (int i = breakCount; i < chequeLiteListModel.getModelCount(); i++)
        {
            
            // Model fields 1 to 7 map onto columns 0 to 6.
            ChequesModel model = (ChequesModel) chequeLiteListModel.getModel(i);
            
            text = new PFTextPrintView((String) model.getData(1),PrintConstants.FONT_DEFAULT);
            // The check comes before any cell of this row is added, so the stored index points at
            // the first cheque not yet printed.
            if (currentLine >= 29)
            {
                chequeLiteListModel.setBreakCount(i);
                return true;
            }
            gridChequeList.addChild(text, row, column, false);
            
            text = new PFTextPrintView((String) model.getData(2),PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, column + 1, false);
            
            text = new PFTextPrintView((String) model.getData(3),PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, column + 2, false);
            
            text = new PFTextPrintView((String) model.getData(4),PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, column + 3, false);
            
            text = new PFTextPrintView((String) model.getData(5),PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, column + 4, false);
            
            text = new PFTextPrintView((String) model.getData(6),PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, column + 5, false);
            
            text = new PFTextPrintView((String) model.getData(7),PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, column + 6, false);
            
            row ++ ;
            currentLine ++ ;
            
        }
        // The total row is added only on the call that places the final cheque, so it appears
        // once, after the whole list.
        for (int i = 0; i < 5; i++)
        {
            text = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
            gridChequeList.addChild(text, row, i, false);
        }
        gridChequeList.addChild(text1, row, column + 3 + 2, false);
        gridChequeList.addChild(text2, row, column + 3 + 3, false);
        currentLine ++ ;
        return false;
    }
    
    /**
     * Builds a fixed ten-column, eight-row grid. Row 0 holds the note headings and row 1 their
     * declared amounts, then a spacer row. Row 3 holds the coin headings and row 4 their amounts,
     * then another spacer row. Rows 6 and 7 hold the postal orders heading and amount. The three
     * lists come from the breakdown's map under "NOTES", "COINS" and "POSTAL ORDERS". The method
     * adds 9 to currentLine in total.
     */
    private PFLayoutView createCashBreakdown(CashBreakDwnList models) throws Exception
    {
        PFLayoutView cashBreakDwnView = new PFGridPrintView(0, 10);
        ((PFGridPrintView) cashBreakDwnView).setFixMaxWidth(true);
        
        PFTextPrintView text = new PFTextPrintView("Notes",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 0, false);
        text = new PFTextPrintView("R200",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 1, false);
        
        text = new PFTextPrintView("R100",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 2, false);
        
        text = new PFTextPrintView("R50",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 3, false);
        
        text = new PFTextPrintView("R20",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 4, false);
        
        text = new PFTextPrintView("R10",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 5, false);
        
        text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 6, false);
        text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 7, false);
        text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 8, false);
        text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 0, 9, false);
        
        currentLine ++;
        // A missing key leaves that section with its headings and the "Declared" label but no
        // amounts.
        HashMap map = models.getListModelMap();
        CashBreakDwnList cashBreakDwnList = (CashBreakDwnList) map.get("NOTES");
        text = new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 1, 0, false);
        
        if (cashBreakDwnList != null)
        {
            
            for (int i = 0; i < cashBreakDwnList.getModelCount(); i++)
            {
                CashBreakDwnModel cashBreakDwnModel = (CashBreakDwnModel) cashBreakDwnList.getModel(i);
                // Field 2 names the denomination and picks the column, and field 3 is the amount
                // printed there. An unmatched denomination keeps column 0, the cell that holds
                // "Declared".
                String typeRecord = (String) cashBreakDwnModel.getData(2);
                int column = 0;
                if (typeRecord.equals("R200"))
                {
                    column = 1;
                }
                else if (typeRecord.equals("R100"))
                {
                    column = 2;
                }
                else if (typeRecord.equals("R50"))
                {
                    column = 3;
                }
                else if (typeRecord.equals("R20"))
                {
                    column = 4;
                }
                else if (typeRecord.equals("R10"))
                {
                    column = 5;
                }
                text = new PFTextPrintView((String) cashBreakDwnModel.getData(3),PrintConstants.FONT_DEFAULT);
                ((PFGridPrintView) cashBreakDwnView).addChild(text, 1, column, false);
            }
        }
        
        currentLine ++;
        for (int i = 0; i < 10; i++)
        {
            PFBoxPrintView boxSpace = new PFBoxPrintView(1);
            boxSpace.setFrame(0,0, 10, 5);
            boxSpace.setFixMaxWidth(true);
            ((PFGridPrintView) cashBreakDwnView).addChild(boxSpace, 2, i, false);
        }
        
        currentLine ++;
        
        text = new PFTextPrintView("Coins",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 0, false);
        text = new PFTextPrintView("R5",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 1, false);
        
        text = new PFTextPrintView("R2",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 2, false);
        
        text = new PFTextPrintView("R1",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 3, false);
        
        text = new PFTextPrintView("50c",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 4, false);
        
        text = new PFTextPrintView("20c",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 5, false);
        
        text = new PFTextPrintView("10c",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 6, false);
        
        text = new PFTextPrintView("5c",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 7, false);
        
        text = new PFTextPrintView("2c",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 8, false);
        
        text = new PFTextPrintView("1c",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 3, 9, false);
        
        currentLine ++;
        cashBreakDwnList = (CashBreakDwnList) map.get("COINS");
        text = new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 4, 0, false);
        
        if (cashBreakDwnList != null)
        {
            
            for (int i = 0; i < cashBreakDwnList.getModelCount(); i++)
            {
                CashBreakDwnModel cashBreakDwnModel = (CashBreakDwnModel) cashBreakDwnList.getModel(i);
                // Matching uses case-sensitive equals, so coin codes must arrive as "50C", "20C",
                // "10C", "5C", "2C" and "1C" to reach their columns.
                String typeRecord = (String) cashBreakDwnModel.getData(2);
                int column = 0;
                if (typeRecord.equals("R5"))
                {
                    column = 1;
                }
                else if (typeRecord.equals("R2"))
                {
                    column = 2;
                }
                else if (typeRecord.equals("R1"))
                {
                    column = 3;
                }
                else if (typeRecord.equals("50C"))
                {
                    column = 4;
                }
                else if (typeRecord.equals("20C"))
                {
                    column = 5;
                }
                else if (typeRecord.equals("10C"))
                {
                    column = 6;
                }
                else if (typeRecord.equals("5C"))
                {
                    column = 7;
                }
                else if (typeRecord.equals("2C"))
                {
                    column = 8;
                }
                else if (typeRecord.equals("1C"))
                {
                    column = 9;
                }
                text = new PFTextPrintView((String) cashBreakDwnModel.getData(3),PrintConstants.FONT_DEFAULT);
                ((PFGridPrintView) cashBreakDwnView).addChild(text, 4, column, false);
            }
        }
        currentLine ++;
        
        for (int i = 0; i < 10; i++)
        {
            PFBoxPrintView boxSpace = new PFBoxPrintView(1);
            boxSpace.setFrame(0,0, 10, 5);
            boxSpace.setFixMaxWidth(true);
            ((PFGridPrintView) cashBreakDwnView).addChild(boxSpace, 5, i, false);
        }
        
        currentLine ++;
        text = new PFTextPrintView("Postal Orders",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 6, 0, false);
        
        currentLine ++;
        cashBreakDwnList = (CashBreakDwnList) map.get("POSTAL ORDERS");
        text = new PFTextPrintView("Declared",PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) cashBreakDwnView).addChild(text, 7, 0, false);
        currentLine ++;
        // When the map holds a "POSTAL ORDERS" list with at least one model, only the first
        // model's amount is printed.
        if (cashBreakDwnList != null && cashBreakDwnList.getModelCount() > 0)
        {
            CashBreakDwnModel cashBreakDwnModel = (CashBreakDwnModel) cashBreakDwnList.getModel(0);
            text = new PFTextPrintView((String) cashBreakDwnModel.getData(3),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) cashBreakDwnView).addChild(text, 7, 1, false);
        }
        currentLine ++;
        
        return cashBreakDwnView;
    }
    
    /**
     * Writes the eight heading cells of the bag cash grid and returns false. If the height left in
     * size is zero or smaller than the "Cash" heading, it adds nothing and returns true so the
     * caller can move to a new page.
     */
    private boolean createBagBreakDownCashHeader(PFGridPrintView gridCashDetails) throws Exception
    {
        gridCashDetails.setFixMaxWidth(true);
        PFTextPrintView totalsHeader = new PFTextPrintView("Cash",PrintConstants.FONT_BOLD_DEFAULT);
        if (size.getHeight() == 0 || size.getHeight() < totalsHeader.getHeight())
        {
            return true;
        }
        gridCashDetails.addChild(totalsHeader, 0, 0, false);
        
        PFTextPrintView text = new PFTextPrintView("Total Notes",PrintConstants.FONT_BOLD_DEFAULT);
        gridCashDetails.addChild(text, 0, 1, false);
        
        text = new PFTextPrintView("Total Coins",PrintConstants.FONT_BOLD_DEFAULT);
        gridCashDetails.addChild(text, 0, 2, false);
        
        text = new PFTextPrintView("Postal Orders",PrintConstants.FONT_BOLD_DEFAULT);
        gridCashDetails.addChild(text, 0, 3, false);
        
        text = new PFTextPrintView("Total Cash",PrintConstants.FONT_BOLD_DEFAULT);
        gridCashDetails.addChild(text, 0, 4, false);
        
        text = new PFTextPrintView("Total Float",PrintConstants.FONT_BOLD_DEFAULT);
        gridCashDetails.addChild(text, 0, 5, false);
        
        text = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
        gridCashDetails.addChild(text, 0, 6, false);
        text = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
        gridCashDetails.addChild(text, 0, 7, false);
        
        return false;
    }
    
    /**
     * Fills the bag cash grid one detail per row with fields 0 to 5 in columns 0 to 5. The first
     * detail also writes the header, which counts an extra line. Before writing a row it checks
     * (currentLine + 1) >= 29, and on a hit it calls pushNext and returns true to resume on a new
     * page. Only the call that places a row and reaches the end adds the total row, with the bag's
     * declared cash from field 1.
     */
    private boolean createIntAuditBagBreakDown(ListAuditIntBagLogs.ModelCollection cashDetailsModel, PFGridPrintView gridCashDetails, BagTotalsModel bagTotalModel) throws Exception
    {
        boolean isFirst = true;
        int row = 1;
        int column = 0;
        
        while (cashDetailsModel.hasNext())
        {
            
            CashDetailsModel model = (CashDetailsModel) cashDetailsModel.next();
            
            String ddd = (String) model.getData(0);
            
            currentLine ++;
            if (isFirst)
            {
                boolean ready = createBagBreakDownCashHeader(gridCashDetails);
                if (ready)
                {
                    return true;
                }
                isFirst = false;
                currentLine++;
            }
            PFTextPrintView text = new PFTextPrintView(ddd,PrintConstants.FONT_DEFAULT);
            if ((currentLine + 1) >= 29)
            {
                cashDetailsModel.pushNext();
                return true;
            }
            gridCashDetails.addChild(text, row, column, false);
            text = new PFTextPrintView((String) model.getData(1),PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 1, false);
            
            text = new PFTextPrintView((String) model.getData(2),PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 2, false);
            
            text = new PFTextPrintView((String) model.getData(3),PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 3, false);
            
            text = new PFTextPrintView((String) model.getData(4),PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 4, false);
            
            text = new PFTextPrintView((String) model.getData(5),PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 5, false);
            
            text = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 6, false);
            text = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, column + 7, false);
            
            row ++ ;
            
        }
        
        // A call that placed no row adds no total row, so an empty continuation grid stays empty.
        if (!isFirst)
        {
            for (int i = 0; i < 6; i++)
            {
                PFTextPrintView text = new PFTextPrintView(" ",PrintConstants.FONT_DEFAULT);
                gridCashDetails.addChild(text, row, i, false);
            }
            
            PFTextPrintView text = new PFTextPrintView("Total Cash Declared",PrintConstants.FONT_BOLD_DEFAULT);
            gridCashDetails.addChild(text, row, 6, false);
            
            text = new PFTextPrintView((String) bagTotalModel.getData(1),PrintConstants.FONT_DEFAULT);
            gridCashDetails.addChild(text, row, 7, false);
            
            currentLine ++ ;
            
        }
        
        return false;
    }
    
    /**
     * Builds a single-row, eight-column label and value grid: field 0 as "Seq:", field 1 as the
     * bag number, field 2 as the cashier and field 4 as the bag status. It leaves currentLine to
     * the caller.
     */
    private PFLayoutView createIntAuditBagSeqNumberGrid(BagDetailsModel model) throws Exception
    {
        PFLayoutView headerBag = new PFGridPrintView(0, 8);
        ((PFGridPrintView) headerBag).setFixMaxWidth(true);
        
        String seq = (String) model.getData(0);
        PFTextPrintView text = new PFTextPrintView("Seq:",PrintConstants.FONT_BOLD_DEFAULT);
        ((PFGridPrintView) headerBag).addChild(text, 0, 0, false);
        
        text = new PFTextPrintView(seq,PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) headerBag).addChild(text, 0, 1, false);
        
        text = new PFTextPrintView("Bag Number:",PrintConstants.FONT_BOLD_DEFAULT);
        text.setAlignment(2);
        ((PFGridPrintView) headerBag).addChild(text, 0, 2, false);
        
        text = new PFTextPrintView((String) model.getData(1),PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) headerBag).addChild(text, 0, 3, false);
        
        text = new PFTextPrintView("Cashier:",PrintConstants.FONT_BOLD_DEFAULT);
        text.setAlignment(2);
        ((PFGridPrintView) headerBag).addChild(text, 0, 4, false);
        
        text = new PFTextPrintView((String) model.getData(2),PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) headerBag).addChild(text, 0, 5, false);
        
        text = new PFTextPrintView("Bag Status:",PrintConstants.FONT_BOLD_DEFAULT);
        text.setAlignment(2);
        ((PFGridPrintView) headerBag).addChild(text, 0, 6, false);
        
        text = new PFTextPrintView((String) model.getData(4),PrintConstants.FONT_DEFAULT);
        ((PFGridPrintView) headerBag).addChild(text, 0, 7, false);
        
        return headerBag;
    }
    
    /**
     * Lays out the batch details in a six-column grid of seven rows, which is the count
     * createReport adds to currentLine. Values come from the batch audit model by index, plus the
     * batch number by key, the user id and operator id from MsgUtils, and a fixed "CUPL" sub mode.
     * Any exception is printed and the method returns null.
     */
    private PFLayoutView createInterimBatchDetailsData(AbstractModel model)
    {
        PFLayoutView headerView = new PFGridPrintView(0, 6);
        ((PFGridPrintView) headerView).setFixMaxWidth(true);
        
        try
        {
            PFTextPrintView text = new PFTextPrintView("Customer No:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 0, 0, false);
            
            text = new PFTextPrintView((String) model.getData(0),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 0, 1, false);
            
            text = new PFTextPrintView("User Id:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 0, 2, false);
            
            text = new PFTextPrintView(MsgUtils.getUserId(),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 0, 3, false);
            
            text = new PFTextPrintView("User Name:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 0, 4, false);
            
            text = new PFTextPrintView((String) model.getData(2),PrintConstants.FONT_DEFAULT);           
            ((PFGridPrintView) headerView).addChild(text, 0, 5, false);
            
            text = new PFTextPrintView("Sub Mode:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 1, 0, false);
            
            text = new PFTextPrintView("CUPL",PrintConstants.FONT_DEFAULT);           
            ((PFGridPrintView) headerView).addChild(text, 1, 1, false);
            
            text = new PFTextPrintView("Batch Reference:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 2, 0, false);
            
            // This reads back the batch number that createReport stored under this key before the
            // query.
            text = new PFTextPrintView((String) model.getData("INPUT-BATCH-NO"),PrintConstants.FONT_DEFAULT);  
            ((PFGridPrintView) headerView).addChild(text, 2, 1, false);  
            
            text = new PFTextPrintView("Batch Status:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 2, 4, false);    
            
            
            text = new PFTextPrintView((String) model.getData(3),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 2, 5, false);
            
            text = new PFTextPrintView("Batch Description:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 3, 0, false);
            
            
            text = new PFTextPrintView((String) model.getData(4),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 3, 1, true);
            
            text = new PFTextPrintView("Cash Centre:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 3, 4, false);    
            
            text = new PFTextPrintView((String) model.getData(5),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 3, 5, false);
            
            text = new PFTextPrintView("Store:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 4, 0, false);
            
            // The store cell joins fields 6 and 7 with " - ".
            text = new PFTextPrintView((String) model.getData(6) + " - " + (String) model.getData(7),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 4, 1, true);
            
            
            text = new PFTextPrintView("Deposit Account Number:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 4, 4, false);    
            
            text = new PFTextPrintView((String) model.getData(8),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 4, 5, false);
            text = new PFTextPrintView(" ",PrintConstants.FONT_BOLD_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 5, 0, false);
            
            
            text = new PFTextPrintView("Float Account Number:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 5, 4, false);    
            
            text = new PFTextPrintView((String) model.getData(9),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 5, 5, false);
            
            text = new PFTextPrintView("Date Created:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 6, 0, false);    
            
            
            text = new PFTextPrintView((String) model.getData(10),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 6, 1, false);
            
            text = new PFTextPrintView("Time Created:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 6, 2, false);    
            
            
            text = new PFTextPrintView((String) model.getData(11),PrintConstants.FONT_DEFAULT);
                       
            ((PFGridPrintView) headerView).addChild(text, 6, 3, false);
            
            
            text = new PFTextPrintView("Capture Operator Id:",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) headerView).addChild(text, 6, 4, false); 
            
            text = new PFTextPrintView(MsgUtils.getOperId(),PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) headerView).addChild(text, 6, 5, false);   
            
            return headerView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            
            return null;
        }
    }
    
    /**
     * Writes the five heading cells of the bag log grid. Column 3 reads "Declared Amount" when
     * option field 4 is "Y" (any case), and "Cash Amount Declared" otherwise. An exception,
     * including a null option field, is printed and leaves only the cells added before it.
     */
    private void createBagLogDeatailsHeader(PFGridPrintView gridCashDetails)
    {
        try
        {
            
            PFTextPrintView text = new PFTextPrintView("Seq",PrintConstants.FONT_BOLD_DEFAULT);
            gridCashDetails.addChild(text, 0, 0, false);
            
            text = new PFTextPrintView("Bag No.",PrintConstants.FONT_BOLD_DEFAULT);
            gridCashDetails.addChild(text, 0, 1, false);
            
            text = new PFTextPrintView("Cashier",PrintConstants.FONT_BOLD_DEFAULT);
            gridCashDetails.addChild(text, 0, 2, false);
            
            text = new PFTextPrintView(
                    ((String) userProcModel.getData(4)).equalsIgnoreCase("Y") ? "Declared Amount" : "Cash Amount Declared",
                    PrintConstants.FONT_BOLD_DEFAULT);
            gridCashDetails.addChild(text, 0, 3, false);
            
            text = new PFTextPrintView("Bag Status",PrintConstants.FONT_BOLD_DEFAULT);
            gridCashDetails.addChild(text, 0, 4, false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            
        }
    }
    
    public boolean createIntBagLogsData(ListAuditIntBagLogs.ModelCollection bagLogsModel, PFGridPrintView grid)
    {
        try
        {
            // The row index restarts at 0 on each call because each call fills a new grid.
            int i = 0;
            
            while (bagLogsModel.hasNext())
            {
                
                BagDetailsModel model = (BagDetailsModel) bagLogsModel.next();
                PFTextPrintView text = new PFTextPrintView((String) model.getData(0),PrintConstants.FONT_DEFAULT);
                
                // The limit is tested before any cell of the row is added, so the pushed-back log
                // is written whole on the next page.
                if (currentLine + 1 >= 29)
                {
                    bagLogsModel.pushNext();
                    return true;
                }
                
                grid.addChild(text, i + 1, 0, false);
                
                String bagNumber = (String) model.getData(1);
                text = new PFTextPrintView(bagNumber,PrintConstants.FONT_DEFAULT);
                
                grid.addChild(text, i + 1, 1, false);
                
                text = new PFTextPrintView((String) model.getData(2),PrintConstants.FONT_DEFAULT);
                grid.addChild(text, i + 1, 2, false);
                
                text = new PFTextPrintView((String) model.getData(3),PrintConstants.FONT_DEFAULT);
                grid.addChild(text, i + 1, 3, false);
                text = new PFTextPrintView((String) model.getData(4),PrintConstants.FONT_DEFAULT);
                
                grid.addChild(text, i + 1, 4, false);
                i++;
                currentLine++;
            }
            
        }
        
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        return false;
    }
    
    /**
     * Builds a two-column totals grid. It shows an "Amount" heading and total cash from field 13,
     * then total cheques from field 14 when option field 4 is "Y". Rule lines frame the total
     * deposit from field 15. A double rule follows, made of two spacer-and-line rows, and then the
     * float amount from field 16. It returns null on an exception.
     */
    public PFLayoutView createTotalCashDeclared(AbstractModel data)
    {
        PFLayoutView totalCashDecView = new PFGridPrintView(0, 2);
        int column = 0, row = 0;
        try
        {
            PFTextPrintView text = new PFTextPrintView("   ",PrintConstants.FONT_DEFAULT);
            ((PFGridPrintView) totalCashDecView).addChild(text, 0, 0, false);
            text = new PFTextPrintView("Amount",PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) totalCashDecView).addChild(text, 0, 1, false);
            row = 1;
            text = new PFTextPrintView("Total Cash Declared:",PrintConstants.FONT_BOLD_DEFAULT);
            ((PFGridPrintView) totalCashDecView).addChild(text, row, column, false);
            text = new PFTextPrintView((String) data.getData(13),PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) totalCashDecView).addChild(text, row, column + 1, false);
            row++;
            if (((String) userProcModel.getData(4)).equalsIgnoreCase("Y"))
            {
                text = new PFTextPrintView("Total Cheques Declared:",PrintConstants.FONT_BOLD_DEFAULT);
                ((PFGridPrintView) totalCashDecView).addChild(text, row, column, false);
                text = new PFTextPrintView((String) data.getData(14),PrintConstants.FONT_BOLD_DEFAULT);
                text.setAlignment(2);
                ((PFGridPrintView) totalCashDecView).addChild(text, row, column + 1, false);
                row++;
            }
            // This local box shadows the field, so the spacer goes into the totals grid, not the
            // page container.
            PFBoxPrintView box = new PFBoxPrintView();
            box.setMaxSize(new Dimension(10, 4));
            
            ((PFGridPrintView) totalCashDecView).addChild(box, row, column, false);
            
            ((PFGridPrintView) totalCashDecView).addChild(new PFLinePrintView(), row, column + 1, false);
            row++;
            
            text = new PFTextPrintView("Total Deposit Declared:",PrintConstants.FONT_BOLD_DEFAULT);
            ((PFGridPrintView) totalCashDecView).addChild(text, row, column, false);
            text = new PFTextPrintView((String) data.getData(15),PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) totalCashDecView).addChild(text, row, column + 1, false);
            row++;
            box = new PFBoxPrintView();
            box.setMaxSize(new Dimension(10, 4));
            ((PFGridPrintView) totalCashDecView).addChild(box, row, column, false);
            ((PFGridPrintView) totalCashDecView).addChild(new PFLinePrintView(), row, column + 1, false);
            row++;
            
            box = new PFBoxPrintView();
            box.setMaxSize(new Dimension(10, 1));
            ((PFGridPrintView) totalCashDecView).addChild(box, row, column, false);
            ((PFGridPrintView) totalCashDecView).addChild(new PFLinePrintView(), row, column + 1, false);
            row++;
            
            text = new PFTextPrintView("Total Float Amount (included in Total Cash Declared):",PrintConstants.FONT_BOLD_DEFAULT);
            ((PFGridPrintView) totalCashDecView).addChild(text, row, column, false);
            text = new PFTextPrintView((String) data.getData(16),PrintConstants.FONT_BOLD_DEFAULT);
            text.setAlignment(2);
            ((PFGridPrintView) totalCashDecView).addChild(text, row, column + 1, false);
            
            // row holds the index of the last row, so 6 lines are added without the cheques row
            // and 7 with it. createReport measures this to decide on a page break.
            currentLine += row;
            
            return totalCashDecView;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            
            return null;
        }
    }
}
