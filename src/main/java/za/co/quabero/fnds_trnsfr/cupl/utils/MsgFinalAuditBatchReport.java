/*
 * Fetches the final-audit or history-audit report data for one batch from the back end and loads
 * it into the caller's report models. Every method takes params from MsgUtils.getParams and picks
 * a message id from trnType: "history" in any case selects the history message, and any other
 * value selects the final one. It then adds INPUT-BATCH-NO, read from the model or list being
 * filled and formatted by SBUtils.formatString(…, 1, 10), and sends the params through the DB2
 * client of BebSession. The methods keep no shared state, so they can be called in any order.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.util.Enumeration;

import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FABagTotalsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FACashBreakdownModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FAChequeBreakdownModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FATranDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FATranDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.finalAudit.FAVoucherBreakdownModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * Has no fields, so calls leave nothing behind except what they write into the models passed in.
 */
public class MsgFinalAuditBatchReport {
	
	
	/**
	 * Fills inModel itself rather than a list: reply strings go to columns 0, 1, 2, … in the order
	 * they arrive, so a three-string reply sets columns 0–2 and leaves later columns as they were.
	 * trnType must be non-null, because equalsIgnoreCase is called on it before anything is sent.
	 */
	public static boolean getFinalAuditBatchDetails(AbstractModel inModel, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET BATCH DETAILS");
		else
			parm.setMessageId("N CUPL - FINAL-PROC AUDIT GET BATCH DETAILS");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(inModel.getData("INPUT-BATCH-NO"),
				1, 10));
		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		// On a reply error the models are left untouched, the error is shown and false is
		// returned, so true means only that the call succeeded: an empty reply adds nothing and
		// still returns true.
		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());
			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			String batchNo;

			int i = 0;
			while (retStrings.hasMoreElements()) {
				batchNo = retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "";

				inModel.setData(batchNo, i++);
			}
		}

		return success;
	}
	/**
	 * Cuts the flat reply into FABagDetailsModel rows of getColumnsCount strings each and appends
	 * them to bagList in order. With 3 columns and a 7-string reply the rows are (a,b,c), (d,e,f)
	 * and (g,"",""), because a short last row is padded with empty strings.
	 */
	public static boolean getFinalAuditBagDetails(AbstractModelList bagList, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET BAG DETAILS");
		else
			parm.setMessageId("N CUPL - FINAL-PROC AUDIT GET BAG DETAILS");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(bagList.getField("INPUT-BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			AbstractModel bagTotals = null;

            while(retStrings.hasMoreElements()){
				FABagDetailsModel bagDetailsModel = new FABagDetailsModel();
            	// Each row takes exactly getColumnsCount strings, so the column order of the model
            	// must match the field order of the reply or every later row shifts.
            	for (int i = 0; i < bagDetailsModel.getColumnsCount(); i++)
            		bagDetailsModel.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);

            	bagList.addModel(bagDetailsModel);

            }

		}

		return success;
	}
	/**
	 * Works like getFinalCashBreakdown: it sends the same two messages, appends the same row model
	 * and pads a short last row the same way.
	 */
	public static boolean getCashBreakDown(AbstractModelList voucherList, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET CASH BREAKDOWN");
		else
			parm.setMessageId("N CUPL - FINAL AUDIT GET CASH BREAKDOWN");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(voucherList.getField("INPUT-BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();


            while(retStrings.hasMoreElements()){
				FACashBreakdownModel cashBreakdown = new FACashBreakdownModel();
            	for (int i = 0; i < cashBreakdown.getColumnsCount(); i++)
            		cashBreakdown.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);

            	voucherList.addModel(cashBreakdown);

            }

		}

		return success;
	}

	/**
	 * tranList must be an FATranDetailsList. The cast comes first, so any other list type fails
	 * with ClassCastException before a message is sent.
	 */
	public static boolean getFinalAuditTranDetails(AbstractModelList tranList, String trnType)
	{

		 FATranDetailsList finalAuditTranList = (FATranDetailsList) tranList;
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET TRAN DETAILS");
		else
			parm.setMessageId("N CUPL - FINAL-PROC AUDIT GET TRAN DETAILS");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(tranList.getField("INPUT-BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			 FATranDetailsModel tranDetailsModel = null;

            while(retStrings.hasMoreElements()){
				tranDetailsModel = new FATranDetailsModel();
            	for (int i = 0; i < tranDetailsModel.getColumnsCount(); i++)
            		tranDetailsModel.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);
            	// Rows are stored with addData under the untrimmed column 0 value of each row
            	// instead of being appended with addModel.
            	finalAuditTranList.addData((String)tranDetailsModel.getData(0),tranDetailsModel);

            }

		}

		return success;
	}


	/**
	 * Appends one FACashBreakdownModel per getColumnsCount reply strings to cashBreakdownList.
	 */
	public static boolean getFinalCashBreakdown(AbstractModelList cashBreakdownList, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET CASH BREAKDOWN");
		else
			parm.setMessageId("N CUPL - FINAL AUDIT GET CASH BREAKDOWN");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(cashBreakdownList.getField("INPUT-BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			FACashBreakdownModel cashBreakdownModel = null;

            while(retStrings.hasMoreElements()){
				cashBreakdownModel = new FACashBreakdownModel();

            	for (int i = 0; i < cashBreakdownModel.getColumnsCount(); i++)
            		cashBreakdownModel.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);
            	cashBreakdownList.addModel(cashBreakdownModel);

            }

		}

		return success;
	}
	/**
	 * Appends FAChequeBreakdownModel rows to chequeBreakList.
	 */
	public static boolean getFinalChequeBreakdown(AbstractModelList chequeBreakList, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET CHEQUE BREAKDOWN");
		else
			parm.setMessageId("N CUPL - FINAL AUDIT GET CHEQUE BREAKDOWN");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(chequeBreakList.getField("INPUT-BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			FAChequeBreakdownModel chequeBreakdownModel = null;

			while (retStrings.hasMoreElements()) {
				chequeBreakdownModel = new FAChequeBreakdownModel();

				// A failure while filling a row is caught here: the stack trace is printed and the
				// partly filled row is still appended. Reading then resumes with the next unread
				// string, so the following row starts wherever the failed one stopped.
				try {
					for (int i = 0; i < chequeBreakdownModel.getColumnsCount(); i++)
						chequeBreakdownModel.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);
				} catch(Exception e) {
					e.printStackTrace();
				}

				chequeBreakList.addModel(chequeBreakdownModel);

			}

		}

		return success;
	}
	/**
	 * Appends FAVoucherBreakdownModel rows to voucherList. A failure while the batch parameter is
	 * being built shows nothing to the user, unlike a reply error.
	 */
	public static boolean getFinalVoucherBreakdown(AbstractModelList voucherList, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET VOUCHER BREAKDOWN");
		else
			parm.setMessageId("N CUPL - FINAL AUDIT GET VOUCHER BREAKDOWN");
		// If building the batch parameter throws, the trace is printed and false is returned
		// without sending the message.
		try {
			parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(voucherList.getField("INPUT-BATCH-NO"),
					1, 10));
		} catch(Exception e) {
				e.printStackTrace();
				return false;
		}


		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			FAVoucherBreakdownModel voucherBreakdownModel = null;

            while(retStrings.hasMoreElements()){
				voucherBreakdownModel = new FAVoucherBreakdownModel();

            	for (int i = 0; i < voucherBreakdownModel.getColumnsCount(); i++)
            		voucherBreakdownModel.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);

            	voucherList.addModel(voucherBreakdownModel);

            }

		}

		return success;
	}

	/**
	 * Appends one FABagTotalsModel per getColumnsCount strings to bagList. The non-history id here
	 * is the FINAL AUDIT message, not the FINAL-PROC one.
	 */
	public static boolean getFinalAuditBagTotals(AbstractModelList bagList, String trnType)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("history"))
			parm.setMessageId("N CUPL - HISTORY AUDIT GET BAG TOTALS");
		else
			parm.setMessageId("N CUPL - FINAL AUDIT GET BAG TOTALS");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(bagList.getField("INPUT-BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			FABagTotalsModel bagTotals = null;

            while(retStrings.hasMoreElements()){
				bagTotals = new FABagTotalsModel();
            	for (int i = 0; i < bagTotals.getColumnsCount(); i++)
            		bagTotals.setData(retStrings.hasMoreElements() ? (String) retStrings.nextElement() : "", i);

            	bagList.addModel(bagTotals);

            }

		}

		return success;
	}
}
