/*
 * Holds shared text and number defaults for the liquidity report client: the window title, input
 * labels, frequency choices, button captions and a default page size.
 */
package za.co.quabero.lmreport.client.common;

/**
 * This class is intended for default constant values.
 */
public class LMReportConstants  {

	public static final String TITLE = "Liquidity Management Reports";
	
	/** Panel Labels */
	public static final String REPORT = "Report";
	public static final String REPORT_NAME = "Report Name";
	public static final String DATE_FROM = "Date From";
	public static final String DATE_TO = "Date To";
	public static final String FREQ = "Freq";
	public static final String ENTITY_NAME = "Entity Name";
	public static final String ENTITY = "Entity";
	public static final String PRODUCT = "Product";	
	
	/** Freq Combo Items */
	public static final String DAILY = "Daily";
	public static final String MONTHLY = "Monthly";
	public static final String ANNUAL = "Annual";
	
	/** Button Labels */
	public static final String SEARCH = "Search";
	/**
	 * LMReportButtonPanel uses these strings both as button captions and as the values it compares
	 * action commands against, so edits here change both sides together.
	 */
	public static final String DISPLAY = "Display";
	public static final String EXPORT = "Export";
	public static final String NEXT = "Next >>";
	public static final String PREVIOUS = "<< Previous";
		
	/** Other */
	public static final int MAX_ROWS = 30;
	public static final int YEAR_FROM = 2006;
}
