package za.co.quabero.icm_gen_models;

/**
 * Beneficiaries of Rand (ZAR) payments.
 */
public class PaymentBeneficiaryModelZAR extends PaymentBeneficiaryModel {
	public PaymentBeneficiaryModelZAR() {
		super("Z");
	}
}
