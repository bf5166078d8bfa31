/*
 * Fetches the summary audit of one CFC batch from the mainframe by sending a fixed-format request
 * through the session's ORB client. getCFCBatchAudit returns the reply already moved past its
 * first field; init and the constructor do nothing.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

public class CFCAuditBatchModel extends Model implements CFCAuditBatchModeller {

    // Constructor
    public CFCAuditBatchModel() {
    }

    public void init() {
    }

    /**
     * Only the timestamp identifies the batch: batch and deal numbers go out as "0" and the
     * reprint indicator as "N". Every error reply becomes a MainframeConnectionException, and a
     * no-data reply gets a fixed message instead of the mainframe text.
     */
    public SBData getCFCBatchAudit(String batchTimestamp) throws MainframeConnectionException, Exception {

        String batchNo = new String("0");
        String dealNo = new String("0");
        String reprintInd = new String("N");

        // batch details
        SBParams paramsIn = new SBParams();
        paramsIn.setMessageId("O ICM CFCA BATCH AUDIT");
        paramsIn.addParam("USER-C", SBUser.getUser());
        paramsIn.addParam("OPER-C", SBUser.getOperID());
        paramsIn.addParam("Reprint Ind", reprintInd);
        paramsIn.addParam("Batch No TimeStamp", batchTimestamp);
        paramsIn.addParam("BatchNo", batchNo);
        paramsIn.addParam("DealNo", dealNo);

        // get the data and unpack it.
        SBData dataOut = IcmSession.getSBOrbClient().getData(paramsIn);
        if (dataOut.hasError()) {
            String error = dataOut.getError();
            if (SBException.isAppNoDataMsg(error))
                throw new MainframeConnectionException(
                        "No CFC Batch Audit details on file for requested input");

            // An application message loses as many leading characters as "@MF GEN" has, which is
            // seven, before it becomes the exception text.
            if (SBException.isAppMsg(error))
                error = error.substring("@MF GEN".length());

            throw new MainframeConnectionException(error);
        }

        // Consumes the reply's first field, so callers start reading at the second.
        dataOut.nextField();

        return dataOut;
    }
}
