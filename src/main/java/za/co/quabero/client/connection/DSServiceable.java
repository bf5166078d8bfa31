/*
 * Declares getters for a seed, an AuthNo value and an IP string.
 */
package za.co.quabero.client.connection;

public interface DSServiceable {
	
	String getSeed();
	
	String getAuthNo();
	
	String getIP();

}
