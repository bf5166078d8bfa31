package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable data holder for one beneficiary record. Setters store whatever they are given, null
 * included, so a field that starts as an empty string can become null after a set.
 */
public class MBOP_BeneficiaryDetail implements Serializable{

	/**
	 * Fixed serial version; change it only when the serialized form is meant to stop matching
	 * earlier serialized instances.
	 */
	private static final long serialVersionUID = 1430698008134026682L;
	
	//MODIFY or ADD or DELETE
	private String action = new String();
	
	/**
	 * Most string fields start empty rather than null, so a reader that never calls a setter gets
	 * an empty string back from the getter.
	 */
	private String beneficiaryCode = new String("");                  // -- Beneficiary Code
	private String beneficiaryName = new String("");
	private String beneficiaryAddress = new String("");
	/**
	 * new String() and new String("") both give an empty string, so the two styles used here start
	 * with the same value.
	 */
	private String beneficiaryAddress1 = new String();
	private String beneficiaryAddress2 = new String();
	private String beneficiaryAddress3 = new String("");
	private String swiftAddress = new String("");
	private String beneficiaryStatus = new String("");                // -- "INACTIVE" or "ACTIVE"
	private String beneficiaryFaxNumber = new String("");
	private String beneficiaryBankersAccount = new String("");
	private String beneficiaryBankersAddress1 = new String("");
	private String beneficiaryBankersAddress2 = new String("");
	private String beneficiaryBankersAddress3 = new String("");
	private String beneficiaryBankersName = new String("");
	/**
	 * statusCode and Status carry an error code and its description back to the caller, separate
	 * from beneficiaryStatus.
	 */
	private String statusCode = new String("");             // -- Error code
	/**
	 * The capitalised field name is what getStatus and setStatus read and write; renaming it alone
	 * does not change the accessor names.
	 */
	private String Status = new String("");                        // -- Error Description
	/**
	 * new BigDecimal(0.00) is built from a double, but zero is exact, so the limit starts at 0
	 * with scale 0, not 0.00.
	 */
	private BigDecimal beneficiaryLimit = new BigDecimal(0.00);
	private String beneficiaryCharges = new String("");
	private String limitCurrency = new String("");
	private String sortCode = new String("");
	private String destinationSwift = new String("");
	private String countryCode = new String("");
	private String receiversCorrespondentAddress = new String("");
	private String SBSAInd = new String("");                          // -- "Y" or "N"
	private String beneficiarySurname = new String("");
	private String beneficiaryGender = new String();//"M" / "F"
	private String beneficiaryPassportNumber = new String();
	private String beneficiaryPassportCountry = new String();
	private String beneficiaryZipOrPostalCode = new String();
	private String beneficiaryCity = new String();
	private String beneficiaryState = new String();
	/**
	 * The type strings must match those the consumer of this record expects, spelling included,
	 * since the field is compared nowhere in this class.
	 */
	private String beneficiaryType = new String();//"INDIVIDUAL", "LEGAL_ENTIT", "LEGAL_ENTITY_ONSHORE"
	
