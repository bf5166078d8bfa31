package za.co.melnovan.avsr;

import java.io.Serializable;

/**
 * Class HttpAvsRealTimeVerificationDataWrapper - class encapsulating the request and
 * response data for real-time verification of account details
 *
 */
public class HttpAvsRealTimeVerificationDataWrapper implements Serializable {

	private static final long serialVersionUID = 4119220186474018300L;


	/**
     * Constant MESSAGE_ID_AVS_REALTIME_VERIFY_ACCOUNT - Name of data object for account verification: "AvsRealTimeVerifyAccount"
     */
    public static final String MESSAGE_ID_AVS_REALTIME_VERIFY_ACCOUNT = "AvsRealTimeVerifyAccount";
    
    /**
     * Every request field starts as an empty string rather than null, so a wrapper that is sent
     * without a value set still carries text for each field; a setter can still store null.
     */
    private String requestUserId = "";
    private String requestAccountNumber = "";
    private String requestAccountType = "";
    private String requestBranchNumber = "";
    private String requestIdNumber = "";
    private String requestInitials = "";
    private String requestName = "";
    private String requestCellphone ="";
    private String requestEmail ="";
    private String requestOperatorId ="";
    
    /**
     * Unlike the other text fields, errorMessage has no initial value and stays null until
     * setErrorMessage is called.
     */
    private String errorMessage;

    /**
     * The response fields are filled in after the request has been made; responseException stays
     * null unless a failure is recorded through setResponseException.
     */
    private Exception responseException = null;
    /**
     * This flag is set on its own by setResponseException when it is given a non-null exception,
     * and it can also be set directly through setResponseHasError.
     */
    private boolean responseHasError = false;

    /**
     * The response fields also default to empty strings, so a caller reading a response that was
     * never filled in gets "" back and not null.
     */
    private String responseUserID = "";
    private String responseAccountFound = "";
    private String responseAccountOpen = "";
    private String responseAccountTypeMatch = "";
    private String responseIdNumberMatch = "";
    private String responseInitialsMatch = "";
    private String responseNameMatch = "";
    private String responseAcceptDebits = "";
    private String responseAcceptCredits = "";
    private String responseLengthOpen = "";
    private String responseCellphoneStatus = "";
    private String responseEmailStatus = "";


    /**
     * Returns the requestUserID
     *
     * @return String
     */
    public String getRequestUserId() {
        return requestUserId;
    }

    /**
     * Sets the requestUserID
     *
     * @param requestUserId
     *          String
     */
    public void setRequestUserId(String requestUserId) {
        this.requestUserId = requestUserId;
    }

    /**
     * Returns the requestAccountNumber
     *
     * @return String
     */
    public String getRequestAccountNumber() {
        return requestAccountNumber;
    }

    /**
     * Sets the requestAccountNumber
     *
     * @param requestAccountNumber
     *          String
     */
    public void setRequestAccountNumber(String requestAccountNumber) {
        this.requestAccountNumber = requestAccountNumber;
    }

    /**
     * Returns the requestAccountType
     *
     * @return String
     */
    public String getRequestAccountType() {
        return requestAccountType;
    }

    /**
     * Sets the requestAccountType
     *
     * @param requestAccountType
     *          String
     */
    public void setRequestAccountType(String requestAccountType) {
        this.requestAccountType = requestAccountType;
    }

    /**
     * Returns the requestBranchNumber
     *
     * @return String
     */
    public String getRequestBranchNumber() {
        return requestBranchNumber;
    }

    /**
     * Sets the requestBranchNumber
     *
     * @param requestBranchNumber
     *          String
     */
    public void setRequestBranchNumber(String requestBranchNumber) {
        this.requestBranchNumber = requestBranchNumber;
    }

    /**
     * Returns the requestIdNumber
     *
     * @return String
     */
    public String getRequestIdNumber() {
        return requestIdNumber;
    }

