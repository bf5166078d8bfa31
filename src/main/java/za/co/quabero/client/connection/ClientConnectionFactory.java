/*
 * Hands out client connections from one shared factory instance. The "protocol" system property
 * picks the transport: "HTTPS" gives an HTTP client, and any other value builds an IIOP client by
 * reflection from the session's data proxy and ORB.
 */
package za.co.quabero.client.connection;

import java.lang.reflect.Constructor;

import org.omg.CORBA.ORB;

import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.session.Session;

public class ClientConnectionFactory {

	private static ClientConnectionFactory clientConnectionFactory = new ClientConnectionFactory();

	protected ClientConnectionFactory() {
		
	}
	
	public static ClientConnectionFactory getInstance() {
		
		return clientConnectionFactory;
	}
	
	/**
	 * 
	 * @return SBOrbClient
	 * @throws Exception
	 */
	public SBOrbClient getConnection(String messageID) throws Exception {

		SBOrbClient client = null;
		
		// Defaults to IIOP when the property is unset. The check is case-sensitive, so "https"
		// takes the reflective branch.
		String orbClientType = System.getProperty("protocol", "IIOP");
		
		if( orbClientType.equals("HTTPS") ) {
			
			client = new SBHTTPClient(messageID);
		}
		else {
			
			String clientClass = "za.co.quabero.orb.SBOrbClientBEBImpl";
			
			// A missing class or constructor throws from this method to the caller.
			Constructor clientConstructor = Class.forName(clientClass).getConstructor(new Class[] { String.class, String.class, ORB.class } );
			
			client = (SBOrbClient) clientConstructor.newInstance(new Object[] { Session.getDoormanInterface().getDataProxy(), messageID, Session.getORB() });
		}
		
		return client;
	}
}
