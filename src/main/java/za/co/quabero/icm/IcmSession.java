/*
 * Keeps one SBOrbClient in a static field shared by the whole process; the getter returns null
 * until the setter has run.
 */
package za.co.quabero.icm;

import za.co.quabero.orb.SBOrbClient;

public class IcmSession
{
	private static SBOrbClient orbClient = null;

	public static void setSBOrbClient(SBOrbClient client)
	{
		orbClient = client;
	}

	public static SBOrbClient getSBOrbClient()
	{
		return orbClient;
	}


}
