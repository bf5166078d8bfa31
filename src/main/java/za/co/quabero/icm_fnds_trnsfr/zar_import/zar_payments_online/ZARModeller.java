/*
 * Declares the batch header calls ZARModel provides: modifying a header, reading the batch
 * description, and deleting a batch, with failures as MainframeConnectionException.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;

public interface ZARModeller {
	public SBData modifyBatchHeader(String batchNo, String batchDescription, String valueDate, String timeStamp) throws MainframeConnectionException;

	public String getBatchDesc();
	
	public void deleteBatch(String batchNo, String timeStamp) throws MainframeConnectionException;	
	
}
