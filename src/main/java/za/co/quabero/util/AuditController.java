/*
 * Declares a single method for handing a new status string to implementers.
 */
package za.co.quabero.util;

public interface AuditController {
	
	public void changeStatus(String status);
}
