package za.co.quabero.client.connection.http;

import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpRecoverableException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

/**
 * <h3>Description</h3> TCP/IP connection to the server using HTTP/HTTPS
 */

public class HttpClientConnection implements HttpConnectionManager {

  public static final int versionNo = 2;

  /**
   * The URL to which connection is made Does not include the protocol or the
   * port
   */
  protected String webURL;

  /**
   * The port on which the service is running
   */
  protected Integer servicePort = null;

  public static final String PROXY_REMEMBER_VALUES = "PROXY_REMEMBER_VALUES";

  public static final String PROXY_USERNAME = "PROXY_USERNAME";

  public static final String PROXY_PASSWORD = "PROXY_PASSWORD";

  public static final String PROXY_DLG_X = "PROXY_DLG_X";

  public static final String PROXY_DLG_Y = "PROXY_DLG_Y";

  private Log log = LogFactory.getInstance().getLogger(HttpClientConnection.class.getName());

  /**
   * The number of times an attempt should be made to execute the method.
   */
  protected final int retryCount = 3;

  /**
   * Used to determain the location of where to create the Proxy BasicAuth
   * Credentials dialog
   */
  protected Frame frame;

  public HttpClientConnection(int theProtocol, String theURL, Integer thePort, Frame theFrame) {

    switch (theProtocol) {
    case HttpConnectionFactory.PROTOCOL_HTTPS: {
      protocol = "https";
      break;
    }
    case HttpConnectionFactory.PROTOCOL_HTTP: {
      protocol = "HTTP";
      break;
    }
    }

    webURL = theURL;
    servicePort = thePort;
    MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
    httpClient = new HttpClient(manager);
    hostConfig = new HostConfiguration();
    if (servicePort == null) {
      hostConfig.setHost(webURL);
    } else {
      hostConfig.setHost(webURL, servicePort.intValue());
    }

    configureProxy(hostConfig);

    String className = HttpClientConnection.class.getName();
    log.info("Using class [" + className.substring(className.lastIndexOf('.')) + "] version [" + versionNo
        + "] for HTTP Coms to the Server");

    if (servicePort == null) {
      log.info("   Created for protocol [" + protocol + "], url [" + webURL + "] on default port");
    } else {
      log.info("   Created for protocol [" + protocol + "], url [" + webURL + "] on port [" + servicePort
          + "]");
    }

  }

  public void ping(String pingThis) {}

  /**
   * The configured protocol, either HTTP or https
   */
  protected String protocol = "HTTP";

  protected static String loginPage = "login.html";

  protected static String errorPage = "error.html";

  HttpClient httpClient;

  HostConfiguration hostConfig = new HostConfiguration();

  /**
   * <h3>Description</h3> Performs a GET on the given path of the configured
   * server.
   * 
   * @param command
   * @throws PostException
   * @throws IOException
   */
  public byte[] doGet(String command) throws UserCancelException, IOException, ServerException,
      PostException, LoginException {

    /*
     * Form the URL to pass around the
     */
    StringBuffer buf = new StringBuffer(protocol);
    buf.append("://");
    buf.append(webURL);
    if (servicePort != null) {
      buf.append(":");
      buf.append(servicePort);
    }
    buf.append(command);
    String urlToUse = buf.toString();

    log.debug("doGet on [" + urlToUse + "]");

    byte ret[] = (byte[]) doMethod(urlToUse);

    return ret;
  }

  /**
   * <h3>Description</h3> Posts an object to the given path of the configured
   * server.
   * 
   * @param object
   * @param path
   * @return Object
   * @throws PostException
   * @throws LoginException
   * @throws ServerException
   * @throws UserCancelException
   */
  public Object doObjectPost(Object object, String path) throws PostException, LoginException,
      ServerException, UserCancelException {

    /*
     * Form the URL to pass around
     */
    StringBuffer buf = new StringBuffer(protocol);
    buf.append("://");
    buf.append(webURL);
    if (servicePort != null) {
      buf.append(":");
      buf.append(servicePort);
    }
    buf.append(path);
    String urlToUse = buf.toString();

    log.debug("doPost on [" + urlToUse + "]");

    return doMethod(object, urlToUse);
  }

