/*
 * Contract for loading ZAR batch headers into table models and changing a listed batch's status.
 * The three status methods take a batch number, a timestamp and the current status, and return the
 * status description, the status code and an error description.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;

public interface ZARBatchModeller extends ZARModeller
{
  /**
   * Throws instead of returning an empty table when nothing matches.
   */
  public TableModel getBatches (String valueDate, String statusType, String batchNum) throws SinglePaymentFetchException, MainframeConnectionException;
  public TableModel refreshBatches (Vector vector) throws MainframeConnectionException;
  public Vector getHeaderList ();
  public Vector auditBatch(String batchNumber, String timeStampIn) throws MainframeConnectionException,DistributedException;
  public Vector auditUpdateStatus (String batchNumber, String timeStamp, String status) throws MainframeConnectionException;
  public Vector authChangeBatch (String batchNumber, String timeStamp, String status) throws MainframeConnectionException;
  public Vector verifyBatch(String batchNumber, String timeStamp, String status) throws MainframeConnectionException;
}
