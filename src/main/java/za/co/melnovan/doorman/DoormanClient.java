/*
 * Looks up proxy IORs by name from a Doorman service. The constructors obtain a Doorman reference,
 * either by ORB bind or by converting a stringified reference, and fetch its proxy list.
 * parseProperties then splits each "key=value" entry into iorProperties. The getters only read
 * that map and throw DoormanException when a key is absent. An IDL DoormanException from the
 * service is rethrown as the interface's DoormanException with the same reason.
 */
package za.co.melnovan.doorman;

import java.util.Properties;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

import za.co.melnovan.doorman.idl.Doorman;
import za.co.melnovan.doorman.idl.DoormanHelper;
import za.co.quabero.doorman.DoormanInterface;
import za.co.quabero.doorman.idl.DoormanException;
import za.co.quabero.privacy.PrivacyProvider;

public class DoormanClient implements DoormanInterface {

	/**
	 * Pause in milliseconds between NO_IMPLEMENT retries; this and retryCount apply only to the
	 * constructor taking a stringified reference.
	 */
	int retryWait = 2000;
	int retryCount = 60;
	Properties iorProperties = new Properties();
	ORB orb;
	Doorman doorman;
	static final String groupName = "";
	String[] bundle;

	public DoormanClient(ORB orb) throws DoormanException {
		this.orb = orb;
		// DoormanHelper.bind needs the ORB to be the vendor ORB type and throws BAD_PARAM
		// otherwise.
		this.doorman = DoormanHelper.bind(orb);
		try {
			this.bundle = doorman.getProxyList(groupName);
		} catch (za.co.melnovan.doorman.idl.DoormanException e) {
			throw new DoormanException(e.reason);
		}
		parseProperties();
	}

	public DoormanClient(ORB orb, boolean useCorba2) throws DoormanException {
		this(orb);
	}

	public DoormanClient(String otsServer, ORB orb) throws DoormanException {
		this.orb = orb;
		boolean success = false;
		int tries = 0;
		// Only NO_IMPLEMENT is retried. tries is checked before it is incremented, so failures
		// with tries 0 through 60 each sleep 2000 ms. The 62nd failed attempt rethrows, after
		// about 122 seconds of waiting.
		while (!success){
			try {
				this.doorman =
					DoormanHelper.narrow(orb.string_to_object(otsServer));
				this.bundle = doorman.getProxyList(groupName);
				success = true;
				parseProperties();
			} catch (za.co.melnovan.doorman.idl.DoormanException e) {
				throw new DoormanException(e.reason);
			} catch (NO_IMPLEMENT e){
				if (tries > retryCount){
					System.out.println("DoormanClient: retried " + retryCount + " times over " + retryCount*retryWait/1000 + " seconds");
					throw e;
				}
				System.out.println("DoormanClient: retrying...");
				tries++;
				try {
					Thread.sleep(retryWait);
				} catch (InterruptedException ie){
				}
			}
		}

	}
	
	public DoormanClient(String otsServer, ORB orb, boolean useCorba2) throws DoormanException {
		this(otsServer, orb);
	}

	/**
	 * Splits at the first '=', so "a=b=c" gives key "a" and value "b=c". A later duplicate key
	 * overwrites the earlier one. An entry with no '=' throws StringIndexOutOfBoundsException from
	 * substring(0, -1).
	 */
	void parseProperties() {
		for (int i = 0; i<bundle.length ; i++) {
			String line = bundle[i];
			String key = line.substring(0,line.indexOf('='));
			String value = line.substring(line.indexOf('=') +1);
			iorProperties.put(key, value);
		}
	}

	public String getLoginProxy() throws DoormanException {
		throw new IllegalArgumentException("Not used");		
	}

	public String getDataProxy() throws DoormanException {
		String ior = iorProperties.getProperty("data");
		if (ior == null)
			throw new DoormanException("No IOR for data Proxy");
		return ior;
	}

	public String getESD(String esd) throws DoormanException {
		// The key is whatever name the caller passes, whereas getDataProxy, getDealerProxy and
		// getAgentProxy use fixed keys.
		String ior = iorProperties.getProperty(esd);
		if (ior == null)
			throw new DoormanException("No IOR for " + esd + " Proxy");
		return ior;
	}

	public PrivacyProvider getPrivacyObject() throws DoormanException {
		throw new IllegalArgumentException("This is not used anymore");
	}

	public String getDealerProxy() throws DoormanException {
		String ior = iorProperties.getProperty("dealer");
		if (ior == null)
			throw new DoormanException("No IOR for dealer Proxy");
		return ior;
	}

	public String getAgentProxy() throws DoormanException {
		String ior = iorProperties.getProperty("agent");
		if (ior == null)
			throw new DoormanException("No IOR for agent Proxy");
		return ior;
	}

	public String getIOR(String name) throws DoormanException {
		String ior = iorProperties.getProperty(name);
		if (ior == null)
			throw new DoormanException("No IOR for " + name);
		return ior;
	}
}