  /**
   * @throws PostException
   * @throws LoginException
   */
  public DataTransferObject post(DataTransferObject data, String url) throws PostException,
      LoginException {

    try {
      return (DataTransferObject) doObjectPost(data, url);
    } catch (ServerException e) {
      System.out.println(e.getMessage());
      throw new PostException(e);
    } catch (UserCancelException e) {
      System.out.println(e.getMessage());
      throw new PostException(e);
    }
  }

  /**
   * <h3>Description</h3> This is the method that does the actual work.
   * 
   * @param data
   * @param url2
   * @return
   * @throws LoginException
   */
  protected Object doMethod(Object data, String url2) throws ServerException, UserCancelException,
      PostException, LoginException {
    PostMethod postMethod = new PostMethod(url2);

    if (data != null) {
      postContent(postMethod, data);
    } else {
      log.debug("Not posting data - Object is null");
    }
    Date startTime = new Date();

    Object ret = null;
    try {
      int result = executeMethod(postMethod);
      if (result == HttpStatus.SC_OK) {
        ret = getObjectData(postMethod);
        postMethod.releaseConnection();
      } else {
        ret = handleProblems(postMethod, data);
        postMethod.releaseConnection();
      }

      logTimeTaken(startTime);

    } catch (IOException e) {
      postMethod.releaseConnection();
      throw new PostException(e);
    }

    return ret;

  }

  /**
   * <h3>Description</h3> This is the method that does the actual work.
   * 
   * @param url2
   * @return
   * @throws LoginException
   */
  protected byte[] doMethod(String url2) throws ServerException, UserCancelException, PostException,
      LoginException {

    HttpMethod getMethod = new GetMethod(url2);

    try {
      byte[] ret = null;
      int result = executeMethod(getMethod);
      if (result == HttpStatus.SC_OK) {
        ret = getMethod.getResponseBody();
        getMethod.releaseConnection();
      } else {
        ret = (byte[]) handleProblems(getMethod, null);
        getMethod.releaseConnection();
      }

      return ret;
    } catch (IOException e) {
      getMethod.releaseConnection();
      throw new PostException(e);
    }

  }

  /**
   * <h3>Description</h3>
   * 
   * @param postMethod
   * @return
   * @throws IOException
   */
  protected int executeMethod(HttpMethod postMethod) throws IOException {
    int result = -1;
    int count = 0;
    while (result == -1 && count < retryCount) {
      try {
        result = httpClient.executeMethod(hostConfig, postMethod);
      } catch (HttpRecoverableException e) {
        log.error(e);
        count++;
      }
    }

    return result;
  }

  /**
   * <h3>Description</h3>
   * 
   * @param method
   * @param objectToPost
   * @return
   * @throws IOException
   * @throws LoginException
   * @throws PostException
   * @throws ServerException
   */
  private Object handleProblems(HttpMethod method, Object objectToPost) throws ServerException,
      UserCancelException, IOException, PostException, LoginException {

    String statusText = method.getStatusText();
    int statusCode = method.getStatusCode();
    log.error("Error : ");
    log.error("  Status Code : " + statusCode);
    log.error("  Status Text : " + statusText);

    /*
     * Checking to see if this is a Proxy BASIC AUTH method. We need to handle
     * this exception before allowing anyone else to see it.
     */
    if (statusCode == HttpStatus.SC_PROXY_AUTHENTICATION_REQUIRED) {
      log.debug("Response code was a HTTP_PROXY_AUTH");

      return tryAuthenticate(method, hostConfig, objectToPost);
    }

    /*
     * Work out if this was a redirection request
     */
    else {
      if (statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
        return tryMove(method, objectToPost);
      }

      /*
       * Not something we are expecting
       */
      else {
        log.debug("Response code Received was not an expected one.");
        method.releaseConnection();
        throw new ServerException(method.getStatusCode(), method.getStatusText());
      }
    }
  }

