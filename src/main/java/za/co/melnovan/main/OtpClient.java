/*
 * Posts OTP wrapper objects to one fixed server action path and returns the server's reply. The
 * constructor builds the HTTP connection manager once, using the system properties weburl, webport
 * and httptype. otp reuses that connection for every call. A security precondition failure shows
 * an error and ends the JVM, while any other failure is logged and gives null.
 */
package za.co.melnovan.main;

import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.client.connection.http.ClientSecurityPreconditionFailedException;
import za.co.quabero.client.connection.http.HttpConnectionFactory;
import za.co.quabero.client.connection.http.HttpConnectionManager;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.util.SBException;

/**
 * Client class to interface with OTP messaging within the applets and applications
 *
 */
public class OtpClient {
    
    private Log                            log        = LogFactory.getInstance().getLogger(OtpClient.class.getName());
    
	private HttpConnectionManager connection;
	private static final String ACTION = "/frameworkWeb/OtpMessage.do";

	public OtpClient()
	{
		String url = System.getProperty("weburl", "localhost");
		log.debug("  weburl set to [" + url + "]");
		String portParam = System.getProperty("webport");
		// Stays null when webport is missing, blank or not an integer, and the log messages then
		// say the protocol's default port will be used.
		Integer portNumber = null;
		if (portParam == null || portParam.trim().length() == 0)
			log.debug("  webport not set - default port for protocol will be used");
		else
		{
			log.debug("  webport set to [" + portParam + "]");
			try
			{
				int port = Integer.parseInt(portParam);
				portNumber = new Integer(port);
			}
			catch (Exception ex)
			{
				log.debug("  webport set to an invalid number - default port for protocol will be used");
			}
		}

		
		String protocol = System.getProperty("httptype", "HTTP");
		log.debug("  httptype set to [" + protocol + "]");
		if (portNumber == null)
			log.debug("connection url = [" + protocol + "://" + url + "]");
		else
			log.debug("connection url = [" + protocol + "://" + url + ":" + portParam + "]");

		connection = HttpConnectionFactory.getInstance().getConnectionManager(protocol, url, portNumber);
	}
	
	public OtpWrapper otp(OtpWrapper wrapper)
	{
		OtpWrapper retVal = null;
		try
		{
			// The reply is cast to OtpWrapper, so a reply of any other type throws and lands in
			// the general catch.
			retVal = (OtpWrapper)connection.doObjectPost(wrapper, ACTION);
		}
		catch (ClientSecurityPreconditionFailedException e)
		{
			log.error(e);
			SBException.showError("An error occurred. Please close the application " +
                            "and launch it again from the Business Online home page. " +
                            "If the problem persists, please contact the client services desk for assistance and quote error number 412.");
			// Ends the whole JVM with status 0 once the error has been shown.
			System.exit(0);
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
		// Null whenever the post threw an exception other than the security precondition one.
		return retVal;
	}
}
