/*
 * Obtains a Doorman remote object and fetches one Bundle from it during construction. The
 * reference comes either from binding through the ORB or from turning a stringified IOR into a
 * reference. The bundle's key=value strings are split into iorProperties, and every lookup method
 * afterwards reads only that cached map. The bundle's bytes are deserialized into a
 * PrivacyProvider only when getPrivacyObject is called. The IOR constructors repeat the fetch
 * after a pause while the server answers with NO_IMPLEMENT.
 */
package za.co.quabero.doorman;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Properties;

import org.omg.CORBA.ORB;

import za.co.quabero.build.Version;
import za.co.quabero.doorman.idl.Bundle;
import za.co.quabero.doorman.idl.Doorman;
import za.co.quabero.doorman.idl.DoormanException;
import za.co.quabero.doorman.idl.DoormanHelper;
import za.co.quabero.privacy.PrivacyProvider;

public class DoormanClient implements DoormanInterface {

	/**
	 * Milliseconds slept between IOR attempts; with retryCount 60, the give-up message reports
	 * 60*2000/1000 = 120 seconds.
	 */
	int retryWait  = 2000; // 2 seconds
	int retryCount = 60;   // 2 minutes

	ORB orb;
	Doorman doorman;
	boolean checkVersion = true;
	Bundle bundle;
	/**
	 * Holds the bundle's entries as key to value; the lookup methods read it with keys that start
	 * with "ior.".
	 */
	Properties iorProperties = new Properties();

	public DoormanClient( ORB orb ) throws DoormanException {
		this.orb = orb;
        doorman = DoormanHelper.bind( orb );
    	// Build number -1 is sent here whatever checkVersion holds, while the checkVersion
    	// constructors send the real build number when it is true.
    	bundle = doorman.getAll(-1);
		parseProperties();
	}

	public DoormanClient( ORB orb, boolean checkVersion ) throws DoormanException {
		this.orb = orb;
        doorman = DoormanHelper.bind( orb );
		this.checkVersion = checkVersion;
		if (checkVersion) {
			bundle = doorman.getAll( Version.getBuildNumber() );
		} else {
			bundle = doorman.getAll(-1);
		}
		parseProperties();
	}