  /**
   * <h3>Description</h3> Asks the user for proxy credentials and retries the
   * request.
   * 
   * @param method
   * @param hostConfig2
   * @param objectToPost
   * @throws LoginException
   * @throws IOException
   * @throws ServerException
   * @throws UserCancelException
   * @throws PostException
   */
  protected Object tryAuthenticate(HttpMethod method, HostConfiguration hostConfig2, Object objectToPost)
      throws UserCancelException, ServerException, IOException, PostException, LoginException {
    try {

      int r = method.getStatusCode();
      UsernamePasswordCredentials proxyCredentials = getCredentials(r, method.getStatusText(),
          hostConfig2.getProxyHost(), hostConfig2.getProxyPort());

      httpClient.getState().setProxyCredentials(null, hostConfig2.getProxyHost(), proxyCredentials);
      log.debug("Credentials set on the proxy");
      log.debug("  Username [" + proxyCredentials.getUserName() + "]");
      log.debug("  password [***********]");
      /*
       * Take a copy of the URL so that it can be redone
       */

      if (method instanceof PostMethod) {
        String url2 = method.getPath();
        method.recycle();
        return doObjectPost(objectToPost, url2);
      } else {
        String url2 = getPathAndQuery(method);
        method.recycle();
        return doMethod(url2);
      }

    }

    /*
     * Need to catch the null pointer so that we can warn about using NTLM
     */
    catch (NullPointerException e) {
      e.printStackTrace();
      SBMessage
          .showMessageDialog(
              frame,
              "If you are using NTLM/Microsoft authentication ensure that you have included your domain name as part of your username",
              "Exception Occurred", JOptionPane.ERROR_MESSAGE);

      if (method instanceof PostMethod) {
        String url2 = method.getPath();
        method.recycle();
        return doMethod(objectToPost, url2);
      } else {
        String url2 = getPathAndQuery(method);
        method.recycle();
        return doMethod(url2);
      }

    }

  }

  /**
   * <h3>Description</h3> Handles a temporary redirect: logs in again and
   * retries when the login page was requested, otherwise fails.
   * 
   * @param method
   * @param objectToPost
   * @throws LoginException
   * @throws IOException
   * @throws ServerException
   * @throws UserCancelException
   * @throws PostException
   */
  protected Object tryMove(HttpMethod method, Object objectToPost) throws IOException,
      ServerException, UserCancelException, PostException, LoginException {
    log.debug("TryMove - Response code was a MOVED_TEMP");
    if (method instanceof PostMethod) {
      log.debug("tryMove - it's a PostMethod");
    } else {
      log.debug("tryMove - it's a GetMethod");
    }

    /*
     * Checking if the session has expired. If this is the case then we do not
     * need to pass the exception back to the user, we can try log back in at
     * this point and then retry the request
     */
    if (isLoginRequired(method)) {
      log.debug("Login Required");

      doAutomaticLogin();
      /*
       * Don't forget to retry the post/get as necessary
       */

      if (method instanceof PostMethod) {
        log.debug("TryMove - calling doMethod for post");
        String url2 = method.getPath();
        method.recycle();
        return doMethod(objectToPost, url2);
      } else {
        log.debug("TryMove - calling doMethod for get");
        String url2 = getPathAndQuery(method);
        method.recycle();
        return doMethod(url2);
      }
    }

    /*
     * If this is not the case then do we redirect back to the error page. If so
     * then throw an exception.
     */
    else {

      if (isErrorRedirection(method)) {
        log.debug("TryMove - Redirect was to error page");
        String message = getMessageForDefaultErrorPage();
        method.releaseConnection();
        throw new PostException(message);
      }

      /*
       * No this was not an error or the login page This is exception also will
       * have to be handled by the caller
       */
      else {
        log.debug("TryMove - Redirect was an to unknown destination");
        int statusCode = method.getStatusCode();
        String statusText = method.getStatusText();
        log.error("Header error [" + statusCode + " " + statusText + "]");
        method.releaseConnection();
        throw new PostException("Header error [" + statusCode + " " + statusText + "]");
      }
    }
  }

  protected void configureProxy(HostConfiguration hostConfig2) {

    String proxyList = System.getProperty("javaplugin.proxy.config.list");
    String bypassList = System.getProperty("javaplugin.proxy.config.bypass");

    if (proxyList == null) {
      log.info("No Proxy configured");
      return;
    }

    int index = proxyList.indexOf(protocol + "=");
    if (index == -1) {
      index = proxyList.indexOf(protocol.toLowerCase() + "=");
      if (index == -1) {
        log.info("No Proxy configured");
        return;
      }
    }

    configureProxyConnectionDetails(proxyList, hostConfig2, index, bypassList);

  }

