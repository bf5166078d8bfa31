/*
 * Holds one deal's data as a mutable, serializable bean made of private and protected fields, each
 * reached through a getter and setter pair. There is no validation, parsing or cross-field logic,
 * except in the two accessors for the excon reference, which share state between exconRefNo and
 * exconReferenceNumber. Amounts, rates, counters and codes are all kept as strings, so callers do
 * any numeric or date conversion themselves. Most string fields start empty, a few start as "0",
 * and some reference fields have no initializer and start null, so a fresh instance mixes blank
 * and null values. Setters store exactly what they are given, including null, and getters hand
 * back the stored object itself rather than a copy.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data transfer object holding the details of a deal.
 * 
 */
public class DealDTO implements Serializable {
    
    /**
     * Header identity of the deal. These fields have no methods that derive one from another, so
     * each must be set on its own.
     */
    private String                  messageId = "";
    private String                        dealNumber = "";
    private String                        financeCurrencyCode = "";
    /**
     * SequenceNumber and recordNo look numeric but are strings that default to "0". Code that
     * parses them gets zero for an untouched object, but it must handle any non-numeric text a
     * setter stored.
     */
    private String                        SequenceNumber = "0";
    private String                        recordNo = "0";
    /**
     * ValueDate and CaptureDate have no initializer, so their getters return null until a setter
     * runs. This differs from exconApplicationDate below, which is filled at construction.
     */
    private java.util.Date                ValueDate;
    private java.util.Date                CaptureDate;
    
    /**
     * autoRate is read by getAutoRate but written only by setAutomatedCover; no method named
     * setAutoRate exists.
     */
    private String                  autoRate="";              
    /**
     * beneficiaryAddress and the numbered beneficiaryAddress1 to 3 are independent fields. Nothing
     * here copies, splits or joins one into the others, so callers must fill whichever ones their
     * consumer reads.
     */
    private String                  beneficiaryAddress = "";
    private String                  beneficiaryAddress1 = "";
    private String                  beneficiaryAddress2 = "";
    private String                  beneficiaryAddress3 = "";
    private String                  beneficiaryBankersAccount = "";
    private String                  beneficiaryBankersAddress1 = "";
    private String                  beneficiaryBankersAddress2 = "";
    private String                  beneficiaryBankersAddress3 = "";
    private String                  beneficiaryBankersName = "";
    private String                  beneficiaryCharges = "";
    private String                  beneficiaryCode = "";
    private String                  beneficiaryFaxNumber = "";
    private String                  beneficiaryLimit = ""; 
    private String                  beneficiaryName = "";
    private String                  beneficiaryStatus = "";
    private String                  conversionRate = "";
    private String                  corrBankAcc = "";
    private String                  countryCode = "";
    private String                  destinationSwift = "";
    private String                  complianceRequired = "";
    /**
     * Starts as the time this object was constructed, so it is non-null unless a caller explicitly
     * sets null. An object built and never updated reports its own creation time as this date.
     */
    private java.util.Date                  exconApplicationDate = new java.util.Date();
    private String                  exconAuthorisedDealer = "";
    private String                  exconComplianceType = "";
    /**
     * Paired with exconRefNo: setExconRefNo writes both fields, and getExconRefNo falls back to
     * this one when exconRefNo is blank.
     */
    private String                  exconReferenceNumber = "";
    private String                  FECInfo = "";
    private String                  fecNumber = "";
    private String                  limitCurrency = "";
    private String                  paymentReason = "";
    private String                  receiversCorrespondentAddress = "";
    private String                  residentialStatusCode = "";
    private String                  SBSAInd = "";
    private String                  sortCode = "";//beneficiaryBankSortCode
    private String                  spotCoverNumber = "";
    /**
     * Status, statusCode and dealStatusCode are three separate fields. Setting one never updates
     * the others, so readers must agree on which one they use.
     */
    private String                  Status = "";
    private String                  statusCode = "";
    private String                  swiftAddress = "";
    private String                  beneficiarySurname = "";
    private String                  dealnstructionId="";
    private String                  beneficiaryType="";   
    
