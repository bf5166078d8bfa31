package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.import_models.ICMUpdateStatus;
import za.co.quabero.icm_model.models.RestartableModel;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

/**
 * This Model class hides all details of the front end list of CFCHeader to
 * display to the user.
 * 
 * The Details of all batches are displayed and all actions are performed based
 * off of this information.
 */
public class CFCDisplayBatchModelOL extends RestartableModel implements
        CFCDisplayBatchModellerOL {

    /**
     * Maps a batch-number String to the same row Vector held in batchHeaderList.
     */
    Hashtable batchHeaderListIndex; // hash of batchrows
    /**
     * Rows from the last successful fetch. Columns used: 0 batch no, 1 description, 3 value date,
     * 4 and 9 numeric, 5 status description, 6 error description, 7 status, 8 timestamp, 10
     * released so far.
     */
    Vector batchHeaderList;

    /**
     * Constructor
     */
    public CFCDisplayBatchModelOL() {
    }

    /**
     * init
     */
    public void init() {

    }

    /**
     * Wrapper for getData
     */
    public Vector getBatches() throws MainframeConnectionException,
            DistributedException {
        // Empty value date and status, with start batch "0", are sent when no filter is supplied.
        return getData("", "", "0");
    }

    /**
     * Wrapper for getData, overloaded
     */
    public Vector getBatches(String valDate, String batchStatus, String startBatchNo)
            throws MainframeConnectionException, DistributedException {

        return getData(valDate, batchStatus, startBatchNo);
    }

    /**
     * refreshBatches
     * 
     * @throws MainframeConnectionException
     * @throws Exception
     */
    public Vector refreshBatches() throws MainframeConnectionException,
            Exception {

        // No mainframe call is made. This returns the list from the last fetch, with any local
        // edits, or null if nothing has been fetched yet.
        return batchHeaderList;

    }

    /**
     * getData Executes the CFC Get Headers Wrapper
     */
    protected Vector getData(String valDate, String batchStatus,
            String startBatchNo) throws MainframeConnectionException,
            DistributedException {

        ConfigInformation conInfo = null;
        // the env file columns to be used for each row of data
        int[] DISPLAYLABELIDS = new int[] { 11 };
        // compile parameters
        try {
            // The numeric arguments to ConfigInformation and the display label id are passed as
            // given. They should be kept in step with the GET HEADERS message layout.
            conInfo = new ConfigInformation(5, DISPLAYLABELIDS, 0, 4);
            conInfo.setDataRetrievingMessageID("O ICM CFCA GET HEADERS");
            conInfo.addParam("user_code", SBUser.getUser());
            conInfo.addParam("oper_code", SBUser.getOperID());
            conInfo.addParam("value_date", valDate);
            conInfo.addParam("statusType", batchStatus);
            conInfo.addParam("batch_number", startBatchNo);
        } catch (DataMismatchError e) {
            throw new MainframeConnectionException(e.getMessage());
        }

        // execute the Wrapper
        Vector results = null;
        try {
            // Every failure from the middle tier is rethrown as MainframeConnectionException. For
            // DistributedException the reason field is used in place of getMessage.
            results = callMiddleTier(conInfo);
        } catch (ClassNotFoundException e) {
            throw new MainframeConnectionException("Class not found : " + e.getMessage());
        } catch (IOException e) {
            throw new MainframeConnectionException(e.getMessage());
        } catch (DistributedException e) {
            throw new MainframeConnectionException(e.reason);
        } catch (Exception e) {
            throw new MainframeConnectionException(e.getMessage());
        }

        // An empty result is raised as an error, so the previous batchHeaderList and index are
        // kept rather than cleared.
        if (results.size() == 0) {
            throw new MainframeConnectionException("No CFC Batches on file for requested input");
        }

        // build and persist the batch index
        batchHeaderListIndex = buildDataTable(results);
        return results;
    }

    /**
     * buildDataTable
     * 
     * @param v
     */
    protected Hashtable buildDataTable(Vector v) {
        // buildDataTable stores v as batchHeaderList, so the list and the returned index share the
        // same row Vectors. The row converted here is the very object later found by indexOf in
        // getBatchHeaderRow.
        this.batchHeaderList = v;
        Hashtable output = new Hashtable(v.size());

        for (int i = 0; i < v.size(); i++) {
            Vector row = (Vector) v.elementAt(i);
            // The key is read before column 0 is replaced with a BigDecimal, so the index stays
            // keyed by the String batch number that the lookup methods receive. Read it after the
            // conversion and containsKey(batchNo) would never match.
            String idx = (String) row.elementAt(0);

            // convert the numeric columns to BigDecimal
            row.setElementAt(new BigDecimal(row.elementAt(0).toString()), 0);
            // Columns 0, 4 and 9 must hold numeric text. A blank or non-numeric value throws
            // NumberFormatException, which is not caught here or in getData. After this step
            // getBatchAmount can use toString() on column 9, but setUSDamt later puts a String
            // back into the same column.
            row.setElementAt(new BigDecimal(row.elementAt(4).toString()), 4);
            row.setElementAt(new BigDecimal(row.elementAt(9).toString()), 9);

            // add to indexed batch row
            output.put(idx, row);
        }
        return output;
    }

    /**
     * modifyBatchHeader modifies a batch header
     */
    public void modifyBatchHeader(String batchNo, String batchDesc,
            String valueDate) throws MainframeConnectionException {

        Vector batchRow = getBatchHeaderRow(batchNo);
        String timeStamp = (String) batchRow.elementAt(8);
        SBParams params = new SBParams();
        params.setMessageId("O ICM CFCA BATCH HEADER MODIFY");
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPERATOR-ID", SBUser.getOperID());
        params.addParam("Batch No", batchNo);
        params.addParam("Value Date", valueDate);
        params.addParam("Batch Description", batchDesc);
        params.addParam("Timestamp", timeStamp);
        // call to main frame using sbOrbClient
        SBData sbData = IcmSession.getSBOrbClient().getData(params);
        if (sbData.hasError()) {
            String errorMsg = sbData.getError();
            throw new MainframeConnectionException(errorMsg);
        }
        // The modify reply is positional: leading field, status, an unused field, the status
        // description, then the timestamp.
        sbData.nextField();// skip leading field
        String batchStatus = sbData.nextField();// batch status
        sbData.nextField();
        String batchStatusDesc = sbData.nextField();// error
        // "Successful" is replaced with a single space, so column 6 shows no error text for a good
        // result.
        if (batchStatusDesc.equals("Successful")) {
            batchStatusDesc = " ";
        }
        setBatchStatus(batchNo, batchStatus);
        setBatchErrorDesc(batchNo, batchStatusDesc);
        setTimeStamp(batchNo, sbData.nextField());// TimeStamp
        // update description and value date
        batchRow.setElementAt(batchDesc, 1);
        batchRow.setElementAt(valueDate, 3);
        dataChanged();

    }

    /**
     * auditUpdateStatus
     */
    public void auditUpdateStatus(String batchNo)
            throws MainframeConnectionException {
        if (!batchHeaderListIndex.containsKey(batchNo)) {
            throw new MainframeConnectionException("Batch with number " + batchNo + " not found!");
        } else {
            changeStatus("AUDIT", batchNo);
        }
    }

    /**
     * verifyBatch
     */
    public void verifyBatch(String batchNo) throws MainframeConnectionException {
        if (!batchHeaderListIndex.containsKey(batchNo)) {
            throw new MainframeConnectionException("Batch with number " + batchNo + " not found!");
        } else {
            changeStatus("VERIFY", batchNo);
        }

    }

    /**
     * authChangeBatch
     */
    public void authChangeBatch(String batchNo) throws MainframeConnectionException {
        if (!batchHeaderListIndex.containsKey(batchNo)) {
            throw new MainframeConnectionException("Batch with number " + batchNo + " not found!");
        } else {
            changeStatus("AUTH_CHANGE", batchNo);
        }
    }

    /**
     * changeStatus executes a mainframe message to change the status of the batch
     */
    protected void changeStatus(String operation, String batchNo)
            throws MainframeConnectionException {
        Vector batchRow = getBatchHeaderRow(batchNo);
        String timeStamp = (String) batchRow.get(8);
        String currentStatus = (String) batchRow.get(7);
        // The status sent is derived from the operation and the status the row holds now (column
        // 7), not from what the caller supplies.
        String newStatus = ICMUpdateStatus.getInstance()
                .getNewStatus(operation, currentStatus);

        SBParams params = new SBParams();
        params.setMessageId("O ICM CFCA BATCH VERIFY");
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPER-C", SBUser.getOperID());
        params.addParam("Batch Status", newStatus);
        // The mainframe expects the batch number and the row's last timestamp joined by an
        // underscore, e.g. "1234_<timestamp>". The row's timestamp (column 8) is refreshed from
        // every reply, so the next call sends the current value.
        params.addParam("Batch No TimeStamp", batchNo + "_" + timeStamp);

        SBData sbData = IcmSession.getSBOrbClient().getData(params);
        if (sbData.hasError()) {
            String errorMsg = sbData.getError();
            if (SBException.isAppMsg(errorMsg)) {
                // For application messages the first "@MF GEN".length() characters, i.e. 7, are
                // stripped before the text reaches the user.
                errorMsg = errorMsg.substring("@MF GEN".length());
            }
            throw new MainframeConnectionException(errorMsg);
        }

        /* Results are as follows */
        sbData.nextField(); // skip leading field
        String bstatus = sbData.nextField(); // 'Batch Status'
        // Column 5 holds the status description and column 7 the status code. Both are updated
        // together, as in setBatchStatus.
        batchRow.setElementAt(new SBConstantsAccess() // definition
            .getStatusDescription(bstatus)
                             /* description */
            , 5);
        batchRow
            .setElementAt(bstatus, 7);

        String timestamp = sbData.nextField(); // 'TimeStamp'
        batchRow.setElementAt(timestamp, 8);

        // zero released so far
        if (operation == "AUTH_CHANGE") {
            // After an authorisation change, released-so-far (column 10) restarts at "0".
            batchRow.setElementAt("0", 10);
        }

        dataChanged(); // update
    } // end changeStatus

    /**
     * auditBatch executes the batch audit mainframe message
     * 
     * @param batchNo
     */
    public Vector auditBatch(String batchNo) throws MainframeConnectionException,
            DistributedException {
        
        // Unlike the other batch actions, this does not check containsKey first, so an unknown
        // batch number fails inside getBatchHeaderRow.
        String timeStamp = (String) getBatchHeaderRow(batchNo).elementAt(8);
        ConfigInformation conInfo = null;

        String old = "N";
        String newBatch = "0";
        // A restart deal number of "0" and reprint indicator "N" are sent for every audit.
        String restartDealNumber = new String(newBatch);
        String reprintInd = new String(old);
        // the env file columns to be used for each row of data
        int[] DISPLAYLABELIDS = new int[] { 19 };
        // compile parameters
        try {
            // The numeric arguments are passed as given. They should be kept in step with the
            // BATCH AUDIT message layout.
            conInfo = new ConfigInformation(6, DISPLAYLABELIDS, 6, 5);

            conInfo.setDataRetrievingMessageID("O ICM CFCA BATCH AUDIT");
            conInfo.addParam("USER-C", SBUser.getUser());
            conInfo.addParam("OPER-C", SBUser.getOperID());
            conInfo.addParam("Reprint Ind", reprintInd);
            conInfo.addParam("Batch No", batchNo);
            conInfo.addParam("TimeStamp", timeStamp);
            conInfo.addParam("Restart DealNo", restartDealNumber);
        } catch (DataMismatchError e) {
            throw new MainframeConnectionException(e.getMessage());
        }
        Vector results = null;
        try {
            results = callMiddleTier(conInfo);
        } catch (ClassNotFoundException e) {
            throw new MainframeConnectionException("Class not found : " + e.getMessage());
        } catch (IOException e) {
            throw new MainframeConnectionException(e.getMessage());
        } catch (DistributedException e) {
            // Parse the BUFFER
            SBData sbData = new SBData();
            sbData.setDataBuffer(e.reason);
            sbData.nextField();
            String error = sbData.nextField();
            throw new MainframeConnectionException(error);
        } catch (Exception e) {
            throw new MainframeConnectionException(e.getMessage());
        }

        if (results.size() == 0) {
            throw new MainframeConnectionException("No CFC Batch Audit details on file for requested input");
        }

        return results;
    }// end audit Batch

    /**
     * deleteBatch() Executes a mainframe message to delete the current batch.
     */
    public void deleteBatch(String batchNo) throws MainframeConnectionException {
        if (!batchHeaderListIndex.containsKey(batchNo)) {
            throw new MainframeConnectionException("Batch with number " + batchNo + " not found!");
        }
        String timeStamp = (String) getBatchHeaderRow(batchNo).get(8);

        SBParams params = new SBParams();
        params.setMessageId("O ICM CFCA BATCH DELETE");
        params.addParam("USER-C", SBUser.getUser());
        params.addParam("OPER-C", SBUser.getOperID());
        params.addParam("Batch No TimeStamp", batchNo + "_" + timeStamp);
        SBData sbData = IcmSession.getSBOrbClient().getData(params);
        if (sbData.hasError()) {
            String errorMsg = sbData.getError();
            if (SBException.isAppMsg(errorMsg)) {
                errorMsg = errorMsg.substring("@MF GEN".length());
            }
            throw new MainframeConnectionException(errorMsg);
        }

        // remove the batch if its still in the table
        if (batchHeaderListIndex.containsKey(batchNo)) {
            removeBatchHeaderRow(batchNo);
            dataChanged();
        }

    }// end Delete Batch

    /**
     * getBatchHeaderRow
     * 
     * @param batchKey : batchKey
     * @return Vector
     */
    protected Vector getBatchHeaderRow(String batchKey) {
        // For a key that is not indexed, get returns null and indexOf returns -1, so elementAt
        // throws ArrayIndexOutOfBoundsException. Only the status, audit and delete entry points
        // check containsKey first. Because Vector.indexOf compares with equals, a row equal in
        // content to an earlier row resolves to that earlier one.
        Vector batchHeader = (Vector) batchHeaderListIndex.get(batchKey);
        int location = batchHeaderList.indexOf(batchHeader);
        return (Vector) batchHeaderList.elementAt(location);
    }

    /**
     * removeBatchHeaderRow
     * 
     * @param batchNo : batchNo
     */
    protected void removeBatchHeaderRow(String batchNo) {
        Vector batchHeader = (Vector) batchHeaderListIndex.get(batchNo);
        // The row is removed from both the list and the index, so the two stay aligned for later
        // lookups.
        batchHeaderList.remove(batchHeader); // removed the indexed row
        batchHeaderListIndex.remove(batchNo);
    }

    /**
     * getBatchDesc returns description of batch header *
     * 
     * @param batchNo as String
     * @return String
     */
    public String getBatchDesc(String batchNo) {
        return (String) getBatchHeaderRow(batchNo).elementAt(1);
    }

    /**
     * getBatchValueDate returns value date of batch header
     * 
     * @param batchNo as String
     * @return String
     */
    public String getBatchValueDate(String batchNo) {
        return (String) getBatchHeaderRow(batchNo).elementAt(3);
    }

    /**
     * getBatchStatusDesc return batch status desc
     * 
     * @param batchNo as String
     * @return String
     */
    public String getBatchStatusDesc(String batchNo) {
        String output;
        output = (String) getBatchHeaderRow(batchNo).elementAt(5);
        return output;
    }

    /**
     * getBatchStatus return batch status
     * 
     * @param batchNo as String
     * @return String
     */
    public String getBatchStatus(String batchNo) {
        return (String) getBatchHeaderRow(batchNo).elementAt(7);
    }

    /**
     * getBatchAmount returns the batch amount
     * 
     * @param batchNo : batchNo
     * @return String
     */
    public String getBatchAmount(String batchNo) {
        // Column 9 can be a BigDecimal or a String, so toString() is used rather than a cast.
        return getBatchHeaderRow(batchNo).elementAt(
                9).toString();
    }

    /**
     * getReleasedSoFar returns the released amount So far
     * 
     * @param batchKey : batchKey
     */
    public String getReleasedSoFar(String batchKey) {
        // This cast fails if column 10 holds anything other than a String.
        return (String) getBatchHeaderRow(batchKey).elementAt(10);
    }

    /**
     * getTimestamp
     * 
     * @param batchKey : batchKey
     */
    public String getTimestamp(String batchKey) {
        return (String) getBatchHeaderRow(batchKey).elementAt(8);
    }

    /**
     * setBatchStatus
     * 
     * @param batchNo : batchNo
     * @param status
     */
    public void setBatchStatus(String batchNo, String status) {
        Vector batchRow = getBatchHeaderRow(batchNo);
        batchRow.setElementAt(new SBConstantsAccess().getStatusDescription(status)
                                        /* New Status Description */
                , 5);
        batchRow
            .setElementAt(status, 7);
    }// end setBatchStatus

    /**
     * setReleasedSoFar
     * 
     * @param batchKey : batchKey
     * @param updates
     */
    public void setReleasedSoFar(String batchKey, String updates) {
        Vector batchRow = getBatchHeaderRow(batchKey);
        batchRow.setElementAt(updates, 10);
    }// end setReleasedSoFar

    /**
     * setTimeStamp
     * 
     * @param batchKey : batchKey
     * @param ts
     */
    public void setTimeStamp(String batchKey, String ts) {
        Vector batchRow = getBatchHeaderRow(batchKey);
        batchRow.setElementAt(ts, 8);
    }

    /**
     * setBatchErrorDesc
     * 
     * @param batchKey : batchKey
     * @param batchStatusDesc
     */
    public void setBatchErrorDesc(String batchKey, String batchStatusDesc) {
        Vector batchRow = getBatchHeaderRow(batchKey);
        batchRow.setElementAt(batchStatusDesc, 6);
    }

    /**
     * setUSDamt
     * 
     * @param batchKey : batchKey
     * @param newAmount
     */
    public void setUSDamt(String batchKey, String newAmount) {
        Vector batchRow = getBatchHeaderRow(batchKey);
        batchRow.setElementAt(newAmount, 9);
    }// end setUSDamt

}// end CFCDisplayBatchModelOL