  /**
   * <h3>Description</h3>
   * 
   * @param proxyList
   * @param hostConfig2
   * @param index
   * @param bypassList
   */
  void configureProxyConnectionDetails(String proxyList, HostConfiguration hostConfig2, int index,
      String bypassList) {

    /*
     * Get the bypass list
     */
    String[] bypassAddress = getBypassAddresses(bypassList);
    int port = -1;
    String proxyName = "";

    /*
     * The format of this property is as follows <protocol>=<proxy
     * host>:port,<protocol2>=<proxy host2>:port
     */
    String proxyInfo2 = null;
    if (proxyList.indexOf(',', index) != -1) {
      proxyInfo2 = proxyList.substring(index, proxyList.indexOf(',', index));
    } else {
      proxyInfo2 = proxyList.substring(index);

    }
    log.debug("ProxyInfo for protocol [" + protocol + "] is " + proxyInfo2);

    /*
     * Extract the proxy name
     */
    proxyName = extractProxyName(proxyInfo2);

    /*
     * Make sure that we are not bypassing the proxy for this address
     */
    if (hostInBypassList(hostConfig2.getHost(), bypassAddress)) {
      log.info("Host in bypass list - not configuring the proxy");
      return;
    }

    /*
     * Extract the proxy port
     */
    port = extractProxyPort(proxyInfo2);

    /*
     * Set the proxy details
     */
    hostConfig2.setProxy(proxyName, port);

    log.info("Proxy configured for protocol [" + protocol + "]");
    log.info("   Proxy address [" + proxyName + "]");
    log.info("   Proxy port [" + port + "]");
  }

  /**
   * <h3>Description</h3>
   * 
   * @param host
   * @param bypass
   * @return
   */
  boolean hostInBypassList(String host, String[] bypass) {
    if (bypass == null) {
      return false;
    }

    for (int i = 0; i < bypass.length; i++) {
      char[] bypassChars = bypass[i].toCharArray();
      StringBuffer bypassBuf = new StringBuffer();
      for (int j = 0; j < bypassChars.length; j++) {
        if (bypassChars[j] != '*') {
          bypassBuf.append(bypassChars[j]);
        }
      }
      bypass[i] = bypassBuf.toString();

      log.debug("Comparing [" + host + "] to [" + bypass[i] + "]");
      if (host.indexOf(bypass[i]) != -1) {
        return true;
      }
    }
    return false;
  }

  /**
   * <h3>Description</h3>
   * 
   * @param bypassList
   * @return
   */
  String[] getBypassAddresses(String bypassList) {
    String delim = null;

    String[] ret = null;

    if (bypassList == null || "".equals(bypassList)) {
      return ret;
    }
    if (bypassList.indexOf(";") == -1) {
      if (bypassList.indexOf(",") == -1) {
        log.error("Format error in proxy bypass list");
        return ret;
      } else {
        delim = ",";
      }
    } else {
      delim = ";";
    }

    StringTokenizer st = new StringTokenizer(bypassList, delim);
    int numElements = st.countTokens();
    ret = new String[numElements];
    for (int i = 0; i < numElements; i++) {
      ret[i] = (String) st.nextElement();
    }

    return ret;
  }

