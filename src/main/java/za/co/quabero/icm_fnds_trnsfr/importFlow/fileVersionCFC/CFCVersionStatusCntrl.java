/*
 * Holds the status of each known CFC file version, keyed by the fully qualified name of its
 * version class, in a single lazily created instance. getInstance builds the controller on first
 * call; its constructor loads all ten entries into the inherited statusMap once. getVersionStatus
 * afterwards returns the entry for a given class name, and getLatest reports the newest version as
 * fixed text. Adding a version means a new status field, a new map entry with the exact class
 * name, and, if it is newest, a new getLatest string.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC;

import za.co.quabero.importFlow.fileVersioning.VersionStatus;
import za.co.quabero.importFlow.fileVersioning.VersionStatusController;

public class CFCVersionStatusCntrl extends VersionStatusController
{
	/**
	 * Created by getInstance on its first call and shared by every later call.
	 */
	static CFCVersionStatusCntrl cntrl;
	
	/**
	 * All seven 01.xx statuses have both flags false and differ only in their messages.
	 */
	private VersionStatus vs0100 = new VersionStatus(false,false,"FileVersion 01.00 is outdated. ");
	private VersionStatus vs0101 = new VersionStatus(false,false,"FileVersion 01.01 is outdated. ");
	private VersionStatus vs0102 = new VersionStatus(false,false,"FileVersion 01.02 is outdated. ");
	private VersionStatus vs0103 = new VersionStatus(false,false,"FileVersion 01.03 is outdated.");
	private VersionStatus vs0104 = new VersionStatus(false,false,"FileVersion 01.04 is outdated.");
	private VersionStatus vs0105 = new VersionStatus(false,false,"FileVersion 01.05 is outdated.");
	private VersionStatus vs0106 = new VersionStatus(false,false,"FileVersion 01.06 is outdated.");
	
	/**
	 * The 02.xx entries have the second flag true; only 02.04 also has the first flag true, and
	 * there is no 02.02 status.
	 */
	private VersionStatus vs0201 = new VersionStatus(false,true,"FileVersion 02.01 is the latest.");
	private VersionStatus vs0203 = new VersionStatus(false,true,"FileVersion 02.03 is the latest.");
	private VersionStatus vs0204 = new VersionStatus(true,true,"FileVersion 02.04 is the latest.");

	private CFCVersionStatusCntrl() 
	{
		loadFileStatusHashMap();
	}
	
	protected void loadFileStatusHashMap()
	{
		// Keys are full class names, so callers of getVersionStatus must pass the exact string
		// used here.
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0100", vs0100);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0101", vs0101);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0102", vs0102);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0103", vs0103);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0104", vs0104);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0105", vs0105);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0106", vs0106);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0201", vs0201);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0203", vs0203);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionCFC.CFCFileVersion0204", vs0204);
	}

	public String getLatest() 
	{
		// Matches the vs0204 message, the only status with both flags set; both must change
		// together when a newer version is added.
		return new String("FileVersion 02.04");
	}

	public VersionStatus getVersionStatus(String versionString) 
	{
		return (VersionStatus)statusMap.get(versionString);
	}

	/**
	 * The instance is built only when cntrl is still null, so the map is loaded once and every
	 * later call returns that same object.
	 */
	public static CFCVersionStatusCntrl getInstance() 
	{
		if(cntrl == null)
		{
			cntrl = new CFCVersionStatusCntrl();
		}
		
		return cntrl;
	}


}
