/*
 * Holds one BOP detail line of a deal: loan terms, applicant and beneficiary identity fields, tax
 * and registration numbers, and a nested MBOP_BOPCatInfo that carries the category data and any
 * third party. The no-argument constructor leaves every field at its empty default for filling
 * through the setters. The two-argument constructor instead parses a 41-field comma separated
 * record: it first reads all tokens, then creates a ThirdPartyEntity only when the record names an
 * individual or a legal entity, copies the third-party fields into it, and finally stores the
 * trimmed category fields and an optional eight-character yyyyMMdd authorisation date. Loan,
 * applicant, beneficiary and tax fields are never touched by that constructor, so they keep their
 * defaults until a setter is called. The getters and setters read and write plain fields with no
 * checks, so any setter may store null.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public class MBOP_BopDetail implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 3319878980264323028L;
	/**
	 * Defaults to false; neither constructor sets it, so only setCreditLeg changes it.
	 */
	private boolean creditLeg;
	/**
	 * Stored as text; the record constructor fills it from its int argument.
	 */
	private String bopSequenceNumber = new String();
	private String LoanReference = new String();
	private String LoanCurrency = new String();
	/**
	 * Starts at BigDecimal zero rather than null, like interestOnLoan below.
	 */
	private BigDecimal LoanAmount = new BigDecimal("0");
	private String loanTenor = new String();
	private String loanInterestRate = new String();
	private BigDecimal interestOnLoan = new BigDecimal("0");
	private String ApplicantResidentInd = new String();			//--Y or N
	private String ApplicantCountryCode = new String();			//--Relevant if ApplicantResidentInd="N"
	private String BOPBenRes = new String();
	private String BOPBenCountryCode = new String();
	/**
	 * Created eagerly so the record constructor can write straight into it; setBopCatInfo replaces
	 * the whole object, third party included.
	 */
	private MBOP_BOPCatInfo bopCatInfo = new MBOP_BOPCatInfo();
    private String applicantType = new String();                      //individual/loans or legal
    private String beneficiaryType = new String();//INDIVIDUAL;LEGAL_ENTITY;LEGAL_ENTITY_ONSHORE
	private String beneficiaryName = new String();
	private String beneficiarySurname = new String();
	private String beneficiaryGender = new String();//"M" / "F"
	private String beneficiaryPassportNumber = new String();
	private String beneficiaryPassportCountry = new String();
	private String beneficiaryZipOrPostalCode = new String();
	private String beneficiaryCity = new String();
	private String beneficiaryState = new String();
	
    /**
     * Separate from the third party's customs client number, which the record constructor writes
     * only into bopCatInfo.
     */
    private String customsClientNumber = new String();
    
	/**
	 * These four start as empty strings; the record constructor does not fill them, since the
	 * record's tax and VAT numbers go to the third party instead.
	 */
	private String vatNumber = "";
	private String taxNumber = "";
	private String taxClearanceCertificateNumber = "";
	private String companyRegistrationNumber = "";
    
    /**
     * Leaves every field at its declared default, for building the detail through setters alone.
     */
    public MBOP_BopDetail() {
		
	}
	/**
	 * Builds the detail from a comma separated record: 11 BOP category fields
	 * followed by 30 third party fields.
	 */
	public MBOP_BopDetail(String bopRecord, int sequenceNumber) throws Exception  {
		
			// Empty fields between commas are kept as empty tokens, so every field stays in its
			// place. A record with fewer than 41 fields fails with NoSuchElementException.
			Iterator<String> tokenizer = Arrays.asList(bopRecord.split(",", -1)).iterator();
			/*BOP CATEGORY INFO*/
			String aBOPCategory = tokenizer.next();					//#1
			String aSubject = tokenizer.next();						//#2
			String aDescription = tokenizer.next();					//#3
			// Kept as text here and only turned into a BigDecimal after the third party is
			// handled, so a bad amount fails late.
			String amount = tokenizer.next();							//#4
			String aLocationCountryDescription = tokenizer.next();	//#5
			String aAuthDealerInternalAuthNumber = tokenizer.next();	//#6
			String aAuthDealerInternalAuthDateStr = tokenizer.next();	//#7
			String aAuthDealerDescription = tokenizer.next();			//#8
			String aSarbAuthReferenceNumber = tokenizer.next();		//#9
			String aStrateReferenceNumber = tokenizer.next();			//#10
			String aCannotCategoriseReason = tokenizer.next();		//#11
			
			// Concatenating with an empty string gives the int's decimal text, e.g. 2 becomes "2".
			this.setBopSequenceNumber(sequenceNumber+"");
			
			/*BOP THIRD PARTY INFO*/
			String aTPSurname = tokenizer.next();						//#12
			String aTPName = tokenizer.next();						//#13
			String aTPGender = tokenizer.next();						//#14
			String aTPIdNumber = tokenizer.next();					//#15
			String aTPDateOfBirth = tokenizer.next();					//#16
			String aTPTemporaryResidencePermit = tokenizer.next();	//#17
			String aTPPassPortNumber = tokenizer.next();				//#18
			String aTPPassPortCountry = tokenizer.next();				//#19
			String aTPLegalEntityName = tokenizer.next();				//#20
			String aTPRegistrationNumber = tokenizer.next();			//#21
			String aTPCustomsClientNumber = tokenizer.next();			//#22
			String aTPTaxNumber = tokenizer.next();					//#23
			String aTPVatNumber = tokenizer.next();					//#24
			String aTPStreetAddressLine1 = tokenizer.next();			//#25
			String aTPStreetAddressLine2 = tokenizer.next();			//#26
			String aTPStreetAddressSuburb = tokenizer.next();			//#27
			String aTPStreetAddressCity = tokenizer.next();			//#28
			String aTPStreetAddressProvince = tokenizer.next();		//#29
			String aTPStreetAddressPostalCode = tokenizer.next();		//#30
			String aTPPostalAddressLine1 = tokenizer.next();			//#31
			String aTPPostalAddressLine2 = tokenizer.next();			//#32
			String aTPPostalAddressSuburb = tokenizer.next();			//#33
			String aTPPostalAddressCity = tokenizer.next();			//#34
			String aTPPostalAddressProvince = tokenizer.next();		//#35
			String aTPPostalAddressPostalCode = tokenizer.next();		//#36
			String aTPContactSurname = tokenizer.next();				//#37
			String aTPContactName = tokenizer.next();					//#38
			String aTPEmailAddress = tokenizer.next();				//#39
			String aTPFaxNumber = tokenizer.next();					//#40
			// Nothing reads past this token, so a record with more than 41 fields still parses and
			// the extra fields are dropped.
			String aTPTelephoneNumber = tokenizer.next();				//#41
    	
		// A non-blank surname in field 12 makes the third party an individual and wins over field
		// 20, so a record with both filled becomes INDIVIDUAL and its legal entity name is
		// ignored; if both are blank, no ThirdPartyEntity is created here.
		if(null != aTPSurname && aTPSurname.trim().length() > 0){  //INDIVIDUAL
			this.bopCatInfo.setThirdParty(new ThirdPartyEntity(ThirdPartyTypeEnum.INDIVIDUAL));
			
		}else if(null != aTPLegalEntityName && aTPLegalEntityName.trim().length() > 0){//LEGAL_ENTITY
			this.bopCatInfo.setThirdParty(new ThirdPartyEntity(ThirdPartyTypeEnum.LEGAL_ENTITY));
		}
		// When neither branch above ran, this guard skips every third-party field copy, so fields
		// 12 to 41 leave no trace.
		if(this.bopCatInfo.getThirdParty() != null)
		{
			// Identity fields depend on the type: an individual keeps surname, name, gender, ID
			// number, birth date, permit and passport, while a legal entity keeps only its name
			// and registration number.
			if(this.bopCatInfo.getThirdParty().getThirdPartyType().equals(ThirdPartyTypeEnum.INDIVIDUAL))
			{
				this.bopCatInfo.getThirdParty().setSurname(aTPSurname);
				this.bopCatInfo.getThirdParty().setName(aTPName);
				this.bopCatInfo.getThirdParty().setGender(aTPGender);
				this.bopCatInfo.getThirdParty().setIdNumber(aTPIdNumber);
				this.bopCatInfo.getThirdParty().setDateOfBirth(aTPDateOfBirth);
				this.bopCatInfo.getThirdParty().setTemporalResidencePermit(aTPTemporaryResidencePermit);
				this.bopCatInfo.getThirdParty().setPassPortNumber(aTPPassPortNumber);
				this.bopCatInfo.getThirdParty().setPassPortCountry(aTPPassPortCountry);
			}
			else if(this.bopCatInfo.getThirdParty().getThirdPartyType().equals(ThirdPartyTypeEnum.LEGAL_ENTITY))
			{
				// Field 20 fills the same name property that field 13 fills for an individual.
				this.bopCatInfo.getThirdParty().setName(aTPLegalEntityName);
				this.bopCatInfo.getThirdParty().setRegistrationNumber(aTPRegistrationNumber);
			}
			// From here every field is copied whatever the type, and untrimmed, unlike the
			// category fields below.
			this.bopCatInfo.getThirdParty().setCustomsClientNumber(aTPCustomsClientNumber);
			this.bopCatInfo.getThirdParty().setTaxNumber(aTPTaxNumber);
			this.bopCatInfo.getThirdParty().setVatNumber(aTPVatNumber);

			this.bopCatInfo.getThirdParty().setStreetAddressLine1(aTPStreetAddressLine1);
			this.bopCatInfo.getThirdParty().setStreetAddressLine2(aTPStreetAddressLine2);
			this.bopCatInfo.getThirdParty().setStreetAddressSuburb(aTPStreetAddressSuburb);
			this.bopCatInfo.getThirdParty().setStreetAddressCity(aTPStreetAddressCity);
			this.bopCatInfo.getThirdParty().setStreetAddressProvince(aTPStreetAddressProvince);
			this.bopCatInfo.getThirdParty().setStreetAddressPostalCode(aTPStreetAddressPostalCode);
			
			this.bopCatInfo.getThirdParty().setPostalAddressLine1(aTPPostalAddressLine1);
			this.bopCatInfo.getThirdParty().setPostalAddressLine2(aTPPostalAddressLine2);
			this.bopCatInfo.getThirdParty().setPostalAddressSuburb(aTPPostalAddressSuburb);
			this.bopCatInfo.getThirdParty().setPostalAddressCity(aTPPostalAddressCity);
			this.bopCatInfo.getThirdParty().setPostalAddressProvince(aTPPostalAddressProvince);
			this.bopCatInfo.getThirdParty().setPostalAddressPostalCode(aTPPostalAddressPostalCode);
			
			this.bopCatInfo.getThirdParty().setContactSurname(aTPContactSurname);
			this.bopCatInfo.getThirdParty().setContactName(aTPContactName);
			this.bopCatInfo.getThirdParty().setEmailAddress(aTPEmailAddress);
			this.bopCatInfo.getThirdParty().setFaxNumber(aTPFaxNumber);
			this.bopCatInfo.getThirdParty().setTelephoneNumber(aTPTelephoneNumber);
			
		}
		
			// Category fields are trimmed before storing; a blank field is stored as an empty
			// string.
			this.bopCatInfo.setBOPCategory(aBOPCategory.trim());   																// --BOPCategory 3 digits number
			this.bopCatInfo.setSubject(aSubject.trim());    																	// --Subject
			this.bopCatInfo.setDescription(aDescription.trim());
			// The trimmed amount must be a valid decimal: " 1500.00 " gives 1500.00 with scale 2,
			// while an empty or non-numeric field throws NumberFormatException out of the
			// constructor.
			this.bopCatInfo.setAmount(new BigDecimal(amount.trim()));
			this.bopCatInfo.setLocationCountryDescription(aLocationCountryDescription.trim()); //Country Description 
			// The boolean passed is true only when field 7 is non-blank, e.g. eight digits give
			// true and a field of spaces gives false.
			this.bopCatInfo.setAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber(aAuthDealerInternalAuthNumber.trim(),null != aAuthDealerInternalAuthDateStr && aAuthDealerInternalAuthDateStr.trim().length() > 0); 
			
			//Date format
            SimpleDateFormat tmp= new SimpleDateFormat();
            // The parser is lenient by default, so out-of-range parts roll over instead of
            // failing, e.g. month 13 moves into the following year.
            tmp.applyPattern("yyyyMMdd");
            // Only a trimmed length of exactly 8 is parsed; any other length leaves the date unset
            // without error, while eight characters that do not match the pattern make parse throw
            // ParseException.
            if (aAuthDealerInternalAuthDateStr.trim().length() == 8)
            {
                Date date = tmp.parse(aAuthDealerInternalAuthDateStr.trim());
                this.bopCatInfo.setAuthDealerInternalAuthNumberDate(date); //ADInternalAuthNumberDate                                                                               
            }
            
			// The remaining category fields are stored trimmed, with no format checks.
			this.bopCatInfo.setAuthDealerDescription(aAuthDealerDescription.trim());
			this.bopCatInfo.setSarbAuthReferenceNumber(aSarbAuthReferenceNumber.trim());
			this.bopCatInfo.setStrateReferenceNumber(aStrateReferenceNumber.trim());
			this.bopCatInfo.setCannotCategoriseReasonInfo(aCannotCategoriseReason.trim());
    	
	}
	public String getApplicantCountryCode()
	{
		return ApplicantCountryCode;
	}
	public void setApplicantCountryCode(String applicantCountryCode)
	{
		ApplicantCountryCode = applicantCountryCode;
	}
	public String getApplicantResidentInd()
	{
		return ApplicantResidentInd;
	}
	public void setApplicantResidentInd(String applicantResidentInd)
	{
		ApplicantResidentInd = applicantResidentInd;
	}
	public String getApplicantType()
	{
		return applicantType;
	}
	public void setApplicantType(String applicantType)
	{
		this.applicantType = applicantType;
	}
	public String getBeneficiaryName()
	{
		return beneficiaryName;
	}
	public void setBeneficiaryName(String beneficiaryName)
	{
		this.beneficiaryName = beneficiaryName;
	}
	public String getBeneficiarySurname()
	{
		return beneficiarySurname;
	}
	public void setBeneficiarySurname(String beneficiarySurname)
	{
		this.beneficiarySurname = beneficiarySurname;
	}
	public String getBeneficiaryType()
	{
		return beneficiaryType;
	}
	public void setBeneficiaryType(String beneficiaryType)
	{
		this.beneficiaryType = beneficiaryType;
	}
	public String getBOPBenCountryCode()
	{
		return BOPBenCountryCode;
	}
	public void setBOPBenCountryCode(String bopBenCountryCode)
	{
		BOPBenCountryCode = bopBenCountryCode;
	}
	public String getBOPBenRes()
	{
		return BOPBenRes;
	}
	public void setBOPBenRes(String bopBenRes)
	{
		BOPBenRes = bopBenRes;
	}
	/**
	 * Returns the held object itself, so changes made through it alter this detail.
	 */
	public MBOP_BOPCatInfo getBopCatInfo()
	{
		return bopCatInfo;
	}
	/**
	 * Replaces the object the record constructor filled; passing null makes later getBopCatInfo
	 * calls return null.
	 */
	public void setBopCatInfo(MBOP_BOPCatInfo bopCatInfo)
	{
		this.bopCatInfo = bopCatInfo;
	}
	public String getBopSequenceNumber()
	{
		return bopSequenceNumber;
	}
	public void setBopSequenceNumber(String bopSequenceNumber)
	{
		this.bopSequenceNumber = bopSequenceNumber;
	}
	public String getCustomsClientNumber()
	{
		return customsClientNumber;
	}
	public void setCustomsClientNumber(String customsClientNumber)
	{
		this.customsClientNumber = customsClientNumber;
	}
	public BigDecimal getInterestOnLoan()
	{
		return interestOnLoan;
	}
	public void setInterestOnLoan(BigDecimal interestOnLoan)
	{
		this.interestOnLoan = interestOnLoan;
	}
	public BigDecimal getLoanAmount()
	{
		return LoanAmount;
	}
	public void setLoanAmount(BigDecimal loanAmount)
	{
		LoanAmount = loanAmount;
	}
	public String getLoanCurrency()
	{
		return LoanCurrency;
	}
	public void setLoanCurrency(String loanCurrency)
	{
		LoanCurrency = loanCurrency;
	}
	public String getLoanReference()
	{
		return LoanReference;
	}
	public void setLoanReference(String loanReference)
	{
		LoanReference = loanReference;
	}
	public boolean isCreditLeg() {
		return creditLeg;
	}
	public void setCreditLeg(boolean creditLeg) {
		this.creditLeg = creditLeg;
	}
	/**
	 * @return the loanInterestRate
	 */
	public String getLoanInterestRate()
	{
		return loanInterestRate;
	}
	/**
	 * @param loanInterestRate the loanInterestRate to set
	 */
	public void setLoanInterestRate(String loanInterestRate)
	{
		this.loanInterestRate = loanInterestRate;
	}
	/**
	 * @return the loanTenor
	 */
	public String getLoanTenor()
	{
		return loanTenor;
	}
	/**
	 * @param loanTenor the loanTenor to set
	 */
	public void setLoanTenor(String loanTenor)
	{
		this.loanTenor = loanTenor;
	}
	/**
	 * @return the beneficiaryPassportNumber
	 */
	public String getBeneficiaryPassportNumber() {
		return beneficiaryPassportNumber;
	}
	/**
	 * @param beneficiaryPassportNumber the beneficiaryPassportNumber to set
	 */
	public void setBeneficiaryPassportNumber(String beneficiaryPassportNumber) {
		this.beneficiaryPassportNumber = beneficiaryPassportNumber;
	}
	/**
	 * @return the beneficiaryPassportCountry
	 */
	public String getBeneficiaryPassportCountry() {
		return beneficiaryPassportCountry;
	}
	/**
	 * @param beneficiaryPassportCountry the beneficiaryPassportCountry to set
	 */
	public void setBeneficiaryPassportCountry(String beneficiaryPassportCountry) {
		this.beneficiaryPassportCountry = beneficiaryPassportCountry;
	}
	/**
	 * @return the beneficiaryZipOrPostalCode
	 */
	public String getBeneficiaryZipOrPostalCode() {
		return beneficiaryZipOrPostalCode;
	}
	/**
	 * @param beneficiaryZipOrPostalCode the beneficiaryZipOrPostalCode to set
	 */
	public void setBeneficiaryZipOrPostalCode(String beneficiaryZipOrPostalCode) {
		this.beneficiaryZipOrPostalCode = beneficiaryZipOrPostalCode;
	}
	
	/**
	 * @return the beneficiaryCity
	 */
	public String getBeneficiaryCity() {
		return beneficiaryCity;
	}
	/**
	 * @param beneficiaryCity to set
	 */
	public void setBeneficiaryCity(String beneficiaryCity) {
		this.beneficiaryCity= beneficiaryCity;
	}
	
	/**
	 * @return the beneficiaryState
	 */
	public String getBeneficiaryState() {
		return beneficiaryState;
	}
	/**
	 * @param beneficiaryState to set
	 */
	public void setBeneficiaryState(String beneficiaryState) {
		this.beneficiaryState = beneficiaryState;
	}

	/**
	 * @return the beneficiaryGender
	 */
	public String getBeneficiaryGender() {
		return beneficiaryGender;
	}
	/**
	 * @param aGender the beneficiaryGender to set
	 */
	public void setBeneficiaryGender(String aGender) {
		beneficiaryGender = aGender;
	}
	/**
	 * @return the vatNumber
	 */
	public String getVatNumber() {
		return vatNumber;
	}
	/**
	 * @param vatRegistrationNumber the vatNumber to set
	 */
	public void setVatNumber(String vatRegistrationNumber) {
		this.vatNumber = vatRegistrationNumber;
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
	 * @return the companyRegistrationNumber
	 */
	public String getCompanyRegistrationNumber() {
		return companyRegistrationNumber;
	}
	/**
	 * @param companyRegistrationNumber the companyRegistrationNumber to set
	 */
	public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
		this.companyRegistrationNumber = companyRegistrationNumber;
	}
}
