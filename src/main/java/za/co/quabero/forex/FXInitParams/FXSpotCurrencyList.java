/*
 * Loads the currencies valid for spot deals. refresh fills retSpotCurrencyList from
 * SPOT_CURRENCY_LIST_FILE in simulator mode or through the inherited request. createEntityList
 * pairs the strings as currency and sort sequence, and getCurrencies copies the currencies, in
 * retrieval order, into the vector that getSpotCurrencies returns.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class to hold all the spot currencies to be valid for the spot deal
 * 
 */
public class FXSpotCurrencyList extends FXInitData 
{
	private Vector retSpotCurrencyList = new Vector();
	/**
	 * Shared result: getSpotCurrencies returns this same object. Each refresh clears and refills
	 * it, so a vector already held by a caller changes as well.
	 */
	private Vector spotCurrencies = new Vector();
	private Vector entityList = null;
	
	public FXSpotCurrencyList () 
	{

		super();
	
		try
		{
			// Sets the identifier for the non-simulator refresh. An exception is printed and
			// construction still completes.
			params.setMessageId(FXInitParamsConstants.SPOT_CURRENCY_LIST_MESSAGEID);
		}
		catch (Exception e)
		{
			System.out.println (e);
		}

	
	
	}

	public void refresh () 
	{
	
		// Simulator mode hands the existing vector and the file to the inherited retrieveInitData.
		// Otherwise the inherited refresh result replaces the vector.
		if (boolSimulator)
			super.retrieveInitData(retSpotCurrencyList, FXInitParamsConstants.SPOT_CURRENCY_LIST_FILE);
		else
		{
			System.out.println("Retrieving SpotCurrencyList details");
			super.refresh();
			retSpotCurrencyList = super.retrieveInitData();
		}
		// createEntityList must run before getCurrencies; getCurrencies rebuilds spotCurrencies on
		// each refresh.
		createEntityList();
		getCurrencies();	
	}

	private class SpotCurrencyList
	{
		public String currency;
		public String sortSeq; 
		
		public SpotCurrencyList(String currency, String sortSeq)
		{
			this.currency = currency;
			this.sortSeq = sortSeq;	     
		}	     
	}
	
	/**
	 * Forms the internal vector of spot currencies.
	 */
	private void createEntityList () 
	{
		entityList = new Vector();
		
		Enumeration vecEnum = retSpotCurrencyList.elements();
		
		// Two elements make one row, so an odd trailing element is dropped; for example, five
		// elements give two currencies.
		for (int cntr=0; cntr < retSpotCurrencyList.size(); )
		{
		
			try 
			{
	                    SpotCurrencyList row = new SpotCurrencyList ((String)vecEnum.nextElement(),
	                                    							(String)vecEnum.nextElement());
				entityList.add(row);
				cntr++;
	            } 
			catch (NoSuchElementException e) 
			{
				break;
	            }
		
		}
	
	
	}

	private void getCurrencies()
	{
	
	
		// clear keeps the same Vector object instead of replacing it, so references held elsewhere
		// stay valid.
		spotCurrencies.clear();
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SpotCurrencyList spotList = (SpotCurrencyList)vecEnum.nextElement();

			spotCurrencies.addElement(spotList.currency);
		}
	}

	public Vector getSpotCurrencies() 
	{

		return spotCurrencies;

	
	}

	public boolean isEmpty () 
	{
		// Tests the raw vector, so a single unpaired element counts as non-empty.
		if (retSpotCurrencyList.isEmpty() || retSpotCurrencyList.size() <= 0)
			return true;	
		
		return false;
	}
}
