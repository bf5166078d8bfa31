/*
 * Builds a processing report for one batch and shows it in a print preview window. The batch
 * number comes from the selected row. Construction does all the work. initReport sets up the
 * document, header and timestamp. createReport then fetches batch, bag and transaction details
 * through MsgProcessingReport and lays them out into the current page's data box. Pages break on a
 * shared lineCount counter rather than on measured heights. createNewPage resets that counter and
 * replaces page and box, so any grid added afterwards lands on the new page.
 */
package za.co.quabero.fnds_trnsfr.cupl.print;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcBagDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcBagDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcBatchDetaildModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcTransDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcTransDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgProcessingReport;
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
 * Report builder whose whole job runs from the constructor; one instance holds the layout state of
 * one report while it is being built.
 */
public class ProcessingPrintData {

	/**
	 * Only its "Batch Number" entry is read. It is cast to String and sent as INPUT-BATCH-NO to
	 * each of the three fetches.
	 */
	private HashMap selectedRow;
	private int lineNumber;
	private PFGridPrintView grid;
	private PFDocument printDoc;
	/**
	 * Remaining usable area. It starts as the printable area minus the header height, and each new
	 * page resets it to the page's data size minus 15.
	 */
	private Dimension size = new Dimension();
	/**
	 * Date and time text computed once, so every page footer shows the same value.
	 */
	private String dateFormat;
	private PFPage page;
	/**
	 * Data box of the current page. createNewPage replaces it, so code that must add to an earlier
	 * page has to read it before breaking.
	 */
	PFBoxPrintView box;
	/**
	 * Approximate count of lines used on the current page. Bag rows break at 29, bag totals at 26,
	 * and transaction rows at 30.
	 */
	private int lineCount; 
	private ActionListener printListener;

	/**
	 * Creating an instance is enough to build the report and, if every fetch succeeds, open the
	 * preview.
	 */
	public ProcessingPrintData(final HashMap selectedRow, final ActionListener printListener) {
		this.selectedRow = selectedRow;
		this.printListener = printListener;
		initReport();
	}

	private void initReport() {
		final DateFormat dtf = DateFormat.getDateInstance();
		final DateFormat tmf = DateFormat.getTimeInstance();
     
		final Date dateSys = new Date();
		// Default-locale date and time formats joined by a single space.
		dateFormat = dtf.format(dateSys) + " " + tmf.format(dateSys);
		final PFLayoutView header = PrintData.constractHeader("CASH UPLOAD DEPOSIT - PROCESSING REPORT");

		printDoc = new PFDocument(PrintData.constractFormat(1));
		size.setSize(printDoc.getFormat().getPrintableArea().getWidth(), printDoc.getFormat().getPrintableArea()
				.getHeight());

		printDoc.setHeader(header);
		// The header's height is taken off the usable height before any page is created.
		size.setSize(size.getWidth(), size.getHeight() - header.getHeight());
		printDoc.setTitle("Print Preview - Processing Report");
		 
		// The preview opens only when createReport returns true. That needs all three fetches to
		// succeed; otherwise no window appears.
		if (createReport(printDoc)) {
			PrintPreview preview;
			preview = new PrintPreview(printDoc, null);
			preview.pack();
			preview.setVisible(true);
		}
	}

