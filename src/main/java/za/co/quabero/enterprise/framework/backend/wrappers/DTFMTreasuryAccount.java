/*
 * Serializable pair of treasury account number and account type, set in the constructor and read
 * through the getters. DTFMLoadData builds one from each two-element group of a treasury reply.
 */
package za.co.quabero.enterprise.framework.backend.wrappers;

import java.io.Serializable;

public class DTFMTreasuryAccount implements Serializable{
	String strAccountNo;
	String strAccountType;
	
	
	public DTFMTreasuryAccount(String strAccountNo, String strAccountType) {
		super();
		this.strAccountNo = strAccountNo;
		this.strAccountType = strAccountType;
	}

	public String getAccountNo() {
		return strAccountNo;
	}
	
	public String getAccountType() {
		return strAccountType;
	}

}
