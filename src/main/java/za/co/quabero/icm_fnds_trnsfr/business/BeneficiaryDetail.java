/*
 * Serializable bean for a payment beneficiary: name, three address lines, charges, currency and
 * amount, bank account, bank name, branch and address, payment details, deal instruction id and
 * destination SWIFT address. Fields start as empty strings or zero, and setters store what they
 * receive, null included, without checks.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.Serializable;
import java.math.BigDecimal;

public class BeneficiaryDetail implements Serializable {
   
    private String BeneficiaryCode = new String();
    private String beneficiaryName = new String();
    private String beneficiaryAdd1 = new String();
    private String beneficiaryAdd2 = new String();
    private String beneficiaryAdd3 = new String();
    private String benCharges = new String(); 
	private String BeneficiaryCurrency = new String();
	/**
	 * Built with the int constructor, so the default is zero with scale 0.
	 */
	private BigDecimal BeneficiaryAmount = new BigDecimal(0);
	private String benBankAcc = new String(); 
	private String benBankersName = new String(); 
	private String benBankBranchName  = new String(); 
	private String benBankersAdd1 = new String(); 
	private String benBankersAdd2 = new String(); 
	private String PaymentDetails = new String();
	private String DealInstructionId = new String();
	private String destSwiftAdd  = new String();
    
    /**
     * The void return type makes this an ordinary no-op method, not a constructor. Instances come
     * from the implicit no-argument constructor, which only runs the field initialisers.
     */
    public void BeneficiaryDetail(){
	} 
	
	public void setBeneficiaryCode(String sBeneficiaryCode){ BeneficiaryCode = sBeneficiaryCode;}
	public String getBeneficiaryCode(){return BeneficiaryCode;}		
	public void setBeneficiaryCurrency(String sBeneficiaryCurrency){ BeneficiaryCurrency = sBeneficiaryCurrency;}
	public String getBeneficiaryCurrency(){return BeneficiaryCurrency;}	
	public void setBeneficiaryAmount(BigDecimal lBeneficiaryAmount){ BeneficiaryAmount = lBeneficiaryAmount;}
	public BigDecimal getBeneficiaryAmount(){return BeneficiaryAmount;}
	public void setPaymentDetails(String sPaymentDetails){ PaymentDetails = sPaymentDetails;}
	public String getPaymentDetails(){return PaymentDetails;}
	/**
	 * The accessor name differs from the field name DealInstructionId, so callers must use
	 * DealInstrID.
	 */
	public void setDealInstrID(String sDealInstrId){ DealInstructionId = sDealInstrId;}
	public String getDealInstrID(){return DealInstructionId;}	
	public void setBenBankersName(String sBenBankersName){ benBankersName = sBenBankersName;}
	public String getBenBankersName(){return benBankersName;}
	/**
	 * The setter starts with a lower-case b while the getter does not, so name-based property
	 * matching will not pair them.
	 */
	public void setbenBankBranchName(String sBenBankBranchName){ benBankBranchName = sBenBankBranchName;}
	public String getBenBankBranchName(){return benBankBranchName;}
	public void setBenBankersAdd1(String sBenBankersAdd1){ benBankersAdd1 = sBenBankersAdd1;}
	public String getBenBankersAdd1(){return benBankersAdd1;}
	public void setBenBankersAdd2(String sBenBankersAdd2){ benBankersAdd2 = sBenBankersAdd2;}
	public String getBenBankersAdd2(){return benBankersAdd2;}  
	public void setBeneficiaryName(String beneficiaryName){ this.beneficiaryName = beneficiaryName;}
	public String getBeneficiaryName(){return beneficiaryName;}       
	public void setBeneficiaryAdd1(String beneficiaryAdd1){ this.beneficiaryAdd1 = beneficiaryAdd1;}
	public String getBeneficiaryAdd1(){return beneficiaryAdd1;}   
	public void setBeneficiaryAdd2(String beneficiaryAdd2){ this.beneficiaryAdd2 = beneficiaryAdd2;}
	public String getBeneficiaryAdd2(){return beneficiaryAdd2;}      
	public void setBeneficiaryAdd3(String beneficiaryAdd3){ this.beneficiaryAdd3 = beneficiaryAdd3;}
	public String getBeneficiaryAdd3(){return beneficiaryAdd3;}  	
	/**
	 * Stores the argument as given; no set of allowed charge codes is enforced here.
	 */
	public void setBenCharges(String CHARGES){ this.benCharges = CHARGES;}
	public String getBenCharges(){return benCharges;}
	public void setDestSwiftAdd(String swiftAdd){ this.destSwiftAdd = swiftAdd;}
	public String getDestSwiftAdd(){return destSwiftAdd;}
    
    
    
}
