/*
 * Holds one transaction as plain strings: customer, accounts, amount, dates, references, release
 * and user details and status. Callers fill it through the setters and read it through the
 * getters. The only value the class works out for itself is the status description, which
 * setStatusCode looks up from the status code. No value is parsed or checked, so an amount or a
 * date is stored exactly as it is given.
 */
package za.co.quabero.dtfm;

import za.co.quabero.util.SBConstantsAccess;

/**
 * DTFMTransaction stores the transaction information
 *
 * 
 */
 
public class DTFMTransaction {
	/**
	 * The fields have package access, so code in this package can set strStatusCode directly, and
	 * then strStatusDesc is not updated to match.
	 */
	String 	strCustomerNo;
	String 	strActionDate;
	/**
	 * The source account of the transaction; strAccountNoTo holds the destination account.
	 */
	String 	strAccountNoFrom;
	String 	strSerialNo;
	String 	strAmount;
	String 	strAccountName;
	String 	strStatementRef;
	String 	strBranchNo;
	String 	strBranchName;
	String 	strAccountType;
	String 	strAccountNoTo;
	String 	strGenRef;
	String 	strTimestamp;
	String 	strRelease1;
	String 	strRelease2;
	String 	strUser;
	String 	strDTSerialNo;
	String 	strUserName;
	String 	strReleaseTime;
	String  strOperator;
	String 	strStatusCode;
	String 	strStatusDesc;
    /**
     * Each transaction makes its own SBConstantsAccess, which is used only to look up status
     * descriptions.
     */
    SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();
	
	public void setCustomerNo(String strCustomerNo) {
		this.strCustomerNo=strCustomerNo;
	}
	public void setActionDate(String strActionDate) {
		this.strActionDate=strActionDate;
	}
	public void setAccountNoFrom(String strAccountNoFrom) {
		this.strAccountNoFrom=strAccountNoFrom;
	}
	public void setSerialNo(String strSerialNo) {
		this.strSerialNo=strSerialNo;
	}
	public void setAmount(String strAmount) {
		this.strAmount=strAmount;
	}
	public void setAccountName(String strAccountName) {
		this.strAccountName=strAccountName;
	}
	public void setStatementRef(String strStatementRef) {
		this.strStatementRef=strStatementRef;
	}
	public void setBranchNo(String strBranchNo) {
		this.strBranchNo=strBranchNo;
	}
	public void setBranchName(String strBranchName) {
		this.strBranchName=strBranchName;
	}
	public void setAccountType(String strAccountType) {
		this.strAccountType=strAccountType;
	}
	public void setAccountNoTo(String strAccountNoTo) {
		this.strAccountNoTo=strAccountNoTo;
	}
	public void setGenRef(String strGenRef) {
		this.strGenRef=strGenRef;
	}
	public void setTimestamp(String strTimestamp) {
		this.strTimestamp=strTimestamp;
	}
	public void setRelease1(String strRelease1) {
		this.strRelease1=strRelease1;
	}
	public void setRelease2(String strRelease2) {
		this.strRelease2=strRelease2;
	}
	public void setUser(String strUser) {
		this.strUser=strUser;
	}
	public void setDTSerialNo(String strDTSerialNo) {
		this.strDTSerialNo=strDTSerialNo;
	}
	public void setUserName(String strUserName) {
		this.strUserName=strUserName;
	}
	public void setReleaseTime(String strReleaseTime) {
		this.strReleaseTime=strReleaseTime;
	}
	public void setOperator(String strOperator) {
		this.strOperator=strOperator;
	}
	
	/**
	 * Setting the code also replaces the description, so the two stay in step only when the code
	 * is set through this method.
	 */
	public void setStatusCode(String strStatusCode){
		this.strStatusCode = strStatusCode;
		// The description comes from the code just stored, so a later call with a different code
		// also replaces the description.
		strStatusDesc = sbConstantsAccess.getStatusDescription(strStatusCode);
	}
	
	public String getCustomerNo() {
		return strCustomerNo;
	}
	public String getActionDate() {
		return strActionDate;
	}
	public String getAccountNoFrom() {
		return strAccountNoFrom;
	}
	public String getSerialNo() {
		return strSerialNo;
	}
	public String getAmount() {
		return strAmount;
	}
	public String getAccountName() {
		return strAccountName;
	}
	public String getStatementRef() {
		return strStatementRef;
	}
	public String getBranchNo() {
		return strBranchNo;
	}
	public String getBranchName() {
		return strBranchName;
	}
	public String getAccountType() {
		return strAccountType;
	}
	public String getAccountNoTo() {
		return strAccountNoTo;
	}
	public String getGenRef() {
		return strGenRef;
	}
	public String getTimestamp() {
		return strTimestamp;
	}
	public String getRelease1() {
		return strRelease1;
	}
	public String getRelease2() {
		return strRelease2;
	}
	public String getUser() {
		return strUser;
	}
	public String getDTSerialNo() {
		return strDTSerialNo;
	}
	public String getUserName() {
		return strUserName;
	}
	public String getReleaseTime() {
		return strReleaseTime;
	}
	public String getOperator() {
		return strOperator;
	}
	public String getStatusCode() {
		return strStatusCode;
	}
	/**
	 * There is no setter for the description; it changes only through setStatusCode.
	 */
	public String getStatusDesc() {
		return strStatusDesc;
	}

}
