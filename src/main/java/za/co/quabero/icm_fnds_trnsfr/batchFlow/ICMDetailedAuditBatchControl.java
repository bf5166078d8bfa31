package za.co.quabero.icm_fnds_trnsfr.batchFlow;

import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.CFCDetailedAuditBatchModel;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.ICMPaymentsAuditBatch;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ICMPaymentsZARAuditBatch;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ZARDetailedAuditBatchModel;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;

/**
 * Controller used to initialise the model and the view.
 *
 *
 */
public class ICMDetailedAuditBatchControl implements AuditController {

	private           JFrame     frame      = null;

	private             String     batchNumber = null;
	private             String     batchTimestamp = null;
	private             String     batchStatus = null;

	private             String   reprint      = null;

	private int type;

	private ResultInfo resultInfo = null;

	/**
	 * @param frame The parent frame.
	 * @param batchNumber The batch number.
	 * @param batchTimestamp The batch timestamp.
	 * @param batchStatus The batch status; decides whether the audit is a reprint.
	 * @param type The deal type (CFC or ZAR).
	 * @param resultInfo Receives the result of the audit.
	 */
	public ICMDetailedAuditBatchControl(JFrame frame,
																 String	 batchNumber,
                                                                 String batchTimestamp,
                                                                 String batchStatus,
																 int type, ResultInfo resultInfo) {
		this.frame      = frame;

		this.batchNumber = batchNumber;
		this.batchTimestamp = batchTimestamp;
		this.batchStatus = batchStatus;

		this.type = type;
		this.resultInfo = resultInfo;
		// Batches in status VA, VC or C4 are fetched as a first print, with reprint set to "N".
		// Any other status is a reprint. A null batchStatus throws here.
		if(batchStatus.equals("VA") || batchStatus.equals("VC") || batchStatus.equals("C4")){
			this.reprint = "N";
		}
		else{
			reprint = "Y";
		}

	}

	/**
	 * Fetch the batch audit data and show it.
	 *
	 */
	public void execute(String heading) {

		Vector batchAuditListVector = new Vector();
		// startKey is never moved forward, so every call in the loop passes "0". Paging depends on
		// the model's own state.
		String  startKey = new String("0");
        SBData batchData = null;
		ICMDetailedAuditBatchModel model = null;

		try{

			// Any type other than CFCDeal is treated as ZAR.
			if (type == ICMAuditBatchControl.CFCDeal) {
				model = new CFCDetailedAuditBatchModel();
			}
			else {
				model = new ZARDetailedAuditBatchModel();
			}

			// Fetches pages of audit data until the model reports that none are left. At least one
			// call is always made.
			do  {
				 batchData = model.getBatchAudit(batchNumber, batchTimestamp, reprint,startKey);
				 batchAuditListVector.add(batchData);
			}  while (model.isMoreData());

			if (type == ICMAuditBatchControl.CFCDeal) {
				new ICMPaymentsAuditBatch(this.frame, heading, batchAuditListVector,batchStatus, this.resultInfo);
			}
			else {
				new ICMPaymentsZARAuditBatch(this.frame, heading, batchAuditListVector, batchStatus, this.resultInfo);
			}
		}
		catch(Exception ex){
			Session.showStatusMsg("");
			// An exception with no message is shown with this text so that the dialog is never
			// empty.
			SBException.showError( ex.getMessage() == null ? "java.lang.NullPointerException" : ex.getMessage());
		}
	}

	public void changeStatus(String status) {
				// Reports success to resultInfo whatever status is passed in.
				resultInfo.processResult(this,Boolean.TRUE);
	}
}
