/*
 * Abstract online ZAR payment deal that takes the beneficiary name straight from the beneficiary
 * detail.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import za.co.quabero.icm_fnds_trnsfr.business.BeneficiaryDetail;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDeal;

public abstract class ZARPaymentDealOnline extends ZARPaymentDeal 
{
   
   /**
    * Returns the stored name unchanged; a null detail throws NullPointerException.
    */
   public String setupBeneficiaryName(BeneficiaryDetail beneficiaryDetail)
   {
     return beneficiaryDetail.getBeneficiaryName();
   }
   
}
