/*
 * Asks the mainframe for a transaction reference number while the object is being built, and keeps
 * it for getTranNo. The two-argument constructor sends a request with a forex portfolio number and
 * a product code. The one-argument constructor sends a different message with only the product
 * code. Both send the current user and operator as well. An error reply becomes a
 * MainframeConnectionException; otherwise the first field of the reply is kept.
 */
package za.co.quabero.icm_fnds_trnsfr.gen_payments.model;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ZARTranNo {

	private String tranNo;
	
	public ZARTranNo(String forexPorNo, String prodCode)
			throws MainframeConnectionException {

        tranNo = new String(); 
        // If the request fails, the exception leaves the constructor, so the caller gets no
        // instance and never sees a number that was not fetched.
        setTranNo(forexPorNo, prodCode);
	}
	
	public ZARTranNo(String prodCode)
		throws MainframeConnectionException
	{
		tranNo = new String(); 
        setTranNo(prodCode);
	}


	
    /*
      Function Name:  setTranNo
                       
      Put forex portfolio no into the sb orb object.
     */                     
	private void setTranNo(String forexPorNo, String prodCode)
			throws MainframeConnectionException {
		
		SBParams	sbParams = new SBParams();

		// Setup the message for Transactional messaging.
		sbParams.setMessageId("N ICM GET ZAR TRAN NO");

		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// The portfolio number is what sets this request apart from the one-argument overload.
		sbParams.addParam("FOREX-POR-N", SBUtils.formatString(forexPorNo, 0, 5));
		sbParams.addParam("PROD-CODE", SBUtils.formatString(prodCode, 0, 2));
		
		SBData	data = IcmSession.getSBOrbClient().getData(sbParams);
        if (data.hasError())
        {
            String error = data.getError();
            // An error reply with an empty message gets a fixed text, so the exception still has
            // something to show the user.
            if (error.equals(""))
            {
                error = "Unable to allocate unique transaction reference number.  Please contact EBD";
            }
            throw new MainframeConnectionException(error);
        }
        
        // Only the first field of the reply is read; it replaces the empty string the constructor
        // set.
        tranNo = data.nextField();
		
	}

    /*
      Function Name:  setTranNo
                     
      Requests a transaction number without a forex portfolio no.
     */     
	private void setTranNo(String prodCode)
		throws MainframeConnectionException
	{

		SBParams	sbParams = new SBParams();

		// Setup the message for Transactional messaging.
		sbParams.setMessageId("N ICM GET ZAR TRAN NO WITHOUT FOREX POR");

		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// No portfolio field is sent, and the message ID differs from the other overload.
		sbParams.addParam("PROD-CODE", SBUtils.formatString(prodCode, 0, 2));
		
		SBData	data = IcmSession.getSBOrbClient().getData(sbParams);
        if (data.hasError())
        {
			String error = data.getError();
			if (error.equals(""))
			{
				error = "Unable to allocate unique transaction reference number.  Please contact EBD";
			}
			throw new MainframeConnectionException(error);
        }
		
        tranNo = data.nextField(); 
	}

	public String getTranNo() {
		return tranNo;
	}

}
