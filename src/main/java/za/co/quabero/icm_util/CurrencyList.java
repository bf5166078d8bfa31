/*
 * Holds one shared, lazily loaded copy of the host currency list and looks up decimal places and
 * offshore flags for a currency code.
 */
package za.co.quabero.icm_util;

import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.init_params.icm.ICMinitCurr;

public class CurrencyList 
{
    /**
     * Single shared instance, created on the first successful getInstance call.
     */
    protected static CurrencyList currencyList;
    Vector  currencyListData    = new Vector();
    Hashtable decimalList       = new Hashtable();
    Hashtable offshoreList      = new Hashtable();
    String StoreNo              = new String();
    String StoreNo2             = new String();
    String N                    = new String("N");
    
    /**
     * Private Constructor
     *
     */
    private CurrencyList() throws MainframeConnectionException
    {
    		try
    		{
    	
    			 currencyListData = ICMinitCurr.getInstance(IcmSession.getSBOrbClient())
            .getCurrencyList();
    		}
    		catch (Exception e)
    		{
	       		// Any failure while fetching the list becomes a MainframeConnectionException, so
	       		// callers handle only that type.
	       		throw new MainframeConnectionException();
    		}
    }

    /**
     * @throws MainframeConnectionException
     * @return CurrencyList
     */
    public static CurrencyList getInstance() throws MainframeConnectionException
    {
        // If the constructor throws, the field stays null, so the next call tries the host load
        // again.
        if (currencyList == null)
        {
            currencyList = new CurrencyList();
        }

         return currencyList;
    }

    /**
     * CurrencyList List
     * @return Currency List Vector
     */
    public Vector getCurrencyList()
    {
        // Vector.clone is shallow: callers can reorder or remove entries without changing the
        // cached list, but the element objects are shared.
        return (Vector) currencyListData.clone();
    }
    
    /**
     * Number of decimals of a currency
     * @return Number of decimals, or 0 on failure
     */
   
    public int getNoOfDecimals(String currencyCode){
        
    	try
    	{
    		ICMinitCurr theICMinitCurr = ICMinitCurr.getInstance(IcmSession.getSBOrbClient());
    		return theICMinitCurr.getNoOfDecimals(currencyCode);
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		// Any exception, including a host connection failure, gives 0 decimals instead of
    		// propagating.
    		return 0;
    	}
    }
         
    public String getIfOffshore(String currencyCode){
        
        // An unknown currency code returns the literal "error" rather than null.
        if(this.offshoreList.containsKey(currencyCode)){
            return this.offshoreList.get(currencyCode).toString();
        }   
        else{
            return "error";
        }
    }
}
