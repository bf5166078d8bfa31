/*
 * Serializable holder of thirteen report strings with plain getters and setters; every setter
 * stores its value as given, with no checks or defaults, so a field never set reads back as null.
 */
package za.co.quabero.cc.clientservercommon.valueobject.output;

import java.io.Serializable;

/**
 * This is the IA report value: where the report sits in the report tree
 * (type, frequency, status, period) and where to fetch it (URL, format).
 * Dates are in yyyyMMdd form.
 *
 */
public class IAReportVO implements Serializable
{
	/**
	 * Status decides where a report is shown: CCIAReportsController puts it on the History tree
	 * when this equals "History" ignoring case, and puts any other value, null included, on the
	 * Current tree.
	 */
	private String reportName, reportType, reportFrequency, status;
	/**
	 * The period parts are kept as text, so nothing here parses, pads or compares them.
	 */
	private String reportDate, reportWeek, reportMonth, reportQuarter, reportYear;
	/**
	 * Nothing here checks that startDate comes before endDate or that either follows the yyyyMMdd
	 * form.
	 */
	private String reportURL, startDate, endDate, reportFormat;

	public String getReportName() { return reportName; }
	public void setReportName(String s) { reportName = s; }
	public String getReportType() { return reportType; }
	public void setReportType(String s) { reportType = s; }
	public String getReportFrequency() { return reportFrequency; }
	public void setReportFrequency(String s) { reportFrequency = s; }
	public String getStatus() { return status; }
	public void setStatus(String s) { status = s; }
	public String getReportDate() { return reportDate; }
	public void setReportDate(String s) { reportDate = s; }
	public String getReportWeek() { return reportWeek; }
	public void setReportWeek(String s) { reportWeek = s; }
	public String getReportMonth() { return reportMonth; }
	public void setReportMonth(String s) { reportMonth = s; }
	public String getReportQuarter() { return reportQuarter; }
	public void setReportQuarter(String s) { reportQuarter = s; }
	public String getReportYear() { return reportYear; }
	public void setReportYear(String s) { reportYear = s; }
	public String getReportURL() { return reportURL; }
	public void setReportURL(String s) { reportURL = s; }
	public String getStartDate() { return startDate; }
	public void setStartDate(String s) { startDate = s; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String s) { endDate = s; }
	public String getReportFormat() { return reportFormat; }
	public void setReportFormat(String s) { reportFormat = s; }
}
