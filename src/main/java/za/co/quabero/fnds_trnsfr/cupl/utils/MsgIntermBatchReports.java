/*
 * Loads interim-audit report data for one batch from the back end into print models, and sends the
 * audit update for a batch. Each loader sets a fixed message id and adds the batch number
 * formatted by SBUtils.formatString(…, 1, 10). It sends this through the DB2 client of BebSession,
 * and on a reply error it shows the error and returns false. Otherwise the flat string reply is
 * split into rows, which are either appended or grouped under keys taken from their own columns.
 * Most readers trim each string and store a blank as a single space.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.util.Enumeration;

import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.BagDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.interim.BagTotalsModel;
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
import za.co.quabero.fnds_trnsfr.cupl.print.model.ModelList;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class MsgIntermBatchReports {

	/**
	 * Types C4 and C5, in any case, send the final-audit update; every other value sends the
	 * interim one. The result is a new two-element array holding the return code and the update
	 * value, taken untrimmed from the first two reply strings. On a reply error both entries stay
	 * null, and a successful reply must carry at least two strings or nextElement throws
	 * NoSuchElementException.
	 */
	public static String[] updateIntermAudit(String batchNo, String trnType) {
		String update;

		SBParams parm = MsgUtils.getParams();
		if (trnType.equalsIgnoreCase("C4") ||
			trnType.equalsIgnoreCase("C5"))
			parm.setMessageId("N CUPL - FINAL AUDIT UPDATE");
		else
			parm.setMessageId("N CUPL - INTERIM AUDIT UPDATE");

		parm.addParam("BATCH-NO", SBUtils.formatString(batchNo, 1,
				10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		String[] listModel = new String[2];

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());
			return listModel;
		} else {
			Enumeration retStrings = msgRetVal.elements();
			String returnCode = (String) retStrings.nextElement();
			update = (String) retStrings.nextElement();

			listModel[0] = returnCode;
			listModel[1] = update;

			return listModel;
		}
	}

	/**
	 * Writes the trimmed reply strings into columns 0, 1, 2, … of inModel, so "  A12 " is stored
	 * as "A12" and "   " as " ".
	 */
	public static boolean getBatchAuditDetails(AbstractModel inModel)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		parm.setMessageId("N CUPL - GET INT AUDIT BATCH");
		parm.addParam("INPUT-BATCH-NO", SBUtils.formatString(inModel.getData("INPUT-BATCH-NO"),
				1, 10));
		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());
			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();

			String batchNo;


			int i = 0;
			ModelList cashGroup = new ModelList();
			ModelList vchrGroup = new ModelList();
			ModelList chequeGroup = new ModelList();


			while (retStrings.hasMoreElements()) {
				batchNo = ((String) retStrings.nextElement()).trim();
				if (batchNo.length() == 0)
					batchNo = " ";

				inModel.setData(batchNo, i++);

			}
		}

		return success;
	}


	/**
	 * bagList must be a ListAuditIntBagLogs. The reply is read as consecutive 17-string bag
	 * records: bag id, four bag fields, cashDel, cshAmt, four cash fields, three unread fields,
	 * chqCount, one cheque field and vchrCount. Each branch below consumes the same number of
	 * strings whether or not it builds its model, which keeps the next record aligned.
	 */
	public static boolean getIntBagLogs(AbstractModelList bagList)
	{
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		parm.setMessageId("N CUPL - GET INT AUDIT BAG LOG");
		parm.addParam("BATCH-NO", SBUtils.formatString(bagList.getField("BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());

			return false;
		} else {
			ListAuditIntBagLogs blist = (ListAuditIntBagLogs) bagList;
			Enumeration retStrings = msgRetVal.elements();

			while(retStrings.hasMoreElements()){
				// A missing trailing string becomes a single space, but a present blank string
				// trims to empty.
				String     bagId = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ";
				BagDetailsModel bDetails = new BagDetailsModel();
				bDetails.setData(bagId, 0);

				blist.addPage(bDetails);
				blist.addDetailModel(bDetails);
				bDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 1);
				bDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 2);
				bDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 3);
				bDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 4);

				String     cashDel  = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ";
				String     cshAmt   = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ";


				// Cash details are built only when cshAmt, after MsgUtils.formatNumber, parses to
				// a double above zero. The amount goes to column 4, cashDel to column 0, the next
				// three strings to columns 1–3 and the fourth to column 5. A value that does not
				// parse throws NumberFormatException out of this method.
				if (cshAmt.trim().length() > 0 && Double.parseDouble(MsgUtils.formatNumber(cshAmt.trim())) > 0) {
					CashDetailsModel cDetails = new CashDetailsModel();

					blist.addCashDetails(bagId, cDetails);
					cDetails.setData(cshAmt, 4);
					cDetails.setData(cashDel, 0);
					cDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 1);
					cDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 2);
					cDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 3);

					cDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 5);
				} else {
					// skip the cash detail fields of a bag without cash
					for (int index = 0; index < 4; index++) {
						if (retStrings.hasMoreElements())
							retStrings.nextElement();
					}
				}

				// skip fields that are not shown on the report
				if (retStrings.hasMoreElements()) retStrings.nextElement();
				if (retStrings.hasMoreElements()) retStrings.nextElement();
				if (retStrings.hasMoreElements()) retStrings.nextElement();


				String     chqCount = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ";



				// chqCount is parsed with Integer.parseInt, so its formatted value must be a whole
				// number. A count above zero builds cheque details with cashDel, the count and the
				// next string; otherwise that string is skipped.
				if (chqCount.trim().length() > 0 && Integer.parseInt(MsgUtils.formatNumber(chqCount.trim())) > 0) {
					ChequeDetailsModel chDetails = new ChequeDetailsModel();

					blist.addChequesDetails(bagId, chDetails);
					chDetails.setData(cashDel, 0);
					chDetails.setData(chqCount, 1);
					chDetails.setData(retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ", 2);
				} else {
					if (retStrings.hasMoreElements())
						retStrings.nextElement();

				}

				String     vchrCount  = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : " ";

				// Nothing follows the voucher count within a record, so the next string read
				// starts the next bag.
				if (vchrCount.trim().length() > 0 && Double.parseDouble(MsgUtils.formatNumber(vchrCount.trim())) > 0) {
					VoucherDetailsModel vDetails = new VoucherDetailsModel();

					blist.addVouchersDetails(bagId, vDetails);
					vDetails.setData(cashDel,     0);
					vDetails.setData(vchrCount,   1);
				}

			}
		}


		return success;
	}

 /**
  * Groups rows into two levels of CashBreakDwnList, first by column 0 and then by column 1,
  * creating each sublist the first time its key appears. For example, rows B1/NOTES, B1/COINS and
  * B1/NOTES give one B1 list that holds a NOTES list of two rows and a COINS list of one.
  */
 public static boolean getCashBreakDwn(AbstractModelList cashbrkDwnlist)
{
   CashBreakDwnList bclist = (CashBreakDwnList) cashbrkDwnlist;
	boolean success = true;

	SBParams parm = MsgUtils.getParams();
	parm.setMessageId("N CUPL - GET INT AUDIT CASH BREAKDOWN");
	parm.addParam("BATCH-NO", SBUtils.formatString(cashbrkDwnlist.getField("BATCH-NO"),
			1, 10));

	SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

	if (msgRetVal.hasError()) {
		MsgUtils.displayErrorMessage(msgRetVal.getError());

		return false;
	} else {
		Enumeration retStrings = msgRetVal.elements();
		CashBreakDwnModel cb = null;
		while (retStrings.hasMoreElements()) {
			cb = new CashBreakDwnModel();

			// This loop calls nextElement without checking, so the reply must hold a whole number
			// of rows; a short last row throws NoSuchElementException.
			for (int j = 0; j < cb.getColumnsCount(); j++) {
				String field = ((String) retStrings.nextElement()).trim();

				if (field.length() == 0)
					field = " ";
				cb.setData(field, j);
			}

			// Keys are the stored values, so a blank batch id or cash type is keyed as a single
			// space.
			String batchId = (String) cb.getData(0);
			CashBreakDwnList listModel = (CashBreakDwnList)bclist.getListModel(batchId);

			if (listModel == null) {
				listModel = new CashBreakDwnList();
				bclist.addListModel(batchId, listModel);
			}
			String cashtyp = (String) cb.getData(1);

			CashBreakDwnList cTypList = (CashBreakDwnList) listModel.getListModel(cashtyp);
			if (cTypList == null) {
				cTypList = new CashBreakDwnList();
				listModel.addListModel(cashtyp, cTypList);
			}

			cTypList.addModel(cb);
		}
	}

	return success;
}

