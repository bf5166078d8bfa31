/*
 * Backs the multi-deal transfer grid: getDeals asks the middle tier for deal rows and keeps them
 * in dealsList and in dealIndexList, a Hashtable keyed by the deal-number string. Each row is a
 * 13-element Vector of strings, in the column order set by the int constants. The keyed grid
 * actions find a row through getSelectedDeal and call the matching inherited single-deal method.
 * Delete drops the row; audit, verify and authorise-change write the reply's status, timestamp and
 * release level back into it and call dataChanged. Release instead copies the row into dealTran,
 * and updateGridVector later merges edited deals from dealTran back into the same rows. getDeals
 * must run before any keyed action, because both collections start null.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealAccDetails;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

/**
 * Title:        Cash Management
 * Description:  Foreign Currency Trading:Implements the Money Transfers Grid Interface
 *
 */
public class XFundMultiDealModel extends XFundDealModel implements XFundMultiDealModeller {
    private Vector dealsList = null;
    private Hashtable dealIndexList = null;
    private ColumnInfo[] cols;

    /**
     * Positions of each field inside a row Vector and inside cols; middle-tier rows and rows built
     * in updateGridVector both follow this order, so changing a value moves data between columns.
     */
    private int VALUE_DATE = 0;
    private int DEAL_NO = 1;
    private int STAT_REF = 2;
    private int STATUS_CODE = 3;
    private int STATUS_DESC = 4;
    private int FROM_BRANCH = 5;
    private int FROM_ACC = 6;
    private int FROM_FIN_CURR = 7;
    private int FROM_AMT = 8;
    private int TO_CURR = 9;
    private int TO_AMT = 10;
    private int TIME_STAMP = 11;
    private int ACCUM_REL_LEVEL = 12;

    public XFundMultiDealModel(UserInformation userInfo) {
        super(userInfo);
        createColumns();
    }

    private void createColumns(){
        // Thirteen slots, one for each index constant 0 to 12; every column is declared with
        // String as its class.
        cols = new ColumnInfo[13];
        String val = new String();

        cols[VALUE_DATE] = new ColumnInfo("Value Date", 4, val.getClass(),true,2);
        cols[DEAL_NO] = new ColumnInfo("Deal No", 5, val.getClass(),true,2);
        cols[STAT_REF] = new ColumnInfo("Statement Reference", 18, val.getClass(),true,2);
        cols[STATUS_CODE] = new ColumnInfo("Status Code", 2, val.getClass(),true,2);
        cols[STATUS_DESC] = new ColumnInfo("Status", 10, val.getClass(),true,2);
        cols[FROM_BRANCH] = new ColumnInfo("From Branch", 5, val.getClass(),true,4);
        cols[FROM_ACC] = new ColumnInfo("From Account", 10, val.getClass(),true,2);
        cols[FROM_FIN_CURR] = new ColumnInfo("From Finance Currency", 10, val.getClass(),true,2);
        cols[FROM_AMT] = new ColumnInfo("From Amount", 12, val.getClass(),true,2);
        cols[TO_CURR] = new ColumnInfo("To Currency", 12, val.getClass(),true,2);
        cols[TO_AMT] = new ColumnInfo("To Amount", 12, val.getClass(),true,2);
        cols[TIME_STAMP] = new ColumnInfo("Timestamp", 12, val.getClass(),true,2);
        cols[ACCUM_REL_LEVEL] = new ColumnInfo("Acc Release Level", 5, val.getClass(),true,2);
    }

    public ColumnInfo[] getColumnHeaders(){
        return cols;
    }

