package za.co.quabero.cc.framework_ccom;

import java.util.ArrayList;

import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.orb.SBOrbClient;

/*
 * This class holds the orbClient object handling the connection between this client and
 * the server.  It also holds the Merva address being used by this client.
  */
 
public class CCSession
{
   private static SBOrbClient orbClient = null;
   
	/**
	 * Must match the number of names added in getProxiedMessages; here it is only the starting
	 * capacity of the list.
	 */
	public final static int NO_OF_PROXIED_MESSGAGES = 7;
   
   private static boolean [] zCached;
   private static Object []  object;
   
   private static String sMervaAddress;
   
   public static void setSBOrbClient (SBOrbClient orbClient) 
   {
      CCSession.orbClient = orbClient;
   }
   
   public static SBOrbClient getSBOrbClient()
   {
      return orbClient;
   }   

   public static void setMervaAddress(String sMervaAddress)
   {
      CCSession.sMervaAddress = sMervaAddress;
   }
   
   public static String getMervaAddress()
   {
      return sMervaAddress;
   }
   
	// Proxied messages; the cache arrays are initialised on the first call.
	public static ArrayList getProxiedMessages()
	{
		ArrayList mesList = new ArrayList(NO_OF_PROXIED_MESSGAGES);
		
		DebugPrint.println("arr size ========"+mesList.size());

		DebugPrint.println("NO_OF_PROXY_MSG" + NO_OF_PROXIED_MESSGAGES);
		mesList.add("CCLoadAccount");
		mesList.add("CCBic");
		mesList.add("CCORA");
		mesList.add("CCSwiftMsgID");

		mesList.add("N LIST CUSTODY ACCOUNTS");
		mesList.add("N ADD CUSTODY ACCOUNTS");
		mesList.add("N GET FUND NAMES");
		
		DebugPrint.println("arr size ========"+mesList.size());
		
		// The cache arrays are sized from the list built above, so slot i belongs to the message
		// at index i; adding a message changes the size only on the next clearCache or first call.
		if (CCSession.zCached == null)
		{	
			// Initialise the cache arrays.
			CCSession.zCached = new boolean[mesList.size()];
			CCSession.object  = new Object[mesList.size()];
			for (int i = 0; i < mesList.size(); i++)
			{
				CCSession.zCached[i] = false;
			}
			DebugPrint.println("CCSession : Got Proxied Messages");
		}
		return mesList;
	}

	//
	// Control a cache to hold remotely retrieved static data, one slot
	// per proxied message.
	//

	public static void clearCache()
	{
		// Calling getProxiedMessages here may allocate the arrays once before they are replaced
		// below; the result is still all slots empty.
		ArrayList list = getProxiedMessages();

		CCSession.zCached = new boolean[list.size()];
		CCSession.object  = new Object[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			CCSession.zCached[i] = false;
		}
	}
	
	/**
	 * Index i must be below the number of proxied messages, and getProxiedMessages or clearCache
	 * must have run first, or the array is null.
	 */
	public static boolean isCached(int i)
	{
		return CCSession.zCached[i];
	}
	public static Object getCachedData(int i)
	{
		return CCSession.object[i];
	}
	/**
	 * Marks slot i cached even when obj is null, so isCached and a null from getCachedData can
	 * both hold.
	 */
	public static void updateCache(int i, Object obj)
	{
		CCSession.zCached[i] = true;
		CCSession.object[i]  = obj;
	}
}
