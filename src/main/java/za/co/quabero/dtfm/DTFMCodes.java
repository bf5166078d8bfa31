package za.co.quabero.dtfm;

/**
 * This class contains the constants which define which type of accounts are being loaded
 *
 *
 */
 
public class DTFMCodes {
	/**
	 * The three codes are distinct ints; callers compare against them, so values must stay unique.
	 */
	public final static int CREDIT_ACCOUNTS = 1;
	public final static int DEBIT_ACCOUNTS = 2;
	public final static int TREASURY_ACCOUNTS = 3;
}
