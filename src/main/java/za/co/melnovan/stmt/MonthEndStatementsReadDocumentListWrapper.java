package za.co.melnovan.stmt;

import java.io.Serializable;

/**
 * Request and response holder for the MonthEndStatementsReadDocumentList message; the caller sets
 * the query fields and the response side fills the error fields and the document list.
 */
public class MonthEndStatementsReadDocumentListWrapper implements Serializable {

	/**
	 * Wrapper for <code>MonthEndStatementsReadDocumentList</code> message id
	 */
	private static final long serialVersionUID = -1078372674049947287L;
	public static final String MESSAGE_ID = "MonthEndStatementsReadDocumentList";

	private String account;
	/**
	 * Stored as a primitive long, so the Long getter never returns null and the default is 0.
	 */
	private long startDate;
	private long endDate;
	private String productCode;
	private String passPhrase;
	
	/**
	 * Stays null unless a failure is recorded; read it together with responseHasError.
	 */
	private Exception responseException = null;
	private boolean responseHasError = false;

	/**
	 * Stays null until a response is set, so callers must check for null before use.
	 */
	private DocumentList documentList;
	
	/**
	 * Getter for bank account number
	 * @return {@link String}
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * Setter for bank account number
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * Getter for statement start date, i.e. first date for which document list must be read
	 * @return {@link Long}
	 */
	public Long getStartDate() {
		return startDate;
	}
	/**
	 * Setter for statement start date, i.e. first date for which document list must be read
	 * @param startDate
	 */
	public void setStartDate(Long startDate) {
		// Auto-unboxing throws a NullPointerException when a null Long is passed.
		this.startDate = startDate;
	}
	/**
	 * Getter for statement end date, i.e. last date for which document list must be read
	 * @return {@link Long}
	 */
	public Long getEndDate() {
		return endDate;
	}
	/**
	 * Setter for statement end date, i.e. last date for which document list must be read
	 * @param endDate
	 */
	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}
	/**
	 * @param productCode the productCode to set
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	/**
	 * @return the passPhrase
	 */
	public String getPassPhrase() {
		return passPhrase;
	}
	/**
	 * @param passPhrase the passPhrase to set
	 */
	public void setPassPhrase(String passPhrase) {
		this.passPhrase = passPhrase;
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
	 * getter for the document list
	 * @return the documentList
	 */
	public DocumentList getDocumentList() {
		return documentList;
	}
	/**
	 * setter for the document list
	 * @param documentList the documentList to set
	 */
	public void setDocumentList(DocumentList documentList) {
		this.documentList = documentList;
	}
}
