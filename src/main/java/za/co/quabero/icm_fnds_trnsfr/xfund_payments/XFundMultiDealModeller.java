/*
 * Declares what the multi-deal grid model offers on top of XFundDealModeller: filtered deal rows
 * with their column headers, row indexing and per-row actions. In XFundMultiDealModel every String
 * index argument is the deal-number key built by getDeals or buildDealsList, so getDeals must
 * succeed before the keyed actions are used.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.orb.SBData;

/**
 * Title:        Foreign Currency Trading
 * Description:  Model interface for the Money Transfers grid
 *
 */
public interface XFundMultiDealModeller extends XFundDealModeller{

    public ColumnInfo[] getColumnHeaders();

    public Vector getDeals(String valueDate,String accountAmount,String statusType,String subAccount,String groupNumber) throws MainframeConnectionException;

    public Hashtable buildDealsList(Vector deals);

    public void deleteDeal(String index) throws MainframeConnectionException, DataMismatchError;

    public SBData getAuditReport(String index) throws MainframeConnectionException, DataMismatchError,Exception;

    public String auditDeal(String index) throws MainframeConnectionException, DataMismatchError;

    public void releaseDeal(String index) throws DataMismatchError;

    public void verifyDeal(String index) throws MainframeConnectionException, DataMismatchError;

    public void authChangeDeal(String index) throws  MainframeConnectionException, DataMismatchError;

    public void updateGridVector();
}
