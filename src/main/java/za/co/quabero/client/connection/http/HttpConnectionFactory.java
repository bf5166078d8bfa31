/*
 * Hands out one shared HttpConnectionManager per protocol, host and port, creating an HttpProtocol
 * on first request and caching it in a map keyed by those values. getInstance lazily creates the
 * single factory, and getConnectionManager maps the protocol name through getProtocol, builds the
 * key and looks it up. An unknown protocol name makes getProtocol throw, which
 * getConnectionManager logs and turns into a null return.
 */
package za.co.quabero.client.connection.http;

import java.util.HashMap;
import java.util.Map;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class HttpConnectionFactory {

  Log log = LogFactory.getInstance().getLogger(HttpConnectionFactory.class.getName());

  /**
   * HttpClientConnection switches on these two values to choose between the https and HTTP
   * schemes.
   */
  public static final int PROTOCOL_HTTPS = 0;

  public static final int PROTOCOL_HTTP = 1;

  /**
   * The map of connections used for this application
   */
  private Map protocolMap = new HashMap();

  /**
   * Set on the first getInstance call and returned by every later call.
   */
  private static HttpConnectionFactory factory;

  /**
   * Create a new instance of this connection factory
   */
  private HttpConnectionFactory() {
    super();
  }

  public static HttpConnectionFactory getInstance() {
    if (factory == null) {
      factory = new HttpConnectionFactory();
    }

    return factory;
  }

  /**
   * <h3>Description</h3> Return the connection manager required
   * 
   * @param protocol
   * @param theURL
   * @param servicePort
   */
  public HttpConnectionManager getConnectionManager(String protocol, String theURL, Integer servicePort) {
    try {
      int p = getProtocol(protocol);

      HttpConnectionManager connection = null;
      String key = null;

      switch (p) {
      case PROTOCOL_HTTPS: {

        if (servicePort != null) {
          // HTTPS to example.com on port 8443 gives the key "0|example.com:8443", or
          // "0|example.com" with no port; the leading protocol number keeps HTTP and HTTPS
          // managers for one host apart.
          key = p + "|" + theURL + ":" + servicePort;
        } else {
          key = p + "|" + theURL;
        }

        boolean keyExists = protocolMap.containsKey(key);
        if (keyExists) {
          connection = (HttpConnectionManager) protocolMap.get(key);
          return connection;
        } else {
          // Storing the new manager makes later calls with the same key return this same instance.
          connection = new HttpProtocol(p, theURL, servicePort);
          protocolMap.put(key, connection);
          return connection;
        }

      }

      case PROTOCOL_HTTP: {

        if (servicePort != null) {
          key = p + "|" + theURL + ":" + servicePort;
        } else {
          key = p + "|" + theURL;
        }

        boolean keyExists = protocolMap.containsKey(key);
        if (keyExists) {
          connection = (HttpConnectionManager) protocolMap.get(key);
          return connection;
        } else {

          connection = new HttpProtocol(p, theURL, servicePort);
          protocolMap.put(key, connection);
          return connection;
        }
      }

      // getProtocol only returns 0 or 1 or throws, so this branch is not reached.
      default:
        return null;
      }

    } catch (Exception e) {
      // Any failure, including an unrecognised or null protocol name, ends here as a null return
      // that callers must check.
      log.error(e);
      return null;
    }

  }

  /**
   * <h3>Description</h3>
   * 
   * @param connectionProtocol
   * @return
   * @throws Exception
   */
  protected int getProtocol(String connectionProtocol) throws Exception {
    int ret = -1;

    if (connectionProtocol.equalsIgnoreCase("HTTP")) {
      ret = PROTOCOL_HTTP;
    } else if (connectionProtocol.equalsIgnoreCase("HTTPS")) {
      ret = PROTOCOL_HTTPS;
    } else {
      throw new Exception("Protocol supplied [" + connectionProtocol + "] is not valid, must be either "
          + "HTTP" + " or " + "HTTPS");
    }
    return ret;
  }

}
