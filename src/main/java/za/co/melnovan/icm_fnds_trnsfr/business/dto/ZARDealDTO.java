/*
 * Builds a string-based transfer object for a ZAR deal from an MBOP_ZARDeal and the beneficiary
 * details it holds. The constructor is the only place that fills the object. It copies the
 * ZAR-specific values into this class's own fields, then the deal-level values into the DealDTO
 * part, then the beneficiary values. Numeric or object values become strings through toString on
 * the way in. The remaining methods are plain accessors, plus two overrides that only delegate to
 * the superclass.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.util.List;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;

/**
 * Adds the ZAR-specific fields on top of the deal fields held by DealDTO; getters exist for all
 * the fields declared here, and setters for all but icm_err_cat.
 */
public class ZARDealDTO extends DealDTO{
	/**
	 * The value is fixed at 1, so Java serialization treats every build as compatible with this
	 * one until it is changed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * All these fields start as empty strings, and the constructor reassigns every one of them
	 * except icm_err_cat from the deal.
	 */
	protected String custIbt = "";
	protected String chargeInd = "";
	protected String rec_corr_addr1 = "";
	protected String rec_corr_addr2 = "";
	protected String rec_corr_addr3 = "";
	protected String rec_corr_addr4 = "";
	/**
	 * Final and without a setter, so every instance reports the same category "24".
	 */
	protected final String icm_err_cat = "24";
	protected String prefIbc = "";
	protected String applicantType = "";
	protected String forAgent = "";
	protected String custResCode = "";
	protected String changeInd = "";
	protected String advalPerc = "";
	protected String chargeIbt = "";
	protected String chargeAccType = "";
	protected String chargeAcc = "";
	protected String regBirthDate = "";
	protected String geogArea = "";
	protected String marketCode = "";
	protected String commision = "";
	protected String popIBT = "";
	protected String limitAmount = "";
	
	
      /**
       * Requires a non-null deal and non-null beneficiary details. The limit amount, unique deal
       * id, account, branch, deal, sequence, record and batch numbers, finance amount, accumulated
       * release level, payment amount and beneficiary limit are all dereferenced with toString. A
       * null in any of them throws NullPointerException and leaves the object partly filled.
       */
      public ZARDealDTO(MBOP_ZARDeal deal) {
    	 
    	this.setCustIbt(deal.getCustIbt());
  		this.setChangeInd(deal.getChangeInd());
    	this.setRec_corr_addr1(deal.getRec_corr_addr1());
    	this.setRec_corr_addr2(deal.getRec_corr_addr2());
    	this.setRec_corr_addr3(deal.getRec_corr_addr3());
    	this.setRec_corr_addr4(deal.getRec_corr_addr4());
		// setTranRefNo is not declared in this class, so it is an inherited setter reached through
		// this.
		this.setTranRefNo(deal.getTranRefNo());
		this.setPrefIbc(deal.getPrefIbc());
		this.setApplicantType(deal.getApplicantType());
		this.setForAgent(deal.getForAgent());
		this.setCustResCode(deal.getCustResCode());
		this.setChargeInd(deal.getChargeInd());
		this.setAdvalPerc(deal.getAdvalPerc());
		this.setChargeIbt(deal.getChargeIbt());
		this.setChargeAccType(deal.getChargeAccType());
		this.setChargeAcc(deal.getChargeAcc());
		this.setRegBirthDate(deal.getRegBirthDate());
		this.setGeogArea(deal.getGeogArea());
		this.setMarketCode(deal.getMarketCode());
		this.setCommision(deal.getCommision());
		this.setPopIBT(deal.getPopIBT());
		// If the limit amount is null, the NullPointerException stops the constructor before any
		// DealDTO field is set.
		this.setLimitAmount(deal.getLimitAmount().toString());
		
		// From here most calls use super., which runs DealDTO's setter directly and skips any
		// override of it. The calls written with this. are dispatched dynamically and would reach
		// an override. No copy reads a value set earlier, so the order only decides how far
		// filling gets before a null throws.
		super.setCaptureUserLevel(deal.getCaptureUserLevel());
		super.setUserId(deal.getUserId());
		super.setOperatorId(deal.getOperatorId());
		super.setModify(deal.isModify());
		super.setDetails_of_payment(deal.getDetails_of_payment());
		super.setBank_to_Bank_Info(deal.getBank_to_Bank_Info());
		// The DTO stores identifiers and amounts as strings. Each toString here turns the deal's
		// value into its text form, so callers get text, not the original objects.
		super.setUniqueDealId(deal.getUniqueDealId().toString());
		super.setAccountNumber(deal.getAccountNumber().toString());
		super.setBranchNumber(deal.getBranchNumber().toString());
		super.setStatementReference(deal.getStatementReference());
		super.setCustomerName(deal.getCustomerName());
		super.setApplicantName(deal.getApplicantName());
		super.setApplicantSurname(deal.getApplicantSurname());
		super.setCustomerAddr1(deal.getCustomerAddr1());
		super.setCustomerAddr2(deal.getCustomerAddr2());
		super.setCustomerAddr3(deal.getCustomerAddr3());
		super.setCustomerPost(deal.getCustomerPost());
		super.setRetrieve(deal.isRetrieve());
		super.setTimeStamp(deal.getTimeStamp());
		// These exchange-control values go through this., unlike the surrounding super. calls, so
		// an override of these setters would take part.
		this.setExconRefNo(deal.getExconrefNumber());
		this.setExconApplicationDate(deal.getExconDate());
		this.setAuthDealerCode(deal.getAuthorisedDealer());
		this.setExconComplianceType(deal.getExconComplianceType());
		this.setComplianceRequired(deal.getComplianceRequired());
		super.setMessageId(deal.getMessageId());
		super.setDealNumber(deal.getDealNumber().toString());
		super.setFinanceCurrencyCode(deal.getFinanceCurrencyCode());
		super.setSequenceNumber(deal.getSequenceNumber().toString());
		super.setRecordNo(deal.getRecordNo().toString());
		super.setValueDate(deal.getValueDate());
		super.setCaptureDate(deal.getCaptureDate());
		super.setDealStatusCode(deal.getDealStatusCode());
		super.setDealStatusDesc(deal.getDealStatusDesc());
		super.setErrorDescription(deal.getErrorDescription());
		super.setIbcBranchNumber(deal.getIbcBranchNumber());
		super.setFinanceAmount(deal.getFinanceAmount().toString());
		super.setAccumulatedReleaseLevel(deal.getAccumulatedReleaseLevel().toString());
		super.setResidencyStatusIndicator(deal.getResidencyStatusIndicator());
		super.setPartOfBatch(deal.isPartOfBatch());
		super.setBopDetailsChanged(deal.isBopDetailsChanged());
		super.setBatchNumber(deal.getBatchNumber().toString());
		// setDealnstructionId is the inherited setter's name as spelled; the value comes from
		// getDealInstructionId.
		this.setDealnstructionId(deal.getDealInstructionId());
		// Fetched once into a local so the following block reads one beneficiary object. If it is
		// null, the first use on the next line throws.
		MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetails = deal.getBeneficiaryDetails();
		this.setSpotCoverNumber(beneficiaryDetails.getSpotCoverNumber());
		this.setFecNumber(beneficiaryDetails.getFecNumber());
		this.setFECInfo(beneficiaryDetails.getFECInfo());
		this.setResidentialStatusCode(beneficiaryDetails.getResidentialStatusCode());
		this.setConversionRate(beneficiaryDetails.getConversionRate());
		this.setCorrBankAcc(beneficiaryDetails.getCorrBankAcc());
		this.setPaymentReason(beneficiaryDetails.getPaymentReason());
		this.setAutomatedCover(beneficiaryDetails.getAutomatedCover());
		this.setBeneficiaryType(beneficiaryDetails.getBeneficiaryType());
		// The payment amount is stored as its toString text, like the other amounts.
		this.setPaymentAmount(beneficiaryDetails.getPaymentAmount().toString());
		this.setBeneficiaryCode(beneficiaryDetails.getBeneficiaryCode());
		this.setBeneficiaryName(beneficiaryDetails.getBeneficiaryName());
		this.setBeneficiarySurname(beneficiaryDetails.getBeneficiarySurname());
		this.setBeneficiaryAddress(beneficiaryDetails.getBeneficiaryAddress());
		this.setBeneficiaryAddress1(beneficiaryDetails.getBeneficiaryAddress1());
		this.setBeneficiaryAddress2(beneficiaryDetails.getBeneficiaryAddress2());
		this.setBeneficiaryAddress3(beneficiaryDetails.getBeneficiaryAddress3());
		this.setSwiftAddress(beneficiaryDetails.getSwiftAddress());
		// The beneficiary's getStatus feeds both beneficiaryStatus here and status further down,
		// so the two hold the same value after construction.
		this.setBeneficiaryStatus(beneficiaryDetails.getStatus());
		this.setBeneficiaryFaxNumber(beneficiaryDetails.getBeneficiaryFaxNumber());
		this.setBeneficiaryBankersAccount(beneficiaryDetails.getBeneficiaryBankersAccount());
		this.setBeneficiaryBankersAddress1(beneficiaryDetails.getBeneficiaryBankersAddress1());
		this.setBeneficiaryBankersAddress2(beneficiaryDetails.getBeneficiaryBankersAddress2());
		this.setBeneficiaryBankersAddress3(beneficiaryDetails.getBeneficiaryBankersAddress3());
		this.setBeneficiaryBankersName(beneficiaryDetails.getBeneficiaryBankersName());
		this.setStatusCode(beneficiaryDetails.getStatusCode());
		this.setStatus(beneficiaryDetails.getStatus());
		// The beneficiary limit is converted with toString. It is held apart from this class's own
		// limitAmount, which comes from the deal rather than the beneficiary.
		this.setBeneficiaryLimit(beneficiaryDetails.getBeneficiaryLimit().toString());
		this.setBeneficiaryCharges(beneficiaryDetails.getBeneficiaryCharges());
		this.setLimitCurrency(beneficiaryDetails.getLimitCurrency());
		this.setSortCode(beneficiaryDetails.getSortCode());
		this.setDestinationSwift(beneficiaryDetails.getDestinationSwift());
		this.setCountryCode(beneficiaryDetails.getCountryCode());
		this.setReceiversCorrespondentAddress(beneficiaryDetails.getReceiversCorrespondentAddress());
	    this.setSBSAInd(beneficiaryDetails.getSBSAInd());
		this.setBeneficiaryGender(beneficiaryDetails.getBeneficiaryGender());
		this.setBeneficiaryPassportNumber(beneficiaryDetails.getBeneficiaryPassportNumber());
		this.setBeneficiaryPassportCountry(beneficiaryDetails.getBeneficiaryPassportCountry());
		this.setBeneficiaryZipOrPostalCode(beneficiaryDetails.getBeneficiaryZipOrPostalCode());
		this.setBeneficiaryState(beneficiaryDetails.getBeneficiaryState());
		this.setBeneficiaryCity(beneficiaryDetails.getBeneficiaryCity());

    	 
	}
     
	
	/**
	 * Only delegates to DealDTO. The raw List type means element types are not checked at compile
	 * time.
	 */
	@Override
	public List getTransactionBOPDetails() {
		return super.getTransactionBOPDetails();
	}
	
