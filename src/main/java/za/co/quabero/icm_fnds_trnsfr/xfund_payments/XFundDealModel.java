package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealTransaction;
import za.co.quabero.icm_model.models.RestartableModel;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;

/**
 * Base of the XFund deal models: holds the user information and the shared
 * deal collection, and makes the status calls on one deal (delete, audit,
 * verify, authorise change) that the single and multiple models share.
 */
public abstract class XFundDealModel extends RestartableModel implements XFundDealModeller
{
	/**
	 * Deals changed by any model; the grid model merges them into its rows
	 */
	protected XFundDealTransaction dealTran = XFundDealTransaction.getInstance();
	private UserInformation userInfo;

	public XFundDealModel(UserInformation userInfo)
	{
		this.userInfo = userInfo;
	}

	public void init()
	{
	}

	public UserInformation getUserInfo()
	{
		return userInfo;
	}

	//delete deal
	public void deleteDeal(String dealNo, String timeStamp)
		throws MainframeConnectionException
	{
		callDeal("O ICM XFUND DELETE", dealNo, "", timeStamp);
	}

	/**
	 * Gets the audit report of a deal
	 * @return the fields read by XFundDealAudit
	 */
	protected SBData getAuditReport(String dealNo, String statusCode, String timeStamp)
		throws MainframeConnectionException
	{
		return callDeal("O ICM XFUND AUDIT REPORT", dealNo, statusCode, timeStamp);
	}

	/**
	 * The three status calls below reply with the new status, timestamp and
	 * accumulated release level, in that order
	 */
	protected SBData auditDeal(String dealNo, String statusCode, String timeStamp)
		throws MainframeConnectionException
	{
		return callDeal("O ICM XFUND AUDIT", dealNo, statusCode, timeStamp);
	}

	protected SBData verifyDeal(String dealNo, String statusCode, String timeStamp)
		throws MainframeConnectionException
	{
		return callDeal("O ICM XFUND VERIFY", dealNo, statusCode, timeStamp);
	}

	protected SBData authChangeDeal(String dealNo, String statusCode, String timeStamp)
		throws MainframeConnectionException
	{
		return callDeal("O ICM XFUND AUTH CHANGE", dealNo, statusCode, timeStamp);
	}

	private SBData callDeal(String messageId, String dealNo, String statusCode, String timeStamp)
		throws MainframeConnectionException
	{
		SBParams params = new SBParams();

		params.setMessageId(messageId);
		params.addParam("User-c", SBUser.getUser());
		params.addParam("Operator-id", SBUser.getOperID());
		params.addParam("CFC Deal No", dealNo);
		params.addParam("Status", statusCode);
		params.addParam("Timestamp", timeStamp);
		params.addParam("Unlock ind", UserInformation.getUnlockPaymentInd());
		params.addParam("Audit ind", UserInformation.getAuditPaymentInd());

		SBData data = IcmSession.getSBOrbClient().getData(params);

		if (data.hasError())
			throw new MainframeConnectionException(data.getError());
		return data;
	}
}
