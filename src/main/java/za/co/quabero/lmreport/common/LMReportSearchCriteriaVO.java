/*
 * Holds the filters for a report search as plain fields: report, group and product code lists,
 * start and end dates kept as strings, an operator id and a numeric restart key. Each setter
 * stores the given reference as is and each getter hands back that same reference, so a list
 * changed by the caller after setting is changed here too.
 */
package za.co.quabero.lmreport.common;

import java.util.ArrayList;
import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

public class LMReportSearchCriteriaVO extends DataTransferObject {

	private ArrayList reportCodes;
	private ArrayList groupCodes;
	private ArrayList productCodes;
	private String startDate;
	private String endDate;
	private String operatorId;
	/**
	 * A primitive, so it reads 0 until setRestartKey is called, while every other field reads null
	 * until set.
	 */
	private long restartKey;

	public LMReportSearchCriteriaVO() {
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public ArrayList getGroupCodes() {
		return groupCodes;
	}

	public void setGroupCodes(ArrayList groupCodes) {
		this.groupCodes = groupCodes;
	}

	public ArrayList getReportCodes() {
		return reportCodes;
	}

	public void setReportCodes(ArrayList reportCodes) {
		this.reportCodes = reportCodes;
	}

	public ArrayList getProductCodes() {
		return productCodes;
	}

	public void setProductCodes(ArrayList productCodes) {
		this.productCodes = productCodes;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public Map getDataMap() {
		return null;
	}

	public void setDataFromMap(Map input) {
	}
	
	/**
	 * The parameter is named senderId, but the value is stored in operatorId.
	 */
	public void setOperatorId(String senderId) {
		this.operatorId = senderId;
	}

	public String getOperatorId() {
		return operatorId;
	}
	
	public void setRestartKey(long restartKey) {
		this.restartKey = restartKey;
	}

	public long getRestartKey() {
		return restartKey;
	}
	
}
