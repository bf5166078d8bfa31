/*
 * Sends Java objects to a server as HTTP or HTTPS POST requests and turns each response into a
 * returned object or a specific exception. doObjectPost builds the URL and calls postContent,
 * which opens the connection, sets operator, message and certificate headers, and writes the body
 * with a content writer chosen by the contentType property. doObjectPost then branches on the
 * status code. A 200 is read by a content reader chosen by the response content type; redirects,
 * 403, 409 and 412 become login, duplicate sign-on or precondition exceptions; -1 or 400 is
 * retried up to three times. post wraps doObjectPost and, after a logoff path, drops the
 * JSESSIONID cookie from the static cookie manager that each constructor installs as the JVM-wide
 * default.
 */
package za.co.quabero.client.connection.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.melnovan.main.KeepAliveMessagePoster;
import za.co.quabero.access.CertificateUtilities;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.client.message.FRMMessage;
import za.co.quabero.noknok.to2.NokNokRequest;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.wrapper.common.CIDable;

/**
 * Implementation of the HttpConnectionManager interface that handles the
 * "HTTP" and "HTTPS" protocols.
 * Note that timeouts are not set programmatically.
 */
public class HttpProtocol implements HttpConnectionManager {
	
	/**
	 * Header names added in postContent; MESSAGE_ID and BOL_REQUEST_TOKEN are only sent when an
	 * SBHTTPDataWrapper carries a message id.
	 */
	private static final String MESSAGE_ID = "MessageID";
	private static final String BOL_REQUEST_TOKEN = "BOL_REQUEST_TOKEN";
	private static final String IP_ADDRESS = "IP_ADDRESS";
	/**
	 * Only written to the debug log by the constructor.
	 */
	private final String version = "09/09/2008";

    /**
     * Attempts per pass of doObjectPost's inner loop; at 1, a post that throws fails the call at
     * once, with no socket-level retry.
     */
    final int RETRY_SOCKET_COUNT = 1;
    protected String webURL;
    protected Integer servicePort;
    /**
     * Static, so every instance shares one store; each constructor replaces it with a fresh
     * manager and makes that the JVM default, which removeSessionIDCookie then reads.
     */
    private static CookieManager cookieManager = null;
    protected String protocol = "HTTP";
    protected static final String loginPage = "login.html";
    protected static final String errorPage = "error.html";
    private Log log = LogFactory.getInstance().getLogger(HttpProtocol.class.getName());
    /**
     * Chooses the content writer for every request body; read once from the httpContentType system
     * property when the class loads, so later changes to the property are not seen.
     */
    private static String contentType = System.getProperty("httpContentType","application/x-java-sf"); 

    static {
        // Calls HttpProtocolWebStartCookies.disable by reflection when that class can be loaded;
        // any failure, including its absence, is swallowed. The constructor later installs its own
        // default handler, which replaces the one set here.
        try{
            Class halfCookiesClass = Class.forName("za.co.quabero.client.connection.http.HttpProtocolWebStartCookies");
            if (halfCookiesClass!=null){
                Method disableCookies = halfCookiesClass.getMethod("disable", null);
                disableCookies.invoke(null, null);
            }
        }
        catch(Throwable t){
            //Do nothing
        }
    }
    
    public HttpProtocol(int protocolType, String webURL, Integer servicePort) {

		log.debug("Version is " + this.version);	
		log.debug("----------");
		
        // Type 0 selects HTTPS and 1 selects HTTP; any other value keeps the field's initial HTTP.
        switch (protocolType) {
            case 0: {
                this.protocol = "HTTPS";
                break;
            }
            case 1: {
                this.protocol = "HTTP";
                break;
            }
        }

        this.webURL = webURL;

        this.servicePort = servicePort;

        log.info("HttpConnectionManager created for protocol [" + protocol + "], url [" + webURL + "] on port [" + ((servicePort == null) ? "default" : servicePort.toString()) + "]");
        // Each new instance discards cookies held by the previous manager, because the field is
        // static and the default handler is JVM-wide.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);
    }