    /**
     * Sets the requestIdNumber
     *
     * @param requestIdNumber
     *          String
     */
    public void setRequestIdNumber(String requestIdNumber) {
        this.requestIdNumber = requestIdNumber;
    }

    /**
     * Returns the requestInitials
     *
     * @return String
     */
    public String getRequestInitials() {
        return requestInitials;
    }

    /**
     * Sets the requestInitials
     *
     * @param requestInitials
     *          String
     */
    public void setRequestInitials(String requestInitials) {
        this.requestInitials = requestInitials;
    }

    /**
     * Returns the requestName
     *
     * @return String
     */
    public String getRequestName() {
        return requestName;
    }

    /**
     * Sets the requestName
     *
     * @param requestName
     *          String
     */
    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    /**
     * Returns the responseException
     *
     * @return Exception
     */
    public Exception getResponseException() {
        return responseException;
    }

    /**
     * Sets the responseException
     *
     * @param responseException
     *          Exception
     */
    public void setResponseException(Exception responseException) {
        // Passing a non-null exception marks the response as failed. Passing null leaves the flag
        // as it was, so an earlier error is not cleared by this call.
        if (responseException != null) {
            this.responseHasError = true;
        }
        // The exception is stored even when it is null, so getResponseException can return null
        // while isResponseHasError still returns true.
        this.responseException = responseException;
    }

    /**
     * Returns the responseHasError - true if a responseException exists
     *
     * @return boolean
     */
    public boolean isResponseHasError() {
        // This stays true once an exception has been recorded, until setResponseHasError(false) is
        // called explicitly.
        return responseHasError;
    }

    /**
     * Sets the responseHasError
     *
     * @param responseHasError
     *          boolean
     */
    public void setResponseHasError(boolean responseHasError) {
        // Setting this by hand does not touch responseException, so the flag and the stored
        // exception can disagree.
        this.responseHasError = responseHasError;
    }

    /**
     * Returns the responseUserID
     *
     * @return String
     */
    public String getResponseUserID() {
        return responseUserID;
    }

    /**
     * Sets the responseUserID
     *
     * @param responseUserID
     *          String
     */
    public void setResponseUserID(String responseUserID) {
        this.responseUserID = responseUserID;
    }

    /**
     * Returns the responseAccountFound
     *
     * @return String
     */
    public String getResponseAccountFound() {
        return responseAccountFound;
    }

    /**
     * Sets the responseAccountFound
     *
     * @param responseAccountFound
     *          String
     */
    public void setResponseAccountFound(String responseAccountFound) {
        this.responseAccountFound = responseAccountFound;
    }

    /**
     * Returns the responseAccountOpen
     *
     * @return String
     */
    public String getResponseAccountOpen() {
        return responseAccountOpen;
    }

    /**
     * Sets the responseAccountOpen
     *
     * @param responseAccountOpen
     *          String
     */
    public void setResponseAccountOpen(String responseAccountOpen) {
        this.responseAccountOpen = responseAccountOpen;
    }

    /**
     * Returns the responseAccountTypeMatch
     *
     * @return String
     */
    public String getResponseAccountTypeMatch() {
        return responseAccountTypeMatch;
    }

    /**
     * Sets the responseAccountTypeMatch
     *
     * @param responseAccountTypeMatch
     *          String
     */
    public void setResponseAccountTypeMatch(String responseAccountTypeMatch) {
        this.responseAccountTypeMatch = responseAccountTypeMatch;
    }

    /**
     * Returns the responseIdNumberMatch
     *
     * @return String
     */
    public String getResponseIdNumberMatch() {
        return responseIdNumberMatch;
    }

    /**
     * Sets the responseIdNumberMatch
     *
     * @param responseIdNumberMatch
     *          String
     */
    public void setResponseIdNumberMatch(String responseIdNumberMatch) {
        this.responseIdNumberMatch = responseIdNumberMatch;
    }

