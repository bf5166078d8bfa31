/*
 * Holds one shared registry of FX reference data objects, keyed by the names in strPropValues. Use
 * follows a fixed order: getInstance, then loadObjects to build one FXInitData per name through
 * InstanceFactory, then retrieve to refresh them all and set the static isRetrieve flag. refresh,
 * refreshObject and the error text of getObject depend on that flag, so before retrieve they
 * refresh nothing or ask for retrieve to be run. createRefreshInstance replaces the instance with
 * an empty one, so the load and retrieve steps must be repeated after it.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Hashtable;
import java.util.StringTokenizer;

import za.co.quabero.util.CannotCreateInstanceException;
import za.co.quabero.util.ClassInfo;
import za.co.quabero.util.InstanceFactory;
import za.co.quabero.util.PrototypeNotFoundException;

public class FXInitParams
{

    /**
     * Comma-separated names used both as table keys and as simple class names. loadObjects,
     * retrieve and refresh all walk this list in this order.
     */
    private String strPropValues =
    	new String(
    		"FXCurrencyList,FXSpotCurrencyList," 
    		+ "FXFwdCurrencyList,FXSwapCurrencyList," 
    		+ "FXCurrencyPair,FXCurrencyProduct," 
    		+ "FXSettlementBank,FXAccountIBT," 
    		+ "FXContractType,FXRunDate,FXProductType," 
    		+ "FXOrderType,FXCountryOfDomicile," 
    	 	+ "FXClientAutoDeliv,FXClientKYC");
    
    String strPath = "za.co.quabero.forex.FXInitParams.";
    private Hashtable dataObjects = new Hashtable(100);
    private static FXInitParams instance = null;
    private boolean isLoad = false;
    /**
     * Static, so it outlives a replaced instance; createRefreshInstance clears it explicitly.
     */
    private static boolean isRetrieve = false;

    private FXInitParams()
    {	
    }
    public static FXInitParams getInstance()
    {
        if (null == instance)
            createInstance();
        return instance;
    }
    /**
     * When an instance exists, drops it and builds a new one with an empty table and isLoad false.
     * isRetrieve is reset, so the new registry must be loaded and retrieved again.
     */
    public static FXInitParams createRefreshInstance()
    {
        if (null == instance)
            createInstance();
        else
        {
            isRetrieve = false;
            instance = null;
            createInstance();
        }
        return instance;
    }
    private static void createInstance()
    {
        instance = new FXInitParams();
    }
    public void refresh() throws Exception
    {
        int i = 0;
        // Before retrieve has run, nothing is refreshed and only messages are printed.
        if (isRetrieve)
        {
            StringTokenizer st = new StringTokenizer(strPropValues, ",");
            while (st.hasMoreTokens())
            {
                String objectName = st.nextToken();
                // A name missing from the table throws ObjectNotFoundException here and ends the
                // loop, leaving later objects unrefreshed.
                Object o = getObject(objectName);
                if (o instanceof FXInitData)
                {
                    FXInitData fxObj = (FXInitData) o;
                    fxObj.refresh();
                }
                else
                {
                    System.out.print("Object:" + objectName + "" + "is not instance 'FXInitData'");
                }
            }
        }
        else
        {
            System.out.println("Resfresh failed");
            System.out.println("Try load objects first or");
            System.out.println("Run retrieve");
        }
    }
    /**
     * Refreshes one object and reports whether it now holds data. It returns false without
     * refreshing before retrieve has run or when the object is not FXInitData. A missing key
     * throws ObjectNotFoundException from getObject.
     */
    public boolean refreshObject(String object) throws Exception
    {
        boolean hasData = false;
        if (isRetrieve)
        {
            Object o = getObject(object);
            if (o instanceof FXInitData)
            {
                FXInitData obj = (FXInitData) o;
                obj.refresh();
                if (obj.isEmpty())
                    hasData = false;
                else
                {
                    hasData = true;
                }
            }
        }
        return hasData;
    }
    public Object getObject(String key) throws ObjectNotFoundException
    {
        Object object = dataObjects.get(key);

        if (object == null)
        {
            if (isRetrieve)
            {
                throw new ObjectNotFoundException("Object not found. Check if '" + key + "' " + "key entered is correct");
            }
            else
            {
                throw new ObjectNotFoundException("Please run FXInitParams.getInstance.retrive() first");
            }
        }

        return object;

    }

    /**
     * Creates all objects and stores them in a Hashtable
     */
    public void loadObjects()
    {
    	// Loading stops once every class has been created; after a partial failure a later call
    	// creates only the names still missing from the table.
    	if (isLoad)
    		return;
    	isLoad = true;
    	StringTokenizer st = new StringTokenizer(strPropValues, ",");
    	while (st.hasMoreTokens())
    	{
    		try
    		{
    			String objectName = st.nextToken();
    			if (dataObjects.containsKey(objectName))
    				continue;
    			// The class name is the package prefix plus the list name, for example strPath
    			// followed by "FXRunDate".
    			FXInitData object = (FXInitData) InstanceFactory.factory(
    				new ClassInfo(strPath + objectName));
    			dataObjects.put(new String(objectName), object);
        		// A class that fails is skipped, its key stays absent from the table, and isLoad
        		// is set back to false so a later call tries it again.
    		}
    		catch (PrototypeNotFoundException pe)
    		{
    			System.err.println(pe.getMessage());
        		isLoad = false;
    		}
    		catch (CannotCreateInstanceException ce)
    		{
    			ce.printStackTrace();
    			System.err.println(ce.getMessage());
    			isLoad = false;
    		}
    	}
    }

    public void retrieve() throws ObjectNotFoundException
    {
        // Returns without work when loadObjects has not filled the table or when an earlier
        // retrieve has completed.
        if (dataObjects.isEmpty())
            return;
		if (isRetrieve)
			return;

        StringTokenizer st = new StringTokenizer(strPropValues, ",");

        while (st.hasMoreTokens())
        {
            String objectName = st.nextToken();            
            FXInitData object = (FXInitData) dataObjects.get(objectName);
            
            if (object == null)
            {
                // A name left out by a partial load ends the loop. Objects before it are already
                // refreshed, isRetrieve stays false, and a later call starts again from the first
                // name.
                throw new ObjectNotFoundException("Object not found. Check if the 'key' entered is correct");
            }
            object.refresh();
        }
        isRetrieve = true;
    }
}
