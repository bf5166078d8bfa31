/*
 * Carries beneficiary and cover details for a deal on top of MBOP_BeneficiaryDetail: spot cover
 * and FEC references, residential status, bank-to-bank text, conversion rate, correspondent bank
 * account, payment reason, automated-cover value and an amount. Each accessor stores and returns
 * its value directly, except that two setters ignore null.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.math.BigDecimal;

public class MBOP_ZAR_CFCBeneficiaryDetails extends MBOP_BeneficiaryDetail 
{
	private static final long serialVersionUID = 7521310187265293633L;
	private String spotCoverNumber = new String();
    private String fecNumber = new String();
    private String FECInfo = new String();
    private String residentialStatusCode = new String();
    private String BankToBankInfo = new String(); 
    /**
     * The rate is held as text and nothing here parses it, so format checks belong to the callers.
     */
    private String conversionRate = new String();
    private String corrBankAcc = new String();
    private String paymentReason = new String();
    private String automatedCover = new String();
    /**
     * Separate from MBOP_Deal's paymentAmount; no code here keeps the two in step.
     */
    private BigDecimal paymentAmount = new BigDecimal(0);
    
    public void setSpotCoverNumber(String spotCoverNumber)
    {
        this.spotCoverNumber = spotCoverNumber;
    }
    public String getSpotCoverNumber()
    {
        return this.spotCoverNumber;
    }
    public void setFECInfo(String fecInfo)
    {
        FECInfo = fecInfo;
    }
    public String getFECInfo()
    {
        return FECInfo;
    }
    public String getCorrBankAcc()
    {
    	return corrBankAcc;
    };
    public void setResidentialStatusCode(String residentialStatusCode)
    {
        this.residentialStatusCode = residentialStatusCode;
    }
    public String getResidentialStatusCode()
    {
        return this.residentialStatusCode;
    }

    public void setBankToBankInfo(String bankToBankInfo)
    {
        BankToBankInfo = bankToBankInfo;
    }

    public String getBankToBankInfo()
    {
        return BankToBankInfo;
    }
    public void setConversionRate(String conversionRate)
    {
        this.conversionRate = conversionRate;
    }

    public String getConversionRate()
    {
        return this.conversionRate;
    }
    /**
	 * @return the paymentReason
	 */
	public String getPaymentReason() {
		return paymentReason;
	}
	/**
	 * @param paymentReason the paymentReason to set
	 */
	public void setPaymentReason(String paymentReason) {
		// A null argument is ignored and the previous value is kept, so getPaymentReason never
		// returns null: the field starts as "" and only non-null values are stored. Passing "" is
		// the way to clear it.
		if(paymentReason !=null ) this.paymentReason = paymentReason;
		
	}
    /**
	 * @return the automatedCover
	 */
	public String getAutomatedCover() {
		return automatedCover;
	}
	/**
	 * @param automatedCover the automatedCover to set
	 */
	public void setAutomatedCover(String automatedCover) {
		// Same null guard as setPaymentReason: null leaves the current value, initially "", in
		// place.
		if(automatedCover !=null ) this.automatedCover = automatedCover;
		
	}

	/**
	 * @return the fecNumber
	 */
	public String getFecNumber() {
		return fecNumber;
	}
	/**
	 * @param fecNumber the fecNumber to set
	 */
	public void setFecNumber(String fecNumber) {
		this.fecNumber = fecNumber;
	}
	
	public void setCorrBankAcc(String corrBankAcc){
		this.corrBankAcc = corrBankAcc;
				
	}
	/**
	 * @return the paymentAmount
	 */
	public BigDecimal getPaymentAmount() {
		return paymentAmount;
	}
	/**
	 * @param paymentAmount the paymentAmount to set
	 */
	public void setPaymentAmount(BigDecimal paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
}