	/**
	 * Stores through DealDTO unchanged, so the getter above returns the same list reference passed
	 * in.
	 */
	@Override
	public void setTransactionBOPDetails(List transactionBOPDetails) 
	{
		super.setTransactionBOPDetails(transactionBOPDetails);
	}
	public String getAdvalPerc() {
		return advalPerc;
	}
	public void setAdvalPerc(String advalPerc) {
		this.advalPerc = advalPerc;
	}
	public String getApplicantType() {
		return applicantType;
	}
	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}
	/**
	 * @return Returns the changeInd.
	 */
	public String getChangeInd() {
		return changeInd;
	}
	/**
	 * @param changeInd The changeInd to set.
	 */
	public void setChangeInd(String changeInd) {
		this.changeInd = changeInd;
	}
	public String getChargeAcc() {
		return chargeAcc;
	}
	public void setChargeAcc(String chargeAcc) {
		this.chargeAcc = chargeAcc;
	}
	public String getChargeAccType() {
		return chargeAccType;
	}
	public void setChargeAccType(String chargeAccType) {
		this.chargeAccType = chargeAccType;
	}
	public String getChargeIbt() {
		return chargeIbt;
	}
	public void setChargeIbt(String chargeIbt) {
		this.chargeIbt = chargeIbt;
	}
	/**
	 * @return Returns the chargeInd.
	 */
	public String getChargeInd() {
		return chargeInd;
	}
	/**
	 * @param chargeInd The chargeInd to set.
	 */
	public void setChargeInd(String chargeInd) {
		this.chargeInd = chargeInd;
	}
	public String getCommision() {
		return commision;
	}
	public void setCommision(String commision) {
		this.commision = commision;
	}
	public String getCustIbt() {
		return custIbt;
	}
	public void setCustIbt(String custIbt) {
		this.custIbt = custIbt;
	}
	
	public String getCustResCode() {
		return custResCode;
	}
	public void setCustResCode(String custResCode) {
		this.custResCode = custResCode;
	}
	public String getForAgent() {
		return forAgent;
	}
	public void setForAgent(String forAgent) {
		this.forAgent = forAgent;
	}
	public String getGeogArea() {
		return geogArea;
	}
	public void setGeogArea(String geogArea) {
		this.geogArea = geogArea;
	}
	/**
	 * Only accessor for the constant category, and it always returns "24".
	 */
	public String getIcm_err_cat() {
		return icm_err_cat;
	}
	
	/**
	 * @return Returns the limitAmount.
	 */
	public String getLimitAmount() {
		return limitAmount;
	}
	/**
	 * @param limitAmount The limitAmount to set.
	 */
	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}
	public String getMarketCode() {
		return marketCode;
	}
	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}
	public String getPopIBT() {
		return popIBT;
	}
	public void setPopIBT(String popIBT) {
		this.popIBT = popIBT;
	}
	
	public String getPrefIbc() {
		return prefIbc;
	}
	public void setPrefIbc(String prefIbc) {
		this.prefIbc = prefIbc;
	}
    
	public String getRec_corr_addr1() {
		return rec_corr_addr1;
	}
	/**
	 * The parameter name differs from the field, so the field is assigned without this.
	 */
	public void setRec_corr_addr1(String recCorrAddr1) {
		rec_corr_addr1 = recCorrAddr1;
	}
	public String getRec_corr_addr2() {
		return rec_corr_addr2;
	}
	public void setRec_corr_addr2(String recCorrAddr2) {
		rec_corr_addr2 = recCorrAddr2;
	}
	public String getRec_corr_addr3() {
		return rec_corr_addr3;
	}
	public void setRec_corr_addr3(String recCorrAddr3) {
		rec_corr_addr3 = recCorrAddr3;
	}
	public String getRec_corr_addr4() {
		return rec_corr_addr4;
	}
	public void setRec_corr_addr4(String recCorrAddr4) {
		rec_corr_addr4 = recCorrAddr4;
	}	
	public String getRegBirthDate() {
		return regBirthDate;
	}
	public void setRegBirthDate(String regBirthDate) {
		this.regBirthDate = regBirthDate;
	}
}