  protected UsernamePasswordCredentials getCredentials(int response, String statusText, String proxyHost2,
      int proxyPort2) throws UserCancelException {

    /*
     * Get values from the prefs
     */
    Preferences prefs = Preferences.userNodeForPackage(getClass());
    boolean rememberValues = prefs.getBoolean(PROXY_REMEMBER_VALUES, false);
    String usrName = null;
    String pwd = null;
    if (rememberValues) {
      usrName = prefs.get(PROXY_USERNAME, null);
      pwd = prefs.get(PROXY_PASSWORD, null);
    }

    /*
     * Now create the dialog
     */
    CredentialDialog dlg = new CredentialDialog(frame, "Proxy Authentication", true, response, statusText,
        proxyHost2, proxyPort2, rememberValues, usrName, pwd);

    int x = prefs.getInt(PROXY_DLG_X, 0);
    int y = prefs.getInt(PROXY_DLG_Y, 0);
    dlg.setLocation(x, y);
    dlg.show();

    // 101 is the dialog's cancel action
    if (dlg.getAction() == 101) {
      throw new UserCancelException("User Cancelled Authentication Process");
    }

    // Store good values for next time
    x = dlg.getX();
    y = dlg.getY();

    prefs.putInt(PROXY_DLG_X, x);
    prefs.putInt(PROXY_DLG_Y, y);

    String username = dlg.getUserName();
    String password = dlg.getPassword();
    boolean rememberValues2 = dlg.rememberValues();

    if (rememberValues2) {
      storeDetails(prefs, username, password);
    }
    prefs.putBoolean(PROXY_REMEMBER_VALUES, rememberValues2);

    /*
     * Determine if this should have been an NT credential
     */
    String domain = null;
    if (username.indexOf("\\") != -1) {
      domain = username.substring(0, username.indexOf('\\'));
      username = username.substring(username.indexOf('\\') + 1);
    }

    NTCredentials cred = new NTCredentials();
    cred.setUserName(username);
    cred.setPassword(password);
    if (domain != null) {
      cred.setDomain(domain);
      cred.setHost(domain);
    }

    log.info(cred.getDomain());
    log.info(cred.getHost());
    return cred;

  }

  /**
   * <h3>Description</h3>
   * 
   * @param prefs
   * @param username
   * @param password
   */
  void storeDetails(Preferences prefs, String username, String password) {
    prefs.put(PROXY_USERNAME, username);
    prefs.put(PROXY_PASSWORD, password);
  }

  /**
   * <h3>Description</h3>
   * 
   * @param proxyInfo
   * @return
   */
  protected String extractProxyName(String proxyInfo) {
    String ret = "";
    if (proxyInfo.indexOf(':') != -1) {
      ret = proxyInfo.substring(proxyInfo.indexOf('=') + 1, proxyInfo.indexOf(':'));
    } else {
      ret = proxyInfo.substring(proxyInfo.indexOf('=') + 1);
    }
    return ret;
  }

  /**
   * <h3>Description</h3>
   * 
   * @param proxyInfo
   * @return
   */
  protected int extractProxyPort(String proxyInfo) {
    int ret = -1;
    if (proxyInfo.indexOf(":") != -1) {
      ret = Integer.valueOf(proxyInfo.substring(proxyInfo.indexOf(":") + 1)).intValue();
      log.debug("Proxy Port set to [" + ret + "]");
    } else {

      /*
       * No port - default
       */
      if (protocol.equalsIgnoreCase("HTTP")) {
        ret = 80;
        log.debug("Proxy Port defaulting to [" + ret + "]");
      } else if (protocol.equalsIgnoreCase("HTTPS")) {
        ret = 443;
        log.debug("Proxy Port defaulting to [" + ret + "]");
      }
    }

    return ret;

  }

  /**
   * @param method
   * @return the method's path, followed by "?" and its query string when it has one, so a GET
   *         can be redone at the same URL
   */
  private String getPathAndQuery(HttpMethod method) {
    return method.getQueryString() == null ? method.getPath() : method.getPath() + "?" + method.getQueryString();
  }

  /**
   * <h3>Description</h3>
   * 
   * @param method
   * @return the Content-Type of the response, or an empty string
   */
  private String getContentType(HttpMethod method) {
    Header theHeader = null;
    String ret = null;
    theHeader = method.getResponseHeader("Content-Type");
    if (theHeader == null) {
      ret = "";
    } else {
      ret = theHeader.getValue();
    }
    return ret;
  }

  /**
   * <h3>Description</h3>
   * 
   * @param in
   * @throws IOException
   */
  protected void logPageData(InputStream in) throws IOException {
    /*
     * Get the servlet response before we run out of the port
     */
    String results = new String();
    byte[] buf = new byte[1];
    int val = 0;
    while (val != -1) {
      val = in.read(buf);
      results = results + new String(buf);
    }

    String msgVal = null;
    String msgString = "<message>";
    String msgEndString = "</message>";
    int pos = results.indexOf(msgString);
    if (pos != -1) {
      msgVal = results.substring(pos + msgString.length(), results.indexOf(msgEndString));
    }

    String stkVal = null;
    String stkString = "<stacktrace>";
    String stkEndString = "</stacktrace>";
    pos = results.indexOf(stkString);
    if (pos != -1) {
      stkVal = results.substring(pos + stkString.length(), results.indexOf(stkEndString));
    }

    if (msgVal != null && stkVal != null) {
      log.error("Server Error");
      log.error(msgVal);
      log.error(stkVal);
    } else {
      log.error("Received the following page from the server :");
      log.error(results);
    }

  }

