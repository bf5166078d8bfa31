/*
 * Serializable holder for the data a DTFM client starts with: customers, credit and debit
 * accounts, treasury accounts, previous months and user info. Each field starts as an empty
 * collection, so a getter returns non-null unless a setter was given null. Setters store the
 * passed reference, and getters return that same reference.
 */
package za.co.quabero.enterprise.framework.backend.wrappers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class DTFMInitialData implements Serializable {
	
	/**
	 * DTFMLoadData fills this with trimmed customer codes mapped to upper-cased names.
	 */
	HashMap customerList = new HashMap();
	Vector creditAccountList= new Vector();
	Vector debitAccountList = new Vector();
	/**
	 * Maps a customer number to a Vector of DTFMTreasuryAccount entries.
	 */
	HashMap treasAccountList = new HashMap();
	Vector previousMonths = new Vector();
	Vector userInfo= new Vector();

	public void setCustomerList(HashMap customerList) {
		this.customerList = customerList;
	}

	public HashMap getCustomerList() {
		return customerList;
	}

	public void setCreditAccountList(Vector creditAccountList) {
		this.creditAccountList = creditAccountList;
	}

	public Vector getCreditAccountList() {
		return creditAccountList;
	}

	public void setDebitAccountList(Vector debitAccountList) {
		this.debitAccountList = debitAccountList;
	}



	public void setPreviousMonths(Vector previousMonths) {
		this.previousMonths = previousMonths;
	}



	public void setUserInfo(Vector userInfo) {
		this.userInfo = userInfo;
	}



	public Vector getDebitAccountList() {
		return debitAccountList;
	}



	public void setTreasAccountList(HashMap treasAccountList) {
		this.treasAccountList = treasAccountList;
	}



	public HashMap getTreasAccountList() {
		return treasAccountList;
	}



	public Vector getPreviousMonths() {
		return previousMonths;
	}



	public Vector getUserInfo() {
		return userInfo;
	}

}
