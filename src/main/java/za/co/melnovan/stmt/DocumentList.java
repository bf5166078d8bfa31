package za.co.melnovan.stmt;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the MonthEndStatementsReadDocumentList message: a result code ("Ok" when statements
 * were found) and one {@link DocumentInfo} for each statement of the requested period.
 */
public class DocumentList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;
	private List documentInfoList;

	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public List getDocumentInfoList() {
		return documentInfoList;
	}
	public void setDocumentInfoList(List documentInfoList) {
		this.documentInfoList = documentInfoList;
	}
}
