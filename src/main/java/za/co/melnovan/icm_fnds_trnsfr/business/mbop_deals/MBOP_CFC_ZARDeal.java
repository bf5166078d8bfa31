/*
 * Holds one deal's data on top of the fields inherited from MBOP_Deal: account and branch,
 * customer and applicant names and address lines, a beneficiary-details object, exchange-control
 * and authorisation references, tax and registration identifiers, and several boolean flags. Every
 * accessor is a plain get or set with no validation, conversion or cross-field logic, so any call
 * order works and the object holds whatever its callers last wrote. Getters return the stored
 * references themselves, so mutable values such as the list and the dates are shared with whoever
 * reads them. Instances are serializable through MBOP_Deal.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MBOP_CFC_ZARDeal extends MBOP_Deal
{
	/**
	 * Changing this value makes Java reject previously serialized instances of this class with
	 * InvalidClassException, so it must stay fixed while stored or transmitted objects still need
	 * to be read.
	 */
	private static final long serialVersionUID = 4138843717566912461L;
    
    /**
     * String fields start as empty strings rather than null, so a new deal can be read and
     * concatenated without null checks; the setters do not guard against null, so a caller can
     * still store null.
     */
    private String captureUserLevel = new String();
    /**
     * Created at construction, so getBeneficiaryDetails returns an object on a new deal. This
     * field is separate from the beneficiaryDetail inherited from MBOP_Deal: setting one leaves
     * the other unchanged, so code must read the same one it wrote.
     */
    private MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetails = new MBOP_ZAR_CFCBeneficiaryDetails();
	private String userId = new String("");
	private String operatorId = new String("");
	/**
	 * Defaults to false; like retrieve and forAudit, it is a flag stored for callers, and nothing
	 * in this class acts on it.
	 */
	private boolean modify = false;
	
    private String details_of_payment = new String();
    private String bank_to_Bank_Info = new String();
    
	private String uniqueDealId = new String("");
	
	/**
	 * Defaults to zero rather than null, so an unset account number reads as 0 and cannot be told
	 * apart from an explicit zero.
	 */
	private BigInteger AccountNumber = new BigInteger("0");
	private Integer BranchNumber = new Integer(0);
	
	private String StatementReference = new String();
	/**
	 * Raw List with no declared element type. The getter returns this same list, so adding to what
	 * getTransactionBOPDetails returns changes the deal's own details, and
	 * setTransactionBOPDetails replaces the list rather than copying it.
	 */
	private  List transactionBOPDetails = new ArrayList();
    /**
     * Protected so subclasses such as MBOP_ZARDeal can read and write the customer and applicant
     * fields directly, bypassing the setters.
     */
    protected String customerName = new String("");
    protected String applicantName = new String("");
    protected String applicantSurname = new String("");
    protected String customerAddr1 = new String("");
    protected String customerAddr2 = new String("");
    protected String customerAddr3 = new String("");
    protected String customerPost = new String("");
    
    private boolean retrieve;
    
    private boolean forAudit;
	
	private String exconComplianceType = new String("");
	private String authorisedDealer = new String("");
	/**
	 * Left null until set, unlike the string fields, so callers must check for null before
	 * formatting it. The getter returns the stored Date itself, so calling setTime on the result
	 * alters this deal's date.
	 */
	private Date exconDate;
	private String exconrefNumber = new String("");
	
	private String complianceRequired = new String("");
	
	private String entityName = new String();
	private String customsClientNumber = new String();
	private String vatNumber= "";
	private String taxNumber = "";
	private String taxClearanceCertificateNumber = "";
	private String companyRegistrationNumber="";
	
	/**
	 * Explicitly null for the same reason as exconDate, and returned by reference in the same way.
	 */
	private Date authDealerInternalAuthNumberDate = null;
	private String authDealerInternalAuthNumberOrSarbAuthApplicationNumber = new String();
	private String sarbAuthReferenceNumber = new String();
	/**
	 * The indicator and the letter value accept any string, including null, with no check against
	 * a set of allowed codes.
	 */
	private String moneyTransferAgentIndicator = "";
	private String letterOfUnderTaking="";
	
	
	public BigInteger getAccountNumber() {
		return AccountNumber;
	}
	public void setAccountNumber(BigInteger accountNumber) {
		AccountNumber = accountNumber;
	}
	public String getBank_to_Bank_Info() {
		return bank_to_Bank_Info;
	}
	public void setBank_to_Bank_Info(String bank_to_Bank_Info) {
		this.bank_to_Bank_Info = bank_to_Bank_Info;
	}
	public MBOP_ZAR_CFCBeneficiaryDetails getBeneficiaryDetails() {
		return beneficiaryDetails;
	}
	/**
	 * Replaces the object created at construction; passing null makes getBeneficiaryDetails return
	 * null from then on.
	 */
	public void setBeneficiaryDetails(
			MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetails) {
		this.beneficiaryDetails = beneficiaryDetails;
	}
	public Integer getBranchNumber() {
		return BranchNumber;
	}
	public void setBranchNumber(Integer branchNumber) {
		// Accepts null, so a caller that later unboxes getBranchNumber to an int would get a
		// NullPointerException; the default is 0.
		BranchNumber = branchNumber;
	}
	public String getCaptureUserLevel() {
		return captureUserLevel;
	}
	public void setCaptureUserLevel(String captureUserLevel) {
		this.captureUserLevel = captureUserLevel;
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
	public boolean isRetrieve() {
		return retrieve;
	}
	public void setRetrieve(boolean retrieve) {
		this.retrieve = retrieve;
	}
	
	
	public String getStatementReference() {
		return StatementReference;
	}
	public void setStatementReference(String statementReference) {
		StatementReference = statementReference;
	}
    
	public List getTransactionBOPDetails() {
        return transactionBOPDetails;
    }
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
    public String getCustomerName() {
        return customerName;
    }
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public String getCustomerPost() {
        return customerPost;
    }
    public void setCustomerPost(String customerPost) {
        this.customerPost = customerPost;
    }
    public boolean isForAudit() {
        return forAudit;
    }
    public void setForAudit(boolean forAudit) {
        this.forAudit = forAudit;
    }
	public String getExconComplianceType() {
		return exconComplianceType;
	}
	public void setExconComplianceType(String exconComplianceType) {
		this.exconComplianceType = exconComplianceType;
	}
	public String getAuthorisedDealer() {
		return authorisedDealer;
	}
	public void setAuthorisedDealer(String authorisedDealer) {
		this.authorisedDealer = authorisedDealer;
	}
	public Date getExconDate() {
		return exconDate;
	}
	public void setExconDate(Date exconDate) {
		this.exconDate = exconDate;
	}
	public String getExconrefNumber() {
		return exconrefNumber;
	}
	public void setExconrefNumber(String exconrefNumber) {
		this.exconrefNumber = exconrefNumber;
	}
	public String getComplianceRequired() {
		return complianceRequired;
	}
	public void setComplianceRequired(String complianceRequired) {
		this.complianceRequired = complianceRequired;
	}
	public String getCompanyRegistrationNumber() {
		return companyRegistrationNumber;
	}
	public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
		this.companyRegistrationNumber = companyRegistrationNumber;
	}
	public String getCustomsClientNumber() {
		return customsClientNumber;
	}
	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}
	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	/**
	 * @return the taxClearanceCertificateNumber
	 */
	public String getTaxClearanceCertificateNumber() {
		return taxClearanceCertificateNumber;
	}
	/**
	 * @param taxClearanceCertificateNumber the taxClearanceCertificateNumber to set
	 */
	public void setTaxClearanceCertificateNumber(
			String taxClearanceCertificateNumber) {
		this.taxClearanceCertificateNumber = taxClearanceCertificateNumber;
	}
	/**
	 * @return the taxNumber
	 */
	public String getTaxNumber() {
		return taxNumber;
	}
	/**
	 * @param taxNumber the taxNumber to set
	 */
	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}
	/**
	 * @return the vatNumber
	 */
	public String getVatNumber() {
		return vatNumber;
	}
	/**
	 * @param vatNumber the vatNumber to set
	 */
	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}
	/**
	 * @return the authDealerInternalAuthNumberDate
	 */
	public Date getAuthDealerInternalAuthNumberDate() {
		return authDealerInternalAuthNumberDate;
	}
	/**
	 * @param authDealerInternalAuthNumberDate the authDealerInternalAuthNumberDate to set
	 */
	public void setAuthDealerInternalAuthNumberDate(
			Date authDealerInternalAuthNumberDate) {
		this.authDealerInternalAuthNumberDate = authDealerInternalAuthNumberDate;
	}
	/**
	 * @return the authDealerInternalAuthNumberOrSarbAuthApplicationNumber
	 */
	public String getAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber() {
		return authDealerInternalAuthNumberOrSarbAuthApplicationNumber;
	}
	/**
	 * @param authDealerInternalAuthNumberOrSarbAuthApplicationNumber the authDealerInternalAuthNumberOrSarbAuthApplicationNumber to set
	 */
	public void setAuthDealerInternalAuthNumberOrSarbAuthApplicationNumber(
			String authDealerInternalAuthNumberOrSarbAuthApplicationNumber) {
		this.authDealerInternalAuthNumberOrSarbAuthApplicationNumber = authDealerInternalAuthNumberOrSarbAuthApplicationNumber;
	}
	/**
	 * @return the sarbAuthReferenceNumber
	 */
	public String getSarbAuthReferenceNumber() {
		return sarbAuthReferenceNumber;
	}
	/**
	 * @param sarbAuthReferenceNumber the sarbAuthReferenceNumber to set
	 */
	public void setSarbAuthReferenceNumber(String sarbAuthReferenceNumber) {
		this.sarbAuthReferenceNumber = sarbAuthReferenceNumber;
	}
	/**
	 * @return the moneyTransferAgentIndicator
	 */
	public String getMoneyTransferAgentIndicator() {
		return moneyTransferAgentIndicator;
	}
	/**
	 * @param moneyTransferAgentIndicator the moneyTransferAgentIndicator to set
	 */
	public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator) {
		this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
	}
	public String getLetterOfUnderTaking() {
		return letterOfUnderTaking;
	}
	/**
	 * Stored as given, with no trimming or validation.
	 */
	public void setLetterOfUnderTaking(String letterOfUnderTaking) {
		this.letterOfUnderTaking = letterOfUnderTaking;
	}
}
