/*
 * Holds one beneficiary's details as a serializable bean: name and address lines, SWIFT and sort
 * codes, the beneficiary's bank, status, limit with its currency, charges, and identity fields
 * such as passport, gender and city. The only constructor copies every field except action from an
 * MBOP_BeneficiaryDetail, so each instance starts as a snapshot of that source. Each getter and
 * setter pair then reads or replaces one field without any checks. The action field is the one
 * value that starts empty and is given a value afterwards through setAction.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BeneficiaryDetail;

/**
 * Being Serializable requires every field to be serializable too; all of them are String or
 * BigDecimal, which both implement Serializable, so any field added later must keep to that rule.
 */
public class BeneficiaryDetailsDTO implements Serializable {
	/**
	 * action is the one field the constructor never assigns, so it stays an empty string until
	 * setAction is called; new String() and new String("") both produce an empty string.
	 */
	private String action = new String();
	/**
	 * The constructor overwrites this initializer, and every other one except action's, with
	 * whatever the source's getter returns, so these empty defaults do not survive construction.
	 */
	private String beneficiaryCode = new String("");
	private String beneficiaryName = new String("");
	private String beneficiaryAddress = new String("");
	private String beneficiaryAddress1 = new String();
	private String beneficiaryAddress2 = new String();
	private String beneficiaryAddress3 = new String("");
	private String swiftAddress = new String("");
	private String beneficiaryStatus = new String("");
	private String beneficiaryFaxNumber = new String("");
	private String beneficiaryBankersAccount = new String("");
	private String beneficiaryBankersAddress1 = new String("");
	private String beneficiaryBankersAddress2 = new String("");
	private String beneficiaryBankersAddress3 = new String("");
	private String beneficiaryBankersName = new String("");
	private String statusCode = new String("");
	private String status = new String("");
	/**
	 * Starts at zero, but the constructor replaces it with the source's own BigDecimal object;
	 * because BigDecimal is immutable, sharing that reference cannot let either object change the
	 * other's limit.
	 */
	private BigDecimal beneficiaryLimit = new BigDecimal(0);
	private String beneficiaryCharges = new String("");
	private String limitCurrency = new String("");

	private String sortCode = new String("");
	private String destinationSwift = new String("");
	private String countryCode = new String("");

	private String receiversCorrespondentAddress = new String("");
	private String sbsaInd = new String("");
	private String beneficiarySurname = new String("");
	private String beneficiaryGender = new String();
	private String beneficiaryPassportNumber = new String();
	private String beneficiaryPassportCountry = new String();
	private String beneficiaryZipOrPostalCode = new String();
	private String beneficiaryCity = new String();
	private String beneficiaryState = new String();
	private String beneficiaryType = new String();

	/**
	 * Copies each field by calling the matching getter on beneficiaryDetail. A null argument
	 * throws NullPointerException at the first getter call, before any field is set. No value is
	 * trimmed or defaulted, so a getter that returns null leaves that field null rather than
	 * empty. Only references are copied, and String and BigDecimal are immutable, so later setter
	 * calls on either object do not affect the other.
	 */
	public BeneficiaryDetailsDTO(MBOP_BeneficiaryDetail beneficiaryDetail) {
		beneficiaryCode = beneficiaryDetail.getBeneficiaryCode();
		beneficiaryName = beneficiaryDetail.getBeneficiaryName();
		// The single beneficiaryAddress and the three numbered address lines are copied as
		// separate fields; none of them is built from the others, so a caller changing one must
		// update the others itself.
		beneficiaryAddress = beneficiaryDetail.getBeneficiaryAddress();
		beneficiaryAddress1 = beneficiaryDetail.getBeneficiaryAddress1();
		beneficiaryAddress2 = beneficiaryDetail.getBeneficiaryAddress2();
		beneficiaryAddress3 = beneficiaryDetail.getBeneficiaryAddress3();

		swiftAddress = beneficiaryDetail.getSwiftAddress();
		beneficiaryStatus = beneficiaryDetail.getBeneficiaryStatus();
		beneficiaryFaxNumber = beneficiaryDetail
				.getBeneficiaryFaxNumber();
		beneficiaryBankersAccount = beneficiaryDetail
				.getBeneficiaryBankersAccount();
		beneficiaryBankersAddress1 = beneficiaryDetail
				.getBeneficiaryBankersAddress1();
		beneficiaryBankersAddress2 = beneficiaryDetail
				.getBeneficiaryBankersAddress2();
		beneficiaryBankersAddress3 = beneficiaryDetail
				.getBeneficiaryBankersAddress3();
		beneficiaryBankersName = beneficiaryDetail
				.getBeneficiaryBankersName();
		statusCode = beneficiaryDetail.getStatusCode();
		status = beneficiaryDetail.getStatus();
		beneficiaryLimit = beneficiaryDetail.getBeneficiaryLimit();

		beneficiaryCharges = beneficiaryDetail.getBeneficiaryCharges();
		limitCurrency = beneficiaryDetail.getLimitCurrency();

		sortCode = beneficiaryDetail.getSortCode();
		destinationSwift = beneficiaryDetail.getDestinationSwift();
		countryCode = beneficiaryDetail.getCountryCode();

		receiversCorrespondentAddress = beneficiaryDetail.getReceiversCorrespondentAddress();
		sbsaInd = beneficiaryDetail.getSBSAInd();
		beneficiarySurname = beneficiaryDetail.getBeneficiarySurname();
		beneficiaryGender = beneficiaryDetail.getBeneficiaryGender();
		beneficiaryPassportNumber = beneficiaryDetail.getBeneficiaryPassportNumber();
		beneficiaryPassportCountry = beneficiaryDetail.getBeneficiaryPassportCountry();
		beneficiaryZipOrPostalCode = beneficiaryDetail.getBeneficiaryZipOrPostalCode();
		beneficiaryCity = beneficiaryDetail.getBeneficiaryCity();
		beneficiaryState = beneficiaryDetail.getBeneficiaryState();
		beneficiaryType = beneficiaryDetail.getBeneficiaryType();
	}

