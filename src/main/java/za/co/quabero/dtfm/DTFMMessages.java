/*
 * Holds the fixed texts for the warning and error messages used across the suite, as shared string
 * constants that callers show to the user.
 */
package za.co.quabero.dtfm;

/**
 * This class contains the warning and error messages used throughout the suite of applications
 * 
 * 
 */
 
public class DTFMMessages {

	/**
	 * Each constant is final and public, so a changed text reaches every screen that shows it
	 * without any other edit.
	 */
	public final static String ERR_MESS_NO_AMOUNT                = "Amount has not been entered";
	public final static String ERR_MESS_NO_REF                    = "Statement reference has not been entered";
	public final static String ERR_MESS_NO_ACCOUNT                = "Account has not been selected";
	public final static String ERR_MESS_NO_DATE                   = "Action date has not been entered";
	public final static String ERR_MESS_NO_SELECTION              = "No row has been selected";
	public final static String ERR_MESS_ACTION_DATE_PAST          = "Action date may not be in past";
	public final static String ERR_MESS_NO_ACCOUNT_LOADED         = "No account has been loaded - Please contact help desk";
 
}
