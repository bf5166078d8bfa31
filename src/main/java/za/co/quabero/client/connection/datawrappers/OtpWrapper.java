/*
 * Bean holding the fields of an OTP message: function id, the otp number, delivery type, country
 * code, cell number, email address, qName, message type and content, operator id, user name, and
 * its own error flag and message. It can be built empty and filled by setters, or filled in one
 * call through the full constructor. equals and hashCode cover every field of this class and also
 * defer to SecureWrapperBase, so two instances match only when the superclass agrees as well.
 * toString prints every field of this class.
 */
package za.co.quabero.client.connection.datawrappers;

import java.math.BigInteger;

import za.co.quabero.wrapper.common.SecureWrapperBase;

public class OtpWrapper extends SecureWrapperBase
{
    private static final long serialVersionUID = 6024301185047512092L;

    /**
     * Constant label for this wrapper type. It differs from the class name in letter case
     * ("OTPWrapper" against OtpWrapper), so any code matching on it must use this exact string.
     */
    public static final String MESSAGE_ID = "OTPWrapper";

    private String functionId = null;

    /**
     * Kept as a BigInteger, so any leading zeros in a numeric code are lost: "0042" becomes 42 and
     * prints as "42".
     */
    private BigInteger otp = null;

    private String deliveryType = null;

    private String countryCode = null;

    private String cellNo = null;

    private String emailAddress = null;

    private String qName = null;

    private String msgType = null;

    private String messageContent = null;

    private String operId = null;
    
    private String userName;

    /**
     * These two fields carry this wrapper's error state. setHasError does not touch errorMessage,
     * and setErrorMessage does not touch the flag, so callers must keep the two consistent
     * themselves.
     */
    private String errorMessage = null;

    private boolean hasError = false;

    /**
     * null-constructor
     */
    public OtpWrapper()
    {
    }

    /**
     * Takes all thirteen instance fields in one call. The parameter order puts operId before
     * errorMessage and hasError, and userName last, so positional arguments must follow the
     * signature rather than the field order. Values are stored as given, with no null checks.
     */
    public OtpWrapper(String functionId, BigInteger otp, String deliveryType, String countryCode, String cellNo,
            String emailAddress, String qName, String msgType, String messageContent, String operId, String errorMessage,
            boolean hasError, String userName)
    {
        this.functionId = functionId;
        this.otp = otp;
        this.deliveryType = deliveryType;
        this.countryCode = countryCode;
        this.cellNo = cellNo;
        this.emailAddress = emailAddress;
        this.qName = qName;
        this.msgType = msgType;
        this.messageContent = messageContent;
        this.errorMessage = errorMessage;
        this.hasError = hasError;
        // Goes through the setter, so a subclass override of setOperId would run during
        // construction, before that subclass's own fields are initialised.
        this.setOperId(operId);
        this.userName = userName;
    }

    /**
     * @return the functionId
     */
    public String getFunctionId()
    {
        return functionId;
    }

    /**
     * @param functionId
     *            the functionId to set
     */
    public void setFunctionId(String functionId)
    {
        this.functionId = functionId;
    }

    /**
     * @return the otp
     */
    public BigInteger getOtp()
    {
        return otp;
    }

    /**
     * @param otp
     *            the otp to set
     */
    public void setOtp(BigInteger otp)
    {
        this.otp = otp;
    }

    /**
     * @return the deliveryType
     */
    public String getDeliveryType()
    {
        return deliveryType;
    }

    /**
     * @param deliveryType
     *            the deliveryType to set
     */
    public void setDeliveryType(String deliveryType)
    {
        this.deliveryType = deliveryType;
    }

    /**
     * @return the countryCode
     */
    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * @param countryCode
     *            the countryCode to set
     */
    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * @return the cellNo
     */
    public String getCellNo()
    {
        return cellNo;
    }

    /**
     * @param cellNo
     *            the cellNo to set
     */
    public void setCellNo(String cellNo)
    {
        this.cellNo = cellNo;
    }

    /**
     * @return the emailAddress
     */
    public String getEmailAddress()
    {
        return emailAddress;
    }

    /**
     * @param emailAddress
     *            the emailAddress to set
     */
    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    /**
     * @return the qName
     */
    public String getqName()
    {
        return qName;
    }

    /**
     * @param qName
     *            the qName to set
     */
    public void setqName(String qName)
    {
        this.qName = qName;
    }

    /**
     * @return the msgType
     */
    public String getMsgType()
    {
        return msgType;
    }

    /**
     * @param msgType
     *            the msgType to set
     */
    public void setMsgType(String msgType)
    {
        this.msgType = msgType;
    }

    /**
     * @return the messageContent
     */
    public String getMessageContent()
    {
        return messageContent;
    }

