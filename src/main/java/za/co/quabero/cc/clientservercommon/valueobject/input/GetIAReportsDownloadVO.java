/*
 * Holds one downloaded report as its location, its raw bytes and its file type, each read and
 * written through plain accessors; setDataFromMap ignores its map and getDataMap returns null.
 */
package za.co.quabero.cc.clientservercommon.valueobject.input;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

public class GetIAReportsDownloadVO extends DataTransferObject
{

	private String reportFileURL;
	/**
	 * The getter and setter pass this same array without copying, so later changes by either
	 * holder are shared.
	 */
	private byte[] reportFile;
	private String reportFileType;

	public String getReportFileURL()
	{
		return reportFileURL;
	}

	public void setReportFileURL(String reportFileURL)
	{
		this.reportFileURL = reportFileURL;
	}

	public byte[] getReportFile()
	{
		return reportFile;
	}

	public void setReportFile(byte[] reportFile)
	{
		this.reportFile = reportFile;
	}

	@Override
	public void setDataFromMap(Map map)
	{

	}

	@Override
	public Map getDataMap()
	{
		return null;
	}

	public String getReportFileType() {
		return reportFileType;
	}

	public void setReportFileType(String reportFileType) {
		this.reportFileType = reportFileType;
	}
}
