package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.Action;
import za.co.melnovan.main.notifications.ActionType;
import za.co.melnovan.main.notifications.Recipient;
import za.co.melnovan.main.notifications.Status;
import za.co.melnovan.main.notifications.ValueAlert;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Table model for value alerts. It lists all of the user's alerts, the alerts of one Account, or
 * the alerts of one Recipient, depending on actionType.
 */
public class MaintainValueAlertsModel extends Model {


    /**
     * the actual contents of the displayed columns
     */
    private ColumnInfo[] cols;

    /**
     * For accessing the mid-tier
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");


    /**
     * To write needed output to appropriate log
     */
    private static final Log  log = LogFactory.getLog(MaintainValueAlertsModel.class);

    /**
     * Replaced on every buildTableModel call. Index i must describe the same alert as row i of the
     * last table model built.
     */
    private List<ValueAlert> alerts;


    /**
     * the action type, set to ALL on init if not set otherwise
     */
    private ActionType actionType = null;

    /**
     * the Account for use with a View that displays ONLY alerts for a specific account
     */
    private Account account;

    /**
     * the Recipient for use with a View that displays ONLY alerts for a specific Recipient
     */
    private Recipient recipient;

    /**
     * Initializes the Model according to the ActionType it is supposed to be servicing
     */
    @Override
    public void init() {
        // The column count depends on actionType, so the type must be set before init runs.
        // RECIPIENT gets 6 columns and every other type gets 4.
        int numberOfColumns = 4;
        // With no type set, the model falls back to listing all of the user's value alerts.
        if (getActionType() == null)
            setActionType(ActionType.ALL);
        if (getActionType().equals(ActionType.RECIPIENT)) numberOfColumns = 6; else numberOfColumns = 4;
        // The array length must equal the number of columns setupColumnHeaders fills for the same
        // actionType.
        cols = new ColumnInfo[numberOfColumns];
        setupColumnHeaders();
        alerts = new ArrayList<>(32);
    }

    /**
     * Initialises the Model for use with a View designed to handle data specific to an Account
     * @param account
     */
    public void init(Account account){
        // The type is set before init so the column array is sized for it. The account is set
        // afterwards, but it must be in place before buildTableModel, which reads account for
        // ACCOUNT lists.
        setActionType(ActionType.ACCOUNT);
        init();
        setAccount(account);

    }

    /**
     * Initialises the Model for use with a View designed to handle data specific to a Recipient
     * @param recipient
     */
    public void init(Recipient recipient){
        // The type is set before init so the 6-column layout is created. The recipient must be set
        // before buildTableModel, which reads its id.
        setActionType(ActionType.RECIPIENT);
        init();
        setRecipient(recipient);

    }

