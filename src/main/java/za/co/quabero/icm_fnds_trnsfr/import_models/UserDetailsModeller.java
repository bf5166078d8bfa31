/*
 * Read-only view of user settings, declaring the six getters that UserDetailsModel implements.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

public interface UserDetailsModeller {

	public String getReleaseLevelOverride();

	public  String getAuditPaymentInd();

	public  String getUnlockPaymentInd();

	public String getUserAddress1();

	public String getUserAddress2();

	public String getUserAddress3();
}
