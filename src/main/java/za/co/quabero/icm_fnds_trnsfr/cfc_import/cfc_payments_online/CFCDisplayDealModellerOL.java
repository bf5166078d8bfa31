/*
 * Lists what the deal display controller needs from its modeller: load a batch's deals, reload
 * them, delete one deal, and report whether the grid needs refreshing.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Vector;

import za.co.quabero.exceptions.MainframeConnectionException;

public interface CFCDisplayDealModellerOL {

    public Vector getCFCDeals(String batchNo) throws MainframeConnectionException, Exception;

    public Vector refreshDeals();

    public Vector deleteDeal(String dealNo) throws MainframeConnectionException, ObjectNotFoundException;

    public boolean getRefreshDeals();
}
