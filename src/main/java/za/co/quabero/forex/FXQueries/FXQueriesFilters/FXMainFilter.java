package za.co.quabero.forex.FXQueries.FXQueriesFilters;

import za.co.quabero.forex.FXInitParams.FXInitParams;
import za.co.quabero.forex.FXInitParams.FXRunDate;
import za.co.quabero.forex.FXQueries.FXQueriesUtils;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * Collects query filter values as trimmed strings and, when a message id is set, copies a
 * layout-specific subset into an SBParams picked by strType and strLevel. The params are built
 * once per setMessageID call, so every setter must run before it.
 */
public class FXMainFilter implements FXQueryFilter {

    protected String strTradeNo = "";
    protected String strToTradeDate = "";
    protected String strFromTradeDate = "";
    protected String strToValueDate = "";
    protected String strFromValueDate = "";
    protected String ccy1 = "";
    protected String ccy2 = "";
    /**
     * The three currency indicators default to "N", so they are sent as "N" when never set, unlike
     * the other fields, which default to the empty string.
     */
    protected String ccyInd1 = "N";
    protected String ccyInd2 = "N";
    protected String ccyInd3 = "N";

    protected String strBankAccount = "";
    protected String strIbtNo = "";
    protected String strExecType = "";
    protected String strTransType = "";
    protected String strSelectionStatus = "";

    protected String strOrderNo = "";
    protected String strOrderType = "";
    protected String strDeliveryNo = "";
    protected String strSwapNo = "";

    protected String strFromCaptureDate = "";
    protected String strToCaptureDate = "";
    protected String strFromRate = "";
    protected String strToRate = "";
    protected String strFromAmount = "";
    protected String strToAmount = "";

    /**
     * strType and strLevel are never null-checked. setMessageID and loadParams call equals on
     * them, so a null here throws there.
     */
    protected String strType;
    protected String strLevel;

    protected boolean isLoaded = false;
    protected SBParams params = null;
    protected String strContractType = "";

    protected FXRunDate runDate = null;

    /**
     * Constructor - creates the SBParams holding the filter on
     * initialisation
     */

    public FXMainFilter(String strType, String strLevel) {
        this.strType = strType;
        this.strLevel = strLevel;
        // A fresh SBParams is created here and again in clearFilters. getParams never returns null
        // unless a subclass replaces the field.
        this.params = new SBParams();

    }

    /**
     * Re-Initialise the filter object. All the filter properties are cleared
     */
    public void clearFilters() {
        // The field values themselves are left as they were; only the built params and the loaded
        // flag are reset. Loading again after this reuses the earlier values.
        params = null;
        params = new SBParams();

        isLoaded = false;
    }

    /**
     * Is the filter object populated?
     * 
     * @return True if one or more of the filter properties have a value
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Get the filter parameters
     * 
     * @return the SBParams containing the filter
     */
    public SBParams getParams() {
        return params;
    }

    /**
     * Set the strToTradeDate property on the object
     * 
     * @param value
     *            the string representing the trade date
     */
    public void setStrToTradeDate(String value) {
        // Every setter calls trim on its argument, so passing null throws NullPointerException.
        // Setting any field, even to an empty string, marks the filter as loaded.
        this.strToTradeDate = value.trim();
        isLoaded = true;
    }

    /**
     * Set the strFromTradeDate property on the object
     * 
     * @param value
     *            the String representing the trade date
     */
    public void setStrFromTradeDate(String value) {
        this.strFromTradeDate = value.trim();
        isLoaded = true;
    }

    /**
     * Set the ToValueDate property on the object
     * 
     * @param value
     *            the string representing the value date
     */
    public void setStrToValueDate(String value) {
        this.strToValueDate = value.trim();
        isLoaded = true;
    }

    /**
     * Set the FromValueDate property on the object
     * 
     * @param value
     *            the string representing the value date
     */
    public void setStrFromValueDate(String value) {
        this.strFromValueDate = value.trim();
        isLoaded = true;
    }