	/**
	 * Starts a new page with its footer and an empty data box.
	 */
	private void createNewPage() {
		// Counting restarts for each page.
		lineCount = 0;
		page = new PFPage();
		 
		printDoc.getFormat().getPrintableArea();
		printDoc.addPage(page);
		final PFBoxPrintView box = new PFBoxPrintView(1);
		box.setFrame(0, 0, size.getWidth(), 10);
		box.setFixMaxWidth(true);
		box.addChild(new PFLinePrintView());
		// The page count is read after addPage, so the first page shows "Page:1".
		PFTextPrintView text = new PFTextPrintView("Page:" + printDoc.getPageCount(), PrintConstants.FONT_BOLD_DEFAULT);
		text.setAlignment(2);
		final PFTextPrintView textDate = new PFTextPrintView(dateFormat, PrintConstants.FONT_BOLD_DEFAULT);
		textDate.setAlignment(1);
		final PFBoxPrintView lnbox = new PFBoxPrintView(0);
		lnbox.setFixMaxWidth(true);
		lnbox.addChild(textDate);
		lnbox.addChild(text);
		box.addChild(lnbox);
		page.setFooter(box);

		printDoc.getFormat().getPrintableArea();
		// Earlier reductions of size are discarded here; the new page's data size becomes the
		// base.
		size.setSize(page.getDataSize());
		// Every later addChild on box targets this page until the next call.
		this.box = new PFBoxPrintView(1);
		this.box.setFixMaxWidth(true);		
		page.setDataObject(this.box);
		final PFBoxPrintView pageHeader = new PFBoxPrintView(1);
		pageHeader.setFrame(0, 0, size.getWidth(), 15);
		pageHeader.setFixMaxWidth(true);
		size.setSize(size.getWidth(), size.getHeight() - 15);
	}

