/*
 * Holds the system availability indicator and the run date, fetched by refresh from RUN_DATE_FILE
 * in simulator mode or through the inherited request. Values are read by position: element 0 is
 * the indicator and element 1 is the run date. No entity list is built.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Vector;

public class FXRunDate extends FXInitData {
	private Vector retRunDate = new Vector();
	private Vector entityList = null;

public FXRunDate() {
	super();
	
	try
	{
		params.setMessageId(FXInitParamsConstants.RUN_DATE_MESSAGEID);
	}
	catch (Exception e)
	{
		System.out.println (e);
	}
	
}

public void refresh() 
{

	if (boolSimulator)
			super.retrieveInitData(retRunDate, FXInitParamsConstants.RUN_DATE_FILE);
	else
	{
		System.out.println("Retrieving RunDate");
		super.refresh();
			retRunDate = super.retrieveInitData();
	}

}

/**
 * Plain pass-throughs to the inherited error state.
 */
public String getErrorMessage() {
	return super.getErrorMessage();
}

public boolean getErrorIndicator() {
	return super.getErrorIndicator();
}
/**
 * Returns the current Run Date from the RunDate data
 * @return java.lang.String
 */
public String getRunDate() 
{
	String runDate = new  String("");
	
	// An empty string is returned unless at least two elements exist. The date is element 1,
	// converted with toString.
	if (retRunDate.size() > 1)
		runDate = retRunDate.elementAt(1).toString();
		
	return runDate;
	
}
/**
 * Returns the system availability indicator from the RunDate data
 * @return java.lang.String
 */
public String getSystemAvailable() 
{
	String systemAvailable = new String();
	
	// An empty vector gives an empty string rather than null.
	if (retRunDate.size() > 0)
		systemAvailable = retRunDate.elementAt(0).toString();
		
		
	return systemAvailable;
	
}
/**
 * @return boolean
 */
public boolean isEmpty() 
{
	if (retRunDate.isEmpty() || retRunDate.size() <= 0)
		return true;	
	
	return false;
}
}
