/*
 * Holds the string constants shared by the init-parameter classes. For each kind of reference data
 * it gives three things: the message identifier a class sets on its request, the local file that
 * class reads in simulator mode, and a name string. All fields are static final, so nothing here
 * changes at run time.
 */
package za.co.quabero.forex.FXInitParams;

public class FXInitParamsConstants
{
	 /**
	  * Comma-separated class names with no spaces around the commas. Appending one entry to
	  * PATH_TO_OBJECTS gives a fully qualified name in this package, e.g.
	  * za.co.quabero.forex.FXInitParams.FXCurrencyList.
	  */
	 public static final String OBJ_TO_LOAD_LIST = "FXCurrencyList,FXCurrencyPair,FXDenomination,FXProductType,FXSettlementBank,FXAccountIBT,FXContractType";

	 /**
	  * Ends with a dot, so a bare class name can be appended directly without adding a separator.
	  */
	 public static final String PATH_TO_OBJECTS = "za.co.quabero.forex.FXInitParams.";
	 
	 /**
	  * Message identifiers, one per data set. Each class's constructor passes its own identifier
	  * to params.setMessageId; for example, FXOrderType passes ORDER_TYPE_MESSAGEID. The leading
	  * letter and space are part of each value, so keep the strings exactly as written.
	  */
	 public static final String ACCOUNT_IBT_MESSAGEID = "N FITS ACCOUNT LIST";
	 public static final String CONTRACT_TYPE_MESSAGEID = "O FXEnquiries_getContractType";
	 public static final String ORDER_TYPE_MESSAGEID = "O FXEnquiries_getOrderType";
	 public static final String CURRENCY_LIST_MESSAGEID = "O FXEnquiries_getCurrencies";
	 public static final String SPOT_CURRENCY_LIST_MESSAGEID = "O FXEnquiries_getSpotCurrencies";
	 public static final String FWD_CURRENCY_LIST_MESSAGEID = "O FXEnquiries_getFwdCurrencies";
	 public static final String SWAP_CURRENCY_LIST_MESSAGEID = "O FXEnquiries_getSwapCurrencies";
	 public static final String CURRENCY_PAIR_MESSAGEID = "O FXEnquiries_getCcyPair";
	 public static final String DENOMINATION_MESSAGEID = "O FXEnquiries_getDenominations";
	 public static final String PRODUCT_TYPE_MESSAGEID = "O FXEnquiries_getProduct";
	 public static final String SETTLEMENT_BANK_MESSAGEID = "O FXEnquiries_getSettlement";
	 public static final String RUN_DATE_MESSAGEID = "O FXEnquiries_getSysAvailAndRunDate";
	 public static final String COUNTRY_MESSAGEID = "O FXEnquiries_getCountries";
	 public static final String CLIENTAUTODELIV_MESSAGEID = "O FXEnquiries_getClientAutoDelivInfo";
	 public static final String KYC_STATUS_MESSAGEID = "O FXEnquiries_getKYCStatus";
	
	 /**
	  * Fixed text for an empty data set, which is the condition each class's isEmpty reports.
	  */
	 public static final String DATA_SET_EMPTY_MSG = "Dataset empty - unable to load data";
	 
	 /**
	  * Absolute Windows paths read in simulator mode. The doubled backslash is a Java escape, so
	  * the first value is the path c:\rawdataacc.txt. For example, FXRunDate.refresh passes
	  * RUN_DATE_FILE when boolSimulator is true.
	  */
	 public static final String ACCOUNT_IBT_FILE = "c:\\rawdataacc.txt";
	 public static final String CONTRACT_TYPE_FILE = "c:\\contracttypes.txt";
	 public static final String ORDER_TYPE_FILE =  "c:\\ordertypes.txt";	
	 public static final String CURRENCY_LIST_FILE = "c:\\rawdatacurr.txt";
	 public static final String SPOT_CURRENCY_LIST_FILE = "c:\\rawdataspotcurr.txt";
	 public static final String FWD_CURRENCY_LIST_FILE = "c:\\rawdatafwdcurr.txt";
	 public static final String SWAP_CURRENCY_LIST_FILE = "c:\\rawdataswapcurr.txt";
	 public static final String CURRENCY_PAIR_FILE = "c:\\rawdatacurrpairs.txt";
	 public static final String CURR_PRODUCT_FILE = "c:\\rawdatadenom.txt";
	 public static final String PRODUCT_TYPE_FILE = "c:\\rawdataprods.txt";
	 public static final String SETTLEMENT_BANK_FILE = "c:\\rawdatasetl.txt";
	 public static final String RUN_DATE_FILE = "c:\\rawdatarundate.txt";
	 public static final String COUNTRY_FILE =  "c:\\country.txt";
	 
	 /**
	  * Name strings for the data sets. Several equal class names in this package; for example,
	  * ORDER_TYPE is "FXOrderType".
	  */
	 public static final String CURRENCY_LIST = "FXCurrencyList";
	 public static final String ORDER_LIST = "FXOrderList";
	 public static final String SPOT_CURRENCY_LIST = "FXSpotCurrencyList";
	 public static final String FWD_CURRENCY_LIST = "FXFwdCurrencyList";
	 public static final String SWAP_CURRENCY_LIST = "FXSwapCurrencyList";
	 public static final String CURRENCY_PAIR = "FXCurrencyPair";
	 public static final String CURR_PRODUCT = "FXCurrencyProduct";
	 public static final String PRODUCT_TYPE = "FXProductType";
	 public static final String SETTLEMENT_BANK = "FXSettlementBank";
	 public static final String ACCOUNT_IBT = "FXAccountIBT";
	 public static final String FXCLIENTKYC_IBT = "FXClientKYC";
	 public static final String CONTRACT_TYPE = "FXContractType";
	 public static final String ORDER_TYPE = "FXOrderType";
	 public static final String RUN_DATE = "FXRunDate";
	 public static final String COUNTRY = "FXCountryOfDomicile";
	 public static final String CLIENTAUTODELIV = "FXClientAutoDeliv";
}
