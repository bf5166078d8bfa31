/*
 * Declares a one-method contract: implementers provide a no-argument, void reload call.
 */
package za.co.melnovan.main.notifications;

public interface ReloadablePanel {
	public void reload();
}
