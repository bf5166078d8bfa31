package za.co.melnovan.main.selfserv.acctlim;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import za.co.melnovan.main.selfserv.acctlim.dao.Backend;
import za.co.melnovan.main.selfserv.acctlim.data.AccountICM;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/** A data-access-manager for the selfservice module. */
public class ICMDaoManager extends Backend {

	/** Selfservice message id. */
	private static final String MSG_ID_GET_LINKED_ACCOUNTS = "N SELFSERV RETRIEVE ICM ACCOUNT DETAILS";

	/** Selfservice message id. */
	private static final String MSG_ID_MAINTAIN_ACCOUNT_DETAILS = "N SELFSERV ICM ACCOUNT MAINTENANCE";

	/** Selfservice message id. */
	private static final String MSG_ID_RETRIEVE_ACCOUNT_DETAILS = "N SELFSERV RETRIEVE ICM ACCOUNT";

	/** Selfservice message id. */
	private static final String MSG_ID_RETRIEVE_CURRENCIES = "N SELFSERV GET ALL CURRENCIES";

	/** Selfservice message id. */
	private static final String MSG_ID_RELEASE = "N SELFSERV ICM RELEASE ACCOUNT";

	/** Selfservice message id. */
	private static final String MSG_ID_VERIFY = "N SELFSERV ICM VERIFY ACCOUNT";

	/** Selfservice message id. */
	private static final String MSG_ID_AUDIT = "N SELFSERV AUDIT LIMIT UPDATE STATUS AFTER PRINT";

	/** Selfservice message id. */
	private static final String MSG_ID_CANCEL = "N SELFSERV CANCEL REQUEST";

	/** Selfservice message id. */
	private static final String MSG_ID_VALIDATE_ACCOUNT = "N SELFSERV VALIDATE SBSA ACCOUNT DETAILS";

