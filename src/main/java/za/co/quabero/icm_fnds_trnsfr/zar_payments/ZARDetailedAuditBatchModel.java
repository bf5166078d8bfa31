/*
 * Sends a ZAR batch detailed-audit request to the host and returns its reply, turning any host
 * error into an exception with a readable message. getBatchAudit also reads the reply's first
 * field into complete, which isMoreData reports, so isMoreData is only meaningful after a call to
 * getBatchAudit.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMDetailedAuditBatchModel;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Retrieves the detailed audit data for a ZAR batch.
 */
public class ZARDetailedAuditBatchModel extends Model implements ICMDetailedAuditBatchModel {

  /**
   * Starts true, so isMoreData returns true before any request.
   */
  boolean complete = true;

  public ZARDetailedAuditBatchModel() {
    super();
  }

  public void init() {
  }

  public SBData getBatchAudit(String batchNumber, String timestamp, String reprint, String restartDealNumber) throws Exception {
    Session.showStatusMsg("Processing request...");
    SBParams params = new SBParams();
    params.setMessageId("O ICM ZAR DETAIL BATCH AUDIT");
    params.addParam("USER-C",         SBUtils.formatString(SBUser.getUser(), 0, 5));
    params.addParam("OPER-ID",        SBUtils.formatString(SBUser.getOperID(), 0, 5));
    params.addParam("REPRINT",        SBUtils.formatString(reprint, 0, 1));
    params.addParam("BATCH-NUMBER",   batchNumber);
    params.addParam("TIMESTAMP",      timestamp);
    params.addParam("RESTART-DEAL-NUMBER", restartDealNumber);
    SBData data = IcmSession.getSBOrbClient().getData(params);
    // A no-data reply gets a fixed message; other application messages lose their "@MF GEN" prefix
    // before being rethrown.
    if (data.hasError()) {
      String err = data.getError();
      if (SBException.isAppNoDataMsg(err)) {
        throw new Exception("No ZAR Batch Audit details on file for requested input");
      }
      else
        if (SBException.isAppMsg(err))
          err = err.substring("@MF GEN".length());

      throw new Exception(err);
    }
    String fieldValue = data.nextField();
    // A first field of "Y" sets complete to false and skips the "Done" message, while any other
    // value sets it to true.
    complete = !fieldValue.equals("Y");
    if (complete)
      Session.showStatusMsg("Done");
    return data;
  }
  
  public boolean isMoreData() {
    return complete;
  }

}
