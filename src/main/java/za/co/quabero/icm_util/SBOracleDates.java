package za.co.quabero.icm_util;

import java.util.ArrayList;
import java.util.Enumeration;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validation;

/**
 *	Provides ICM clients with access to Oracle Dates
 */
public class SBOracleDates
{
	/**
	 * Static fields are shared by all instances; they stay null until a host call succeeds.
	 */
	private static String systemDate,runDate;
	private static boolean validDates=false;
  
	/**
	 * SBOracleDates Class Constructor method
	 */
	public SBOracleDates()
	{
		// Each construction calls the host again until one load succeeds; after that, the dates
		// are never refreshed.
		if(!validDates)
		{
		  validDates=getDates();
		}
	}
  
  /** Returns Systems date from Oracle 
   * @return Systems date
   */
   public static String getSystemsDate()
   {
	  return systemDate;
   }
   
   /** Returns Systems run date
    * @return Systems run date
    */
   public static String getRunDate()
   {
	 return runDate;
   }
   
   /** Returns if dates are valid
    * @return boolean
    */
   public static boolean datesValid()
   {
	 return validDates;
   }
   
   /** Checks if passed date is later than systems date
	* @param date
	*/
   public static boolean isFutureDate(String date)
   {
		boolean futureDate=false;
	  try
	  {
		// Before a successful load this is null, and the result falls back to false.
		String now = getSystemsDate();
		
		//Check if values are long
		if(isNumericValue(now) && isNumericValue(date))
		{
		  // Plain numeric comparison is correct only when both dates are in the same fixed-width
		  // CCYYMMDD form.
		  if(Long.parseLong(now)<Long.parseLong(date))
		  		futureDate = true;
		}
		
	  }
	  catch(Exception e)
	  {
		e.printStackTrace();
	  }  
	  return futureDate;
	}
  
	/** Checks if passed date is earlier than systems date
	 * @param date 
	 * @return boolean 
	 */
	public static boolean isPastDate(String date)
	{
			boolean pastDate=false;
	  try
	  {
		String now = getSystemsDate();
		
		//Check if values are long
		if(isNumericValue(now) && isNumericValue(date))
		{
		  if(Long.parseLong(now)>Long.parseLong(date))
				pastDate = true;
		}
		
	  }
	  catch(Exception e)
	  {
		e.printStackTrace();
	  }  
	  return pastDate;
	}
  
	/** Checks if Input value is numeric 
	 * @param value
	 * @return boolean
	 */
	private static boolean isNumericValue(String value)
	{
		try
		{
			// The pattern allows an empty string, which Long.parseLong then rejects; that
			// exception is caught and the method returns false.
			return (Validation.matchesRegularExpression(value,"[0-9]*")==0);
		}
		catch (Exception e)
		{
			return false;
		}
	}
  
	/**
	 * Gets the system dates and run date from the host.
	 * Returns true if successfull, else false.
	 */
	private static boolean getDates() 
	{
		boolean done=false;
	  
		try
		{
			//Call host
			SBParams params = new SBParams();
			params.setMessageId("O ICM GET DATES");
			params.addParam("USER-C",SBUser.getUser());
			params.addParam("OPERATOR-ID",SBUser.getOperID());
		
			SBData data = IcmSession.getSBOrbClient().getData(params);
			
			if (!data.hasError())
			{
				// Field order is fixed: run date first, then system date; every remaining field is
				// read as an 'IN' currency.
				runDate			= data.nextField();
				systemDate	= data.nextField();
				SpotValidator.setInList(getInCurrencies(data));
				done=true;
			}
		
		}
		catch (Exception e)
		{
			SBException.showError(e);
		}
		
		return done;
	}
	
	protected static ArrayList getInCurrencies(SBData data)
	{
		ArrayList inList = new ArrayList();
		// Enumerates the data; this may also include the two date fields read above.
		Enumeration enumData=data.elements();
		while (enumData.hasMoreElements())
			inList.add(enumData.nextElement());
		return inList;
	}
}
