/*
 * Fetches, modifies and deletes CFC payment deals for the current user by sending requests to the
 * middle tier or the mainframe. getDeal and modifyDeal convert an MBOP_CFCDeal to a CFCDealDTO and
 * put it in an SBHTTPDataWrapper with the operator and user IDs. They send it with
 * CommsUtil.callMiddleTier, using the retrieve or the create message class. deleteDeal instead
 * sends named parameters through the session's SBOrb client. getDeal reports failure by throwing,
 * while modifyDeal returns a wrapper with error code -1, so callers of the two must check for
 * errors differently.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.CFCDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_model.models.RestartableModel;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class CFCPaymentModelOL extends RestartableModel implements CFCPaymentModellerOL {

	MBOP_CFCDeal cfcDeal = null;
	private UserDetailsModeller userDetails;
	private String cfcBatchNo;
	private String dealTimeStamp;
	/**
	 * Starts false and becomes true only after a modify call to the middle tier returns without an
	 * exception; no shown code sets it back to false.
	 */
	private boolean refreshDeals = false;
	private ICMDlgBOPDetails dlgBOPDetails;
	static final String EMPTY_STRING = "";

	public CFCPaymentModelOL(UserDetailsModeller userDetails) {
		this.userDetails = userDetails;
	}

	public void setBOPDetails(ICMDlgBOPDetails dlg) {
		dlgBOPDetails = dlg;
	}

	public void init() {
	}

	/**
	 * Builds a retrieve request that carries only the message ID, the retrieve flag and the deal
	 * number. It sends the request and converts the returned DTO back to an entity. This local
	 * cfcDeal hides the field of the same name, so the field is never touched.
	 */
	public MBOP_CFCDeal getDeal(String dealNo)
			throws MainframeConnectionException, Exception {
		MBOP_CFCDeal cfcDeal = new MBOP_CFCDeal();
		
		boolean error = false;
		Object excep = null;
		SBHTTPDataWrapper data2 = new SBHTTPDataWrapper();
		try {			
			cfcDeal.setMessageId("O ICM GET SINGLE PAYMENT");
			cfcDeal.setRetrieve(true);

			// The deal number is zero-padded to 6 digits before BigInteger parsing, so text that
			// does not parse as digits throws NumberFormatException to the caller.
			cfcDeal.setDealNumber(new BigInteger(SBUtils.formatString(dealNo, 1, 6)));

			CFCDealDTO dto = (CFCDealDTO) DTOAssembler
					.convertToDTO(cfcDeal);
			data2.setOper(SBUser.getOperID());
			data2.setUser(SBUser.getUser());
			data2.setProcessObject(dto);
			
			SBHTTPDataWrapper data = CommsUtil.callMiddleTier(data2,
								CommsUtil.getRetrieveDealMessageClass());
			
			// Only error code 1 counts as a failure here; any other code falls through to reading
			// the reply's process object.
			if(data.getErrorCode() ==1){
				//error
				if(data.getErrorMessage()!=null)
					throw new SinglePaymentFetchException(data.getErrorMessage());
				else
					throw new SinglePaymentFetchException("Technical error. " + "Failed to Retrieve deal " );
			}
			// A reply without a deal, or with another object, is a failed fetch; the request DTO is
			// never converted as if it were the deal.
			try {
				dto = (CFCDealDTO)data.getProcessObjectObject();
			} catch (Exception ex) {
				ex.printStackTrace();
				dto = null;
			}
			if (dto == null)
				throw new SinglePaymentFetchException("Technical error. " + "Failed to Retrieve deal " );

			// EntityAssembler reverses the DTOAssembler step, so the caller gets a deal entity
			// rather than the transport object.
			MBOP_CFCDeal deal = (MBOP_CFCDeal) EntityAssembler
					.convertToEntity(dto);

			return (MBOP_CFCDeal)deal;

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Sends the batch number, deal time stamp and deal number, with the user and operator IDs, as
	 * a batch deal delete message. It returns every element of the reply, in order, in a new
	 * Vector. A null batch or deal number throws NullPointerException at toString before anything
	 * is sent.
	 */
	public Vector deleteDeal(String fromBatchNbr, String fromDealTimeStamp,
			String fromDealNbr) throws MainframeConnectionException {
		SBParams params = new SBParams();
		params.setMessageId("O ICM CFCA BATCH DEAL DELETE");
		params.addParam("USER-C", SBUser.getUser());
		params.addParam("OPER-ID", SBUser.getOperID());
		params.addParam("BATCH-NUMBER", fromBatchNbr.toString());
		params.addParam("TIME-STAMP", fromDealTimeStamp);
		params.addParam("DEAL-NUMBER", fromDealNbr.toString());

		SBData dataBuffer = IcmSession.getSBOrbClient().getData(params);

		// A reply flagged with an error becomes a MainframeConnectionException that carries the
		// reply's error text, and no elements are returned.
		if (dataBuffer.hasError()) {
			String error = dataBuffer.getError();
			throw new MainframeConnectionException(error);
		}

		Enumeration objEnum = dataBuffer.elements();
		Vector vctResult = new Vector();
		while (objEnum.hasMoreElements())
			vctResult.add(objEnum.nextElement());
		return vctResult;
	}

	/**
	 * Marks the deal as part of a batch and as not a retrieve, clears its message ID, and sends it
	 * with the create-deal message class. The reply wrapper is returned as it is, so callers must
	 * check its error code. Exceptions are not passed on, although the interface declares that
	 * they may be.
	 */
	public SBHTTPDataWrapper modifyDeal(MBOP_CFCDeal payment)
	{
		SBHTTPDataWrapper data = null;
		boolean error = false;
		Object excep = null;
		int state = 0;
		try {
			payment.setPartOfBatch(true);
			payment.setRetrieve(false);
			payment.setMessageId("");
			payment.setBatchNumber((payment.getBatchNumber()));

			CFCDealDTO dto = (CFCDealDTO) DTOAssembler
					.convertToDTO(payment);

			data = new SBHTTPDataWrapper();
			data.setOper(SBUser.getOperID());
			data.setUser(SBUser.getUser());
			data.setProcessObject(dto);

			// The reply replaces the request wrapper. If this call throws, data still holds the
			// request, and the catch block writes the error onto that request wrapper.
			data = CommsUtil.callMiddleTier(data, CommsUtil
					.getCreateDealMessageClass());
			// The deal list reloads its rows when it is shown again
			refreshDeals = true;

		} catch (Exception e) {
			error = true;
			excep = e;
			e.printStackTrace();
			int exception =-1;
			// data is still null only when the failure happens before the wrapper is built, for
			// example while converting the deal to a DTO.
			if (data == null)
				data = new SBHTTPDataWrapper();
			data.setErrorCode(-1);
			data.setErrorMessage("System could not complete operation Contact call center");
		} finally {
		}

		return data;
	}

	/**
	 * Example: "ABC" followed by 22 spaces, 25 characters in all, becomes "ABC" followed by 21
	 * spaces and "*". A 24- or 26-character string, or a 25-character one that ends in a letter,
	 * comes back unchanged. A null reference throws NullPointerException.
	 */
	private String replaceLastSpaceWithAsterix(String reference) {
		// A 25-character reference ending in a space gets an asterisk in its place
		String result;

		if (reference.length() != 25) {
			result = reference;
			return result;
		} else {
			if (reference.charAt(24) == ' ') {
				result = reference.substring(0, 24);
				result += "*";
				return result;
			} else {
				result = reference;
				return result;
			}
		}
	}

	public boolean getRefreshDeals() {
		return refreshDeals;
	}
}
