/*
 * Holds the status of each known beneficiary file version, keyed by the fully qualified name of
 * its version class, in a single lazily created instance. getInstance builds it on first call, the
 * constructor loads the map once, and getVersionStatus then looks statuses up by class name.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN;

import za.co.quabero.importFlow.fileVersioning.VersionStatus;
import za.co.quabero.importFlow.fileVersioning.VersionStatusController;

public class BENVersionStatusCntrl extends VersionStatusController
{
	/**
	 * Set by getInstance on its first call and then returned on every later call.
	 */
	static BENVersionStatusCntrl cntrl;
	
	/**
	 * The 01.00 status differs from the other two only in its second flag.
	 */
	private VersionStatus vs0100 = new VersionStatus(true,false,"FileVersion 01.00 is outdated. ");
	private VersionStatus vs0101 = new VersionStatus(true,true,"FileVersion 01.01 is the outdated(2013). ");
	private VersionStatus vs0102 = new VersionStatus(true,true,"FileVersion 01.02 is the latest. ");

	private BENVersionStatusCntrl() 
	{
		loadFileStatusHashMap();
	}
	
	protected void loadFileStatusHashMap()
	{
		// Keys are full class names, so getVersionStatus finds an entry only when given that exact
		// string.
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN.BENFileVersion0100", vs0100);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN.BENFileVersion0101", vs0101);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionBEN.BENFileVersion0102", vs0102);
	}

	public String getLatest() 
	{
		// Fixed text that must be kept in step with the newest entry loaded into the map.
		return new String("FileVersion 01.02");
	}

	public VersionStatus getVersionStatus(String versionString) 
	{
		return (VersionStatus)statusMap.get(versionString);
	}

	public static BENVersionStatusCntrl getInstance() 
	{
		if(cntrl == null)
		{
			cntrl = new BENVersionStatusCntrl();
		}
		
		return cntrl;
	}

}
