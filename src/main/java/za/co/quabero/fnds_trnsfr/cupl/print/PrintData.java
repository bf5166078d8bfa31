/*
 * Chooses and starts the print job for one selected batch row, and provides static helpers that
 * build the page header and page format. The constructor reads the row's "Description" value and,
 * with the history flag, constructs one of FinalAutidPrintData, ProcessingPrintData or
 * InterimPrintData. It passes the row and listener on and keeps no reference to the result. The
 * private history helper requests batch, bag and breakdown data for the row's "Batch Number"
 * through MsgBatch, and printResults writes a model's values to standard output.
 */
package za.co.quabero.fnds_trnsfr.cupl.print;

import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.common.mvc.Model;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserProcOptionsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history.HistBagDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history.HistBagTotalsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history.HistBatchDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history.HistCashBreakdownList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history.HistChequeBreakdownList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.history.HistVoucherBreakdownList;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgBatch;
import za.co.quabero.print_frm.PrintConstants;
import za.co.quabero.print_frm.doc.PFFormat;
import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;
import za.co.quabero.print_frm.utils.units.PFInchUnit;
import za.co.quabero.print_frm.views.PFBoxPrintView;
import za.co.quabero.print_frm.views.PFLinePrintView;
import za.co.quabero.print_frm.views.PFTextPrintView;

public class PrintData {

	/**
	 * Row of the selected batch, keyed by column title; "Description" and "Batch Number" are read
	 * from it.
	 */
	private HashMap selectedRow;
	/**
	 * Only passed on to InterimPrintData, for rows handled by the last branch.
	 */
	private UserProcOptionsModel userProcModel;

	public PrintData(HashMap selectedRow, UserProcOptionsModel userProcModel,ActionListener listener,boolean isHistory) {
		this.selectedRow = selectedRow;
		this.userProcModel = userProcModel;
		
		// Only read when isHistory is false; in that branch a missing "Description" makes
		// equalsIgnoreCase throw NullPointerException.
		String type = (String) selectedRow.get("Description");
		if(isHistory)
		{
			// History mode ignores the type and builds the final audit print with the "history"
			// mode string.
			FinalAutidPrintData finalProcessingPrintData = new FinalAutidPrintData(selectedRow,"history",listener);
		}
		else
		{
			if (type.equalsIgnoreCase("C4") || type.equalsIgnoreCase("CF"))
			{
				FinalAutidPrintData finalProcessingPrintData = new FinalAutidPrintData(selectedRow,"final",listener);
			}
			else if (type.equalsIgnoreCase("RR") || type.equalsIgnoreCase("RV")) 
			{
				ProcessingPrintData processingPrintData = new ProcessingPrintData(selectedRow,listener);
			}
			else
			{
				// Any type other than C4, CF, RR or RV, in any letter case, falls through to the
				// interim print.
				InterimPrintData interimPrintData = new InterimPrintData(selectedRow, this.userProcModel,listener);
			}
		}

	}

	/**
	 * Stacks three rows and a rule line into one box: the institution name with the
	 * computer-generated-copy note, the registration line, and the given title. Each box has
	 * setFixMaxWidth(true).
	 */
	public static PFLayoutView constractHeader(String titles) {
		PFBoxPrintView vbox = new PFBoxPrintView(1);
		vbox.setFixMaxWidth(true);

		PFBoxPrintView hbox = new PFBoxPrintView(0);
		hbox.setFixMaxWidth(true);

		PFTextPrintView view = new PFTextPrintView("Northwind Trust", PrintConstants.FONT_STANDARD_BANK_OF_SA);
		view.setAlignment(1);
		hbox.addChild(view);

		view = new PFTextPrintView("Computer Generated Copy", PrintConstants.FONT_COMP_GEN_COPY);
		view.setAlignment(2);
		hbox.addChild(view);

		vbox.addChild(hbox);

		hbox = new PFBoxPrintView(0);
		hbox.setFixMaxWidth(true);
		view = new PFTextPrintView("Northwind Trust Ltd, Registered Credit Provider Reg. No. 0000/000000/00",
				PrintConstants.FONT_REG_NO_HEADER);
		view.setAlignment(1);
		hbox.addChild(view);
		vbox.addChild(hbox);

		hbox = new PFBoxPrintView(0);
		hbox.setFixMaxWidth(true);
		view = new PFTextPrintView(titles, PrintConstants.FONT_TITLE_HEADER);

		view.setAlignment(0);
		hbox.addChild(view);
		vbox.addChild(hbox);

		vbox.addChild(new PFLinePrintView());

		return vbox;
	}

	/**
	 * Worked example: an 8.5 by 11.8 inch page with 0.5 inch on every side leaves a printable area
	 * of 7.5 by 10.8 inches; orientation goes straight to PFFormat.
	 */
	public static PFFormat constractFormat(int orientation) {
		PFFormat format = new PFFormat(orientation);
		PFInchUnit width = new PFInchUnit();
		width.setUnits(8.5);
		PFInchUnit height = new PFInchUnit();
		height.setUnits(11.8);
		format.setSize(width, height);
		PFInchUnit margin = new PFInchUnit();
		margin.setUnits(0.5);
		format.setLeftMargin(margin);
		format.setTopMargin(margin);
		format.setRightMargin(margin);
		format.setBottomMargin(margin);

		return format;
	}

	private void initFinalAudit() {

	}

	private void initHistory() {

		HistBatchDetailsModel model = new HistBatchDetailsModel();
		// Each request passes the row's "Batch Number" as INPUT-BATCH-NO, and no return value is
		// read here.
		model.setData("INPUT-BATCH-NO",(String) selectedRow.get("Batch Number"));
		MsgBatch.getHistoryBatchDetails(model);

		HistBagDetailsList bagList = new HistBagDetailsList();
		bagList.setField("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
		MsgBatch.getHistoryBagDetails(bagList);

		HistBagTotalsList bagTotalList = new HistBagTotalsList();
		bagTotalList.setField("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
		MsgBatch.getHistoryBagTotals(bagTotalList);

		HistCashBreakdownList cashBreakDownList = new HistCashBreakdownList();
		cashBreakDownList.setField("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
		MsgBatch.getHistoryCashBreakdown(cashBreakDownList);
		
		HistChequeBreakdownList chequeBreakDownList = new HistChequeBreakdownList();
		chequeBreakDownList.setField("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
		MsgBatch.getHistoryCashBreakdown(chequeBreakDownList);
		
		HistVoucherBreakdownList voucherBreakDownList = new HistVoucherBreakdownList();
		voucherBreakDownList.setField("INPUT-BATCH-NO", (String) selectedRow.get("Batch Number"));
		MsgBatch.getHistoryVoucherdown(voucherBreakDownList);

	}

	/**
	 * An AbstractModel prints its values one per line; an AbstractModelList prints the values of
	 * each row in turn, each row cast to AbstractModel. Any other Model prints nothing.
	 */
	private void printResults(Model m) {
		if (m instanceof AbstractModel) {
			for (Enumeration e1 = ((Vector) ((AbstractModel) m).getAll()).elements(); e1.hasMoreElements();) {
				System.out.println(e1.nextElement());
			}
		} else if (m instanceof AbstractModelList) {
			// getAll() is declared to return a List, but this loop casts it to Vector, so the
			// subclass must return one.
			for (Enumeration e = ((Vector) (((AbstractModelList) m)).getAll()).elements(); e.hasMoreElements();) {
				for (Enumeration e1 = ((Vector) ((AbstractModel) e.nextElement()).getAll()).elements(); e1.hasMoreElements();) {
					System.out.println(e1.nextElement());
				}
			}

		}
	}
}
