package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Vector;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.exceptions.MainframeConnectionException;

/**
 * This interface acts as a contract to show the functions that must be available in the model class.
 */
public interface CFCDisplayBatchModellerOL {
    /**
     * getBatches
     * 
     * @param valDate : valDate
     * @param batchStatus : batchStatus
     * @param startBatchNo : startBatchNo
     * @throws MainframeConnectionException
     * @throws DistributedException
     */
    public Vector getBatches(String valDate, String batchStatus, String startBatchNo)
            throws MainframeConnectionException, DistributedException;

    /**
     * modifyBatchHeader
     * 
     * @param batchKey : batchKey
     * @param batchDesc : batchDesc
     * @param valueDate : valueDate
     * @throws MainframeConnectionException
     */
    public void modifyBatchHeader(String batchKey, String batchDesc, String valueDate)
            throws MainframeConnectionException;

    /**
     * auditUpdateStatus
     * 
     * @param batchKey
     * @throws MainframeConnectionException
     */
    public void auditUpdateStatus(String batchKey) throws MainframeConnectionException;

    /**
     * verifyBatch
     * 
     * @param batchkey
     * @throws MainframeConnectionException
     */
    public void verifyBatch(String batchkey) throws MainframeConnectionException;

    /**
     * authChangeBatch a method to mark a batch availale to release
     * 
     * @param batchKey
     * @throws MainframeConnectionException
     */
    public void authChangeBatch(String batchKey) throws MainframeConnectionException;

    /**
     * auditBatch
     * 
     * @param batchKey : batchKey
     * @throws MainframeConnectionException
     * @throws DistributedException
     */
    public Vector auditBatch(String batchKey) throws MainframeConnectionException, DistributedException;

    /**
     * deleteBatch
     * 
     * @param batchKey
     * @throws MainframeConnectionException
     */
    public void deleteBatch(String batchKey) throws MainframeConnectionException;

    /**
     * getBatchDesc
     * 
     * @param batchKey : batchKey
     */
    public String getBatchDesc(String batchKey);

    /**
     * getBatchValueDate
     * 
     * @param batchKey : batchKey
     */
    public String getBatchValueDate(String batchKey);

    /**
     * getBatchStatusDesc
     * 
     * @param batchNo : batchNo
     */
    public String getBatchStatusDesc(String batchNo);

    /**
     * getBatchStatus
     * 
     * @param batchKey : batchKey
     */
    public String getBatchStatus(String batchKey);

    /**
     * getBatchAmount
     * 
     * @param batchKey : batchKey
     * @return String
     */
    public String getBatchAmount(String batchKey);

    /**
     * getReleasedSoFar
     * 
     * @param batchKey : batchKey
     */
    public String getReleasedSoFar(String batchKey);

    /**
     * getTimestamp
     * 
     * @param batchKey : batchKey
     */
    public String getTimestamp(String batchKey);

    /**
     * setBatchStatus
     * 
     * @param batchKey : batchKey
     * @param status : status
     */
    public void setBatchStatus(String batchKey, String status);

    /**
     * setReleasedSoFar
     * 
     * @param batchKey : batchKey
     * @param updates : updates
     */
    public void setReleasedSoFar(String batchKey, String updates);

    /**
     * setTimeStamp
     * 
     * @param batchKey
     * @param ts : ts
     */
    public void setTimeStamp(String batchKey, String ts);

    /**
     * setUSDamt
     * 
     * @param batchKey : batchKey
     * @param newAmt : newAmt
     */
    public void setUSDamt(String batchKey, String newAmt);

    /**
     * refreshBatches
     * 
     * @throws MainframeConnectionException
     * @throws Exception
     */
    public Vector refreshBatches() throws MainframeConnectionException, Exception;

} // end CFCDisplayBatchModellerOL
