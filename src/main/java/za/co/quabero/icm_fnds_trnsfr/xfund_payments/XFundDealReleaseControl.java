package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import javax.swing.JFrame;

import za.co.quabero.icm_dialogs.ICMDlgValueRelease;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealTransaction;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.util.SBConstantsAccess;

/**
 * Releases an XFund deal through the release dialog. The deal must first be put
 * in the shared deal collection (the models' releaseDeal does this); on release
 * its new status, release level and timestamp are written back there.
 */
public class XFundDealReleaseControl
{
	/**
	 * @return true if the deal was released (fully or partly), false if the user cancelled
	 */
	public boolean releaseDeal(String dealNo, JFrame frame)
	{
		XFundDealTransaction dealTran = XFundDealTransaction.getInstance();
		XFundDeal deal = (XFundDeal) dealTran.getUpdatedDealsList().get(dealNo);

		ICMDlgValueRelease dlg = new ICMDlgValueRelease(frame, "Release", true,
			"Exchange Control Declaration",
			"I/We declare that the information furnished is in all respects complete, true and correct.", 4);
		dlg.doInfoXFund(dealNo, deal.getReleaseLevel().toString(), deal.getStatusCode(),
			SBDate.getDateString(deal.getValueDate()), deal.getFromAccDetails().getAccountNo(),
			deal.getFromAccDetails().getAmount(), deal.getFromAccDetails().getCurrency(),
			UserInformation.getReleaseLevelOverride(), deal.getToAccDetails().getAccountNo(), "N",
			deal.getTimeStamp(), new UserInformation());

		if (dlg.getResult() != 1 || dlg.getStatus() == null)
			return false;

		deal.setStatusCode(dlg.getStatus());
		deal.setStatusDesc(new SBConstantsAccess().getStatusDescription(dlg.getStatus()));
		deal.setReleaseLevel(new Integer(dlg.getRelease().trim()));
		deal.setTimeStamp(dlg.getTimeStamp());
		dealTran.updateDealList(deal);
		return true;
	}
}
