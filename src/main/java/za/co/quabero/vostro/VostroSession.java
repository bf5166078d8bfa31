package za.co.quabero.vostro;

import za.co.quabero.orb.SBOrbClient;

/**
 * Holds the ORB client in a static field, shared by the whole JVM. It stays null until VostroMain
 * sets it.
 */
public class VostroSession
{
	private static SBOrbClient    orbClient;

	static
	{
		orbClient = null;
	}


	/**
	 * To load the SBOrbClient into the static Session Area
	 *
	 * @param client the ORB client
	 */
	public static void setSBOrbClient(SBOrbClient client)
	{
		orbClient = client;
	}


	/**
	 * To get the SBOrbClient from the static Session Area
	 *
	 * @return the ORB client
	 */
	public static SBOrbClient getSBOrbClient()
	{
		return orbClient;
	}

}
