/*
 * Requests the run date and system date through the SBOrbClient and keeps them in static fields
 * shared across the program. Each new instance stores the client and repeats the request only
 * while no earlier request has succeeded. Until one succeeds, both dates are null and datesValid
 * is false.
 */
package za.co.quabero.util;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

public class SBOracleDates
{
	//Static variables	

	private static String systemDate;
	private static String runDate;
	private static boolean validDates = false;
	static SBOrbClient orb;

	public SBOracleDates(SBOrbClient clnt)
	{
		orb = clnt;
		if(!validDates)
		{
			validDates = getDates();		
		}
	}

	public static String getSystemsDate()
	{
		return systemDate;
	}

	public static String getRunDate()
	{
		return runDate;
	}

	public static boolean datesValid()
	{
		return validDates;
	}

	private static boolean getDates()
	{
		boolean tmpValid = false;
		try 
		{
			SBParams bParams = new SBParams();
		 	bParams.setMessageId("O ICM GET DATES");
			bParams.addParam("USER-C",SBUser.getUser());
			bParams.addParam("OPERATOR-ID",SBUser.getOperID());
			SBData data = orb.getData(bParams);

			if (!data.hasError())
			{
				// The reply order matters: the run date comes first, then the system date.
				runDate = data.nextField();
				systemDate = data.nextField();
				tmpValid = true;				
			}
		}	
		catch (Exception e) 	 
		{
			SBException.showError(e);
		}

		return tmpValid;		
	}	
}
