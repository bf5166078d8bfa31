/*
 * Carries the BOP details of one deal as a serializable bean: loan reference, currency, amount,
 * tenor and rate, applicant and beneficiary type, residency and names, customs, VAT, tax and
 * company registration numbers, and one attached BOPCatInfoDTO. The no-arg constructor leaves
 * every String empty, creditLeg false and bopCatInfo null. The second constructor copies most
 * values from an MBOP_BopDetail, and the fields it skips are filled in afterwards through setters.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;

public class BopDetailDTO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps objects written by one build readable by another while the
	 * fields stay compatible; changing this number makes objects that were serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID= 3319878980264323028L;
	private boolean creditLeg;
	private String bopSequenceNumber = "";
	private String LoanReference = "";
	private String LoanCurrency = "";
	/**
	 * The loan amount is held as text; the copy constructor turns the source's amount into a
	 * string with toString().
	 */
	private String LoanAmount = "";
	private String loanTenor = "";
	private String loanInterestRate = "";
	private String applicantResidentInd = "";
	private String applicantCountryCode ="";
	/**
	 * BOPBenRes, BOPBenCountryCode and reasonInformation are never read from MBOP_BopDetail, so
	 * they stay empty strings until their setters are called.
	 */
	private String BOPBenRes = "";
	private String BOPBenCountryCode = "";
	/**
	 * Null after either constructor; it stays null until addBopCatInfo or setBopCatInfo is called.
	 */
	private BOPCatInfoDTO bopCatInfo;
	private String reasonInformation ="";
	private String applicantType = "";
	private String beneficiaryType = "";
	private String beneficiaryName = "";
	private String beneficiarySurname = "";
	private String customsClientNumber = "";

	private String vatNumber = "";
	private String taxNumber = "";
	private String taxClearanceCertificateNumber = "";
	private String companyRegistrationNumber = "";

	public BopDetailDTO() {
	}

	/**
	 * Copies values through the source's getters, and a null bopDetail throws NullPointerException
	 * straight away. Every other field copies a null value through unchanged, but the loan amount
	 * is converted with toString(), so a null amount from the source throws NullPointerException
	 * at that point and no object is produced.
	 */
	public BopDetailDTO(MBOP_BopDetail bopDetail) {

		bopSequenceNumber = bopDetail.getBopSequenceNumber();
		LoanReference = bopDetail.getLoanReference();
		LoanCurrency = bopDetail.getLoanCurrency();
		LoanAmount =bopDetail.getLoanAmount().toString();
		loanInterestRate = bopDetail.getLoanInterestRate();
		loanTenor = bopDetail.getLoanTenor();
		applicantResidentInd = bopDetail.getApplicantResidentInd();
		applicantCountryCode =bopDetail.getApplicantCountryCode();
		creditLeg = bopDetail.isCreditLeg();
		applicantType = bopDetail.getApplicantType();
		beneficiaryType = bopDetail.getBeneficiaryType();
		beneficiaryName = bopDetail.getBeneficiaryName();
		beneficiarySurname = bopDetail.getBeneficiarySurname();
		customsClientNumber = bopDetail.getCustomsClientNumber();

		vatNumber = bopDetail.getVatNumber();
		taxNumber = bopDetail.getTaxNumber();
		taxClearanceCertificateNumber = bopDetail.getTaxClearanceCertificateNumber();
		setCompanyRegistrationNumber(bopDetail.getCompanyRegistrationNumber());
	}

	public void setLoanReference(String LoanReference) {
		this.LoanReference = LoanReference;
	}

	public String getLoanReference() {
		return (LoanReference);
	}

	public void setLoanCurrency(String LoanCurrency) {
		this.LoanCurrency = LoanCurrency;
	}

	public String getLoanCurrency() {
		return (LoanCurrency);
	}

	public void setLoanAmount(String LoanAmount) {
		this.LoanAmount = LoanAmount;
	}

	public String getLoanAmount() {
		return (LoanAmount);
	}

	public void setBOPBenRes(String BOPBenRes) {
		this.BOPBenRes = BOPBenRes;
	}

	public String getBOPBenRes() {
		return (BOPBenRes);
	}

	/**
	 * The parameter differs from the field BOPBenCountryCode only in case, so the bare field name
	 * refers to the field and no "this" is needed.
	 */
	public void setBOPBenCountryCode(String bOPBenCountryCode) {
		BOPBenCountryCode = bOPBenCountryCode;
	}

	public String getBOPBenCountryCode() {
		return (BOPBenCountryCode);
	}

	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public String getBeneficiaryType() {
		return (beneficiaryType);
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryName() {
		return (beneficiaryName);
	}
	public void setBeneficiarySurname(String beneficiarySurname) {
		this.beneficiarySurname = beneficiarySurname;
	}

	public String getBeneficiarySurname() {
		return (beneficiarySurname);
	}

	/**
	 * Writes the same field as setApplicantType, so either method has the same effect.
	 */
	public void setapplicantType(String applicantType) {
		this.applicantType = applicantType;
	}


	/**
	 * Stores a single object and replaces any earlier one, exactly as setBopCatInfo does.
	 */
	public void addBopCatInfo(BOPCatInfoDTO bopCatInfo) {
		this.bopCatInfo = bopCatInfo;
	}
	public BOPCatInfoDTO getBopCatInfo() {
		return(bopCatInfo);
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	public String getCustomsClientNumber() {
		return(customsClientNumber);
	}

	public String getBopSequenceNumber() {
		return bopSequenceNumber;
	}

	public void setBopSequenceNumber(String bopSequenceNumber) {
		this.bopSequenceNumber = bopSequenceNumber;
	}

	public String getApplicantType() {
		return applicantType;
	}

	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}

	public void setBopCatInfo(BOPCatInfoDTO bopCatInfo) {
		this.bopCatInfo = bopCatInfo;
	}

	public String getApplicantCountryCode() {
		return applicantCountryCode;
	}

	public void setApplicantCountryCode(String applicantCountryCode) {
		this.applicantCountryCode = applicantCountryCode;
	}

	public String getApplicantResidentInd() {
		return applicantResidentInd;
	}

	public void setApplicantResidentInd(String applicantResidentInd) {
		this.applicantResidentInd = applicantResidentInd;
	}

	public boolean isCreditLeg() {
		return creditLeg;
	}

	public void setCreditLeg(boolean creditLeg) {
		this.creditLeg = creditLeg;
	}

	public String getReasonInformation() {
		return reasonInformation;
	}

	public void setReasonInformation(String reasonInformation) {
		this.reasonInformation = reasonInformation;
	}

	public String getLoanTenor() {
		return loanTenor;
	}

	public void setLoanTenor(String loanTenor) {
		this.loanTenor = loanTenor;
	}

	public String getLoanInterestRate() {
		return loanInterestRate;
	}

	public void setLoanInterestRate(String loanInterestRate) {
		this.loanInterestRate = loanInterestRate;
	}

	public String getVatNumber() {
		return vatNumber;
	}
	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}
	public String getTaxNumber() {
		return taxNumber;
	}
	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}
	public String getTaxClearanceCertificateNumber() {
		return taxClearanceCertificateNumber;
	}
	public void setTaxClearanceCertificateNumber(
			String taxClearanceCertificateNumber) {
		this.taxClearanceCertificateNumber = taxClearanceCertificateNumber;
	}
	public String getCompanyRegistrationNumber() {
		return companyRegistrationNumber;
	}
	/**
	 * The copy constructor also calls this method, so any logic added here runs while copying from
	 * MBOP_BopDetail as well.
	 */
	public void setCompanyRegistrationNumber(
			String companyRegistrationNumber) {
		this.companyRegistrationNumber = companyRegistrationNumber;
	}
}
