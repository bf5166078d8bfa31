package za.co.melnovan.bouncer;

import java.io.Serializable;

/**
 * Wrapper for the objects exchanged with the bouncer over HTTP. Only object types implementing
 * java.io.Serializable can be sent using this wrapper
 * 
 */
public class HTTPBouncerWrapper implements Serializable {

	/**
	 * Both ends of the HTTP exchange must share this value to deserialize the wrapper, so change
	 * it only when both sides are rebuilt together.
	 */
	private static final long	serialVersionUID	= 9105540881748638145L;

	// Error code for Authentication Failure
	private int					errorCode;

	/**
	 * Kept separate from errorCode so that both codes can travel in the same reply; it defaults to
	 * 0 until it is set.
	 */
	private int					dAuthErrorCode;

	/**
	 * A public value that callers can compare with errorCode; nothing in this class sets errorCode
	 * to it.
	 */
	public static final int		ERROR				= 1;

	// Error message for Authentication Failure
	private String				errorMessage;

	// userID identifier for users on the system
	private String				operId;

	// Public Constructor
	public HTTPBouncerWrapper() {
	}

	// Master Objects For Client-Server interaction
	private String				password				= "";

	/**
	 * Most String fields start as "" rather than null, so they read as empty until set. The
	 * exceptions are operId, errorMessage and pswdExpireDays, which start as null.
	 */
	private String				moduleList				= "";

	/**
	 * The array is stored and returned by reference, so changes made by the caller after setting
	 * show through in the wrapper.
	 */
	private String[]			iorList;

	/**
	 * Stored and returned as the same array reference, with no copy made in either direction.
	 */
	private byte[]				token;

	/**
	 * Travels as part of the serialized wrapper, so UserDefHTTP and everything it holds must stay
	 * Serializable.
	 */
	private UserDefHTTP			userDef;

	private String				ipAddress				= "";

	// Indicate if there is an error in the Bouncer
	private boolean				bouncerError;

	// Message to be returned by the Bouncer
	private String				message					= "";

	// Store the stacktrace of exceptions
	private String				stacktrace				= "";

	/**
	 * Serialized together with the wrapper, so any exception placed here must be serializable all
	 * the way down its cause chain. Otherwise writing the wrapper fails.
	 */
	private Exception			exception;

	private String				seed					= "";

	private String				authNo					= "";

	private String				newPassword				= "";

	private boolean				userListReq;

	private String				resetKey				= "";

	/**
	 * Held as a String, not a number, and starts as null, unlike the other String fields here.
	 */
	private String				pswdExpireDays;

	/**
	 * Stays null until a caller sets it. MiniRDTBean.getInstance() is the method that builds a
	 * filled one.
	 */
	private MiniRDTBean			miniRDTBean				= null;

	private String				serialNumber			= "";
	private String				digiPassBlob			= "";
	private String				otp						= "";

	// second consecutive OTP entered when the token is out-of-sync
	private String				syncOTP					= "";

	/**
	 * Defaults to 0 when never set, so 0 cannot tell an unset count apart from zero days.
	 */
	private int					tokenActivationDaysLeft;

	private String				loadTokenIndicator		= "";

	// indicator for suppressing the TPA or OTP verification
	private String				suppressOtp				= "";

	private String				jwtToken				= "";

	/**
	 * The accessors are named setTokenTokenOperator and isTokenTokenOperator rather than following
	 * the field name.
	 */
	private boolean				tokenOperator;

	// stores sbif token over secure connection or not
	private boolean				overSecureConnection	= false;

	/**
	 * @param overSecureConnection
	 *            the overSecureConnection to set
	 */
	public void setOverSecureConnection(boolean overSecureConnection) {
		// This flag is serialized with the rest of the wrapper and starts as false.
		this.overSecureConnection = overSecureConnection;
	}

	/**
	 * @return the overSecureConnection
	 */
	public boolean isOverSecureConnection() {
		return overSecureConnection;
	}

	private String	cid1						= "";
	private String	cid2						= "";
	private String	cid3						= "";
	private String	cidValidationFailureReason	= "";
	/**
	 * Together with the three cid fields, this starts as "" and is carried through unchanged by
	 * its accessors.
	 */
	private String	securityRDT					= "";

	/**
	 * @return the cid1
	 */
	public String getCID1() {
		return cid1;
	}

	/**
	 * @param cid1
	 *            the cid1 to set
	 */
	public void setCID1(String cid1) {
		this.cid1 = cid1;
	}

	/**
	 * @return the cid2
	 */
	public String getCID2() {
		return cid2;
	}

	/**
	 * @param cid2
	 *            the cid2 to set
	 */
	public void setCID2(String cid2) {
		this.cid2 = cid2;
	}

	/**
	 * @return the cid3
	 */
	public String getCID3() {
		return cid3;
	}

	/**
	 * @param cid3
	 *            the cid3 to set
	 */
	public void setCID3(String cid3) {
		this.cid3 = cid3;
	}

	/**
	 * @return the cidValidationFailureReason
	 */
	public String getCIDValidationFailureReason() {
		return cidValidationFailureReason;
	}

	/**
	 * @param cidValidationFailureReason
	 *            the cidValidationFailureReason to set
	 */
	public void setCIDValidationFailureReason(String cidValidationFailureReason) {
		this.cidValidationFailureReason = cidValidationFailureReason;
	}

	/**
	 * @return the securityRDT
	 */
	public String getsecurityRDT() {
		return securityRDT;
	}