	/**
	 * accumulatedReleaseLevel and ibcBranchNumber default to "0" rather than an empty string, so
	 * parsing an untouched value yields zero instead of failing on blank text.
	 */
	private String					accumulatedReleaseLevel             = "0";
	private String					dealStatusCode                   = "";
	private String					dealStatusDesc                   = "";
	/**
	 * protected gives subclasses and classes in this package direct write access, so this field,
	 * and the other protected fields below, can change without passing through their setters.
	 */
	protected String				paymentAmount                    = "";
	private String					errorDescription                 = "";
	private String					ibcBranchNumber                  = "0";
	private String					financeAmount                    = "";
	private String					residencyStatusIndicator         = "";
	protected String				tranRefNo                        = "";
    /**
     * Flags that default to false; this class only stores them and never reads them itself.
     */
    private boolean         retrieve;
    private boolean         forAudit;
	 
 	

	
	/**
	 * Fixed at 1L, so Java serialization accepts older streams only while later field changes
	 * remain compatible under its rules. Changing this value makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String                        captureUserLevel = "";
	private String                        userId = "";
	private String                        operatorId = "";
	private boolean                       modify = false;
	private String                        details_of_payment = "";
    private String                        bank_to_Bank_Info = "";
	private String                        uniqueDealId = "";
	private String                        accountNumber = "";
	private String                       branchNumber = "";
	private String                        statementReference = "";
	/**
	 * Starts as an empty raw ArrayList, so it is never null unless setTransactionBOPDetails is
	 * given null. Having no element type, it accepts any Object, and readers must cast what they
	 * take out.
	 */
	private List                    transactionBOPDetails = new ArrayList();
	protected String					customerName                    = "";
	protected String					applicantName                    = "";
	protected String					applicantSurname                    = "";
	protected String					customerAddr1                   = "";
	protected String					customerAddr2                   = "";
	protected String					customerAddr3                   = "";
	/**
	 * Unlike the neighbouring customer fields, customerPost has no initializer, so getCustomerPost
	 * returns null until it is set.
	 */
	protected String				customerPost;
	
	/**
	 * Both flags default to false. bopDetailsChanged is not tied to transactionBOPDetails, so
	 * replacing or editing that list leaves this flag as it was.
	 */
	private boolean	partOfBatch;
	private boolean	bopDetailsChanged;
	
	/**
	 * timeStamp is free text; no format is enforced or parsed here.
	 */
	private String                        timeStamp="";
	private String                        batchNumber="";
	
	/**
	 * loanAmount defaults to "0" while its currency and reference default to empty, so an
	 * untouched object shows a zero amount with no currency.
	 */
	private String                   loanAmount = "0";
	private String                   loanCurr = "";
	private String                   loanRef = "";
	private String                	 applRes = "";
	private String                	 applType = "";
	private String                	 customsClientNumber = "";
	private String                	 taxNumber = "";
	private String					vatNumber="";
	private String					taxClearanceCertificateReference="";
	private String					companyRegistrationNumber="";

	private String                	 applCountryCode = "";
	private String                	 authDealerCode = "";
	private String                	 exconRefNo = "";
	private String                	 reasonForCredit = "";
	private String                	 moneyTransferAgentIndicator = "";
	private String                   letterOfUnderTaking = "";
	
	/**
	 * ISNNumber has no initializer and stays null until setISNNumber runs, unlike most strings
	 * here.
	 */
	private String ISNNumber;
	
	/**
	 * Extra beneficiary details default to empty strings and are independent of the
	 * beneficiaryAddress fields above.
	 */
	private String					beneficiaryGender="";  
	private String					beneficiaryPassportNumber=""; 
	private String					beneficiaryPassportCountry="";
	private String					beneficiaryZipOrPostalCode=""; 
	private String					beneficiaryCity=""; 
	private String					beneficiaryState=""; 
	
