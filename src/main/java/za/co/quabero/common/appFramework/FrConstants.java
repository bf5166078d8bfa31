/*
 * Integer codes that AbstractState methods return for control states.
 */
package za.co.quabero.common.appFramework;

public interface FrConstants {
	int ENABLED = 1;
	int DISABLED = 2;
	int ERROR = -1;
	int USERPANEL = 0;

}
