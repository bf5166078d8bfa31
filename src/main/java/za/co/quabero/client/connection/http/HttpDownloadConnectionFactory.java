package za.co.quabero.client.connection.http;

import java.util.HashMap;
import java.util.Map;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

/**
 * <b>Brief Class Description</b><br>
 * Creates specific Protocol implementations for doing data transfer
 * </p>
 * 
 */
public class HttpDownloadConnectionFactory {
	
    /**
     * Logger for writing log messages.
     */
    Log log = 
    	LogFactory.getInstance().getLogger(HttpDownloadConnectionFactory.class.getName());
    
	/**
	 * Static final int constant represents a HTTPS protocol.
	 */
	public static final int PROTOCOL_HTTPS = 0;

	/**
	 * Static final int constant represents a HTTP protocol.
	 */
	public static final int PROTOCOL_HTTP = 1;
	
	private Map protocolMap = new HashMap();
		
	/**
	 * The singleton instance of the factory
	 */
	private static HttpDownloadConnectionFactory factory;

	
	/**
	 * Private constructor for the singleton.
	 */
	private HttpDownloadConnectionFactory() {
		
	}
	
	public static HttpDownloadConnectionFactory getInstance(){
		if(factory == null){
			factory = new HttpDownloadConnectionFactory();
		}
		
		return factory;
	}
	
	/**
	 * This method creates an appropriate DataProtocol object based
	 * on the String argument supplied that represents the type of
	 * protocol required.
	 * <p>
	 * Option can either be HTTP or HTTPS.
	 * 
	 * @param protocolName
	 *           String representing the type of protocol required.
	 * @param servicePort
	 *           int representing the service port for the server (can be null for default)
	 * @return DataProtocol object matching the type of protocol
	 *           requested.
	 */
	public HttpConnectionManager getConnectionManager(String protocolName, String webURL,
	    Integer servicePort)
	{
		Object obj = null;
		
		try
		{
			int protocol = getProtocol(protocolName);		
			switch(protocol){
				case PROTOCOL_HTTPS:
					// Either create a new connection manager or return
					// one from cache
					
					String keyString;
					if(servicePort != null){
						keyString = webURL + ":" + servicePort;
					} else {
						keyString = webURL;
					}
					if(protocolMap.containsKey(keyString)){
						obj = protocolMap.get(keyString);
					} else {
					    obj = new HttpDownloadProtocol(protocol, webURL, servicePort);
						protocolMap.put(keyString, obj);
					}
					break;
				case PROTOCOL_HTTP:
					
					String key;
					if(servicePort != null){
						key = "HTTP|" + webURL + ":" + servicePort;
					} else {
						key = "HTTP|" + webURL;
					}
					if(protocolMap.containsKey(key)){
						obj = protocolMap.get(key);
					} else {
					    obj = new HttpDownloadProtocol(protocol, webURL, servicePort);
						protocolMap.put(key, obj);
					}
					
					break;
				default:
					obj = null;
			}
		}
		catch (Exception e)
		{
			// If we have a problm getting the protocol, just log the exception
			// and return a null object
			log.error(e);
			obj = null;
		}
		
		return (HttpConnectionManager) obj;
	}

	/**
	 * Extract the protocol int value (static field) from this instance of the
	 * ProtocolFactory
	 * @param protocol
	 * @return integer representing the static field of the ConnectionManager
	 * 		   to be created
	 * @throws Exception
	 */
	protected int getProtocol(String protocol) throws Exception{
		
		int protocolInt;
		
		if(protocol.equalsIgnoreCase("HTTP")) {
		    protocolInt = PROTOCOL_HTTP;
		} else if(protocol.equalsIgnoreCase("HTTPS")) {
		    protocolInt = PROTOCOL_HTTPS;
		} else {
			throw new Exception("Protocol supplied [" + protocol 
					     + "] is not valid, must be either HTTP or HTTPS");
		}
		
	    return protocolInt;
	}
}
