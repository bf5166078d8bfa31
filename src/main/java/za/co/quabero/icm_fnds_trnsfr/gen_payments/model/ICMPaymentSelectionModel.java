package za.co.quabero.icm_fnds_trnsfr.gen_payments.model;

import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/** ==========================================================================<br>
  <pre>
  Purpose:			Class to send and receive data from ICMPaymentSelectionView and its Objects
  </pre>
 ============================================================================
 */
public class ICMPaymentSelectionModel {

	private Vector currencyTable;
	private UserInformation userInfo;

	public ICMPaymentSelectionModel()
	{
		currencyTable = null;
		userInfo = null;
	}

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:        getCurrencyTable

	  Purpose:              Retrieves the user's currency information
							from a singleton currency list class

	  Incoming :            No parameters

	  Outgoing :            Vector
		<br>------------------------------------------------------------<br>
	 */
	public Vector getCurrencyTable() throws MainframeConnectionException
	{
		// Each call re-reads the shared currency list and replaces the cached vector; nothing is
		// kept between calls beyond that reference.
		currencyTable = CurrencyList.getInstance().getCurrencyList();
		return currencyTable;
	}

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:        getProcessingOptions

	  Purpose:              Retrieves the processing options for the
							specified user's profile code

	  Incoming :            No parameters

	  Outgoing :            UserInformation
		<br>------------------------------------------------------------<br>
	 */
	public UserInformation getProcessingOptions() throws MainframeConnectionException {
		SBParams	sbParams = new SBParams();

		// The user code goes out unformatted here, unlike OPER-ID, which is cut or padded to five
		// characters.
		sbParams.setMessageId("N ICM PROCESSING OPTIONS");
		sbParams.addParam("USER-C", SBUser.getUser());
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		SBData mfData = IcmSession.getSBOrbClient().getData(sbParams);

		// Copy the returned buffer into a fresh data object for parsing.
		SBData data = new SBData();
		data.setDataBuffer(new String(mfData.getDataBuffer()));
		// The buffer is copied before the error check, so a reply with no buffer fails here rather
		// than reaching the error branch.
		if (mfData.hasError() == true)
		{
			// On a mainframe error the cached user info is cleared, so getUserInfo returns null
			// until a later call succeeds.
			userInfo = null;
			throw new MainframeConnectionException(mfData.getError());
		}
		else
		{
			userInfo = new UserInformation(data);
		}

		return userInfo;
	}

	/**
	 * Returns only what the last getProcessingOptions call cached; it is null before the first
	 * call and after a failed one.
	 */
	public UserInformation getUserInfo()
	{
		return userInfo;
	}

}
