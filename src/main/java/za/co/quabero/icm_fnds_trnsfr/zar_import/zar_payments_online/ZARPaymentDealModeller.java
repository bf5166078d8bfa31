package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.orb.SBHTTPDataWrapper;

/**
 * Data access used by the rand payment deal controller.
 */
public interface ZARPaymentDealModeller
{


 /**
   * Returns the beneficiaries as a tableModel.
   */
  public TableModel getBeneficiaryList() throws MainframeConnectionException;

 /**
   * Returns the accounts as a tableModel.
   */
  public TableModel getAccountList() throws MainframeConnectionException;

  /**
   * Gets the details of a single deal from the middle tier.
   */
  public MBOP_ZARDeal getDeal(String dealNumber) throws SinglePaymentFetchException,MainframeConnectionException;

  /**
   * Updates the deal changed by the user.
   * We use SBHTTPDataWrapper as it contains a return code and a return string
   */
  public SBHTTPDataWrapper updateDeal(MBOP_ZARDeal vectorData) throws MainframeConnectionException;

  /**
   * Deletes deals from a batch.
   */
  public Vector deleteDeal(String batchNumber,String dealNumber,String timeStamp) throws MainframeConnectionException;
}
