/*
 * Counts how many of seven FXMainFilter fields are filled in: both currencies, the trade date
 * range, the value date range and the trade number. A field counts when its trimmed value is
 * non-empty. The count is taken once, in the constructor, and starts at 1, so an empty filter
 * gives 1 and a full one gives 8.
 */
package za.co.quabero.forex.FXQueries;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;

public class FilterCounter
{
	private int iCounter = 1;

	/**
	 * Constructor for FilterCounter.
	 */
	public FilterCounter(FXMainFilter objFilter) 
	{
		super();
		countFilters(objFilter);
	}
	
	public int getFilterCounter()
	{
		return iCounter;
	}
	
	/**
	 * A getter that returns null throws NullPointerException here, out of the constructor.
	 */
	private void countFilters( FXMainFilter objFilter )
	{
		if(!objFilter.getccy1().trim().equals("")){
			iCounter++;
		}
		if(!objFilter.getccy2().trim().equals("")){
			iCounter++;
		}
		if(!objFilter.getStrFromTradeDate().trim().equals("")){
			iCounter++;
		}	
		if(!objFilter.getStrToTradeDate().trim().equals("")){
			iCounter++;
		}
		if(!objFilter.getStrFromValueDate().trim().equals("")){
			iCounter++;
		}		
		if(!objFilter.getStrToValueDate().trim().equals("")){
			iCounter++;
		}		
		if(!objFilter.getStrTradeNo().trim().equals("")){
			iCounter++;
		}		
	}
}
