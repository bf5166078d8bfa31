/*
 * Requests every currency for the current user and operator, then turns the flat reply into a
 * currency list and per-currency lookups for decimals, the CFC and rand dealing flags, and an
 * offshore/all class. getParams builds the request, and checkResults parses the reply held in
 * InitBase's result. The lists are static, so all instances share them, and checkResults only
 * appends and overwrites, never clears. Each getter falls back to a fixed default for an unknown
 * code.
 */
package za.co.quabero.init_params.icm;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.init_params.InitBase;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ICMinitCurr extends InitBase
{
	
	/**
	 * Set by the first getInstance call and reused by every later call.
	 */
	public static ICMinitCurr instance;
	public static Vector currencyListData = new Vector();
	static Hashtable decimalList = new Hashtable();
	static Hashtable offshoreList = new Hashtable();
	static Hashtable cfcdealingList = new Hashtable();
	static Hashtable randdealingList = new Hashtable();
	String StoreNo = new String();
	String StoreNo2 = new String();

	String N = new String("N");
	Enumeration elements;
	/**
	 * Passed as the format kind to SBUtils.formatString for the user and operator fields.
	 */
	final static int isAlphaNumeric = 0;
	
	public ICMinitCurr(SBOrbClient sbOrbClient) throws Exception 
	{
		super(sbOrbClient);
	}

	public SBParams getParams() 
	{
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("N ICM GET ALL CURRENCIES");
		sbParams.addParam("USER", SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,8));
		sbParams.addParam("OPER", SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric,8));
		return(sbParams);
	}

	public void checkResults() throws Exception
	{
		result = super.result;
		if (!result.hasError())
		{
			elements  = result.elements();
			if (elements != null) 
			{   
				// Each record takes up to five fields in order: code, an ignored field, CFC flag,
				// rand flag and decimals. For example, "USD", x, "N", "N", "2" stores USD with
				// offshore class "offshore" and 2 decimals.
				while (elements.hasMoreElements()) 
				{
					String value = (String)elements.nextElement();	
					currencyListData.addElement(value.trim());
					// Skip the field following the currency code
					if (elements.hasMoreElements())
					{
						elements.nextElement();
					}
					if (elements.hasMoreElements())
					{
						StoreNo = elements.nextElement().toString();
						cfcdealingList.put(value.trim(),StoreNo);
					}
					if (elements.hasMoreElements())
					{
						StoreNo2 = elements.nextElement().toString();
						randdealingList.put(value.trim(),StoreNo2);
						// A currency is "offshore" only when both dealing flags are exactly "N".
						// Any other pair, such as "Y" and "N", gives "all".
						if (StoreNo.equals(N) && StoreNo2.equals(N)) 
							offshoreList.put(value.trim(),"offshore");
						else 
							offshoreList.put(value.trim(),"all");
						
					}
					if (elements.hasMoreElements())
					{
						String decimals = (String)elements.nextElement();
						decimalList.put(value.trim(),decimals);
					}
				} //end while
			} //end if elements
		}
		else 
			throw(new Exception("InitCurr GetData error : "+result.getError()));
	}


	public static ICMinitCurr getInstance(SBOrbClient sbOrbClient) throws Exception, MainframeConnectionException
	{
		// Only the first call's client is used. Later calls return the existing instance and
		// ignore their argument.
		if ( instance == null ) 
			instance = new ICMinitCurr(sbOrbClient);			
		return(instance);
	}
	
	public Vector getCurrencyList() 
	{		
		return( currencyListData );
	}
	
	public Hashtable getDecimalList()
	{
		return ( decimalList );
	}
	public int getNoOfDecimals( String CurrencyCode )
	{
		if(decimalList.containsKey( CurrencyCode )) 
			return Integer.valueOf((String)decimalList.get(CurrencyCode)).intValue();
		return 0;
	}

	public String getIfOffshore( String CurrencyCode )
	{
		if(offshoreList.containsKey( CurrencyCode ))
			return ( offshoreList.get(CurrencyCode).toString() );
		// Unknown codes give the string "error" rather than null.
		return "error";
	}
	public String getIfCFCdealing( String CurrencyCode )
	{
		if(cfcdealingList.containsKey( CurrencyCode ))
			return ( cfcdealingList.get(CurrencyCode).toString() );
		// Unknown codes count as not CFC-dealing.
		return "N";
	}
	public String getIfRANDdealing( String CurrencyCode )
	{
		if(randdealingList.containsKey( CurrencyCode ))
			return ( randdealingList.get(CurrencyCode).toString() );
		// Unknown codes count as not rand-dealing.
		return "N";
	}
}
