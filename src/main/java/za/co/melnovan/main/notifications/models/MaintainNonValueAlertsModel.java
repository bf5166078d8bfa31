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
import za.co.melnovan.main.notifications.Action;
import za.co.melnovan.main.notifications.NonValueAlert;
import za.co.melnovan.main.notifications.Status;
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
 * Table model for the non-value alerts of the current user. Each table row built here lines up by
 * index with the entry of the same position in alerts, because both are parsed from the same
 * response and skip the same records.
 */
public class MaintainNonValueAlertsModel extends Model {
    /**
     * the number of columns to be displayed to the end user
     */
    private static final int NUMBER_OF_COLUMNS = 4;

    /**
     * the actual contents of the displayed columns
     */
    private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS];

    /**
     * For accessing the mid-tier
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

    /**
     * To write needed output to appropriate log
     */
    private static final Log  log = LogFactory.getLog(MaintainNonValueAlertsModel.class);

    /**
     * Replaced on every buildTableModel call. Index i must describe the same alert as row i of the
     * last table model built.
     */
    private List<NonValueAlert> alerts;

    /**
     * Initializes the Model
     */
    @Override
    public void init() {
        // Columns are filled before any table model can be built. buildTableModel reads them
        // through getColumnHeaders.
        setupColumnHeaders();
        alerts = new ArrayList<>(32);
    }

    /**
     * Retrieves the SBParams for listing the Alerts of the given type linked to the User
     * @param type the type of alert to be retrieved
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
     * Retrieves the SBParams for carrying out the maintenance action against the Non Value Alert specified by the provided alertId
     * @param alertId the alert to take action against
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
     * Retrieves the SBParams for carrying out cancel action against the Non Value Alert specified by the provided alertId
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
     * Retrieves the Non Value Alerts linked to the User from the mid-tier
     * @return the data returned by the mid-tier
     */
    private SBData getListAlertsSBResult() {
        return callMidTier(getListAlertsSBParams(ModelConstants.AlertType.NON_VALUE_ALERT));
    }

    /**
     * Takes the provided action against each alert specified by id in alertIds
     * @param alertIds list of the Ids for which the specified action should be carried out
     * @param action the action to be taken against each specified alert
     * @return a list with the alert Ids that are not updated
     */
    public List<String> maintain(List<String> alertIds, Action action) {
        // Capacity is sized on the guess that about a third of the calls fail. For example, 9 ids
        // give room for 4 before the list grows. An empty alertIds list makes no mid-tier calls
        // and returns an empty list.
        List<String> failedIds = new ArrayList<>(alertIds.size()/3 + 1);
        // One mid-tier request per id. A failure does not stop the loop, so later ids are still
        // attempted.
        for(String alertId : alertIds){
            SBData result = callMidTier(getMaintainSBParams(alertId, action.code()));
            if (result.hasError()){
                // Every failed id shows its own error, so the user may see several errors in one
                // call.
                SBException.showError(result.getError());
                failedIds.add(alertId);
            }
        }
        return failedIds;
    }

    /**
     * Tries to cancel every Alert specified by the provided ids
     * @param alertIds the ids of the alerts to cancel
     * @return a list of alert Ids that were not successfully cancelled
     */
    public List<String> cancel(List<String> alertIds) {
        // Same capacity guess as maintain: 9 ids give an initial room of 4.
        List<String> failedIds = new ArrayList<>(alertIds.size()/3 + 1);
        // Each id is cancelled independently. Errors are shown and collected, and the remaining
        // ids are still sent.
        for(String alertId : alertIds){
            SBData result = callMidTier(getCancelSBParams(alertId));
            if (result.hasError()){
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
        // A single response feeds both the table rows and the alerts list, so both see the same
        // records in the same order.
        SBData result = this.getListAlertsSBResult();
        TableModel model = new JGridTableModelColumn(convertToVector(result), getColumnHeaders());
        // The list is replaced only after the model is built, so the two stay index-aligned with
        // each other.
        alerts = convertToList(result);
        return model;
    }


    /**
     * Sends the provided request to the mid-tier
     * @param sbp the request parameters
     * @return the data returned by the mid-tier
     */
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

        // Stays empty when the response fails validation, which gives an empty table rather than
        // an exception.
        Vector<Vector<Object>> rows = new Vector<>();
        if (DataHelper.resultValidated(data)) {
            Enumeration<?> enumeration = data.elements();
            String statusDescription;
            Status status = null;
            // Each record is four consecutive elements: name, description, status description, id.
            // A response whose element count is not a multiple of four runs out of elements
            // partway through a record.
            while (enumeration.hasMoreElements()) {
                Vector<Object> row = new Vector<>();
                // Column 0 is the unchecked selection box, matching the CHECKED column header.
                row.add(Boolean.FALSE);
                row.add(((String) enumeration.nextElement()).trim());
                row.add(((String) enumeration.nextElement()).trim());
                statusDescription = (String) enumeration.nextElement();
                try {
                    status = Status.fromDescription(statusDescription.trim());
                    row.add(status.description());
                } catch (IllegalArgumentException illegalArgumentException) {
                    log.error("Illegal status description passed", illegalArgumentException);
                    status = Status.NONE;
                    row.add(Status.NONE.description());
                }

                // The id is read only to advance past the fourth field, so the next record starts
                // at its name.
                String alertId = (String) enumeration.nextElement();
                // Records in DELETION_RELEASED are hidden. convertToList applies the same filter,
                // so row indexes keep matching alert indexes.
                if (!status.equals(Status.DELETION_RELEASED)) rows.add(row);


            }

        }
        return rows;
    }

    /**
     * Converts each of the response parameters in the data object into a corresponding
     * List of NonValueAlert
     * @param data to be parsed so the NonValueAlert can be built
     * @return the NonValueAlert obtained from the parsed data
     */
    private List<NonValueAlert> convertToList(SBData data) {
        // Uses the same four-field record layout and the same status fallback as convertToVector.
        if (DataHelper.isEmptyResult(data) || data.hasError()) return new ArrayList<>();
        List<NonValueAlert> result = new ArrayList<>(data.getSize() + 1);
        Enumeration<?> enumeration = data.elements();
        String statusDescription;
        Status status = null;
        while (enumeration.hasMoreElements()) {

            NonValueAlert alert = new NonValueAlert();
            alert.setName(((String) enumeration.nextElement()).trim());
            alert.setDescription(((String) enumeration.nextElement()).trim());
            statusDescription = (String) enumeration.nextElement();
            try {
                status = Status.fromDescription(statusDescription.trim());
                alert.setStatus(status);
            } catch (IllegalArgumentException illegalArgumentException) {
                log.error("Illegal status description passed", illegalArgumentException);
                status = Status.NONE;
                alert.setStatus(Status.NONE);
            }
            alert.setId(((String) enumeration.nextElement()).trim());
            // This filter must stay identical to the one in convertToVector, or the table rows and
            // the alerts list drift apart.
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

    /**
     * iColumn must be 0 to 3. Any other value throws ArrayIndexOutOfBoundsException before the
     * null check is reached.
     */
    public void changeColumnName(int iColumn, String cText) {
        if(cols[iColumn] != null) cols[iColumn].setColumnName(cText);
    }

    /**
     * Adds (creates new ColInfo objects) columns to the cols array
     */
    private void setupColumnHeaders()
    {
        // The order here must match the row order built in convertToVector: checkbox, name,
        // description, status.
        cols[0] = new ColumnInfo("CHECKED",   3, -1, true, SwingConstants.CENTER, true, false, null, null);
        cols[1] = new ColumnInfo("Alert Name",12,  6, true, SwingConstants.LEFT, false, false, null, null);
        cols[2] = new ColumnInfo("Alert Description",36,  6, true, SwingConstants.LEFT, false, false, null, null);
        cols[3] = new ColumnInfo("Status",    12,  6, true, SwingConstants.LEFT, false, false, null, null);
    }

    public List<NonValueAlert> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<NonValueAlert> alerts) {
        this.alerts = alerts;
    }

    public static int getNumberOfColumns() {
        return NUMBER_OF_COLUMNS;
    }
}
