/*
 * Holds one account balance record as three strings plus an error message. The constructor and the
 * three field setters trim any non-null value, so stored fields carry no surrounding whitespace,
 * and they pass null through unchanged. The error message is the one field stored exactly as
 * given.
 */
package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;

public class AccountBalanceValueObject implements Serializable 
{
	private String prtngAcntN;
	private String acntProflC;
	private String balance;
	private String errorMsg;
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public AccountBalanceValueObject() {}
	
	public AccountBalanceValueObject(	String prtngAcntN,
								String acntProflC,
								String balance
							) 
	{
		this.prtngAcntN= (prtngAcntN == null)? null : prtngAcntN.trim();
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
		this.balance = (balance == null)? null : balance.trim();
	}

	public String getPrtngAcntN() {
		return this.prtngAcntN;
	}

	public String getAcntProflC() {
		return this.acntProflC;
	}

	public String getBalance() {
		return this.balance;
	}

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
		// Stored untrimmed, unlike the other setters.
		this.errorMsg = errorMsg;
	}

	public void setPrtngAcntN(String prtngAcntN) {
		this.prtngAcntN = (prtngAcntN == null)? null : prtngAcntN.trim();
	}

	public void setAcntProflC(String acntProflC) {
		this.acntProflC = (acntProflC == null)? null : acntProflC.trim();
	}

	public void setBalance(String balance) {
		this.balance = (balance == null)? null : balance.trim();
	}
}
