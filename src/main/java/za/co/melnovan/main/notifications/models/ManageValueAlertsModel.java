/*
 * Builds fixed-format request messages for a mid-tier service, sends them through one shared
 * SBHTTPClient, and turns the replies into value alert state, table rows and lookup maps. Most
 * remote operations pair a private SBParams builder with callMidTier. When a reply has an error,
 * they show it through SBException and return null, false or an empty result. Replies arrive as
 * one buffer, split on the 'ß' character and read by field position. The current alert must be set
 * with setAlert before maintain(Action), cancel or details. details stores the alert version that
 * both add/update requests later send back.
 */
package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.Action;
import za.co.melnovan.main.notifications.DeliveryMethod;
import za.co.melnovan.main.notifications.NonValueAlert;
import za.co.melnovan.main.notifications.Recipient;
import za.co.melnovan.main.notifications.StatementCode;
import za.co.melnovan.main.notifications.Status;
import za.co.melnovan.main.notifications.ValueAlert;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ManageValueAlertsModel extends Model {

	private static final int NUMBER_OF_COLUMNS = 4;
	/**
	 * Holds four slots that stay null until init runs setupColumnHeaders; changeColumnName skips
	 * null slots for that reason.
	 */
	private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS]; // column headers of the table view
	/**
	 * Static, so every instance of this model sends its requests through the same client.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	private static final Log log = LogFactory.getLog(ManageValueAlertsModel.class);

	private List<Account> accounts;
	private List<Recipient> recipients;
	private ValueAlert alert;
	private Map<String, List<String>> deliveryToRecipient;
	/**
	 * Starts empty and is replaced by populateAlert with the version field of the last details
	 * reply; both add/update builders append it to ALERT-DESC, so an update sends back whatever
	 * version was last loaded.
	 */
	private String version = "";

	public Map<String, List<String>> getDeliveryToRecipient() {
		return deliveryToRecipient;
	}

	public void setDeliveryToRecipient(Map<String, List<String>> deliveryToRecipient) {
		this.deliveryToRecipient = deliveryToRecipient;
	}

	public ManageValueAlertsModel() {
		super();
	}

	@Override
	public void init() {
		setupColumnHeaders();
		deliveryToRecipient();
	}

	/**
	 * Builds the list-statement-codes request; every builder here starts with the current user and
	 * operator from SBUser and ends with an empty EOF field.
	 */
	private SBParams getListStatementCodesSBParams(final String groupCodeType, final String groupCode) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG LIST STATEMENT CODES");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("GROUP-TYPE", SBUtils.formatString(groupCodeType, 0, 1));
		params.addParam("GROUP-CODE", SBUtils.formatString(groupCode, 0, 5));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	public Vector<Vector<Object>> getStatements(String groupCode) {
		// The caller's argument goes in as GROUP-TYPE with an empty GROUP-CODE; an error reply
		// gives an empty vector rather than null.
		SBData data = callMidTier(getListStatementCodesSBParams(groupCode, ""));
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
		if (!data.hasError()) {
			rows = convertToVector(data);
		}
		return rows;
	}

	/**
	 * Serializes the whole alert into one request, field by field, in the order the mid-tier
	 * message expects.
	 */
	private SBParams getAddUpdateSBParams(final ValueAlert valueAlert) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG ADD UPDATE VALUE ALERT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ALERT-ID", SBUtils.formatString(valueAlert.getId(), 1, 17));
		params.addParam("ALERT-NAME", SBUtils.formatString(valueAlert.getName(), 0, 50));
		String desc = SBUtils.formatString(valueAlert.getDescription(), 0, 92);
		String versionParam = SBUtils.formatString(version, 1, 5);
		String hthParam = SBUtils.formatString(valueAlert.getHthInterval(), 1, 3);
		// Description, HTH interval and version are packed into the single ALERT-DESC field in
		// that order, each formatted separately first.
		params.addParam("ALERT-DESC", desc + hthParam + versionParam);
		params.addParam("DEL-CHANNEL", SBUtils.formatString(valueAlert.getDeliveryChannelCode(), 0, 1));
		// Boolean flags are sent as "Y" or a space.
		params.addParam("AMT-ALL", SBUtils.formatString(valueAlert.isAllAmounts() ? "Y" : " ", 0, 1));
		params.addParam("AMT-1", SBUtils.formatString(valueAlert.getAmountLowerLimit(), 1, 15));
		params.addParam("AMT-2", SBUtils.formatString(valueAlert.getAmountUpperLimit(), 1, 15));
		params.addParam("AMT-GREATER", SBUtils.formatString(valueAlert.getGreaterThanLimit(), 1, 15));
		// Day selections become fixed-length Y/N strings, 31 characters for the month and 7 for
		// the week, through constructDayParam.
		params.addParam("DO-MTH",
				SBUtils.formatString(constructDayOfTheMonthParam(valueAlert.getDayOfTheMonth()), 0, 31));
		params.addParam("DO-WEEK",
				SBUtils.formatString(constructDayOfTheWeekParam(valueAlert.getDayOfTheWeek()), 0, 7));
		params.addParam("FIRST-DAY-IND", SBUtils.formatString(valueAlert.isFirstDay() ? "Y" : " ", 0, 1));
		params.addParam("SUNDAY-IND", SBUtils.formatString(valueAlert.isLastDay() ? "Y" : " ", 0, 1));
		params.addParam("PUBLIC-HOLIDAY-IND",
				SBUtils.formatString(valueAlert.isSendAlertsOnTheNextBusinessDay() ? "Y" : " ", 0, 1));
		params.addParam("NEXT-CYCLE",
				SBUtils.formatString(valueAlert.isSendAlertsOnTheNextCycle() ? "Y" : " ", 0, 1));
		params.addParam("START-TIME", SBUtils.formatString(valueAlert.getFromTime() != null ? valueAlert.getFormattedFromTime() : "", 0, 4));
		// A formatted end time of "2359" is sent as "2400"; any other end time is sent as
		// formatted, or empty when the to-time is null.
		if("2359".equals(valueAlert.getFormattedToTime())) {
			params.addParam("END-TIME", SBUtils.formatString("2400", 0, 4));
		} else {
			params.addParam("END-TIME", SBUtils.formatString(valueAlert.getToTime() != null ? valueAlert.getFormattedToTime() : "", 0, 4));
		}
		params.addParam("CR-ALL", SBUtils.formatString(valueAlert.isAllCredits() ? "Y" : "", 0, 1));
		params.addParam("DR-ALL", SBUtils.formatString(valueAlert.isAllDebits() ? "Y" : "", 0, 1));
		// The field allows 236 * 40 + 28 = 9468 characters for the concatenated account, recipient
		// and statement code string.
		params.addParam("ACC-RC-CR-DB-ROW", SBUtils
				.formatString(constructAccountsRecipientsDebitsCreditsParam(valueAlert), 0, 236 * 40 + 28));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	/**
	 * Same layout as getAddUpdateSBParams, plus ACC-NUMBER and RCPNT fields so the alert is tied
	 * to one account and recipient.
	 */
	private SBParams getAddUpdateByAccRcpntSBParams(final ValueAlert valueAlert) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG ADD UPDATE VALUE ALERT ACC RCPNT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ALERT-ID", SBUtils.formatString(valueAlert.getId(), 1, 17));
		// A null account number is sent as an empty string instead.
		params.addParam("ACC-NUMBER", SBUtils.formatString(valueAlert.getAccountNumber() == null ? "" : valueAlert.getAccountNumber(), 1, 17));
		// Only the first recipient in the alert's list is sent as RCPNT, and a null recipient id
		// is sent as an empty string.
		if(valueAlert.getRecipients().get(0) != null) {
			params.addParam("RCPNT", SBUtils.formatString(valueAlert.getRecipients().get(0).getId() == null ? "" : valueAlert.getRecipients().get(0).getId(), 1, 17));
		} else {
			params.addParam("RCPNT", SBUtils.formatString("", 1, 17));
		}
		params.addParam("ALERT-NAME", SBUtils.formatString(valueAlert.getName(), 0, 50));
		String desc = SBUtils.formatString(valueAlert.getDescription(), 0, 92);
		String hthParam = SBUtils.formatString(valueAlert.getHthInterval(), 1, 3);
		String versionParam = SBUtils.formatString(version, 1, 5);
		params.addParam("ALERT-DESC", desc + hthParam + versionParam);
		params.addParam("DEL-CHANNEL", SBUtils.formatString(valueAlert.getDeliveryChannelCode(), 0, 1));
		params.addParam("AMT-ALL", SBUtils.formatString(valueAlert.isAllAmounts() ? "Y" : " ", 0, 1));
		params.addParam("AMT-1", SBUtils.formatString(valueAlert.getAmountLowerLimit(), 1, 15));
		params.addParam("AMT-2", SBUtils.formatString(valueAlert.getAmountUpperLimit(), 1, 15));
		params.addParam("AMT-GREATER", SBUtils.formatString(valueAlert.getGreaterThanLimit(), 1, 15));
		params.addParam("DO-MTH",
				SBUtils.formatString(constructDayOfTheMonthParam(valueAlert.getDayOfTheMonth()), 0, 31));
		params.addParam("DO-WEEK",
				SBUtils.formatString(constructDayOfTheWeekParam(valueAlert.getDayOfTheWeek()), 0, 7));
		params.addParam("FIRST-DAY-IND", SBUtils.formatString(valueAlert.isFirstDay() ? "Y" : " ", 0, 1));
		params.addParam("SUNDAY-IND", SBUtils.formatString(valueAlert.isLastDay() ? "Y" : " ", 0, 1));
		params.addParam("PUBLIC-HOLIDAY-IND",
				SBUtils.formatString(valueAlert.isSendAlertsOnTheNextBusinessDay() ? "Y" : " ", 0, 1));
		params.addParam("NEXT-CYCLE",
				SBUtils.formatString(valueAlert.isSendAlertsOnTheNextCycle() ? "Y" : " ", 0, 1));
		params.addParam("START-TIME", SBUtils.formatString(valueAlert.getFromTime() != null ? valueAlert.getFormattedFromTime() : "", 0, 4));
		if("2359".equals(valueAlert.getFormattedToTime())) {
			params.addParam("END-TIME", SBUtils.formatString("2400", 0, 4));
		} else {
			params.addParam("END-TIME", SBUtils.formatString(valueAlert.getToTime() != null ? valueAlert.getFormattedToTime() : "", 0, 4));
		}
		params.addParam("CR-ALL", SBUtils.formatString(valueAlert.isAllCredits() ? "Y" : "", 0, 1));
		params.addParam("DR-ALL", SBUtils.formatString(valueAlert.isAllDebits() ? "Y" : "", 0, 1));
		params.addParam("ACC-RC-CR-DB-ROW", SBUtils
				.formatString(constructAccountsRecipientsDebitsCreditsParam(valueAlert), 0, 236 * 40 + 28));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	/**
	 * The action is whatever code the Action value reports, formatted into the three-character
	 * ACTION field.
	 */
	private SBParams getMaintainSBParams(final String alertId, final String action) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG MAINTAIN SINGLE ALERT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ACTION", SBUtils.formatString(action, 0, 3));
		params.addParam("ALERT-ID", SBUtils.formatString(alertId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBParams getCancelSBParams(final String alertId) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG CANCEL REQUEST FOR ALERT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ALERT-ID", SBUtils.formatString(alertId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBParams getDetailsSBParams(final String alertId) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG GET ALERT DETAILS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ALERT-ID", SBUtils.formatString(alertId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	/**
	 * The linkId argument is not read; both restart fields are sent as the same formatted empty
	 * value.
	 */
	private SBParams getRecipientAccountListSBParams(final String linkId) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG LIST ACCOUNT RECIPIENT FOR USER CODE");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		String nextLink = SBUtils.formatString("", 1, 17);
		params.addParam("RESTART-ACC", nextLink);
		params.addParam("RESTART-RCPNT", nextLink);
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBParams getDeliveryChannelToRecipientSBParams() {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG LIST RECIPIENTS BY DELIVERY");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RESTART-RCPNT", SBUtils.formatString("", 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBParams getHthAccessSBParams() {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG USER HTH");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		return params;
	}

	/**
	 * Returns true only when the first reply field, trimmed, equals "Y" ignoring case; an error
	 * reply is shown and gives false.
	 */
	public boolean checkHthAccess() {
		SBData data = callMidTier(getHthAccessSBParams());
		if(!data.hasError()) {
			return "Y".equalsIgnoreCase(data.nextField().trim());
		} else {
			SBException.showError(data.getError());
			return false;
		}
	}

	/**
	 * Adds or updates the value alert.
	 */
	public String addUpdate(final ValueAlert valueAlert) {
		SBData data = callMidTier(getAddUpdateSBParams(valueAlert));
		if (!data.hasError()) {
			// On success the first reply field is returned to the caller.
			return data.nextField(); //new alertId
		} else {
			SBException.showError(data.getError());
			// null tells the caller the save failed; the error has already been shown.
			return null;
		}
	}

	/**
	 * Adds or updates the value alert for an account and recipient.
	 */
	public String addUpdateByAccRcpnt(final ValueAlert valueAlert) {
		// Same flow as addUpdate, but with the account and recipient request.
		SBData data = callMidTier(getAddUpdateByAccRcpntSBParams(valueAlert));
		if (!data.hasError()) {
			return data.nextField(); //new alertId
		} else {
			SBException.showError(data.getError());
			return null;
		}
	}

	/**
	 * Maintain the given alert.
	 */
	public boolean maintain(final NonValueAlert valueAlert, Action action) {
		// Uses the id of the given alert, not the model's current alert.
		SBData data = callMidTier(getMaintainSBParams(valueAlert.getId(), action.code()));
		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}
		return true;
	}

	/**
	 * Maintain the current value alert.
	 */
	public boolean maintain(Action action) {
		// Reads the id from the alert field, so setAlert must have been called first.
		SBData data = callMidTier(getMaintainSBParams(alert.getId(), action.code()));
		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}
		return true;
	}

	public boolean cancel() {
		// Cancels the model's current alert, so setAlert must have been called first.
		SBData data = callMidTier(getCancelSBParams(alert.getId()));
		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}
		return true;
	}

	/**
	 * Loads the value alert details into the current alert.
	 */
	public boolean details() {
		// Needs the current alert set; on success its fields, and the model's version, are
		// overwritten from the reply.
		SBData data = callMidTier(getDetailsSBParams(alert.getId()));
		if (data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}
		populateAlert(data);
		return true;
	}

	/**
	 * Returns a <b>Y/N</b> string representing each day of the month by it's index. Index
	 * starts from 1 to 31. Indexes with a <b>Y</b> value represent days that are of interest.
	 * @param daysOfTheMonth Set<Integer>
	 * @return String of constructing [Y|N]based on indexes.
	 */
	private String constructDayOfTheMonthParam(final Set<Integer> daysOfTheMonth) {
		return constructDayParam(daysOfTheMonth, 31);
	}

	/**
	 * Returns a <b>Y/N</b> string representing each day of the week by it's index. Index
	 * starts from 1 to 7. Indexes with a <b>Y</b> value represent days that are of interest.
	 * @param daysOfTheWeek Set<Integer>
	 * @return String of constructing [Y|N]based on indexes.
	 */
	private String constructDayOfTheWeekParam(final Set<Integer> daysOfTheWeek) {
		return constructDayParam(daysOfTheWeek, 7);
	}

	/**
	 * Returns a <b>Y/N</b> string representing each day by it's index. Index
	 * starts from 1 to maxCount. Indexes with a <b>Y</b> value represent days that are of interest.
	 * @param days Set<Integer>
	 * @param maxCount number of days
	 * @return String of constructing [Y|N]based on indexes.
	 */
	private String constructDayParam(final Set<Integer> days, int maxCount) {
		// Writes one character per index from 1 to maxCount: for days {1, 3} and maxCount 7 the
		// result is "YNYNNNN". Indexes outside that range are ignored.
		StringBuilder builder = new StringBuilder();
		for(int i = 1; i < maxCount+1; i ++) {
			if(days.contains(i)) {
				builder.append("Y");
			} else {
				builder.append("N");
			}
		}
		return builder.toString();
	}

	public Map<String, List<String>> getRecipientsLinkedIds() {
		String recipientLinkId = null;
		// Builds the account/recipient list request; the null passed in plays no part in it.
		SBData data = callMidTier(getRecipientAccountListSBParams(recipientLinkId));
		Map<String, List<String>> mapToRecipientOfLinkedAccounts = new HashMap<String, List<String>>();
		// A reply that fails DataHelper.resultValidated gives an empty map.
		if (!DataHelper.resultValidated(data)) {
			return mapToRecipientOfLinkedAccounts;
		}
		String[] temp = data.getDataBuffer().split("ß");
		// each record has four fields: 'A' marker, key, 'R' marker, linked id
		for(int i = 0; i + 3 < temp.length; i += 4) {
			if(temp[i].trim().startsWith("A") && temp[i+2].trim().startsWith("R")) {
				if(mapToRecipientOfLinkedAccounts.containsKey(temp[i+1].trim())) {
					mapToRecipientOfLinkedAccounts.get(temp[i+1].trim()).add(temp[i+3].trim());
				} else {
					List<String> lst = new ArrayList<String>();
					lst.add(temp[i+3].trim());
					mapToRecipientOfLinkedAccounts.put(temp[i+1].trim(), lst);
				}
			} else {
				// A group without the expected markers only shows an error; the loop moves on to
				// the next group of four.
				SBException.showError("Length of returned values is inconsistent to program specification: " + data.getDataBuffer());
			}
		}
		return mapToRecipientOfLinkedAccounts;
	}

	/**
	 * Reads the details reply by fixed position into the current alert: fields 0 to 6 hold name,
	 * description, delivery code, all-amounts flag and the three amount limits.
	 */
	private void populateAlert(final SBData data) {
		if(DataHelper.resultValidated(data)) {
			String DELIM = "ß";
			String[] returnArray = data.getDataBuffer().split(DELIM);
			if(returnArray.length < 6) {
				SBException.showError("Length of returned values is inconsistent to program specification: " + data.getDataBuffer());
			}
			alert.setName(returnArray[0]);
			alert.setDescription(returnArray[1]);
			alert.setDeliveryMethod(DeliveryMethod.fromCode(returnArray[2]));
			// Only a non-blank "Y", in any case, turns all-amounts on.
			boolean allAmounts = returnArray[3] == null || returnArray[3].trim().isEmpty() ? false : "Y".equalsIgnoreCase(returnArray[3].trim());
			alert.setAllAmounts(allAmounts);
			String greaterThan = returnArray[4].trim();
			alert.setAmountLowerLimit(greaterThan);
			String lessThan = returnArray[5].trim();
			alert.setAmountUpperLimit(lessThan);
			String greatherThanAmount = returnArray[6].trim();
			alert.setGreaterThanLimit(greatherThanAmount);
			/*
			A "Y" for a day of the month or weekday means that it has been selected.
			 */
			Set<Integer> daysOfMonth = new HashSet<Integer>();
			// Fields 7 to 37 are the 31 day-of-month flags; field 7 maps to day 1 and field 37 to
			// day 31, and only an exact "Y" after trimming selects a day.
			for (int i = 7, x = 1; i < 38; i++, x++) {
				if (returnArray[i] != null) {
					if ("Y".equals(returnArray[i].trim())) {
						daysOfMonth.add(x);
					}
				}
			}
			alert.setDayOfTheMonth(daysOfMonth);
			Set<Integer> daysOfWeek = new HashSet<Integer>();
			// Fields 38 to 44 map to weekday indexes 1 to 7 in the same way.
			for(int i = 38, x = 1; i < 45; i++, x++) {
				if(returnArray[i] != null) {
					if("Y".equals(returnArray[i].trim())) {
						daysOfWeek.add(x);
					}
				}
			}
			alert.setDayOfTheWeek(daysOfWeek);

			// For these indicators any non-blank value counts as true, not only "Y".
			boolean firstDay = returnArray[45] == null || returnArray[45].trim().isEmpty() ? false : true;
			alert.setFirstDay(firstDay);
			boolean lastDay = returnArray[46] == null || returnArray[46].trim().isEmpty() ? false : true;
			alert.setLastDay(lastDay);
			boolean nextBusinessDay = returnArray[47] == null || returnArray[47].trim().isEmpty() ? false : true;
			alert.setSendAlertsOnTheNextBusinessDay(nextBusinessDay);
			boolean nextCycle = returnArray[48] == null || returnArray[48].trim().isEmpty() ? false : true;
			alert.setSendAlertsOnTheNextCycle(nextCycle);
			// Start and end times come from fields 49 and 50, passed on untrimmed.
			alert.setFromTime(returnArray[49], true);
			alert.setToTime(returnArray[50], true);
			boolean allCredits = returnArray[52] == null || returnArray[51].trim().isEmpty() ? false : true;
			alert.setAllCredits(allCredits);
			boolean allDebits = returnArray[53] == null || returnArray[52].trim().isEmpty() ? false : true;
			alert.setAllDebits(allDebits);

			// get the status of the alert.
			Status status = Status.fromCode(returnArray[53]);
			// A status code that Status.fromCode does not recognise leaves the alert as
			// Status.NONE.
			if(status != null) {
				alert.setStatus(status);
			} else {
				alert.setStatus(Status.NONE);
			}
			Account account = null;
			Recipient recipient = null;
			StatementCode debitStatementCode = null;
			StatementCode creditStatementCode = null;
			List<Account> lstAccount = new ArrayList<Account>();
			List<Recipient> lstRecipient = new ArrayList<Recipient>();
			List<StatementCode> debStaCode = new ArrayList<StatementCode>();
			List<StatementCode> credStaCode = new ArrayList<StatementCode>();
			// Field 54 replaces the stored version used by later add/update requests, and field 55
			// is the HTH interval.
			version = returnArray[54].trim();
			alert.setHthInterval(returnArray[55].trim());
			// From field 56 onward each token's first letter picks its list (R recipient, A
			// account, D debit code, C credit code), and the rest of the token becomes the id or
			// code; tokens with other letters are dropped.
			for(int i = 56; i < returnArray.length; i++) { // the starting position to start getting accounts and recipients etc.
				if(returnArray[i].trim().startsWith("R")) {
					recipient = new Recipient();
					recipient.setId(returnArray[i].trim().substring(1));
					lstRecipient.add(recipient);
				} else if (returnArray[i].trim().startsWith("A")) {
					account = new Account();
					account.setNumber(returnArray[i].trim().substring(1));
					lstAccount.add(account);
				} else if (returnArray[i].trim().startsWith("D")) {
					debitStatementCode = new StatementCode();
					debitStatementCode.setCode(returnArray[i].trim().substring(1));
					debStaCode.add(debitStatementCode);
				} else if (returnArray[i].trim().startsWith("C")) {
					creditStatementCode = new StatementCode();
					creditStatementCode.setCode(returnArray[i].trim().substring(1));
					credStaCode.add(creditStatementCode);
				}
			}
			alert.setAccounts(lstAccount);
			alert.setRecipients(lstRecipient);
			alert.setDebitStatementCodes(debStaCode);
			alert.setCreditStatementCodes(credStaCode);

		}
	}

	/**
	 * Builds the inverse of the tagged tokens read in populateAlert, without delimiters: an
	 * account 123, a recipient 9 and a debit code 01 give "A123R9D01".
	 */
	private String constructAccountsRecipientsDebitsCreditsParam(final ValueAlert valueAlert) {
		StringBuilder builder = new StringBuilder();
		for(Account account : valueAlert.getAccounts()) {
			builder.append('A').append(account.getNumber());
		}
		for(Recipient recipient : valueAlert.getRecipients()) {
			builder.append('R').append(recipient.getId());
		}
		// Debit codes are left out when all debits are selected, and credit codes likewise when
		// all credits are selected.
		if(!valueAlert.isAllDebits()) {
			for (StatementCode debitCode : valueAlert.getDebitStatementCodes()) {
				builder.append('D').append(debitCode.getCode());
			}
		}
		if(!valueAlert.isAllCredits()) {
			for (StatementCode creditCode : valueAlert.getCreditStatementCodes()) {
				builder.append('C').append(creditCode.getCode());
			}
		}
		return builder.toString();
	}

	private SBData callMidTier(SBParams params) {
		// Every request except requestStatus goes through this cast of the shared client's reply
		// to SBData.
		return (SBData) orbClient.getData(params);
	}

	/**
	 * Reads the reply as key/value pairs and keeps only the value. "k1ßv1ßk2ßv2" gives rows
	 * [false, "v1"] and [false, "v2"], and the leading false fills the checkbox column.
	 */
	public Vector<Vector<Object>> convertToVector(SBData data) {
		Vector<Vector<Object>> rows = new Vector<>();
		if (DataHelper.resultValidated(data)) {
			String DELIM = "ß";
			String[] returnArray = data.getDataBuffer().split(DELIM);
			for (int i = 0; i < returnArray.length; i += 2) {
				Vector<Object> row = new Vector<>();
				row.add(false);
				row.add(returnArray[i + 1].trim());
				rows.add(row);
			}
		}
		return rows;
	}

	public ColumnInfo[] getColumnHeaders() {
		return cols;
	}

	/**
	 * Has no effect before init fills the slots; the index must lie within the four columns.
	 */
	public void changeColumnName(int columnIndex, String newColumnName) {
		if (cols[columnIndex] != null) {
			cols[columnIndex].setColumnName(newColumnName);
		}
	}

	private void setupColumnHeaders() {
		// checkbox
		cols[0] = new ColumnInfo("CHECKED", 3, -1, true, 0, true, false, null,
				null);
		// account number
		cols[1] = new ColumnInfo("Account Number", 12, 6, true, 2, false, false,
				null, null);
		// account name
		cols[2] = new ColumnInfo("Account Name", 12, 6, true, 2, false, false,
				null, null);
		// status
		cols[3] = new ColumnInfo("Status", 24, 6, true, 2, false, false, null,
				null);
	}

	/* Getters and Setters */
	public ValueAlert getAlert() {
		return alert;
	}

	public void setAlert(ValueAlert alert) {
		this.alert = alert;
	}

	public List<Account> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}

	public List<Recipient> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<Recipient> recipients) {
		this.recipients = recipients;
	}

	/**
	 * Reloads deliveryToRecipient from the mid tier; on an error the map keeps its previous
	 * contents.
	 */
	public void deliveryToRecipient() {
		SBData data = callMidTier(getDeliveryChannelToRecipientSBParams());
		if (data.hasError()) {
			SBException.showError(data.getError());
		} else {
			constructDeliveryToRecipientMap(data);
		}
	}

	private void constructDeliveryToRecipientMap(final SBData data) {
		// A non-empty map is cleared and refilled in place, so callers holding it see the new
		// data; a null or empty map is replaced by a new instance.
		if(deliveryToRecipient != null && !deliveryToRecipient.isEmpty()) {
			deliveryToRecipient.clear();
		} else {
			deliveryToRecipient = new HashMap<String, List<String>>();
		}

		String[] returnArray = data.getDataBuffer().split("ß");
		try {
			// Reads pairs of recipient then delivery method. "r1ßxßr2ßx" gives x -> [r1, r2].
			// Recipients are trimmed but the delivery key is used as received.
			for(int i = 0; i < returnArray.length; i+=2) {

				/* i+0: this is the recipient
				 * i+1: this is the delivery method
				 * */
				if(deliveryToRecipient.get(returnArray[i+1]) != null) {
					deliveryToRecipient.get(returnArray[i+1]).add(returnArray[i].trim());
				} else {
					// does not exist
					List<String> tmpRecipients = new ArrayList<String>();
					tmpRecipients.add(returnArray[i].trim());
					deliveryToRecipient.put(returnArray[i+1], tmpRecipients);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// An odd token count stops the loop here, and pairs already added stay in the map.
			SBException.showError("Length of returned values is inconsistent to program specification: " + data.getDataBuffer());
		}
	}

	/**
	 * Returns the raw reply without checking or showing any error, leaving that to the caller.
	 */
	public SBData requestStatus(final String alertId) {
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG ALERT STATUS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ALERT", SBUtils.formatString(alertId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return orbClient.getData(params);
	}

	/**
	 * True only when the reply has no error and its first field maps to Status.ACTIVATED; errors
	 * and unknown codes both give false without any message.
	 */
	public boolean hasActivatedStatus(final String alertId) {
		SBData data = requestStatus(alertId);
		// get status of alert
		if (!data.hasError()) {
			String returnString = data.getDataBuffer();
			String[] returnArray = returnString.split("ß");
			if (returnArray.length != 0) {
				Status status = Status.fromCode(returnArray[0].trim());
				if (status != null) {
					if (status.equals(Status.ACTIVATED)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