    /**
     * Retrieves the SBParams for listing the Alerts of the given type linked to the User
     * @return the necessary SBParams based on the provided type
     */
    private SBParams getListAlertsSBParams(ModelConstants.AlertType type) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG LIST ALERTS");
        sbParams.addParam("USER-C",    SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID",   SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT",    SBUtils.formatString("", 1, 17));
        sbParams.addParam("ALERT-TYPE", SBUtils.formatString(type.code(), 0, 1));
        sbParams.addParam("EOF",       SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Retrieves the SBParams to fetch all of the alerts that linked to the account referenced by the account field
     * @param restartAlertId the restartAlertId, not used
     * @return the SBParams for retrieving Alerts linked to a specific Account
     *
     */
    private SBParams getAlertsForAccountsSBParams(String restartAlertId){
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG LIST ALERTS BY ACCOUNT");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // Throws a NullPointerException if no account has been set.
        sbParams.addParam("ACC-NO",SBUtils.formatString(account.getNumber(), 1, 17));
        String emptyString = SBUtils.formatString("", 1, 17);
        sbParams.addParam("RESTART-ALERT",emptyString);
        sbParams.addParam("RESTART_RCPNT",emptyString);
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Retrieves the SBParams to fetch all of the alerts that linked to the recipient referenced by the Recipient object set in this object
     * @param restartAlertId the restartAlertId
     * @return the SBParams for retrieving Alerts linked to a specific Recipient
     *
     */
    private SBParams getAlertsForRecipientSBParams(String restartAlertId){
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG LIST ALERTS BY RECIPIENT");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT-TYPE", SBUtils.formatString("V", 0, 1));
        // Throws a NullPointerException if no recipient has been set.
        sbParams.addParam("RCPNT", SBUtils.formatString(recipient.getId(), 1, 17));
        // A null restart id sends the same blank field that is built in the else branch.
        if (restartAlertId != null)
            sbParams.addParam("RESTART-ALERT",SBUtils.formatString(restartAlertId, 1, 17));
        else {
            String emptyString = SBUtils.formatString("", 1, 17);
            sbParams.addParam("RESTART-ALERT", emptyString);
        }
        sbParams.addParam("EOF",       SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Retrieves the SBParams for carrying out the maintenance action against the Value Alert specified by the provided alertId
     * @param alertId the alertId of the Alert
     * @param actionCode the action code to be executed
     * @return the necessary SBParams based on the provided paramters
     */
    private SBParams getMaintainSBParams(String alertId, String actionCode) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG MAINTAIN SINGLE ALERT");
        sbParams.addParam("USER-C",    SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID",   SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ACTION",    SBUtils.formatString(actionCode, 0, 3));
        sbParams.addParam("ALERT-ID",    SBUtils.formatString(alertId, 1, 17));
        sbParams.addParam("EOF",       SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Retrieves the SBParams for carrying out cancel action against the Value Alert specified by the provided alertId
     * @param alertId the alert to cancel
     * @return the necessary SBParams based on the provided paramters
     */
    private SBParams getCancelSBParams(String alertId) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG CANCEL REQUEST FOR ALERT");
        sbParams.addParam("USER-C",    SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID",   SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("ALERT-ID",    SBUtils.formatString(alertId, 1, 17));
        sbParams.addParam("EOF",       SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Retrieves the Value Alerts linked to the User from the mid-tier
     * @return the data returned by the mid-tier
     */
    private SBData getListAlertsSBResult() {
        return callMidTier(getListAlertsSBParams(ModelConstants.AlertType.VALUE_ALERT));
    }


    /**
     * Takes the provided action against each alert specified by alertId in alertIds
     * @param alertIds list of the Ids for which the specified action should be carried out
     * @param action the action to be taken against each specified alert
     * @return a list with the alert Ids that are not updated
     */
    public List<String> maintain(List<String> alertIds, Action action) {
        // Starts with zero capacity and grows only when an id fails. An empty alertIds list makes
        // no calls and returns an empty list.
        List<String> failedIds = new ArrayList<>(0);
        // One mid-tier request per id. A failure is recorded and shown, and the loop goes on with
        // the next id.
        for(String alertId : alertIds){
            SBData result = callMidTier(getMaintainSBParams(alertId, action.code()));
            if (result.hasError()){
                failedIds.add(alertId);
                SBException.showError(result.getError());
            }
        }
        return failedIds;
    }

    /**
     * Tries to cancel every Value Alert specified by the provided ids
     * @param alertIds the ids of the alerts to cancel
     * @return a list of alert Ids that were not successfully cancelled
     */
    public List<String> cancel(List<String> alertIds) {
        // Capacity guess of about a third failing: 9 ids give room for 4. Each id is cancelled
        // independently.
        List<String> failedIds = new ArrayList<>(alertIds.size()/3 + 1);
        for(String alertId : alertIds){
            SBData result = callMidTier(getCancelSBParams(alertId));
            if (result.hasError()) {
                SBException.showError(result.getError());
                failedIds.add(alertId);
            }
        }
        return failedIds;
    }


    /**
     * Builds a JGridTableModelColumn of the correct dimensions so it can be displayed
     * @return a table model with the returned data or an empty table model in the event of failure
     * @precondition the cols array must be initialised
     */
    public TableModel buildTableModel()
    {
        SBData result = null;
        // Throws a NullPointerException if init has not been called, because actionType would
        // still be null.
        if (actionType.equals(ActionType.ALL)) {

            result = this.getListAlertsSBResult();
        }
        else if (actionType.equals(ActionType.ACCOUNT))
            result = this.callMidTier(getAlertsForAccountsSBParams(null));
        else if (actionType.equals(ActionType.RECIPIENT))
            result = this.callMidTier(getAlertsForRecipientSBParams(null));
        else
            result = new SBData();
        TableModel model = null;
        // RECIPIENT responses carry six fields per record, so they need the recipient-specific
        // parsers. Every other type uses four fields.
        if (actionType.equals(ActionType.RECIPIENT))
            model = new JGridTableModelColumn(convertToVectorForRecipients(result), getColumnHeaders());
        else
            model = new JGridTableModelColumn(convertToVector(result), getColumnHeaders());
        // Parsed with the same type check as the table rows, so row i and alerts.get(i) describe
        // the same alert.
        if (actionType.equals(ActionType.RECIPIENT))
            alerts = convertToListWithRecipients(result);
        else
            alerts = convertToList(result);
        return model;
    }



    /**
     * Checks if the data supplied is not null, it has no header error and an unexpected error has not been returned
     * And it is not empty, and then converts each of the response parameters in the data object into a corresponding
     * Vector row including the account details
     * @param data to be parsed so the Vector rows can be built
     * @return the Vector rows obtained from the data
     */
    public Vector<Vector<Object>> convertToVectorForRecipients(SBData data) {
        // Stays empty when the response fails validation, which gives an empty table.
        Vector<Vector<Object>> rows = new Vector<>();
        if (DataHelper.resultValidated(data)) {
            Enumeration<?> enumeration = data.elements();
            String alertName, description, statusDescription, accountNumber;
            Status status = null;
            // Each record is six consecutive elements: name, description, status description, id,
            // account number, account name. An element count that is not a multiple of six runs
            // out partway through a record.
            while(enumeration.hasMoreElements()) {
                Vector<Object> row = new Vector<>();
                // Column 0 is the unchecked selection box for the CHECKED header.
                row.add(Boolean.FALSE);
                alertName = ((String)enumeration.nextElement()).trim() ;
                description = ((String)enumeration.nextElement()).trim();
                statusDescription = (String) enumeration.nextElement();
                try {
                    status = Status.fromDescription(statusDescription.trim());
                } catch (IllegalArgumentException illegalArgumentException) {
                    log.error("Illegal status description passed", illegalArgumentException);
                    status = Status.NONE;
                }
                statusDescription = status.description();

                String alertId = ((String) enumeration.nextElement()).trim();
                accountNumber = ((String) enumeration.nextElement()).trim();
                String accountName = ((String) enumeration.nextElement()).trim();
                // The row order differs from the read order: status goes last, to match the
                // six-column header layout.
                row.add(alertName);
                row.add(description);
                row.add(accountNumber);
                row.add(accountName);
                row.add(statusDescription);
                // DELETION_RELEASED records are hidden. convertToListWithRecipients applies the
                // same filter, keeping indexes aligned.
                if (!status.equals(Status.DELETION_RELEASED)) rows.add(row);


            }

        }
        return rows;
    }



    private SBData callMidTier(SBParams sbp) {
        return (SBData) orbClient.getData(sbp) ;
    }

    /**
     * Checks if the data supplied is not null, it has no header error and an unexpected error has not been returned
     * And it is not empty, and then converts each of the response parameters in the data object into a corresponding
     * Vector row
     * @param data to be parsed so the Vector rows can be built
     * @return the Vector rows obtained from the data
     */
    public Vector<Vector<Object>> convertToVector(SBData data) {

        Vector<Vector<Object>> rows = new Vector<>();


        if (DataHelper.resultValidated(data)) {
            Enumeration<?> enumeration = data.elements();
            String statusDescription;
            Status status = null;
            // Each record is four elements: name, description, status description, id.
            while (enumeration.hasMoreElements()) {
                Vector<Object> row = new Vector<>();
                row.add(Boolean.FALSE);
                row.add(((String) enumeration.nextElement()).trim());
                row.add(((String) enumeration.nextElement()).trim());
                statusDescription = (String) enumeration.nextElement();
                try {
                    status = Status.fromDescription(statusDescription.trim());
                    // Column 3 holds the normalised description of the parsed status, not the raw
                    // text from the response.
                    row.add(Status.fromDescription(statusDescription.trim()).description());
                } catch (IllegalArgumentException illegalArgumentException) {
                    log.error("Illegal status description passed", illegalArgumentException);
                    status = Status.NONE;
                    row.add(Status.NONE.description());
                }

                // The id is read only to step past the fourth field.
                String alertId = (String) enumeration.nextElement();
                // Must stay in step with the filter in convertToList so rows and alerts keep the
                // same indexes.
                if (!status.equals(Status.DELETION_RELEASED)) rows.add(row);


            }

        }
        return rows;
    }

    /**
     * Converts each of the response parameters in the data object into a corresponding
     * List of ValueAlert
     * @param data to be parsed so the List can be built
     * @return the List obtained from the parsed data
     */
    private List<ValueAlert> convertToList(SBData data) {
        // Reads the same four-field layout and applies the same status fallback and filter as
        // convertToVector.
        if (DataHelper.isEmptyResult(data) || data.hasError()) return new ArrayList<>(0);
        List<ValueAlert> result = new ArrayList<>(data.getSize() + 1);
        Enumeration<?> enumeration = data.elements();
        String statusDescription;
        Status status = null;
        while (enumeration.hasMoreElements()) {

            ValueAlert alert = new ValueAlert();
            alert.setName(((String) enumeration.nextElement()).trim());
            alert.setDescription(((String) enumeration.nextElement()).trim());
            statusDescription = (String) enumeration.nextElement();
            try {
                status = Status.fromDescription(statusDescription.trim());
                alert.setStatus(Status.fromDescription(statusDescription.trim()));
            } catch (IllegalArgumentException illegalArgumentException) {
                log.error("Illegal status description passed", illegalArgumentException);
                status = Status.NONE;
                alert.setStatus(Status.NONE);
            }
            alert.setId(((String) enumeration.nextElement()).trim());
            if (!status.equals(Status.DELETION_RELEASED)) result.add(alert);

        }
        return result;
    }

    /**
     * Converts each of the response parameters in the data object into a corresponding
     * {@link List} of {@link ValueAlert} including the account details
     * @param data to be parsed so the {@link List} can be built
     * @return the {@link List} obtained from {@code data}
     */
    private List<ValueAlert> convertToListWithRecipients(SBData data) {
        // Reads the six-field layout of convertToVectorForRecipients, keeping the account number
        // and name on each alert.
        if (DataHelper.isEmptyResult(data) || data.hasError()) return new ArrayList<>(0);
        List<ValueAlert> result = new ArrayList<>(data.getSize() + 1);
        Enumeration<?> enumeration = data.elements();
        String statusDescription;
        Status status = null;
        while (enumeration.hasMoreElements()) {

            ValueAlert alert = new ValueAlert();
            alert.setName(((String) enumeration.nextElement()).trim());
            alert.setDescription(((String) enumeration.nextElement()).trim());
            statusDescription = (String) enumeration.nextElement();
            try {
                status = Status.fromDescription(statusDescription.trim());
                alert.setStatus(Status.fromDescription(statusDescription.trim()));
            } catch (IllegalArgumentException illegalArgumentException) {
                log.error("Illegal status description passed", illegalArgumentException);
                status = Status.NONE;
                alert.setStatus(Status.NONE);
            }
            alert.setId(((String) enumeration.nextElement()).trim());
            alert.setAccountNumber(((String) enumeration.nextElement()).trim());
            alert.setAccountName(((String) enumeration.nextElement()).trim());
            // Must match the filter in convertToVectorForRecipients for index alignment.
            if (!status.equals(Status.DELETION_RELEASED)) result.add(alert);

        }
        return result;
    }


    /**
     * Returns the column headers
     * @return the  column headers
     */
    public ColumnInfo[] getColumnHeaders() {
        return (cols);
    }

    public void changeColumnName(int iColumn, String cText) {
        // iColumn must be below cols.length: 6 for RECIPIENT, otherwise 4. A larger value throws
        // ArrayIndexOutOfBoundsException.
        if(cols[iColumn] != null) cols[iColumn].setColumnName(cText);
    }

    /**
     * Adds (creates new ColInfo objects) columns to the cols array
     */
    private void setupColumnHeaders()
    {
        // Requires actionType to be set and cols to already have the matching length. Six entries
        // are written for RECIPIENT and four otherwise.
        if (getActionType().equals(ActionType.RECIPIENT)) {
            // The column order matches the row order in convertToVectorForRecipients: checkbox,
            // name, description, account number, account name, status.
            cols[0] = new ColumnInfo("CHECKED", 3, -1, true, SwingConstants.CENTER, true, false, null, null);
            cols[1] = new ColumnInfo("Alert Name", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
            cols[2] = new ColumnInfo("Alert Description", 36, 6, true, SwingConstants.LEFT, false, false, null, null);
            cols[3] = new ColumnInfo("Account No", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
            cols[4] = new ColumnInfo("Account Name", 16, 6, true, SwingConstants.LEFT, false, false, null, null);
            cols[5] = new ColumnInfo("Status", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
        }
        else {
            // The column order matches the row order in convertToVector: checkbox, name,
            // description, status.
            cols[0] = new ColumnInfo("CHECKED", 3, -1, true, SwingConstants.CENTER, true, false, null, null);
            cols[1] = new ColumnInfo("Alert Name", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
            cols[2] = new ColumnInfo("Alert Description", 36, 6, true, SwingConstants.LEFT, false, false, null, null);
            cols[3] = new ColumnInfo("Status", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
        }
    }
    /**
     * @return the list of {@link ValueAlert}s
     */
    public List<ValueAlert> getAlerts() {
        return alerts;
    }
    /**
     * @param alerts the list of {@link ValueAlert}s
     */
    public void setAlerts(List<ValueAlert> alerts) {
        this.alerts = alerts;
    }

    /**
     * @return the {@link Account}
     */
    public Account getAccount() {
        return account;
    }

    /**
     * @param account the {@link Account}
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * @return the {@link Recipient}
     */
    public Recipient getRecipient() {
        return recipient;
    }

    /**
     * @param recipient the {@link Recipient}
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }
    /**
     * @return the action performed
     */
    public ActionType getActionType() {
        return actionType;
    }

    /**
     * @param actionType the action performed
     */
    public void setActionType(ActionType actionType) {
        // Changing the type after init leaves cols sized for the old type, so init must run again
        // before the next buildTableModel.
        this.actionType = actionType;
    }

}