    /**
     * Builds a request with eight named parameters: the user and operator codes from SBUser, the
     * caller's four filters and a fixed deal number of "0". It sends the request through
     * callMiddleTier and makes the reply the grid's rows. A DataMismatchError while adding
     * parameters, and any failure during the call, reaches the caller as a
     * MainframeConnectionException carrying the underlying message.
     */
    public Vector getDeals(String valueDate,String accountAmount,String statusType,String subAccount,String groupNumber) throws MainframeConnectionException {
        ConfigInformation configInfo = null;
        Vector result = null;
        int[] functionDefLevels = new int[1];
        functionDefLevels[0]=13;
        try {
            configInfo = new ConfigInformation(8,functionDefLevels,1,6);
            configInfo.setDataRetrievingMessageID("O ICM XFUND GET MULTIPLE");
            configInfo.addParam("user_code", SBUser.getUser());
            configInfo.addParam("oper_code",SBUser.getOperID());
            configInfo.addParam("value_date",valueDate);
            configInfo.addParam("from_amount", accountAmount);
            configInfo.addParam("status_type", statusType);
            // subAccount is sent as the from currency and groupNumber, two lines below, as the to
            // currency.
            configInfo.addParam("from_currency",subAccount);
            configInfo.addParam("cfc_deal_number","0");
            configInfo.addParam("to_currency",groupNumber);
        } catch (DataMismatchError e) {
            throw new MainframeConnectionException(e.getMessage());
        }
        try{
            result = callMiddleTier(configInfo);
            // dealsList and dealIndexList are both replaced before the empty check, so an empty
            // fetch clears the earlier rows and keys together.
            dealsList = result;
            dealIndexList = buildDealsList(result);
            // An empty reply is raised as an exception instead of being returned, so callers never
            // get a zero-row Vector from here.
            if(result.size() == 0)
                throw new MainframeConnectionException("No Transfer deals on file for requested input");
            return result;
        } catch (ClassNotFoundException e){
            throw new MainframeConnectionException("Class not found : "+e.getMessage());
        } catch (IOException e){
            throw new MainframeConnectionException(e.getMessage());
        } catch (DistributedException e){
            throw new MainframeConnectionException(e.reason);
        } catch (Exception e){
            throw new MainframeConnectionException(e.getMessage());
        }
    }

    /**
     * Also makes deals the current row list. Each row is keyed by its DEAL_NO string, and if two
     * rows share a deal number the later one takes the key. The index holds the same row objects
     * as the list, so in-place edits show through both.
     */
    public Hashtable buildDealsList(Vector deals){
        dealsList = deals;
        Hashtable index = new Hashtable(deals.size());
        for (int i=0;i<deals.size();i++){
            Vector deal = (Vector)deals.elementAt(i);
            index.put((String)deal.elementAt(DEAL_NO),deal);
        }
        return index;
    }

    /**
     * index is a deal-number key. The inherited two-argument deleteDeal sends the number and
     * stored timestamp, and the row is dropped locally only if that call returns without throwing.
     */
    public void deleteDeal(String index) throws MainframeConnectionException, DataMismatchError {
        Vector deal = getSelectedDeal(index);
        deleteDeal((String)deal.get(DEAL_NO), (String)deal.get(TIME_STAMP));
        // The index entry is removed with the row, so a later lookup of this deal number does not
        // find a row that indexOf cannot locate.
        dealsList.remove(deal);
        dealIndexList.remove(index);
        dataChanged();
    }

    public SBData getAuditReport(String index) throws MainframeConnectionException, DataMismatchError,Exception {
        Vector deal = getSelectedDeal(index);
        return getAuditReport((String)deal.get(DEAL_NO), (String)deal.get(STATUS_CODE), (String)deal.get(TIME_STAMP));
    }

    /**
     * Only statuses VA, VC and C4 send an audit request and update the row. For any other status
     * nothing is sent, the row is unchanged and only the reprint message comes back.
     */
    public String auditDeal(String index) throws MainframeConnectionException, DataMismatchError {
        String message;
        Vector deal = getSelectedDeal(index);
        String status = (String)deal.get(STATUS_CODE);
        message = new String();
        if (status.equals("VA") || status.equals("VC") || status.equals("C4")){
            SBData data = auditDeal((String)deal.get(DEAL_NO), status, (String)deal.get(TIME_STAMP));
            updateStatus(deal, data);
            message = new String("Deal audited successfully.");
        } else {
            message = new String("Audit report reprinted.");
        }
        return message;
    }

    public void verifyDeal(String index) throws MainframeConnectionException, DataMismatchError{
        Vector deal = getSelectedDeal(index);
        SBData data = verifyDeal((String)deal.get(DEAL_NO), (String)deal.get(STATUS_CODE), (String)deal.get(TIME_STAMP));
        updateStatus(deal, data);
    }

    public void releaseDeal(String index) throws DataMismatchError  {
        setDealTransaction(index);
    }