	/**
	 * @return the beneficiaryAddress
	 */
	public String getBeneficiaryAddress()
	{
		return beneficiaryAddress;
	}
	/**
	 * @param beneficiaryAddress the beneficiaryAddress to set
	 */
	public void setBeneficiaryAddress(String beneficiaryAddress)
	{
		this.beneficiaryAddress = beneficiaryAddress;
	}
	/**
	 * @return the beneficiaryAddress1
	 */
	public String getBeneficiaryAddress1()
	{
		return beneficiaryAddress1;
	}
	/**
	 * @param beneficiaryAddress1 the beneficiaryAddress1 to set
	 */
	public void setBeneficiaryAddress1(String beneficiaryAddress1)
	{
		this.beneficiaryAddress1 = beneficiaryAddress1;
	}
	/**
	 * @return the beneficiaryAddress2
	 */
	public String getBeneficiaryAddress2()
	{
		return beneficiaryAddress2;
	}
	/**
	 * @param beneficiaryAddress2 the beneficiaryAddress2 to set
	 */
	public void setBeneficiaryAddress2(String beneficiaryAddress2)
	{
		this.beneficiaryAddress2 = beneficiaryAddress2;
	}
	/**
	 * @return the beneficiaryAddress3
	 */
	public String getBeneficiaryAddress3()
	{
		return beneficiaryAddress3;
	}
	/**
	 * @param beneficiaryAddress3 the beneficiaryAddress3 to set
	 */
	public void setBeneficiaryAddress3(String beneficiaryAddress3)
	{
		this.beneficiaryAddress3 = beneficiaryAddress3;
	}
	/**
	 * @return the beneficiaryBankersAccount
	 */
	public String getBeneficiaryBankersAccount()
	{
		return beneficiaryBankersAccount;
	}
	/**
	 * @param beneficiaryBankersAccount the beneficiaryBankersAccount to set
	 */
	public void setBeneficiaryBankersAccount(String beneficiaryBankersAccount)
	{
		this.beneficiaryBankersAccount = beneficiaryBankersAccount;
	}
	/**
	 * @return the beneficiaryBankersName
	 */
	public String getBeneficiaryBankersName()
	{
		return beneficiaryBankersName;
	}
	/**
	 * @param beneficiaryBankersName the beneficiaryBankersName to set
	 */
	public void setBeneficiaryBankersName(String beneficiaryBankersName)
	{
		this.beneficiaryBankersName = beneficiaryBankersName;
	}
	/**
	 * @return the beneficiaryCharges
	 */
	public String getBeneficiaryCharges()
	{
		return beneficiaryCharges;
	}
	/**
	 * @param beneficiaryCharges the beneficiaryCharges to set
	 */
	public void setBeneficiaryCharges(String beneficiaryCharges)
	{
		this.beneficiaryCharges = beneficiaryCharges;
	}
	/**
	 * @return the beneficiaryCode
	 */
	public String getBeneficiaryCode()
	{
		return beneficiaryCode;
	}
	/**
	 * @param beneficiaryCode the beneficiaryCode to set
	 */
	public void setBeneficiaryCode(String beneficiaryCode)
	{
		this.beneficiaryCode = beneficiaryCode;
	}
	/**
	 * @return the beneficiaryFaxNumber
	 */
	public String getBeneficiaryFaxNumber()
	{
		return beneficiaryFaxNumber;
	}
	/**
	 * @param beneficiaryFaxNumber the beneficiaryFaxNumber to set
	 */
	public void setBeneficiaryFaxNumber(String beneficiaryFaxNumber)
	{
		this.beneficiaryFaxNumber = beneficiaryFaxNumber;
	}
	/**
	 * @return the beneficiaryLimit
	 */
	public BigDecimal getBeneficiaryLimit()
	{
		return beneficiaryLimit;
	}
	/**
	 * @param beneficiaryLimit the beneficiaryLimit to set
	 */
	public void setBeneficiaryLimit(BigDecimal beneficiaryLimit)
	{
		// No scale or sign check: the limit is stored exactly as passed, and null replaces the
		// zero default.
		this.beneficiaryLimit = beneficiaryLimit;
	}
	/**
	 * @return the beneficiaryName
	 */
	public String getBeneficiaryName()
	{
		return beneficiaryName;
	}
	/**
	 * @param beneficiaryName the beneficiaryName to set
	 */
	public void setBeneficiaryName(String beneficiaryName)
	{
		this.beneficiaryName = beneficiaryName;
	}
	/**
	 * @return the beneficiaryStatus
	 */
	public String getBeneficiaryStatus()
	{
		return beneficiaryStatus;
	}
	/**
	 * @param beneficiaryStatus the beneficiaryStatus to set
	 */
	public void setBeneficiaryStatus(String beneficiaryStatus)
	{
		this.beneficiaryStatus = beneficiaryStatus;
	}
	/**
	 * @return the beneficiaryBankersAddress1
	 */
	public String getBeneficiaryBankersAddress1()
	{
		return beneficiaryBankersAddress1;
	}
	/**
	 * @param beneficiaryBankersAddress1 the beneficiaryBankersAddress1 to set
	 */
	public void setBeneficiaryBankersAddress1(String beneficiaryBankersAddress1)
	{
		this.beneficiaryBankersAddress1 = beneficiaryBankersAddress1;
	}
	/**
	 * @return the beneficiaryBankersAddress2
	 */
	public String getBeneficiaryBankersAddress2()
	{
		return beneficiaryBankersAddress2;
	}
	/**
	 * @param beneficiaryBankersAddress2 the beneficiaryBankersAddress2 to set
	 */
	public void setBeneficiaryBankersAddress2(String beneficiaryBankersAddress2)
	{
		this.beneficiaryBankersAddress2 = beneficiaryBankersAddress2;
	}
	/**
	 * @return the beneficiaryBankersAddress3
	 */
	public String getBeneficiaryBankersAddress3()		{
		return beneficiaryBankersAddress3;
	}
	/**
	 * @param beneficiaryBankersAddress3 the beneficiaryBankersAddress3 to set
	 */
	public void setBeneficiaryBankersAddress3(String beneficiaryBankersAddress3)		{
		this.beneficiaryBankersAddress3 = beneficiaryBankersAddress3;
	}
	/**
	 * @return the countryCode
	 */
	public String getCountryCode()		{
		return countryCode;
	}
	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode)		{
		this.countryCode = countryCode;
	}
	/**
	 * @return the destinationSwift
	 */
	public String getDestinationSwift()		{
		return destinationSwift;
	}
	/**
	 * @param destinationSwift the destinationSwift to set
	 */
	public void setDestinationSwift(String destinationSwift)		{
		this.destinationSwift = destinationSwift;
	}
	/**
	 * @return the limitCurrency
	 */
	public String getLimitCurrency()		{
		return limitCurrency;
	}
	/**
	 * @param limitCurrency the limitCurrency to set
	 */
	public void setLimitCurrency(String limitCurrency)		{
		this.limitCurrency = limitCurrency;
	}
	/**
	 * @return the receiversCorrespondentAddress
	 */
	public String getReceiversCorrespondentAddress()		{
		return receiversCorrespondentAddress;
	}
	/**
	 * @param receiversCorrespondentAddress the receiversCorrespondentAddress to set
	 */
	public void setReceiversCorrespondentAddress(
			String receiversCorrespondentAddress)		{
		this.receiversCorrespondentAddress = receiversCorrespondentAddress;
	}
	/**
	 * @return the sBSAInd
	 */
	public String getSBSAInd()
	{
		return SBSAInd;
	}
	/**
	 * @param sbsaInd the sBSAInd to set
	 */
	public void setSBSAInd(String sbsaInd)
	{
		// The parameter is lower case, so the assignment needs no this. prefix to reach the upper
		// case field.
		SBSAInd = sbsaInd;
	}
	/**
	 * @return the sortCode
	 */
	public String getSortCode()
	{
		return sortCode;
	}
	/**
	 * @param sortCode the sortCode to set
	 */
	public void setSortCode(String sortCode)
	{
		this.sortCode = sortCode;
	}
	/**
	 * @return the status
	 */
	public String getStatus()
	{
		return Status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status)
	{
		// Assigns the upper case field Status; the lower case parameter name keeps the two apart.
		Status = status;
	}
	/**
	 * @return the statusCode
	 */
	public String getStatusCode()
	{
		return statusCode;
	}
	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(String statusCode)
	{
		this.statusCode = statusCode;
	}
	/**
	 * @return the swiftAddress
	 */
	public String getSwiftAddress()
	{
		return swiftAddress;
	}
	/**
	 * @param swiftAddress the swiftAddress to set
	 */
	public void setSwiftAddress(String swiftAddress)
	{
		this.swiftAddress = swiftAddress;
	}

	/**
	 * @return the beneficiarySurname
	 */
	public String getBeneficiarySurname()
	{
		return beneficiarySurname;
	}

	/**
	 * @param beneficiarySurname the beneficiarySurname to set
	 */
	public void setBeneficiarySurname(String beneficiarySurname)
	{
		this.beneficiarySurname = beneficiarySurname;
	}

	/**
	 * @return the beneficiaryGender
	 */
	public String getBeneficiaryGender()
	{
		return beneficiaryGender;
	}

	/**
	 * @param beneficiaryGender the beneficiaryGender to set
	 */
	public void setBeneficiaryGender(String beneficiaryGender)
	{
		this.beneficiaryGender = beneficiaryGender;
	}

	/**
	 * @return the beneficiaryPassportNumber
	 */
	public String getBeneficiaryPassportNumber()
	{
		return beneficiaryPassportNumber;
	}

	/**
	 * @param beneficiaryPassportNumber the beneficiaryPassportNumber to set
	 */
	public void setBeneficiaryPassportNumber(String beneficiaryPassportNumber)
	{
		this.beneficiaryPassportNumber = beneficiaryPassportNumber;
	}

	/**
	 * @return the beneficiaryPassportCountry
	 */
	public String getBeneficiaryPassportCountry()
	{
		return beneficiaryPassportCountry;
	}

	/**
	 * @param beneficiaryPassportCountry the beneficiaryPassportCountry to set
	 */
	public void setBeneficiaryPassportCountry(String beneficiaryPassportCountry)
	{
		this.beneficiaryPassportCountry = beneficiaryPassportCountry;
	}

	/**
	 * @return the beneficiaryType
	 */
	public String getBeneficiaryType()
	{
		return beneficiaryType;
	}

	/**
	 * @param beneficiaryType the beneficiaryType to set
	 */
	public void setBeneficiaryType(String beneficiaryType)
	{
		this.beneficiaryType = beneficiaryType;
	}

	/**
	 * @return the beneficiaryZipOrPostalCode
	 */
	public String getBeneficiaryZipOrPostalCode()
	{
		return beneficiaryZipOrPostalCode;
	}

	/**
	 * @param beneficiaryZipOrPostalCode the beneficiaryZipOrPostalCode to set
	 */
	public void setBeneficiaryZipOrPostalCode(String beneficiaryZipOrPostalCode)
	{
		this.beneficiaryZipOrPostalCode = beneficiaryZipOrPostalCode;
	}

	/**
	 * @return the beneficiaryCity
	 */
	public String getBeneficiaryCity()
	{
		return beneficiaryCity;
	}

	/**
	 * @param beneficiaryCity the beneficiaryCity to set
	 */
	public void setBeneficiaryCity(String beneficiaryCity)
	{
		this.beneficiaryCity = beneficiaryCity;
	}

	/**
	 * @return the beneficiaryState
	 */
	public String getBeneficiaryState()
	{
		return beneficiaryState;
	}

	/**
	 * @param beneficiaryState the beneficiaryState to set
	 */
	public void setBeneficiaryState(String beneficiaryState)
	{
		this.beneficiaryState = beneficiaryState;
	}

	/**
	 * @return the action
	 */
	public String getAction()
	{
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(String action)
	{
		// Action is free text; the field comment expects MODIFY, ADD or DELETE, but no value is
		// checked here.
		this.action = action;
	}
}
