package za.co.quabero.lmreport.common;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * Asks the server for one report of the library; the reply carries the local path of the
 * downloaded report (getDownloadFilePath) and the number of rows per page.
 */
public class LMReportDownloadVO extends DataTransferObject {
	// Export format names, as they end the export option keys of a report
	public static final String FORMAT_HTML = "HTML";
	public static final String FORMAT_CSV = "CSV";

	private String reportID;
	private String groupID;
	private String startDate;
	private String endDate;
	private String productID;
	private int numberOfRowsPerPage;

	public String getReportID() {
		return reportID;
	}
	public void setReportID(String reportID) {
		this.reportID = reportID;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public int getNumberOfRowsPerPage() {
		return numberOfRowsPerPage;
	}
	public void setNumberOfRowsPerPage(int numberOfRowsPerPage) {
		this.numberOfRowsPerPage = numberOfRowsPerPage;
	}

	public Map getDataMap() {
		return null;
	}

	public void setDataFromMap(Map input) {
	}
}