    /**
     * Copies the selected row into a new XFundDeal and hands it to dealTran.updateDealList;
     * releaseDeal does nothing else. Only currency and amount are set on the to-account side.
     */
    public void setDealTransaction(String index) throws DataMismatchError  {
        Vector deal = getSelectedDeal(index);
        XFundDealAccDetails fAcc = new XFundDealAccDetails();
        XFundDealAccDetails tAcc = new XFundDealAccDetails();
        XFundDeal cashDeal = new XFundDeal();		//create an object from XFundDeal
        //From Account
        fAcc.setCurrency((String)deal.get(FROM_FIN_CURR));
        fAcc.setAccountNo((String)deal.get(FROM_ACC));
        fAcc.setBranchNo((String)deal.get(FROM_BRANCH));
        fAcc.setAmount((String)deal.get(FROM_AMT));
        tAcc.setCurrency((String)deal.get(TO_CURR));
        tAcc.setAmount((String)deal.get(TO_AMT));
        cashDeal.setStatementRef((String)deal.get(STAT_REF));
        cashDeal.setStatusCode((String)deal.get(STATUS_CODE));
        cashDeal.setTimeStamp((String)deal.get(TIME_STAMP));
        cashDeal.setStatusDesc((String)deal.get(STATUS_DESC));
        // VALUE_DATE must hold at least eight digits in yyyyMMdd form, split into year, month and
        // day. A shorter value throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        String d = new String((String)deal.get(VALUE_DATE));
        Integer year = new Integer(d.substring(0,4));
        Integer month = new Integer(d.substring( 4, 6 ));
        Integer day = new Integer(d.substring( 6, 8 ));
        cashDeal.setValueDate((new SBDate(year.intValue(),month.intValue(),day.intValue())).getDate());     //value date parsed from the yyyyMMdd grid value
        // Deal number and release level are parsed from the row's strings, so non-numeric values
        // throw NumberFormatException here.
        cashDeal.setDealNumber(new Integer((String)deal.get(DEAL_NO)));
        cashDeal.setReleaseLevel(new Integer((String)deal.get(ACCUM_REL_LEVEL)));
        cashDeal.setFromAccDetails(fAcc);
        cashDeal.setToAccDetails(tAcc);
        dealTran.updateDealList(cashDeal);                     //add deal to global deal collection element
    }

    public void authChangeDeal(String index) throws MainframeConnectionException, DataMismatchError{
        Vector deal = getSelectedDeal(index);
        SBData data = authChangeDeal((String)deal.get(DEAL_NO), (String)deal.get(STATUS_CODE), (String)deal.get(TIME_STAMP));
        updateStatus(deal, data);

    }

    /**
     * Reads three successive reply fields in the order status code, timestamp, accumulated release
     * level, so the reply must keep that order or values land in the wrong columns. Later actions
     * on this deal send the new timestamp stored here.
     */
    private void updateStatus(Vector deal, SBData data){
        updateDealStatus(deal,data.nextField());
        updateDealTimeStamp(deal, data.nextField());
        updateDealAccRelLevel(deal, data.nextField());
        dataChanged();
    }
    private void updateDealDate(Vector deal, String newDate){
        deal.setElementAt(newDate,VALUE_DATE);
    }

    private void updateDealStatRef(Vector deal, String newStatRef){
        deal.setElementAt(newStatRef,STAT_REF);
    }
    private void updateDealFrBranch(Vector deal, String newFrBranch){
        deal.setElementAt(newFrBranch,FROM_BRANCH);
    }
    private void updateDealFrAcc(Vector deal, String newFrAcc){
        deal.setElementAt(newFrAcc,FROM_ACC);
    }
    private void updateDealFrCurr(Vector deal, String newFrCurr){
        deal.setElementAt(newFrCurr,FROM_FIN_CURR);
    }
    private void updateDealAccRelLevel(Vector deal, String newAccRelLevel){
        deal.setElementAt(newAccRelLevel,ACCUM_REL_LEVEL);
    }
    /**
     * The description is looked up from the code so STATUS_CODE and STATUS_DESC stay in step.
     */
    private void updateDealStatus(Vector deal, String newStatus){
        deal.setElementAt(newStatus,STATUS_CODE);
        deal.setElementAt(new SBConstantsAccess().getStatusDescription(newStatus),STATUS_DESC);
    }
    private void updateDealFromAmount(Vector deal, String newAmount){
        deal.setElementAt(newAmount,FROM_AMT);
    }
    private void updateDealTimeStamp(Vector deal, String newTimeStamp){
        deal.setElementAt(newTimeStamp,TIME_STAMP);
    }

