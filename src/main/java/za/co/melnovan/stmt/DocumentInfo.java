package za.co.melnovan.stmt;

import java.io.Serializable;

/**
 * One statement in a {@link DocumentList}: the keys that the MonthEndStatementsReadDocument
 * message takes to fetch it, and the file name it is saved under.
 */
public class DocumentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long statementId;
	private String documentId;
	private String filename;

	public Long getStatementId() {
		return statementId;
	}
	public void setStatementId(Long statementId) {
		this.statementId = statementId;
	}
	public String getDocumentId() {
		return documentId;
	}
	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
}
