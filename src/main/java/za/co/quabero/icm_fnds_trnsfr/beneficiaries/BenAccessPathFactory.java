/*
 * Keeps one shared factory built around an AccessPathKeeper; the getInstance that takes a keeper
 * must run first, because the no-argument form throws InstantiationException until then.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import za.co.quabero.util.AccessPathFactory;
import za.co.quabero.util.AccessPathKeeper;

public class BenAccessPathFactory extends AccessPathFactory {

	private static BenAccessPathFactory benAccessPathFactory;
	
	private BenAccessPathFactory(AccessPathKeeper apk) {
		super(apk);
	}

	public static BenAccessPathFactory getInstance() throws InstantiationException	{
		if ( benAccessPathFactory == null )
			throw new InstantiationException("Access Paths cannot be allocated.  Please exit application and try again.");
		else
			return benAccessPathFactory;
	}
	
	/**
	 * Each call builds a new instance and replaces the shared one, so objects fetched earlier keep
	 * the old keeper.
	 */
	public static BenAccessPathFactory getInstance(AccessPathKeeper apk)	{
		benAccessPathFactory = new BenAccessPathFactory(apk);
		return benAccessPathFactory;
	}
}
