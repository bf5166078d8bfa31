/*
 * Contract for fetching a CFC batch's summary audit data by its batch timestamp.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;

public interface CFCAuditBatchModeller {
	public SBData getCFCBatchAudit(String batchTimestamp) throws MainframeConnectionException, Exception;
}
