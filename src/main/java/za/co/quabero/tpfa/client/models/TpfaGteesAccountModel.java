package za.co.quabero.tpfa.client.models;

import java.util.ArrayList;
import java.util.Collection;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.View;
import za.co.quabero.util.SBUtils;

/**
 * This class handles the retrieval of data from the server for all views and
 * list views dealing with the "accounts" model in guarantees allocation.
 *
 */
public class TpfaGteesAccountModel extends TpfaClientSideModel {

	private Collection views = new ArrayList();
	private Object [] returnData = null;
		
	/**
	 * Registers the given list view with the model.
	 * 
	 * @param listView the list view to register.
	 */
	public void registerView(ListView listView) {
		views.add(listView);
	}
	
	/**
	 * Registers the given view with the model.
	 * 
	 * @param view the view to register.
	 */
	public void registerView(View view) {
		views.add(view);
	}
	
	
	/**
	 * Retrieves the stockbroking account numbers relevant to the currently 
	 * logged in user.
	 * 
	 * @return an array holding a status ("Error", "No Data" or empty) and the
	 *         message or account values.
	 */
	public Object[] getAccounts() {
		// This local array hides the returnData field, which is left untouched.
		Object[] returnData = new Object[] {"", ""};
		String errorText = "";
		SBParams params = new SBParams();
		params.setMessageId("N TPFA GTEE ALLOCATED ACCOUNTS");
		// The user and operator come from the logged-in session, each right-padded with spaces to
		// five characters.
		params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
		params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
		params.addParam("EOF", "N");
		
		SBData data = getData(params);
		if(data.hasError()) {			
			returnData[0] = "Error";
			
			errorText = data.getError().trim();
			if (errorText.startsWith("@MF GEN")) {
				returnData[1] = errorText.substring(7, errorText.length());
			}
			else {
				returnData[1] = errorText;
			}
		} else {
			// A reply with no error and an empty buffer is reported as "No Data" with a message,
			// not as an empty list.
			if(data.getDataBuffer().length() == 0) {
				returnData[0] = "No Data";
				returnData[1] = "No accounts available for this user.";
			} else {
				returnData[0] = "";
				// Status "" marks success, and slot 1 holds the values read one field per item.
				returnData[1] = getValues(data, 1);
			}
		}
		
		return returnData;
	}
	
	/**
	 * Retrieves the balance for a given account.
	 * The accountNo is padded internally. ie can be passed without any changes.
	 * 
	 * @param accountNo
	 * @return an array holding a status ("Error" or empty) and the message or
	 *         the returned data buffer.
	 */
	public Object[] getOnlineBalance(String accountNo) {
		Object[] returnData = new Object[] {"", ""};
		
		String errorText = "";
		SBParams params = new SBParams();
		params.setMessageId("N TPFA GTEE GET ONLINE BALANCE");
		params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(), 5, " "));
		params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(), 5, " "));
		// The account is left-padded with zeros to nine digits, so callers can pass it without
		// padding.
		params.addParam("Account Number", SBUtils.LPAD(accountNo, 9, "0"));
		
		SBData data = getData(params);
		if(data.hasError()) {
			returnData[0] = "Error";
			
			errorText = data.getError().trim();
			if (errorText.startsWith("@MF GEN")) {
				returnData[1] = errorText.substring(7, errorText.length());
			}
			else {
				returnData[1] = errorText;
			}	
		} else {
			returnData[0] = "";			
			// The raw data buffer is returned unparsed, so the caller must split it.
			returnData[1] = data.getDataBuffer();
		}
		
		return returnData;
	}

	
}
