/*
 * Declares read access to the currency list and to each currency's decimal places.
 */
package za.co.quabero.icm_util;

import java.util.Vector;

public interface CurrencyListModeller {
	public Vector getCurrencyList();
	public int getNoOfDecimals(String currencyCode);
}
