/*
 * Beneficiary detail that adds a private amount and a public OSDeal reference.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

/**
 * @stereotype entity
 */
public class OSBeneficiaryDetail extends BeneficiaryDetail {
   private		Double		Amount;
   
   public OSDeal			m_OSDeal;
   
   OSBeneficiaryDetail()
   { 
   }
	  
}
