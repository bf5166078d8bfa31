package za.co.melnovan.main;

import za.co.quabero.client.connection.http.ClientSecurityPreconditionFailedException;
import za.co.quabero.client.connection.http.HttpConnectionFactory;
import za.co.quabero.client.connection.http.HttpConnectionManager;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.noknok.to2.NokNokRequest;
import za.co.quabero.noknok.to2.NokNokResponse;
import za.co.quabero.util.SBException;

/**
 * Client that posts NokNok authentication requests to the web server.
 *
 * Purpose: Business Online
 * 
 */
public class NokNokClient {

  private Log log = LogFactory.getInstance().getLogger(NokNokClient.class.getName());

  private HttpConnectionManager connection;

  /**
   * The path posted to on the host and port chosen in the constructor.
   */
  private final static String ACTION = "/frameworkWeb/NonNokAuthentication.do";
  
  public NokNokClient() {
    String url = System.getProperty("weburl", "localhost");
    log.debug("  weburl set to [" + url + "]");
    String port = System.getProperty("webport");
    Integer iport = null;
    // A blank or missing webport leaves iport null, which selects the protocol's default port.
    if(port == null || port.trim().length() <= 0) {
      log.debug("  webport not set - default port for protocol will be used");
    } else {
      log.debug("  webport set to [" + port + "]");
      try {
        // Non-numeric or out-of-range values are caught, so a bad port never stops construction.
        iport = new Integer(Integer.parseInt(port));
      } catch (Exception noport) {
        log.debug("  webport set to an invalid number - default port for protocol will be used");
      }
    }
    String protocolVariant = System.getProperty("httptype", "HTTP");
    log.debug("  httptype set to [" + protocolVariant + "]");    
    if (iport == null) {
      log.debug("connection url = [" + protocolVariant + "://" + url + "]");
    } else {
      log.debug("connection url = [" + protocolVariant + "://" + url + ":" + port + "]");
    }
    connection = HttpConnectionFactory.getInstance().getConnectionManager(protocolVariant,
        url,
        iport);
  }

  /**
   * Posts the request object to the authentication action and returns the
   * server's response. On a security precondition failure an error is shown
   * and the application exits.
   * 
   * @param obj VALID request Object to post to the server.
   * @return the response object, or null if there was an error.
   */
  public NokNokResponse auth(NokNokRequest obj) {
    NokNokResponse response = null;
    try {
      // A response of another type throws ClassCastException, which is caught below, so null is
      // returned.
      response = (NokNokResponse) connection.doObjectPost(obj, ACTION);
    } catch(ClientSecurityPreconditionFailedException cspfe) {
      log.error(cspfe);
      SBException.showError("An error occurred. Please close the application and launch it again " +
        "from the Business Online home page. If the problem persists, please contact the client " +
        "services desk for assistance and quote error number 412.");
      // Ends the process with status 0, so callers never see this failure.
      System.exit(0);
    } catch (Exception e) {
      // Other failures are only logged, and callers must handle the null result.
      log.error(e);
    }
    return response;
  }
}