	public boolean isRetrieve() {
        return retrieve;
    }
    public void setRetrieve(boolean retrieve) {
        this.retrieve = retrieve;
    }
    public String getMessageId() {
        return messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public String getDealNumber() {
        return dealNumber;
    }
    public void setDealNumber(String dealNumber) {
        this.dealNumber = dealNumber;
    }
    public String getAutoRate() {
        return autoRate;
    }
    /**
     * The only writer of autoRate. Tools that pair accessors by JavaBeans naming see autoRate as
     * read-only, because this name does not match getAutoRate.
     */
    public void setAutomatedCover(String autoRate) {
        this.autoRate = autoRate;
    }
    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }
    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }
    public String getBeneficiaryAddress1() {
        return beneficiaryAddress1;
    }
    public void setBeneficiaryAddress1(String beneficiaryAddress1) {
        this.beneficiaryAddress1 = beneficiaryAddress1;
    }
    public String getBeneficiaryAddress2() {
        return beneficiaryAddress2;
    }
    public void setBeneficiaryAddress2(String beneficiaryAddress2) {
        this.beneficiaryAddress2 = beneficiaryAddress2;
    }
    public String getBeneficiaryAddress3() {
        return beneficiaryAddress3;
    }
    public void setBeneficiaryAddress3(String beneficiaryAddress3) {
        this.beneficiaryAddress3 = beneficiaryAddress3;
    }
    public String getBeneficiaryBankersAccount() {
        return beneficiaryBankersAccount;
    }
    public void setBeneficiaryBankersAccount(String beneficiaryBankersAccount) {
        this.beneficiaryBankersAccount = beneficiaryBankersAccount;
    }
    public String getBeneficiaryBankersAddress1() {
        return beneficiaryBankersAddress1;
    }
    public void setBeneficiaryBankersAddress1(String beneficiaryBankersAddress1) {
        this.beneficiaryBankersAddress1 = beneficiaryBankersAddress1;
    }
    public String getBeneficiaryBankersAddress2() {
        return beneficiaryBankersAddress2;
    }
    public void setBeneficiaryBankersAddress2(String beneficiaryBankersAddress2) {
        this.beneficiaryBankersAddress2 = beneficiaryBankersAddress2;
    }
    public String getBeneficiaryBankersAddress3() {
        return beneficiaryBankersAddress3;
    }
    public void setBeneficiaryBankersAddress3(
            String beneficiaryBankersAddress3) {
        this.beneficiaryBankersAddress3 = beneficiaryBankersAddress3;
    }
    public String getBeneficiaryBankersName() {
        return beneficiaryBankersName;
    }
    public void setBeneficiaryBankersName(String beneficiaryBankersName) {
        this.beneficiaryBankersName = beneficiaryBankersName;
    }
    public String getBeneficiaryCharges() {
        return beneficiaryCharges;
    }
    public void setBeneficiaryCharges(String beneficiaryCharges) {
        this.beneficiaryCharges = beneficiaryCharges;
    }
    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }
    public void setBeneficiaryCode(String beneficiaryCode) {
        this.beneficiaryCode = beneficiaryCode;
    }
    public String getBeneficiaryFaxNumber() {
        return beneficiaryFaxNumber;
    }
    public void setBeneficiaryFaxNumber(String beneficiaryFaxNumber) {
        this.beneficiaryFaxNumber = beneficiaryFaxNumber;
    }
    public String getBeneficiarySurname() {
        return beneficiarySurname;
    }
    public void setBeneficiarySurname(String beneficiarySurname) {
        this.beneficiarySurname = beneficiarySurname;
    }
    public String getBeneficiaryLimit() {
        return beneficiaryLimit;
    }
    public void setBeneficiaryLimit(String beneficiaryLimit) {
        this.beneficiaryLimit = beneficiaryLimit;
    }
    public String getBeneficiaryName() {
        return beneficiaryName;
    }
    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }
    public String getBeneficiaryStatus() {
        return beneficiaryStatus;
    }
    public void setBeneficiaryStatus(String beneficiaryStatus) {
        this.beneficiaryStatus = beneficiaryStatus;
    }
    public String getConversionRate() {
        return conversionRate;
    }
    public void setConversionRate(String conversionRate) {
        this.conversionRate = conversionRate;
    }
    public String getCorrBankAcc() {
        return corrBankAcc;
    }
    public void setCorrBankAcc(String corrBankAcc) {
        this.corrBankAcc = corrBankAcc;
    }
    public String getCountryCode() {
        return countryCode;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    public String getDestinationSwift() {
        return destinationSwift;
    }
    public void setDestinationSwift(String destinationSwift) {
        this.destinationSwift = destinationSwift;
    }
    
    
    /**
     * Returns the stored Date itself, so calling setTime on the result changes this DTO's
     * application date too.
     */
    public java.util.Date getExconApplicationDate() {
        return exconApplicationDate;
    }
    public void setExconApplicationDate(java.util.Date exconApplicationDate) {
        this.exconApplicationDate = exconApplicationDate;
    }
    public String getExconAuthorisedDealer() {
        return exconAuthorisedDealer;
    }
    public void setExconAuthorisedDealer(String exconAuthorisedDealer) {
        this.exconAuthorisedDealer = exconAuthorisedDealer;
    }
    public String getExconComplianceType() {
        return exconComplianceType;
    }
    public void setExconComplianceType(String exconComplianceType) {
        this.exconComplianceType = exconComplianceType;
    }
    public String getExconReferenceNumber() {
        return exconReferenceNumber;
    }
    /**
     * Writes only exconReferenceNumber and leaves exconRefNo untouched. After an earlier
     * setExconRefNo with non-blank text, getExconRefNo keeps returning that earlier value, not
     * this one.
     */
    public void setExconReferenceNumber(String exconReferenceNumber) {
        this.exconReferenceNumber = exconReferenceNumber;
    }
    public String getFECInfo() {
        return FECInfo;
    }
    /**
     * The parameter is named info, so the field is assigned without this; the same pattern is used
     * for SBSAInd, Status, CaptureDate, SequenceNumber, ValueDate and ISNNumber.
     */
    public void setFECInfo(String info) {
        FECInfo = info;
    }
    public String getFecNumber() {
        return fecNumber;
    }
    public void setFecNumber(String fecNumber) {
        this.fecNumber = fecNumber;
    }
    public String getLimitCurrency() {
        return limitCurrency;
    }
    public void setLimitCurrency(String limitCurrency) {
        this.limitCurrency = limitCurrency;
    }
    public String getPaymentReason() {
        return paymentReason;
    }
    public void setPaymentReason(String paymentReason) {
        this.paymentReason = paymentReason;
    }
    public String getReceiversCorrespondentAddress() {
        return receiversCorrespondentAddress;
    }
    
    public void setReceiversCorrespondentAddress(
            String receiversCorrespondentAddress) {
        this.receiversCorrespondentAddress = receiversCorrespondentAddress;
    }
    public String getResidentialStatusCode() {
        return residentialStatusCode;
    }
    public void setResidentialStatusCode(String residentialStatusCode) {
        this.residentialStatusCode = residentialStatusCode;
    }
    public String getSBSAInd() {
        return SBSAInd;
    }
    
    public void setSBSAInd(String ind) {
        SBSAInd = ind;
    }
    public String getSortCode() {
        return sortCode;
    }
    
    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
    
    public String getSpotCoverNumber() {
        return spotCoverNumber;
    }
    public void setSpotCoverNumber(String spotCoverNumber) {
        this.spotCoverNumber = spotCoverNumber;
    }
    
    public String getStatus() {
        return Status;
    }
    /**
     * Writes only Status; statusCode and dealStatusCode keep their own values.
     */
    public void setStatus(String status) {
        Status = status;
    }
    
    public String getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
    
    public String getSwiftAddress() {
        return swiftAddress;
    }
    public void setSwiftAddress(String swiftAddress) {
        this.swiftAddress = swiftAddress;
    }
    public String getDealnstructionId() {
        return dealnstructionId;
    }
    
    public void setDealnstructionId(String dealnstructionId) {
        this.dealnstructionId = dealnstructionId;
    }
	public String getAccumulatedReleaseLevel() {
		return accumulatedReleaseLevel;
	}
	public void setAccumulatedReleaseLevel(String accumulatedReleaseLevel) {
		this.accumulatedReleaseLevel = accumulatedReleaseLevel;
	}
	/**
	 * May return null, because CaptureDate has no default. A non-null result is the stored Date
	 * object, not a copy.
	 */
	public java.util.Date getCaptureDate() {
		return CaptureDate;
	}
	public void setCaptureDate(java.util.Date captureDate) {
		CaptureDate = captureDate;
	}
	
	public String getDealStatusCode() {
		return dealStatusCode;
	}
	public void setDealStatusCode(String dealStatusCode) {
		this.dealStatusCode = dealStatusCode;
	}
	
	public String getDealStatusDesc() {
		return dealStatusDesc;
	}
	public void setDealStatusDesc(String dealStatusDesc) {
		this.dealStatusDesc = dealStatusDesc;
	}
	
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	
	public String getFinanceAmount() {
		return financeAmount;
	}
	public void setFinanceAmount(String financeAmount) {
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
	/**
	 * Returns the raw string as stored; no parsing or scale is applied. Subclasses may also write
	 * the protected field directly.
	 */
	public String getPaymentAmount() {
		return paymentAmount;
	}
	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	/**
	 * Defaults to "0" until set.
	 */
	public String getRecordNo() {
		return recordNo;
	}
	public void setRecordNo(String recordNo) {
		this.recordNo = recordNo;
	}
	public String getResidencyStatusIndicator() {
		return residencyStatusIndicator;
	}
	public void setResidencyStatusIndicator(String residencyStatusIndicator) {
		this.residencyStatusIndicator = residencyStatusIndicator;
	}
	
	/**
	 * Defaults to "0"; the setter accepts any string, including null.
	 */
	public String getSequenceNumber() {
		return SequenceNumber;
	}
	public void setSequenceNumber(String sequenceNumber) {
		SequenceNumber = sequenceNumber;
	}
	
	/**
	 * Null until setValueDate runs; otherwise returns the stored Date object itself.
	 */
	public java.util.Date getValueDate() {
		return ValueDate;
	}
	public void setValueDate(java.util.Date valueDate) {
		ValueDate = valueDate;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getApplicantName() {
		return applicantName;
	}
	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}
	public String getApplicantSurname() {
		return applicantSurname;
	}
	public void setApplicantSurname(String applicantSurname) {
		this.applicantSurname = applicantSurname;
	}
	public String getBank_to_Bank_Info() {
		return bank_to_Bank_Info;
	}
	public void setBank_to_Bank_Info(String bank_to_Bank_Info) {
		this.bank_to_Bank_Info = bank_to_Bank_Info;
	}
	public String getBranchNumber() {
		return branchNumber;
	}
	public void setBranchNumber(String branchNumber) {
		this.branchNumber = branchNumber;
	}
	public String getCaptureUserLevel() {
		return captureUserLevel;
	}
	public void setCaptureUserLevel(String captureUserLevel) {
		this.captureUserLevel = captureUserLevel;
	}
	public String getCustomerAddr1() {
		return customerAddr1;
	}
	public void setCustomerAddr1(String customerAddr1) {
		this.customerAddr1 = customerAddr1;
	}
	public String getCustomerAddr2() {
		return customerAddr2;
	}
	public void setCustomerAddr2(String customerAddr2) {
		this.customerAddr2 = customerAddr2;
	}
	public String getCustomerAddr3() {
		return customerAddr3;
	}
	public void setCustomerAddr3(String customerAddr3) {
		this.customerAddr3 = customerAddr3;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	/**
	 * Can return null on an untouched object, unlike getCustomerName and the address getters,
	 * which start empty.
	 */
	public String getCustomerPost() {
		return customerPost;
	}
	public void setCustomerPost(String customerPost) {
		this.customerPost = customerPost;
	}
	public String getDetails_of_payment() {
		return details_of_payment;
	}
	public void setDetails_of_payment(String details_of_payment) {
		this.details_of_payment = details_of_payment;
	}
	
	
	public boolean isModify() {
		return modify;
	}
	public void setModify(boolean modify) {
		this.modify = modify;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public String getStatementReference() {
		return statementReference;
	}
	public void setStatementReference(String statementReference) {
		this.statementReference = statementReference;
	}
	/**
	 * Returns the live list, not a copy, so adding or removing elements through the result changes
	 * what this DTO carries. It is null only if the setter was given null.
	 */
	public List getTransactionBOPDetails() {
		return transactionBOPDetails;
	}
	/**
	 * Stores the caller's list reference as is. Later changes the caller makes to that list show
	 * through getTransactionBOPDetails, and bopDetailsChanged is not updated.
	 */
	public void setTransactionBOPDetails(List transactionBOPDetails) {
		this.transactionBOPDetails = transactionBOPDetails;
	}
	public String getUniqueDealId() {
		return uniqueDealId;
	}
	public void setUniqueDealId(String uniqueDealId) {
		this.uniqueDealId = uniqueDealId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getApplCountryCode() {
		return applCountryCode;
	}
	public void setApplCountryCode(String applCountryCode) {
		this.applCountryCode = applCountryCode;
	}
	public String getApplRes() {
		return applRes;
	}
	public void setApplRes(String applRes) {
		this.applRes = applRes;
	}
	public String getApplType() {
		return applType;
	}
	public void setApplType(String applType) {
		this.applType = applType;
	}
	public String getAuthDealerCode() {
		return authDealerCode;
	}
	public void setAuthDealerCode(String authDealerCode) {
		this.authDealerCode = authDealerCode;
	}
	public String getCustomsClientNumber() {
		return customsClientNumber;
	}
	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}
	/**
	 * Because && binds tighter than ||, exconRefNo is returned when it is non-null and not blank
	 * after trimming, or when exconReferenceNumber is null; otherwise exconReferenceNumber is
	 * returned. For example, exconRefNo "  " with exconReferenceNumber "X1" returns "X1", and
	 * exconRefNo "X2" returns "X2" whatever the other field holds. If both are null, the result is
	 * null. Only the test trims, so the value returned keeps its spaces.
	 */
	public String getExconRefNo() {
		
		if (null!=exconRefNo && exconRefNo.trim().length()!=0 || exconReferenceNumber==null)
			return exconRefNo;

		else 
			return exconReferenceNumber;
	}
	
	/**
	 * Writes the same value into both reference fields, so getExconRefNo and
	 * getExconReferenceNumber agree afterwards. Passing null sets both to null, and getExconRefNo
	 * then returns null.
	 */
	public void setExconRefNo(String exconRefNo) {
		this.exconRefNo = exconRefNo;
		this.exconReferenceNumber = exconRefNo;
	}
	/**
	 * Defaults to "0" and is returned as text; callers convert it themselves.
	 */
	public String getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}
	public String getLoanCurr() {
		return loanCurr;
	}
	public void setLoanCurr(String loanCurr) {
		this.loanCurr = loanCurr;
	}
	public String getLoanRef() {
		return loanRef;
	}
	public void setLoanRef(String loanRef) {
		this.loanRef = loanRef;
	}
	public String getReasonForCredit() {
		return reasonForCredit;
	}
	public void setReasonForCredit(String reasonForCredit) {
		this.reasonForCredit = reasonForCredit;
	}
	/**
	 * Returns false until setForAudit is called; that setter appears further down.
	 */
	public boolean isForAudit() {
		return forAudit;
	}
	public String getMoneyTransferAgentIndicator() {
		return moneyTransferAgentIndicator;
	}
	public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator) {
		this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
	}
	public String getLetterOfUnderTaking() {
		return letterOfUnderTaking;
	}
	public void setLetterOfUnderTaking(String letterOfUnderTaking) {
		this.letterOfUnderTaking = letterOfUnderTaking;
	}
	public void setForAudit(boolean forAudit) {
		this.forAudit = forAudit;
	}
	/**
	 * Null until setISNNumber runs.
	 */
	public String getISNNumber() {
		return ISNNumber;
	}
	public void setISNNumber(String isnNumber) {
		ISNNumber = isnNumber;
	}
	public String getTranRefNo() {
		return tranRefNo;
	}
	public void setTranRefNo(String tranRefNo) {
		this.tranRefNo = tranRefNo;
	}
	public String getBatchNumber() {
		return batchNumber;
	}
	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}
	/**
	 * Defaults to false; batchNumber is stored separately and is not checked against this flag.
	 */
	public boolean isPartOfBatch() {
		return partOfBatch;
	}
	public void setPartOfBatch(boolean partOfBatch) {
		this.partOfBatch = partOfBatch;
	}
	/**
	 * Set only by callers; nothing in this class changes it when the BOP list is replaced or
	 * edited.
	 */
	public boolean isBopDetailsChanged() {
		return bopDetailsChanged;
	}
	public void setBopDetailsChanged(boolean bopDetailsChanged) {
		this.bopDetailsChanged = bopDetailsChanged;
	}
	/**
	 * Returns whatever text was stored, empty by default; no format is checked.
	 */
	public String getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getComplianceRequired() {
		return complianceRequired;
	}
	public void setComplianceRequired(String complianceRequired) {
		this.complianceRequired = complianceRequired;
	}
	public String getBeneficiaryGender() {
		return beneficiaryGender;
	}
	public void setBeneficiaryGender(String beneficiaryGender) {
		this.beneficiaryGender = beneficiaryGender;
	}
	public String getBeneficiaryPassportNumber() {
		return beneficiaryPassportNumber;
	}
	public void setBeneficiaryPassportNumber(String beneficiaryPassportNumber) {
		this.beneficiaryPassportNumber = beneficiaryPassportNumber;
	}
	public String getBeneficiaryPassportCountry() {
		return beneficiaryPassportCountry;
	}
	public void setBeneficiaryPassportCountry(String beneficiaryPassportCountry) {
		this.beneficiaryPassportCountry = beneficiaryPassportCountry;
	}
	public String getBeneficiaryZipOrPostalCode() {
		return beneficiaryZipOrPostalCode;
	}
	public void setBeneficiaryZipOrPostalCode(String beneficiaryZipOrPostalCode) {
		this.beneficiaryZipOrPostalCode = beneficiaryZipOrPostalCode;
	}
	public String getBeneficiaryCity() {
		return beneficiaryCity;
	}
	public void setBeneficiaryCity(String beneficiaryCity) {
		this.beneficiaryCity = beneficiaryCity;
	}
	public String getBeneficiaryState() {
		return beneficiaryState;
	}
	public void setBeneficiaryState(String beneficiaryState) {
		this.beneficiaryState = beneficiaryState;
	}
	public String getTaxNumber() {
		return taxNumber;
	}
	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}
	public String getVatNumber() {
		return vatNumber;
	}
	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}
	public String getTaxClearanceCertificateReference() {
		return taxClearanceCertificateReference;
	}
	public void setTaxClearanceCertificateReference(
			String taxClearanceCertificateReference) {
		this.taxClearanceCertificateReference = taxClearanceCertificateReference;
	}
	public String getCompanyRegistrationNumber() {
		return companyRegistrationNumber;
	}
	public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
		this.companyRegistrationNumber = companyRegistrationNumber;
	}
	/**
	 * Defaults to an empty string; this class assigns no meaning to particular values.
	 */
	public String getBeneficiaryType() {
		return beneficiaryType;
	}
	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}
}
