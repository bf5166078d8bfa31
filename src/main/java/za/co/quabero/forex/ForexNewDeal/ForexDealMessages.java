/*
 * Holds the user-facing texts of the forex deal screens as string constants: prompts for missing
 * or invalid input, reasons a deal cannot be extended, surrendered or delivered, replies about a
 * transaction's status, and notices about the trading system. The class has no methods or state.
 * Some texts are sentence fragments meant to be joined with other text when they are shown.
 */
package za.co.quabero.forex.ForexNewDeal;

/**
 * Every field is a public static final String set from literals, so each is a compile-time
 * constant that the Java compiler copies into the classes that use it. A changed message text
 * therefore only takes effect once those classes are recompiled too.
 */
public class ForexDealMessages {

	// Error messages
	public final static String ERR_MESS_NO_AMOUNT = "Please, re-enter amount.";
	public final static String ERR_MESS_NO_DATE = "Please Enter Date";
	public final static String ERR_MESS_INVALID_DATE = "Invalid date. Please re-enter";
	public final static String ERR_MESS_NO_CONTRACT_TYPE = "Please select contract option";
	public final static String ERR_MESS_AMOUNT_SMALLER_THAN_MIN = "The amount you entered is smaller than the minimum required";
	public final static String ERR_MESS_AMOUNT_BIGGER_THAN_AVAIL = "The amount you entered exceeds the available balance";
	public final static String ERR_MESS_INVALID_VALUE_DATE = "Invalid value date.";
	/**
	 * This is the value-date message for the second leg of a deal, kept separate from the general
	 * value-date message above.
	 */
	public final static String ERR_MESS_INVALID_VALUE_DATE_FOR_LONG_LEG = "Invalid second leg value date.";
	public final static String ERR_MESS_INVALID_OPTIONAL_DATE = "Invalid optional date.";
	/**
	 * Ends with "after " and a trailing space, so it is a prefix and the text that finishes the
	 * sentence is appended to it. The _2 constant begins with a space so that it can follow as a
	 * further sentence.
	 */
	public final static String ERR_MESS_INVALID_FORWARD_DATE = "Invalid value date, must be after ";
	public final static String ERR_MESS_INVALID_FORWARD_DATE_2 = " Please call the dealing room for deals exceeding a year.";
	/**
	 * Holds the same text as the forward-date prefix but is a separate constant, so changing one
	 * does not change the other.
	 */
	public final static String ERR_MESS_INVALID_DATE_MGR = "Invalid value date, must be after ";
	public final static String ERR_MESS_NO_ACCOUNT = "Please select account";
	public final static String ERR_MESS_NO_TRADE_NO = "Please enter trade number";
	public final static String ERR_MESS_NO_INSTRUMENT = "Please Select Instrument";
	public final static String ERR_MESS_NO_SETTLEMENT_BANK = "Please Select Settlement Bank";
	public final static String ERR_MESS_NO_COUNTRY = "Please Select Country Of Domicile";
	public final static String ERR_MESS_NO_CURRENCY = "Please select currency";
	public final static String ERR_MESS_NO_VALUE_DATE = "Please select value date";
	public final static String ERR_MESS_INVALID_CURRENCY_PAIR = "Invalid Currency pair. Please, re-enter.";
	public final static String ERR_MESS_NO_DEAL_CHOICE = "Please select Deal Choice.";
	public final static String ERR_MESS_NO_DEAL_OPTION = "Select Deal Option.";
	/**
	 * Joining two literals with + is still a constant expression. The space at the end of the
	 * first part is what separates the two sentences.
	 */
	public final static String ERR_MESS_NO_TRADING = "The currency pair of the original deal may not be traded via FX Trading. "
			+ "Please call the dealing room.";

	public final static String ERR_MESS_NO_DATA_FOR_TRADE_NO = "No data available for selected trade number";

	public final static String ERR_MESS_NO_EXTENSION = "Entered deal cannot be extended.";
	public final static String ERR_MESS_NO_SURRENDER = "Entered deal cannot be surrendered.";

	public final static String ERR_MESS_NO_EARLY_DELIVERY = "Entered deal cannot be early delivered.";
	public final static String ERR_MESS_NO_NORMAL_DELIVERY = "Entered deal cannot be delivered.";

	public final static String MESS_DEALER_REJECTED = " ";
	public final static String ERR_MESS_ERROR_DETECTED = " ";		
	/**
	 * Ends with "= " so that an error code can be appended straight after it.
	 */
	public static final String ERR_MESS_ERROR_DETECTED_CODE = "Error Detected ...Code = ";
	/**
	 * The trailing space is there so that a status value can be appended.
	 */
	public static final String ERR_MESS_UNKNOWN_STATUS = "Process Status Unknown Status ";
	public static final String ERR_MESS_UNKNOWN_STATUS_TRANSACTION_CANCELED = "Unknown Status - Transaction Cancelled";
	public static final String ERR_MESS_TRANSACTION_CANCELED = "Transaction Cancelled at your request";
	public static final String ERR_MESS_NO_RESPONSE_FROM_HOST = "No response from a dealer. " + "Please call the dealing room or try again later.";
	public static final String ERR_MESS_RESPONSE_TIMED_OUT = "Response Time Out";
	public static final String ERR_MESS_TRANSACTION_REJECTED = "Transaction Rejected at your request";
	public final static String ERR_MESS_RETRIEVING_DATA = "An error has occurred in retrieving data. "
		+"Please restart the application.";

	/**
	 * Forms a pair with _1 around an inserted value: this part ends with a space and _1 begins
	 * with one, so the three pieces read as one sentence.
	 */
	public final static String ERR_MESS_TC_AMOUNT_IN_MAJOR = "Amount must be specified in ";
	public final static String ERR_MESS_TC_AMOUNT_IN_MAJOR_1 = " for traveller's cheques deals";
	public final static String ERR_MESS_TC_DENOMINATION_INCORRECT = "Traveller's cheques are only issued in fixed denominations";
	/**
	 * Forms a pair with ERR_MESS_NO_MULTIPLE_TABS1 around an inserted tab name, with the spacing
	 * set up the same way as the traveller's cheque pair.
	 */
	public final static String ERR_MESS_NO_MULTIPLE_TABS = "Please close above ";
	public final static String ERR_MESS_NO_MULTIPLE_TABS1 = " tab and re-try.";

	public final static String ERR_MESS_NO_HELP = "Help can only be run from a browser.";

	public final static String ERR_MESS_SYSTEM_NOT_AVAILABLE = "The Forex Internet Trading System is currently unavailable. Please try again later.";

	public final static String ERR_MESS_TRADING_NOT_AVAILABLE = "The Forex Internet Trading System is currently available for enquiries, not trading.";

	/**
	 * Worded as a yes/no question, which the YN suffix marks, so it suits a confirmation prompt
	 * rather than a plain notice.
	 */
	public final static String ERR_MESS_PROCESSING_IN_PROGRESS_YN = "An FX Trading transaction is still being processed and exiting at this moment may cause unexpected results. "
			+ "Are you sure you want to exit?";

	public final static String ERR_MESS_NO_TRADING_DESK = "Your FX Trading  profile has not been assigned to a trading desk. " +
	 "Please contact the help desk on 0860 000 000 in order to have your profile updated.";

	// Shown when the user account is not KYC compliant
	public static final String ERR_MESS_KYC_USER_NOT_FOUND = "User Account is NOT KYC compliant- Please contact your RM";

}
