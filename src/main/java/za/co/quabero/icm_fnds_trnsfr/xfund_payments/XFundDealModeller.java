package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import za.co.quabero.icm_util.UserInformation;

/**
 * Behaviour shared by the single and multiple XFund deal models
 */
public interface XFundDealModeller
{
	/**
	 * Gets the user information (processing options) the model was built with,
	 * so that further views and models can be built with it
	 * @return the user information
	 */
	public UserInformation getUserInfo();
}
