package za.co.quabero.sweeping.wrappers;

import java.util.Collection;

/**
 * NAMES: AccountProfileValueObject
 * DESCR: This represent the entity accountProfile.
 * 	  In short it encapsulate all the attribute data
 * 	  of the accountProfile entity.
 */
public class AccountProfileValueObject implements SerializableValueObject 
{
	/**
	 * Account profile entity fields. Every text setter and the constructor trim their input and
	 * keep null as null.
	 */
	private String sweepProflC;
	private String acntProflC;
	private String acntProflSttusC;
	private String acntProflM;
	private String nomtdAcntN;
	private String nomName;
	private String acntProflParntC;

	/**
	 * curntU, oprtrIdN and usridN have no accessors here and stay null in every instance.
	 */
	private String curntU;
	private String oprtrIdN;
	private String usridN;
	
	private String errorMsg;
	/**
	 * previousNomtdAcntN is only set through its setter; the constructor leaves it null.
	 */
	private String previousNomtdAcntN; 

	//For one-to-many relationship with accounts
	private Collection accountVOs = null;
	
 	// For one-to-many relationship with accountProfile
	private Collection accountProfileVOs = null;
	
	/**
	 * The no-argument constructor leaves every field null, including both collections.
	 */
	public AccountProfileValueObject() {}
	
	/**
	 * nomName is stored here, but its accessors are named getNominatedAccountName and
	 * setNominatedAccountName.
	 */
	public AccountProfileValueObject(	String sweepProflC,
								String acntProflC,
								String acntProflSttusC,
								String acntProflM,
								String nomtdAcntN,
								String nomName,
								String acntProflParntC
							) 
	{
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
		this.acntProflSttusC = (acntProflSttusC == null)? null : acntProflSttusC.trim();
		this.acntProflM = (acntProflM == null)? null : acntProflM.trim();
		this.nomtdAcntN = (nomtdAcntN == null)? null : nomtdAcntN.trim();
		this.nomName = (nomName == null)? null : nomName.trim();
		this.acntProflParntC = (acntProflParntC == null)? null : acntProflParntC.trim();
	}

	public String getSweepProflC() {
		return this.sweepProflC;
	}

	/**
	 * NAMES: getAcntProflC()
	 * DESCR: Obtain the account profile code.
	 * @param none
	 * @return String account profile code
	 */
	public String getAcntProflC() {
		return this.acntProflC;
	}

	/**
	 * NAMES: getAcntProflSttusC()
	 * DESCR: Obtain the account profile status code.
	 * @param none
	 * @return String account profile status code
	 */
	public String getAcntProflSttusC() {
		return this.acntProflSttusC;
	}

	/**
	 * NAMES: getAcntProflM()
	 * DESCR: Obtain the account profile description.
	 * @param none
	 * @return String account profile description
	 */
	public String getAcntProflM() {
		return this.acntProflM;
	}

	public String getNomtdAcntN() {
		return this.nomtdAcntN;
	}

	/**
	 * NAMES: getNominatedAccountName()
	 * DESCR: Obtain the nominated account name.
	 * @param none
	 * @return String nominated account name
	 */
	public String getNominatedAccountName() {
		return this.nomName;
	}

	/**
	 * NAMES: getPreviousNomtdAcntN()
	 * DESCR: Obtain the previous nominated account number.
	 * @param none
	 * @return String previous nominated account number
	 */
	public String getPreviousNomtdAcntN() {
		return this.previousNomtdAcntN;
	}

	/**
	 * NAMES: getAcntProflParntC()
	 * DESCR: Obtain the account profile parent code.
	 * @param none
	 * @return String account profile parent code
	 */
	public String getAcntProflParntC() {
		return this.acntProflParntC;
	}

	/**
	 * NAMES: getErrorMsg()
	 * DESCR: Obtain the error msg.
	 * @param none
	 * @return String error msg
	 */
	public String getErrorMsg() {
		return this.errorMsg;
	}

	/**
	 * NAMES: setErrorMsg()
	 * DESCR: Set the error msg
	 * @param String error msg
	 * @return none
	 */
	public void setErrorMsg(String errorMsg) {
		// Stored as given, unlike the other setters, so any surrounding spaces are kept.
		this.errorMsg = errorMsg;
	}
	
	/**
	 * NAMES: setSweepProflC()
	 * DESCR: Set the sweeps profile code field
	 * @param String the sweeps profile code
	 * @return none
	 */
	public void setSweepProflC(String sweepProflC) {
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
	}

	/**
	 * NAMES: setAcntProflC
	 * DESCR: Set the account profile field.
	 * @param String account profile
	 * @return none
	 */
	public void setAcntProflC(String acntProflC) {
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
	}

	/**
	 * NAMES: setAcntProflSttusC()
	 * DESCR: Set the account profile status code.
	 * @param String account profile status code
	 * @return none
	 */
	public void setAcntProflSttusC(String acntProflSttusC) {
		this.acntProflSttusC = (acntProflSttusC == null)? null : acntProflSttusC.trim();
	}

	/**
	 * NAMES: setAcntProflM()
	 * DESCR: Set the account profile description
	 * @param String account profile description
	 * @return none
	 */
	public void setAcntProflM(String acntProflM) {
		this.acntProflM = (acntProflM == null)? null : acntProflM.trim();
	}
	
	/**
	 * NAMES: setNomtdAcntN
	 * DESCR: Set the nominated account number field.
	 * @param String nominated account number
	 * @return none
	 */
	public void setNomtdAcntN(String nomtdAcntN) {
		this.nomtdAcntN = (nomtdAcntN == null)? null : nomtdAcntN.trim();
	}

	/**
	 * NAMES: setNominatedAccountName()
	 * DESCR: Set the nominated account name.
	 * @param String nominated account name
	 * @return none
	 */
	public void setNominatedAccountName(String nomName) {
		this.nomName = (nomName == null)? null : nomName.trim();
	}

	/**
	 * NAMES: setPreviousNomtdAcntN()
	 * DESCR: Set the previous nominated account.
	 * @param String nominated account number
	 * @return none
	 */
	public void setPreviousNomtdAcntN(String previousNomtdAcntN) {
		this.previousNomtdAcntN = (previousNomtdAcntN == null)? null : previousNomtdAcntN.trim();
	}

	/**
	 * NAMES: setAcntProflParntC()
	 * DESCR: Set the account profile parent code.
	 * @param String account profile parent code
	 * @return none
	 */
	public void setAcntProflParntC(String acntProflParntC) {
		this.acntProflParntC = (acntProflParntC == null)? null : acntProflParntC.trim();
	}
	
	/**
	 * Returns null until setAccountVOs is called. The collection is held by reference, so changes
	 * made by the caller are shared with this object.
	 */
	public Collection getAccountVOs() {
		return this.accountVOs;
	}
	
	/**
	 * The collection is kept by reference without copying, and null is accepted.
	 */
	public void setAccountVOs(Collection accountVOs) {
		this.accountVOs = accountVOs;
	}
	 
	public Collection getAccountProfileVOs() {
		return this.accountProfileVOs;
	}
	
	/**
	 * The collection is kept by reference without copying, and null is accepted.
	 */
	public void setAccountProfileVOs(Collection accountProfileVOs) {
		this.accountProfileVOs = accountProfileVOs;
	}
}
