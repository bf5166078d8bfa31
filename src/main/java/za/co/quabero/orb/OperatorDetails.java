package za.co.quabero.orb;

import java.io.Serializable;

/**
 * Plain serializable holder for operator contact, address and status fields; hasError is set only
 * through setError.
 */
public class OperatorDetails
implements Serializable
{
    /**
     * Keep this fixed so serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -2656369875999614542L;
    private String operatorName;
    private String rSAID;
    private String otherID;
    private String cellCountryCode;
    private String cellNo;
    private String firstTelNoCountryCode;
    private String firstTelNoAreaCode;
    private String TelephoneNo1;
    private String secondTelNoCountryCode;
    private String secondTelNoAreaCode;
    private String TelephoneNo2;
    private String emailAddress;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String postalCode;
    private String resAddressLine1;
    private String resAddressLine2;
    private String resAddressLine3;
    private String resPostalCode;
    private String error;
    private boolean hasError;
    private String orderNumber;
    /**
     * These fields start as empty strings, while the earlier ones start as null unless a
     * constructor sets them.
     */
    private String changeNumber = "";


    private String operatorCode = "";
    private String selectedUserCode = "";
    private String operatorStatusCode = "";
    private String operatorStatus = "";
    private String userOperatorStatusCode = "";
    private String userOperatorStatus = "";
    private String accountAccess = "";
    private String dateFrom = "";
    private String dateTo = "";
    private String gpgIndicator = "";
    private String maintainOperatorDetails = "";

    public OperatorDetails()
    {
    }

    /**
     * Stores both area codes exactly as given, unlike the shorter constructor and the setters,
     * which drop a leading '0'.
     */
    public OperatorDetails(String operatorName, String rSAID, String otherID, String cellCountryCode, String cellNo, String firstTelNoCountryCode, String firstTelNoAreaCode, String telephoneNo1, String secondTelNoCountryCode, String secondTelNoAreaCode, String telephoneNo2, String emailAddress, String addressLine1, String addressLine2, String addressLine3, String postalCode, String resAddressLine1, String resAddressLine2, String resAddressLine3, String resPostalCode, String orderNumber, String changeNumber, String operatorCode, String selectedUserCode, String operatorStatus, String userOperatorStatus)
    {
        this.operatorName = operatorName;
        this.rSAID = rSAID;
        this.otherID = otherID;
        this.cellCountryCode = cellCountryCode;
        this.cellNo = cellNo;
        this.firstTelNoCountryCode = firstTelNoCountryCode;
        this.firstTelNoAreaCode = firstTelNoAreaCode;
        this.TelephoneNo1 = telephoneNo1;
        this.secondTelNoCountryCode = secondTelNoCountryCode;
        this.secondTelNoAreaCode = secondTelNoAreaCode;
        this.TelephoneNo2 = telephoneNo2;
        this.emailAddress = emailAddress;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.postalCode = postalCode;
        this.resAddressLine1 = resAddressLine1;
        this.resAddressLine2 = resAddressLine2;
        this.resAddressLine3 = resAddressLine3;
        this.resPostalCode = resPostalCode;
        this.orderNumber = orderNumber;
        this.changeNumber = changeNumber;
        this.operatorCode = operatorCode;
        this.selectedUserCode = selectedUserCode;
        this.operatorStatus = operatorStatus;
        this.userOperatorStatus = userOperatorStatus;
    }

    /**
     * Constructor for an Operator
     *
     * @param operatorName
     * @param rSAID
     * @param otherID
     * @param cellCountryCode
     * @param cellNo
     * @param firstTelNoCountryCode
     * @param firstTelNoAreaCode
     * @param telephoneNo1
     * @param secondTelNoCountryCode
     * @param secondTelNoAreaCode
     * @param telephoneNo2
     * @param emailAddress
     * @param addressLine1
     * @param addressLine2
     * @param addressLine3
     * @param postalCode
     */

    public OperatorDetails(String operatorName, String rSAID, String otherID, String cellCountryCode, String cellNo, String firstTelNoCountryCode, String firstTelNoAreaCode, String telephoneNo1, String secondTelNoCountryCode, String secondTelNoAreaCode, String telephoneNo2, String emailAddress, String addressLine1, String addressLine2, String addressLine3, String postalCode)
    {
        this.operatorName = operatorName;
        this.rSAID = rSAID;
        this.otherID = otherID;
        this.cellCountryCode = cellCountryCode;
        this.cellNo = cellNo;
        this.firstTelNoCountryCode = firstTelNoCountryCode;
        // A single leading '0' is removed, so "011" is stored as "11" and "0" as "". Null and
        // empty are stored unchanged.
        if (firstTelNoAreaCode != null && !firstTelNoAreaCode.isEmpty() && firstTelNoAreaCode.charAt(0) == '0')
        {
            this.firstTelNoAreaCode = firstTelNoAreaCode.substring(1);
        }
        else
        {
            this.firstTelNoAreaCode = firstTelNoAreaCode;
        }
        this.TelephoneNo1 = telephoneNo1;
        this.secondTelNoCountryCode = secondTelNoCountryCode;
        if (secondTelNoAreaCode != null && !secondTelNoAreaCode.isEmpty() && secondTelNoAreaCode.charAt(0) == '0')
        {
            this.secondTelNoAreaCode = secondTelNoAreaCode.substring(1);
        }
        else
        {
            this.secondTelNoAreaCode = secondTelNoAreaCode;
        }
        this.TelephoneNo2 = telephoneNo2;
        this.emailAddress = emailAddress;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.postalCode = postalCode;
    }

    /**
     * @return Returns the addressLine1.
     */
    public String getAddressLine1()
    {
        return addressLine1;
    }

    /**
     * @param addressLine1 The addressLine1 to set.
     */
    public void setAddressLine1(String addressLine1)
    {
        this.addressLine1 = addressLine1;
    }

    /**
     * @return Returns the addressLine2.
     */
    public String getAddressLine2()
    {
        return addressLine2;
    }

    /**
     * @param addressLine2 The addressLine2 to set.
     */
    public void setAddressLine2(String addressLine2)
    {
        this.addressLine2 = addressLine2;
    }

    /**
     * @return Returns the addressLine3.
     */
    public String getAddressLine3()
    {
        return addressLine3;
    }

    /**
     * @param addressLine3 The addressLine3 to set.
     */
    public void setAddressLine3(String addressLine3)
    {
        this.addressLine3 = addressLine3;
    }

    /**
     * @return Returns the cellCountryCode.
     */
    public String getCellCountryCode()
    {
        return cellCountryCode;
    }

    /**
     * @param cellCountryCode The cellCountryCode to set.
     */
    public void setCellCountryCode(String cellCountryCode)
    {
        this.cellCountryCode = cellCountryCode;
    }

    /**
     * @return Returns the cellNo.
     */
    public String getCellNo()
    {
        return cellNo;
    }

    /**
     * @param cellNo The cellNo to set.
     */
    public void setCellNo(String cellNo)
    {
        this.cellNo = cellNo;
    }

    /**
     * @return Returns the emailAddress.
     */
    public String getEmailAddress()
    {
        return emailAddress;
    }

    /**
     * @param emailAddress The emailAddress to set.
     */
    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    /**
     * @return Returns the firstTelNoAreaCode.
     */
    public String getFirstTelNoAreaCode()
    {
        return firstTelNoAreaCode;
    }

    /**
     * @param firstTelNoAreaCode The firstTelNoAreaCode to set.
     */
    public void setFirstTelNoAreaCode(String firstTelNoAreaCode)
    {
        // Same rule as the constructor: only the first '0' is dropped, so "0011" becomes "011".
        if (firstTelNoAreaCode == null || firstTelNoAreaCode.isEmpty() || firstTelNoAreaCode.charAt(0) != '0')
            this.firstTelNoAreaCode = firstTelNoAreaCode;
        else {
            this.firstTelNoAreaCode = firstTelNoAreaCode.substring(1);
        }
    }

    /**
     * @return Returns the firstTelNoCountryCode.
     */
    public String getFirstTelNoCountryCode()
    {
        return firstTelNoCountryCode;
    }

    /**
     * @param firstTelNoCountryCode The firstTelNoCountryCode to set.
     */
    public void setFirstTelNoCountryCode(String firstTelNoCountryCode)
    {
        this.firstTelNoCountryCode = firstTelNoCountryCode;
    }

    /**
     * @return Returns the rSAID.
     */
    public String getRSAID()
    {
        return rSAID;
    }

    /**
     * @param rSAID The rSAID to set.
     */
    public void setRSAID(String rSAID)
    {
        this.rSAID = rSAID;
    }

    /**
     * @return Returns the operatorName.
     */
    public String getOperatorName()
    {
        return operatorName;
    }

    /**
     * @param operatorName The operatorName to set.
     */
    public void setOperatorName(String operatorName)
    {
        this.operatorName = operatorName;
    }

    /**
     * @return Returns the postalCode.
     */
    public String getPostalCode()
    {
        return postalCode;
    }

    /**
     * @param postalCode The postalCode to set.
     */
    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    /**
     * @return Returns the secondTelNoAreaCode.
     */
    public String getSecondTelNoAreaCode()
    {
        return secondTelNoAreaCode;
    }

    /**
     * @param secondTelNoAreaCode The secondTelNoAreaCode to set.
     */
    public void setSecondTelNoAreaCode(String secondTelNoAreaCode)
    {
        // Drops one leading '0' as for the first number, with null and empty kept as they are.
        if (secondTelNoAreaCode == null || secondTelNoAreaCode.isEmpty() || secondTelNoAreaCode.charAt(0) != '0')
            this.secondTelNoAreaCode = secondTelNoAreaCode;
        else {
            this.secondTelNoAreaCode = secondTelNoAreaCode.substring(1);
        }
    }

    /**
     * @return Returns the secondTelNoCountryCode.
     */
    public String getSecondTelNoCountryCode()
    {
        return secondTelNoCountryCode;
    }

    /**
     * @param secondTelNoCountryCode The secondTelNoCountryCode to set.
     */
    public void setSecondTelNoCountryCode(String secondTelNoCountryCode)
    {
        this.secondTelNoCountryCode = secondTelNoCountryCode;
    }

    /**
     * @return Returns the TelephoneNo1.
     */
    public String getTelephoneNo1()
    {
        return TelephoneNo1;
    }

    /**
     * @param telephoneNo1 The TelephoneNo1 to set.
     */
    public void setTelephoneNo1(String telephoneNo1)
    {
        TelephoneNo1 = telephoneNo1;
    }

    /**
     * @return Returns the TelephoneNo2.
     */
    public String getTelephoneNo2()
    {
        return TelephoneNo2;
    }

    /**
     * @param telephoneNo2 The TelephoneNo2 to set.
     */
    public void setTelephoneNo2(String telephoneNo2)
    {
        TelephoneNo2 = telephoneNo2;
    }

    /**
     * @return Returns the error.
     */
    public String getError()
    {
        return error;
    }

    /**
     * @param error The error to set.
     */
    public void setError(String error)
    {
        // Setting any value, even null, marks the record as having an error; nothing here clears
        // the flag.
        this.error = error;
        this.hasError = true;
    }

    /**
     * @return Returns the hasError.
     */
    public boolean isHasError()
    {
        return hasError;
    }

    /**
     * @return Returns the orderNumber.
     */
    public String getOrderNumber()
    {
        return orderNumber;
    }

    /**
     * @param orderNumber The orderNumber to set.
     */
    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    /**
     * @return Returns the otherID.
     */
    public String getOtherID()
    {
        return otherID;
    }

    /**
     * @param otherID The otherID to set.
     */
    public void setOtherID(String otherID)
    {
        this.otherID = otherID;
    }

    /**
     * @return Returns the changeNumber.
     */
    public String getChangeNumber()
    {
        return changeNumber;
    }

    /**
     * @param changeNumber The changeNumber to set.
     */
    public void setChangeNumber(String changeNumber)
    {
        this.changeNumber = changeNumber;
    }

    /**
     * @return Returns the resAddressLine1.
     */
    public String getResAddressLine1()
    {
        return resAddressLine1;
    }

    /**
     * @param resAddressLine1 The resAddressLine1 to set.
     */
    public void setResAddressLine1(String resAddressLine1)
    {
        this.resAddressLine1 = resAddressLine1;
    }

    /**
     * @return Returns the resAddressLine2.
     */
    public String getResAddressLine2()
    {
        return resAddressLine2;
    }

    /**
     * @param resAddressLine2 The resAddressLine2 to set.
     */
    public void setResAddressLine2(String resAddressLine2)
    {
        this.resAddressLine2 = resAddressLine2;
    }

    /**
     * @return Returns the resAddressLine3.
     */
    public String getResAddressLine3()
    {
        return resAddressLine3;
    }

    /**
     * @param resAddressLine3 The resAddressLine3 to set.
     */
    public void setResAddressLine3(String resAddressLine3)
    {
        this.resAddressLine3 = resAddressLine3;
    }

    /**
     * @return Returns the resPostalCode.
     */
    public String getResPostalCode()
    {
        return resPostalCode;
    }

    /**
     * @param resPostalCode The resPostalCode to set.
     */
    public void setResPostalCode(String resPostalCode)
    {
        this.resPostalCode = resPostalCode;
    }

    /**
     * @return Returns the operatorCode.
     */
    public String getOperatorCode()
    {
        return operatorCode;
    }

    /**
     * @param operatorCode The operatorCode to set.
     */
    public void setOperatorCode(String operatorCode)
    {
        this.operatorCode = operatorCode;
    }

    /**
     * @return Returns the selectedUserCode.
     */
    public String getSelectedUserCode()
    {
        return selectedUserCode;
    }

    /**
     * @param selectedUserCode The selectedUserCode to set.
     */
    public void setSelectedUserCode(String selectedUserCode)
    {
        this.selectedUserCode = selectedUserCode;
    }

    /**
     * @return Returns the operatorStatus.
     */
    public String getOperatorStatus()
    {
        return operatorStatus;
    }

    /**
     * @param operatorStatus The operatorStatus to set.
     */
    public void setOperatorStatus(String operatorStatus)
    {
        this.operatorStatus = operatorStatus;
    }

    /**
     * @return Returns the userOperatorStatus.
     */
    public String getUserOperatorStatus()
    {
        return userOperatorStatus;
    }

    /**
     * @param userOperatorStatus The userOperatorStatus to set.
     */
    public void setUserOperatorStatus(String userOperatorStatus)
    {
        this.userOperatorStatus = userOperatorStatus;
    }

    /**
     * @return Returns the operatorStatusCode.
     */
    public String getOperatorStatusCode()
    {
        return operatorStatusCode;
    }

    /**
     * @param operatorStatusCode The operatorStatusCode to set.
     */
    public void setOperatorStatusCode(String operatorStatusCode)
    {
        this.operatorStatusCode = operatorStatusCode;
    }

    /**
     * @return Returns the userOperatorStatusCode.
     */
    public String getUserOperatorStatusCode()
    {
        return userOperatorStatusCode;
    }

    /**
     * @param userOperatorStatusCode The userOperatorStatusCode to set.
     */
    public void setUserOperatorStatusCode(String userOperatorStatusCode)
    {
        this.userOperatorStatusCode = userOperatorStatusCode;
    }

    /**
     * @return Returns the dateFrom.
     */
    public String getDateFrom()
    {
        return dateFrom;
    }

    /**
     * @param dateFrom The dateFrom to set.
     */
    public void setDateFrom(String dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    /**
     * @return Returns the dateTo.
     */
    public String getDateTo()
    {
        return dateTo;
    }

    /**
     * @param dateTo The dateTo to set.
     */
    public void setDateTo(String dateTo)
    {
        this.dateTo = dateTo;
    }

    /**
     * @return Returns the accountAccess.
     */
    public String getAccountAccess()
    {
        return accountAccess;
    }

    /**
     * @param accountAccess The accountAccess to set.
     */
    public void setAccountAccess(String accountAccess)
    {
        this.accountAccess = accountAccess;
    }

    public String getGpgIndicator()
    {
        return gpgIndicator;
    }

    public void setGpgIndicator(String gpgIndicator)
    {
        this.gpgIndicator = gpgIndicator;
    }

    public String getMaintainOperatorDetails()
    {
        return maintainOperatorDetails;
    }

    public void setMaintainOperatorDetails(String maintainOperatorDetails)
    {
        this.maintainOperatorDetails = maintainOperatorDetails;
    }
}
