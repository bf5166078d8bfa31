/*
 * Builds a history request for one of the HistoryReportType values, sends it through a shared HTTP
 * ORB client, and offers helpers that turn a reply buffer into account pairs or checkbox table
 * rows. A caller first sets the report type, through init(HistoryReportType) or setType, then
 * calls report with a number and a date range. report formats both dates into 14-character stamps,
 * picks a request builder by type, and passes the built request to callMidTier. Every builder
 * fills the same USER-C and OPER-ID fields from SBUser and ends with an empty EOF field.
 */
package za.co.melnovan.main.notifications.models;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.HistoryReportType;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class HistoryReportModel extends Model {

    /**
     * Static, so every HistoryReportModel instance sends its requests through this one client.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    private static final Log log = LogFactory.getLog(HistoryReportModel.class);
    /**
     * Read by the switch in report. A Java switch on a null enum throws NullPointerException, so
     * the type must be set before report is called.
     */
    private HistoryReportType type;
    /**
     * The pattern yields 4+2+2+2+2+2 = 14 characters, which matches the 14 passed to formatString
     * for every date field. This instance reuses the same formatter on each call.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Does nothing; the overload below calls it before storing the type.
     */
    @Override
    public void init() {
    }

    /**
     * Stores the report type after the plain init, which prepares the model for report.
     */
    public void init(HistoryReportType type) {
        this.init();
        this.setType(type);
    }

    /**
     * Call the mid-tier.
     *
     * @return sbData, containing mid tier return message.
     */
    public SBData report(String alertNumber, Date fromDate, Date toDate) {
        SBParams sbParams = null;
        String from = null;
        String to = null;
        // The dates are formatted in order, so a failure on fromDate also leaves to null. Because
        // the error is only logged, any stamp that failed stays null and is still handed to the
        // chosen builder.
        try {
           from = format.format(fromDate);
           to = format.format(toDate);
        } catch (Throwable throwable) {
            log.error("Illegal TO or FROM time recieved", throwable);//NON-NLS
        }
        // Several types share a builder. VA and NON_VA both use getAllAlertsSBParams. VA_AMOUNTS,
        // VA_DATE_TIME and VA_DELIVERY_CHANNELS share one value-alert request, and
        // NON_VA_DELIVERY_CHANNELS and NON_VA_TIME share one non-value-alert request.
        switch (type) {
            case ACCOUNT:
                sbParams = getAccountSBParams(alertNumber, from, to);
                break;
            case RECIPIENT:
                sbParams = getRecipientSBParams(alertNumber, from, to);
                break;
            case SUBSCRIPTION:
                sbParams = new SBParams();
                break;
            case VA:
                sbParams = getAllAlertsSBParams(alertNumber, from, to);
                break;
            case VA_ACCOUNTS:
                sbParams = getVAAccountsSBParams(alertNumber, from, to);
                break;
            case VA_AMOUNTS:
                sbParams = getVAAmountsDeliveryTimeSBParams(alertNumber, from, to);
                break;
            case VA_DATE_TIME:
                sbParams = getVAAmountsDeliveryTimeSBParams(alertNumber, from, to);
                break;
            case VA_DELIVERY_CHANNELS:
                sbParams = getVAAmountsDeliveryTimeSBParams(alertNumber, from, to);
                break;
            case VA_RECIPIENT:
                sbParams = getVARecipientSBParams(alertNumber, from, to);
                break;
            case VA_STATEMENT_CODES:
                sbParams = getVAStatementCodesSBParams(alertNumber, from, to);
                break;
            case NON_VA:
                sbParams = getAllAlertsSBParams(alertNumber, from, to);
                break;
            case NON_VA_DELIVERY_CHANNELS:
                sbParams = getNonVADeliveryTimeSBParams(alertNumber, from, to);
                break;
            case NON_VA_RECIPIENT:
                sbParams = getNonVARecipientsSBParams(alertNumber, from, to);
                break;
            case NON_VA_TIME:
                sbParams = getNonVADeliveryTimeSBParams(alertNumber, from, to);
                break;
            case NON_VA_TRANSACTIONS:
                sbParams = getNonVAStatementsSBParams(alertNumber, from, to);
                break;
            default:
                break;
        }
        // The reply is returned without any check of hasError, so callers must test it themselves,
        // for example with DataHelper.resultValidated.
        return callMidTier(sbParams);
    }

    /**
     * Sends the number under ACC-NUM, so here alertNumber carries an account number. It is trimmed
     * before formatting, so a null value throws NullPointerException.
     */
    private SBParams getAccountSBParams(String alertNumber, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG ACCOUNT HISTORY");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ACC-NUM", SBUtils.formatString(alertNumber.trim(), 1, 17));
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Sends the trimmed recipient as RCPNT with the same two date stamps. Unlike
     * getAccountSBParams, it carries no ACC-NUM field.
     */
    private SBParams getRecipientSBParams(String recipient, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG ACCOUNT HISTORY LOG INFO");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("RCPNT", SBUtils.formatString(recipient.trim(), 1, 17));
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Puts one trimmed value into both RCPNT and ACC-NUM. It names its date fields FROM and TO
     * rather than the LOG-DATE-TIME pair that the other builders use.
     */
    private SBParams getAccountNumberSBParams(String recipient, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG ACCOUNT HISTORY ACCOUNT INFO");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        String defaultToAleptNumber = recipient.trim();
        sbParams.addParam("RCPNT", SBUtils.formatString(defaultToAleptNumber, 1, 17));
        sbParams.addParam("ACC-NUM", SBUtils.formatString(defaultToAleptNumber, 1, 17));
        sbParams.addParam("FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Serves the amounts, date-time and delivery-channel value-alert reports alike, so a change
     * here alters all three.
     */
    private SBParams getVAAmountsDeliveryTimeSBParams(String alertNumber, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        // REQUEST message name: N SAMSG VALUE ALERT HISTORY:
        sbParams.setMessageId("N SAMSG VALUE ALERT HISTORY");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Shared by the VA and NON_VA report types. The request carries only the alert number and the
     * date range.
     */
    private SBParams getAllAlertsSBParams(String alertNumber, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG ALERT HISTORY");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Sends ACC-NUM and RCPNT as one shared blank value, built with the same formatString
     * arguments as the alert number.
     */
    private SBParams getVAAccountsSBParams(String alertNumber, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        //REQUEST message name: N SAMSG VALUE ALERT HISTORY ACCOUNT INFO
        sbParams.setMessageId("N SAMSG VALUE ALERT HISTORY ACCOUNT INFO");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        String blank = SBUtils.formatString("", 1, 17);
        sbParams.addParam("ACC-NUM", blank);
        sbParams.addParam("RCPNT", blank);
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Has the same fields in the same order as getVAAccountsSBParams; only the message id differs.
     */
    private SBParams getVAStatementCodesSBParams(String alertNumber, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        // REQUEST message name: N SAMSG VALUE ALERT HISTORY STATEMENT CODES
        sbParams.setMessageId("N SAMSG VALUE ALERT HISTORY STATEMENT CODES");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        String blank = SBUtils.formatString("", 1, 17);
        sbParams.addParam("ACC-NUM", blank);
        sbParams.addParam("RCPNT", blank);
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Adds the two blank fields as RCPNT then ACC-NUM, the reverse of their order in the accounts
     * and statement-code requests.
     */
    private SBParams getVARecipientSBParams(String alertNumber, String fromDate, String toDate) {
        SBParams sbParams = new SBParams();
        // VALUE ALERTS REQUEST message name: N SAMSG VALUE ALERT HISTORY RECIPIENT INFO
        sbParams.setMessageId("N SAMSG VALUE ALERT HISTORY RECIPIENT INFO");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        String blank = SBUtils.formatString("", 1, 17);
        sbParams.addParam("RCPNT", blank);
        sbParams.addParam("ACC-NUM", blank);
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Shared by NON_VA_DELIVERY_CHANNELS and NON_VA_TIME. Unlike the value-alert detail requests,
     * it has no blank ACC-NUM or RCPNT fields.
     */
    private SBParams getNonVADeliveryTimeSBParams(String alertNumber, String fromDate, String toDate) {
        // NON VALUE ALERT REQUEST message name: N SAMSG NON VALUE ALERT HISTORY
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG NON VALUE ALERT HISTORY");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Used for NON_VA_TRANSACTIONS. It has the same fields as getNonVADeliveryTimeSBParams, under
     * a different message id.
     */
    private SBParams getNonVAStatementsSBParams(String alertNumber, String fromDate, String toDate) {
        // NON VALUE ALERT REQUEST message name: N SAMSG NON VALUE ALERT HISTORY STATEMENT CODES
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG NON VALUE ALERT HISTORY STATEMENT CODES");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Adds a blank RCPNT but no ACC-NUM, unlike the value-alert recipient request, which sends
     * both.
     */
    private SBParams getNonVARecipientsSBParams(String alertNumber, String fromDate, String toDate) {
        // NON VALUE ALERTS REQUEST message name: N SAMSG NON VALUE ALERT HISTORY RECIPIENT INFO
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG NON VALUE ALERT HISTORY RECIPIENT INFO");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT", SBUtils.formatString(alertNumber.trim(), 1, 17));
        String blank = SBUtils.formatString("", 1, 17);
        sbParams.addParam("RCPNT", blank);
        sbParams.addParam("LOG-DATE-TIME-FROM", SBUtils.formatString(fromDate, 0, 14));
        sbParams.addParam("LOG-DATE-TIME-TO", SBUtils.formatString(toDate, 0, 14));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Sends the request through the shared static client and casts the reply. A reply of any other
     * type raises ClassCastException.
     */
    private SBData callMidTier(SBParams request) {
        return (SBData) orbClient.getData(request);
    }

    /**
     * Convert the mid-tier SBData data buffer to a list.
     *
     * @param accountsSbData mid-tier data object.
     * @return List<Account>
     */
    private List<Account> convertToList(SBData accountsSbData) {
        // The capacity comes from getSize. No validation runs first, so a null SBData throws
        // NullPointerException here.
        List<Account> accounts = new ArrayList<Account>(accountsSbData.getSize() + 0);
        // String.split drops trailing empty strings, so a buffer that ends in the separator adds
        // no empty field. The fields alternate number, then name.
        String[] result = accountsSbData.getDataBuffer().split("\u00df");
        // Data is displayed in two columns.
        for (int i = 0; i + 1 < result.length; i+=2) {
            Account account = new Account();
            account.setNumber(result[i].trim());
            // Only the number is trimmed; the name keeps any padding it arrived with.
            account.setName(result[i+1]);
            accounts.add(account);
        }
        return accounts;
    }

    /**
     * Convert the mid-tier SBData data buffer to a 2D vector, suitable for building a table.
     *
     * @param accountsSbData mid-tier data object.
     * @return Vector<Vector<Object>>
     */
    public Vector<Vector<Object>> convertToVector(SBData accountsSbData) {
        // Builds the same row shape as AccountsModel.convertToVector, but it parses even an error
        // or empty reply. A null SBData throws NullPointerException on getDataBuffer.
        Vector<Vector<Object>> tableData = new Vector<Vector<Object>>();
        // Nothing is validated first, and cells are not trimmed. An unpaired last field is
        // skipped.
        String[] result = accountsSbData.getDataBuffer().split("\u00df");
        // Data is displayed in two columns.
        for (int i = 0; i + 1 < result.length; i+=2) {
            // Each row matches the checkbox column layout: an unchecked flag, then the two raw
            // fields. For example, fields "A" and "B" become the row [false, "A", "B"].
            Vector<Object> data = new Vector<Object>();
            data.add(Boolean.FALSE);
            data.add(result[i]);
            data.add(result[i+1]);
            tableData.add(data);
        }
        return tableData;
    }

    /**
     * Null until setType or init(HistoryReportType) runs.
     */
    public HistoryReportType getType() {
        return type;
    }

    public void setType(HistoryReportType type) {
        this.type = type;
    }
}
