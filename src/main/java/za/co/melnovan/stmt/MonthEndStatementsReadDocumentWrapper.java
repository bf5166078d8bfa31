package za.co.melnovan.stmt;

import java.io.Serializable;

/**
 * Request and response holder for the MonthEndStatementsReadDocument message; it is keyed by
 * statementId, documentId and filename, and carries the result back in documentResponse.
 */
public class MonthEndStatementsReadDocumentWrapper implements Serializable {

	/**
	 * Wrapper for <code>MonthEndStatementsReadDocument</code> message id
	 */
	private static final long serialVersionUID = -7239384417156240571L;
	public static final String MESSAGE_ID = "MonthEndStatementsReadDocument";

	private String productCode;
	private String passPhrase;
	
	/**
	 * A boxed Long, so unlike the list wrapper's dates it can be null when unset.
	 */
	private Long statementId;
	
	private String documentId;
	private String filename;
	
	/**
	 * Stays null unless a failure is recorded; read it together with responseHasError.
	 */
	private Exception responseException = null;
	private boolean responseHasError = false;

	/**
	 * Stays null until the response is set; callers must check for null before reading.
	 */
	private DocumentResponse documentResponse;
	
	/**
	 * Return the product code as a {@link String}
	 * @return productCode
	 */
	public String getProductCode() {
		return productCode;
	}
	/**
	 * Set the product code
	 * @param productCode
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	/**
	 * Return the pass-phrase
	 * @return {@link String}
	 */
	public String getPassPhrase() {
		return passPhrase;
	}
	
	/**
	 * Set the pass-phrase
	 * @param passPhrase the passphrase to set
	 */
	public void setPassPhrase(String passPhrase) {
		this.passPhrase = passPhrase;
	}
	
	/**
	 * @return the statement ID
	 */
	public Long getStatementId() {
		return statementId;
	}
	/**
	 * @param statementId the statement ID to set
	 */
	public void setStatementId(Long statementId) {
		this.statementId = statementId;
	}
	
	/**
	 * @return the document ID
	 */
	public String getDocumentId() {
		return documentId;
	}
	/**
	 * @param documentId the document ID to set
	 */
	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
	
	/**
	 * @return the file name
	 */
	public String getFilename() {
		return filename;
	}
	/**
	 * @param filename the file name to set
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	/**
	 * @return the responseException
	 */
	public Exception getResponseException() {
		return responseException;
	}
	/**
	 * @param responseException the responseException to set
	 */
	public void setResponseException(Exception responseException) {
		this.responseException = responseException;
	}
	/**
	 * @return the responseHasError
	 */
	public boolean getResponseHasError() {
		return responseHasError;
	}
	/**
	 * @param responseHasError the responseHasError to set
	 */
	public void setResponseHasError(boolean responseHasError) {
		this.responseHasError = responseHasError;
	}
	/**
	 * getter for the document response
	 * @return the documentResponse
	 */
	public DocumentResponse getDocumentResponse() {
		return documentResponse;
	}
	/**
	 * setter for the document response
	 * @param documentResponse the documentResponse to set
	 */
	public void setDocumentResponse(DocumentResponse documentResponse) {
		this.documentResponse = documentResponse;
	}
}
