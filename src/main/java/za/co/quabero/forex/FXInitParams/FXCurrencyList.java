/*
 * Loads currency records from the server, or from a simulator file, and answers per-currency
 * questions on decimal places, minimum amount and legacy status. refresh replaces the flat field
 * list and groups it four fields per record in createEntityList. It then rebuilds allCurrencies
 * from those records. The query methods scan entityList, which is null until the first refresh.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class FXCurrencyList extends FXInitData
{
	private Vector retCurrencyList = new Vector();
	/**
	 * getAllCurrencies returns this vector and refresh clears it in place, so a vector a caller
	 * already holds shows the new contents.
	 */
	private Vector allCurrencies = new Vector();
	private Vector entityList = null;


	public FXCurrencyList()
	{
		// Definition of the REQ
		try
		{
			params.setMessageId("O FXEnquiries_getCurrencies");
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}

	public void refresh()
	{
		if(boolSimulator)
		{
			super.retrieveInitData(retCurrencyList, "c:\\rawdatacurr.txt");
		}
		else
		{
			System.out.println("Retrieving CurrencyList details");
			super.refresh();

			retCurrencyList = super.retrieveInitData();
		}
    createEntityList();
		// allCurrencies is cleared, so each refresh lists the currencies once.
		allCurrencies.removeAllElements();
		getAll();
	}
	
	private void createEntityList()
	{
		entityList = new Vector();
		Enumeration elem = retCurrencyList.elements();
		
		int ii = 0;
		try
		{
		    // The bound is the element count rather than the record count, so the loop ends when
		    // nextElement throws. For example, 9 elements give 2 records, and the 9th field is
		    // dropped.
		    while(ii < retCurrencyList.size())
		    {
	          CurrencyList currencyList = new CurrencyList(
	              (String)elem.nextElement(),
	              (String)elem.nextElement(),
	              (String)elem.nextElement(),
				  (String)elem.nextElement());
	        
	              entityList.add(currencyList);
	              ii++;
		    }
		}
		catch(NoSuchElementException nse) { }
	}

	public Vector getAllCurrencies()
	{
		return this.allCurrencies;
	}
	
	private void getAll()
	{
		Enumeration elem = entityList.elements();
	
		// Iterate over the lines of the record
		while(elem.hasMoreElements())
		{
			CurrencyList clist = (CurrencyList)elem.nextElement();
			this.allCurrencies.addElement(clist.currency);
		}
	}
	
public Vector getNonLegacyCurrencies()
	{
		Vector nonLegacyCCy = new Vector();
		Enumeration elem = entityList.elements();
	
		// Iterate over the lines of the record
		while(elem.hasMoreElements())
		{
			CurrencyList clist = (CurrencyList)elem.nextElement();
			// The legacy indicator is compared untrimmed here, while isLegacyCurrency trims it.
			if (clist.legacyInd.equals("N"))
				nonLegacyCCy.addElement(clist.currency);
		}
		return nonLegacyCCy;
	}	
	public int getNoDecimals(String pCurrency)
	{
		String ret=new String();
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements())
		{
			CurrencyList clist=(CurrencyList)elem.nextElement();
			if (clist.currency.equals(pCurrency)) 
			{
				ret = clist.decimalPlaces;
				break;
			}
		}
		System.out.println("No Decimals "+ret);
		// An unknown currency or a blank field defaults to 2 decimals; a non-numeric field makes
		// the parse below throw NumberFormatException.
		if (ret.trim().length()==0) ret="2";
		return (new Integer(ret.trim())).intValue();
		
	}
	
	public double getMinAmount(String pCurrency)
	{
		String ret=new String();
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements())
		{
			CurrencyList clist=(CurrencyList)elem.nextElement();
			if (clist.currency.equals(pCurrency)) 
			{
				ret = clist.minAmount;
				break;
			}
		}
		System.out.println("Min Amount "+ret);
		// An unknown currency or a blank field defaults to a minimum of 0.
		if (ret.trim().length()==0) ret="0";
		return (new Double(ret.trim())).doubleValue();		
	}	
	public boolean isLegacyCurrency(String pCurrency)
	{
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements())
		{
			CurrencyList clist=(CurrencyList)elem.nextElement();
			// The indicator is trimmed, so " Y" counts as legacy here.
			if (clist.currency.equals(pCurrency)&&clist.legacyInd.trim().equals("Y")) return true;
	 	}
		return false;
	}
	
	/**
	 * The raw field order is currency, decimal places, minimum amount, legacy indicator.
	 */
	private class CurrencyList
	{
		public CurrencyList(String pCurr, String pNoD, String pMinA, String pLegInd)
		{
			currency=pCurr;
			decimalPlaces=pNoD;
			minAmount=pMinA;
			legacyInd=pLegInd;
		}
		public String currency;
		public String decimalPlaces;
		public String minAmount;
		public String legacyInd;
	}
	
	/**
	 * This checks the raw field list, so it is false whenever any field arrived, even if no
	 * complete record could be built.
	 */
	public boolean isEmpty(){
		//if currencyList is empty
		if (retCurrencyList.isEmpty()|| retCurrencyList.size()<=0) return true;
		else return false;
	}
}
