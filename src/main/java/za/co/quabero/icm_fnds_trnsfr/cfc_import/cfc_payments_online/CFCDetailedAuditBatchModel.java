/*
 * Requests the detailed audit of a CFC batch from the mainframe one reply at a time and records
 * whether the reply's leading field said more data follows. getBatchAudit sets the complete flag
 * that isMoreData returns, so isMoreData reflects only the most recent request.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMDetailedAuditBatchModel;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class CFCDetailedAuditBatchModel extends Model
		implements ICMDetailedAuditBatchModel {

	boolean complete = true;

	public void init() {
	}

	public SBData getBatchAudit(String batchNumber, String timeStamp, String printOrReprint,
			String initialDealNumber) throws Exception {
		Session.showStatusMsg("Processing request...");

		// audit batch
		SBParams params = new SBParams();
		params.setMessageId("O ICM CFCA DETAIL BATCH AUDIT");
		params.addParam("USER-C",
				SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID",
				SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("REPRINT", SBUtils.formatString(printOrReprint, 0, 1));
		params.addParam("BATCH-NUMBER", batchNumber);
		params.addParam("TIMESTAMP", timeStamp);
		params.addParam("RESTART-DEAL-NUMBER", initialDealNumber);

		// get the data
		SBData data = IcmSession.getSBOrbClient().getData(params);
		if (data.hasError()) {
			String error = data.getError();
			if (SBException.isAppNoDataMsg(error)) {
				 throw new Exception("No CFC Batch Audit details on file for requested input");
			} else {
				if (SBException.isAppMsg(error)) {
					error = error.substring("@MF GEN".length());
				}

				throw new Exception(error);
			}
		}

		// first field flags whether more data follows
		String more = data.nextField();

		// Only an exact "Y" counts as more data, so "N", "y" or an empty field all set complete to
		// true and show "Done"; otherwise the status bar keeps "Processing request...".
		complete = !more.equals("Y");

		if (complete)
			Session.showStatusMsg("Done");

		return data;
	}


	/**
	 * Returns true when the last reply's leading field was anything other than "Y".
	 */
	public boolean isMoreData() {
		return complete;
	}

}
