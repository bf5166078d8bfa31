/*
 * Wraps calls to a backend message service for self-service statement accounts and request
 * numbers. Each public method builds an SBParams request, usually from generateCommonRequest, and
 * sends it through getClient().getData. On an error the method shows it with SBException.showError
 * and returns false, null or an empty collection. On success the positional response fields are
 * read in a fixed order, mostly through ResponseReader, into a StatRequestNumber, a new
 * AccountStat or the caller's AccountStat. Reading one field too many or too few shifts every
 * later value.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import za.co.melnovan.main.selfserv.acctlim.dao.Backend;
import za.co.melnovan.main.selfserv.acctlim.data.AccountStat;
import za.co.melnovan.main.selfserv.acctlim.data.StatRequestNumber;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class StatDaoManager extends Backend {

    /**
     * Each message ID is passed to setMessageId and selects which backend operation a request
     * performs.
     */
    private static final String MSG_ID_GET_REQUEST_NUMBER = "N SELFSERV RETRIEVE SUB_SYSTEM SELF-SERVICE REQUEST";
    private static final String MSG_ID_GET_LINKED_ACCOUNTS = "N SELFSERV RETRIEVE STATEMENT ACCOUNTS LINKED TO USER PROFILE";
    private static final String MSG_ID_MAINTAIN_ACCOUNT_DETAILS = "N SELFSERV STATEMENTS ACCOUNT MAINTENANCE";
    private static final String MSG_ID_RELEASE = "N SELFSERV STATEMENTS RELEASE ACCOUNT";
    private static final String MSG_ID_VERIFY = "N SELFSERV STATEMENTS VERIFY ACCOUNT";
    private static final String MSG_ID_AUDIT = "N SELFSERV AUDIT LIMIT UPDATE STATUS AFTER PRINT";
    private static final String MSG_ID_HISTORY = "N SELFSERV STATEMENTS HISTORY";
    private static final String MSG_ID_CANCEL = "N SELFSERV CANCEL REQUEST";
    private static final String MSG_ID_VALIDATE_ACCOUNT = "N SELFSERV VALIDATE SBSA ACCOUNT DETAILS";
    private static DateFormat DATE_FORMAT_DAILY = new SimpleDateFormat("yyyyMMdd");
    private static DateFormat DATE_FORMAT_MONTHLY = new SimpleDateFormat("yyyyMM");


    /**
     * Opens a new request number and discards the result; a null type makes no backend call.
     */
    public static void resetStatRequestNumber(StatRequestNumber.RequestType requestType) {
        if (requestType != null) {
            openStatRequestNumber(requestType);
        }
    }

    /**
     * Gets its result from openStatRequestNumber, so each call asks the backend to open a number;
     * it returns null for a null type or when the backend reports an error.
     */
    public static StatRequestNumber getStatRequestNumber(StatRequestNumber.RequestType requestType) {
        StatRequestNumber requestNumber = null;

        if (requestNumber == null) {
            requestNumber = openStatRequestNumber(requestType);
        }

        return requestNumber;
    }

    private static StatRequestNumber openStatRequestNumber(StatRequestNumber.RequestType requestType) {
        StatRequestNumber requestNumber = null;

        if (requestType != null) {
            SBParams params = generateCommonRequest(StatDaoManager.MSG_ID_GET_REQUEST_NUMBER);
            params.addParam("OPERATOR-ID", SBUtils.formatString(SBUser.getOperID(), 0, 8));
            params.addParam("RQ-TYPE", SBUtils.formatString(requestType.getCode(), 0, 10));
            // RQ-OPEN "Y" asks the backend to open a request rather than only look one up.
            params.addParam("RQ-OPEN", "Y");
            SBData data = getClient().getData(params);

            if (data.hasError()) {
                SBException.showError(data.getError());
            } else {
                StatDaoManager.ResponseReader reader = new StatDaoManager.ResponseReader(data);
                requestNumber = new StatRequestNumber();
                requestNumber.setRequestedOperato(SBUser.getOperID());
                requestNumber.setType(requestType);
                // The response holds the number first and the description second; swapping these
                // reads would swap the two values.
                requestNumber.setNumber(reader.readString());
                requestNumber.setDescription(reader.readString());
            }
        }

        return requestNumber;
    }

    /**
     * Puts the current SBUser identity fields on every request built here; callers add their own
     * fields after these.
     */
    private static SBParams generateCommonRequest(String messageID) {
        SBParams params = new SBParams();
        params.setMessageId(messageID);
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        return params;
    }

    /**
     * Returns an empty collection, never null, when the backend reports an error.
     */
    public static Collection getLinkedAccounts() {
        SBParams params = generateCommonRequest(StatDaoManager.MSG_ID_GET_LINKED_ACCOUNTS);
        SBData data = getClient().getData(params);

        Collection accounts = new ArrayList();

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            Enumeration e = data.elements();

            try {
                AccountStat account;

                // The loop ends only when nextElement throws NoSuchElementException. Each account
                // takes eight fields, so a response of 16 fields gives two accounts. With 12
                // fields, the last four start a ninth-to-twelfth field record that throws before
                // add and is dropped.
                for (; ; ) {
                    account = new AccountStat();
                    account.setNumber(SBUtils.formatString(((String) e.nextElement()).trim(), 1, 11));
                    account.setName(((String) e.nextElement()).trim());
                    account.setBranch(((String) e.nextElement()).trim());
                    account.setType(((String) e.nextElement()).trim());
                    account.setSubScribed(((String) e.nextElement()).trim());
                    account.setStatusCode(((String) e.nextElement()).trim());
                    account.setStatus(((String) e.nextElement()).trim());
                    account.setRequest(((String) e.nextElement()).trim());
                    accounts.add(account);
                }
            } catch (NoSuchElementException ex) {
                // end of the response data
            }

        }

        return accounts;
    }

    /**
     * The add, update and delete wrappers differ only in the Action code sent.
     */
    public static boolean addAccountDetails(AccountStat accountStat) {
        return maintainAccountDetails(accountStat, Action.ADD);
    }

    public static boolean updateAccountDetails(AccountStat accountStat) {
        return maintainAccountDetails(accountStat, Action.UPDATE);
    }

    public static boolean deleteAccountDetails(AccountStat accountStat) {
        return maintainAccountDetails(accountStat, Action.DELETE);
    }

    /**
     * accountNumber must not be null because it is trimmed before the call. Returns null when the
     * backend reports an error.
     */
    public static AccountStat validateAccount(String accountNumber) {
        SBParams params = generateCommonRequest(MSG_ID_VALIDATE_ACCOUNT);
        params.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accountNumber.trim(), 1, 11));
        SBData data = getClient().getData(params);
        AccountStat accountStat = null;

        if (!data.hasError()) {
            StatDaoManager.ResponseReader reader = new StatDaoManager.ResponseReader(data);
            accountStat = new AccountStat();
            // The leading flag and the field after the name are read only to keep the positions
            // aligned. The order is flag, number, branch, name, skipped, type.
            reader.readBoolean();
            accountStat.setNumber(SBUtils.formatString(reader.readString(), 1, 11));
            accountStat.setBranch(reader.readString());
            accountStat.setName(reader.readString());
            reader.readString();
            accountStat.setType(reader.readString());
        } else {
            SBException.showError(data.getError());
        }

        return accountStat;
    }

    /**
     * Updates the status code and status of the passed account in place. It returns false only on
     * a backend error; a reply with fewer than four fields throws NoSuchElementException from the
     * reader.
     */
    public static final boolean audit(AccountStat accountStat) {
        SBParams params = generateCommonRequest(MSG_ID_AUDIT);
        params.addParam("REQ-NR", SBUtils.formatString(accountStat.getRequest(), 0, 11));
        params.addParam("REQ-TYPE", SBUtils.formatString("SUBSTAT", 0, 10));
        SBData data = getClient().getData(params);

        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        } else {
            StatDaoManager.ResponseReader reader = new StatDaoManager.ResponseReader(data);
            // The first two response fields are skipped; the third and fourth are the status code
            // and status.
            reader.readString();
            reader.readString();
            accountStat.setStatusCode(reader.readString());
            accountStat.setStatus(reader.readString());
        }

        return true;
    }

    /**
     * Sends only the request number and follows the same reply layout as audit: two skipped
     * fields, then status code and status.
     */
    public static final boolean verify(AccountStat accountStat) {
        SBParams params = generateCommonRequest(MSG_ID_VERIFY);
        params.addParam("REQ-NR", SBUtils.formatString(accountStat.getRequest(), 0, 11));
        SBData data = getClient().getData(params);

        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        } else {
            StatDaoManager.ResponseReader reader = new StatDaoManager.ResponseReader(data);
            reader.readString();
            reader.readString();
            accountStat.setStatusCode(reader.readString());
            accountStat.setStatus(reader.readString());
        }

        return true;
    }

    /**
     * Same request and reply shape as verify, under the release message ID.
     */
    public static final boolean release(AccountStat accountStat) {
        SBParams params = generateCommonRequest(MSG_ID_RELEASE);
        params.addParam("REQ-NR", SBUtils.formatString(accountStat.getRequest(), 0, 11));
        SBData data = getClient().getData(params);

        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        } else {
            StatDaoManager.ResponseReader reader = new StatDaoManager.ResponseReader(data);
            reader.readString();
            reader.readString();
            accountStat.setStatusCode(reader.readString());
            accountStat.setStatus(reader.readString());
        }

        return true;
    }

    /**
     * Builds its parameters by hand and so sends no USER-C field. The reply is read with
     * nextField, where the first field is the status code and the second is the status.
     */
    public static final boolean cancel(AccountStat accountStat) {
        SBParams params = new SBParams();
        params.setMessageId(MSG_ID_CANCEL);
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("REQ-NR", SBUtils.formatString(accountStat.getRequest(), 0, 11));
        params.addParam("REQ-TYPE", SBUtils.formatString("SUBSTAT", 0, 10));
        SBData data = getClient().getData(params);

        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        }

        accountStat.setStatusCode(data.nextField());
        accountStat.setStatus(data.nextField());
        return true;
    }

    /**
     * Shared by the add, update and delete wrappers. On success it fills branch, name, type and
     * request from the reply into the passed account.
     */
    private static boolean maintainAccountDetails(AccountStat accountStat, Action action) {
        String subscribed;
        String eof = "N";
        subscribed = "Y";

        // Only DELETE sends STAT "N"; ADD and MOD send "Y", and the same value is stored as the
        // account's subscribed flag after a successful call.
        if (action.getCode().equalsIgnoreCase("DEL")) {
            subscribed = "N";
        }

        SBParams params = generateCommonRequest(MSG_ID_MAINTAIN_ACCOUNT_DETAILS);
        // The request number is sent blank; the reply supplies the one stored on the account.
        params.addParam("REQ-NR", SBUtils.formatString("", 0, 11));
        params.addParam("ACNT-NR", SBUtils.formatString(accountStat.getNumber(), 1, 11));
        params.addParam("STAT", subscribed);
        params.addParam("ACTION", SBUtils.formatString(action.getCode(), 0, 3));
        params.addParam("EOF", eof);
        params.addParam("NAME", SBUtils.formatString(accountStat.getName(), 0, 3));
        SBData data = getClient().getData(params);
        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        } else {
            StatDaoManager.ResponseReader reader = new StatDaoManager.ResponseReader(data);
            // Two leading fields are skipped, then branch, name, type and request number follow in
            // that order.
            reader.readString();
            reader.readString();
            accountStat.setBranch((String) reader.readString());
            accountStat.setName(reader.readString());
            accountStat.setType((String) reader.readString());
            accountStat.setRequest((String) reader.readString());
            // Set only after a successful reply, so a failed call leaves the account's subscribed
            // value unchanged.
            accountStat.setSubScribed(subscribed);
        }

        return true;
    }

    //**************************** Types and local classes ***************************

    private static final class Action {
        /**
         * The codes are what the backend receives in ACTION: UPDATE sends "MOD", and
         * maintainAccountDetails tests for "DEL" to decide the STAT value.
         */
        public static Action ADD = new Action("ADD");
        public static Action UPDATE = new Action("MOD");
        public static Action DELETE = new Action("DEL");

        private String code = null;

        private Action(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Reads response fields one after another. Each read consumes one element and trims it, and
     * NoSuchElementException signals the end.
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
            // True only for "y" or "Y" after trimming; any other value gives false.
            return values.nextElement().toString().trim().equalsIgnoreCase("y");
        }

        public String readString() throws NoSuchElementException {
            return values.nextElement().toString().trim();
        }
    }
}
