package za.co.quabero.importFlow.fileVersioning;

import java.util.HashMap;

/**
 * This class must be implemented on a per company basis.
 * It is this class's job to keep an up to date status of the file versions for this company.
 */

public abstract class VersionStatusController{
/**
 * Filled by loadFileStatusHashMap(); empty until a subclass calls it.
 */
protected HashMap statusMap = new HashMap();
/**
 * Loads the file version statuses into the status map.
 */

abstract protected void loadFileStatusHashMap();
/**
 * Returns the fileVersion HashMap to anyone who needs it.
 * @return java.util.HashMap - HashMap of VersionStatuses  
 */

public HashMap getFileStatusMap(){
	// The live map is returned, so callers' changes affect this controller.
	return statusMap;
}

/**
 * Returns the latest version of the import file specification with this company. 
 * 
 * @return The latest file version.
 */
abstract public String getLatest();
/**
 * Returns the VersionStatus for the given file version.
 * @param fileVersion java.lang.String
 */

abstract public VersionStatus getVersionStatus(String fileVersion);
}
