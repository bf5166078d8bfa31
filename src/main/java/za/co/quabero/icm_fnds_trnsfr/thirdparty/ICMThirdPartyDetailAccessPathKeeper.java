package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import za.co.quabero.util.AccessPathKeeper;

/**
 * This class holds the correct AccessPaths to use for this component.
 * 
 */
public class ICMThirdPartyDetailAccessPathKeeper implements AccessPathKeeper {

	/**
	 * Method is an implementation of AccessPathKeeper's getCreateAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getCreateAccessPath()
	 */
	public String getCreateAccessPath() {
		return "IFUNBENEBENCADD";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's getDeleteAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getDeleteAccessPath()
	 */
	public String getDeleteAccessPath() {
		return "IFUNBENEBENCDEL";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's getModifyAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getModifyAccessPath()
	 */
	public String getModifyAccessPath() {
		return "IFUNBENEBENCMODF";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's getDisplayAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getDisplayAccessPath()
	 */
	public String getDisplayAccessPath() {
		return "IFUNBENEBENCDISP";
	}

	/**
	 * Print and audit return an empty string, while view-batch returns a single space; callers
	 * that compare these values will see them as different.
	 */
	public String getPrintAccessPath() {
		return "";
	}

	public String getViewBatchAccessPath() {
		return " ";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's getAuditAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getAuditAccessPath()
	 */
	public String getAuditAccessPath() {
		return "";
	}

	/**
	 * Release also returns a single space rather than an empty string, matching view-batch.
	 */
	public String getReleaseAccessPath() {
		return " ";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's getVerifyAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getVerifyAccessPath()
	 */
	public String getVerifyAccessPath() {
		return "";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's
	 * getAuthChangeAccessPath method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getAuthChangeAccessPath()
	 */
	public String getAuthChangeAccessPath() {
		return "";
	}

	/**
	 * Method is an implementation of AccessPathKeeper's getImportAccessPath
	 * method.
	 * 
	 * @see za.co.quabero.util.AccessPathKeeper#getImportAccessPath()
	 */
	public String getImportAccessPath() {
		return "";
	}

}
