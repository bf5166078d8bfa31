/*
 * Loads the allowed currency pairs with their cash, tom, spot and one-year forward dates, and
 * checks whether a pair may be dealt on a given deal date. refresh groups the flat reply seven
 * fields per record and rebuilds the flat currency vector. isSpot uses ForexUtils.isSpotDate to
 * decide whether the deal date is one of the pair's three near dates. isPairAllow then copies the
 * matching pair's dates, forward date and currencies into shared fields. The getters with no
 * arguments return whatever the last isPairAllow call, direct or through getSpotDates with
 * arguments, left there.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import za.co.quabero.forex.ForexNewDeal.ForexUtils;

public class FXCurrencyPair extends FXInitData
{
	/**
	 * A pair whose spotOnly field is "Y" passes isPairAllow for every deal type; any other value
	 * must equal the deal type passed in.
	 */
	public static final String ANY_DEAL_TYPE="Y";
	public static final String SPOT_DEAL_TYPE="S";
	
	private Vector currency = new Vector();
	private Vector spotDates = new Vector();
	private Vector retCurrencyPair = new Vector();
	/**
	 * Starts as two spaces, then holds the principal currency of the last allowed pair.
	 */
	private String majorCurrency = new String();
	private String otherCurrency = new String();
	private String forwardOneYearDate = new String();
	private Vector entityList = null;

	public FXCurrencyPair()
	{
		majorCurrency = ("  ");
		// Definition of the REQ
		try
		{
			params.setMessageId("O FXEnquiries_getCcyPair");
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
			super.retrieveInitData(retCurrencyPair, "c:\\rawdatacurrpairs.txt");
		}
		else
		{
			System.out.println("Retrieving CurrencyPair details");
			super.refresh();
			retCurrencyPair = super.retrieveInitData();
		}
    createEntityList();
		// currency is cleared first, so each refresh lists the pairs once.
		currency.removeAllElements();
		getCurrency();
	}
	
	private void createEntityList()
	{
		entityList = new Vector();
		Enumeration elem = retCurrencyPair.elements();
		
		int ii = 0;
		try
		{
		    // The bound is the element count, so the loop ends when nextElement throws. For
		    // example, 14 elements give 2 records, and leftover fields are dropped.
		    while(ii < retCurrencyPair.size())
		    {
	          CurrencyPair currencyPair = new CurrencyPair(
	              (String)elem.nextElement(),
	              (String)elem.nextElement(),
	              (String)elem.nextElement(),
				  (String)elem.nextElement(),
				  (String)elem.nextElement(),
				  (String)elem.nextElement(),
				  (String)elem.nextElement());
	        
	              entityList.add(currencyPair);
	              ii++;
		    }
		}
		catch(NoSuchElementException nse) { }
	}

	public Vector getCurrencyPairs()
	{
		return currency;
	}

	private void getCurrency()
	{
		Enumeration elem = entityList.elements();
	
		// Iterate over the lines of the record
		while(elem.hasMoreElements())
		{
			CurrencyPair currencyPair = (CurrencyPair)elem.nextElement();
			// Gives a flat list of principal then secondary for each pair, so USD/ZAR and EUR/USD
			// give [USD, ZAR, EUR, USD].
			currency.addElement(currencyPair.principalCurrency);
			currency.addElement(currencyPair.secondaryCurrency);
		}
	}

	public Vector getSpotDates()
	{
		return spotDates;
	}

	public Vector getSpotDates(String priCcy, String secCcy, String dealDate)
	{
		//Determine company template (i.e. if spot only or any date)
		Object debugClient = null;
		String type;

		// A deal on one of the pair's cash, tom or spot dates is type S; any other date is type Y.
		// For example, a pair whose spotOnly is "S" is refused for a forward date, because "S"
		// matches neither "Y" nor the deal type.
		if(isSpot(priCcy, secCcy, dealDate))
			type = "S";
		else
			type = "Y";

		//Test if ccy pair is allowed and populate forward date and main ccy's
		if(isPairAllow(priCcy, secCcy, type))
			return spotDates;

		// Returns null when the pair is unknown or its spotOnly flag refuses this deal type.
		return null;
	}

	public String getForwardOneYearDate()
	{
		return forwardOneYearDate;
	}

	public String getMajorCurrency()
	{
		return majorCurrency;
	}

	public String getOtherCurrency()
	{
		return otherCurrency;
	}

	public boolean isPairAllow(String priCcy, String secCcy, String dealType)
	{
		boolean pairAllowed = false;
		// Cleared on every call, so after a refused pair spotDates is empty, while the currencies
		// and forward date keep the last allowed pair's values.
		spotDates.removeAllElements();
		Enumeration elem = entityList.elements();

		//Iterate over the lines of the record
		while(elem.hasMoreElements())
		{
			CurrencyPair currencyPair = (CurrencyPair)elem.nextElement();
			// Matches the pair in either order. For example, ZAR/USD finds a USD/ZAR record, and
			// majorCurrency then becomes USD.
			if(((currencyPair.principalCurrency.equals(priCcy)) &&
			  (currencyPair.secondaryCurrency.equals(secCcy)) ||
			  ((currencyPair.principalCurrency.equals(secCcy)) &&
			  (currencyPair.secondaryCurrency.equals(priCcy)))) &&
			  (currencyPair.spotOnly.equals("Y") || currencyPair.spotOnly.equals(dealType)))
			{
				//CCY pair requested is VALID and further information can be extracted
				pairAllowed = true;
				// The order is cash, tom, spot, so index 0 holds the cash date.
				setSpotDates(currencyPair.cashDate);
				setSpotDates(currencyPair.tomDate);
				setSpotDates(currencyPair.spotDate);

				forwardOneYearDate = currencyPair.forwardDate;

				majorCurrency = currencyPair.principalCurrency;
				otherCurrency = currencyPair.secondaryCurrency;
				System.out.println("major = " + majorCurrency + " other = " + otherCurrency);

				break;
			}
		}
		return pairAllowed;
	}

	public boolean isSpot(String priCcy, String secCcy, String dealDate)
	{
		boolean isSpot = false;

		Enumeration elem = entityList.elements();

		// Iterate over the lines of the record
		while(elem.hasMoreElements())
		{
			CurrencyPair currencyPair = (CurrencyPair)elem.nextElement();

			// Only the first record with this pair is checked, and its spotOnly flag is ignored;
			// an unknown pair gives false.
			if(((currencyPair.principalCurrency.equals(priCcy)) &&
			   (currencyPair.secondaryCurrency.equals(secCcy))) ||
			   ((currencyPair.principalCurrency.equals(secCcy)) &&
			   (currencyPair.secondaryCurrency.equals(priCcy))))
			{
				// CCY pair requested is VALID and further information can be extracted
				Vector spotDates = new Vector();

				// A local vector shadows the field, so isSpot leaves getSpotDates() unchanged.
				spotDates.addElement(new String(currencyPair.cashDate));
				spotDates.addElement(new String(currencyPair.tomDate));
				spotDates.addElement(new String(currencyPair.spotDate));
				isSpot = ForexUtils.isSpotDate(dealDate, spotDates);

				break;
			}
		}
		return isSpot;
	}

	private void setSpotDates(String cashTime)
	{
		spotDates.addElement(new String(cashTime));
	}
	
	public boolean isEmpty(){
		//if currencyPair is empty
		if (retCurrencyPair.isEmpty()|| retCurrencyPair.size()<=0) return true;
		else return false;
	}
	
	/**
	 * The raw field order is principal, secondary, cash, tom, spot, one-year forward date,
	 * spotOnly flag.
	 */
	private class CurrencyPair
	{
		public CurrencyPair(String priCcy,String secCcy, String cDate, String tomDate,
										   String spotDate, String fwd1yr, String spotOnly)
		{
			principalCurrency = priCcy;
			secondaryCurrency = secCcy;
			cashDate          = cDate;
			this.tomDate      = tomDate;
			this.spotDate     = spotDate;
			forwardDate       = fwd1yr;
			this.spotOnly    	=	spotOnly;
		}

		private String principalCurrency;
		private String secondaryCurrency;
		private String cashDate;
		private String tomDate;
		private String spotDate;
		private String forwardDate;
		private String spotOnly;
	}
}