  /**
   * <h3>Description</h3>
   * 
   * @param method
   * @throws IOException
   * @throws PostException
   */
  protected Object getObjectData(HttpMethod method) throws IOException, PostException {
    Object returnData;

    String contentType = getContentType(method);
    InputStream inputStream = method.getResponseBodyAsStream();

    if (contentType.equals("ObjectStream")) {
      /*
       * Read all bytes from the connection and stick them into the return data
       * object
       */
      ObjectInputStream objInputStream;
      try {
        objInputStream = new ObjectInputStream(inputStream);
        returnData = objInputStream.readObject();
        objInputStream.close();
        return returnData;
      } catch (ClassNotFoundException e) {
        method.releaseConnection();
        throw new PostException(e);
      }

    }
    /*
     * Something went wrong somewhere. We have a page which seems to be a error
     * page. Log the page
     */
    else {
      logPageData(inputStream);
      method.releaseConnection();
      throw new PostException("Server Exception.");
    }
  }

  /**
   * <h3>Description</h3>
   * 
   * @param startTime
   */
  private void logTimeTaken(Date startTime) {
    long timeTaken = new Date().getTime() - startTime.getTime();
    log.debug("Time for post was [" + timeTaken + "]");
  }

  /**
   * <h3>Description</h3> Checks whether the redirect location points to the
   * login page.
   * 
   * @param method
   * @return
   * @throws IOException
   */
  protected boolean isLoginRequired(HttpMethod method) throws IOException {

    log.debug("Checking response to determine if login is required");

    boolean loginRequired = false;

    log.debug("isLoginRequired - 302 on Post");

    String location = "";
    Header locationHeader = method.getResponseHeader("Location");

    if (locationHeader != null) {
      location = locationHeader.getValue();
    }
    log.debug("isLoginRequired - Redirect location is : " + location);

    if (location != null && location.indexOf(loginPage) != -1) {
      loginRequired = true;
    }

    return loginRequired;
  }

  /**
   * <h3>Description</h3>
   * 
   * @return
   */
  protected String getMessageForDefaultErrorPage() {
    log.debug("A general error occurred. The Web Container requested a redirect" + " to the default error page");
    /*
     * The application did not wrap an exception, so the Web container
     * redirected to its default error page instead.
     */
    String message = "Some error occurred. These should not happen as they should"
        + " be wrapped, either by the application or the struts framework";
    log.error(message);

    return message;
  }

  /**
   * <h3>Description</h3> Check the contents of the header to determine if this
   * is an error.
   * 
   * @param method
   * @return
   * @throws IOException
   */
  protected boolean isErrorRedirection(HttpMethod method) throws IOException {

    log.debug("Checking response to determine if redirect request was to the error page");

    boolean errorRedirection = false;
    String location = null;
    Header locationHeader = method.getResponseHeader("Location");

    if (locationHeader != null) {
      location = locationHeader.getValue();
    }
    log.debug("isErrorRedirection - Redirect location is : " + location);

    if (location != null && location.indexOf(errorPage) != -1) {
      errorRedirection = true;
    }

    return errorRedirection;
  }

  /**
   * <h3>Description</h3>
   * 
   * @return
   * @throws PostException
   * @throws LoginException
   */
  protected String doAutomaticLogin() throws PostException, LoginException {

    log.debug("doAutomaticLogin - Attempting automatic login");

    /*
     * Use the session id cookie as the password
     */
    String password = "defaultPassword";

    Cookie[] cookieList = httpClient.getState().getCookies();
    for (int i = 0; i < cookieList.length; i++) {
      if (cookieList[i].getName().equals("JSESSIONID")) {
        password = (String) cookieList[i].getValue();
      }
    }

    String redirect = login("bus99", password);
    redirect = extractContext(redirect);
    log.debug("doAutomaticLogin - Redirecting to [" + redirect + "]");
    return redirect;
  }

