/*
 * Holds one SBOrbClient in a static field shared by all callers; the getter returns null until the
 * setter is called.
 */
package za.co.quabero.forex.framework_forex;

import za.co.quabero.orb.SBOrbClient;

public class FXSession {
	private static SBOrbClient orbClient = null;

	/**
	 * Sets the SBOrbClient
	 */
	public static void setSBOrbClient(SBOrbClient oc) {
		orbClient = oc;
	}

	/**
	 * Gets the SBOrbClient
	 */
	public static SBOrbClient getSBOrbClient() {
		return orbClient;
	}

}
