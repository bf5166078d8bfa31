package za.co.quabero.icm_util;

import java.util.ArrayList;

/**
 * Decides which cover options a currency pair allows; a pair of the same currency never qualifies.
 */
public class SpotValidator {
	/**
	 * This stays null until setInList runs, so enabling the list before that makes the checks
	 * throw a NullPointerException.
	 */
	protected static ArrayList inCurrencies;
	protected static boolean useInList=false;
	
	/**
	 * The Spot Cover option can be enabled when the currency pair contains either U.S. Dollar or Rand.
	 * 
	 * @param firstCcy - First currency 
	 * @param secondCcy - Second currency 
	 * @return Returns true or false
	 */
	public static boolean canEnableSpotCover(String firstCcy, String secondCcy)
	{
		boolean _validated = false;
		
		if ( firstCcy.equals(secondCcy) ) {
			_validated = false;
		}
		else if ( (firstCcy.equals("USD")) || (secondCcy.equals("USD")) ) {
			_validated = true;
		}
		else if ( (firstCcy.equals("ZAR")) || (secondCcy.equals("ZAR")) ) {
			_validated = true;
		}
	 
		return _validated;
	}

	/**
	 * The Forward Cover option can be enabled when the currency pair contains either U.S. Dollar or Rand.
	 * 
	 * @param firstCcy - First currency
	 * @param secondCcy  - Second currency   
	 * @return Returns true or false
	 */
	public static boolean canEnableForwardCover(String firstCcy, String secondCcy)
	{
		boolean _validated = false;
		
		if ( firstCcy.equals(secondCcy) ) {
			_validated = false;
		}
		else if(useInList && (inCurrencies.contains(firstCcy) && inCurrencies.contains(secondCcy))){
			_validated = false;
		}
		else if ( (firstCcy.equals("USD")) || (secondCcy.equals("USD")) ) {
			_validated = true;
		}
		else if ( (firstCcy.equals("ZAR")) || (secondCcy.equals("ZAR")) ) {
			_validated = true;
		}
					
		return _validated;
	}

	/** Add FEC is for all currency pairs, except when both have an 'IN' indicator.
	 * 
	 * @param firstCcy - First currency   
	 * @param secondCcy - Second currency
	 * @return Returns true or false
	 */
	public static boolean canEnableAddFEC(String firstCcy, String secondCcy)
	{
		boolean _validated = false;
		
		if ( firstCcy.equals(secondCcy) ) {
			_validated = false;
		}
		else if(useInList && ((inCurrencies.contains(firstCcy) && inCurrencies.contains(secondCcy)))){
			_validated = false;
		}
		else { 
			_validated = true;
		 }
		
		return _validated;
	}
	
	/**
	 * Always returns 0 whatever the input.
	 */
	public int validateAll(String firstCcy, String secondCcy,String timeConstraint){
		return 0;
	}
	
	public static void enableInTest(boolean enable){
		useInList = enable;
	}
	public static void setInList(ArrayList currencies){
		inCurrencies=currencies;
	}
}
