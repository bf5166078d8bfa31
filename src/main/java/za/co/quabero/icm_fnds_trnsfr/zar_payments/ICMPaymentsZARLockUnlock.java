/*
 * Asks the mainframe to change the status of one transaction reference on a given account, as soon
 * as the object is constructed. The user, operator, reference, account and status go out in a
 * single message. An error in the reply is raised as a MainframeConnectionException instead of
 * being returned.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ICMPaymentsZARLockUnlock {

   /**
    * The constructor takes status before the account number, while updateTRN takes them the other
    * way round. The call below reorders them by name.
    */
   public ICMPaymentsZARLockUnlock(String trn, String status, String ssbaAccountNumber ) throws MainframeConnectionException {
      updateTRN(trn, ssbaAccountNumber, status);
      }

   protected void updateTRN(String trn, String ssbaAccountNumber, String status ) throws
      MainframeConnectionException  {
      SBParams transactionParams = new SBParams();
      transactionParams.setMessageId("O ICM ZAR CHANGE STATUS");
      transactionParams.addParam("USER-C", SBUser.getUser());
      transactionParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      transactionParams.addParam("TRN", SBUtils.formatString(trn,0,6));
      transactionParams.addParam("SBSA-ACCOUNT", SBUtils.formatString(ssbaAccountNumber,0,9));
      transactionParams.addParam("STATUS", SBUtils.formatString(status,0,2));

      //Execute it
      SBData transactionResult = IcmSession.getSBOrbClient().getData(
         transactionParams);
      // Without this check a failed status change would go unnoticed, because the reply is not
      // used for anything else.
      if (transactionResult.hasError()) {
         throw new MainframeConnectionException(transactionResult.getError());
      }
   }

}
