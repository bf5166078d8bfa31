/*
 * Sends batch-level requests to the mainframe through the ICM ORB client. modifyBatchHeader and
 * deleteBatch each build an SBParams message carrying the current user and operator IDs plus batch
 * fields, then call getData. Any error in the reply becomes a MainframeConnectionException
 * carrying the reply's error text. ZARDealListModel extends this class to add deal fetching.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.RestartableModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;

public class ZARModel extends RestartableModel
	implements ZARModeller {
	
	/**
	 * Starts as an empty string; getBatchDesc returns it.
	 */
	String batchDesc  = new String();


	public void init(){
		return;
	}

	/**
	 * On success the reply itself is returned to the caller.
	 */
	public SBData modifyBatchHeader(String batchNo, String batchDescription, String valueDate, String timeStamp) throws MainframeConnectionException {
		SBParams params = new SBParams();
		params.setMessageId("O ICM ZAR BATCH HEADER MODIFY");
		params.addParam("USER-C", SBUser.getUser());
		params.addParam("OPER-ID", SBUser.getOperID());
		params.addParam("i_batch_number", batchNo);
		params.addParam("i_value_date", valueDate);
		params.addParam("i_batch_description", batchDescription);
		params.addParam("i_time_stamp", timeStamp);
		SBData result = IcmSession.getSBOrbClient().getData(params);
		if(result.hasError()) {
			String error = result.getError();
			throw new MainframeConnectionException(error);
		}
		return result;
	}
	public String getBatchDesc(){
		return(batchDesc);
	}
	
	public void deleteBatch(String batchNo, String timeStamp) throws MainframeConnectionException {
		SBParams params = new SBParams();
		params.setMessageId("O ICM ZAR BATCH DELETE");
		params.addParam("USER-C", SBUser.getUser());
		params.addParam("OPER-ID", SBUser.getOperID());
		// Batch number and time stamp travel as one parameter joined by an underscore; batch 12
		// with stamp T becomes "12_T".
		params.addParam("i_batch_number_time_stamp", batchNo+"_"+timeStamp);
		SBData result = IcmSession.getSBOrbClient().getData(params);
		if(result.hasError()) {
			String error = result.getError();
			throw new MainframeConnectionException(error);
		}
	}	
	
}
