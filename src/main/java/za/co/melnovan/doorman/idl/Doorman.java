package za.co.melnovan.doorman.idl;

import com.mivotro.appcenter.Management.Maintained;

/**
 * Doorman interface from the idl: supplies the proxy list.
 */
public interface Doorman extends Maintained {

	/**
	 * DoormanClient parses each returned entry as key=value.
	 */
	String[] getProxyList(String groupName) throws za.co.melnovan.doorman.idl.DoormanException;
	
	void reload();

	String[] getStats();

}