    /**
     * Set the ccy1 property on the object
     * 
     * @param value
     *            the string representing ccy1
     */

    public void setccy1(String value) {
        this.ccy1 = value.trim();
        isLoaded = true;
    }

    /**
     * Set the ccy2 property on the object
     * 
     * @param value
     *            the string representing ccy2
     */
    public void setccy2(String value) {
        this.ccy2 = value.trim();
        isLoaded = true;
    }

    /**
     * Set the strBankAccount property on the object
     * 
     * @param value
     *            the String representing the Bank Account
     */
    public void setstrBankAccount(String value) {
        this.strBankAccount = value.trim();
        isLoaded = true;
    }

    /**
     * Set the messageId property on the object
     * 
     * @param messageId
     *            the String representing the messageId
     */
    public void setMessageID(String messageId) {
        // The parameters are added to params on each call and are never cleared here. Calling this
        // twice without clearFilters adds the same names a second time to the same SBParams.
        this.params.setMessageId(messageId.trim());

        // deal layouts (orders and t&c screens ignore level)
        if (messageId.equals("O FXEnquiries_getOrderDetails"))
            loadOrderDetailParams();
        else if (strType.equals("Today") || strType.equals("History")
                || strType.equals("Unsettled") || strType.equals("Single Deal"))
            loadParams();
        else if (strType.equals("Orders Today")
                || strType.equals("Orders Current")
                || strType.equals("Orders Terminated"))
            loadOrderParams();
        // delivery layouts
        else if (strType.equals("Delivery All") && !messageId.equals("O FXEnquiries_getDeliveryDetails") || strType.equals("Single Swap") && !messageId.equals("O FXEnquiries_getDeliveryDetails"))
            loadDeliveryParams();
        else if (strType.equals("Delivery All")
                || strType.equals("Single Delivery") || strType.equals("Single Swap"))
            loadDeliveryDetailParams();
    }

    /**
     * Set the strIbtNo property on the object
     * 
     * @param value
     *            the String representing the IBT no
     */
    public void setIbtNo(String value) {
        this.strIbtNo = value.trim();
        isLoaded = true;
    }

    /**
     * Get the strIbtNo property from the object
     * 
     * @return the string representing the IBT No
     */
    public String getIbtNo() {
        return strIbtNo;
    }

    /**
     * Get the ccy1 property from the object
     * 
     * @return the string representing ccy1
     */
    public String getccy1() {
        return ccy1;
    }

    /**
     * Get the ccy2 property from the object
     * 
     * @return the String representing ccy2
     */
    public String getccy2() {
        return ccy2;
    }

    /**
     * Get the strFromTradeDate property from the object
     * 
     * @return the string representing the trade date
     */
    public String getStrFromTradeDate() {
        return strFromTradeDate;
    }

    /**
     * Get the strFromValueDate property from the object
     * 
     * @return the String representing the value date
     */
    public String getStrFromValueDate() {
        return strFromValueDate;
    }

    /**
     * Get the strToTradeDate property from the object
     * 
     * @return the string representing the trade date
     */
    public String getStrToTradeDate() {
        return strToTradeDate;
    }

    /**
     * Get the strToValueDate property from the object
     * 
     * @return the String representing the value date
     */
    public String getStrToValueDate() {
        return strToValueDate;
    }

    /**
     * Set the ccyInd1 property on the object
     * 
     * @param value
     *            the String representing ccyInd1
     */
    public void setCcyInd1(String value) {
        this.ccyInd1 = value.trim();
        isLoaded = true;
    }

    /**
     * Get the ccyInd1 property from the object
     * 
     * @return the string representing ccyInd1
     */
    public String getCcyInd1() {
        return ccyInd1;
    }

    /**
     * Set the ccyInd2 property on the object
     * 
     * @param value
     *            the String representing ccyInd2
     */
    public void setCcyInd2(String value) {
        this.ccyInd2 = value.trim();
        isLoaded = true;
    }

    /**
     * Get the ccyInd2 property from the object
     * 
     * @return the string representing ccyInd2
     */
    public String getCcyInd2() {
        return ccyInd2;
    }

