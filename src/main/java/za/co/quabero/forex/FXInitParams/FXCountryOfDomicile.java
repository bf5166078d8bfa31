/*
 * Loads country-of-domicile records and answers lookups between countries, currencies and a euro
 * indicator. refresh fills retCountry with a flat sequence of fields. createEntityList then groups
 * those fields three at a time into domicile, currency and euro-indicator records. Every query
 * scans those records one by one, and entityList is null until the first refresh.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class FXCountryOfDomicile extends FXInitData
{
	private Vector retCountry = new Vector();
	/**
	 * Null until refresh runs; every lookup method reads it.
	 */
	private Vector entityList = null;
	
	public FXCountryOfDomicile()
	{
		// Definition of the REQ
		try
		{
			params.setMessageId("O FXEnquiries_getCountries");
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
		    super.retrieveInitData(retCountry, "c:\\country.txt");
		}
		else
		{
			System.out.println("Retrieving Country of Domicile details");
			super.refresh();
			retCountry = super.retrieveInitData();
		}
		createEntityList();
	}
	
	public Vector getCountry(String pCurrency)
	{
		Vector ret=new Vector();
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements())
		{
			CountryOfDomicile country1=(CountryOfDomicile)elem.nextElement();
			// Several records may share a currency, so every matching domicile is returned in
			// record order.
			if (country1.currency.equals(pCurrency)) 
		        ret.addElement(country1.domicile);
		}
		return ret;
	}
	
	public String getCurrency(String pCountry)
	{
		// An empty string is returned when no record has this country; the first match is used.
		String ret=new String();
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements())
		{
			CountryOfDomicile country1=(CountryOfDomicile)elem.nextElement();
			if (country1.domicile.equals(pCountry)) 
			{
		 		ret=country1.currency;
		 		break;
		 	} 
		}
		return ret;
	}
	
	private void createEntityList()
	{
		entityList = new Vector();
		Enumeration elem = retCountry.elements();
		
		int ii = 0;
		try
		{
		    // ii counts records but is bounded by the element count, so the loop ends when
		    // nextElement throws and the exception is caught. For example, 7 elements give 2
		    // records, and the 7th leftover field is dropped.
		    while(ii < retCountry.size())
		    {
	              CountryOfDomicile countryOfDomicile = 
	              new CountryOfDomicile((String)elem.nextElement(),
	              (String)elem.nextElement(), (String)elem.nextElement());
	        
	              entityList.add(countryOfDomicile);
	              ii++;
		    }
		}
		catch(NoSuchElementException nse) { }
	}
	
	public boolean isEmpty(){
		//if retCountry is empty
		if (retCountry.isEmpty()|| retCountry.size()<=0) return true;
		else return false;
	}
	
	public Vector getAllEuroCountries()
	{
		Vector list = new Vector();
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements()) {
			CountryOfDomicile content = (CountryOfDomicile)elem.nextElement();
			// Only an exact, untrimmed "Y" counts, and a domicile that appears in several records
			// is listed once.
			if (content.euroInd.equals("Y")) {
				if (!list.contains(content.domicile)) {
					list.addElement(content.domicile);
				}
			}
		}
		return list;
	}
	public Vector getAllNonEuroCountries()
	{
		Vector list = new Vector();
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements()) {
			CountryOfDomicile content = (CountryOfDomicile)elem.nextElement();
			// Only an exact "N" counts, so a record with any other indicator appears in neither
			// list.
			if (content.euroInd.equals("N")) {
				if (!list.contains(content.domicile)) {
					list.addElement(content.domicile);
				}
			}
		}
		return list;
	}
	
	public boolean isEuroCountry(String pCountry)
	{
		boolean ret=false; 
		Enumeration elem = entityList.elements();
		while (elem.hasMoreElements()) {
			CountryOfDomicile content = (CountryOfDomicile)elem.nextElement();
			if (content.domicile.equals(pCountry))
			{
				// Only the first record for the country is checked; an unknown country gives
				// false.
				if (content.euroInd.equals("Y"))
					ret = true;
			    break;
			}
		}
		return ret;

	}
	/**
	 * The raw field order is domicile, currency, euro indicator, which matches the constructor
	 * arguments.
	 */
	private class CountryOfDomicile
	{
		public CountryOfDomicile(String pDomicile, String pCurrency, String pEuroInd)
		{
			currency=pCurrency;
			domicile=pDomicile;
			euroInd=pEuroInd;
		}
		public String domicile;
		public String currency;
		public String euroInd;
	}

}
