/*
 * A callback that InactivityTimer invokes from its polling thread when a keep-alive ping is due.
 */
package za.co.melnovan.main;

public interface InactivityPingListener {

	public void ping();
	
}