/**
 * Appends one BagTotalsModel per getColumnsCount strings to BList, and both missing and blank
 * fields are stored as a single space.
 */
public static boolean getBagTotals(AbstractModelList BList)
{
	boolean success = true;

	SBParams parm = MsgUtils.getParams();
	parm.setMessageId("N CUPL - GET INT AUDIT BAG TOTALS");
	parm.addParam("BATCH-NO", SBUtils.formatString(BList.getField("BATCH-NO"),
			1, 10));
	SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

	if (msgRetVal.hasError()) {
		MsgUtils.displayErrorMessage(msgRetVal.getError());
		return false;
	} else {
		Enumeration retStrings = msgRetVal.elements();
	 	BagTotalsModel bt = null;
		while (retStrings.hasMoreElements()) {
			bt = new BagTotalsModel();

			for (int i = 0; i < bt.getColumnsCount(); i++) {
				String field = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : "";

				if (field.length() == 0)
					field = " ";
			bt.setData(field, i);
			}

			BList.addModel(bt);

		}
	}

	return success;
}

/**
 * chequesInBatchList must be a ChequesList, and it is cast before any message is sent. Rows are
 * grouped into one ChequesList per batch id, created on first use.
 */
public static boolean getCheques(AbstractModelList chequesInBatchList)
{
		ChequesList cblist = (ChequesList) chequesInBatchList;
		boolean success = true;

		SBParams parm = MsgUtils.getParams();
		parm.setMessageId("N CUPL - GET INT AUDIT CHEQUES");
		parm.addParam("BATCH-NO", SBUtils.formatString(chequesInBatchList.getField("BATCH-NO"),
				1, 10));

		SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

		if (msgRetVal.hasError()) {
			MsgUtils.displayErrorMessage(msgRetVal.getError());
			return false;
		} else {
			Enumeration retStrings = msgRetVal.elements();
		 	ChequesModel cq = null;
			while (retStrings.hasMoreElements()) {
				cq = new ChequesModel();

				for (int j = 0; j < cq.getColumnsCount(); j++) {
					String field = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : "";

					if (field.length() == 0)
						field = " ";
				cq.setData(field, j);
				}

				// The key is trimmed again after blanks were turned into a single space, so a
				// blank batch id is keyed here as an empty string, not as " " as in
				// getCashBreakDwn.
				String batchId = ((String) cq.getData(0)).trim();
				ChequesList listModel = (ChequesList)cblist.getListModel(batchId);

				if (listModel == null) {
					listModel = new ChequesList();
					cblist.addListModel(batchId, listModel);
				}

				listModel.addModel(cq);
			}
		}

		return success;
}