	/**
	 * @param securityRDT
	 *            the securityRDT to set
	 */
	public void setsecurityRDT(String securityRDT) {
		this.securityRDT = securityRDT;
	}

	/**
	 * @param tokenOperator
	 *            the tokenOperator to set
	 */
	public void setTokenTokenOperator(boolean tokenOperator) {
		this.tokenOperator = tokenOperator;
	}

	/**
	 * @return the tokenOperator
	 */
	public boolean isTokenTokenOperator() {
		return tokenOperator;
	}

	public String getLoadTokenIndicator() {
		return loadTokenIndicator;
	}

	public void setLoadTokenIndicator(String loadTokenIndicator) {
		this.loadTokenIndicator = loadTokenIndicator;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	/**
	 * @return the syncOTP
	 */
	public String getSyncOTP() {
		return syncOTP;
	}

	/**
	 * @param syncOTP
	 *            the syncOTP to set
	 */
	public void setSyncOTP(String syncOTP) {
		this.syncOTP = syncOTP;
	}

	public int getTokenActivationDaysLeft() {
		return tokenActivationDaysLeft;
	}

	public void setTokenActivationDaysLeft(int tokenActivationDaysLeft) {
		this.tokenActivationDaysLeft = tokenActivationDaysLeft;
	}

	/**
	 * @return the operId
	 */
	public String getOperId() {
		return operId;
	}

	/**
	 * @param operId
	 *            the operId to set
	 */
	public void setOperId(String operId) {
		this.operId = operId;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param moduleList
	 *            the moduleList to set
	 */
	public void setModuleList(String moduleList) {
		this.moduleList = moduleList;
	}

	/**
	 * @return the moduleList
	 */
	public String getModuleList() {
		return moduleList;
	}

	/**
	 * @param iorList
	 *            the iorList to set
	 */
	public void setIorList(String[] iorList) {
		this.iorList = iorList;
	}

	/**
	 * @return the iorList
	 */
	public String[] getIorList() {
		return iorList;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(byte[] token) {
		this.token = token;
	}

	/**
	 * @return the token
	 */
	public byte[] getToken() {
		return token;
	}

	/**
	 * @param userDef
	 *            the userDef to set
	 */
	public void setUserDef(UserDefHTTP userDef) {
		this.userDef = userDef;
	}

	/**
	 * @return the userDef
	 */
	public UserDefHTTP getUserDef() {
		return userDef;
	}

	/**
	 * @param ipAddress
	 *            the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param bouncerError
	 *            the bouncerError to set
	 */
	public void setBouncerError(boolean bouncerError) {
		this.bouncerError = bouncerError;
	}

	/**
	 * @return the bouncerError
	 */
	public boolean isBouncerError() {
		return bouncerError;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param stacktrace
	 *            the stacktrace to set
	 */
	public void setStacktrace(String stacktrace) {
		this.stacktrace = stacktrace;
	}

	/**
	 * @return the stacktrace
	 */
	public String getStacktrace() {
		return stacktrace;
	}

	/**
	 * @param e
	 *            the exception to set
	 */
	public void setException(Exception e) {
		this.exception = e;
	}

	/**
	 * @return the exception
	 */
	public Exception getException() {
		return this.exception;
	}

	/**
	 * @param seed
	 *            the seed to set
	 */
	public void setSeed(String seed) {
		this.seed = seed;
	}

	/**
	 * @return the seed
	 */
	public String getSeed() {
		return seed;
	}

	/**
	 * @param authNo
	 *            the authNo to set
	 */
	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}

	/**
	 * @return the authNo
	 */
	public String getAuthNo() {
		return authNo;
	}

	/**
	 * @param newPassword
	 *            the newPassword to set
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * @return the newPassword
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * @param userListReq
	 *            the userListReq to set
	 */
	public void setUserListReq(boolean userListReq) {
		this.userListReq = userListReq;
	}

	/**
	 * @return the userListReq
	 */
	public boolean isUserListReq() {
		return userListReq;
	}

	/**
	 * @param resetKey
	 *            the resetKey to set
	 */
	public void setResetKey(String resetKey) {
		this.resetKey = resetKey;
	}

	/**
	 * @return the resetKey
	 */
	public String getResetKey() {
		return resetKey;
	}

	public MiniRDTBean getMiniRDTBean() {
		return miniRDTBean;
	}

	public void setMiniRDTBean(MiniRDTBean miniRDT) {
		this.miniRDTBean = miniRDT;
	}

	/**
	 * @return the digiPassBlob
	 */
	public String getDigiPassBlob() {
		return digiPassBlob;
	}

	/**
	 * @param digiPassBlob
	 *            the digiPassBlob to set
	 */
	public void setDigiPassBlob(String digiPassBlob) {
		this.digiPassBlob = digiPassBlob;
	}

	/**
	 * @return the dAuthErrorCode
	 */
	public int getdAuthErrorCode() {
		return dAuthErrorCode;
	}

	/**
	 * @param dAuthErrorCode
	 *            the dAuthErrorCode to set
	 */
	public void setdAuthErrorCode(int dAuthErrorCode) {
		this.dAuthErrorCode = dAuthErrorCode;
	}

	public String getSuppressOtp() {
		return this.suppressOtp;
	}

	public void setSuppressOtp(String suppressOtp) {
		this.suppressOtp = suppressOtp;
	}

	public String getJwtToken() {
		return jwtToken;
	}

	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}

	public String getPswdExpireDays() {
		return pswdExpireDays;
	}

	public void setPswdExpireDays(String pswdExpireDays) {
		this.pswdExpireDays = pswdExpireDays;
	}
}
