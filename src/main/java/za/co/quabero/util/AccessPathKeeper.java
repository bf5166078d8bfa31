package za.co.quabero.util;

/**
 * Interface that provides the access path strings
 */

public interface AccessPathKeeper {

	// Create Path String
	public String getCreateAccessPath();
	
	// Delete Path String
	public String getDeleteAccessPath();
	
	// Modify Path String
	public String getModifyAccessPath();
	
	// Display Path String
	public String getDisplayAccessPath();
	
	// Print Path String
	public String getPrintAccessPath();
	
	// View Batch Path String
	public String getViewBatchAccessPath();
	
	// Audit Path String
	public String getAuditAccessPath();
	
	// Release Path String
	public String getReleaseAccessPath();
	
	// Verify Path String
	public String getVerifyAccessPath();
	
	// AuthChange Path String
	public String getAuthChangeAccessPath();
	
	// Import Path String
	public String getImportAccessPath();
	
}
