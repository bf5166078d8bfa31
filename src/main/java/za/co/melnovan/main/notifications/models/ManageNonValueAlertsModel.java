/*
 * Builds and sends requests about a single non-value alert (details, add or update, maintain,
 * cancel, status) and a delivery-channel-to-recipients lookup, all through one shared mid-tier
 * client. The model holds one current alert, and details fills it in place from the response.
 * details also records the backend version, which addUpdate later sends inside the description
 * field. init loads the channel-to-recipients map, and each deliveryToRecipient call rebuilds it.
 * Most requests show errors through SBException.showError and report them as false or null, while
 * requestStatus and hasActivatedStatus show nothing.
 */
package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Action;
import za.co.melnovan.main.notifications.DeliveryMethod;
import za.co.melnovan.main.notifications.NonValueAlert;
import za.co.melnovan.main.notifications.Recipient;
import za.co.melnovan.main.notifications.StatementCode;
import za.co.melnovan.main.notifications.Status;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ManageNonValueAlertsModel extends Model {
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	private static final Log log = LogFactory.getLog(ManageNonValueAlertsModel.class);
	private NonValueAlert alert;
	/**
	 * Keys are channel codes as received (untrimmed) and values are trimmed recipient entries;
	 * null until a deliveryToRecipient call succeeds.
	 */
	private Map<String, List<String>> deliveryToRecipient;
	/**
	 * Empty until populateAlert reads it from a details response; getAddUpdateSBParams sends
	 * whatever value it holds at that moment.
	 */
	private String version = "";

	public Map<String, List<String>> getDeliveryToRecipient() {
		return deliveryToRecipient;
	}

	public void setDeliveryToRecipient(Map<String, List<String>> deliveryToRecipient) {
		this.deliveryToRecipient = deliveryToRecipient;
	}

	public void init() {
		deliveryToRecipient();
	}

	/**
	 * Every field comes from the alert passed in except the version, which is this model's state,
	 * so the version sent is the one from the latest details call on this model.
	 */
	private SBParams getAddUpdateSBParams(NonValueAlert alert) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG ADD UPDATE NON VALUE ALERT");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ALERT-ID", SBUtils.formatString(alert.getId(), 1, 17));
		sbParams.addParam("ALERT-NAME", SBUtils.formatString(alert.getAlertName(), 0, 50));
		String alertDescription = SBUtils.formatString(alert.getAlertDescription(), 0, 95);
		String formattedVersion = SBUtils.formatString(version, 1, 5);

		// Description and version travel together in one ALERT-DESC value, description first.
		sbParams.addParam("ALERT-DESC", alertDescription + formattedVersion);
		sbParams.addParam("DEL-CHANNEL", SBUtils.formatString(alert.getDeliveryMethod().backendCode(), 0, 1));
		// "Y" when queued for the next cycle, otherwise a single space.
		sbParams.addParam("NEXT-CYCLE", SBUtils.formatString(alert.isQueueOnTheNextCycle() ? "Y" : " ", 0, 1));
		sbParams.addParam("START-TIME", SBUtils.formatString(alert.getFromTime() != null ? alert.getFormattedFromTime() : "", 0, 4));

		// an end time of 2359 is sent as 2400
		if ("2359".equals(alert.getFormattedToTime())) {
			sbParams.addParam("END-TIME", SBUtils.formatString("2400", 0, 4));
		} else {
			sbParams.addParam("END-TIME", SBUtils.formatString((alert.getToTime() != null ? alert.getFormattedToTime() : ""), 0, 4));
		}

		// Recipients and transactions are packed into this single string by
		// constructRecipientParameter.
		sbParams.addParam("RCPNTS-ALERTS-ROW", SBUtils.formatString(constructRecipientParameter(alert), 0, 9468));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getMaintainSBParams(String alertId, String action) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG MAINTAIN SINGLE ALERT");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ACTION", SBUtils.formatString(action, 0, 3));
		sbParams.addParam("ALERT-ID", SBUtils.formatString(alertId, 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getCancelSBParams(String alertId) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG CANCEL REQUEST FOR ALERT");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ALERT-ID", SBUtils.formatString(alertId, 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getDetailsSBParams(String alertId) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG GET NON VALUE ALERT DETAILS");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ALERT-ID", SBUtils.formatString(alertId != null ? alertId : "", 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getDeliveryChannelToRecipientSBParams() {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG LIST RECIPIENTS BY DELIVERY");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("RESTART-RCPNT", SBUtils.formatString("", 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	/**
	 * Acts on the alert passed in. The overload below uses the model's current alert instead,
	 * which must have been set through setAlert, or a NullPointerException follows.
	 */
	public boolean maintain(NonValueAlert alert, Action action) {
		SBData sbData = callMidTier(getMaintainSBParams(alert.getId(), action.code()));

		if (sbData.hasError()) {
			SBException.showError(sbData.getError());
			return false;
		}
		return true;
	}

	public boolean maintain(Action action) {
		SBData sbData = callMidTier(getMaintainSBParams(alert.getId(), action.code()));

		if (sbData.hasError()) {
			SBException.showError(sbData.getError());
			return false;
		}
		return true;
	}

	/**
	 * Like details and maintain(Action), this needs the current alert to be set.
	 */
	public boolean cancel() {
		SBData sbData = callMidTier(getCancelSBParams(alert.getId()));

		if (sbData.hasError()) {
			SBException.showError(sbData.getError());
			return false;
		}
		return true;
	}

	/**
	 * On success, populateAlert overwrites the current alert's fields in place, so any other
	 * holder of that object sees the new values.
	 */
	public boolean details() {
		SBData sbData = callMidTier(getDetailsSBParams(alert.getId()));

		if (sbData.hasError()) {
			SBException.showError(sbData.getError());
			return false;
		}
		populateAlert(sbData);
		return true;
	}

	/**
	 * On success returns the response's next field through nextField. On error it shows the
	 * message and returns null, so callers must test for null.
	 */
	public String addUpdate(NonValueAlert alert) {
		SBData sbData = callMidTier(getAddUpdateSBParams(alert));

		if (!sbData.hasError()) {
			return sbData.nextField();
		}

		SBException.showError(sbData.getError());
		return null;
	}

	/**
	 * On error the message is shown and the existing map is left as it was, which is null if no
	 * earlier call succeeded.
	 */
	public void deliveryToRecipient() {
		SBData sbData = callMidTier(getDeliveryChannelToRecipientSBParams());

		if (!sbData.hasError()) {
			// populate hashmap delivery channel to recipients mapping 
			constructDeliveryToRecipientMap(sbData);
		} else {
			SBException.showError(sbData.getError());
		}
	}

	/**
	 * A non-empty map is cleared in place, so a map obtained earlier through
	 * getDeliveryToRecipient is emptied too; otherwise a new one is created. Fields come in pairs,
	 * recipient then channel; for example, "AßXßBßX" gives {"X": ["A", "B"]}.
	 */
	private void constructDeliveryToRecipientMap(SBData data) {
		if (deliveryToRecipient != null && !deliveryToRecipient.isEmpty()) {
			deliveryToRecipient.clear();
		} else {
			deliveryToRecipient = new HashMap<String, List<String>>();
		}
		String buffer = data.getDataBuffer();
		String[] contents = buffer.split("ß");

		try {
			// An odd number of fields makes contents[i + 1] throw on the last pair; the catch
			// shows the error and keeps the pairs already added.
			for (int i = 0; i < contents.length; i += 2) {
				// first check if there is already an entry for the delivery method if so simply add the new recipient to the existing list
				if (deliveryToRecipient.get(contents[i + 1]) != null) {
					deliveryToRecipient.get(contents[i + 1]).add(contents[i].trim());
				} else {
					// add new delivery channel to hashmap
					List<String> recipients = new ArrayList<>();
					recipients.add(contents[i].trim());
					deliveryToRecipient.put(contents[i + 1], recipients);
				}
			}
		} catch (IndexOutOfBoundsException iobe) {
			SBException.showError("Length of returned values is inconsistent to program specification: " + buffer);
		}
	}

	/**
	 * Example: recipients with ids 12 and 34 and a transaction code 5 give "R12R34N5"; all
	 * recipients come before all transactions.
	 */
	private String constructRecipientParameter(NonValueAlert alert) {
		StringBuilder recipientParm = new StringBuilder(9468);
		// recipients are prefixed with 'R'
		for (Recipient recipient : alert.getRecipients()) {
			recipientParm.append('R').append(recipient.getId());
		}
		// transactions are prefixed with 'N'
		for (StatementCode code : alert.getTransactions()) {
			recipientParm.append('N').append(code.getCode());
		}

		return recipientParm.toString();
	}

	/**
	 * Expects at least eight fields, in this order: name, description, delivery code, queue flag,
	 * from time, to time, status code and version. Any number of prefixed recipient or transaction
	 * fields follow. Fewer than eight shows an error and leaves the alert unchanged.
	 */
	private void populateAlert(SBData sbData) {
		if (DataHelper.resultValidated(sbData)) {
			String[] strings = sbData.getDataBuffer().split("ß");

			if (strings.length < 8) {
				SBException.showError("Length of returned values is inconsistent to program specification: " + sbData.getDataBuffer());
				return;
			}
			// <--populate alert details-->
			alert.setName(strings[0]);
			alert.setDescription(strings[1]);
			alert.setDeliveryMethod(DeliveryMethod.fromCode(strings[2]));
			// Any non-blank value counts as queued; an empty or whitespace-only field means not
			// queued.
			boolean isQueueOnTheNextCycle = (strings[3] != null && !strings[3].trim().isEmpty()) ? true : false;
			alert.setQueueOnTheNextCycle(isQueueOnTheNextCycle);
			alert.setFromTime(strings[4], true);
			alert.setToTime(strings[5], true);
			// A null from fromCode falls back to Status.NONE, so the alert always ends up with a
			// status.
			Status status = Status.fromCode(strings[6]);
			if (status != null) {
				alert.setStatus(status);
			} else {
				alert.setStatus(Status.NONE);
			}

			// set lists to null
			List<Recipient> recipients = null;
			List<StatementCode> transactions = null;
			recipients = new ArrayList<>();
			transactions = new ArrayList<>();
			// retrieve version
			version = strings[7].trim();

			// <--populate recipients and transactions-->
			// the first 8 fields hold the alert details and version, recipients and transactions start at index 8
			for (int i = 8; i < strings.length; i++) {
				// START - check if the field contains a recipient
				if (strings[i].trim().startsWith("R")) {
					// Example: " R42 " trims to "R42" and gives a recipient with id "42", and "N7"
					// gives statement code "7". Fields with neither prefix are dropped.
					Recipient rec = new Recipient();
					rec.setId(strings[i].trim().substring(1));
					recipients.add(rec);

				} else if (strings[i].trim().startsWith("N")) {
					StatementCode code = new StatementCode();
					code.setCode(strings[i].trim().substring(1));
					transactions.add(code);
				}

			}
			// Both lists replace the alert's existing ones entirely, even when empty.
			alert.setRecipients(recipients);
			alert.setTransactions(transactions);
		}
	}

	private SBData callMidTier(SBParams sbParams) {
		return (SBData) orbClient.getData(sbParams);
	}

	public NonValueAlert getAlert() {
		return alert;
	}

	public void setAlert(NonValueAlert alert) {
		this.alert = alert;
	}

	/**
	 * requests the status of the alert as it currently is on the back end system
	 */
	public SBData requestStatus(String alertId) {
		// Unlike the other requests, the response is returned without any error check or message,
		// and callers such as hasActivatedStatus inspect it.
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG ALERT STATUS");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ALERT", SBUtils.formatString(alertId, 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
		SBData sbData = (SBData) orbClient.getData(sbParams);
		return sbData;
	}

	/**
	 * Reads the status code from the first field. Returns false, with no message, on a request
	 * error, on an unknown code and on any status other than ACTIVATED.
	 */
	public boolean hasActivatedStatus(String alertId) {
		SBData sbData = requestStatus(alertId);
		if (!sbData.hasError()) { // successful request
			String[] strings = sbData.getDataBuffer().split("ß");
			if (strings.length != 0) { // extra check
				Status status = Status.fromCode(strings[0].trim());
				if (status != null) {
					if (status.equals(Status.ACTIVATED)) {
						return true; // The alert currently has an activated status on the back-end system
					}
				}
			}
		}
		return false;
	}
}
