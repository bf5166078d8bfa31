/*
 * Declares a single callback for approving or rejecting a beneficiary status change, with the
 * acting user and a reason.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

interface BeneficiaryAuditController {

	public void changeBeneficiaryStatus(boolean approved, String userid, String reason);
}