    /**
     * Finds the row by key, then locates it in dealsList with indexOf, which compares Vectors by
     * content and returns the first equal row. The indexed row must still be in dealsList, and an
     * unknown key throws DataMismatchError.
     */
    private Vector getSelectedDeal(String index) throws DataMismatchError{
        if(dealIndexList.containsKey(index)){
            Vector tmp = (Vector)dealIndexList.get(index);
            int row = dealsList.indexOf(tmp);
            return ((Vector)dealsList.elementAt(row));
        }
        throw new DataMismatchError("Selected deal not found in deal index list.");
    }

    /**
     * Merges deals that dealTran reports as updated into the grid. A deal number already in the
     * index has its row edited in place; any other becomes a new row, appended to dealsList and
     * added to the index.
     */
    public void updateGridVector() {
        XFundDeal del;
        Hashtable updatedMT;
        Vector rowData,matchedRow;
        updatedMT = dealTran.getUpdatedDealsList();
        if(!updatedMT.isEmpty()){
            //Update all the Money Transfers on the temporary Money list
            Enumeration els = updatedMT.elements();
            while (els.hasMoreElements()){
                del = (XFundDeal)els.nextElement();
                if(dealIndexList.containsKey(del.getDealNumber().toString())){
                    try {
                        matchedRow = getSelectedDeal(del.getDealNumber().toString());
                        // The existing row keeps its deal number, to currency and to amount; every
                        // other field is overwritten from the edited deal.
                        updateDealStatus(matchedRow,del.getStatusCode());
                        updateDealFromAmount(matchedRow,del.getFromAccDetails().getAmount());
                        updateDealTimeStamp(matchedRow,del.getTimeStamp());
                        updateDealDate(matchedRow,SBDate.getDateString(del.getValueDate()));
                        del.getFromAccDetails();
                        updateDealFrAcc(matchedRow, del.getFromAccDetails().getAccountNo());
                        updateDealFrBranch(matchedRow, del.getFromAccDetails().getBranchNo());
                        updateDealFrCurr(matchedRow, del.getFromAccDetails().getCurrency());
                        updateDealStatRef(matchedRow, del.getStatementRef());
                        updateDealAccRelLevel(matchedRow, del.getReleaseLevel().toString());
                    } catch (DataMismatchError e) {
                        e.printStackTrace();
                    }
                } else {
                    XFundDealAccDetails fromAcc,toAcc;
                    // 13 is only the initial capacity and the size starts at 0. Each add at the
                    // next constant, 0 through 12, lands at the end, so these calls must stay in
                    // constant order.
                    rowData = new Vector(13);
                    rowData.add(VALUE_DATE,SBDate.getDateString(del.getValueDate()));
                    rowData.add(DEAL_NO,del.getDealNumber().toString());
                    rowData.add(STAT_REF,del.getStatementRef());
                    rowData.add(STATUS_CODE,del.getStatusCode());
                    SBConstantsAccess access = new SBConstantsAccess();
                    rowData.add(STATUS_DESC, access.getStatusDescription(del.getStatusCode()));
                    fromAcc = del.getFromAccDetails();
                    toAcc = del.getToAccDetails();
                    rowData.add(FROM_BRANCH,fromAcc.getBranchNo());
                    rowData.add(FROM_ACC,fromAcc.getAccountNo());
                    rowData.add(FROM_FIN_CURR,fromAcc.getCurrency());
                    rowData.add(FROM_AMT,fromAcc.getAmount());
                    rowData.add(TO_CURR,toAcc.getCurrency());
                    rowData.add(TO_AMT,toAcc.getAmount());
                    rowData.add(TIME_STAMP, del.getTimeStamp());
                    rowData.add(ACCUM_REL_LEVEL, del.getReleaseLevel().toString());
                    dealIndexList.put(del.getDealNumber().toString(), rowData);
                    dealsList.add(rowData);
                }
                // The update list is reset and listeners are notified inside the loop, once for
                // each deal handled.
                dealTran.resetDealsList();
                dataChanged();
            }
        }
    }
}
