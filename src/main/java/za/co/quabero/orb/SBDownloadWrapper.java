package za.co.quabero.orb;

import java.util.Map;

import za.co.quabero.client.connection.Transferable;

/**
 * Data wrapper object for parsing download information up to the client.
 */
public class SBDownloadWrapper implements Transferable {

	/**
	 * Always reports no error, whatever errorCode, error or errorMessage hold. Callers that need
	 * the outcome must check those fields themselves.
	 */
	@Override
	public boolean hasError() {
		return false;
	}

	private String downloadToken;

	/**
	 * Result of the download.
	 */
	private Object result;

	/**
	 * The Exception object itself, as opposed to the text form held in exceptionClassName and
	 * exceptionStack.
	 */
	private Exception exception;

	/**
	 * If an error occurs during processing of this download, this field will contain an error description
	 * message.
	 */
	private String errorMessage;

	/**
	 * Kept apart from exceptionStack, and each has its own accessors. Setting one does not fill in
	 * the other.
	 */
	private String stacktrace;

	/**
	 * Code describing the outcome of processing.
	 */
	private int errorCode;

	/**
	 * Error processing code.
	 */
	public static final int ERROR = 1;

	/**
	 * IP address of the client machine on which it deployed.
	 */
	private String ip;

	/**
	 * User associated with the download.
	 */
	private String user;

	/**
	 * Data map that is not variable dependent.
	 */
	private Map dataFromMap;

	/**
	 * Data map of variable values.
	 */
	private Map dataMap;

	/**<code>error</code> user error text
	 */
	private String error;

	/**
	 * Type of the download.
	 */
	private String downloadType;

	/**
	 * Name of the exception class.
	 */
	private String exceptionClassName;

	/**
	 * Text form of the stack trace, read through the Transferable interface.
	 */
	private String exceptionStack;

	private int version;

	private String uniqueTransId;

	private String clientIpAddress;

	private String clientHostName;

	private String operator;

	private String token;
	
	/**
	 * An int, unlike the long byte counters below, so it cannot hold sizes above
	 * Integer.MAX_VALUE.
	 */
	private int downloadSize;
	
	/**
	 * Together with lengthOfBytesRead this describes how much of the content has been transferred
	 * so far. Neither value is checked against the other here.
	 */
	private long totalBytesAvailable;
	private long lengthOfBytesRead;

	@Override
	public String getClientHostName() {
		return clientHostName;
	}

	@Override
	public String getClientIpAddress() {
		return clientIpAddress;
	}

	/**
	 * @return the dataFromMap
	 */
	public Map getDataFromMap() {
		return dataFromMap;
	}

	/**
	 * @return the dataMap
	 */
	@Override
	public Map getDataMap() {
		return dataMap;
	}

	/**
	 * @return the downloadToken
	 */
	public String getDownloadToken() {
		return downloadToken;
	}

	/**
	 * @return the downloadType
	 */
	public String getDownloadType() {
		return downloadType;
	}

	/**
	 * @return the error
	 */
	@Override
	public String getError() {
		return error;
	}

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @return the errorMessage
	 */
	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return the exception
	 */
	@Override
	public Exception getException() {
		return exception;
	}

	/**
	 * @return the exceptionClassName
	 */
	@Override
	public String getExceptionClassName() {
		return exceptionClassName;
	}

	/**
	 * @return the exceptionStack
	 */
	@Override
	public String getExceptionStack() {
		return exceptionStack;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @return the operator
	 */
	@Override
	public String getOperator() {
		return operator;
	}

	/**
	 * @return the result
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * @return the stacktrace
	 */
	public String getStacktrace() {
		return stacktrace;
	}

	@Override
	public String getToken() {
		return token;
	}

	public String getUniqueTransId() {
		return uniqueTransId;
	}
	/**
	 * @return the user
	 */
	@Override
	public String getUser() {
		return user;
	}

	/**
	 * @return the version
	 */
	@Override
	public int getVersion() {
		return version;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public void setVersion(int version){
		this.version = version;
	}

	@Override
	public void setUniqueTransId(String uniqueTransId){
		this.uniqueTransId = uniqueTransId;
	}
	
	/**
	 * @param user
	 *            the user to set
	 */
	@Override
	public void setUser(String user) {
		this.user = user;
	}

	@Override
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @param stacktrace
	 *            the stacktrace to set
	 */
	public void setStacktrace(String stacktrace) {
		this.stacktrace = stacktrace;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * The parameter is an operator id, stored as the operator value that getOperator returns.
	 */
	@Override
	public void setOperator(String operatorId) {
		this.operator = operatorId;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @param exceptionStack
	 *            the exceptionStack to set
	 */
	public void setExceptionStack(String exceptionStack) {
		this.exceptionStack = exceptionStack;
	}

	/**
	 * @param ex
	 *            the ex to set
	 */
	@Override
	public void setException(Exception ex) {
		this.exception = ex;
	}

	/**
	 * @param exceptionClassName
	 *            the exceptionClassName to set
	 */
	public void setExceptionClassName(String exceptionClassName) {
		this.exceptionClassName = exceptionClassName;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError(String error) {
		this.error = error;
	}

	/**
	 * @param downloadType
	 *            the downloadType to set
	 */
	public void setDownloadType(String downloadType) {
		this.downloadType = downloadType;
	}

	/**
	 * @param downloadDbHandle
	 *            the download token to set
	 */
	public void setDownloadToken(String downloadDbHandle) {
		this.downloadToken = downloadDbHandle;
	}

	/**
	 * @param dataMap
	 *            the dataMap to set
	 */
	public void setDataMap(Map dataMap) {
		this.dataMap = dataMap;
	}

	/**
	 * @param dataFromMap
	 *            the dataFromMap to set
	 */
	@Override
	public void setDataFromMap(Map dataFromMap) {
		this.dataFromMap = dataFromMap;
	}

	@Override
	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	@Override
	public void setClientHostName(String clientHostName) {
		this.clientHostName = clientHostName;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	/**
	 * @return the totalBytesAvailable
	 */
	public long getTotalBytesAvailable() {
		return totalBytesAvailable;
	}

	/**
	 * @param totalBytesAvailable the totalBytesAvailable to set
	 */
	public void setTotalBytesAvailable(long totalBytesAvailable) {
		this.totalBytesAvailable = totalBytesAvailable;
	}

	/**
	 * @return the lengthOfBytesRead
	 */
	public long getLengthOfBytesRead() {
		return lengthOfBytesRead;
	}

	/**
	 * @param lengthOfBytesRead the lengthOfBytesRead to set
	 */
	public void setLengthOfBytesRead(long lengthOfBytesRead) {
		this.lengthOfBytesRead = lengthOfBytesRead;
	}
	
}