  /**
   * <h3>Description</h3>
   * 
   * @param completeURL
   * @return
   */
  private String extractContext(String completeURL) {
    /*
     * The completeURL should in the format :
     * http://localhost:8080/<scmb>Web/action/home.do. We want everything from
     * the first "/" after the "//" right to the end of the name
     */
    int end = completeURL.indexOf('/', completeURL.lastIndexOf("//") + 2);
    return completeURL.substring(end);
  }

  /**
   * <h3>Description</h3>
   * 
   * @param loginName
   * @param password
   * @throws LoginException
   * @throws PostException
   */
  protected String login(String loginName, String password) throws LoginException, PostException {
    log.debug("login - running");

    String postString = null;
    if (servicePort != null) {
      postString = new String(protocol + "://" + webURL + ":" + servicePort + "/frameworkWeb/j_security_check");
    } else {
      postString = new String(protocol + "://" + webURL + "/frameworkWeb/j_security_check");
    }

    String ret = postLoginForm(postString,

    new NameValuePair("j_username", loginName),

    new NameValuePair("j_password", password),

    new NameValuePair("buttonLogin", "Login"));
    return ret;

  }

  /**
   * <h3>Description</h3>
   * 
   * @param postString
   * @param par1
   * @param par2
   * @param par3
   * @throws PostException
   * @throws LoginException
   */
  protected String postLoginForm(String postString, NameValuePair par1, NameValuePair par2, NameValuePair par3)
      throws LoginException, PostException {

    log.debug("postLoginForm - running");

    PostMethod postMethod = null;

    try {

      postMethod = (PostMethod) postFormContent(postString, par1, par2, par3);

      int result = postMethod.getStatusCode();
      if (result == HttpStatus.SC_MOVED_TEMPORARILY) {

        log.debug("postLoginForm - 302 received after login");

        String location = "";
        Header locationHeader = postMethod.getResponseHeader("Location");
        if (locationHeader != null) {
          location = locationHeader.getValue();
        }
        log.debug("postLoginForm - Redirect location is : " + location);

        // a redirect to the login error page means the login failed
        if (location.indexOf("loginError.html") != -1) {
          log.error("Login attempted failed");
          throw new LoginException("Login Failed");
        }
        return location;

      }

      else {
        PostException ex = new PostException("Received response code [" + result + "] from j_security_check");
        log.error(ex);
        throw ex;

      }
    }

    catch (IOException e) {
      log.error(e);
      throw new PostException(e);
    }

    /*
     * Always make sure that the connection is released
     */
    finally {

      if (postMethod != null) {
        log.debug("postLoginForm - release connection");
        postMethod.releaseConnection();
      }
    }

  }

  /**
   * <h3>Description</h3> Posts the form parameters to the specified URL.
   * 
   * @param postString
   *          URL to post to
   * @return the executed method
   * @throws IOException
   *           or other administrative errors
   */
  protected HttpMethod postFormContent(String postString, NameValuePair par1, NameValuePair par2, NameValuePair par3)
      throws IOException {

    log.debug("Post Form content called");

    PostMethod post = new PostMethod(postString);
    post.setFollowRedirects(false);
    post.addParameter(par1);
    post.addParameter(par2);
    post.addParameter(par3);

    post.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");

    log.info("Writing Form content to Servlet");
    // send stuff
    httpClient.executeMethod(hostConfig, post);
    log.info("Done writing form content to Servlet");

    return post;
  }

  /**
   * <h3>Description</h3> Writes the content of the object to the servlet
   * 
   * @param postMethod
   *          Method to write to
   * @param objectToPost
   *          Data to write to the servlet
   * @throws PostException
   */
  protected void postContent(PostMethod postMethod, Object objectToPost) throws PostException {

    try {
      log.debug("Post content called");

      postMethod.setFollowRedirects(false);
      postMethod.setRequestHeader("Content-Type", "application/octet-stream");
      log.info("Writing Object to Servlet");

      /*
       * Create a byte stream for serialization
       */
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(byteStream);
      out.writeObject(objectToPost);

      ByteArrayInputStream postData = new ByteArrayInputStream(byteStream.toByteArray());

      out.flush();
      out.close();

      postMethod.setRequestBody(postData);

      postData.close();
      log.info("Done writing Object to Servlet");
    } catch (IOException e) {
      throw new PostException(e);
    }
  }

}
