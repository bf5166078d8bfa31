/*
 * Loads the deals of one batch from the mainframe through the middle tier, keeps them indexed by
 * deal number, and deletes single deals. getCFCDeals records the batch number so that refreshDeals
 * can reload the same batch. It also builds the index, so it must run before deleteDeal or
 * refreshDeals. deleteDeal looks up the deal's row to get its batch number and timestamp, then
 * hands them to the inherited deleteDeal.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

public class CFCDisplayDealModelOL extends CFCPaymentModelOL
        implements CFCDisplayDealModellerOL {

    /**
     * Maps a deal number (row element 1) to its row vector; it stays null until getCFCDeals
     * succeeds.
     */
    protected Hashtable dealHeaderListIndex;
    protected String batchTotalAmount;
    protected String theBatchNo;

    public CFCDisplayDealModelOL(UserDetailsModeller udModeller) {
        super(udModeller);
    }

    public void init() {
    }

    public Vector getCFCDeals(String batchNo)
            throws MainframeConnectionException, Exception {
        Vector result = null;
        theBatchNo = batchNo;

        ConfigInformation ci = null;
        try {
            // The request asks for 19 data items per row, which matches the 19 grid columns.
            int dataCount[] = new int[1];
            dataCount[0] = 19;
            ci = new ConfigInformation(4, dataCount, 1, 2);
            ci.setDataRetrievingMessageID("O ICM GET MULTIPLE BATCH PAYMENTS");
            ci.addParam("USER-C", SBUser.getUser());
            ci.addParam("OPER-C", SBUser.getOperID());
            ci.addParam("Deal Number", "");
            ci.addParam("Batch Number", batchNo.toString());

        } catch (DataMismatchError e) {
            throw new MainframeConnectionException(e.getMessage());
        }
        try {
            result = callMiddleTier(ci);
        } catch (ClassNotFoundException e) {
            throw new MainframeConnectionException("Class not found : " + e.getMessage());
        } catch (IOException e) {
            throw new MainframeConnectionException(e.getMessage());
        } catch (DistributedException e) {
            throw new MainframeConnectionException(e.reason);
        }

        // An empty reply is reported as an error, not as an empty grid.
        if (result.size() == 0) {
            throw new MainframeConnectionException("No CFC Batches on file for requested input");
        }

        // buildDataTable removes the last element from result, so the vector returned here holds
        // only deal rows.
        dealHeaderListIndex = buildDataTable(result);
        return result;
    }

    /**
     * Returns null on any failure; connection errors are dropped without output and other errors
     * print a stack trace.
     */
    public Vector refreshDeals() {
        Vector result = null;
        try {
            result = getCFCDeals(theBatchNo);
        } catch (MainframeConnectionException e) {
        } // connection failures leave the result null
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Example: a reply of 4 elements has its last element removed, and the remaining 3 rows are
     * indexed by element 1. If two rows share a deal number, the later one replaces the earlier
     * one.
     */
    protected Hashtable buildDataTable(Vector result) {
        int pos = result.size();
        Vector tmp = (Vector) result.elementAt(pos - 1);
        result.removeElementAt(pos - 1);
        // Need to build a special hashtable for the dealindex list
        Hashtable tmpHash = new Hashtable(result.size());
        for (int i = 0; i < result.size(); i++) {
            Vector tmpDeal = (Vector) result.elementAt(i);
            String key = (String) tmpDeal.elementAt(1);
            tmpHash.put(key, tmpDeal);
        }
        return tmpHash;
    }

    public Vector deleteDeal
            (String dealNo)
            throws MainframeConnectionException, ObjectNotFoundException {
        Vector result = new Vector();

        // Only deals from the most recent load can be deleted; any other number throws
        // ObjectNotFoundException.
        if (dealHeaderListIndex.containsKey(dealNo)) {
            Vector tmpDeal = (Vector) dealHeaderListIndex.get(dealNo);
            // Positions 15 and 16 of the row are the Batch No and Timestamp fields of the grid
            // layout.
            result = super.deleteDeal((String) tmpDeal.elementAt(15), (String) tmpDeal.elementAt(16), dealNo);

            String resultStatus = (String) result.elementAt(0);
            // The entry is removed from the index once the mainframe call returns, whatever status
            // it reports.
            dealHeaderListIndex.remove(dealNo);

            // dataChanged runs only for "Deals Deleted", not when the batch header was deleted as
            // well.
            if (resultStatus.trim().equals("Deals Deleted")) {
                dataChanged();
            }
        } else {
            throw new ObjectNotFoundException("Deal number " + dealNo + " not found in deal list.");
        }
        return result;
    }

    public MBOP_CFCDeal getDeal(String dealNo) throws MainframeConnectionException, Exception {
        return super.getDeal(dealNo);
    }
}
