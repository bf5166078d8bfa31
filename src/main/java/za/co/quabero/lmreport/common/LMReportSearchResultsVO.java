/*
 * Carries the result of a report search: a raw list of report entries, a restart key and a
 * completion flag. The list is null until set, the key reads 0 and the flag false.
 */
package za.co.quabero.lmreport.common;

import java.util.ArrayList;
import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

public class LMReportSearchResultsVO extends DataTransferObject {

	private ArrayList reportVOList = null;
	private long restartKey;
	private boolean downloadCompleted;

	public LMReportSearchResultsVO() {
	}

	public Map getDataMap() {
		return null;
	}

	public void setDataFromMap(Map input) {
	}
	
	public ArrayList getReportVOList() {
		return reportVOList;
	}
	
	public void setReportVOList(ArrayList list) {
		this.reportVOList = list;
	}
	
	public void setRestartKey(long restartKey) {
		this.restartKey = restartKey;
	}

	public long getRestartKey() {
		return restartKey;
	}
	
	public void setDownloadCompleted(boolean isCompleted) {
		this.downloadCompleted = isCompleted;
	}

	public boolean getDownloadCompleted() {
		return downloadCompleted;
	}

}
