/*
 * Source of batch audit data in chunks, fetched again while isMoreData reports more.
 */
package za.co.quabero.icm_fnds_trnsfr.batchFlow;

import za.co.quabero.orb.SBData;

public interface ICMDetailedAuditBatchModel
{

	/**
	 * Get the data from the model.
	 */
      public SBData getBatchAudit(String batchNumber, String batchTimeStamp, String reprint,String startKey) throws Exception;

      public boolean isMoreData();

}