/**
 * vchrList must be a VoucherList. Rows are grouped per batch id just as getCheques groups them,
 * including the empty-string key for a blank id.
 */
public static boolean getVouchers(AbstractModelList vchrList)
{
	VoucherList cblist = (VoucherList) vchrList;
	boolean success = true;

	SBParams parm = MsgUtils.getParams();
	parm.setMessageId("N CUPL - GET INT AUDIT VOUCHERS");
	parm.addParam("BATCH-NO", SBUtils.formatString(vchrList.getField("BATCH-NO"),
			1, 10));

	SBData msgRetVal = BebSession.getSBOrbDB2Client().getData(parm);

	if (msgRetVal.hasError()) {
		MsgUtils.displayErrorMessage(msgRetVal.getError());
		return false;
	} else {
		Enumeration retStrings = msgRetVal.elements();
	 	VoucherModel vch = null;
		while (retStrings.hasMoreElements()) {
			vch = new VoucherModel();

			for (int j = 0; j < vch.getColumnsCount(); j++) {
				String field = retStrings.hasMoreElements() ? ((String) retStrings.nextElement()).trim() : "";

				if (field.length() == 0)
					field = " ";
			vch.setData(field, j);
			}

			String batchId = ((String) vch.getData(0)).trim();
			VoucherList listModel = (VoucherList) cblist.getListModel(batchId);

			if (listModel == null) {
				listModel = new VoucherList();
				cblist.addListModel(batchId, listModel);
			}

			listModel.addModel(vch);
		}
	}

	return success;
}



}
