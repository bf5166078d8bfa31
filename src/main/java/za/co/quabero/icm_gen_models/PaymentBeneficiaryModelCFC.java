package za.co.quabero.icm_gen_models;

/**
 * Beneficiaries of CFC (foreign currency) payments.
 */
public class PaymentBeneficiaryModelCFC extends PaymentBeneficiaryModel {
	public PaymentBeneficiaryModelCFC() {
		super("C");
	}
}
