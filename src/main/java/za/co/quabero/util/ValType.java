package za.co.quabero.util;

/**
 * Value types of an import record layout (see ImpRecType): the same codes as the literal
 * types of BEFT.
 */
public class ValType {
	/** Text: any value passes the type check. */
	public static final int ALPH = 0;
	/** Numeric: every character must be a digit. */
	public static final int NUM = 1;
	/** Date. */
	public static final int DATE = 2;
}
