/*
 * Holds the logged-in user's profile and payment indicators in static fields, so every instance
 * and caller sees the same values. The SBData constructor fills them all from one host record, and
 * the static getters read them afterwards.
 */
package za.co.quabero.icm_util;

import za.co.quabero.orb.SBData;

public class UserInformation{
	
	/**
	 * The release override defaults to "N" and the audit and unlock indicators default to "Y", and
	 * these apply until an SBData record is loaded.
	 */
	static String  strReleaseLevelOverride	    = new String("N");
	static String	strAuditPaymentInd					= new String("Y");
	static String  strUnlockPaymentInd				= new String("Y");
	
	/**
	 * These fields, and the contact fields below, stay null until the SBData constructor runs.
	 */
	static String	strUserAddress1;
	static String	strUserAddress2;
	static String	strUserAddress3;
	static String	strUserAddress4;
	static String	strRegistrationNum;
	static String	strContactName;
	static String	strContactSurname;
	static String	strUserName;
	static String strVatNum;
	static String strTaxNum;
	
	static String strContactEmailAddress;
	static String strContactFaxNumber;
	static String strContactTelephoneNumber;
	
	
	/**
	 * Creating an instance this way changes none of the shared values.
	 */
	public UserInformation(){
		//default constructor
	}
	
	/**
	 * Object Data
	 * @param data
	 */
	public UserInformation(SBData data){
		// Sixteen fields are read in a fixed order that must match the host record layout; if one
		// is moved, every later field takes the wrong value. Each call overwrites all the shared
		// values, including for objects built earlier.
		strReleaseLevelOverride = data.nextField();
		strAuditPaymentInd	    = data.nextField();
		strUnlockPaymentInd	    = data.nextField();
		strUserAddress1	        = data.nextField();
		strUserAddress2	        = data.nextField();
		strUserAddress3	        = data.nextField();
		strUserAddress4	        = data.nextField();
		strRegistrationNum      = data.nextField();
		strContactName	        = data.nextField();
		strContactSurname	    = data.nextField();
		strUserName	            = data.nextField();
		strVatNum               = data.nextField();
		strTaxNum		        = data.nextField();
		strContactEmailAddress  = data.nextField();
		strContactFaxNumber	 	= data.nextField();
		strContactTelephoneNumber = data.nextField();
	}
	public static String getReleaseLevelOverride() {
		return strReleaseLevelOverride;
	}

	public static String getAuditPaymentInd() {
		return strAuditPaymentInd;
	}
	
	public static String getUnlockPaymentInd() {
		return strUnlockPaymentInd;
	}
	
	public static String getUserAddress1(){
		return strUserAddress1;
	}
	public static String getUserAddress2(){
		return strUserAddress2;
	}
	public static String getUserAddress3(){
		return strUserAddress3;
	}
	public static String getUserAddress4(){
		return strUserAddress4;
	}
	
	public static String getRegistrationNum(){
		return strRegistrationNum;
	}
	public static String getContactName(){
		return strContactName;
	}
	public static String getUserName(){
		return strUserName;
	}
	public static String getVatNum(){
		return strVatNum;
	}
	public static String getTaxNum(){
		return strTaxNum;
	}
	public static String getContactSurname(){
		return strContactSurname;
	}

	public static String getContactTelephoneNumber() {
		return strContactTelephoneNumber;
	}

	/**
	 * Only the telephone, fax and email contact fields can be changed after loading; the other
	 * values change only through a new SBData record.
	 */
	public static void setContactTelephoneNumber(String strContactTelephoneNumber) {
		UserInformation.strContactTelephoneNumber = strContactTelephoneNumber;
	}

	public static String getContactFaxNumber() {
		return strContactFaxNumber;
	}

	public static void setContactFaxNumber(String strContactFaxNumber) {
		UserInformation.strContactFaxNumber = strContactFaxNumber;
	}

	public static String getContactEmailAddress() {
		return strContactEmailAddress;
	}

	public static void setContactEmailAddress(String strContactEmailAddress) {
		UserInformation.strContactEmailAddress = strContactEmailAddress;
	}
}