    /**
     * Set the ccyInd3 property on the object
     * 
     * @param value
     *            the String representing ccyInd3
     */
    public void setCcyInd3(String value) {
        this.ccyInd3 = value.trim();
        isLoaded = true;
    }

    /**
     * Get the ccyInd3 property from the object
     * 
     * @return the string representing ccyInd3
     */
    public String getCcyInd3() {
        return ccyInd3;
    }

    /**
     * Set the fromCaptureDate property of the object
     * 
     * @param value
     *            the String representing the capture date
     */
    public void setStrFromCaptureDate(String value) {
        this.strFromCaptureDate = value.trim();
        isLoaded = true;
    }

    /**
     * Return the fromCaptureDate property of the object
     * 
     * @return the String representing the capture date
     */
    public String getStrFromCaptureDate() {
        return strFromCaptureDate;
    }

    /**
     * Return the strToCaptureDate property of the object
     * 
     * @return the String representing the capture date
     */
    public String getStrToCaptureDate() {
        return strToCaptureDate;
    }

    /**
     * Set the strFromRate property of the object
     * 
     * @param value
     *            the String representing rate
     */
    public void setStrFromRate(String value) {
        this.strFromRate = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strFromRate property of the object
     * 
     * @return the String representing rate
     */
    public String getFromRate() {
        return strFromRate;
    }

    /**
     * Set the strToRate property of the object
     * 
     * @param value
     *            the String representing Rate
     */
    public void setStrToRate(String value) {
        this.strToRate = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strToRate property of the object
     * 
     * @return the String number representing rate
     */
    public String getStrToRate() {
        return strToRate;
    }

    /**
     * Set the strFromAmount property of the object
     * 
     * @param value
     *            the String representing amount
     */
    public void setStrFromAmount(String value) {
        this.strFromAmount = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strFromAmount property of the object
     * 
     * @return the String representing From Amount
     */
    public String getFromAmount() {
        return strFromAmount;
    }

    /**
     * Set the strToAmount property of the object
     * 
     * @param value
     *            the String representing amount
     */
    public void setStrToAmount(String value) {
        this.strToAmount = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strToAmount property of the object
     * 
     * @return the String number representing amount
     */
    public String getStrToAmount() {
        return strToAmount;
    }

    /**
     * Set the strSelectionStatus property of the object
     * 
     * @param value
     *            the String representing selection status
     */
    public void setStrSelectionStatus(String value) {
        this.strSelectionStatus = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strSelectionStatus property of the object
     * 
     * @return the String selection status
     */
    public String getStrSelectionStatus() {
        return strSelectionStatus;
    }

    /**
     * Set the strDeliveryNo property of the object
     * 
     * @param value
     *            the String representing delivery no
     */
    public void setStrDeliveryNo(String value) {
        this.strDeliveryNo = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strDeliveryNo property of the object
     * 
     * @return the String representing delivery no
     */
    public String getStrDeliveryNo() {
        return strDeliveryNo;
    }

    /**
     * Set the strSwapNo property of the object
     * 
     * @param value
     *            the String representing swap no
     */
    public void setStrSwapNo(String value) {
        this.strSwapNo = value.trim();
        isLoaded = true;
    }

    /**
     * Return the strSwapNo property of the object
     * 
     * @return the String representing swap no
     */
    public String getStrSwapNo() {
        return strSwapNo;
    }

    /**
     * Set the orderNo property of the object
     * 
     * @param value
     *            the String representing the order number
     */
    public void setStrOrderNo(String value) {
        // A leading "***" is removed before trimming, so "*** 123" is stored as "123". A value
        // shorter than three characters is only trimmed.
        this.strOrderNo = (value.startsWith("***") ? (value.substring(3)).trim() : value.trim());
        isLoaded = true;
    }

    /**
     * Return the orderNo property of the object
     * 
     * @return the String representing the order number
     */
    public String getStrOrderNo() {
        return strOrderNo;
    }

    /**
     * Set the orderType property of the object
     * 
     * @param value
     *            the String representing the order type
     */
    public void setStrOrderType(String value) {
        this.strOrderType = value.trim();
        isLoaded = true;
    }

    /**
     * Return the orderType property of the object
     * 
     * @return the String representing the order type
     */
    public String getStrOrderType() {
        return strOrderType;
    }

    /**
     * Load the FilterParams object based on the level
     */
    protected void loadParams() {
        // Only "High", in any case, gets the full range filter. Every other level, including an
        // empty one, sends just tradeNo and cParty.
        if (strLevel.equalsIgnoreCase("High")) {
            // The two int arguments to formatString vary per field: 1 for numbers and dates, 0 for
            // codes. The second int matches the width each field is sent with, for example 3 for
            // currency codes and 10 for dates.
            params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));
            params.addParam("contractType", SBUtils.formatString(strContractType, 0, 7));
            params.addParam("ccy1", SBUtils.formatString(ccy1, 0, 3));
            params.addParam("ccyInd1", SBUtils.formatString(ccyInd1, 0, 1));
            params.addParam("ccy2", SBUtils.formatString(ccy2, 0, 3));
            params.addParam("ccyInd2", SBUtils.formatString(ccyInd2, 0, 1));

            // dates need to be converted to oracle format
            params.addParam("tradeDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromTradeDate), 1, 10));
            params.addParam("tradeDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToTradeDate), 1, 10));
            params.addParam("valueDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToValueDate), 1, 10));
            params.addParam("valueDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromValueDate), 1, 10));

            params.addParam("tradeNo", SBUtils.formatString(strTradeNo, 1, 7));

            System.out.println("dealType is : " + SBUtils.formatString(strType, 0, 1));
            // dealType is formatted from strType with width 1, for example "Today" or "History",
            // not from a separate deal-type field.
            params.addParam("dealType", SBUtils.formatString(strType, 0, 1));
            try {
                // The run date comes from the shared FXInitParams store. If the lookup or cast
                // fails, the trace is printed and runDate is left out of params, while the other
                // parameters already added stay.
                runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
                System.out.println("runDate is : " + SBUtils.formatString(FXQueriesUtils.getOracleDate(runDate.getRunDate()), 1, 10));

                params.addParam("runDate", SBUtils.formatString(FXQueriesUtils.getOracleDate(runDate.getRunDate()), 1, 10));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            params.addParam("tradeNo", SBUtils.formatString(strTradeNo, 1, 7));
            System.out.println("This is the Account No. : " + SBUtils.formatString(strBankAccount, 1, 7));
            params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));
        }
    }

    /**
     * Load the FilterParams object for the order layouts
     */
    protected void loadOrderParams() {
        params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));
        // The widths here differ from loadDeliveryParams, where ibtNo is 6 and cParty is 9, so the
        // same field is formatted per layout.
        params.addParam("ibtNo", SBUtils.formatString(strIbtNo, 1, 5));
        params.addParam("ccy1", SBUtils.formatString(ccy1, 0, 3));
        params.addParam("ccy2", SBUtils.formatString(ccy2, 0, 3));
        params.addParam("ccyInd1", SBUtils.formatString(ccyInd1, 0, 1));
        params.addParam("ccyInd2", SBUtils.formatString(ccyInd2, 0, 1));
        params.addParam("ccyInd3", SBUtils.formatString(ccyInd3, 0, 1));
        params.addParam("orderType", SBUtils.formatString(strOrderType, 0, 7));
        params.addParam("captureDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromCaptureDate), 1, 10));
        params.addParam("captureDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToCaptureDate), 1, 10));
        // Rates are formatted with a width of 1, unlike the amounts in the delivery layout, which
        // use 7.
        params.addParam("rateFrom", SBUtils.formatString(strFromRate, 1, 1));
        params.addParam("rateTo", SBUtils.formatString(strToRate, 1, 1));
        params.addParam("selectionStatus", SBUtils.formatString(strSelectionStatus, 1, 3));
        System.out.println("Selectionstatus in mainfilter: " + strSelectionStatus);

        // orderNo is always sent as a single space in the order list layout, so a value from
        // setStrOrderNo has no effect here. Only loadOrderDetailParams uses it.
        params.addParam("orderNo", " ");
        try {
            runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
            params.addParam("runDate", SBUtils.formatString(FXQueriesUtils.getOracleDate(runDate.getRunDate()), 1, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Load the FilterParams object based on the deal layout
     */
    protected void loadOrderDetailParams() {

        params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));
        params.addParam("orderNo", SBUtils.formatString(strOrderNo, 0, 8));

    }

    /**
     * Load the FilterParams object based on the deal layout
     */
    protected void loadDeliveryParams() {
        params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 9));
        params.addParam("ibtNo", SBUtils.formatString(strIbtNo, 1, 6));
        params.addParam("ccy1", SBUtils.formatString(ccy1, 0, 3));
        params.addParam("amountFrom", SBUtils.formatString(strFromAmount, 1, 7));
        params.addParam("amountTo", SBUtils.formatString(strToAmount, 1, 7));
        params.addParam("tradeDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromTradeDate), 1, 10));
        params.addParam("tradeDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToTradeDate), 1, 10));
        params.addParam("valueDateFrom", SBUtils.formatString(FXQueriesUtils.getOracleDate(strFromValueDate), 1, 10));
        params.addParam("valueDateTo", SBUtils.formatString(FXQueriesUtils.getOracleDate(strToValueDate), 1, 10));
        params.addParam("swapNo", SBUtils.formatString(strSwapNo, 0, 13));

    }

    /**
     * Load the FilterParams object based on the deal layout
     */
    protected void loadDeliveryDetailParams() {

        System.out.println("loading delivery details params");
        params.addParam("delNo", SBUtils.formatString(strDeliveryNo, 0, 8));
        params.addParam("cParty", SBUtils.formatString(strBankAccount, 1, 7));

    }

    /**
     * Get the strBankAccount property from the object
     * 
     * @return the String representing the bank account
     */
    public String getstrBankAccount() {
        return strBankAccount;

    }

    /**
     * Set the strExecType property on the object
     * 
     * @param value
     *            the String representing the exec type
     */
    public void setStrExecType(String value) {
        this.strExecType = value.trim();
        isLoaded = true;
    }

    /**
     * Get the strExecType property from the object
     * 
     * @return the String representing the exec type
     */
    public String getStrExecType() {
        return strExecType;
    }

    /**
     * Set the strTransType property on the object
     * 
     * @param value
     *            the String representing the transaction type
     */
    public void setstrTransType(String value) {
        this.strTransType = value.trim();
        isLoaded = true;
    }

    /**
     * Get the strTransType property from the object
     * 
     * @return the String representing the transaction type
     */
    public String getstrTransType() {
        return strTransType;
    }

    /**
     * Set the strTradeNo property on the object
     * 
     * @param value
     *            the String representing the trade no
     */
    public void setStrTradeNo(String value) {
        // Same "***" prefix handling as setStrOrderNo.
        this.strTradeNo = (value.startsWith("***") ? (value.substring(3)).trim() : value.trim());
        isLoaded = true;
    }

    /**
     * Get the strTradeNo property from the object
     * 
     * @return the String representing the trade no
     */
    public String getStrTradeNo() {
        return strTradeNo;
    }

    /**
     * Set the strContractType property on the object
     * 
     * @param value
     *            the String representing the contract type
     */
    public void setStrContractType(String value) {
        this.strContractType = value.trim();
        isLoaded = true;
    }

    /**
     * Get the strContractType property from the object
     * 
     * @return the String representing the strContractType
     */
    public String getStrContractType() {
        return strContractType;
    }

    /**
     * Trims its argument like the other setters, so a null value throws, and it marks the filter
     * as loaded.
     */
    public void setStrToCaptureDate(String value) {
        this.strToCaptureDate = value.trim();
        isLoaded = true;
    }

}
