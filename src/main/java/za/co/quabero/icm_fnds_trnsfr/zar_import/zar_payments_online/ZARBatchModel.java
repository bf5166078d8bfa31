/*
 * Fetches ZAR payment batch headers from the mainframe through the middle tier, wraps them in
 * Swing table models, and sends audit and status-change requests for single batches. getData keeps
 * the returned rows and an index from batch number to row position. The three status-change
 * methods check that index before doing anything, so getData, usually through getBatches, has to
 * run first. Status changes go straight to the ORB client, with the new status worked out from the
 * update type and the current status. Failures while building parameters, calling the middle tier
 * or reading the reply are rethrown as MainframeConnectionException.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.import_models.ICMUpdateStatus;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

public class ZARBatchModel extends ZARModel implements ZARBatchModeller
{
  /**
   * Maps each batch number to its row position in batchHeaderList. It is rebuilt on every
   * successful getData and stays null until then.
   */
  Hashtable batchHeaderListIndex;
  /**
   * Rows from the last successful getData, as returned by the middle tier. getHeaderList returns
   * this same Vector object.
   */
  Vector batchHeaderList;

  public void init()
  {
    return;
  }

  /**
   * Fetches fresh rows and pairs them with the fixed column set. getData throws if no batches
   * match, so an empty table is never returned.
   */
  public TableModel getBatches(String valueDate, String statusType, String batchNumber) throws SinglePaymentFetchException, MainframeConnectionException
  {
    Vector vector = new Vector();
    vector = getData(valueDate, statusType, batchNumber);
    ColumnInfo[] columnInfo = insertData();

    JGridTableModelColumn jgridTableModelColumn = new JGridTableModelColumn(vector, columnInfo);
    return ((TableModel) jgridTableModelColumn);
  }

  /**
   * Rebuilds a table from rows the caller already holds, such as those from getHeaderList, without
   * calling the mainframe.
   */
  public TableModel refreshBatches(Vector vector) throws MainframeConnectionException
  {
    ColumnInfo[] columnInfo = insertData();
    JGridTableModelColumn jgridTableModelColumn = new JGridTableModelColumn(vector, columnInfo);
    return ((TableModel) jgridTableModelColumn);
  }

  /**
   * Builds eleven column definitions. The fourth argument is true for the first seven columns and
   * false for the last four, and all of them share the value 2 as the last argument.
   */
  public ColumnInfo[] insertData()
  {
    ColumnInfo[] columnInfo = new ColumnInfo[11];

    int i = 2;

    columnInfo[0] = new ColumnInfo("Batch No", 5, String.class, true, i);
    columnInfo[1] = new ColumnInfo("Batch Description", 20, String.class, true, i);
    columnInfo[2] = new ColumnInfo("Capture Date", 10, String.class, true, i);
    columnInfo[3] = new ColumnInfo("Value Date", 10, String.class, true, i);
    columnInfo[4] = new ColumnInfo("Number of deals", 5, BigDecimal.class, true, i);
    columnInfo[5] = new ColumnInfo("Status", 16, String.class, true, i);
    columnInfo[6] = new ColumnInfo("Batch Error Description", 20, String.class, true, i);
    columnInfo[7] = new ColumnInfo("Batch Status", 5, String.class, false, i);
    columnInfo[8] = new ColumnInfo("Time Stamp", 10, String.class, false, i);
    columnInfo[9] = new ColumnInfo("USD Total Amount", 5, String.class, false, i);
    columnInfo[10] = new ColumnInfo("Released So Far", 5, String.class, false, i);

    return columnInfo;
  }

  public Vector getData(String valueDate, String statusType, String batchNumber) throws MainframeConnectionException
  {
    ConfigInformation configInformation = null;
    int[] fwots =
    {
      11
    };

    // A missing or empty batch number is sent as "0". A null status or value date is sent as an
    // empty string.
    if (batchNumber == null || batchNumber.equals(""))
      batchNumber = "0";

    if (statusType == null)
      statusType = "";

    if (valueDate == null)
      valueDate = "";

    try
    {
      configInformation =
        new ConfigInformation(5, // number of columns returned
        fwots, // field width overflow table
        0, // row start number
        4 // key column
      );
      configInformation.setDataRetrievingMessageID("O ICM ZAR GET HEADERS");
      configInformation.addParam("USER-C", SBUser.getUser());
      configInformation.addParam("OPER-C", SBUser.getOperID());
      configInformation.addParam("i_value_date", valueDate);
      configInformation.addParam("i_status_type", statusType);
      configInformation.addParam("i_batch_number", batchNumber);
    }
    catch (DataMismatchError dmr)
    {
      throw new MainframeConnectionException(dmr.getMessage());
    }
    Vector vector = new Vector();
    try
    {
      vector = callMiddleTier(configInformation);
    }
    catch (ClassNotFoundException cnf)
    {
      throw new MainframeConnectionException("Class not found : " + cnf.getMessage());
    }
    catch (IOException io)
    {
      throw new MainframeConnectionException(io.getMessage());
    }
    catch (DistributedException dex)
    {
      throw new MainframeConnectionException(dex.reason);
    }
    catch (Exception e)
    {
      throw new MainframeConnectionException(e.getMessage());
    }
    // An empty result is treated as an error, so the index and header list keep their old values.
    if (vector.size() == 0)
      throw new MainframeConnectionException("No ZAR Batches on file for requested input");
    else
    {
      batchHeaderListIndex = buildDataTable(vector);
      return vector;
    }
  }

  /**
   * Keys each row by its first element, the batch number, which is cast to String. For example,
   * rows starting "101" and "102" give {"101"->0, "102"->1}. If a batch number appears twice, the
   * later row's index wins.
   */
  protected Hashtable buildDataTable(Vector vector)
  {
    batchHeaderList = vector;
    Hashtable hashtable = new Hashtable(vector.size());
    for (int i = 0; i < vector.size(); i++)
    {
      hashtable.put((String) ((Vector) vector.elementAt(i)).elementAt(0), new Integer(i));
    }
    return hashtable;
  }

  public Vector getHeaderList()
  {
    return batchHeaderList;
  }

  public Vector auditBatch(String batchNumber, String timeStampIn) throws MainframeConnectionException, DistributedException
  {
    ConfigInformation configInformation = null;
    // Reprint is always "N" and the restart deal number is always "0", so each request is built
    // with these fixed values.
    String restartValue = new String("0");
    String dealNo = new String("0");
    String reprintInd = new String("N");
    int[] widthOverflowTable =
    {
      19
    };

    try
    {
      configInformation =
        new ConfigInformation(6, // number of columns
        widthOverflowTable, // field width overflow table
        6, // row start number
        5 // key column
      );
      configInformation.setDataRetrievingMessageID("O ICM ZAR BATCH AUDIT");
      configInformation.addParam("USER-C", SBUser.getUser());
      configInformation.addParam("OPER-C", SBUser.getOperID());
      configInformation.addParam("Reprint Ind", reprintInd);
      configInformation.addParam("Batch No", batchNumber);
      configInformation.addParam("TimeStamp", timeStampIn);
      configInformation.addParam("Restart DealNo", dealNo);
    }
    catch (DataMismatchError ex)
    {
      throw new MainframeConnectionException(ex.getMessage());
    }
    Vector vector = new Vector();
    try
    {
      vector = callMiddleTier(configInformation);
    }
    catch (ClassNotFoundException cnf)
    {
      throw new MainframeConnectionException("Class not found : " + cnf.getMessage());
    }
    catch (IOException io)
    {
      throw new MainframeConnectionException(io.getMessage());
    }
    catch (Exception e)
    {
      throw new MainframeConnectionException(e.getMessage());
    }
    if (vector.size() == 0)
      throw new MainframeConnectionException("No ZAR Batch Audit details on file for requested input");
    else
    {
      return vector;
    }
  }

  public Vector auditUpdateStatus(String batchNumber, String timeStamp, String status) throws MainframeConnectionException
  {
    // Relies on the index from the last getData. A batch that has not been fetched is rejected
    // before any mainframe call.
    if (!batchHeaderListIndex.containsKey(batchNumber))
      throw new MainframeConnectionException("Batch with number " + batchNumber + " not found!");
    return changeStatus("AUDIT", batchNumber, timeStamp, status);
  }

  /**
   * Shared by the audit, auth-change and verify paths. All three send the same message ID and
   * differ only in the update type used to work out the new status.
   */
  protected Vector changeStatus(String updateType, String batchNumber, String timeStamp, String status) throws MainframeConnectionException
  {
    String newStatus = ICMUpdateStatus.getInstance().getNewStatus(updateType, status);
    SBParams params = new SBParams();
    params.setMessageId("O ICM ZAR BATCH VERIFY");
    params.addParam("USER-C", SBUser.getUser());
    params.addParam("OPER-C", SBUser.getOperID());
    params.addParam("Batch Status", newStatus);
    // Batch number and timestamp are joined with an underscore, for example "101" and "T1" become
    // "101_T1".
    params.addParam("Batch No TimeStamp", batchNumber + "_" + timeStamp);

    SBData D = IcmSession.getSBOrbClient().getData(params);

    if (D.hasError())
    {
      String errorMessage = D.getError();
      // When SBException flags the error as an application message, a prefix as long as "@MF GEN"
      // is stripped before rethrowing.
      if (SBException.isAppMsg(errorMessage))
        errorMessage = errorMessage.substring("@MF GEN".length());
      throw new MainframeConnectionException(errorMessage);
    }
    // The first reply field is skipped. The second holds the resulting status code and the third
    // holds an error description.
    D.nextField();
    String batchStatus = D.nextField();
    String statusDescription = new SBConstantsAccess().getStatusDescription(batchStatus);
    String errDescription = D.nextField();
    // The result order is status description, status code, error description, which differs from
    // the order in the reply.
    Vector vector = new Vector(3);
    vector.addElement(statusDescription);
    vector.addElement(batchStatus);
    vector.addElement(errDescription);
    return vector;
  }

  public Vector authChangeBatch(String batchNumber, String timeStamp, String status) throws MainframeConnectionException
  {
    if (!batchHeaderListIndex.containsKey(batchNumber))
      throw new MainframeConnectionException("Batch with number " + batchNumber + " not found!");
    // Same existence check as auditUpdateStatus, using the "AUTH_CHANGE" update type.
    return changeStatus("AUTH_CHANGE", batchNumber, timeStamp, status);
  }

  public Vector verifyBatch(String batchNumber, String timeStamp, String status) throws MainframeConnectionException
  {
    if (!batchHeaderListIndex.containsKey(batchNumber))
      throw new MainframeConnectionException("Batch with number " + batchNumber + " not found!");
    // Same existence check, using the "VERIFY" update type.
    return changeStatus("VERIFY", batchNumber, timeStamp, status);
  }
}
