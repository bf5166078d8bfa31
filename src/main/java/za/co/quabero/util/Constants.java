package za.co.quabero.util;

/**
 * Field types of an import record layout (see ImpRecType): the same codes as the literal
 * types of BEFT.
 */
public class Constants {
	/** Text: any value passes the type check. */
	public static final int ITALPHA = 0;
	/** Numeric: every character must be a digit. */
	public static final int ITNUMER = 1;
	/** Date (YYMMDD). */
	public static final int ITDATE = 2;
}