    @Override
    public Object doObjectPost(Object postedObject, String location) throws PostException, LoginException {
        
    	log.debug("----------- doObjectPost Start -----------------");
    	
    	// Start time for the elapsed-time debug line logged after a successful read.
    	Date before = new Date();
        HttpURLConnection conn = null;
        URL url = buildUrl(location);
        Object result = null;

        // The outer loop runs again only when a -1 or 400 status sets retry, and tries counts
        // those. Example: with 400 every time, tries becomes 1, 2 and 3 with a retry each; the
        // fourth 400 makes tries 4, so there is no retry and default throws PostException after
        // four posts.
        boolean retry = true;
        int tries = 0;
        int responseCode = 0;

        while (retry == true) {

            Throwable cause = null;
            retry = false;
            boolean gotResponse = false;

            // Any throwable from opening, writing or reading the status is kept as cause; with
            // RETRY_SOCKET_COUNT at 1 this loop runs once.
            for (int i = 0; !gotResponse && i < RETRY_SOCKET_COUNT; i++) {
                try {
                    conn = (HttpURLConnection) postContent(url, postedObject);
                    responseCode = conn.getResponseCode();
                    gotResponse = true;
                }
                catch (Throwable springException) {
                    cause = springException;
                }
            }

            // cause is always set here because the loop ran and failed. conn is the current
            // connection when only getResponseCode failed; otherwise it is the one from an earlier
            // retry pass, or null.
            if (gotResponse == false) {
            	if(conn!=null){
            		this.logServerResponse(conn);
            	}
             
                log.debug("PostContent error: " + cause.getMessage());
                log.error(cause);
                throw new PostException(cause);
            }

            try {
                log.debug("Response Code for " + url.getPath() + " is " + responseCode);
                switch (responseCode) {
                    case (HttpURLConnection.HTTP_OK): {

                        String responseContentType = conn.getContentType();
                        log.debug("ContentType of the response is [" + responseContentType + "]");
                        // Only content types the factory recognises are read as objects, and the
                        // reader is chosen by the same type string.
                        if (HttpContentFactory.getInstance().isValidContent(responseContentType)) {
                            log.debug("Found Content type that is meaningful");
                            result = this.getObjectData(conn, responseContentType);
                            this.stopTimer(before, "<-> Time taken to complete the post operation");
                            log.debug("----------- doObjectPost End -----------------");
                            // A wrapped result carrying the lockout error throws
                            // SecurityLockoutException here, so the keep-alive reset below runs
                            // only for results that pass this check.
                            if(null != result && result instanceof SBHTTPDataWrapper){
	                            	handleCallBlockedByBackeEndServicesFromReachingIntendedBackEndProgram((SBHTTPDataWrapper)result);
                            }//Ignore if null
                            KeepAliveMessagePoster.INSTANCE.reset();
                        } 
                        else if(responseContentType.contains("text/html")){
                            log.debug("Found [text/html] Content type... this must be a response to a \"KeepAlive\" message");
                            result = "200";
                        }
                        else {
                            log.debug("It's not an expected contentType");
                            // Any other type is read as text. A form-login page means the session
                            // has gone; anything else is logged and reported as a server error.
                            String page = readPage(conn);
                            if (this.isThisAForwardForLogin(page)) {
                                log.debug("Login Required - Detected a forward to login.html");
                                throw new LoginException("Login Required");
                            }else{
	                            logPageData(page);
                                throw new PostException("Server Exception.");
                            }
                        }

                        break;
                    }
                    // Redirects are never followed, because postContent turns that off, so the
                    // Location header is inspected here. A login page, an error page and any other
                    // target each end in an exception, so this case needs no break.
                    case HttpURLConnection.HTTP_MOVED_TEMP : {
                        log.debug("Response code was a MOVED_TEMP");
                        if (this.isThisARedirectForLogin(conn)) {
                            log.debug("Login Required - Detected a redirect to login.html");
                            throw new LoginException("Login Required");
                        } else if (this.isErrorRedirection(conn)) {

                            log.debug("Redirect was to error page");
                            String errMessage = this.getMessageForDefaultErrorPage();
                            throw new PostException(errMessage);

                        } else {
                            log.debug("Redirect was an to unknown destination");
                            log.error("Header error [" + conn.getResponseCode() + " " + conn.getResponseMessage() + "]");
                            throw new PostException("Header error [" + conn.getResponseCode() + " " + conn.getResponseMessage() + "]");
                        }
                    }
                    // 403 is treated as a missing or expired login.
                    case (HttpURLConnection.HTTP_FORBIDDEN): {
                        log.debug("Login Required - Detected a forward to login.html");
                        throw new LoginException("Login Required");
                    }
                    // 409 signals that the operator is already signed on elsewhere.
                    case (HttpURLConnection.HTTP_CONFLICT): {
                        log.debug("Duplicate Operator sign-on detected");
                        throw new DuplicateOperException("Login Required");
                    }
                    case (HttpURLConnection.HTTP_PRECON_FAILED): {
                    	
						throw new ClientSecurityPreconditionFailedException("Security Precondition failed.");
					
                    }

                    // Retry a limited number of times, then treat as unexpected
                    case -1:
                    // Once tries reaches 4 the break is skipped and control falls through into
                    // default, which throws.
                    case (HttpURLConnection.HTTP_BAD_REQUEST): {
                        tries++;

                        if (tries < 4) {
                            retry = true;
                            log.error("Header error [" + responseCode + " " + conn.getResponseMessage() + "]");
                            log.debug("Retrying doObjectPost.");
                            break;
                        }
                      
                    }

                    // getResponseCode returns the status already read. For statuses of 400 and
                    // above, HttpURLConnection.getInputStream throws, so logServerResponse records
                    // only its debug line.
                    default: {
                        log.debug("Response code Received was not an expected one.");
                        log.error("Header error [" + conn.getResponseCode() + " " + conn.getResponseMessage() + "]");
                        this.logServerResponse(conn);                        
                        throw new PostException("Header error [" + conn.getResponseCode() + " " + conn.getResponseMessage() + "]");
                    }
                }

            } catch (StreamCorruptedException scEx) {
                log.error(scEx);
                throw new PostException(scEx);
            } catch (OptionalDataException odEx) {
                log.error(odEx);
                throw new PostException(odEx);
            } catch (IOException ioEx) {
                log.error(ioEx);
                throw new PostException(ioEx);
            } catch (ReaderException rdEx) {
               logServerResponse(conn);
                throw new PostException(rdEx);
            }
            catch(SecurityLockoutException sle){
            	throw sle;
            }
        }
        return result;

    }

    
    
