/*
 * Runs three back-end lookups keyed on an input batch number and copies the returned values into
 * models supplied by the caller. Each method builds parameters through MsgUtils.getParams, which
 * adds the user and operator ids, then sets a message id and the batch number formatted to length
 * 10. It fetches the reply from the session's DB2 client. On error it shows the error text in a
 * dialog, leaves the models untouched and returns false; otherwise it fills the models and returns
 * true.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.util.Enumeration;

import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcBagDetailsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcTransDetailsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.print.processing.ProcTransDetailsModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * <p>The purpose of this class is to handle all data-base related activity 
 * for Processing Reports.</p>
 *
 */

public class MsgProcessingReport {
	/**
	 * Get Processing batch details
	 * @param processModel
	 * @return
	 */
	public static boolean getProcessingBatchDetails(AbstractModel processModel) {
		SBParams params = MsgUtils.getParams();
		params.setMessageId("N CUPL - FINAL-PROC AUDIT GET BATCH DETAILS");
		params.addParam("INPUT-BATCH-NO", 
				SBUtils.formatString(
						(String)processModel.getData("INPUT-BATCH-NO"), 
						1,
						10));

		SBData data = BebSession.getSBOrbDB2Client().getData(params);
		if(data.hasError()) {
			MsgUtils.displayErrorMessage(data.getError());		
			return false;
		}else {
			// Values are stored by position: the nth returned element goes to column n of the
			// single model, however many elements the reply holds.
			int aVal = 0;
			for(Enumeration valElements = data.elements(); valElements.hasMoreElements();) {
				processModel.setData((String)valElements.nextElement(),aVal++);
								
			}
			return true;
		}
	}


	/**
	 * Get Processing Audit Bag Details
	 * @param processModelList
	 * @return
	 */
	public static boolean getProcessingAuditBagDetails(AbstractModelList processModelList) {
		SBParams params = MsgUtils.getParams();
		params.setMessageId("N CUPL - FINAL-PROC AUDIT GET BAG DETAILS");
		params.addParam("INPUT-BATCH-NO", 
				SBUtils.formatString(
						(String)processModelList.getField("INPUT-BATCH-NO"), 
						1,
						10));

		SBData data = BebSession.getSBOrbDB2Client().getData(params);
		if(data.hasError()) {
			MsgUtils.displayErrorMessage(data.getError());		
			return false;
		}else {
			AbstractModel atmProcModel = null;
			// The reply is one flat sequence of values. Each outer pass consumes getColumnsCount
			// values into a new row and pads with "" once the values run out, so 7 values with 3
			// columns give three rows, the last holding value 7, "", "".
			for(Enumeration valElements = data.elements(); valElements.hasMoreElements();) {
				atmProcModel = new ProcBagDetailsModel();
				for(int i = 0; i < atmProcModel.getColumnsCount(); i++) {
					atmProcModel.setData(
							valElements.hasMoreElements()?
							(String)valElements.nextElement():"",i);
				}								
				processModelList.addModel(atmProcModel);	
			}
			return true;
		}
	}
	
	/**
	 * Get Processing transaction details
	 * @param transDetailsList
	 * @return
	 */
	public static boolean getProcessingAuditTransDetails(AbstractModelList transDetailsList) {
		// Callers must pass a ProcTransDetailsList, since any other list type throws
		// ClassCastException here, before the query is sent.
		ProcTransDetailsList processTransList = (ProcTransDetailsList)transDetailsList;
		SBParams params = MsgUtils.getParams();
		params.setMessageId("N CUPL - FINAL-PROC AUDIT GET TRAN DETAILS");
		params.addParam("INPUT-BATCH-NO",
				SBUtils.formatString((String)transDetailsList.getField("INPUT-BATCH-NO"),1,10));
		SBData data = BebSession.getSBOrbDB2Client().getData(params);
		if(data.hasError()) {
			MsgUtils.displayErrorMessage(data.getError());
			return false;
		}else {
			ProcTransDetailsModel processTransModel = null;
			for(Enumeration valElements = data.elements(); valElements.hasMoreElements();) {
				processTransModel = new ProcTransDetailsModel();
				for(int i=0; i < processTransModel.getColumnsCount(); i++) {
					processTransModel.setData(
							valElements.hasMoreElements()?(String)valElements.nextElement():"",i);
				}
				// Each row is added under its first column value as the key.
				processTransList.addData((String)processTransModel.getData(0),processTransModel);
			}//end for
		}
		return true;
	}//end getProcessingAuditTransDetails()
}
