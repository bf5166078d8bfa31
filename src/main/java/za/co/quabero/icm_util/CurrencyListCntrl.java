package za.co.quabero.icm_util;

import java.util.Vector;

import za.co.quabero.exceptions.MainframeConnectionException;

/**
 * Shared entry point that delegates to the CurrencyList singleton.
 */
public class CurrencyListCntrl
implements CurrencyListModeller 
{
	CurrencyList currencyList;
	private static CurrencyListCntrl currList;
	
	/** Constructor
	 * 
	 */
	public CurrencyListCntrl()
	{
		try {
			currencyList = CurrencyList.getInstance();
		} catch (MainframeConnectionException e) {
			// If loading fails, currencyList stays null and getInstance tries the load
			// again on its next call.
			e.printStackTrace();
		}
	}
	
	/** Gets this instance of this object
	 * @return the instance of this object
	 */
	public static CurrencyListCntrl getInstance()
	{
		if(currList == null || currList.currencyList == null)
		{
			currList = new CurrencyListCntrl();
		}
		return currList;
	}
	
	/**
	 * @return a copy of the currency list
	 */
	public Vector getCurrencyList() {
		return currencyList.getCurrencyList();
	}
	public int getNoOfDecimals(String currencyCode) {
		return currencyList.getNoOfDecimals(currencyCode);
	}

}
