/*
 * Holds two process-wide server connections in static fields. DTFMMain sets them at start-up, and
 * each getter returns null until its setter has run.
 */
package za.co.quabero.dtfm_framework;

import za.co.quabero.orb.SBOrbClient;

public class DTFMSession 
{
	private static SBOrbClient orbClient1 = null;
	private static SBOrbClient orbClient2 = null;
	   
	public static void setSBOrbClient1 (SBOrbClient orbClient) 
	{
		DTFMSession.orbClient1 = orbClient;
	}
	   
	public static void setSBOrbClient2 (SBOrbClient orbClient) 
	{
		DTFMSession.orbClient2 = orbClient;
	}

	
	public static SBOrbClient getSBOrbClient1()
	{
		return orbClient1;
	}
	   
	public static SBOrbClient getSBOrbClient2()
	{
		return orbClient2;
	}
}