	/**
	 * Generates a "common" request.
	 * 
	 * @param msgId The message id for the response.
	 * @return A fully generated set of common request parameters.
	 */
	private static SBParams generateCommonRequest(final String msgId) {
		// Every request carries the admin user, the operator ID and the user, each cut or padded
		// to five characters.
		SBParams params = new SBParams();

		params.setMessageId(msgId);

		// ADMIN PARAMETERS
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		// USER
		// PARAMETER
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));

		return params;
	}

	/**
	 * Accesses data for all the current accounts allocated to this user.
	 * 
	 * @return A list of account objects accessed. The list may be empty if no
	 *         linked accounts were allocated for this user.
	 */
	public static Collection getLinkedAccounts() {

		SBParams params = generateCommonRequest(MSG_ID_GET_LINKED_ACCOUNTS);

		SBData data = getClient().getData(params);

		Collection accounts = new ArrayList();

		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {

			// Each account takes eight consecutive fields. The loop ends only when the enumeration
			// runs out. A trailing partial record of fewer than eight fields is thrown away,
			// because the exception fires before accounts.add.
			Enumeration items = data.elements();

			try {
				while (true) {
					AccountICM account = new AccountICM();
					// The account number is normalised to 11 characters with mode 1, the same form
					// used when validating and auditing.
					account.setNumber(SBUtils.formatString(((String) items.nextElement()).trim(), 1, 11));
					account.setName(((String) items.nextElement()).trim());
					account.setBranch(((String) items.nextElement()).trim());
					account.setType(((String) items.nextElement()).trim());
					account.setStatusCode(((String) items.nextElement()).trim());
					account.setStatus(((String) items.nextElement()).trim());
					account.setRequest(((String) items.nextElement()).trim());
					account.setCode(((String) items.nextElement()).trim());

					accounts.add(account);
				}
			} catch (NoSuchElementException e) {
				// Allow fall through; no more elements.
			}
		}

		return accounts;
	}

	/**
	 * Inserts details for an account and pending request on the database.
	 * 
	 * @param account Account details.
	 * @return True if the details were saved, otherwise false.
	 */
	public static boolean addAccountDetails(final AccountICM account) {
		// Action.ADD is passed in, and maintainAccountDetails sends its code as the ACTION field
		// to the host.
		boolean saved = maintainAccountDetails(account, Action.ADD);

		return saved;
	}

	/**
	 * Updates details for an account and pending request on the database.
	 * 
	 * @param account Account details.
	 * @return True if the details were saved, otherwise false.
	 */
	public static boolean updateAccountDetails(final AccountICM account) {
		boolean saved = maintainAccountDetails(account, Action.UPDATE);

		return saved;
	}

	/**
	 * Deletes details for an account and pending request on the database.
	 * 
	 * @param account Account details.
	 * @return True if the details were saved, otherwise false.
	 */
	public static boolean deleteAccountDetails(final AccountICM account) {
		boolean saved = maintainAccountDetails(account, Action.DELETE);

		return saved;
	}

	/**
	 * Validates the specified account number.
	 * 
	 * @param number The account number.
	 * @return A populated account object, or null if the request failed.
	 */
	public static AccountICM validateAccount(final String number) {

		SBParams params = generateCommonRequest(MSG_ID_VALIDATE_ACCOUNT);

		// A null number throws NullPointerException here, before any request is sent.
		params.addParam("ACCOUNT-NUMBER", SBUtils.formatString(number.trim(), 1, 11));

		SBData data = getClient().getData(params);

		AccountICM account = null;

		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			ResponseReader reader = new ResponseReader(data);

			account = new AccountICM();
			// The leading flag field is read and discarded so the reader reaches the account
			// number. The last field is also skipped.
			reader.readBoolean();

			account.setNumber(SBUtils.formatString(reader.readString(), 1, 11));
			account.setBranch(reader.readString());
			account.setName(reader.readString());

			reader.readString();
		}

		return account;
	}

	/**
	 * refreshes the status and status code associated with the account and
	 * request.
	 * 
	 * @param account The account and request details.
	 * @return True if the details were accessed, otherwise false.
	 */
	public final static boolean audit(AccountICM account) {

		SBParams params = generateCommonRequest(MSG_ID_AUDIT);

		// field definitions
		params.addParam("REQUEST-NUMBER", SBUtils.formatString(account.getRequest(), 1, 11));
		// "SUBICM" is padded to the ten-character request-type field. cancel sends the same value.
		params.addParam("REQ-TYPE", SBUtils.formatString("SUBICM", 0, 10));

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());

			return false;
		}

		ResponseReader reader = new ResponseReader(data);

		// The first two response fields are skipped. The status code and status are the third and
		// fourth fields.
		reader.readString();
		reader.readString();

		account.setStatusCode(reader.readString());
		account.setStatus(reader.readString());

		return true;
	}

	/**
	 * Accesses all available currencies.
	 * 
	 * @return A vector of the available currencies.
	 */
	public static Vector getCurrencies() {

		Vector currencies = new Vector();
		SBParams params = new SBParams();

		params.setMessageId(MSG_ID_RETRIEVE_CURRENCIES);

		// define fields
		params.addParam("USER-CODE", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {

			ResponseReader reader = new ResponseReader(data);

			// The reader above is never used. Parsing works straight from a fresh enumeration of
			// the same data.
			Enumeration items = data.elements();

			int count = 0;

			try {
				while (true) {
					// Each currency takes five fields. The first two are joined as "code -
					// description". A trailing partial record is dropped.
					StringBuffer sb = new StringBuffer(((String) items.nextElement()).trim());
					sb.append(" - " + ((String) items.nextElement()).trim());
					currencies.add(sb.toString());

					// skip the remaining fields of this currency
					items.nextElement();
					items.nextElement();
					items.nextElement();

					// count is never read after the loop.
					count++;
				}
			} catch (NoSuchElementException e) {
				// allow indirect exit; no more elements.
			}
		}

		return currencies;
	}

	/**
	 * Verifies the specified request.
	 * 
	 * @param account The account and request details.
	 * @return True if the request was verified otherwise false.
	 */
	public final static boolean verify(AccountICM account) {
		SBParams params = generateCommonRequest(MSG_ID_VERIFY);

		// field definitions
		params.addParam("REQUEST-NUMBER", SBUtils.formatString(account.getRequest(), 1, 11));

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}

		ResponseReader reader = new ResponseReader(data);

		reader.readString();
		reader.readString();

		account.setStatusCode(reader.readString());
		account.setStatus(reader.readString());

		return true;
	}

	/**
	 * Releases the specified request.
	 * 
	 * @param account The account and request details.
	 * @return True if the request was released otherwise false.
	 */
	public final static boolean release(AccountICM account) {
		SBParams params = generateCommonRequest(MSG_ID_RELEASE);

		// field definitions
		params.addParam("REQUEST-NUMBER", SBUtils.formatString(account.getRequest(), 1, 11));

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}

		ResponseReader reader = new ResponseReader(data);

		reader.readString();
		reader.readString();

		account.setStatusCode(reader.readString());
		account.setStatus(reader.readString());

		return true;
	}

	/**
	 * Cancels the specified request.
	 * 
	 * @param account The account and request details.
	 * @return True if the request was cancelled otherwise false.
	 */
	public final static boolean cancel(AccountICM account) {

		// Unlike generateCommonRequest, no USER-C field is sent. The request number is formatted
		// with mode 0, not mode 1.
		SBParams params = new SBParams();
		params.setMessageId(MSG_ID_CANCEL);

		// admin parameters
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		// field definitions
		params.addParam("REQUEST-NUMBER", SBUtils.formatString(account.getRequest(), 0, 11));
		params.addParam("REQ-TYPE", SBUtils.formatString("SUBICM", 0, 10));

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());

			return false;
		}

		// The status fields are read straight from the data. When the cancel succeeds, the request
		// and action are cleared so the account no longer refers to a pending request.
		account.setStatusCode(data.nextField());
		account.setStatus(data.nextField());

		account.setRequest("");
		account.setAction("");

		return true;

	}

	/**
	 * Allows data maintenance on an account.
	 * 
	 * @param account The account details.
	 * @param action The action to perform.
	 * 
	 * @return True if the details were saved, otherwise false.
	 */
	private static boolean maintainAccountDetails(final AccountICM account, final Action action) {
		SBParams params = generateCommonRequest(MSG_ID_MAINTAIN_ACCOUNT_DETAILS);

		// request
		// PARAMETERS
		params.addParam("REQ-NR", SBUtils.formatString(account.getRequest().toUpperCase(), 0, 11));
		params.addParam("ACTION", SBUtils.formatString(action.code, 0, 3));

		// ACCOUNT/SCREEN
		// PARAMETERS
		params.addParam("ACNT-NR", SBUtils.formatString(account.getNumber(), 1, 17));
		params.addParam("BRANCH", SBUtils.formatString(account.getBranch(), 1, 6));
		params.addParam("ACNT-NAME", SBUtils.formatString(account.getName(), 0, 20));
		// Boolean flags are sent as "Y" or "N". retrieveAccountDetails reads them back the same
		// way, with case ignored.
		params.addParam("STAT", SBUtils.formatString(account.getStatement() ? "Y" : "N", 0, 1));
		params.addParam("TRANS", SBUtils.formatString(account.getTransfer() ? "Y" : "N", 0, 1));
		params.addParam("TRAN-LIMIT", SBUtils.formatString(account.getTransLimit(), 1, 15));
		params.addParam("ADDR1", SBUtils.formatString(account.getAddressLine1(), 0, 30));
		params.addParam("ADDR2", SBUtils.formatString(account.getAddressLine2(), 0, 30));
		params.addParam("ADDR3", SBUtils.formatString(account.getAddressLine3(), 0, 30));
		params.addParam("CURR", SBUtils.formatString(account.getCurrency(), 0, 3));
		params.addParam("SWIFT", SBUtils.formatString(account.getSwift(), 0, 11));
		params.addParam("FITS-LIM", SBUtils.formatString(account.getFitsLimit(), 1, 15));
		params.addParam("ENQUIRY", "N");
		params.addParam("DEALS", "N");
		params.addParam("CODE", SBUtils.formatString(account.getCode(), 0, 3));

		params.addParam("EOF", "N");

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}

		ResponseReader reader = new ResponseReader(data);

		// The host sends back the request number, which may be new after an ADD, followed by the
		// status code and status.
		account.setRequest(reader.readString());
		account.setStatusCode(reader.readString());
		account.setStatus(reader.readString());

		return true;
	}

	/**
	 * Accesses details of the specified account. No distinction is made between
	 * accounts and requests.
	 * 
	 * @param account The account to access.
	 * @return True if data was successfully accessed, otherwise false.
	 */
	public static boolean retrieveAccountDetails(final AccountICM account) {

		SBParams params = generateCommonRequest(MSG_ID_RETRIEVE_ACCOUNT_DETAILS);

		params.addParam("REQ-NR", SBUtils.formatString(account.getRequest(), 0, 11));
		params.addParam("ACNT-NR", SBUtils.formatString(account.getNumber(), 1, 17));
		// CODE uses mode 1 here but mode 0 in maintainAccountDetails.
		params.addParam("CODE", SBUtils.formatString(account.getCode(), 1, 3));

		params.addParam("EOF", "N");

		SBData data = getClient().getData(params);

		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}

		ResponseReader reader = new ResponseReader(data);

		// The first field is skipped. Everything after it must be read in exactly this order.
		reader.readString();

		account.setName(reader.readString());
		account.setBranch(reader.readString());
		account.setType(reader.readString());
		account.setAddressLine1(reader.readString());
		account.setAddressLine2(reader.readString());
		account.setAddressLine3(reader.readString());

		// Any value other than "Y" or "y" counts as false.
		account.setStatement(reader.readString().equalsIgnoreCase("Y"));
		account.setTransfer(reader.readString().equalsIgnoreCase("Y"));
		account.setTransLimit(reader.readString());
		account.setFitsLimit(reader.readString());
		account.setSwift(reader.readString());
		account.setCurrency(reader.readString());

		account.setStatusCode(reader.readString());
		account.setStatus(reader.readString());

		return true;
	}

	// Nested classes ========================================================

	/** Defines application details associated with an action type. */
	private static final class Action {
		/**
		 * Each action carries the three-letter code used for the ACTION field, whose width is
		 * three.
		 */
		public static Action ADD = new Action("ADD");
		public static Action UPDATE = new Action("MOD");
		public static Action DELETE = new Action("DEL");

		private String code = null;

		private Action(String code) {
			this.code = code;
		}
	}

	/**
	 * Reads response fields one at a time and trims each. When there are no fields left it throws
	 * NoSuchElementException, which callers do not catch, except for the loops that use an
	 * enumeration directly.
	 */
	private static final class ResponseReader {
		private Enumeration values;

		public ResponseReader(Enumeration values) {
			this.values = values;
		}

		public ResponseReader(SBData data) {
			this(data.elements());
		}

		public boolean readBoolean() throws NoSuchElementException {
			// Only "y" or "Y" gives true, after trimming.
			return (values.nextElement().toString().trim().equalsIgnoreCase("y"));
		}

		public String readString() throws NoSuchElementException {
			return values.nextElement().toString().trim();
		}
	}
}