	/**
	 * checkVersion keeps its field default of true here, so each attempt sends
	 * Version.getBuildNumber().
	 */
	public DoormanClient( String ior, ORB orb ) throws DoormanException {
		this.orb = orb;
		boolean logTail = true;
		int retries = 0;

		// Each pass resolves the IOR again and fetches the bundle again. logTail turns false only
		// after getAll returns, and a DoormanException or any exception other than NO_IMPLEMENT
		// leaves the constructor at once.
		do {
			try {
				doorman = DoormanHelper.narrow( orb.string_to_object( ior ) );
				if (checkVersion) {
					bundle = doorman.getAll( Version.getBuildNumber() );
				} else {
					bundle = doorman.getAll(-1);
				}
				logTail = false;
				parseProperties();

			} catch (org.omg.CORBA.NO_IMPLEMENT e) {
				// With the defaults, retries reaches 61 after 61 sleeps, so the 62nd failed
				// attempt fails this test and the last NO_IMPLEMENT is rethrown.
				if (retries > retryCount) {
					System.out.println("DoormanClient: retried "+((Integer)retryCount).toString()+" times over "+((Integer)(retryCount*retryWait/1000)).toString()+" seconds");
					throw e;
				}
				System.out.println("DoormanClient: retrying...");
				retries++;
				// An interrupt during the sleep sets the thread's interrupt flag again and ends
				// the attempts by rethrowing the NO_IMPLEMENT.
				try { Thread.sleep(retryWait); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); throw e; };

			}

		} while( logTail );
	}

	public DoormanClient( String ior, ORB orb, boolean checkVersion ) throws DoormanException {
		this.orb = orb;
		boolean logTail = true;
		int retries = 0;

		do {
			try {
				doorman = DoormanHelper.narrow( orb.string_to_object( ior ) );
				this.checkVersion = checkVersion;
				if (checkVersion) {
					bundle = doorman.getAll( Version.getBuildNumber() );
				} else {
					bundle = doorman.getAll(-1);
				}
				logTail = false;
				parseProperties();

			} catch (org.omg.CORBA.NO_IMPLEMENT e) {
				if (retries > retryCount) {
					System.out.println("DoormanClient: retried "+((Integer)retryCount).toString()+" times over "+((Integer)(retryCount*retryWait/1000)).toString()+" seconds");					
					throw e;
				}
				System.out.println("DoormanClient: retrying...");
				retries++;
				try { Thread.sleep(retryWait); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); throw e; };
			}
		} while( logTail );
	}

	// parse all the IOR's handed to is through the bundle
	void parseProperties(){
		// Each entry is split at its first '=', so "a=b=c" gives key "a" and value "b=c". An entry
		// with no '=' makes substring(0, -1) throw StringIndexOutOfBoundsException, and a later
		// entry with the same key replaces the earlier one.
		for (int foo=0; foo < bundle.iorPropertyList.length; foo++){
			String ss = bundle.iorPropertyList[foo];
			String key = ss.substring(0,ss.indexOf('='));
			String value = ss.substring(ss.indexOf('=')+1);
			iorProperties.put(key,value);
		}
	}

	public String getLoginProxy( ) throws DoormanException {
		// Reads only the cached properties; a missing key becomes a DoormanException instead of a
		// null return.
		String result = iorProperties.getProperty("ior.login");
		if (result == null) {
			throw new DoormanException("No IOR for Login Proxy");
		}
		return result;
	}

	public String getDataProxy( ) throws DoormanException {
		String result = iorProperties.getProperty("ior.data");
		if (result == null) {
			throw new DoormanException("No IOR for Data Proxy");
		}
		return result;
	}

	public String getESD( String esdname ) throws DoormanException {
		// The name sits between "ior." and "esd" with no separator, so name "x" looks up the key
		// "ior.xesd".
		String result = iorProperties.getProperty("ior."+esdname+"esd");
		if (result == null) {
			throw new DoormanException("No IOR for ESD Proxy");
		}
		return result;
	}

	public PrivacyProvider getPrivacyObject( ) throws DoormanException {
		PrivacyProvider result = null;
		try {

			// A null privacyObject, or any failure while reading, ends up as a DoormanException
			// that carries only the original exception's toString().
			ByteArrayInputStream bais = new ByteArrayInputStream( bundle.privacyObject );
			ObjectInputStream ois = new ObjectInputStream( bais );
			// the bytes hold a PrivacyProvider: no other class is read from them
			ois.setObjectInputFilter( info -> info.serialClass() == null || info.serialClass().isArray()
					|| PrivacyProvider.class.isAssignableFrom( info.serialClass() ) ? ObjectInputFilter.Status.UNDECIDED : ObjectInputFilter.Status.REJECTED );
			// Under the filter above, UNDECIDED lets reading go on and REJECTED makes readObject
			// throw, which the catch wraps. Callbacks with no class, such as depth or reference
			// checks, pass, as do array classes and PrivacyProvider subtypes.
			result = (PrivacyProvider)ois.readObject();

		} catch( Exception e ) {
			throw new DoormanException( e.toString() );

		}

		return result;
	}

    public String getDealerProxy( ) throws DoormanException {
		String result = iorProperties.getProperty("ior.dealer");
		if (result == null) {
			throw new DoormanException("No IOR for Dealer Proxy");
		}
		return result;
	}

    public String getAgentProxy( ) throws DoormanException {
		String result = iorProperties.getProperty("ior.agent");
		if (result == null) {
			throw new DoormanException("No IOR for Agent Proxy");
		}
		return result;
	}

    public String getIOR( String name ) throws DoormanException {
		// General form of the fixed lookups: getIOR("login") reads the same key as getLoginProxy.
		String result = iorProperties.getProperty("ior."+name);
		if (result == null) {
			throw new DoormanException("No IOR for ior."+name);
		}
		return result;
	}

}