	public String getBeneficiaryCode() {
		return beneficiaryCode;
	}

	/**
	 * Like every setter in this class, this stores the argument exactly as given, including null
	 * or blank values, so any validation has to happen in the caller.
	 */
	public void setBeneficiaryCode(String beneficiaryCode) {
		this.beneficiaryCode = beneficiaryCode;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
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

	public String getSwiftAddress() {
		return swiftAddress;
	}

	public void setSwiftAddress(String swiftAddress) {
		this.swiftAddress = swiftAddress;
	}

	public String getBeneficiaryStatus() {
		return beneficiaryStatus;
	}

	public void setBeneficiaryStatus(String beneficiaryStatus) {
		this.beneficiaryStatus = beneficiaryStatus;
	}

	public String getBeneficiaryFaxNumber() {
		return beneficiaryFaxNumber;
	}

	public void setBeneficiaryFaxNumber(String beneficiaryFaxNumber) {
		this.beneficiaryFaxNumber = beneficiaryFaxNumber;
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

	public void setBeneficiaryBankersAddress1(
			String beneficiaryBankersAddress1) {
		this.beneficiaryBankersAddress1 = beneficiaryBankersAddress1;
	}

	public String getBeneficiaryBankersAddress2() {
		return beneficiaryBankersAddress2;
	}

	public void setBeneficiaryBankersAddress2(
			String beneficiaryBankersAddress2) {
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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getBeneficiaryLimit() {
		return beneficiaryLimit;
	}

	/**
	 * Replaces only the limit object; limitCurrency is held separately and is not touched here, so
	 * a caller changing the amount's currency has to set both.
	 */
	public void setBeneficiaryLimit(BigDecimal beneficiaryLimit) {
		this.beneficiaryLimit = beneficiaryLimit;
	}

	public String getBeneficiaryCharges() {
		return beneficiaryCharges;
	}

	public void setBeneficiaryCharges(String beneficiaryCharges) {
		this.beneficiaryCharges = beneficiaryCharges;
	}

	public String getLimitCurrency() {
		return limitCurrency;
	}

	public void setLimitCurrency(String limitCurrency) {
		this.limitCurrency = limitCurrency;
	}

	public String getSortCode() {
		return sortCode;
	}

	public void setSortCode(String sortCode) {
		this.sortCode = sortCode;
	}

	public String getDestinationSwift() {
		return destinationSwift;
	}

	public void setDestinationSwift(String destinationSwift) {
		this.destinationSwift = destinationSwift;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getReceiversCorrespondentAddress() {
		return receiversCorrespondentAddress;
	}

	public void setReceiversCorrespondentAddress(String receiversCorrespondentAddress) {
		this.receiversCorrespondentAddress = receiversCorrespondentAddress;
	}

	/**
	 * The accessors use the upper-case spelling SBSAInd while the field is sbsaInd. Under
	 * JavaBeans naming, a name whose first two letters after "get" are capitals keeps its case, so
	 * bean tools see this property as "SBSAInd".
	 */
	public String getSBSAInd() {
		return sbsaInd;
	}

	public void setSBSAInd(String SBSAInd) {
		this.sbsaInd = SBSAInd;
	}

	public String getBeneficiarySurname() {
		return beneficiarySurname;
	}

	public void setBeneficiarySurname(String beneficiarySurname) {
		this.beneficiarySurname = beneficiarySurname;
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

	public String getBeneficiaryType() {
		return beneficiaryType;
	}

	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public String getAction() {
		return action;
	}

	/**
	 * This setter is the only way to give action a value, because the constructor never sets it.
	 */
	public void setAction(String action) {
		this.action = action;
	}
}
