package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import za.co.quabero.util.AccessPathKeeper;

/**
 * Supplies the access paths for ZAR payments to the ICM Batch creator,
 * which requires the use of an AccessPathKeeper.
 * Note that importing is linked to IFUNIPAYRNDI rather than IFUNIPAYRAND.
 */
public class ICMZARAccessPathKeeper implements AccessPathKeeper {

	public ICMZARAccessPathKeeper() {
		super();
	}

	public String getCreateAccessPath() {
		return "IFUNIPAYRANDADD";
	}

	public String getDeleteAccessPath() {
		return "IFUNIPAYRANDDEL";
	}

	public String getModifyAccessPath() {
		return "IFUNIPAYRANDMODF";
	}

	public String getDisplayAccessPath() {
		return "IFUNIPAYRANDDISP";
	}

	public String getPrintAccessPath() {
		// Print has a single-space path rather than its own access code.
		return " ";
	}

	public String getViewBatchAccessPath() {
		return "IFUNIPAYRANDDISP";
	}

	public String getAuditAccessPath() {
		return "IFUNIPAYRANDAUDR";
	}

	public String getReleaseAccessPath() {
		return "IFUNIPAYRANDREL";
	}

	public String getVerifyAccessPath() {
		return "IFUNIPAYRANDVER";
	}

	public String getAuthChangeAccessPath() {
		return "IFUNIPAYRANDAUTC";
	}

	public String getImportAccessPath() {
		// Import is the only path built on IFUNIPAYRNDI; all the others share the IFUNIPAYRAND
		// prefix.
		return "IFUNIPAYRNDIIMPT";
	}
}
