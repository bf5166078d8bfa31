/*
 * Holds a user's profile: user and operator ids, group and product code lists and a report code
 * map, each stored and returned as given, with no checks.
 */
package za.co.quabero.lmreport.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

public class LMReportUserProfileVO extends DataTransferObject {
	private String userID;
	private String operatorID;
	private ArrayList groupCodes;
	private ArrayList productCodes;
	/**
	 * Unlike the search criteria, which keep report codes in a list, the profile keeps them in a
	 * HashMap; the raw type fixes neither key nor value type.
	 */
	private HashMap reportCodes;

	public ArrayList getGroupCodes() {
		return groupCodes;
	}
	public void setGroupCodes(ArrayList groupCodes) {
		this.groupCodes = groupCodes;
	}
	public String getOperatorID() {
		return operatorID;
	}
	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}
	public ArrayList getProductCodes() {
		return productCodes;
	}
	public void setProductCodes(ArrayList productCodes) {
		this.productCodes = productCodes;
	}
	public HashMap getReportCodes() {
		return reportCodes;
	}
	public void setReportCodes(HashMap reportCodes) {
		this.reportCodes = reportCodes;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}

	public Map getDataMap() {
		return null;
	}

	public void setDataFromMap(Map input) {
	}

}