	private boolean createReport(final PFDocument printDoc) {
    	// Must run first, because box stays null until a page exists.
    	createNewPage();

    	final ProcBatchDetaildModel model = new ProcBatchDetaildModel();
    	model.setData("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
    	// The fetch fills the model. A false result stops the report before anything else is
    	// fetched.
    	if (!MsgProcessingReport.getProcessingBatchDetails(model)) {
    		return false;
    	}
    	final PFLayoutView pfheader = createProcessingAuditBatchData(model);

    	box.addChild(pfheader);
    	// A 5-high spacer, a rule and a 15-high spacer separate the summary from the bag grid.
    	final PFBoxPrintView spacerTop = new PFBoxPrintView();
    	spacerTop.setFrame(0, 0, 20, 5);
    	box.addChild(spacerTop);
    	box.addChild(new PFLinePrintView());
    	final PFBoxPrintView spacerBottom = new PFBoxPrintView();
    	spacerBottom.setFrame(0, 0, 20, 15);
    	box.addChild(spacerBottom);

    	final ProcBagDetailsList bagDetails = new ProcBagDetailsList();
    	bagDetails.setField("INPUT-BATCH-NO", (String)selectedRow.get("Batch Number"));
    	if (!MsgProcessingReport.getProcessingAuditBagDetails(bagDetails)) {
    		return false;
    	}

    	PFLayoutView gridPrintBag = new PFGridPrintView(0, 7);
    	((PFGridPrintView)gridPrintBag).setFixMaxWidth(true);
    	
    	// createBagGrid adds this grid, or the continuation grids that follow a page break, to box
    	// itself. Its return value is not used.
    	createBagGrid(size, bagDetails, model, (PFGridPrintView)gridPrintBag);	
    	// Only the usable height shrinks, by the bag grid's height; the width is unchanged.
    	size.setSize(size.getWidth(), size.getHeight() - gridPrintBag.getHeight());

    	final ProcTransDetailsList transDetails = new ProcTransDetailsList();
    	final ProcTransDetailsModel bagModel = new ProcTransDetailsModel();

    	transDetails.setField("INPUT-BATCH-NO", (String)selectedRow.get("Batch Number"));
    	if (!MsgProcessingReport.getProcessingAuditTransDetails(transDetails)) {
    		return false;
    	}
    	
    	size.setSize(size.getWidth(), size.getHeight() - box.getHeight());
    	// createTransGrid builds its own grid for each group, so this one only carries the column
    	// count into the call.
    	final PFLayoutView trnsGridPrintBag = new PFGridPrintView(0, 8);
    	createTransGrid(transDetails, bagModel, (PFGridPrintView)trnsGridPrintBag);

		return true;
	}

	// Builds the batch summary block at the top of the report
	private PFLayoutView createProcessingAuditBatchData(final ProcBatchDetaildModel model) {
		// Six columns hold up to three label/value pairs per row: columns 0-1, 2-3 and 4-5.
		PFGridPrintView grid = new PFGridPrintView(0, 6);
		grid.setFixMaxWidth(true);
		int row = 0;
		PFTextPrintView boldText;
		try {
			boldText = new PFTextPrintView("Customer No:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			// Values are read by position from the batch model: 0, 1, 3, 4, 5, 6, 7, 8, 11 and 12.
			// User and operator ids come from MsgUtils.
			grid.addChild(new PFTextPrintView((String) model.getData(0), PrintConstants.FONT_DEFAULT), row, 1, false);
			boldText = new PFTextPrintView("User Id:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 2, false);
			grid.addChild(new PFTextPrintView(MsgUtils.getUserId(), PrintConstants.FONT_DEFAULT), row, 3, false);
			boldText = new PFTextPrintView("User Name:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 4, false);
			grid.addChild(new PFTextPrintView((String)model.getData(1), PrintConstants.FONT_DEFAULT), row, 5, false);
			row = 1;
			boldText = new PFTextPrintView("Sub Mode:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			grid.addChild(new PFTextPrintView("CUPL", PrintConstants.FONT_DEFAULT), row, 1, false);
			row = 2;
			// A blank label gives row 2 its height, which works as a spacer line.
			boldText = new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			row = 3;
			boldText = new PFTextPrintView("Batch Reference:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			// Read by key, so this shows the batch number that createReport stored in the model.
			grid.addChild(new PFTextPrintView((String)model.getData("INPUT-BATCH-NO"), PrintConstants.FONT_DEFAULT), row, 1, false);
			boldText = new PFTextPrintView("Batch Status:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 4, false);
			grid.addChild(new PFTextPrintView((String)model.getData(3), PrintConstants.FONT_DEFAULT), row, 5, false);
			row = 4;
			boldText = new PFTextPrintView("Batch Description:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			grid.addChild(new PFTextPrintView((String)model.getData(4), PrintConstants.FONT_DEFAULT), row, 1, true);
			row = 5;
			boldText = new PFTextPrintView("Store:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			// String concatenation turns a null field into the text "null" rather than failing.
			grid.addChild(new PFTextPrintView((String)model.getData(6) + " - " + (String)model.getData(7), PrintConstants.FONT_DEFAULT), row, 1, true);
			// Row 4 is reused, so the cash centre sits in columns 4-5 beside the description.
			row = 4;
			boldText = new PFTextPrintView("Cash Centre:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 4, false);
			grid.addChild(new PFTextPrintView((String)model.getData(5), PrintConstants.FONT_DEFAULT), row, 5, false);
			row = 6;
			boldText = new PFTextPrintView("Date Created:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			grid.addChild(new PFTextPrintView((String)model.getData(8), PrintConstants.FONT_DEFAULT), row, 1, false);
			boldText = new PFTextPrintView("Date Released:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 2, false);
			grid.addChild(new PFTextPrintView((String)model.getData(11), PrintConstants.FONT_DEFAULT), row, 3, false);
			boldText = new PFTextPrintView("Final Release Operator:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 4, false);
			grid.addChild(new PFTextPrintView(MsgUtils.getOperId(), PrintConstants.FONT_DEFAULT), row, 5, false);
			row = 7;
			boldText = new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 0, false);
			grid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, 1, false);
			boldText = new PFTextPrintView("Time Released:", PrintConstants.FONT_BOLD_DEFAULT);
			boldText.setAlignment(2);
			grid.addChild(boldText, row, 2, false);
			grid.addChild(new PFTextPrintView((String)model.getData(12), PrintConstants.FONT_DEFAULT), row, 3, false);
		} 
		catch (final Exception e) {
			// A failure, for example a non-String value in a cast, is printed, and null is
			// returned instead of the grid.
			e.printStackTrace();
			return null;
		}
		return grid;
	}

	//Prepare grid for the bag 
	private boolean createBagGrid(final Dimension size, final ProcBagDetailsList model, final ProcBatchDetaildModel batchModel, 
			final PFGridPrintView grid) {
		int row = 0;
		// Starts at 10 to account for the summary block already placed on the first page.
		lineCount = 10;
		try {
			row = 0;
			grid.addChild(new PFTextPrintView("Seq", PrintConstants.FONT_BOLD_DEFAULT), row, 0, false);
			grid.addChild(new PFTextPrintView("Bag No.", PrintConstants.FONT_BOLD_DEFAULT), row, 1, false);
			grid.addChild(new PFTextPrintView("Cashier", PrintConstants.FONT_BOLD_DEFAULT), row, 2, false);		
			PFTextPrintView col4 = new PFTextPrintView("Total Cash Declared", PrintConstants.FONT_BOLD_DEFAULT);
			col4.setAlignment(2);
			grid.addChild(col4, row, 3, false);	
			// Batch field 2 picks the layout. "N", in any case, leaves column 4 blank; any other
			// value adds a cheque column. A null field throws here and is caught below.
			if (((String)batchModel.getData(2)).equalsIgnoreCase("N")) {
				grid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT), row, 4, false);
				PFBoxPrintView boxTotCash = new PFBoxPrintView();
				boxTotCash.setFrame(0, 0, 8, 5);
				grid.addChild(boxTotCash, row, 5, false);
			}
			else {
				col4 = new PFTextPrintView("Total Cheque Declared", PrintConstants.FONT_BOLD_DEFAULT);
				col4.setAlignment(2);
				grid.addChild(col4, row, 4, false);
				PFBoxPrintView boxTotCash = new PFBoxPrintView();
				boxTotCash.setFrame(0, 0, 8, 5);
				grid.addChild(boxTotCash, row, 5, false);
			}

			grid.addChild(new PFTextPrintView("Bag Status", PrintConstants.FONT_BOLD_DEFAULT), row, 6, false);
			final PFLinePrintView hLine = new PFLinePrintView();
			hLine.setFrame(0, 0, 10, 10);	
			// Batch totals come from fields 18 (cash) and 21 (cheque). They go under the amount
			// columns after the last bag row.
			final PFTextPrintView ptCashAmt = new PFTextPrintView((String)batchModel.getData(18), PrintConstants.FONT_DEFAULT);		
			ptCashAmt.setAlignment(2);
			final PFTextPrintView ptChqAmt = new PFTextPrintView((String)batchModel.getData(21), PrintConstants.FONT_DEFAULT);		
			ptChqAmt.setAlignment(2);

			// grid rows are counted from the first bag printed on the current page
			int startIndex = model.getCurrentIndex();
			PFGridPrintView tempGrid;
			// If the check opens a new page, bag rows start in a fresh grid. Otherwise they follow
			// the header row in the grid that was passed in.
			if (checkLineCount(++lineCount)) {
				tempGrid = new PFGridPrintView(0, 7);
				tempGrid.setFixMaxWidth(true);
			}
			else {
				tempGrid = grid;
			}
			// Rows resume from the list's current index, and each bag adds one to lineCount.
			for (int ctr = model.getCurrentIndex(); ctr < model.getModelCount(); ctr++, lineCount++) {
				final ProcBagDetailsModel tempModel = (ProcBagDetailsModel) model.getModel(ctr);
				PFTextPrintView tempText = new PFTextPrintView(((String)tempModel.getData(0)).trim(), PrintConstants.FONT_DEFAULT);
				// Example: lineCount enters the loop at 11 and reaches 29 at ctr 18. Bags 0-17
				// stay on the first page, and bag 18 becomes row 1 of a new grid, since startIndex
				// is now 18.
				if (lineCount >= 29) {
					box.addChild(tempGrid);
					lineCount = 0;
					startIndex = ctr;
					createNewPage();
					tempGrid = new PFGridPrintView(0, 7);
					tempGrid.setFixMaxWidth(true);
				}
				tempText.setAlignment(1);
				// Bag fields map to columns: 0 (trimmed) to column 0, 1 to 1, 2 to 2, 7 to 3, 10
				// or a blank to 4, and 4 to 6. Column 5 stays empty in data rows.
				tempGrid.addChild(tempText, ctr - startIndex + 1, 0, false);
				final String bagNo = (String)tempModel.getData(1);
				tempGrid.addChild(new PFTextPrintView(bagNo, PrintConstants.FONT_DEFAULT), ctr - startIndex + 1, 1, false);
				tempGrid.addChild(new PFTextPrintView((String)tempModel.getData(2), PrintConstants.FONT_DEFAULT), ctr - startIndex + 1, 2, false);
				tempText = new PFTextPrintView((String)tempModel.getData(7), PrintConstants.FONT_DEFAULT);
				tempText.setAlignment(2);
				tempGrid.addChild(tempText, ctr - startIndex + 1, 3, false);
				if (((String)batchModel.getData(2)).equalsIgnoreCase("N")) {
					tempText = new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT);		
					tempText.setAlignment(2);
					tempGrid.addChild(tempText, ctr - startIndex + 1, 4, false);
				}
				else {
					tempText = new PFTextPrintView((String)tempModel.getData(10), PrintConstants.FONT_DEFAULT);		
					tempText.setAlignment(2);
					tempGrid.addChild(tempText, ctr - startIndex + 1, 4, false);
				}

				tempGrid.addChild(new PFTextPrintView((String)tempModel.getData(4), PrintConstants.FONT_DEFAULT), ctr - startIndex + 1, 6, false);
				// Keeps the last data row used, so the totals rows follow it.
				row = ctr - startIndex + 1;
			}
			// Marks every bag as consumed.
			model.setCurrentIndex(model.getModelCount());
			row++;
			// A blank row across all seven columns separates the bags from the totals.
			for (int ctr = 0; ctr < 7; ctr++) {
				tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, ctr, false);
			}
			lineCount++;
			row++;

			// This threshold is lower than 29, so that the rule, amount and closing-rule rows
			// below still fit. When it breaks, the totals start at row 0 of a new grid.
			if (lineCount >= 26) {
				box.addChild(tempGrid);
				lineCount = 0;
				row = 0;
				createNewPage();
				tempGrid = new PFGridPrintView(0, 7);
				tempGrid.setFixMaxWidth(true);
			}
			tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, 0, false);
			// A rule sits above the cash total in column 3. Cheque batches also get one in column
			// 4; cash-only batches get a blank in column 5.
			PFLinePrintView pt = new PFLinePrintView();
			pt.setFrame(0, 0, 10, 10);
			tempGrid.addChild(pt, row, 3, false);

			if (((String)batchModel.getData(2)).equalsIgnoreCase("N")) {
				tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, 5, false);
			}
			else {
				pt = new PFLinePrintView();
				pt.setFrame(0, 0, 10, 10);
				tempGrid.addChild(pt, row, 4, false);
			}
			row++;
			lineCount++;
			// cnt keeps the amount row, so the closing rules go one row below it.
			int cnt = row;
			tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, 0, false);			
			tempGrid.addChild(ptCashAmt, row, 3, false);
			if (((String)batchModel.getData(2)).equalsIgnoreCase("N")) {
				tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, 4, false);
				lineCount++;
				// When this breaks the page, the remaining rows go into the new grid at the same
				// row numbers.
				if (checkLineCount(lineCount)) {
					box.addChild(tempGrid);
					lineCount = 0;
					createNewPage();
					tempGrid = new PFGridPrintView(0, 7);
					tempGrid.setFixMaxWidth(true);
				}
			}
			else {
				tempGrid.addChild(ptChqAmt, row, 4, false);	
				lineCount++;
				if (checkLineCount(lineCount)) {
					box.addChild(tempGrid);
					lineCount = 0;
					createNewPage();
					tempGrid = new PFGridPrintView(0, 7);
					tempGrid.setFixMaxWidth(true);
				}
			}	
			cnt++;
			tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), row, 0, false);			
			tempGrid.addChild(new PFLinePrintView(), cnt, 3, false);
			if (((String)batchModel.getData(2)).equalsIgnoreCase("N")) {
				tempGrid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_DEFAULT), cnt, 4, false);	
			}
			else {
				tempGrid.addChild(new PFLinePrintView(), cnt, 4, false);
			}
			lineCount++;			
			// The last grid goes into whichever page's box is current at this point.
			box.addChild(tempGrid);
		}
		catch (final Exception e) {
			e.printStackTrace();
			return false;
		}
		//Reset to initial position
		model.setCurrentIndex(0);
		System.err.println("Number : " + lineCount);
		return false;
	}

	/**
	 * When at least 29 lines are used, this opens a new page and returns true. It leaves lineCount
	 * unchanged, and because it replaces box, callers needing the old page's box must read it
	 * before calling.
	 */
	private boolean checkLineCount(int lines) {
		if (lines >= 29) {
			System.err.println("OVER 30 LNES");
			createNewPage();
			return true;
		}

		return false;
	}

	/**
	 * This method creates the header shown above each deposit group's grid.
	 */
	private PFLayoutView createCashDepositHeader(ProcTransDetailsModel model) {
		PFBoxPrintView bx;
		PFTextPrintView pt;
		bx = new PFBoxPrintView(1);
		bx.setFixMaxWidth(true);
		// The group header shows field 0 of the group's first row, above a rule.
		pt = new PFTextPrintView((String) model.getData(0), PrintConstants.FONT_DEFAULT);
		pt.setAlignment(1);
		bx.addChild(pt);
		bx.addChild(new PFLinePrintView());
		return bx;
	}

	/**
	 * Builds one transaction grid per data key, each followed by its totals line.
	 */
	private boolean createTransGrid(final ProcTransDetailsList transDetails, 
			ProcTransDetailsModel model, PFGridPrintView grid) {
		int row, col;
		grid.setFixMaxWidth(true);
		System.err.println("ON PROC, LINE NO IS : " + lineCount);
		 
		try {
			row = 0;
			col = 0;
			int procCount = 0;
			String groupId = "";
			ProcTransDetailsModel tempModel = null;
			// Each data key is one group with its own row list. Each group gets its header, a grid
			// and a totals row.
			final Iterator iter = transDetails.getDataKeys();
			String currentKey = transDetails.getCurrentKey();
			ProcTransDetailsList dataList;
			while (iter.hasNext()) {
				String key = (String) iter.next();
				// When no key is stored yet, the first key iterated becomes the current one.
				if (currentKey.length() == 0) {
					transDetails.setCurrentKey(key);
					currentKey = key;
				}
				dataList = transDetails.getDataList(key);
				boolean headerDone = false;
				int rowId = 0;
				col = 0;

				for (int i = dataList.getCurrentIndex(); i < dataList.getModelCount(); i++) {
					String beforeKey = key;
					tempModel = (ProcTransDetailsModel) dataList.getModel(i);
					String limitId = (String) tempModel.getData(0);
					if (!headerDone) {
						// A group starts a new page unless its rows plus 4 lines fit under 29.
						// Example: with 5 rows the limit is 20, so lineCount 19 stays on the page
						// and 21 breaks.
						if (!(lineCount < 29 - (dataList.getModelCount() + 4))) {
							rowId = 0;
							lineCount = 0;
							createNewPage();
						}
						headerDone = true;
						// Each group gets a fresh 8-column grid. Its header box is added to box
						// first, so it prints above the grid.
						grid = new PFGridPrintView(0, 8);
						grid.setFixMaxWidth(true);
						box.addChild(createCashDepositHeader(tempModel));
						lineCount++;
						grid.addChild(new PFTextPrintView("Trans", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
						col++;
						grid.addChild(new PFTextPrintView("Account No", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
						col++;
						grid.addChild(new PFTextPrintView("Branch", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
						col++;
						grid.addChild(new PFTextPrintView("Statement Ref", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
						col++;
						grid.addChild(new PFTextPrintView("Account Name", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
						col++;
						PFTextPrintView pt = new PFTextPrintView("Amount", PrintConstants.FONT_BOLD_DEFAULT);
						pt.setAlignment(2);
						grid.addChild(pt, rowId, col, false);
						col++;

						PFBoxPrintView pfbox = new PFBoxPrintView();
						pfbox.setFrame(0, 0, 8, 5);
						// Column 6 holds a small 8x5 box in the heading row only.
						grid.addChild(pfbox, rowId, col, false);
						col++;
						grid.addChild(new PFTextPrintView("Status", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
						rowId++;
					}

					col = 0;
					lineCount++;
					grid.addChild(new PFTextPrintView((String)tempModel.getData(2), PrintConstants.FONT_DEFAULT), rowId, col, false);
					col++;
					grid.addChild(new PFTextPrintView((String)tempModel.getData(3), PrintConstants.FONT_DEFAULT), rowId, col, false);
					col++;
					grid.addChild(new PFTextPrintView((String)tempModel.getData(4), PrintConstants.FONT_DEFAULT), rowId, col, false);
					col++;
					grid.addChild(new PFTextPrintView((String)tempModel.getData(5), PrintConstants.FONT_DEFAULT), rowId, col, false);
					col++;
					grid.addChild(new PFTextPrintView((String)tempModel.getData(6), PrintConstants.FONT_DEFAULT), rowId, col, false);
					col++;
					PFTextPrintView pt = new PFTextPrintView((String)tempModel.getData(7), PrintConstants.FONT_DEFAULT);
					pt.setAlignment(2);
					grid.addChild(pt, rowId, col, false);
					// Adding 2 skips column 6, so the status lands in column 7 under its heading.
					col += 2;
					grid.addChild(new PFTextPrintView((String)tempModel.getData(8), PrintConstants.FONT_DEFAULT), rowId, col, false);
					rowId++;
					lineCount++;
					// The page break tests for 30 or more. lineCount rises by two per row here, so
					// it can pass over 30 without matching it exactly.
					if (lineCount >= 30) {
						// The full grid is added before the break so it stays on the old page. The
						// continuation grid starts at row 0 with no column headings.
						box.addChild(grid);
						createNewPage();
						rowId = 0;
						lineCount = 0;
						grid = new PFGridPrintView(0, 8);
						grid.setFixMaxWidth(true);
					}
				}

				// Marks this key as the last group processed.
				transDetails.setCurrentKey(key);
				grid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT), rowId, 0, false);
				col = 0;
				rowId++;
				lineCount++;

				// box is captured before checkLineCount replaces it. The grid ending here is then
				// added to the page it was laid out on.
				final PFBoxPrintView countedBox = box;
				if (checkLineCount(lineCount)) {
					countedBox.addChild(grid);
					rowId = 0;
					// After this break, the totals row goes into a 7-column grid.
					grid = new PFGridPrintView(0, 7);
					grid.setFixMaxWidth(true);
				}

				grid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
				col++;
				// tempModel is the group's last row read, so totals come from its fields 9 and 10.
				// For an empty group it still holds the previous group's row, or null for the
				// first group, which throws and is caught below.
				grid.addChild(new PFTextPrintView("Total Amount Processed:",
						PrintConstants.FONT_BOLD_DEFAULT), rowId, col, true);
				col++;
				grid.addChild(new PFTextPrintView((String) tempModel.getData(9),
						PrintConstants.FONT_BOLD_DEFAULT), rowId, col, true);
				col++;
				grid.addChild(new PFTextPrintView(" ", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
				col++;
				grid.addChild(new PFTextPrintView("Status:", PrintConstants.FONT_BOLD_DEFAULT), rowId, col, false);
				col++;
				grid.addChild(new PFTextPrintView((String) tempModel.getData(10),
						PrintConstants.FONT_BOLD_DEFAULT), rowId, col, true);

				//Reset to initial position
				transDetails.setCurrentIndex(0);

				// The group's grid is added, followed by a 5-high spacer before the next group.
				box.addChild(grid);
				PFBoxPrintView bxLne = new PFBoxPrintView();
				bxLne.setFrame(0, 0, 20, 5);
				box.addChild(bxLne);
				lineCount++;
				// If this opens a page, the next group's header and grid go into the new page's
				// box.
				if (checkLineCount(lineCount)) {
					rowId = 0;
					grid = new PFGridPrintView(0, 7);
					grid.setFixMaxWidth(true);
				}
			}
			System.err.println("WE ARE ON PROC ON LINE " + lineCount);

			return false;
		}
		catch (final Exception e) {
			// An exception is printed and stops the loop. Everything added so far stays in the
			// document.
			e.printStackTrace();
			return false;
		}		
	}   
}