    /**
     * @param messageContent
     *            the messageContent to set
     */
    public void setMessageContent(String messageContent)
    {
        this.messageContent = messageContent;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * @param errorMessage
     *            the errorMessage to set
     */
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    /**
     * @return the hasError
     */
    public boolean isHasError()
    {
        // The name isHasError makes bean introspection see a boolean property called hasError.
        return hasError;
    }

    /**
     * @param hasError
     *            the hasError to set
     */
    public void setHasError(boolean hasError)
    {
        this.hasError = hasError;
    }

    public String getOperId()
    {
        return operId;
    }

    public void setOperId(String operId)
    {
        this.operId = operId;
    }

    /**
	 * @return the userName
	 */
	public String getUserName()
	{
	    return userName;
	}

	
	public void setUserName(String userName)
	{
	    this.userName = userName;
	}

	/*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Starts from the superclass hash and folds in each field with multiplier 31, using 0 for
        // a null field; int overflow simply wraps. For example, with a superclass hash of 1 and
        // only cellNo set to "1", the first step gives 31 * 1 + 49 = 80. Each later null field
        // multiplies by 31 and adds nothing, and the boolean adds 1231 or 1237.
        final int prime = 31;
        // Including the superclass hash keeps this consistent with equals, which also requires
        // super.equals to hold.
        int result = super.hashCode();
        result = prime * result + ((cellNo == null) ? 0 : cellNo.hashCode());
        result = prime * result + ((countryCode == null) ? 0 : countryCode.hashCode());
        result = prime * result + ((deliveryType == null) ? 0 : deliveryType.hashCode());
        result = prime * result + ((emailAddress == null) ? 0 : emailAddress.hashCode());
        result = prime * result + ((errorMessage == null) ? 0 : errorMessage.hashCode());
        result = prime * result + ((functionId == null) ? 0 : functionId.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (hasError ? 1231 : 1237);
        result = prime * result + ((messageContent == null) ? 0 : messageContent.hashCode());
        result = prime * result + ((msgType == null) ? 0 : msgType.hashCode());
        result = prime * result + ((operId == null) ? 0 : operId.hashCode());
        result = prime * result + ((otp == null) ? 0 : otp.hashCode());
        result = prime * result + ((qName == null) ? 0 : qName.hashCode());
        result = prime * result + ((userName == null) ? 0 : userName.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        // The same instance is equal at once. Otherwise the superclass must agree, then the exact
        // runtime class must match, then each field in turn.
        if (this == obj)
        {
            return true;
        }
        // There is no separate null check; a null obj is rejected only by super.equals returning
        // false for it, before getClass is called on obj.
        if (!super.equals(obj))
        {
            return false;
        }
        // Comparing exact classes instead of using instanceof keeps equals symmetric with any
        // subclass, whose instances never equal a plain OtpWrapper.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        OtpWrapper other = (OtpWrapper) obj;
        // Every field is compared null-safely: two nulls match, a null and a non-null do not, and
        // otherwise the field's own equals decides. The first mismatch returns false.
        if (cellNo == null)
        {
            if (other.cellNo != null)
            {
                return false;
            }
        }
        else if (!cellNo.equals(other.cellNo))
        {
            return false;
        }
        if (countryCode == null)
        {
            if (other.countryCode != null)
            {
                return false;
            }
        }
        else if (!countryCode.equals(other.countryCode))
        {
            return false;
        }
        if (deliveryType == null)
        {
            if (other.deliveryType != null)
            {
                return false;
            }
        }
        else if (!deliveryType.equals(other.deliveryType))
        {
            return false;
        }
        if (emailAddress == null)
        {
            if (other.emailAddress != null)
            {
                return false;
            }
        }
        else if (!emailAddress.equals(other.emailAddress))
        {
            return false;
        }
        if (errorMessage == null)
        {
            if (other.errorMessage != null)
            {
                return false;
            }
        }
        else if (!errorMessage.equals(other.errorMessage))
        {
            return false;
        }
        if (functionId == null)
        {
            if (other.functionId != null)
            {
                return false;
            }
        }
        else if (!functionId.equals(other.functionId))
        {
            return false;
        }
        if (hasError != other.hasError)
        {
            return false;
        }
        if (messageContent == null)
        {
            if (other.messageContent != null)
            {
                return false;
            }
        }
        else if (!messageContent.equals(other.messageContent))
        {
            return false;
        }
        if (msgType == null)
        {
            if (other.msgType != null)
            {
                return false;
            }
        }
        else if (!msgType.equals(other.msgType))
        {
            return false;
        }
        if (operId == null)
        {
            if (other.operId != null)
            {
                return false;
            }
        }
        else if (!operId.equals(other.operId))
        {
            return false;
        }
        if (otp == null)
        {
            if (other.otp != null)
            {
                return false;
            }
        }
        else if (!otp.equals(other.otp))
        {
            // BigInteger equality compares numeric value, so any two instances holding 42 match.
            return false;
        }
        if (qName == null)
        {
            if (other.qName != null)
            {
                return false;
            }
        }
        else if (!qName.equals(other.qName))
        {
            return false;
        }
        if (userName == null)
        {
            if (other.userName != null)
            {
                return false;
            }
        }
        else if (!userName.equals(other.userName))
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Null fields print as "null", and hasError prints as true or false; superclass state is
        // not included.
        return "OtpWrapper [functionId=" + functionId + ", otp=" + otp + ", deliveryType=" + deliveryType + ", countryCode="
                + countryCode + ", cellNo=" + cellNo + ", emailAddress=" + emailAddress + ", qName=" + qName + ", msgType="
                + msgType + ", messageContent=" + messageContent + ", operId=" + operId + ", userName=" + userName
                + ", errorMessage=" + errorMessage +", hasError=" + hasError + "]";
    }

}
