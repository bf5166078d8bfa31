/*
 * Loads the currencies valid for swap deals, following the same steps as the spot list. refresh
 * fills retSwapCurrencyList from SWAP_CURRENCY_LIST_FILE in simulator mode or through the
 * inherited request. createEntityList then pairs the strings as currency and sort sequence, and
 * getCurrencies copies the currencies, in retrieval order, into the vector that getSwapCurrencies
 * returns.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class to hold all the Swap currencies to be valid for the Swap deal
 * 
 */
public class FXSwapCurrencyList extends FXInitData 
{
	private Vector retSwapCurrencyList = new Vector();
	/**
	 * getSwapCurrencies returns this object itself. Each refresh empties and refills it, so any
	 * vector a caller is holding changes too.
	 */
	private Vector swapCurrencies = new Vector();
	private Vector entityList = null;
	
	public FXSwapCurrencyList () 
	{

		super();
	
		try
		{
			// Sets the identifier used outside simulator mode. A failure is printed rather than
			// thrown.
			params.setMessageId(FXInitParamsConstants.SWAP_CURRENCY_LIST_MESSAGEID);
		}
		catch (Exception e)
		{
			System.out.println (e);
		}

	
	
	}

	public void refresh () 
	{
	
		// Simulator mode passes the current vector and the file path to the inherited
		// retrieveInitData. The other path replaces the vector with the inherited result.
		if (boolSimulator)
			super.retrieveInitData(retSwapCurrencyList, FXInitParamsConstants.SWAP_CURRENCY_LIST_FILE);
		else
		{
			System.out.println("Retrieving SwapCurrencyList details");
			super.refresh();
			retSwapCurrencyList = super.retrieveInitData();
		}
		// createEntityList must run before getCurrencies; swapCurrencies is rebuilt on each
		// refresh.
		createEntityList();
		getCurrencies();	
	}

	private class SwapCurrencyList
	{
		public String currency;
		public String sortSeq; 
		
		public SwapCurrencyList(String currency, String sortSeq)
		{
			this.currency = currency;
			this.sortSeq = sortSeq;	     
		}	     
	}
	
	/**
	 * Forms the internal vector of swap currencies.
	 */
	private void createEntityList () 
	{
		entityList = new Vector();
		
		Enumeration vecEnum = retSwapCurrencyList.elements();
		
		// Pairs of elements make rows. With seven elements, three currencies are built and the
		// seventh element is discarded.
		for (int cntr=0; cntr < retSwapCurrencyList.size(); )
		{
		
			try 
			{
	                    SwapCurrencyList row = new SwapCurrencyList ((String)vecEnum.nextElement(),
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
	
	
		// Empties the same Vector object rather than creating a new one, so earlier references see
		// the rebuilt list.
		swapCurrencies.removeAllElements();
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SwapCurrencyList swapList = (SwapCurrencyList)vecEnum.nextElement();

			swapCurrencies.addElement(swapList.currency);
		}
	}

	public Vector getSwapCurrencies() 
	{

		return swapCurrencies;

	
	}

	public boolean isEmpty () 
	{
		// Reflects the raw vector, not the built rows.
		if (retSwapCurrencyList.isEmpty() || retSwapCurrencyList.size() <= 0)
			return true;	
		
		return false;
	}
}
