/*
 * Holds session state in statics shared by the whole process: connections kept by name in a Cache,
 * and a list of proxied message names loaded once from a properties resource, with a cache flag
 * and a data slot for each message. Because Cache never overwrites a key, each setter only takes
 * effect the first time it is called for its key. getProxiedMessages must succeed before isCached,
 * getCachedData or updateCache are used, since it creates the arrays they index.
 */
package za.co.quabero.intlbulk;

import java.io.InputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

public class IntlBulkSession
{
	private static Cache orbList = new Cache(10);
	private static boolean [] cached;
	private static Object [] cachedData;
	private static ArrayList proxiedMessages; 
	public static final int NO_OF_PROXIED_MESSAGES = 5;
	
	public static void setSBOrbClient(SBOrbClient client) 
	{
		orbList.put("DEFAULT", client);
	}

	public static SBOrbClient getSBOrbATGClient() 
	{
		return (SBOrbClient) (orbList.get("ATGV3"));
	}	

	public static void setSBOrbATGClient(SBOrbClient client) 
	{
		orbList.put("ATGV3", client);
	}	
	
	public static void setSBOrbDB2Client(SBOrbClient client) 
	{
		orbList.put("DB2", client);
	}
	
	public static SBOrbClient getSBOrbDB2Client() 
	{
		return (SBOrbClient) (orbList.get("DB2"));
	}
	
	/**
	 * Ignores params and returns the same default client as the no-argument version.
	 */
	public static SBOrbClient getSBOrbClient(SBParams params) 
	{
		return (SBOrbClient) (orbList.get("DEFAULT"));
	}
	
	public static SBOrbClient getSBOrbClient()
	{
		return (SBOrbClient) (orbList.get("DEFAULT"));
	}
	
	public static ArrayList getProxiedMessages()
	{
		if(proxiedMessages == null)
		{
			int noOfProxiedMessages = 0;
			try
			{
				// The resource URL is looked up only to print its file name; if the resource is
				// missing this throws NullPointerException, which ends in the No proxied messages
				// branch.
				String name = ClassLoader.getSystemResource("props/proxyMsgs.props").getFile();
				System.out.println(name);
				Properties p = new Properties();
				InputStream in = ClassLoader.getSystemResourceAsStream("props/proxyMsgs.props");
				try
				{
					p.load(in);
				}
				finally
				{
					in.close();
				}
				// A missing count reads as 0 and gives an empty list, and a count that is not a
				// number goes to the NumberFormatException branch. For example, NO_OF_MSGS=2 reads
				// the keys MSG1 and MSG2.
				noOfProxiedMessages = Integer.parseInt(p.getProperty("NO_OF_MSGS","0"));
				proxiedMessages = new ArrayList(noOfProxiedMessages);
				int no = 0;
				for(int index = 0; index < noOfProxiedMessages; index++)
				{
					no = index + 1;
					System.out.println(p.getProperty("MSG"+no));
					proxiedMessages.add(COMMONUTIL.nvl(p.getProperty("MSG" + no)));
				}
				// The flag and data arrays are sized only on the first successful load, one slot
				// per message. Every failure branch sets the list back to null, so a later call
				// tries the load again.
				if(cached == null)
				{
					cached = new boolean[proxiedMessages.size()];
					cachedData = new Object[proxiedMessages.size()];
					for(int index = 0; index < proxiedMessages.size(); index++)
					{
						cached[index] = false;
					}
					System.out.println("IntlBulkSession : Got Proxied Messages");
				}
			}
			catch(NumberFormatException ex)
			{
				System.out.println("IntlBulkSession : Invalid Parameter for NO_OF_MSGS");
				proxiedMessages = null;
			}
			catch(NullPointerException ex)
			{
				System.out.println("IntlBulkSession : No proxied messages");
				proxiedMessages = null;
			}
			catch(FileNotFoundException ex)
			{
				System.out.println("IntlBulkSession : No proxy file ");
				proxiedMessages = null;
			}
			catch(IOException ex)
			{
				System.out.println(ex);
				proxiedMessages = null;
			}
			catch(Exception ex)
			{
				System.out.println("IntlBulkSession FATAL ERROR : " + ex);
				proxiedMessages = null;
			}
		}
		return proxiedMessages;
	}

	public static boolean isCached(int index)
	{
		return cached[index];
	}
	
	public static Object getCachedData(int index)
	{
		return cachedData[index];
	}
	
	public static void updateCache(int index,Object value)
	{
		cached[index] = true;
		cachedData[index] = value;
	}
				
}