    /**
     * Returns the responseInitialsMatch
     *
     * @return String
     */
    public String getResponseInitialsMatch() {
        return responseInitialsMatch;
    }

    /**
     * Sets the responseInitialsMatch
     *
     * @param responseInitialsMatch
     *          String
     */
    public void setResponseInitialsMatch(String responseInitialsMatch) {
        this.responseInitialsMatch = responseInitialsMatch;
    }

    /**
     * Returns the responseNameMatch
     *
     * @return String
     */
    public String getResponseNameMatch() {
        return responseNameMatch;
    }

    /**
     * Sets the responseNameMatch
     *
     * @param responseNameMatch
     *          String
     */
    public void setResponseNameMatch(String responseNameMatch) {
        this.responseNameMatch = responseNameMatch;
    }

    /**
     * Returns the responseAcceptDebits
     *
     * @return String
     */
    public String getResponseAcceptDebits() {
        return responseAcceptDebits;
    }

    /**
     * Sets the responseAcceptDebits
     *
     * @param responseAcceptDebits
     *          String
     */
    public void setResponseAcceptDebits(String responseAcceptDebits) {
        this.responseAcceptDebits = responseAcceptDebits;
    }

    /**
     * Returns the responseAcceptCredits
     *
     * @return String
     */
    public String getResponseAcceptCredits() {
        return responseAcceptCredits;
    }

    /**
     * Sets the responseAcceptCredits
     *
     * @param responseAcceptCredits
     *          String
     */
    public void setResponseAcceptCredits(String responseAcceptCredits) {
        this.responseAcceptCredits = responseAcceptCredits;
    }

    /**
     * Returns the responseLengthOpen
     *
     * @return String
     */
    public String getResponseLengthOpen() {
        return responseLengthOpen;
    }

    /**
     * Sets the responseLengthOpen
     *
     * @param responseLengthOpen
     *          String
     */
    public void setResponseLengthOpen(String responseLengthOpen) {
        this.responseLengthOpen = responseLengthOpen;
    }

    /**
     * Sets the errorMessage
     *
     * @param errorMessage
     *          String
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the errorMessage
     *
     * @return String
     */
    public String getErrorMessage() {
        return errorMessage;
    }

	/**
	 * @return the requestOperatorId
	 */
	public String getRequestOperatorId() {
		return requestOperatorId;
	}

	/**
	 * @param requestOperatorId the requestOperatorId to set
	 */
	public void setRequestOperatorId(String requestOperatorId) {
		this.requestOperatorId = requestOperatorId;
	}

	/**
	 * @return the requestCellphone
	 */
	public String getRequestCellphone() {
		return requestCellphone;
	}

	/**
	 * @param requestCellphone the requestCellphone to set
	 */
	public void setRequestCellphone(String requestCellphone) {
		this.requestCellphone = requestCellphone;
	}

	/**
	 * @return the requestEmail
	 */
	public String getRequestEmail() {
		return requestEmail;
	}

	/**
	 * @param requestEmail the requestEmail to set
	 */
	public void setRequestEmail(String requestEmail) {
		this.requestEmail = requestEmail;
	}

	/**
	 * @return the responseCellphoneStatus
	 */
	public String getResponseCellphoneStatus() {
		return responseCellphoneStatus;
	}

	/**
	 * @param responseCellphoneStatus the responseCellphoneStatus to set
	 */
	public void setResponseCellphoneStatus(String responseCellphoneStatus) {
		this.responseCellphoneStatus = responseCellphoneStatus;
	}

	/**
	 * @return the responseEmailStatus
	 */
	public String getResponseEmailStatus() {
		return responseEmailStatus;
	}

	/**
	 * @param responseEmailStatus the responseEmailStatus to set
	 */
	public void setResponseEmailStatus(String responseEmailStatus) {
		this.responseEmailStatus = responseEmailStatus;
	}
}
