/*
 * Carries one batch beneficiary record as a mutable bean on top of BeneficiaryDetail: the
 * beneficiary's identity and address, the receiving bank and SWIFT details, the limit, currency,
 * charge and action flags, and a record number. Every field starts non-null, so a fresh object
 * reads as empty strings, empty lists and zero values. Each setter stores its argument as given
 * with no checks, so null or blank input replaces the default and later getters return it
 * unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.math.BigDecimal;
import java.util.ArrayList;

import za.co.quabero.icm_fnds_trnsfr.business.BeneficiaryDetail;

public class ICMBatchBeneficiaryDetail extends BeneficiaryDetail	{

	/**
	 * Strings start as empty text rather than null, so callers can test length or call equals on a
	 * field that was never set.
	 */
	private String benName = new String();
	/**
	 * Address lines are held in a raw list; the 3 is only the starting capacity, so adding a
	 * fourth line grows the list rather than being refused.
	 */
	private ArrayList benAddress = new ArrayList(3);
	private String swiftAddress = new String();
	private String swiftAddress2 = new String();
	private String benStatus = new String();
	private String faxNum = new String();
	private String benBankAcc = new String();
	private ArrayList benBankAddress = new ArrayList(3);
	private String benBankName = new String();
	/**
	 * The limit starts at zero with scale 0; equals treats 0 and 0.00 as different BigDecimal
	 * values, so compare limits with compareTo.
	 */
	private BigDecimal benLimit = new BigDecimal(0);
	private String chargeInd = new String();
	private String benCurrency = new String();
	private String action = new String();
	private String sortCode = new String();
	private String addSwiftAddress = new String();
	private String countryCode = new String();
	
	/**
	 * Boxed so it can be set to null; unboxing a null record number into an int throws
	 * NullPointerException.
	 */
	private  Integer recordNo = new Integer(0);

	private String sbsaInd = new String();
	
	private String benCity = new String();
	private String benGender = new String();
	private String benState = new String();
	private String benSurname = new String();
	private String benType = new String();
	private String benZipCode = new String();
	private String passportID = new String();
	private String passportCountry = new String();
	
	/**
	 * Leaves every field at its declared default; values are filled in afterwards through the
	 * setters.
	 */
	public ICMBatchBeneficiaryDetail()	{
	}
	
	//Beneficiary Name
	public void setBenName(String benName)	{
		this.benName = benName;
	}
	
	public String getBenName()	{
		return (this.benName);
	}
	
	//Beneficiary Address
	public void setBenAddress(ArrayList benAddress)	{
		this.benAddress = benAddress;
	}
	
	public ArrayList getBenAddress()	{
		return (this.benAddress);
	}

	//Receiving Bank Swift Address
	public void setSwiftAddress(String swiftAddress)	{
		this.swiftAddress = swiftAddress;
	}
	
	public String getSwiftAddress()	{
		return (this.swiftAddress);
	}

	//Receiving Bank Swift Address - second address line
	public void setSwiftAddress2(String swiftAddress2)	{
		this.swiftAddress2 = swiftAddress2;
	}
	
	public String getSwiftAddress2()	{
		return (this.swiftAddress2);
	}

	//Beneficiary Status
	public void setBenStatus(String benStatus)	{
		this.benStatus = benStatus;
	}
	
	public String getBenStatus()	{
		return (this.benStatus);
	}

	//Fax Number
	public void setFaxNum(String faxNum)	{
		this.faxNum = faxNum;
	}
	
	public String getFaxNum()	{
		return (this.faxNum);
	}

	//Beneficiary Bank Account number
	public void setBenBankAcc(String benBankAcc)	{
		this.benBankAcc = benBankAcc;
	}
	
	public String getBenBankAcc()	{
		return (this.benBankAcc);
	}

	//Beneficiary Bank Address
	public void setBenBankAddress(ArrayList benBankAddress)	{
		// Like the beneficiary address, this keeps the passed list by reference and does no check
		// on its elements or size.
		this.benBankAddress = benBankAddress;
	}
	
	public ArrayList getBenBankAddress()	{
		return (this.benBankAddress);
	}

	//Beneficiary Bank Name
	public void setBenBankName(String benBankName)	{
		this.benBankName = benBankName;
	}
	
	public String getBenBankName()	{
		return (this.benBankName);
	}
	
	//Beneficiary Limit
	public void setBenLimit(BigDecimal benLimit)	{
		// Any value is accepted, including a negative or null limit; no scale or rounding is
		// applied.
		this.benLimit = benLimit;
	}
	
	public BigDecimal getBenLimit()	{
		return (this.benLimit);
	}
	
	//Beneficiary Charge Indicator
	public void setChargeInd(String chargeInd)	{
		this.chargeInd = chargeInd;
	}
	
	public String getChargeInd()	{
		return (this.chargeInd);
	}
	
	//Beneficiary Currency
	public void setBenCurrency(String benCurrency)	{
		this.benCurrency = benCurrency;
	}
	
	public String getBenCurrency()	{
		return (this.benCurrency);
	}
	
	//Action
	public void setAction(String action)	{
		this.action = action;
	}
	
	public String getAction()	{
		return (this.action);
	}
	
	//Sort Code
	public void setSortCode(String sortCode)	{
		this.sortCode = sortCode;
	}
	
	public String getSortCode()	{
		return (this.sortCode);
	}
	
	//Add Swift Address
	public void setAddSwiftAddress(String addSwiftAddress)	{
		this.addSwiftAddress = addSwiftAddress;
	}
	
	public String getAddSwiftAddress()	{
		return (this.addSwiftAddress);
	}
	
	//Country Code
	public void setCountryCode(String countryCode)	{
		this.countryCode = countryCode;
	}
	
	public String getCountryCode()	{
		return (this.countryCode);
	}
	
	//Record Number
	public void setRecordNo(Integer recordNo)	{
		this.recordNo = recordNo;
	}
	
	public Integer getRecordNo()	{
		return (this.recordNo);
	}

	//SBSA Banking Indicator
	public void setSBSAInd(String sbsaInd)	{
		this.sbsaInd = sbsaInd;
	}
	
	public String getSBSAInd()	{
		return (this.sbsaInd);
	}

	//Beneficiary City
	public void setBenCity(String benCity)	{
		this.benCity = benCity;
	}	
	public String getBenCity()	{
		return (this.benCity);
	}

	//Beneficiary Gender
	public void setBenGender(String benGender)	{
		this.benGender = benGender;
	}	
	public String getBenGender()	{
		return (this.benGender);
	}
	
	//Beneficiary State
	public void setBenState(String benState)	{
		this.benState = benState;
	}	
	public String getBenState()	{
		return (this.benState);
	}
	
	//Beneficiary Surname
	public void setBenSurname(String benSurname)	{
		this.benSurname = benSurname;
	}	
	public String getBenSurname()	{
		return (this.benSurname);
	}
	
	//Beneficiary Type
	public void setBenType(String benType)	{
		this.benType = benType;
	}	
	public String getBenType()	{
		return (this.benType);
	}
	
	//Beneficiary Zip Code
	public void setBenZipCode(String benZipCode)	{
		this.benZipCode = benZipCode;
	}	
	public String getBenZipCode()	{
		return (this.benZipCode);
	}
	
	//Beneficiary Passport ID
	public String getPassportID() {
		return passportID;
	}
	public void setPassportID(String passportID) {
		this.passportID = passportID;
	}
	//Beneficiary Passport Country
	public String getPassportCountry() {
		return passportCountry;
	}
	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}
}
