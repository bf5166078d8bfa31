/*
 * Sends the cash-up batch messages to the host and maps the replies onto batch, bag, cash, cheque,
 * voucher, account, store, option, lock and release models. Each method that sends a request takes
 * parameters from MsgUtils.getParams (or the list's own getParams, or a fresh SBParams in
 * getBatchHeader), sets a message id, adds formatted fields and calls getData on a BebSession ORB
 * client. On an error reply it shows the error and returns false before touching the model.
 * Replies are read as a flat Enumeration of strings assigned to model columns or fields purely by
 * position, so the order of reads must match the host record layout. The hist flag picks a history
 * message id instead of the live one. setBagHeader supplies the bag sequence number that setCash,
 * setCheques and setVouchers later send.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.util.Enumeration;
import java.util.List;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BagModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchHeaderModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchListModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.CashDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.CashDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ChequeDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ChequeDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.LockModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ReleaseModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ReleaseStatusModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserProcOptionsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserStoreModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.VoucherDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.VoucherDetailsModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * This class controls all appcupl requests
 */
public class  MsgBatch {
	/**
	 * Shared logger; its only use is tracing the formatted BAG_NO in setBagHeader.
	 */
	private static Log log = LogFactory.getInstance().getLogger(MsgBatch.class.getName());	

	/** 
	 * Utility class, not instantiated.
	*/
	private MsgBatch(){
	}
	

	/**
	 * Reloads the vouchers of one bag into the given list. The list must be a VoucherDetailsList
	 * whose BATCH-NO and BAG-SEQ-NO fields name the bag, or the cast throws ClassCastException.
	 * hist selects the history message. Returns false and leaves the list as it was when the host
	 * reports an error.
	 */
	public static boolean getVoucherInfo(AbstractModelList model, boolean hist) {
		VoucherDetailsList voucherLst = (VoucherDetailsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		if(hist) reqPrm.setMessageId("N CUPL - GET HIST VOUCHERS");
		else reqPrm.setMessageId("N CUPL- GET VOUCHERS");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(voucherLst.getField("BATCH-NO"),1,10));
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(voucherLst.getField("BAG-SEQ-NO"),1,10));
		// The DB2 client carries every batch and bag message here; the account, store and option
		// lookups go through getSBOrbClient instead.
		SBData accntsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		
		if (accntsData.hasError()) {
			MsgUtils.displayErrorMessage(accntsData.getError());
			return false;
		}
		// Cleared only after the error check, so a failed fetch keeps the rows already shown.
		voucherLst.removeAllModels(); // Reset list each time
		Enumeration vouchers = accntsData.elements();
		