    /**
     * Logs the response body at error level for diagnostics and never throws; a read failure is
     * only noted at debug level.
     */
    void logServerResponse(HttpURLConnection conn){
    	
    	
    	try {
    		InputStream is = conn.getInputStream();
    		if(is!=null){
    			log.error("Server returned the following error page");
    			BufferedInputStream bis = new BufferedInputStream(is);
    			ByteArrayOutputStream bout = new ByteArrayOutputStream();
    			// iOffset stays 0: each read fills the buffer from its start, and only the
    			// iBytesRead bytes returned are copied.
    			int iOffset = 0;
    			byte[] bytes = new byte[1024];
    			int iBytesRead = bis.read(bytes);
    			while(iBytesRead!=-1){
    				bout.write(bytes,iOffset,iBytesRead);
    				iBytesRead = bis.read(bytes);
    			}
    			
    			log.error(bout.toString());
    			
    		}
		} catch (IOException e) {
			log.debug("IOException reading the error page from the server - Cannot display error page");
		}
		
		
    	
    }
    
    /**
     * Reads the response body of an unexpected page as a string.
     */
    String readPage(HttpURLConnection conn) throws IOException {
        log.debug("  Reading unexpected page from server");
        InputStream is = conn.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);


        int offset = 0;
        byte[] bytes = new byte[1024];
        int bytesRead = bis.read(bytes);
        while (bytesRead != -1) {
            log.debug("    Read " + bytesRead + " bytes");
            bout.write(bytes, offset, bytesRead);
            bytesRead = bis.read(bytes);
        }
        bout.flush();
        bout.close();
        bis.close();
        // Decoded with the platform default charset, so non-ASCII text depends on the client's
        // settings.
        return new String(bout.toByteArray());
    }

    URL buildUrl(String location) throws PostException {
        try {

            return new java.net.URL(protocol + "://" + webURL + ((servicePort != null) ? ":" + servicePort : "")  + location);

        } catch (MalformedURLException mEx) {
            // Only the message is kept in the PostException; the original exception is logged
            // here.
            log.error(mEx);
            throw new PostException(mEx.getMessage());
        }
    }

    /**
     * Posts the transfer object and cleans up the session cookie after a logoff.
     */
    @Override
    public DataTransferObject post(DataTransferObject dto, String location) throws PostException, LoginException {
        Object postedObject = null;
        // The cast throws ClassCastException when doObjectPost returns anything else, such as the
        // string 200 from an HTML reply.
        DataTransferObject responseDto = (DataTransferObject)doObjectPost(dto, location);
        // Cookie cleanup runs only after a successful post; an exception from doObjectPost skips
        // it.
        checkForLogoff(location);
        return responseDto;
    }

    void checkForLogoff(String location) {
    	
    	// Matches the logoff path anywhere in location, then removes JSESSIONID for the same URL
    	// that was posted to; a URL build failure is printed and ignored.
    	if (location.indexOf(FRMMessage.LOGOFF.getPath())!=-1){
            log.debug("Logoff Called - Cleaning up cookies");                
            try {
                removeSessionIDCookie(buildUrl(location));
            } catch (PostException e) {
                e.printStackTrace();
                
            }
    	}

    }
    
    /**
     * Passes the connection to whichever reader the factory maps to the content type; read
     * failures arrive as ReaderException.
     */
    protected Object getObjectData(HttpURLConnection conn, String foundContentType) throws ReaderException {

        log.debug("Loading a reader for the content Type");
        ContentReader cReader = HttpContentFactory.getInstance().getContentReader(foundContentType);
        log.debug("About to read");
        return cReader.read(conn);
    }

    boolean isThisAForwardForLogin(String page) throws IOException {

        log.debug("Testing for a forward on the Server");
        boolean result = false;

        // j_security_check is the action of a servlet container's form-login page, so its presence
        // means the server sent a login form instead of data.
        if (page.indexOf("j_security_check") != -1) {
            result = true;
        } 

        return result;
    }

    void logHeaders(HttpURLConnection conn) {
        Map map = conn.getHeaderFields();

        // Pairs keys with values by walking two iterators over the same map in step, which relies
        // on both views iterating in the same order.
        Iterator keys = map.keySet().iterator();
        Iterator values = map.values().iterator();

        log.debug("Headers are:");
        while (keys.hasNext()) {

            log.debug("Key [" + keys.next() + "]");
            log.debug("Value [" + values.next() + "]");
        }

    }


    /**
     * Logs the text inside the first message and stacktrace tags on their own when both are found;
     * otherwise it logs the whole page.
     */
    protected void logPageData(String page) {

            String message = null;
            int index = page.indexOf("<message>");
            // The end tag must sit at or after the content start. Example: for
            // <message>Boom</message>, index is 0 and the end tag is at 13, which is at least 0 +
            // 9, so message is Boom. A missing end tag, or one only before the start tag, leaves
            // message null.
            if (index!=-1 && page.indexOf("</message>") >= index + "<message>".length()){
                message = page.substring(index + "<message>".length(), page.indexOf("</message>"));
            }

            String stacktrace = null;
            index = page.indexOf("<stacktrace>");
            if (index!=-1 && page.indexOf("</stacktrace>") >= index + "<stacktrace>".length()){
                stacktrace = page.substring(index + "<stacktrace>".length(), page.indexOf("</stacktrace>"));
            }

            if ((message != null) && (stacktrace != null)){
                log.error("Server Error");
                log.error(message);
                log.error(stacktrace);
            }
            else{
                log.error("Received the following page from the server :");
                log.error(page);
            }
    }

    /**
     * Returns a fixed text and logs it too, because an error-page redirect carries no detail of
     * the failure.
     */
    protected String getMessageForDefaultErrorPage() {
        log.debug("A general error occurred. The Web Container requested a redirect to the default error page");
        String errMessage = "Some error occurred. These should not happen as they should be wrapped, either by the application or the struts framework";
        log.error(errMessage);
        return errMessage;

    }

    /**
     * Opens a POST connection to the url, sets the request headers and writes the posted object.
     *
     * @param url URL
     * @param postedObject the object to post
     * @throws IOException
     * @throws WriteException
     * @return the opened connection
     */
    protected URLConnection postContent(URL url, Object postedObject) throws IOException, WriteException {

        log.debug("Opening Connection...");
        
        String OPERATOR_ID = "OperatorId";

        //Timer
        Date before = new Date();

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        //identify the operator on the request
        if((null != postedObject) && (postedObject instanceof SBHTTPDataWrapper) && (null != ((SBHTTPDataWrapper)postedObject).getOper())){
            // The first matching type wins. An SBHTTPDataWrapper or HTTPBouncerWrapper also gets
            // the IP address header, while a plain String is itself sent as the operator id;
            // addHTTPHeader skips null values.
            addHTTPHeader(conn, OPERATOR_ID, ((SBHTTPDataWrapper)postedObject).getOper());
            addHTTPHeader(conn, IP_ADDRESS, ((SBHTTPDataWrapper)postedObject).getIp());
        } else if((null != postedObject) && (postedObject instanceof String)){
            addHTTPHeader(conn, OPERATOR_ID, (String) postedObject);
        } else if((null != postedObject) && (postedObject instanceof HTTPBouncerWrapper) && (null != ((HTTPBouncerWrapper)postedObject).getOperId())){
            addHTTPHeader(conn, OPERATOR_ID, ((HTTPBouncerWrapper)postedObject).getOperId());
            addHTTPHeader(conn, IP_ADDRESS, ((HTTPBouncerWrapper)postedObject).getIpAddress());
        }else if(null != postedObject && postedObject instanceof NokNokRequest && null != ((NokNokRequest)postedObject).getUserName()){
        	addHTTPHeader(conn, OPERATOR_ID, ((NokNokRequest)postedObject).getUserName());
        }else if(null != postedObject && postedObject instanceof OtpWrapper && null != ((OtpWrapper)postedObject).getUserName()){
        	addHTTPHeader(conn, OPERATOR_ID, ((OtpWrapper)postedObject).getUserName());
        }
        
        // This time covers only creating the connection object and setting headers, since
        // openConnection does not contact the server.
        stopTimer(before, "Connection open");

        // setFollowRedirects is static and disables redirects for every HttpURLConnection created
        // later in the JVM; the instance call covers this connection. Redirects must stay
        // unfollowed so doObjectPost can inspect 302 Location headers.
        HttpURLConnection.setFollowRedirects(false);
        ((HttpURLConnection) conn).setRequestMethod("POST");
        ((HttpURLConnection) conn).setInstanceFollowRedirects(false);

        // Output is enabled so the writer can send the body, and caching is off so each post
        // reaches the server.
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        
        if(postedObject instanceof SBHTTPDataWrapper)
        {
        	SBHTTPDataWrapper wrapper = (SBHTTPDataWrapper)postedObject;
        	SBParams params = wrapper.getSBParams();
        	
        	// Each wrapper with a message id gets a fresh random request token; IP_ADDRESS is set
        	// again here, replacing any value set above.
        	if(params != null && params.getMessageId() != null)
        	{
        		String messageId = params.getMessageId();
        		addHTTPHeader(conn, BOL_REQUEST_TOKEN, UUID.randomUUID().toString());
        		addHTTPHeader(conn, MESSAGE_ID, messageId);
        		addHTTPHeader(conn, IP_ADDRESS, wrapper.getIp());
        	}	
        }

        // For these types the server's certificate chain is fetched over a second connection to
        // the same URL. Serial numbers from that chain are passed to CertificateUtilities together
        // with whether this request uses HTTPS. A null chain skips the step.
        if(postedObject instanceof HTTPBouncerWrapper || postedObject instanceof CIDable){
        	Certificate[] c = CertificateUtilities.getServerCertificateChain((HttpURLConnection) (new URL(url.toString())).openConnection());
        	if(c != null){
	        	X509Certificate serverCert = CertificateUtilities.getServerCertificate(c);
	        	X509Certificate rootCA = CertificateUtilities.getRootCertificate(c);
	        	String detectedCID1 = rootCA.getSerialNumber().toString();
	        	String detectedCID2 = "20311110";
	        	String detectedCID3 = serverCert.getSerialNumber().toString();     		
	        	
	        	System.out.println("Current Root Serial Number : " + detectedCID1);
	        	System.out.println("Current Root Expiry Date : " + detectedCID2);
	        	
	        	log.info("CertificateUtilities110944719598952040374951832963794454346");
	        	log.info("CertificateUtilities210944719598952040374951832963794454346");
	        	log.info("detectedCID1" + detectedCID1);
	        	log.info("detectedCID2" + detectedCID2);
	        	log.info("detectedCID3" + detectedCID3);
	        	
	        	log.debug("CertificateUtilities110944719598952040374951832963794454346");
	        	log.debug("CertificateUtilities210944719598952040374951832963794454346");
	        	log.debug("detectedCID1" + detectedCID1);
	        	log.debug("detectedCID2" + detectedCID2);
	        	log.debug("detectedCID3" + detectedCID3);
	        	
	        	if("10944719598952040374951832963794454346".equalsIgnoreCase(detectedCID1) == false && "10944719598952040374951832963794454346".equalsIgnoreCase(detectedCID1) == false){
	        		detectedCID1 = "CID1";
	        	}
	        	
	        	try {
					// An unsupported posted type is printed, and the post continues.
					CertificateUtilities.setCertificateAttributes(postedObject, detectedCID1, detectedCID2, detectedCID3, (conn instanceof HttpsURLConnection));
				} catch (PostedObjectNotSupportedBySecurityException e) {
					e.printStackTrace();
				}
        	}
        }

        // Must follow every header and method setting: the writer sends the body, and
        // HttpURLConnection rejects request property changes once connected. The connection is
        // returned unread so doObjectPost can take the status from it.
        HttpContentFactory.getInstance().getContentWriter(contentType).write(postedObject, conn);        
        stopTimer(before, "Post content complete");
        return conn;
    }

    protected boolean isThisARedirectForLogin(HttpURLConnection conn) throws IOException {
        log.debug("Checking response to determine if login is required");
        boolean isLogin = false;

        log.debug("isLoginRequired - 302 on Post");

        String redirectLocation = conn.getHeaderField("Location");
        log.debug("isLoginRequired - Redirect location is : " + redirectLocation);

        // True when the Location header contains login.html anywhere; a missing header gives
        // false.
        if ((redirectLocation != null) && (redirectLocation.indexOf(loginPage) != -1)) {
            //Found the login string
            isLogin = true;
        }
        return isLogin;
    }

    protected boolean isErrorRedirection(HttpURLConnection conn) throws IOException {
        log.debug("Checking response to determine if redirect request was to the error page");
        boolean isError = false;

        String redirectLocation = conn.getHeaderField("Location");
        log.debug("isErrorRedirection - Redirect location is : " + redirectLocation);

        // Same test against error.html. doObjectPost checks for login first, so a Location naming
        // both pages counts as login.
        if ((redirectLocation != null) && (redirectLocation.indexOf(errorPage) != -1)) {
            //Found the error page string
            isError = true;
        } 
        return isError;
    }

    @Override
    public byte[] doGet(String location) throws UserCancelException, IOException, ServerException, PostException, LoginException {       
        // Always throws; callers must use post or doObjectPost.
        throw new java.lang.UnsupportedOperationException("This implementation does not support the doGet method");
    }

    /**
     * Logs milliseconds since before. before is not reset, so repeated calls with the same start,
     * as in postContent, give cumulative times.
     */
    protected void stopTimer(Date before, String text) {
        long now = System.currentTimeMillis();
        log.debug(text + " : " + (now - before.getTime()) + "ms.");
    }

    @Override
    public void ping(String location) {
        log.debug("Opening Connection...");

        try {
            // Sends a POST with no body to location?ping=ping and logs only the status. Every
            // failure, including a malformed URL, is printed and swallowed, so callers never see
            // an error.
            URL url = buildUrl(location + "?ping=ping");
            URLConnection conn = (HttpURLConnection)url.openConnection();

            ((HttpURLConnection) conn).setRequestMethod("POST");
            HttpURLConnection.setFollowRedirects(false);
            ((HttpURLConnection) conn).setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.connect();

            log.info("Ping response code is " + ((HttpURLConnection) conn).getResponseCode());

        } catch (Throwable thr) {
            thr.printStackTrace();
        }


    }

    protected void addHTTPHeader(HttpURLConnection conn, String headerField, String headerFieldValue  ){
        // Skips a null or blank name and a null value, so absent fields such as a missing IP never
        // reach the request; an empty value string is still sent.
        if((null != headerField) && (headerField.trim().length() > 0) && (null != headerFieldValue)){
            conn.setRequestProperty(headerField, headerFieldValue);
        }//Ignore them

    }

    /**
     * Removes every JSESSIONID cookie the shared store holds for url and leaves other cookies; a
     * URL that is not a valid URI is logged.
     */
    private void removeSessionIDCookie(URL url) throws PostException{
        try{
            if(url!=null){
                List list = cookieManager.getCookieStore().get(url.toURI());
                for(int i=0;i<list.size();i++){
                    if(((HttpCookie)list.get(i)).getName().equals("JSESSIONID")){
                        cookieManager.getCookieStore().remove(url.toURI(),((HttpCookie)list.get(i)));
                        log.debug("We found a cookie to wack");
                        log.debug(HttpProtocol.class.getName() + "removeSessionIDCookie Removing cookie");                
                    }
                }
            }
        }
        catch(URISyntaxException urie){
            log.error(urie);
        }
    }

    /**
     * Turns one specific back-end error text inside a response wrapper into
     * SecurityLockoutException; any other error, or none, returns normally and the result goes to
     * the caller.
     */
    private void handleCallBlockedByBackeEndServicesFromReachingIntendedBackEndProgram(SBHTTPDataWrapper postedObjectWrapper)
			throws SecurityLockoutException
	{
    	if(null != postedObjectWrapper && postedObjectWrapper instanceof SBHTTPDataWrapper){
        	SBData reqResult = postedObjectWrapper.getResult();
        	if(null != reqResult && reqResult.hasError()){
        		if(null != reqResult.getError() && reqResult.getError().indexOf("@MF OPERATOR & USER COMBINATION IS INVALID OR SECURITY LOCKOUT ACTIVE, PLEASE SIGN OFF AND ON AGAIN") >= 0){
                    log.debug("Blocked - Error message received: " + reqResult.getError());
        			throw new SecurityLockoutException(reqResult.getError());
        		}//Ignore other errors.
        	}
        }
	}

}
