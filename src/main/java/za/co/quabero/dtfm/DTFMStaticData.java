/*
 * Keeps the lookup data the suite shares (customers, account lists, months and user settings) in
 * static fields, so there is one copy per running program and no instance is needed. Loading code
 * fills the fields through the setters. The getters, the combo builders and the vector builders
 * then read them. Any reader called before its setter meets a null field and throws a
 * NullPointerException. Several methods read fixed positions in the month and user vectors, so
 * those vectors must be loaded with enough entries in the expected order.
 */
package za.co.quabero.dtfm;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.enterprise.framework.backend.wrappers.DTFMTreasuryAccount;

/**
 * DTFMStaticData returns the static information required by the suite of DTFM applications
 *
 *
 */
 
public class DTFMStaticData {

	/**
	 * Maps a customer number to the customer's name; getCustomerName and the customer builders
	 * read it.
	 */
	public static HashMap customerList;
	public static Vector creditAccounts; 
	public static Vector debitAccounts;
	public static Vector previousMonths;
	/**
	 * Maps a customer number to a Vector of DTFMTreasuryAccount objects; buildAccCombo and
	 * getAccVector read it.
	 */
	public static HashMap treasAccountList;
	/**
	 * This enumeration is static and shared, so two overlapping calls to getAccVector would both
	 * use it.
	 */
	public static Enumeration enumVar;
	public static Vector userInfo;
	public static Vector vCustomer;
	
    public DTFMStaticData() {
    }
	
    /**
     * Each setter stores the reference it is given, not a copy, so later changes to that
     * collection show through the getters.
     */
    public static void setCustomerList(HashMap customers) {
    	customerList = customers;
    }

    public static void setCreditAccounts(Vector accounts) {
    	creditAccounts = accounts;
    }

    public static void setDebitAccounts(Vector accounts) {
    	debitAccounts = accounts;
    }

    public static void setTreasuryAccList(HashMap accounts) {
    	treasAccountList = accounts;
    }
    	
    public static void setPreviousMonths(Vector months) {
    	previousMonths = months;
    }
    
    public static void setUserInfo(Vector users) {
    	userInfo = users;
    }
    	
    public static HashMap getCustomerList() {
    	return customerList;
    }
    
    public static Vector getCreditAccounts() {
    	return creditAccounts;
    }

    public static Vector getDebitAccounts() {
    	return debitAccounts;
    }
    
    public static HashMap getTreasuryAccList() {
    	return treasAccountList;
    }
    
    public static String getCustomerName(String customerNo) {
    	return (String) customerList.get(customerNo);
    }
    
    public static Vector getPreviousMonths() {
    	return previousMonths;
    }
    
    public static Vector getUserInfo() {
    	return userInfo;
    }
    
    public static String getCurrentMonth() {
    	// Index 0 of previousMonths is the current month.
    	return (String) previousMonths.get(0);
    }
    
    public static String getTodaysDate() {
      // Index 3 of previousMonths is today's date, so that vector needs at least four entries.
      return (String) previousMonths.get(3);
    }
    
    public static SBComboBox buildCustCombo(SBComboBox cbox) {
      String strTempCustNo;
      // Items are added in HashMap iteration order, which is not sorted and not fixed.
      Iterator iter = customerList.keySet().iterator();
      while (iter.hasNext()) {
        strTempCustNo = (String) iter.next();
        cbox.addItem(strTempCustNo.trim());
      }
      return cbox;
    }
    
    public static SBComboBox buildAccCombo(SBComboBox cbox, String customerNo) {
      // A customer number that is not in the map gives null here, and the next line then throws a
      // NullPointerException.
      Vector vTemp = (Vector) treasAccountList.get(customerNo);
      Iterator iter = vTemp.iterator();
      DTFMTreasuryAccount dtfmAcc;
      String strTempAccNo;
      while (iter.hasNext()) {
        dtfmAcc = (DTFMTreasuryAccount) iter.next();
        strTempAccNo = dtfmAcc.getAccountNo();
        cbox.addItem(strTempAccNo.trim());
      }
      return cbox;
    }
    
    public static SBComboBox buildMonthCombo(SBComboBox cbox) {
      // The first entry is the current month and is skipped
      Iterator iter = previousMonths.iterator();
      // Entries 1 and 2 are the two previous months; fewer than three entries throws
      // NoSuchElementException.
      String strTempMonth = (String) iter.next();
      strTempMonth = (String) iter.next();
      cbox.addItem(strTempMonth.trim());
      strTempMonth = (String) iter.next();
      cbox.addItem(strTempMonth.trim());
      return cbox;
    }
    
    public static Vector getAccVector(String customerNo) {
      Vector vTemp = (Vector) treasAccountList.get(customerNo);
      enumVar = vTemp.elements();
      Vector vAccountNo = new Vector();
      while (enumVar.hasMoreElements()) {
        // Each row is a one-element Vector holding a trimmed account number, so the result is
        // shaped like table rows.
        Vector vRow = new Vector();
        DTFMTreasuryAccount dtfmAcc = (DTFMTreasuryAccount) enumVar.nextElement();
        String strTempAccNo = dtfmAcc.getAccountNo();
        strTempAccNo = strTempAccNo.trim();
        String strAccType = dtfmAcc.getAccountType();
        // Only accounts whose type is exactly "CD" are kept; other types are skipped.
        if (strAccType.equals("CD")) {
          vRow.add(strTempAccNo);
          vAccountNo.add(vRow);
        }
      }
      return vAccountNo;
    }
    
    public static String getReleaseLevel() {
    	  // userInfo is read by position: 0 is the release level, 1 the unlock indicator, 2 the
    	  // zero-level release indicator and 3 the interim-audits flag.
    	  return (String) userInfo.get(0);
    }
    
    public static String getUnlockInd() {
      return (String) userInfo.get(1);
    }
    
    public static String getZeroLevelReleaseInd() {
      return (String) userInfo.get(2);
    }
    
    public static String getInterimAuditsMandatory() {
      return (String) userInfo.get(3);
    }
    
    public static Vector getCustomerVector() {
    	// A new vector is built on every call, replacing the one from the last call, with one
    	// [number, name] row per customer.
    	vCustomer = new Vector();
    	String strCustNo, strCustName;
    	Vector vCust;
    	Iterator iter = customerList.keySet().iterator();
    	while (iter.hasNext()) {
    		strCustNo = (String) iter.next();
    		strCustName = (String) customerList.get(strCustNo);
    		vCust = new Vector();
    		vCust.add(strCustNo);
    		vCust.add(strCustName);
    		vCustomer.add(vCust);
    	}
    	return vCustomer;
    }
}
