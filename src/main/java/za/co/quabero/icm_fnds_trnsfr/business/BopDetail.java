/*
 * Serializable bean for balance-of-payments reporting data. It holds loan reference, currency,
 * amount, tenor and interest rate; applicant and beneficiary residency, type and country;
 * beneficiary personal details; and an ordered list of BOPCatInfo entries. Scalar fields start as
 * empty strings or zero, and setters store values unchecked. The public
 * m_ZAR_CFCBeneficiaryDetails array has no initialiser, so it is null until a caller assigns it.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

public class BopDetail implements Serializable { 

	/**
	 * A fixed id means stream compatibility does not depend on the computed default. Changing it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3319878980264323028L;
    
    private String LoanReference = new String();
	private String LoanCurrency = new String();
	/**
	 * Default zero built from the string "0", scale 0.
	 */
	private BigDecimal LoanAmount = new BigDecimal("0");
	private String loanTenor = new String();
	private String loanInterestRate = new String();
	private String ApplicantResidentInd = new String();
	private String ApplicantCountryCode = new String(); 
	private String BOPBenRes = new String(); 
	private String BOPBenCountryCode = new String();
	/**
	 * Raw Vector of BOPCatInfo entries that only grows here. The getter exposes the live vector.
	 */
	private Vector BopCatInfo = new Vector();
	private String applicantType = new String();
	private String beneficiaryType = new String();
	private String beneficiaryName = new String();
	private String beneficiarySurname = new String();
	private String beneficiaryGender = new String();
	private String beneficiaryPassportNumber = new String();
	private String beneficiaryPassportCountry = new String();
	private String beneficiaryCity = new String();
	private String beneficiaryState = new String();
	private String beneficiaryZipOrPostalCode = new String();
	private String entityName = new String();
	private String customsClientNumber  = new String();
	
	/**
	 * The void return type makes this a no-op method, not a constructor; the implicit constructor
	 * runs only the field initialisers.
	 */
	public void BopDetail(){
	} 
	
	public void setLoanReference(String sLoanReference){ LoanReference = sLoanReference;}
	public String getLoanReference(){return LoanReference;}		
	public void setLoanCurrency(String sLoanCurrency){ LoanCurrency = sLoanCurrency;}
	public String getLoanCurrency(){return LoanCurrency;}	
	
	public void setLoanAmount(BigDecimal lLoanAmount){ LoanAmount = lLoanAmount;}
	public BigDecimal getLoanAmount(){return LoanAmount;}
	/**
	 * The accessor names are shortened from the field names ApplicantResidentInd and
	 * ApplicantCountryCode.
	 */
	public void setApplResInd(String sApplResInd){ ApplicantResidentInd = sApplResInd;}
	public String getApplResInd(){return ApplicantResidentInd;}
	public void setApplCountryCode(String sApplCountryCode){ ApplicantCountryCode = sApplCountryCode;}
	public String getApplCountryCode(){return ApplicantCountryCode;}
	public void setBOPBenRes(String sBOPBenRes){ BOPBenRes = sBOPBenRes;}
	public String getBOPBenRes(){return BOPBenRes;}
	public void setBOPBenCountryCode(String s){ BOPBenCountryCode = s;}
	public String getBOPBenCountryCode(){return BOPBenCountryCode;}
	
	public void	setBeneficiaryType(String beneficiaryType) { this.beneficiaryType = beneficiaryType; }
	public String getBeneficiaryType() { return beneficiaryType; }		
	public void	setBeneficiaryName(String beneficiaryName) { this.beneficiaryName = beneficiaryName; }
	public String getBeneficiaryName() { return beneficiaryName; }	
	public void	setBeneficiarySurname(String beneficiarySurname) { this.beneficiarySurname = beneficiarySurname; }
	public String getBeneficiarySurname() { return beneficiarySurname; }	
	/**
	 * Lower-case a in both accessor names, so callers must use setapplicantType and
	 * getapplicantType exactly.
	 */
	public void	setapplicantType(String applicantType) { this.applicantType = applicantType; }
	public String getapplicantType() { return applicantType; }
	public void	setEntityName (String entityName) { this.entityName = entityName; }
	public String getEntityName () { return entityName ; }
	/**
	 * Appends in call order, with no duplicate or null check; Vector accepts both.
	 */
	public void	addBopCatInfo(BOPCatInfo s) { BopCatInfo.add(s); }
	/**
	 * Returns the vector itself, so callers can add or remove entries.
	 */
	public Vector getBopCatInfo() { return BopCatInfo; }

        public void setCustomsClientNumber(String sCustomsClientNumber){ customsClientNumber = sCustomsClientNumber;}
        public String getCustomsClientNumber(){ return customsClientNumber;}
    
		/**
		 * @return Returns the beneficiaryGender.
		 */
		public String getBeneficiaryGender() {
			return beneficiaryGender;
		}
		/**
		 * @param beneficiaryGender The beneficiaryGender to set.
		 */
		public void setBeneficiaryGender(String beneficiaryGender) {
			this.beneficiaryGender = beneficiaryGender;
		}
		/**
		 * @return Returns the beneficiaryPassportCountry.
		 */
		public String getBeneficiaryPassportCountry() {
			return beneficiaryPassportCountry;
		}
		/**
		 * @param beneficiaryPassportCountry The beneficiaryPassportCountry to set.
		 */
		public void setBeneficiaryPassportCountry(String beneficiaryPassportCountry) {
			this.beneficiaryPassportCountry = beneficiaryPassportCountry;
		}
		/**
		 * @return Returns the beneficiaryPassportNumber.
		 */
		public String getBeneficiaryPassportNumber() {
			return beneficiaryPassportNumber;
		}
		/**
		 * @param beneficiaryPassportNumber The beneficiaryPassportNumber to set.
		 */
		public void setBeneficiaryPassportNumber(String beneficiaryPassportNumber) {
			this.beneficiaryPassportNumber = beneficiaryPassportNumber;
		}
	
	/**
	 * Public array with no accessor. Callers must assign it before indexing, or they get a
	 * NullPointerException.
	 */
	public ZAR_CFCBeneficiaryDetails m_ZAR_CFCBeneficiaryDetails[];

    /**
     * @return Returns the loanTenor.
     */
    public String getLoanTenor() {
        // Tenor is kept as free text and is not parsed or validated here.
        return loanTenor;
    }
    /**
     * @param loanTenor 
     * The Loan Tenor to set.
     */
    public void setLoanTenor(String loanTenor) {
        this.loanTenor = loanTenor;
    }

    /**
     * @return Returns the loanInterestRate.
     */
    public String getLoanInterestRate() {
        // The interest rate is a String, so no numeric format is enforced; consumers must parse it
        // themselves.
        return loanInterestRate;
    }
    /**
     * @param loanInterestRate The loanInterestRate to set.
     */
    public void setLoanInterestRate(String loanInterestRate) {
        this.loanInterestRate = loanInterestRate;
    }

	/**
	 * @return Returns the beneficiaryCity.
	 */
	public String getBeneficiaryCity() {
		return beneficiaryCity;
	}
    /**
     * @param beneficiaryCity The beneficiaryCity to set.
     */
    public void setBeneficiaryCity(String beneficiaryCity) {
        this.beneficiaryCity = beneficiaryCity;
    }
    /**
     * @return Returns the beneficiaryState.
     */
    public String getBeneficiaryState() {
        return beneficiaryState;
    }
    /**
     * @param beneficiaryState The beneficiaryState to set.
     */
    public void setBeneficiaryState(String beneficiaryState) {
        this.beneficiaryState = beneficiaryState;
    }
    /**
     * @return Returns the beneficiaryZipOrPostalCode.
     */
    public String getBeneficiaryZipOrPostalCode() {
        // Free text, like the other beneficiary address parts; empty until set.
        return beneficiaryZipOrPostalCode;
    }
    /**
     * @param beneficiaryZipOrPostalCode The beneficiaryZipOrPostalCode to set.
     */
    public void setBeneficiaryZipOrPostalCode(String beneficiaryZipOrPostalCode) {
        this.beneficiaryZipOrPostalCode = beneficiaryZipOrPostalCode;
    }
}
