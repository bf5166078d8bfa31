/*
 * String constants shared by the forex deal screens: three button identifiers and a decimal number
 * mask.
 */
package za.co.quabero.forex.ForexNewDeal;

public class ForexDealConstants {

	public static final String FILTER_PANEL_DISPLAY_BUTTON = "SingleDealDisplayButton";
	public static final String FINAL_VIEW_OK_BUTTON = "finalViewOKButton";
	public static final String FINAL_VIEW_PRINT_BUTTON = "finalViewPrintButton";
	public static final String DECIMAL_MASK = "###,###,###,##0.00####";
}
