/*
 * Gives screens one facade over the FX reference data objects held by the FXInitParams registry:
 * currency lists, the currency pair and its spot dates, products, settlement banks, accounts, run
 * date, countries, and order and contract types. The constructor copies each registry object into
 * a field. Most getters then call reRetrieveInitData with a key constant, which reloads that one
 * object only if it is empty, and then delegate to it. The isLoaded flag is shared by all reloads:
 * once any reload fails it becomes true and no object is reloaded again for the life of this
 * model. The registry must hold every object before construction, or the later fields stay null.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class FXInitDataModel
{

    /**
     * Selectors for getCurrencyList: SPOT, FORWARD and SWAP pick the list for that product, and
     * FULL_LIST picks the full list.
     */
    public final static int SPOT = 1;
    public final static int FORWARD = 2;
    public final static int SWAP = 3;
    public final static int FULL_LIST = 4;
    /**
     * Selectors for getOneSpotDate. SPOT_DATE has the same value 4 as FULL_LIST, so what 4 means
     * depends only on which method receives it.
     */
    public final static int SPOT_DATE = 4;
    public final static int TOM_DATE = 5;
    public final static int TOD_DATE = 6;
    public final static int MIN_DATE = 7;
    /**
     * Selectors for getCurrency. getSettlementBanks() and getAccountCode pass the literal 8, which
     * is MAJOR_CURRENCY.
     */
    public final static int MAJOR_CURRENCY = 8;
    public final static int OTHER_CURRENCY = 9;

    /**
     * Keys accepted by reRetrieveInitData(String), each picking one cached field to reload. Any
     * other string, including FXCLIENTKYC, matches no branch and reloads nothing.
     */
    public final static String CURRENCYLIST = "currencyList";
    public final static String SPOTCURRENCYLIST = "spotCurrencyList";
    public final static String FWDCURRENCYLIST = "fwdCurrencyList";
    public final static String SWAPCURRENCYLIST = "swapCurrencyList";
    public final static String CURRENCYPAIR = "currencyPair";
    public final static String CURRENCYPRODUCT = "currencyProduct";
    public final static String SETTLEMENTBANK = "settlementBank";
    public final static String PRODUCTTYPE = "productType";
    public final static String ACCOUNTIBTS = "accountIbts";
    public final static String FXCLIENTKYC = "FXClientKYC";
    public final static String RUNDATE = "runDate";
    /**
     * Same string as CURRENCYLIST, so both select the full currency list branch.
     */
    public final static String FULLCURRENCYLIST = "currencyList";
    public final static String CONTRACTTYPE = "contractType";
    public final static String ORDERTYPE = "orderType";
    public final static String COUNTRY = "country";
	public final static String CLIENTAUTODELIV = "clientAutoDeliv";
	

    /**
     * Cached references to the registry's objects. They are set in the constructor and replaced
     * only after a reload in reRetrieveInitData(String) returns true.
     */
    private FXCurrencyList currencyList;
    private FXSpotCurrencyList spotCurrencyList;
    private FXFwdCurrencyList fwdCurrencyList;
    private FXSwapCurrencyList swapCurrencyList;
    private FXCurrencyPair currencyPair;
    private FXCurrencyProduct currencyProduct;
    private FXSettlementBank settlementBank;
    private FXProductType productType;
    private FXAccountIBT accountIbts;
    private FXClientKYC kycStatus;
    private FXRunDate runDate;
    private FXContractType contractType;
    private FXOrderType orderType;
    private FXCountryOfDomicile countryOfDomicile;
    private FXClientAutoDeliv clientAutoDeliv;

    /**
     * Set to true once a reload fails. While it is true, the private reRetrieveInitData returns at
     * once, so no cached object is reloaded again.
     */
    private boolean isLoaded;
    private String bidOffer = new String();

    /**
     * Holds the result of the latest isPairAllow or isPairAllowSpot call; setPairAllow can also
     * set it directly.
     */
    private boolean pairAllow = false;

    public FXInitDataModel()
    {

        try
        {
            // Cleared first so that reloads are allowed from the start.
            setIsLoaded(false);
            // Each getObject throws ObjectNotFoundException when its key is absent from the
            // registry. The catch then leaves this field and every field after it null, and later
            // calls that use those fields throw NullPointerException.
            currencyList = (FXCurrencyList) FXInitParams.getInstance().getObject("FXCurrencyList");
            spotCurrencyList = (FXSpotCurrencyList) FXInitParams.getInstance().getObject("FXSpotCurrencyList");
            swapCurrencyList = (FXSwapCurrencyList) FXInitParams.getInstance().getObject("FXSwapCurrencyList");
            fwdCurrencyList = (FXFwdCurrencyList) FXInitParams.getInstance().getObject("FXFwdCurrencyList");
            currencyPair = (FXCurrencyPair) FXInitParams.getInstance().getObject("FXCurrencyPair");
            currencyProduct = (FXCurrencyProduct) FXInitParams.getInstance().getObject("FXCurrencyProduct");
            productType = (FXProductType) FXInitParams.getInstance().getObject("FXProductType");
            settlementBank = (FXSettlementBank) FXInitParams.getInstance().getObject("FXSettlementBank");
            accountIbts = (FXAccountIBT) FXInitParams.getInstance().getObject("FXAccountIBT");
            kycStatus = (FXClientKYC) FXInitParams.getInstance().getObject("FXClientKYC");
            runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
            contractType = (FXContractType) FXInitParams.getInstance().getObject("FXContractType");
            orderType = (FXOrderType) FXInitParams.getInstance().getObject("FXOrderType");
            countryOfDomicile = (FXCountryOfDomicile) FXInitParams.getInstance().getObject("FXCountryOfDomicile");
            clientAutoDeliv = (FXClientAutoDeliv) FXInitParams.getInstance().getObject("FXClientAutoDeliv");
			
        }
        catch (ObjectNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public boolean getIsLoaded()
    {
        return isLoaded;
    }

    public void setIsLoaded(boolean isLoaded)
    {
        this.isLoaded = isLoaded;
    }

    /**
     * Reloads the one cached object named by a key constant, then re-reads its field from the
     * registry instance returned by getInstance. Reload and re-read happen only when the private
     * overload returns true, which needs the object to be empty and isLoaded to be false. A null
     * key throws NullPointerException, and an unknown key does nothing. An ObjectNotFoundException
     * from the re-read is printed, and the field keeps its old reference.
     */
    public void reRetrieveInitData(String objectName)
    {

        try
        {
            System.out.println("objectName = " + objectName);
            if (objectName.equals(CURRENCYLIST)) 
            {
                if (reRetrieveInitData(currencyList, "FXCurrencyList"))                
                    currencyList = (FXCurrencyList) FXInitParams.getInstance().getObject("FXCurrencyList");
            } 
            else if (objectName.equals(SPOTCURRENCYLIST)) 
            {
                if (reRetrieveInitData(spotCurrencyList, "FXSpotCurrencyList"))
                    spotCurrencyList = (FXSpotCurrencyList) FXInitParams.getInstance().getObject("FXSpotCurrencyList");
            } 
            else if (objectName.equals(FWDCURRENCYLIST)) 
            {
                if (reRetrieveInitData(fwdCurrencyList, "FXFwdCurrencyList"))
                    fwdCurrencyList = (FXFwdCurrencyList) FXInitParams.getInstance().getObject("FXFwdCurrencyList");
            } 
            else if (objectName.equals(SWAPCURRENCYLIST)) 
            {
                if (reRetrieveInitData(swapCurrencyList, "FXSwapCurrencyList"))
                    swapCurrencyList = (FXSwapCurrencyList) FXInitParams.getInstance().getObject("FXSwapCurrencyList");
            } 
            else if (objectName.equals(CURRENCYPRODUCT)) 
            {
                if (reRetrieveInitData(currencyProduct, "FXCurrencyProduct"))
                    currencyProduct = (FXCurrencyProduct) FXInitParams.getInstance().getObject("FXCurrencyProduct");
            } 
            else if (objectName.equals(CURRENCYPAIR)) 
            {
                if (reRetrieveInitData(currencyPair, "FXCurrencyPair"))
                    currencyPair = (FXCurrencyPair) FXInitParams.getInstance().getObject("FXCurrencyPair");
            } 
            else if (objectName.equals(PRODUCTTYPE)) 
            {
                if (reRetrieveInitData(productType, "FXProductType"))
                    productType = (FXProductType) FXInitParams.getInstance().getObject("FXProductType");
            } 
            else if (objectName.equals(RUNDATE)) 
            {
                if (reRetrieveInitData(runDate, "FXRunDate"))
                    runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
            } 
            else if (objectName.equals(SETTLEMENTBANK)) 
            {
                if (reRetrieveInitData(settlementBank, "FXSettlementBank"))
                    settlementBank = (FXSettlementBank) FXInitParams.getInstance().getObject("FXSettlementBank");
            } 
            else if (objectName.equals(ACCOUNTIBTS)) 
            {
                // The account key also reloads the KYC object. This is the only branch that
                // handles two objects, and there is no separate branch for FXCLIENTKYC.
                if (reRetrieveInitData(accountIbts, "FXAccountIBT"))
                    accountIbts = (FXAccountIBT) FXInitParams.getInstance().getObject("FXAccountIBT");

                if (reRetrieveInitData(kycStatus, "FXClientKYC"))
                    kycStatus = (FXClientKYC) FXInitParams.getInstance().getObject("FXClientKYC");
            } 
            else if (objectName.equals(CONTRACTTYPE)) 
            {
                if (reRetrieveInitData(contractType, "FXContractType"))
                    contractType = (FXContractType) FXInitParams.getInstance().getObject("FXContractType");
            } 
            else if (objectName.equals(ORDERTYPE)) 
            {
                if (reRetrieveInitData(orderType, "FXOrderType"))
                    orderType = (FXOrderType) FXInitParams.getInstance().getObject("FXOrderType");
            } 
            else if (objectName.equals(COUNTRY)) 
            {
                if (reRetrieveInitData(countryOfDomicile, "FXCountryOfDomicile"))
                    countryOfDomicile = (FXCountryOfDomicile) FXInitParams.getInstance().getObject("FXCountryOfDomicile");
            } 
			else if (objectName.equals(CLIENTAUTODELIV))
			{
                if (reRetrieveInitData(clientAutoDeliv, "FXClientAutoDeliv"))
                    clientAutoDeliv = (FXClientAutoDeliv) FXInitParams.getInstance().getObject("FXClientAutoDeliv");
            }
        }
        catch (ObjectNotFoundException e) {
			e.printStackTrace();
		}
    }

    /**
     * Decides whether one object should be reloaded and, if so, refreshes it through the registry.
     * It returns false without doing anything when an earlier failure set isLoaded or when data
     * already holds entries, so objects that hold data are never refreshed here. A null data
     * throws NullPointerException, as after a failed constructor. The returned flag tells the
     * caller whether to re-read the field.
     */
    private boolean reRetrieveInitData(FXInitData data, String objectName)
    {
        boolean reloaded = false;
        if (getIsLoaded() || !data.isEmpty())
            return reloaded;

        try
        {
            // refreshObject returns false when the registry has not been retrieved, when the
            // object is not FXInitData, or when it is still empty after the refresh.
            boolean refreshObject = FXInitParams.getInstance().refreshObject(objectName);
            // The account and KYC objects count as reloaded even when the refresh leaves them
            // empty. For them an empty result raises no error and does not set isLoaded.
            if ((objectName.equals("FXAccountIBT")) || (objectName.equals("FXClientKYC")))
            {
                reloaded = true;
            }
            else if (refreshObject == false)
            {
                // Set before the dialog so that no later call retries any object. For example, a
                // later getRunDate on an empty run date returns without a refresh.
                setIsLoaded(true);
                MessageBox.error(Session.getMainFrame(), "An error has occurred in retrieving data. Please restart the application.");
            }
            else
            {
                reloaded = true;
            }

        }
        catch (Exception e)
        {
            // Any exception from the refresh is handled like an empty result: the trace is
            // printed, reloads are stopped, the error is shown and false is returned.
            e.printStackTrace();
            setIsLoaded(true);
            MessageBox.error(Session.getMainFrame(), "An error has occurred in retrieving data. Please restart the application.");
        }
        return reloaded;
    }

    /**
     * Refreshes the run date object unconditionally, ignoring isLoaded and whether it comes back
     * empty, then re-reads the field. Exceptions are swallowed and runDate stays as it was.
     * getSystemAvailable and the error getters never reload, so they see new values only after
     * this method or a run date reload.
     */
    public void reRetrieveSystemAvailable()
    {
        try
        {
            FXInitParams.getInstance().refreshObject("FXRunDate");
            runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");

        }
        catch (Exception e)
        {
        }
    }

    /**
     * Reloads the selected list if it is empty and returns a new Vector holding its elements, so
     * adding to or removing from the result leaves the cached list unchanged. An unknown listType
     * returns null and reloads nothing.
     */
    public Vector getCurrencyList(int listType)
    {
        switch (listType)
        {
            case SPOT :
                reRetrieveInitData(SPOTCURRENCYLIST);
                return new Vector(spotCurrencyList.getSpotCurrencies());
            case FORWARD :
                reRetrieveInitData(FWDCURRENCYLIST);
                return new Vector(fwdCurrencyList.getForwardCurrencies());
            case SWAP :
                reRetrieveInitData(SWAPCURRENCYLIST);
                return new Vector(swapCurrencyList.getSwapCurrencies());
            // FULL_LIST uses FULLCURRENCYLIST, which equals CURRENCYLIST, so it reloads the same
            // object as getNoDecimals and isLegacyCurrency.
            case FULL_LIST :
                reRetrieveInitData(FULLCURRENCYLIST);
                return new Vector(currencyList.getAllCurrencies());

            default :
                return null;
        }
    }

    /**
     * Reads the current pair without any reload. Values other than MAJOR_CURRENCY and
     * OTHER_CURRENCY give null.
     */
    public String getCurrency(int currencyType)
    {
        switch (currencyType)
        {
            case MAJOR_CURRENCY :
                return currencyPair.getMajorCurrency();
            case OTHER_CURRENCY :
                return currencyPair.getOtherCurrency();
            default :
                return null;
        }
    }

    public String getFwdOneYearDate()
    {
        return currencyPair.getForwardOneYearDate();
    }

    public int getNoDecimals(String currency)
    {
        reRetrieveInitData(CURRENCYLIST);
        return currencyList.getNoDecimals(currency);
    }

    public Vector getNonLegacyCurrencies()
    {
        reRetrieveInitData(CURRENCYLIST);
        return currencyList.getNonLegacyCurrencies();
    }

    public double getMinAmount(String currency)
    {
        reRetrieveInitData(CURRENCYLIST);
        return currencyList.getMinAmount(currency);
    }

    public Vector getSpotDates()
    {
        return currencyPair.getSpotDates();
    }

    public Vector getSpotDates(String date1, String date2, String date3)
    {
        return currencyPair.getSpotDates(date1, date2, date3);
    }

    /**
     * Returns the spot dates with blank or whitespace-only entries removed, keeping their order.
     * For example, entries blank, date, date give a two-element Vector. No reload is done first.
     */
    public Vector getValidSpotDates()
    {
        Vector vector = new Vector();
        String spotDate = new String();

        Enumeration enumeration = currencyPair.getSpotDates().elements();

        while (enumeration.hasMoreElements())
        {
            spotDate = (String) enumeration.nextElement();
            if (spotDate.trim().length() > 0)
                vector.addElement(spotDate);
        }
        return vector;
    }

    /**
     * Picks one of the first three spot dates by position: index 0 for TOD_DATE, 1 for TOM_DATE
     * and 2 for SPOT_DATE. The spot date Vector must hold at least three elements, or elementAt
     * throws ArrayIndexOutOfBoundsException. No reload is done.
     */
    public String getOneSpotDate(int dateType)
    {
        switch (dateType)
        {
            case SPOT_DATE :
                return currencyPair.getSpotDates().elementAt(2).toString();
            case TOM_DATE :
                return currencyPair.getSpotDates().elementAt(1).toString();
            case TOD_DATE :
                return currencyPair.getSpotDates().elementAt(0).toString();
            // MIN_DATE returns the earliest non-blank of the three. If index 0 is blank and index
            // 1 holds a date, index 1 is returned. If all three are blank, the blank index 2 is
            // returned.
            case MIN_DATE :
                String firstSpotDate = currencyPair.getSpotDates().elementAt(0).toString();
                String secondSpotDate = currencyPair.getSpotDates().elementAt(1).toString();
                String thirdSpotDate = currencyPair.getSpotDates().elementAt(2).toString();

                if (firstSpotDate.trim().length() != 0)
                    return firstSpotDate;
                else if (secondSpotDate.trim().length() != 0)
                    return secondSpotDate;
                else
                    return thirdSpotDate;
            default :
                return null;

        }
    }
    //	return the product type
    public Vector getProductType()
    {
        // The literal is the value of PRODUCTTYPE.
        reRetrieveInitData("productType");
        return productType.getProductType();
    }

    public void setBidOffer(String bidOffer)
    {

        this.bidOffer = bidOffer;
    }

    public String getBidOffer()
    {
        return bidOffer;
    }

    /**
     * Asks the pair object whether the two currencies may be paired, passing the flag "Y"; the
     * spot variant below passes "S". The answer is also stored in pairAllow for getPairAllow.
     */
    public boolean isPairAllow(String currency1, String currency2)
    {
        reRetrieveInitData("currencyPair");
        pairAllow = currencyPair.isPairAllow(currency1, currency2, "Y");
        return pairAllow;
    }

    public boolean isPairAllowSpot(String currency1, String currency2)
    {
        reRetrieveInitData("currencyPair");
        pairAllow = currencyPair.isPairAllow(currency1, currency2, "S");
        return pairAllow;
    }

    public void setPairAllow(boolean pairAllow)
    {
        this.pairAllow = pairAllow;
    }

    public boolean getPairAllow()
    {
        return pairAllow;
    }

    public String getProductCode(String productName)
    {
        reRetrieveInitData("productType");
        return productType.getProductCode(productName);
    }

    public String getProductDesc(String productName)
    {
        reRetrieveInitData("productType");
        return productType.getProductDesc(productName);
    }

    /**
     * To get the settlement banks for the major currency
     * @return Vector
     */
    public Vector getSettlementBanks()
    {
        reRetrieveInitData("settlementBank");
        // Uses the major currency of the current pair, since 8 is MAJOR_CURRENCY. Only the
        // settlement bank object is reloaded, not the pair.
        return settlementBank.getSettlementBanks(getCurrency(8));
    }
    /**
     * To get the settlement banks for a given currency
     * @return Vector
     * @param currency the currency
     */
    public Vector getSettlementBanks(String currency)
    {
        reRetrieveInitData("settlementBank");
        return settlementBank.getSettlementBanks(currency);
    }

    public String getAccountCode(String bank)
    {
        reRetrieveInitData("settlementBank");

        String accountCode = null;

        // Looks up the account for this bank in the current pair's major currency.
        String currency = getCurrency(8);
        accountCode = settlementBank.getAccountCode(bank, currency);
        return accountCode;
    }

    public String getAccountDesc(String bank)
    {
        reRetrieveInitData("settlementBank");
        return settlementBank.getAccountDesc(bank);
    }

    public int getDenomination(String currency1, String currency2)
    {
        reRetrieveInitData("currencyProduct");
        return currencyProduct.getDenomination(currency1, currency2);
    }

    public String getBuySellInd(String currency1, String currency2)
    {
        reRetrieveInitData("currencyProduct");
        return currencyProduct.getBuySellInd(currency1, currency2);
    }

    public boolean getTwoWay()
    {
        // Every account getter reloads through ACCOUNTIBTS, which also reloads the KYC object if
        // it is empty.
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getTwoWay();
    }

    public double getOperatorLimit()
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getLimit();
    }

    public String getDesk()
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getDesk();
    }

    public Vector getAccounts()
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getAccounts();
    }

    public Vector getAccountNames()
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getAccountNames();
    }

    public String getAccountNumber(String accountName)
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getAccountNumber(accountName);
    }

    public String getAccountName(String accountNumber)
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getAccountName(accountNumber);
    }

    public String getIbtNo(String accountName)
    {
        reRetrieveInitData(ACCOUNTIBTS);
        return accountIbts.getIbtNo(accountName);
    }

    public String getRunDate()
    {
        reRetrieveInitData(RUNDATE);
        return runDate.getRunDate();
    }

    public String getSystemAvailable()
    {
        // No reload here, so the value is only as new as the last run date refresh.
        return runDate.getSystemAvailable();
    }

    public boolean isLegacyCurrency(String currency)
    {
        reRetrieveInitData(CURRENCYLIST);
        return currencyList.isLegacyCurrency(currency);
    }

    public boolean isAirmailProduct(String productName)
    {
        reRetrieveInitData("productType");
        return productType.isAirmailProduct(productName);
    }

    /**
     * Works out the euro flag passed to the settlement bank lookup: "Y" when the country is a euro
     * country or the currency is "EUR", else "N". For example, a non-euro country with currency
     * "EUR" still gives "Y". The country and settlement bank objects are each reloaded if empty,
     * in that order.
     */
    public String getAirmailBank(String country, String currency)
    {
        String euroAccount = "N";

        reRetrieveInitData(COUNTRY);
        if (countryOfDomicile.isEuroCountry(country) || currency.equals("EUR"))
        {
            euroAccount = "Y";
        }

        reRetrieveInitData(SETTLEMENTBANK);
        return settlementBank.getAirmailBank(country, euroAccount);
    }

    /**
     * For "EUR" the list comes from the settlement banks, as countries that have euro banks,
     * instead of from the country-of-domicile table; any other currency uses that table. A null
     * currency throws NullPointerException.
     */
    public Vector getCountry(String currency)
    {
        if (currency.equals("EUR"))
        {
            return getCountriesWithEuroBanks();
        }
        else
        {
            reRetrieveInitData(COUNTRY);
            return countryOfDomicile.getCountry(currency);
        }
    }

    public Vector getAllEuroCountries()
    {
        reRetrieveInitData(COUNTRY);
        return countryOfDomicile.getAllEuroCountries();
    }

    public Vector getAllNonEuroCountries()
    {
        reRetrieveInitData(COUNTRY);
        return countryOfDomicile.getAllNonEuroCountries();
    }

    public Vector getAllEuroBanks(String country)
    {
        reRetrieveInitData(SETTLEMENTBANK);
        return settlementBank.getAllEuroBanks(country);
    }

    public Vector getAllNonEuroBanks(String country)
    {
        reRetrieveInitData(SETTLEMENTBANK);
        return settlementBank.getAllNonEuroBanks(country);
    }

    /**
     * Euro banks are chosen when the country is a euro country or the currency is "EUR". Only a
     * non-euro country with a non-EUR currency gets non-euro banks. The empty Vector made first is
     * always replaced by one of the lookups.
     */
    public Vector getBanksForCountry(String country, String currency)
    {
        Vector vector = new Vector();
        reRetrieveInitData(SETTLEMENTBANK);

        if (isEuroCountry(country))
        {
            vector = settlementBank.getAllEuroBanks(country);
        }
        else if (currency.equals("EUR"))
        {
            vector = settlementBank.getAllEuroBanks(country);
        }
        else
        {
            vector = settlementBank.getAllNonEuroBanks(country);
        }
        return vector;
    }

    /**
     * Only the first country in the Vector is used. An empty Vector gives a new empty Vector, and
     * a null one throws NullPointerException.
     */
    public Vector getBanksForCountry(Vector countries, String currency)
    {
        Vector vector = new Vector();
        if ((!countries.isEmpty()) && (countries.size() > 0))
        {
            vector = getBanksForCountry((String) countries.elementAt(0), currency);
        }

        return vector;
    }

    public boolean isEuroCountry(String country)
    {
        reRetrieveInitData(COUNTRY);
        return countryOfDomicile.isEuroCountry(country);
    }

    public String getCountryForBank(String bank)
    {
        reRetrieveInitData(SETTLEMENTBANK);
        return settlementBank.getCountryForBank(bank);
    }

    public Vector getCountriesWithEuroBanks()
    {
        reRetrieveInitData(SETTLEMENTBANK);
        return settlementBank.getCountriesWithEuroBanks();
    }

    public String getCurrencyForCountry(String country)
    {
        reRetrieveInitData(COUNTRY);
        return countryOfDomicile.getCurrency(country);
    }

    public Vector getDescriptions()
    {
        reRetrieveInitData(CONTRACTTYPE);
        return contractType.getDescriptions();
    }

    public HashMap getOrderType()
    {
        reRetrieveInitData(ORDERTYPE);
        return orderType.getOrderType();
    }
    /**
     * Returns the error message from the run date information
     * @return String
     */
    public String getSystemAvailableErrorMessage()
    {
        return runDate.getErrorMessage();
    }

    /**
     * Like getSystemAvailableErrorMessage, this reads the run date object without reloading it.
     */
    public boolean getSystemAvailableErrorIndicator()
    {
        return runDate.getErrorIndicator();
    }
	
	public String getClientAutoDeliv(String accountName)
	{        
        // Converts the account name to a number through the account object, then asks the
        // auto-delivery object about that number. Neither object is reloaded here.
        return clientAutoDeliv.isClientAutoDeliv(accountIbts.getAccountNumber(accountName));
    }
	/**
	 * gets the Non KYC account
	 * @return String
	 */
	public String getNonKycAccount(){
        // Reads the KYC object without reloading it. It is reloaded only through the ACCOUNTIBTS
        // key.
        return kycStatus.getNonKycAccount();
    }
}
