package za.co.quabero.lmreport.common;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One report of the library, as listed by a search: its dates, id, name, group, frequency code
 * (D, W, M, Y, A or C), product, and the export options offered for it (format name, such as
 * HTML, TEXT or CSV, to stylesheet name).
 */
public class LMReportVO implements Serializable {
	private String startDate;
	private String endDate;
	private String id;
	private String name;
	private String groupName;
	private String groupCode;
	private String frequency;
	private String productID;
	private HashMap<String,String> exportOptions = new HashMap<String,String>();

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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public HashMap<String,String> getExportOptions() {
		return exportOptions;
	}
	public void setExportOptions(HashMap<String,String> exportOptions) {
		this.exportOptions = exportOptions;
	}
}
