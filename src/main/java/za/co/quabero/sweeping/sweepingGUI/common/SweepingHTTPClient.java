/*
 * Posts a Java-serialized request wrapper to the sweeping servlet over HTTP and reads back the
 * serialized reply. processExecuteObject first builds an HTTPSweepingWrapper holding the request,
 * the service and function codes, and the current user's identity. It then joins the cached base
 * URL with the servlet path, and has postObjects write the wrapper and open a filtered reply
 * stream. A failure after the wrapper is built comes back as that same wrapper with the exception
 * set on it, not as a thrown exception.
 */
package za.co.quabero.sweeping.sweepingGUI.common;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.message.MessageType;
import za.co.quabero.orb.SBServletCall;
import za.co.quabero.sweeping.wrappers.HTTPSweepingWrapper;
import za.co.quabero.sweeping.wrappers.HTTPWrapperInterface;
import za.co.quabero.util.SBUtils;

public class SweepingHTTPClient  extends  SBServletCall {
	/**
	 * processExecuteObject sets this start time and postObjects reads it for the timing prints. It
	 * is shared instance state.
	 */
	long time1 = 0;
	/**
	 * Cached after the first successful lookup, so later changes to the system properties are not
	 * seen.
	 */
	private String sweepingIP;

	public SweepingHTTPClient( String servName ) {
		super( servName);
		
	}

	public DataTransferObject doAction(DataTransferObject dto, MessageType msg) throws Exception {
		return null;
	}
	
	public String getGetDataServlet( ) {
		return "/Sweeping/ComServlet";
	}
	public String getProcessExecuteObjectServlet( ) {
		return "/Sweeping/ComServlet";
	}
	
	protected String getServiceURL() {
		if (sweepingIP == null)
			sweepingIP = getSweepingIP();

		return sweepingIP;
	}

	private String getSweepingIP() {
		String l_ip = null;
		String IP = "";

		try {
			l_ip = System.getProperty("sweepingIP");
			if (l_ip == null) {
				    String httpStr = System.getProperty("weburl", "localhost");
				    String portStr = System.getProperty("webport");
				    int port = -1;
				    if (portStr != null && portStr.trim().length() > 0) {
				        try {
				            port = Integer.parseInt(portStr);
				        } catch (Exception ignoreMe) {
				            port = -1;
				        }
				    }
				    String httpType = System.getProperty("httptype", "HTTP");
				    IP = httpType.toLowerCase() + "://" + httpStr + (port == -1 ? "" : ":" + port);
				    l_ip = IP;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Unable to get Sweeping IP.");
		}
		System.out.println("Sweeping IP: " + l_ip);
		return l_ip;
	}
	
	  public Object processExecuteObject(Object dataObject, int serviceCode, int functionCode) throws Exception
	  {
		Object responseObject = null;
		HTTPWrapperInterface objectDTO = getSweepingHTTPWrapper(dataObject, serviceCode, functionCode);
		try {
			time1 = System.currentTimeMillis( );
			
			URL thisServlet = servletObject(getServiceURL(), getProcessExecuteObjectServlet());
			System.out.println("Time 0 = "+((System.currentTimeMillis( ) - time1)/1000));
			ObjectInputStream childOutputStream = postObjects(thisServlet, objectDTO);
			
			// The finally closes the stream even when readObject throws, including when the input
			// filter rejects a class.
			try {
				responseObject = childOutputStream.readObject();
			} finally {
				childOutputStream.close();
			}
			
			// fails here if the server did not answer with a wrapper
			HTTPWrapperInterface resDTO = (HTTPWrapperInterface)responseObject;
			System.out.println("Time 2 = "+(System.currentTimeMillis( ) - time1));
		}
		catch (Exception e){
			// The request wrapper doubles as the error reply. HTTPDataHandler finds the exception
			// through getException and receives the original request as the data object.
			objectDTO.setException(e);
			responseObject = (Object)objectDTO;
		}
		
		return responseObject;
	  }

	  /**
	   * Identity comes from the static SBUser session and from the authNo and seed system
	   * properties. The ip field is address:hostname, or UnknownHost when the local host cannot be
	   * resolved. serverName is inherited from SBServletCall.
	   */
	  public HTTPWrapperInterface getSweepingHTTPWrapper(Object requestObject, int serviceCode, int functionCode)  
	  {
	    HTTPSweepingWrapper objectDTO = new HTTPSweepingWrapper();
	    objectDTO.setDataObject(requestObject);
	    objectDTO.setServiceCode( serviceCode );
	    objectDTO.setFunctionCode( functionCode );
	    String user24 = SBUtils.formatString(SBUser.getOperID(),0,(byte)8);
	    objectDTO.setOper( user24);
	    objectDTO.setUser( SBUser.getUser().trim() );
	    objectDTO.setAuthNo( System.getProperty("authNo"));
	    objectDTO.setSeed( System.getProperty("seed"));	    
	    objectDTO.setPassword(SBUser.getOldPassword());
	    
	    InetAddress inetAddress;
		try {
			inetAddress = InetAddress.getLocalHost();
		    objectDTO.setIp( inetAddress.getHostAddress() + ":" +inetAddress.getHostName() );
		} catch (UnknownHostException e) {
			objectDTO.setIp( "UnknownHost" );
		}
	    objectDTO.setServerName( serverName );
	    

	    return objectDTO;
	  }

	public URL servletObject(URL thisUrl, String servlet) throws Exception
	{
	    URL returnURL = null;
	    System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
	    returnURL = new URL(thisUrl, servlet);
 	    return returnURL;
	 }		
	public URL servletObject(String serviceURL, String servlet) throws Exception
	{
	    URL returnURL = null;
		URL thisUrl = new URL(serviceURL);
	    returnURL = servletObject(thisUrl, servlet);
 	    return returnURL;
	 }		
	 
	  /**
	   * The output is closed before getInputStream so the request body is complete when the reply
	   * is requested. Write failures are printed and rethrown. The returned stream is open, and
	   * the caller must close it.
	   */
	  public ObjectInputStream postObjects(URL url, Serializable param)  throws Exception
	  {		

	    ObjectInputStream objectIS = null;
	    ObjectOutputStream objectOS = null;
	    URLConnection connection = url.openConnection();
	    try
	    {
	        connection.setDoInput(true);
	        connection.setDoOutput(true);
	        connection.setUseCaches(true);

	        objectOS = new ObjectOutputStream(connection.getOutputStream());
			System.out.println("Time 1 = "+(System.currentTimeMillis( ) - time1));

	        objectOS.writeObject(param);
	        objectOS.flush();
	        objectOS.close();
	    }	      
	    catch(Exception ex){
	    	ex.printStackTrace();
	    	throw ex;
	    }
	    
	    objectIS = new ObjectInputStream(connection.getInputStream());
	    // the servlet answers a wrapper of value objects, their lists, values and exception: no other class is read
	    objectIS.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
	    		"za.co.quabero.sweeping.wrappers.*;java.util.ArrayList;java.util.Collections$EmptyList;java.lang.*;java.math.BigDecimal;java.math.BigInteger;java.util.Date;java.sql.Date;!*"));
	    
	    
	    return objectIS;
	  }
	  
}
