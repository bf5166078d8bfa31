/*
 * Keeps a map from fully qualified ZAR file-version class names to VersionStatus entries in the
 * inherited statusMap, and hands out one shared controller. The private constructor fills the map,
 * so getInstance is the only way to get a populated controller. getVersionStatus then looks up an
 * entry by class name. The 01.xx entries pass false, false; 02.01 and 02.03 pass true, false; only
 * 02.04 passes true, true, and it matches the name getLatest returns.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR;

import za.co.quabero.importFlow.fileVersioning.VersionStatus;
import za.co.quabero.importFlow.fileVersioning.VersionStatusController;

/**
 * All version definitions for the ZAR import options are
 * aggregated through this singleton class.
 */
public class ZARVersionStatusCntrl extends VersionStatusController {

	/**
	 * Holds the single shared instance. It stays null until the first getInstance call.
	 */
	static ZARVersionStatusCntrl cntrl;

	/**
	 * Each status is created once per controller and is put in the map under its class name by
	 * loadFileStatusHashMap.
	 */
	private VersionStatus vs0100 = new VersionStatus(false, false, "FileVersion 01.00 is outdated. ");
	private VersionStatus vs0101 = new VersionStatus(false, false, "FileVersion 01.01 is outdated. ");
	private VersionStatus vs0102 = new VersionStatus(false, false, "FileVersion 01.02 is outdated. ");
	private VersionStatus vs0103 = new VersionStatus(false, false, "FileVersion 01.03 is outdated. ");
	private VersionStatus vs0104 = new VersionStatus(false, false, "FileVersion 01.04 is outdated. ");
	private VersionStatus vs0105 = new VersionStatus(false, false, "FileVersion 01.05 is the latest. ");
	private VersionStatus vs0106 = new VersionStatus(false, false, "FileVersion 01.06 is the latest. ");

	private VersionStatus vs0201 = new VersionStatus(true, false, "FileVersion 02.01 is the latest. ");
	private VersionStatus vs0203 = new VersionStatus(true, false, "FileVersion 02.03 is the latest. ");
	private VersionStatus vs0204 = new VersionStatus(true, true, "FileVersion 02.04 is the latest. ");

	private ZARVersionStatusCntrl() {
		// Filling the map here means every controller that getInstance returns can answer lookups
		// straight away.
		this.loadFileStatusHashMap();
	}

	protected void loadFileStatusHashMap() {
		// A key must equal the full class name exactly. For example, ZARFileVersion's name plus
		// "0105" finds vs0105. There are no keys for 0200 or 0202, so those names get null from
		// getVersionStatus.
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0100", vs0100);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0101", vs0101);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0102", vs0102);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0103", vs0103);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0104", vs0104);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0105", vs0105);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0106", vs0106);

		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0201", vs0201);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0203", vs0203);
		statusMap.put("za.co.quabero.icm_fnds_trnsfr.importFlow.fileVersionZAR.ZARFileVersion0204", vs0204);
	}

	public String getLatest() {
		// Returns a fresh String on each call.
		return new String("FileVersion 02.04");
	}

	public VersionStatus getVersionStatus(String key) {
		// The cast is needed because the map's values come back as Object.
		return (VersionStatus) statusMap.get(key);
	}

	public static ZARVersionStatusCntrl getInstance() {
		// The first call builds and stores the controller, and every later call returns that same
		// object.
		if (cntrl == null) {
			cntrl = new ZARVersionStatusCntrl();
		}
		return cntrl;
	}
}
