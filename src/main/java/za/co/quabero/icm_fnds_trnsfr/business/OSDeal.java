/*
 * Deal subtype holding an account number, a beneficiary details array and a batch reference.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

/**
 * @stereotype entity
 */
public class OSDeal extends Deal {
   
   
	private double												AccountNumber;
	public	OSBeneficiaryDetail []				m_OSBeneficiaryDetail;
	public	OSBatch										m_OSBatch;
	
	OSDeal()
   {
	   super();
   }  
}
