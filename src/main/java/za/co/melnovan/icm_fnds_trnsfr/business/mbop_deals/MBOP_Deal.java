/*
 * Base deal record shared by the deal subclasses. It holds identifiers (message, deal,
 * instruction, sequence and record numbers), amounts and currency, value and capture dates, status
 * code and description, error text, release level, residency and credit-reason text, and batch
 * details. It implements Serializable, which its subclasses inherit. It has only plain fields with
 * matching getters and setters, and no method computes, validates or converts anything, so values
 * come out exactly as they were stored.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class MBOP_Deal implements Serializable {
    
    
	/**
	 * Changing this value breaks deserialization of stored instances of this class and of its
	 * subclasses, because a subclass's serialized form includes this class's fields.
	 */
	private static final long serialVersionUID = -8347139149383061717L;
	
	private String messageId = new String("");
	/**
	 * Numeric identifiers default to zero instead of null, so an unset deal number reads as 0.
	 */
	private BigInteger dealNumber = new BigInteger("0");
	private String financeCurrencyCode = new String();
	private Integer SequenceNumber = new Integer(0);
	/**
	 * Has no initializer, so it is null on a new deal until setBeneficiaryDetail is called.
	 * MBOP_CFC_ZARDeal keeps its own separate beneficiaryDetails field, which this field does not
	 * see.
	 */
	private MBOP_BeneficiaryDetail beneficiaryDetail;
	private Integer recordNo = new Integer(0);
	/**
	 * Both dates stay null until set and are returned by reference, so a caller that mutates the
	 * returned Date changes this deal.
	 */
	private Date ValueDate;
        private Date CaptureDate;
	private String dealStatusCode = new String();;
	private String dealStatusDesc = new String();;
    /**
     * Protected so subclasses can use it directly. MBOP_ZAR_CFCBeneficiaryDetails has its own
     * paymentAmount, and the two are independent.
     */
    protected BigDecimal paymentAmount = new BigDecimal(0);
    private String errorDescription = new String();
	/**
	 * Held as text with a default of "0", unlike the numeric identifiers, so callers compare it as
	 * a string.
	 */
	private String ibcBranchNumber = new String("0");
	private BigDecimal financeAmount = new BigDecimal(0);
	/**
	 * The Integer setters accept null; unboxing a null result then throws NullPointerException.
	 */
	private Integer accumulatedReleaseLevel = new Integer(0);
	private String residencyStatusIndicator = new String("");
	private String reasonForCredit = new String();
	
	/*
	 * Batch Calling
	 */
	private boolean partOfBatch;
	private Integer batchNumber = new Integer(0);
	/**
	 * Kept as a string, not a Date, so no parsing or format check happens here.
	 */
	private String timeStamp = new String("");
	/**
	 * Defaults to false and changes only when setBopDetailsChanged is called; no other setter in
	 * this class raises it.
	 */
	private boolean bopDetailsChanged;
	private String dealInstructionId = new String();
	private String autoRate = new String("");
	
	
	
	
	public Integer getAccumulatedReleaseLevel() {
		return accumulatedReleaseLevel;
	}
	public void setAccumulatedReleaseLevel(Integer accumulatedReleaseLevel) {
		this.accumulatedReleaseLevel = accumulatedReleaseLevel;
	}
	public MBOP_BeneficiaryDetail getBeneficiaryDetail() {
		return beneficiaryDetail;
	}
	public void setBeneficiaryDetail(MBOP_BeneficiaryDetail beneficiaryDetail) {
		this.beneficiaryDetail = beneficiaryDetail;
	}
	public Date getCaptureDate() {
		return CaptureDate;
	}
	public void setCaptureDate(Date captureDate) {
		CaptureDate = captureDate;
	}
	public BigInteger getDealNumber() {
		return dealNumber;
	}
	public void setDealNumber(BigInteger dealNumber) {
		this.dealNumber = dealNumber;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	public BigDecimal getFinanceAmount() {
		return financeAmount;
	}
	public void setFinanceAmount(BigDecimal financeAmount) {
		this.financeAmount = financeAmount;
	}
	
	public String getFinanceCurrencyCode() {
		return financeCurrencyCode;
	}
	public void setFinanceCurrencyCode(String financeCurrencyCode) {
		this.financeCurrencyCode = financeCurrencyCode;
	}
	public String getIbcBranchNumber() {
		return ibcBranchNumber;
	}
	public void setIbcBranchNumber(String ibcBranchNumber) {
		this.ibcBranchNumber = ibcBranchNumber;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public BigDecimal getPaymentAmount() {
		return paymentAmount;
	}
	public void setPaymentAmount(BigDecimal paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	public Integer getRecordNo() {
		return recordNo;
	}
	public void setRecordNo(Integer recordNo) {
		this.recordNo = recordNo;
	}
	public String getResidencyStatusIndicator() {
		return residencyStatusIndicator;
	}
	public void setResidencyStatusIndicator(String residencyStatusIndicator) {
		this.residencyStatusIndicator = residencyStatusIndicator;
	}
	public Integer getSequenceNumber() {
		return SequenceNumber;
	}
	public void setSequenceNumber(Integer sequenceNumber) {
		SequenceNumber = sequenceNumber;
	}
	public Date getValueDate() {
		return ValueDate;
	}
	public void setValueDate(Date valueDate) {
		ValueDate = valueDate;
	}
	/**
	 * @return the dealStatusCode
	 */
	public String getDealStatusCode() {
		return dealStatusCode;
	}
	/**
	 * @param dealStatusCode the dealStatusCode to set
	 */
	public void setDealStatusCode(String dealStatusCode) {
		this.dealStatusCode = dealStatusCode;
	}
	/**
	 * @return the dealStatusDesc
	 */
	public String getDealStatusDesc() {
		return dealStatusDesc;
	}
	/**
	 * @param dealStatusDesc the dealStatusDesc to set
	 */
	public void setDealStatusDesc(String dealStatusDesc) {
		this.dealStatusDesc = dealStatusDesc;
	}
	/**
	 * @return the batchNumber
	 */
	public Integer getBatchNumber() {
		return batchNumber;
	}
	/**
	 * @param batchNumber the batchNumber to set
	 */
	public void setBatchNumber(Integer batchNumber) {
		this.batchNumber = batchNumber;
	}
	/**
	 * @return the partOfBatch
	 */
	public boolean isPartOfBatch() {
		return partOfBatch;
	}
	/**
	 * @param partOfBatch the partOfBatch to set
	 */
	public void setPartOfBatch(boolean partOfBatch) {
		this.partOfBatch = partOfBatch;
	}
	/**
	 * @return the bopDetailsChanged
	 */
	public boolean isBopDetailsChanged() {
		return bopDetailsChanged;
	}
	/**
	 * @param bopDetailsChanged the bopDetailsChanged to set
	 */
	public void setBopDetailsChanged(boolean bopDetailsChanged) {
		this.bopDetailsChanged = bopDetailsChanged;
	}
	/**
	 * @return the reasonForCredit
	 */
	public String getReasonForCredit() {
		return reasonForCredit;
	}
	/**
	 * @param reasonForCredit the reasonForCredit to set
	 */
	public void setReasonForCredit(String reasonForCredit) {
		this.reasonForCredit = reasonForCredit;
	}
	/**
	 * @return the timeStamp
	 */
	public String getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * @return the dealInstructionId
	 */
	public String getDealInstructionId() {
		return dealInstructionId;
	}
	/**
	 * @param dealInstructionId the dealInstructionId to set
	 */
	public void setDealInstructionId(String dealInstructionId) {
		this.dealInstructionId = dealInstructionId;
	}
	/**
	 * @return the autoRate
	 */
	public String getAutoRate() {
		return autoRate;
	}
	/**
	 * @param autoRate the autoRate to set
	 */
	public void setAutoRate(String autoRate) {
		this.autoRate = autoRate;
	}
	
}