		// Each voucher is five consecutive reply elements, stored in columns 0, 1, 2, 4 and 5, and
		// column 3 stays unset. nextElement is called without a check, so the reply must hold a
		// whole number of five-element records.
		while (vouchers.hasMoreElements()) {
			VoucherDetailsModel voucherModel = new VoucherDetailsModel();		
			voucherModel.setData((String)vouchers.nextElement(),0);
			voucherModel.setData((String)vouchers.nextElement(),1);
			voucherModel.setData((String)vouchers.nextElement(),2);
			voucherModel.setData((String)vouchers.nextElement(),4);
			voucherModel.setData((String)vouchers.nextElement(),5);
			voucherLst.addModel(voucherModel);
		}
		return true;
	}

	/**
	 * Same flow as getVoucherInfo for the cheques of one bag; the list must be a ChequeDetailsList
	 * carrying BATCH-NO and BAG-SEQ-NO.
	 */
	public static boolean getChequesInfo(AbstractModelList model,boolean hist) {
		ChequeDetailsList chequeLst = (ChequeDetailsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		if(hist) reqPrm.setMessageId("N CUPL - GET HIST CHEQUES");
		else reqPrm.setMessageId("N CUPL - GET CHEQUES");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(chequeLst.getField("BATCH-NO"),1,10));
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(chequeLst.getField("BAG-SEQ-NO"),1,10));
		SBData accntsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (accntsData.hasError()) {
			MsgUtils.displayErrorMessage(accntsData.getError());
			return false;
		}
		chequeLst.removeAllModels(); // Reset list each time
		Enumeration cheques = accntsData.elements();
		// Eight unguarded elements per cheque go to columns 0 to 5, 7 and 8. Column 6 is not
		// filled here, although setCheques sends it.
		while (cheques.hasMoreElements()) {
			ChequeDetailsModel chequeModel = new ChequeDetailsModel();			
			chequeModel.setData((String)cheques.nextElement(), 0);
			chequeModel.setData((String)cheques.nextElement(), 1);
			chequeModel.setData((String)cheques.nextElement(), 2);
			chequeModel.setData((String)cheques.nextElement(), 3);
			chequeModel.setData((String)cheques.nextElement(), 4);			
			chequeModel.setData((String)cheques.nextElement(), 5);
			chequeModel.setData((String)cheques.nextElement(), 7);
			chequeModel.setData((String)cheques.nextElement(), 8);
			chequeLst.addModel(chequeModel);
		}
		return true;
	}

	/**
	 * Same flow for the cash breakdown of one bag, into a CashDetailsList.
	 */
	public static boolean getCashInfo(AbstractModelList model,boolean hist) {
		CashDetailsList cashLst = (CashDetailsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		if(hist) reqPrm.setMessageId("N CUPL - GET HIST CASH BREAKDOWN");
		else reqPrm.setMessageId("N CUPL - GET CASH BREAKDOWN");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(cashLst.getField("BATCH-NO"),1,10));
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(cashLst.getField("BAG-SEQ-NO"),1,10));
		
		SBData accntsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (accntsData.hasError()) {
			MsgUtils.displayErrorMessage(accntsData.getError());
			return false;
		}
		
		cashLst.removeAllModels(); // Reset list each time
		Enumeration cashs = accntsData.elements();

		// Four trimmed elements per row are stored out of order: the first into column 2, then
		// columns 1, 3 and 0. setCash later reads the same four columns back in plain order 0 to
		// 3.
		while (cashs.hasMoreElements()) {
			CashDetailsModel cashModel = new CashDetailsModel();
			cashModel.setData(((String)cashs.nextElement()).trim(), 2);
			cashModel.setData(((String)cashs.nextElement()).trim(), 1);
			cashModel.setData(((String)cashs.nextElement()).trim(), 3);
			cashModel.setData(((String)cashs.nextElement()).trim(), 0);
			cashLst.addModel(cashModel);
		}
		return true;
	}

	/**
	 * Appends one BagModel per bag of the given batch to model without clearing it first. It sends
	 * a BAG-SEQ-NO of "0", where getBagInfo sends a real sequence number, and reads as many bag
	 * records as come back.
	 */
	public static boolean getBags(List model, String batchNum, boolean hist) {
		SBParams reqPrm = MsgUtils.getParams();
		if(hist) reqPrm.setMessageId("N CUPL - GET HIST BAGS");
		else reqPrm.setMessageId("N CUPL - GET BAGS");
		// Bag messages use the key BATCH_NO with an underscore, unlike the BATCH-NO of the cash,
		// cheque and voucher messages.
		reqPrm.addParam("BATCH_NO",SBUtils.formatString(batchNum,1,10));

		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString("0",1,10));
		SBData bagsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (bagsData.hasError()) {
			MsgUtils.displayErrorMessage(bagsData.getError());
			return false;
		}
		Enumeration bags = bagsData.elements();
		
		// Each bag is thirteen elements: sequence number and bag number untrimmed, then trimmed
		// cashier, DECLARED-TOTAL-CASH, FLOAT-AMT, DECLARED-CHEQ, DECLARED-VOUCHERs, columns 1 and
		// 2, DECLARED-NO-CHEQ, DECLARED-NOTES, DECLARED-COINS and DECLARED-POSTAL. Every read is
		// guarded, so a short last record is padded with empty strings instead of failing.
		while (bags.hasMoreElements()) {
			BagModel bagModel = new BagModel();
			// The batch number comes from the argument, not from the reply.
			bagModel.setField("BATCH_NO", batchNum);
			bagModel.setField("BAG-SEQ-NO", bags.hasMoreElements() ? (String)bags.nextElement() : "");
			bagModel.setField("BAG_NO", bags.hasMoreElements() ? (String)bags.nextElement() : "");
			bagModel.setField("CASHIER", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("DECLARED-TOTAL-CASH", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("FLOAT-AMT", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("DECLARED-CHEQ", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("DECLARED-VOUCHERs", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setData(bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "",1);
			bagModel.setData(bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "",2);
			bagModel.setField("DECLARED-NO-CHEQ", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("DECLARED-NOTES", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("DECLARED-COINS", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			bagModel.setField("DECLARED-POSTAL",bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
			model.add(bagModel);
		}
		return true;
	}

	/**
	 * Refreshes a single bag in place. The model argument is cast to BagModel, and its BATCH_NO
	 * and BAG-SEQ-NO fields select the bag. Only the first thirteen reply elements are read, in
	 * the same layout as getBags, and missing ones become empty strings.
	 */
	public static boolean getBagInfo(AbstractModelList model, boolean hist) {
		BagModel bagModel = ( BagModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		if(hist)reqPrm.setMessageId("N CUPL - GET HIST BAGS");
		else reqPrm.setMessageId("N CUPL - GET BAGS");
		reqPrm.addParam("BATCH_NO",SBUtils.formatString(bagModel.getField("BATCH_NO"),1,10));
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(bagModel.getField("BAG-SEQ-NO"),1,10));
		SBData bagsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (bagsData.hasError()) {
			MsgUtils.displayErrorMessage(bagsData.getError());
			return false;
		}
		Enumeration bags = bagsData.elements();				
		bagModel.setField("BAG-SEQ-NO", bags.hasMoreElements() ? (String)bags.nextElement() : "");
		bagModel.setField("BAG_NO", bags.hasMoreElements() ? (String)bags.nextElement() : "");
		bagModel.setField("CASHIER", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("DECLARED-TOTAL-CASH", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("FLOAT-AMT", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("DECLARED-CHEQ", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("DECLARED-VOUCHERs", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setData(bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "", 1);
		bagModel.setData(bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "", 2);
		bagModel.setField("DECLARED-NO-CHEQ", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("DECLARED-NOTES", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("DECLARED-COINS", bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		bagModel.setField("DECLARED-POSTAL",bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "");
		return true;
	}

	/**
	 * Sends every row of a CashDetailsList for one bag, then applies the host's per-row counts and
	 * error texts back to the list. It returns true even when the host flags row errors. Callers
	 * see those through the list's "error flag" field, which ends as "Y" only if some row carried
	 * error text under a "Y" header flag.
	 */
	public static boolean setCash(AbstractModelList model) {
		CashDetailsList cashLst = (CashDetailsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - MAINT CASH");
		// trim is called on the key fields directly, so BATCH-NO and BAG-SEQ-NO must be set on the
		// list before the call.
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(cashLst.getField("BATCH-NO").trim(), 1, 10).toUpperCase());
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(cashLst.getField("BAG-SEQ-NO").trim(), 1, 10).toUpperCase());
		StringBuffer cashDetails = new StringBuffer();
		CashDetailsModel cashModel;
		// Rows are concatenated with no separator: column 0, column 1 through formatDecimal,
		// column 2, then column 3 through formatDecimal. Columns 0 and 2 must be non-null strings
		// because they are trimmed.
		for(int i = 0; i < cashLst.getModelCount(); i++) {
			cashModel = (CashDetailsModel)cashLst.getModel(i);
			cashDetails.append(SBUtils.formatString(((String)cashModel.getData(0)).trim(), 1, 10));
			cashDetails.append(SBUtils.formatString(formatDecimal(((String)cashModel.getData(1))), 1, 15));
			cashDetails.append(SBUtils.formatString(((String)cashModel.getData(2)).trim(), 0, 1)); 
			cashDetails.append(SBUtils.formatString(formatDecimal(((String)cashModel.getData(3))), 1, 15));
		}
		reqPrm.addParam("CASH-DETAILS", cashDetails.toString());
		SBData accntsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (accntsData.hasError()) {
			MsgUtils.displayErrorMessage(accntsData.getError());
			return false;
		}
		Enumeration cash = accntsData.elements(); // Get data from ORB
		int i = 0;
		//check for errors...	
		String errorflag = cash.hasMoreElements() ? (String)cash.nextElement() : "N";
		cashLst.setField("error flag", "N");
		StringBuffer errorDesc = new StringBuffer();
		String tmpCounter, tmpRef, tmpError = "";
		// Each row reply is three elements (count, reference, error text), matched to list rows by
		// position. Example: rows A, B and C with triples (5, R1, ""), (0, R2, "BAD") and (2, R3,
		// "") give A a count of 5 and remove B, so the third triple lands on C, now at index 1.
		// With a "Y" header the message is "[R2] - BAD".
		while (cash.hasMoreElements()  ) {
			cashModel = (CashDetailsModel) cashLst.getModel(i);
			tmpCounter = ((String)cash.nextElement()).trim();
			tmpRef = ((String)cash.nextElement()).trim();
			// After trimming, tmpCounter is never null. A blank or non-numeric count makes the
			// parseInt below throw NumberFormatException.
			tmpError = ((String)cash.nextElement()).trim();
		
			// Rows with a zero count are dropped from the list
			if((tmpCounter!=null)&&(Integer.parseInt(tmpCounter)!=0))cashModel.setData(tmpCounter, 0);
			else {
			  // Decrementing i cancels the i++ below, so the next triple targets the row that
			  // shifted into this slot.
			  cashLst.removeModel(i);
			  i=i-1;	
			};
			// Error text is collected only under a "Y" header flag, one bracketed reference and
			// its text per line.
			if(tmpError.trim().length() > 0 && errorflag.trim().equalsIgnoreCase("Y")) { //errors from server?
				errorDesc.append("[" + tmpRef + "] - " + tmpError).append("\r\n");
				cashLst.setField("error flag", "Y");
			}
			i++;
		}
	
		// The dialog follows the header flag alone, so a "Y" header shows a dialog even when no
		// row carried error text.
		if(errorflag.trim().equalsIgnoreCase("Y")) {			
			MsgUtils.displayErrorMessage(errorDesc.toString());
		}

		return true;
	}

	/**
	 * Sends every cheque row of a ChequeDetailsList for one bag and writes the host's per-row
	 * reply back into columns 5, 7 and 8.
	 */
	public static boolean setCheques(AbstractModelList model) {
		ChequeDetailsList chequeLst = (ChequeDetailsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - MAINT CHEQUES");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(chequeLst.getField("BATCH-NO").trim(), 1, 10).toUpperCase());
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(chequeLst.getField("BAG-SEQ-NO").trim(), 1, 10).toUpperCase());
		StringBuffer chequeDetails = new StringBuffer();
		ChequeDetailsModel chequeModel;
		// Per row, in this order: columns 5, 0, 1, 3 and 2 trimmed and upper-cased, then column 4
		// through formatDecimal, then column 6 as it is, all through MsgUtils.formatString.
		for(int i = 0; i < chequeLst.getModelCount(); i++) {
			chequeModel = (ChequeDetailsModel)chequeLst.getModel(i);
			chequeDetails.append(MsgUtils.formatString(((String)chequeModel.getData(5)).trim().toUpperCase(), 1, 10));
			chequeDetails.append(MsgUtils.formatString(((String)chequeModel.getData(0)).trim().toUpperCase(), 0, 30));
			chequeDetails.append(MsgUtils.formatString(((String)chequeModel.getData(1)).trim().toUpperCase(), 1, 4));
			chequeDetails.append(MsgUtils.formatString(((String)chequeModel.getData(3)).trim().toUpperCase(), 1, 16));
			chequeDetails.append(MsgUtils.formatString(((String)chequeModel.getData(2)).trim().toUpperCase(), 1, 6));
			chequeDetails.append(MsgUtils.formatString(formatDecimal((String) chequeModel.getData(4)), 1, 15)); 
			chequeDetails.append(MsgUtils.formatString((String)chequeModel.getData(6), 0, 3));
		}
		reqPrm.addParam("CHEQUE-DETAILS", chequeDetails.toString());
		SBData chequesData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (chequesData.hasError()) {
			MsgUtils.displayErrorMessage(chequesData.getError());
			return false;
		}
		Enumeration cheques = chequesData.elements();
		int i = 0;
		// The first element is stored as the list's "error flag" as returned; an empty reply
		// leaves it as an empty string, not "N".
		chequeLst.setField("error flag",cheques.hasMoreElements() ? (String)cheques.nextElement() : "");
		// Three elements per row, in list order. The row count check only stops the loop for an
		// empty list, and rows are matched to triples purely by position.
		while (cheques.hasMoreElements()  && chequeLst.getModelCount() > 0) {
			chequeModel = (ChequeDetailsModel) chequeLst.getModel(i);
			chequeModel.setData(cheques.hasMoreElements() ? (String)cheques.nextElement() : "",5); 
			chequeModel.setData(cheques.hasMoreElements() ? (String)cheques.nextElement() : "",7); 
			chequeModel.setData(cheques.hasMoreElements() ? (String)cheques.nextElement() : "",8); 

			i++;
		}
		return true;
	}

	/**
	 * Same pattern as setCheques for vouchers. The payload comes from createVoucherArry, and each
	 * reply triple updates columns 2, 4 and 5 of the row at the same position.
	 */
	public static boolean setVouchers(AbstractModelList model) {
		VoucherDetailsList voucherLst = (VoucherDetailsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - MAINT VOUCHERS");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(voucherLst.getField("BATCH-NO").trim(), 1, 10).toUpperCase());
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(voucherLst.getField("BAG-SEQ-NO").trim(), 1, 10).toUpperCase());
		reqPrm.addParam("VOUCHER-ARRAY", createVoucherArry(voucherLst));
		SBData vouchersData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (vouchersData.hasError()) {
			MsgUtils.displayErrorMessage(vouchersData.getError());
			return false;
		}
		Enumeration vouchers = vouchersData.elements();
		int i = 0;
		// Stored as returned; an empty reply sets the flag to an empty string.
		voucherLst.setField("error flag",vouchers.hasMoreElements() ? (String)vouchers.nextElement() : "");
		while (vouchers.hasMoreElements() && voucherLst.getModelCount() > 0) {
			VoucherDetailsModel voucherModel = (VoucherDetailsModel) voucherLst.getModel(i);
			voucherModel.setData(vouchers.hasMoreElements() ? (String)vouchers.nextElement() : "",2); 
			voucherModel.setData(vouchers.hasMoreElements() ? (String)vouchers.nextElement() : "",4); 
			voucherModel.setData(vouchers.hasMoreElements() ? (String)vouchers.nextElement() : "",5); 
			i++;
		}
		return true;
	}

	/**
	 * Builds the VOUCHER-ARRAY payload by concatenating, per row, column 2, column 0, column 1
	 * through formatDecimal and column 3. Columns 2, 0 and 3 are trimmed, so they must be
	 * non-null, and they are upper-cased after formatting.
	 */
	private static String createVoucherArry(VoucherDetailsList vouchers) {
		StringBuffer data = new StringBuffer();
		int maxRows = 50;
		int noOfempty = maxRows - vouchers.getModelCount();
		for(int i = 0; i < vouchers.getModelCount(); i++) {
			VoucherDetailsModel voucherModel = (VoucherDetailsModel)vouchers.getModel(i);
			data.append(MsgUtils.formatString(((String)voucherModel.getData(2)).trim(), 1, 10).toUpperCase());
			data.append(MsgUtils.formatString(((String)voucherModel.getData(0)).trim(), 0, 30).toUpperCase());
			data.append(MsgUtils.formatString(formatDecimal((String) voucherModel.getData(1)), 1, 15)); 
			data.append(MsgUtils.formatString(((String)voucherModel.getData(3)).trim(), 0, 3).toUpperCase());
		}
		return data.toString();
	}

	/**
	 * Creates, updates or deletes a bag header according to its ACTION field, then takes the bag
	 * sequence number the host returns. BATCH_NO, BAG_NO, CASHIER and ACTION must be set because
	 * they are trimmed without a null check; the amount fields may be null.
	 */
	public static boolean setBagHeader(AbstractModelList model) {
		BagModel bagModel = (BagModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - MAINT BAG");
		reqPrm.addParam("BATCH_NO",SBUtils.formatString(bagModel.getField("BATCH_NO").trim(), 1, 10).toUpperCase()); 		
		log.info("BAG_NO");
		// Logs the label and the formatted bag number as two separate entries.
		log.info(SBUtils.formatString(bagModel.getField("BAG_NO").trim(), 0, 18).toUpperCase());
		reqPrm.addParam("BAG_NO",SBUtils.formatString(bagModel.getField("BAG_NO").trim(), 0, 18).toUpperCase()); 		
		// A null sequence number is sent as blank rather than failing on trim.
		String bagSeq = bagModel.getField("BAG-SEQ-NO") == null ? "" : bagModel.getField("BAG-SEQ-NO");
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(bagSeq.trim(), 1, 10).toUpperCase()); 
		reqPrm.addParam("CASHIER",SBUtils.formatString(bagModel.getField("CASHIER").trim(), 0, 30).toUpperCase()); 
		String vouchers = bagModel.getField("DECLARED-VOUCHERs");
		// A null amount becomes the formatted blank, which formatDecimal returns unchanged because
		// it is blank after trimming. A present amount goes through SBUtils.removeDecimalPoint.
		vouchers = vouchers == null ? SBUtils.formatString(" ",0, 15) : vouchers; 
		reqPrm.addParam("DECLARED-VOUCHERs",SBUtils.formatString(formatDecimal(vouchers), 1, 15).toUpperCase()); 
		String cash = bagModel.getField("DECLARED-NOTES"); 
		cash = cash == null ? SBUtils.formatString(" ",0, 15) : cash; 
		reqPrm.addParam("DECLARED-NOTES",SBUtils.formatString(formatDecimal(cash), 1, 15).toUpperCase()); 
		String coins = bagModel.getField("DECLARED-COINS");
		coins = coins == null ? SBUtils.formatString(" ",0, 15) : coins; 
		reqPrm.addParam("DECLARED-COINS",SBUtils.formatString(formatDecimal(coins), 1, 15).toUpperCase());
		String chques = bagModel.getField("DECLARED-CHEQ");
		chques = chques == null ? SBUtils.formatString(" ",0, 15) : chques;
		reqPrm.addParam("DECLARED-CHEQ",SBUtils.formatString(formatDecimal(chques), 1, 15).toUpperCase());
		
		String floatAmount = bagModel.getField("FLOAT-AMT");
		floatAmount = floatAmount == null ? SBUtils.formatString(" ",0, 15) : floatAmount;
		reqPrm.addParam("FLOAT-AMT",SBUtils.formatString(formatDecimal(floatAmount), 1, 15).toUpperCase());

		String postOrder = bagModel.getField("DECLARED-POSTAL");
		postOrder = postOrder == null ? SBUtils.formatString(" ",0, 15) : postOrder;
		reqPrm.addParam("DECLARED-POSTAL",SBUtils.formatString(formatDecimal(postOrder), 1, 15).toUpperCase());
		String noOfChequs = bagModel.getField("DECLARED-NO-CHEQ");
		// The cheque count skips formatDecimal, unlike the amounts around it.
		noOfChequs = noOfChequs == null ? SBUtils.formatString(" ",0,4) : noOfChequs;
		reqPrm.addParam("DECLARED-NO-CHEQ",SBUtils.formatString(noOfChequs, 1, 4).toUpperCase());
		
		String totalCash = bagModel.getField("DECLARED-TOTAL-CASH");
		totalCash = (totalCash == null) ? SBUtils.formatString(" ",0,15) : totalCash;
		reqPrm.addParam("DECLARED-TOTAL-CASH",SBUtils.formatString(formatDecimal(totalCash), 1, 15).toUpperCase());
		
		// ACTION is trimmed directly and must be set; it is compared with DEL again once the reply
		// arrives.
		reqPrm.addParam("ACTION",SBUtils.formatString(bagModel.getField("ACTION").trim(), 0, 3).toUpperCase());
		
		SBData chequesData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (chequesData.hasError()) {
			MsgUtils.displayErrorMessage(chequesData.getError());
			return false;
		}
		Enumeration bags = chequesData.elements();
		
		// The first reply element is the bag sequence number, stored both in column 0 and in
		// BAG-SEQ-NO. An empty reply sets both to empty.
		String bagsNumber = bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "";
		bagModel.setData(bagsNumber, 0);
		bagModel.setField("BAG-SEQ-NO",bagsNumber);
		// Unless the action is DEL, the number is copied onto the cash, cheques and vouchers child
		// lists, whose BAG-SEQ-NO field setCash, setCheques and setVouchers send. For a new bag,
		// this call must therefore complete before those.
		if(!bagModel.getField("ACTION").trim().equalsIgnoreCase("DEL")) {
			((CashDetailsList)bagModel.getListModel("cash")).setField("BAG-SEQ-NO",bagsNumber);
			((ChequeDetailsList)bagModel.getListModel("cheques")).setField("BAG-SEQ-NO",bagsNumber);
			((VoucherDetailsList)bagModel.getListModel("vouchers")).setField("BAG-SEQ-NO",bagsNumber);
		}
		// The next two elements go to columns 1 and 2, the same bag columns that getSynchData
		// refreshes.
		bagModel.setData(bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "", 1);
		bagModel.setData(bags.hasMoreElements() ? ((String)bags.nextElement()).trim() : "", 2);
		return true;
	}

	
	/**
	 * Returns a blank or empty value as it was, untrimmed; otherwise it hands the trimmed value to
	 * SBUtils.removeDecimalPoint. A null value throws NullPointerException. setBagHeader
	 * substitutes a blank for null amounts, while setCash, setCheques and createVoucherArry pass
	 * the model value directly.
	 */
	private static String formatDecimal(String value) {
		if (value.trim().length() == 0)
			return value;
		return SBUtils.removeDecimalPoint(value.trim());
	}

	/**
	 * Creates, updates or deletes a batch header according to its ACTION value. Every other field
	 * defaults to a single space when null, but ACTION is passed to formatString as it is.
	 */
	public static boolean setBatchHeader(AbstractModel model) {
		BatchHeaderModel headerModel = (BatchHeaderModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - MAINT BATCH HEADER");
		String batchNum = headerModel.getData("BATCH-NO") == null ? "" : headerModel.getData("BATCH-NO");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(batchNum, 1, 10).toUpperCase()); 	
		String batchDesc = headerModel.getData("BATCH-DESC");
		batchDesc = (batchDesc == null) ? " " : batchDesc;
		reqPrm.addParam("BATCH-DESC",SBUtils.formatString(batchDesc, 0 , 30).toUpperCase()); 
		String depAccNo = headerModel.getData("DEP-ACC-NO");
		depAccNo = (depAccNo == null) ? " " : depAccNo ;
		reqPrm.addParam("DEP-ACC-NO",SBUtils.formatString(depAccNo, 1 , 13).toUpperCase());
		String depBrNo = headerModel.getData("DEP-BR-NO");
		depBrNo = (depBrNo == null) ? " " : depBrNo ;
		reqPrm.addParam("DEP-BR-NO",SBUtils.formatString(depBrNo, 0 , 6).toUpperCase());
		String floatAccNo = headerModel.getData("FLOAT-ACC-NO");
		floatAccNo = (floatAccNo == null) ? " " : floatAccNo ;
		reqPrm.addParam("FLOAT-ACC-NO",SBUtils.formatString(floatAccNo, 1 , 13).toUpperCase());
		String floatBrNo = headerModel.getData("FLOAT-BR-NO");
		floatBrNo = (floatBrNo == null) ? " " : floatBrNo ;
		reqPrm.addParam("FLOAT-BR-NO",SBUtils.formatString(floatBrNo, 1 , 6).toUpperCase());
		String storeNo = headerModel.getData("STORE-NO");
		storeNo = (storeNo == null) ? " " : storeNo ;
		reqPrm.addParam("STORE-NO",SBUtils.formatString(storeNo, 0 , 8).toUpperCase());
		String val4check = headerModel.getData("VLAUE-FOR-CHEQUES");
		val4check = (val4check == null) ? " " : val4check ;
		reqPrm.addParam("VLAUE-FOR-CHEQUES",SBUtils.formatString(val4check, 0 , 1).toUpperCase());
		reqPrm.addParam("ACTION",SBUtils.formatString(headerModel.getData("ACTION"), 0, 3).toUpperCase());

		SBData accntsData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (accntsData.hasError()) {
			MsgUtils.displayErrorMessage(accntsData.getError());
			return false;
		}
		Enumeration accnts = accntsData.elements();
		// Three elements per pass go to columns 0, 1 and 2. The loop repeats while data remains,
		// so with six elements the second triple overwrites the first, and a short triple is
		// padded with empty strings.
		while (accnts.hasMoreElements()) {
			headerModel.setData((accnts.hasMoreElements() ? ((String)accnts.nextElement()).trim() : ""), 0);
			headerModel.setData((accnts.hasMoreElements() ? ((String)accnts.nextElement()).trim() : ""), 1);
			headerModel.setData((accnts.hasMoreElements() ? ((String)accnts.nextElement()).trim() : ""), 2);
		}
		return true;
	}

	/**
	 * Appends the accounts matching the list's INPUT-IND field without clearing the list, sending
	 * through BebSession.getSBOrbClient(reqPrm) rather than the DB2 client.
	 */
	public static boolean getFloatDepositAccountDetails(AbstractModelList model) {
		UserAccountsList accountsLst = ( UserAccountsList) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - GET ACCTS");
		reqPrm.addParam("INPUT-IND",SBUtils.formatString(accountsLst.getField("INPUT-IND"), 0, 10));
		SBData response = BebSession.getSBOrbClient(reqPrm).getData(reqPrm);
		if (response.hasError()) {
			MsgUtils.displayErrorMessage(response.getError());
			return false;
		}
		Enumeration accnts = response.elements();
		while (accnts.hasMoreElements()) {
			UserAccountModel accntsModel = new UserAccountModel();
			// The reply is cut into records of getColumnsCount elements each; a short last record
			// is padded with empty strings.
			for(int i = 0; i < accntsModel.getColumnsCount(); i++) {
				accntsModel.setData(accnts.hasMoreElements() ? ((String)accnts.nextElement()).trim() : "", i);
			}
			accountsLst.addModel(accntsModel);
		}
		return true;
	}


	/**
	 * Appends one UserAccountModel per reply element for the current user, holding the trimmed
	 * value in column 0. The id from MsgUtils.getUserId is upper-cased before sending.
	 */
	public static boolean getUserAccounts(AbstractModelList model) {
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N ADMIN - RETRIEVE USER ACCOUNTS");
		reqPrm.addParam("USER-ID",SBUtils.formatString(MsgUtils.getUserId(),0,5).toUpperCase());
		SBData accountData = BebSession.getSBOrbClient(reqPrm).getData(reqPrm);
		
		if (accountData.hasError()) {
			MsgUtils.displayErrorMessage(accountData.getError());
			return false;
		}
		Enumeration accounts = accountData.elements();
		while (accounts.hasMoreElements()) {
			UserAccountModel accountModel = new UserAccountModel();
			accountModel.setData(((String)accounts.nextElement()).trim(),0);
			model.addModel(accountModel);
		}
		return true;
	}

	/**
	 * Appends one UserStoreModel per six reply elements (columns 0 to 5) for the current user; a
	 * short last record is padded with empty strings.
	 */
	public static boolean getUserStores(AbstractModelList model) {
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N ADMIN - RETRIEVE USER STORES");
		reqPrm.addParam("USER-ID",SBUtils.formatString(MsgUtils.getUserId(),0,5).toUpperCase());
		SBData accntsData = BebSession.getSBOrbClient(reqPrm).getData(reqPrm);
		
		if (accntsData.hasError()) {
			MsgUtils.displayErrorMessage(accntsData.getError());
			return false;
		}
		Enumeration stores = accntsData.elements();
		while (stores.hasMoreElements()) {
			UserStoreModel storeModel = new UserStoreModel();
			storeModel.setData((stores.hasMoreElements() ? ((String)stores.nextElement()).trim() : ""),0);
			storeModel.setData((stores.hasMoreElements() ? ((String)stores.nextElement()).trim() : ""),1);
			storeModel.setData((stores.hasMoreElements() ? ((String)stores.nextElement()).trim() : ""),2);
			storeModel.setData((stores.hasMoreElements() ? ((String)stores.nextElement()).trim() : ""),3);
			storeModel.setData((stores.hasMoreElements() ? ((String)stores.nextElement()).trim() : ""),4);

			storeModel.setData((stores.hasMoreElements() ? ((String)stores.nextElement()).trim() : ""),5);
			model.addModel(storeModel);
		}
		return true;
	}

	/**
	 * Fills columns 0 to 6 of the options model from the first seven reply elements, untrimmed and
	 * uncast, with empty strings for any missing. No message-specific parameters are added.
	 * getBatch calls this before fetching batches.
	 */
	public static boolean getUserProcOptions(AbstractModel model) {
		UserProcOptionsModel procOptions = (UserProcOptionsModel)model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - GET USER PROC OPTIONS");
		SBData procOptionsData = BebSession.getSBOrbClient(reqPrm).getData(reqPrm);
		if (procOptionsData.hasError()) {
			MsgUtils.displayErrorMessage(procOptionsData.getError());
			return false;
		}
		Enumeration pOptions = procOptionsData.elements();
		
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),0);
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),1);
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),2);
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),3);
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),4);
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),5);
		procOptions.setData((pOptions.hasMoreElements() ? pOptions.nextElement() : ""),6);
		return true;
	}

	/**
	 * Loads a batch header by BATCH-NO into named keys. It builds its own SBParams with USER-C and
	 * OPER-ID from SBUser instead of using MsgUtils.getParams, sends BATCH-NO unformatted and
	 * reports errors through SBException.showError.
	 */
	public static boolean getBatchHeader(AbstractModel model,boolean hist) {
		BatchHeaderModel batchModel = (BatchHeaderModel)model;
		SBParams reqPrm = new SBParams();
		reqPrm.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		reqPrm.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		if(hist) reqPrm.setMessageId("N CUPL - GET HIST BATCH");
		else reqPrm.setMessageId("N CUPL - GET BATCH");
		reqPrm.addParam("BATCH-NO",batchModel.getData("BATCH-NO"));
		SBData batchData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (batchData.hasError()) {
			SBException.showError(batchData.getError());
			return false;
		}
		// Column 0 gets the trimmed batch number. The twelve values below keep any padding the
		// host sends, are read in fixed order and are empty when the reply is short.
		batchModel.setData(batchModel.getData("BATCH-NO").trim(), 0);
		Enumeration batch = batchData.elements();
		batchModel.setData("STORE-NO", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("STORE-NAME", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("BATCH-DESC", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("DEP-ACC-NO", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("FLOAT-ACC-NO", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("STATUS-CODE", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("STATUS-DESCR", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("CASH-CENTER-NO", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("CASH-CENTER-NAME", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("DEP-BR-NO", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("FLOAT-BR-NO", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		batchModel.setData("VLAUE-FOR-CHEQUES", batch.hasMoreElements() ? (String)batch.nextElement() : "");
		return true;
	}
	
	/**
	 * Retrieves batches available for maintenance by the user
	 * @param model	The model to hold the data
	 * @return		True if the request to the host server is successful
	 */	
	public static boolean getBatch(AbstractModelList model) {
		BatchListModel batchList = (BatchListModel) model;
        //Get the user options before we retrieve batches
        if(!MsgBatch.getUserProcOptions(batchList.getUserProcModel())) return false;
		// The list supplies its own request parameters rather than MsgUtils.getParams.
		SBParams reqPrm = model.getParams();
		reqPrm.setMessageId("N CUPL - GET BATCHES");
		SBData batches = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (batches.hasError()) {
			SBException.showError(batches.getError());
			return false;
		}
		
		// The reply is a flat run of values cut into BatchModels of getColumnsCount values each.
		// When the column index reaches that count, the current model is added and the value
		// starts a new model at column 0.
		Enumeration batch = batches.elements();
		BatchModel batchModel = new BatchModel();
		int i = 0;
		int tmp = 0; 
		String statCode = "";
		while (batch.hasMoreElements()) {
			tmp = 1; //we know there is something
			String val = (String)batch.nextElement();
			// Values at positions 9 and 10 are stored untrimmed here, unlike the others.
			if(i < batchModel.getColumnsCount()) {								
				// Columns 9 and 10 arrive swapped from the host
				if(i == 9) {
					// Position 9 is held back; at position 10 the held value goes to column 10 and
					// the current value to column 9. Example: p9 = "A" and p10 = "B" end as column
					// 9 = "B" and column 10 = "A".
					statCode = val;
					i++;
				} else if(i == 10) {			
					batchModel.setData(statCode, i);
					batchModel.setData(val, 9);
					i++;
				} 
				else batchModel.setData(val.trim(), i++);
			} else {
				batchList.addBatchModel(batchModel);
				i=0;
				batchModel = new BatchModel();
				batchModel.setData(val.trim(), i++);
			}
			
		}
		// tmp records that at least one value arrived, so an empty reply adds no model, while the
		// last model is still added even if short.
		if(tmp == 1)  batchList.addBatchModel(batchModel);
		return true;
	}

	/**
	 * Same splitting and column 9/10 swap as getBatch, for history batches. It skips the
	 * processing-options request, trims every value and shows errors through MsgUtils.
	 */
	public static boolean getHistoryBatch(AbstractModelList model) {
		BatchListModel batchList = (BatchListModel) model;
		SBParams reqPrm = model.getParams();
		reqPrm.setMessageId("N CUPL - GET HIST BATCHES");
		SBData batches = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (batches.hasError()) {
			MsgUtils.displayErrorMessage(batches.getError());
			return false;
		}
		Enumeration batch = batches.elements();
		BatchModel batchModel = new BatchModel();
		int i = 0;
		int tmp = 0;
		String statCode = "";
		while (batch.hasMoreElements()) {
			tmp = 1; //we know there is something...
			String val = ((String)batch.nextElement()).trim();
			if(i < batchModel.getColumnsCount()) {
				if(i == 9) {
					statCode = val;
					i++;
				} else if(i == 10) {			
					batchModel.setData(statCode, i);
					batchModel.setData(val, 9);
					i++;
				} else batchModel.setData(val.trim(), i++);
			} else {
				batchList.addBatchModel(batchModel);
				i=0;
				batchModel = new BatchModel();
				batchModel.setData(val.trim(), i++);
			}
		}
		if(tmp == 1) batchList.addBatchModel(batchModel);
		return true;
	}
	
	/**
	 * Sends the batch number from column 0 and the action from column 1 of a LockModel, and stores
	 * the two reply values in columns 2 and 3, empty when absent.
	 */
	public static boolean authoriseBatch(AbstractModel model) {
		LockModel lockModel = (LockModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - AUTH CHANGE");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString((String)lockModel.getData(0), 0, 10).toUpperCase());
		reqPrm.addParam("ACTION",SBUtils.formatString((String)lockModel.getData(1), 0, 3).toUpperCase());
		SBData lockData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (lockData.hasError()) {
			MsgUtils.displayErrorMessage(lockData.getError());
			return false;
		}
		Enumeration locks = lockData.elements();
		lockModel.setData((locks.hasMoreElements() ? (String)locks.nextElement() : ""),2);
		lockModel.setData((locks.hasMoreElements() ? (String)locks.nextElement() : ""),3);
		return true;
	}

	/**
	 * Same request and reply shape as authoriseBatch, under the lock message id.
	 */
	public static boolean lockBatch(AbstractModel model) {
		LockModel lockModel = (LockModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - LOCK BATCH");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString((String)lockModel.getData(0), 0, 10).toUpperCase());
		reqPrm.addParam("ACTION",SBUtils.formatString((String)lockModel.getData(1), 0, 3).toUpperCase());
		SBData lockData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (lockData.hasError()) {
			MsgUtils.displayErrorMessage(lockData.getError());
			return false;
		}
		Enumeration locks = lockData.elements();
		lockModel.setData((locks.hasMoreElements() ? (String)locks.nextElement() : ""),2);
		lockModel.setData((locks.hasMoreElements() ? (String)locks.nextElement() : ""),3);
		return true;
	}


	/**
	 * Sends column 2 as BATCH-REF-N, then writes every reply element into consecutive columns from
	 * 0, so a reply of three or more values replaces column 2 itself.
	 */
	public static boolean releaseBatchStatus(AbstractModel model) {
		ReleaseStatusModel batchStatus = (ReleaseStatusModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - BATCH RELEASE STATUS");
		reqPrm.addParam("BATCH-REF-N",SBUtils.formatString((String)batchStatus.getData(2), 0, 10));
		SBData statusData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (statusData.hasError()) {
			MsgUtils.displayErrorMessage(statusData.getError());
			return false;
		}
		Enumeration stats = statusData.elements();
		int i = 0;
		System.out.println(stats);
		while (stats.hasMoreElements()) {
			batchStatus.setData(stats.nextElement(), i);
			i++;
		}
		return true;
	}

	/**
	 * Sends column 0 as BATCH-NO and stores up to three reply values in columns 1 to 3, empty when
	 * absent.
	 */
	public static boolean releaseBatch(AbstractModel model) {
		ReleaseModel releaseModel = (ReleaseModel) model;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - RELEASE BATCH");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString((String)releaseModel.getData(0), 0, 10));
		SBData releaseData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (releaseData.hasError()) {
			MsgUtils.displayErrorMessage(releaseData.getError());
			return false;
		}
		Enumeration responses = releaseData.elements();
		releaseModel.setData((responses.hasMoreElements() ? (String)responses.nextElement() : ""),1);
		releaseModel.setData((responses.hasMoreElements() ? (String)responses.nextElement() : ""),2);
		releaseModel.setData((responses.hasMoreElements() ? (String)responses.nextElement() : ""),3);
		return true;
	}

	public static boolean getFinalAuditBagTotals(AbstractModelList model) {
		return true;
	}

	public static boolean getFinalAuditChequeBreakdown(AbstractModelList model) {
		return true;
	}

	public static boolean getFinalAuditCashBreakdown(AbstractModelList model) {
		return true;
	}

	public static boolean getFinalAuditVoucherBreakdown(AbstractModelList model) {
		return true;
	}

	public static boolean getFinalAuditTransDetails(AbstractModel model) {
		return true;
	}

	public static boolean getHistoryBatchDetails(AbstractModel model) {
		return true;
	}

	public static boolean getHistoryBagDetails(AbstractModelList model) {
		return true;
	}

	public static boolean getHistoryBagTotals(AbstractModelList model) {
		return true;
	}

	public static boolean getHistoryChequeBreakdown(AbstractModelList model) {
		return true;
	}

	public static boolean getHistoryCashBreakdown(AbstractModelList model) {
		return true;
	}

	public static boolean getHistoryVoucherdown(AbstractModelList model) {
		return true;
	}

	/**
	 * Refreshes the batch header and one bag together. The second argument is cast to BagModel,
	 * and the header's BATCH-NO with the bag's BAG-SEQ-NO select them.
	 */
	public static boolean getSynchData(AbstractModel model, AbstractModelList bagModelLst) {		
		BatchHeaderModel headerModel = (BatchHeaderModel) model;
		BagModel bagModel = (BagModel) bagModelLst;
		SBParams reqPrm = MsgUtils.getParams();
		reqPrm.setMessageId("N CUPL - SYNCHRONIZE BATCH AND BAG");
		reqPrm.addParam("BATCH-NO",SBUtils.formatString(headerModel.getData("BATCH-NO"), 1, 10).toUpperCase()); 
		reqPrm.addParam("BAG-SEQ-NO",SBUtils.formatString(bagModel.getField("BAG-SEQ-NO"), 1, 10).toUpperCase()); 

		SBData batchBagData = BebSession.getSBOrbDB2Client().getData(reqPrm);
		if (batchBagData.hasError()) {
			MsgUtils.displayErrorMessage(batchBagData.getError());
			return false;
		}
		Enumeration data = batchBagData.elements();
		// Eight elements per pass: header columns 1 and 2, bag columns 1 and 2, then total cash,
		// cheques, vouchers and float amount. If the reply repeats the group, the last one wins,
		// and a short group is padded with empty strings.
		while (data.hasMoreElements()) {
			headerModel.setData((data.hasMoreElements() ? ((String)data.nextElement()).trim() : ""),1);
			headerModel.setData((data.hasMoreElements() ? ((String)data.nextElement()).trim() : ""),2);
			bagModel.setData((data.hasMoreElements() ? ((String)data.nextElement()).trim() : ""),1);
			bagModel.setData((data.hasMoreElements() ? ((String)data.nextElement()).trim() : ""),2);
			bagModel.setField("DECLARED-TOTAL-CASH", (data.hasMoreElements() ? ((String)data.nextElement()).trim() : "")); //total cash
			bagModel.setField("DECLARED-CHEQ", (data.hasMoreElements() ? ((String)data.nextElement()).trim() : "")); //total cheques...
			bagModel.setField("DECLARED-VOUCHERs", (data.hasMoreElements() ? ((String)data.nextElement()).trim() : "")); //total vouchers
			bagModel.setField("FLOAT-AMT", (data.hasMoreElements() ? ((String)data.nextElement()).trim() : ""));
		}
		return true;
	}
}
