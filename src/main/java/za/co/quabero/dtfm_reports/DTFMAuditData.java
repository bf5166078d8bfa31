/*
 * Holds one DTFM audit record as plain strings, filled through setters and read through getters by
 * report code such as BranchAccount. Every accessor stores or returns its field unchanged except
 * the status one. setDealCurrentStatusCode looks the code up and keeps the resulting description,
 * so the raw code is not retained and getDealCurrentStatusCode returns the description. Unset
 * fields stay null, and no setter checks its input.
 */
package za.co.quabero.dtfm_reports;

import za.co.quabero.util.SBConstantsAccess;

/**
 * Holds the fields of one DTFM audit record.
 *
 */
public class DTFMAuditData {

	/**
	 * The fields are package-private, so other classes in dtfm_reports can read or assign them
	 * directly. A direct assignment to the status field skips the description lookup done in
	 * setDealCurrentStatusCode.
	 */
	String strCustomerNo,strUserId,strUserName,strReleaseTime;
	String strActionDate,strGenRef,strOperId,strDTSerialno,strAccountNoFrom;
	String strAmount,strAccountName,strDealCurrentStatusCode;
	String strStatementRef,strBranchNo,strBranchName,strAccountType;
	String strAccountNoTo;


	public void setCustomerNo(String strCustomerNo) {
		this.strCustomerNo = strCustomerNo;
	}

	public void setUserId(String strUserId) {
		this.strUserId = strUserId;
	}

	public void setUserName(String strUserName) {
		this.strUserName = strUserName;
	}

	public void setReleaseTime(String strReleaseTime) {
		this.strReleaseTime = strReleaseTime;
	}

	public void setActionDate(String strActionDate) {
		this.strActionDate = strActionDate;
	}

	public void setGenRef(String strGenRef) {
		this.strGenRef = strGenRef;
	}

	public void setOperId(String strOperId) {
		this.strOperId = strOperId;
	}

	public void setDTSerialno(String strDTSerialno) {
		this.strDTSerialno = strDTSerialno;
	}

	public void setAccountNoFrom(String strAccountNoFrom) {
		this.strAccountNoFrom = strAccountNoFrom;
	}

	public void setAmount(String strAmount) {
		this.strAmount = strAmount;
	}

	public void setAccountName(String strAccountName) {
		this.strAccountName = strAccountName;
	}

	/**
	 * A new SBConstantsAccess is created on every call. Whatever getStatusDescription returns for
	 * the given code, null included, replaces the previous value.
	 */
	public void setDealCurrentStatusCode(String statusCode) {
		this.strDealCurrentStatusCode = new SBConstantsAccess().getStatusDescription(statusCode);
	}

	public void setStatementRef(String strStatementRef) {
		this.strStatementRef = strStatementRef;
	}

	public void setBranchNo(String strBranchNo) {
		this.strBranchNo = strBranchNo;
	}

	public void setBranchName(String strBranchName) {
		this.strBranchName = strBranchName;
	}

	public void setAccountType(String strAccountType) {
		this.strAccountType = strAccountType;
	}

	public void setAccountNoTo(String strAccountNoTo) {
		this.strAccountNoTo = strAccountNoTo;
	}

	public String getCustomerNo() {
		return strCustomerNo;
	}

	public String getUserId() {
		return strUserId;
	}

	public String getUserName() {
		return strUserName;
	}

	public String getReleaseTime()	{
		return strReleaseTime;
	}

	public String getActionDate() {
		return strActionDate;
	}

	public String getGenRef() {
		return strGenRef;
	}

	public String getOperId() {
		return strOperId;
	}

	/**
	 * The getter is spelled getDTSerialNo while its setter is setDTSerialno, so a search for one
	 * name will not find the other.
	 */
	public String getDTSerialNo() {
		return strDTSerialno;
	}

	public String getAccountNoFrom() {
		return strAccountNoFrom;
	}

	public String getAmount() {
		return strAmount;
	}

	public String getAccountName() {
		return strAccountName;
	}

	public String getDealCurrentStatusCode(){
		return strDealCurrentStatusCode;
	}

	public String getStatementRef()	{
		return strStatementRef;
	}

	public String getBranchNo()	{
		return strBranchNo;
	}

	public String getBranchName() 	{
		return strBranchName;
	}

	public String getAccountType() {
		 return strAccountType;
	}

	public String getAccountNoTo() {
		return strAccountNoTo;
	}
}
