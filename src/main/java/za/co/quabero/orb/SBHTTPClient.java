/*
 * Client side of an HTTP message channel. It reads connection settings from system properties,
 * builds one connection manager for ordinary posts and one for downloads, and records the local IP
 * address and hostname, which it stamps onto every outgoing request. Data requests pass through
 * getData, which checks SBClientProxy's cache before posting an SBHTTPDataWrapper to the data URL;
 * process calls and DTO actions post to their own URLs. A login or duplicate-operator exception
 * shows an InactivityMessage and then repeats the same call, while lockout and precondition
 * failures end the JVM. During a chunked download, doAction updates the size fields that the
 * DownloadMonitor getters report.
 */
package za.co.quabero.orb;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import za.co.melnovan.main.InactivityPingListener;
import za.co.melnovan.main.InactivityTimer;
import za.co.melnovan.main.messageBoxes.InactivityMessage;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.BasicDataTransferObject;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.connection.http.ClientSecurityPreconditionFailedException;
import za.co.quabero.client.connection.http.DuplicateOperException;
import za.co.quabero.client.connection.http.HttpConnectionFactory;
import za.co.quabero.client.connection.http.HttpConnectionManager;
import za.co.quabero.client.connection.http.HttpDownloadConnectionFactory;
import za.co.quabero.client.connection.http.LoginException;
import za.co.quabero.client.connection.http.PostException;
import za.co.quabero.client.connection.http.SecurityLockoutException;
import za.co.quabero.client.connection.http.ServerException;
import za.co.quabero.client.connection.http.UserCancelException;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.client.message.MessageType;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class SBHTTPClient implements SBOrbClient,DownloadMonitor,InactivityPingListener {

    /**
     * Download messages use a separate context and are posted through downloadConnection, whose
     * host and port can be configured apart from the main connection.
     */
    protected final String serverContextName = "/frameworkWeb";
    protected final String serverDownloadContextName = "/downloadFrameworkWeb";
    protected final String dataMessageUrl = serverContextName + "/DataMessage.do";
    protected final String loginMessageUrl = serverContextName + "/LoginMessage.do";
    protected final String processMessageUrl = serverContextName + "/ProcessMessage.do";
    protected final String downloadMessageUrl = serverDownloadContextName + "/downloadMessage.do";
    protected final String keepAliveMessageUrl = serverContextName + "/KeepAliveMessage.do";

    /**
     * Carries data, process, keep-alive and ping posts; it is built once in the constructor and
     * shared by every request method.
     */
    HttpConnectionManager connection;
    /**
     * Used only by the download chunk loop in doAction.
     */
    HttpConnectionManager downloadConnection;
    Log log = LogFactory.getInstance().getLogger(SBHTTPClient.class.getName());
    protected String serverName;
    /**
     * Filled by initializeClientIpInformation; both fields hold "Unknown" when no usable address
     * is found or the interfaces cannot be listed.
     */
    String clientIpAddress;
    String clientHostname;
    
    /**
     * Progress of the current doAction download; it is overwritten on every chunk and stays zero
     * until a download starts.
     */
    private int totalDownloadSize;
    private int downloadSize;
    private String downloadURL;


    /**
     * Reads weburl (default localhost), webport, httptype (default HTTP), downloadWebUrl (default
     * weburl) and downloadWebPort. A missing or unparsable port stays null, which the log treats
     * as the protocol default. An unset downloadWebPort reuses webPort, so webport=8080 alone
     * gives both managers port 8080, while an unparsable downloadWebPort leaves the download port
     * null even when webport is set.
     */
    public SBHTTPClient(String serverName) {
        log.info("SBOrbClient created for [" + serverName + "]");
        this.serverName = serverName;

        // Creating connection
        String httpType, weburlStr, webPortStr, downloadWebUrl, downloadWebPortStr;
        Integer webPort = null, downloadServicePort = null;

        weburlStr = System.getProperty("weburl", "localhost");
        log.debug("  weburl set to [" + weburlStr + "]");
        webPortStr = System.getProperty("webport");

        if ((webPortStr != null) && (webPortStr.trim().length() > 0)) {
            log.debug("  webport set to [" + webPortStr + "]");
            try {
                webPort = new Integer(Integer.parseInt(webPortStr));
            } catch (Exception e1) {
                log.debug("  webport set to an invalid number - default port for protocol will be used");
            }
        } else {
            log.debug("  webport not set - default port for protocol will be used");
        }
        httpType = System.getProperty("httptype", "HTTP");

        downloadWebUrl = System.getProperty("downloadWebUrl", weburlStr);
        downloadWebPortStr = System.getProperty("downloadWebPort");
        if ((downloadWebPortStr == null) || (downloadWebPortStr.trim().length() == 0)) {
            downloadServicePort = webPort;
        } else {
            try {
                downloadServicePort = new Integer(downloadWebPortStr);
            } catch (Exception e) {
                log.debug("  downloadServicePort set to an invalid number");
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append("  httptype set to [");
        sb.append(httpType);
        sb.append("]");
        log.debug(sb.toString());
        connection = HttpConnectionFactory.getInstance().getConnectionManager(httpType, weburlStr, webPort);
        downloadConnection = HttpDownloadConnectionFactory.getInstance().getConnectionManager(httpType, downloadWebUrl, downloadServicePort);
        // Runs after both managers exist; the address found here is copied into every later
        // wrapper and DTO.
        initializeClientIpInformation();

        // A client built with an empty server name is not registered with the shared inactivity
        // timer.
        if (!"".equals(serverName))
            InactivityTimer.getInstance().setInactivityPingListener(this);
    }

    /**
     * Takes the first address, across interfaces in enumeration order, whose hostname is not
     * exactly "localhost", and sets doLoop to false to end both loops at that match. getHostName
     * may do a reverse lookup, so a machine whose addresses all resolve to "localhost" falls back
     * to "Unknown".
     */
    void initializeClientIpInformation() {
        try {
            log.debug("Looking for local ip address and hostname");
            boolean doLoop = true;
            // Setting client IP address and hostname
            Enumeration ee = NetworkInterface.getNetworkInterfaces();
            while (ee.hasMoreElements() && doLoop) {
                NetworkInterface ni = (NetworkInterface) ee.nextElement();
                log.debug("  Found interface [" + ni.getDisplayName() + "]");
                Enumeration ee1 = ni.getInetAddresses();
                while (ee1.hasMoreElements() && doLoop) {
                    InetAddress ia = (InetAddress) ee1.nextElement();
                    String hostname = ia.getHostName();
                    log.debug("    Found hostname [" + hostname + "]");
                    if (!hostname.equals("localhost")) {
                        String address = ia.getHostAddress();
                        log.debug("      Using this address as client address");
                        setClientIpAddress(address);
                        setClientHostname(hostname);
                        doLoop = false;
                    }
                }
            }
            // Still true when no address qualified, including when there are no interfaces at all.
            if (doLoop) {
                setClientIpAddress("Unknown");
                setClientHostname("Unknown");
            }
        } catch (SocketException se) {
            setClientIpAddress("Unknown");
            setClientHostname("Unknown");
        }
    }

    /**
     * Always throws; callers must use the single-argument getData, which takes credentials from
     * SBUser rather than from these arguments.
     */
    public SBData getData(SBParams params, String Hostname, String operator, String Authnum) {
        UnsupportedOperationException ex = new UnsupportedOperationException("Call getData(SBParams) instead");
        log.error(ex);
        throw ex;
    }

    public SBData getData(SBParams params) {
        log.debug("getData called on [" + serverName + "] with message ID : " + params.getMessageId());
        return checkCache(params);
    }

    /**
     * Routes on the position of the trimmed message ID in the proxied list. A position of -1 (no
     * list, or the ID is absent) always posts to the server. A listed ID returns its cached object
     * when present; otherwise only IDs starting "N " are fetched, and any other uncached listed ID
     * returns null. A fetched result is cached only when it is non-null and has no error, so
     * failed requests are tried again on the next call.
     */
    private SBData checkCache(SBParams params)
    {
        String msgID = params.getMessageId().trim();
        ArrayList z = SBClientProxy.getProxiedMessages();
        int positionInArray = (z == null) ? -1 : z.indexOf(msgID);
        log.debug(this.getClass().getName() + "  " + positionInArray);
        SBData data = null;
        switch(positionInArray) {
            case -1:
                data = getDataFromMainFrame(params);
                break;
            default:
                if(SBClientProxy.isCached(positionInArray))
                {
                    log.debug("getData called on [ proxy ] with message ID : " + params.getMessageId());
                    log.debug("From Cached Data ");
                    data = (SBData)SBClientProxy.getCachedData(positionInArray);
                } else {
                    if (params.getMessageId().trim().startsWith("N "))
                    {
                        data = getDataFromMainFrame(params);
                    } else {
//                      THIS CATERS ONLY FOR NATURAL MESSAGES
                        log.debug(this.getClass().getName()+" Caters only for Natural Messages starting with 'N '");
                    }
                    if(data != null && !data.hasError())
                    {
                        SBClientProxy.updateCache(positionInArray, data);
                    }
                }
                break;
        }
        return data;
    }

    /**
     * Posts the wrapper to the data URL and turns failures into an SBData with hasError set and a
     * message, including server-side errors signalled by error code ERROR; a normal reply returns
     * the wrapper's result. Lockout and precondition failures show a dialog and exit the process,
     * so their return null statements only satisfy the compiler.
     */
    private SBData getDataFromMainFrame(SBParams params)
    {
        SBHTTPDataWrapper wrapper = null;
        try
        {
            wrapper = getHTTPWrapper(params);
            // The reply is the same wrapper type, with either the result or the error fields
            // filled in by the server.
            wrapper = (SBHTTPDataWrapper)connection.doObjectPost((Object)wrapper, dataMessageUrl);

            SBData result = null;
            if(wrapper.getErrorCode() == SBHTTPDataWrapper.ERROR)
            {
                result = new SBData();
                log.error(wrapper.getStacktrace());
                result.setError(wrapper.getErrorMessage());
                result.setHasError(true);
            } else {
                result = (SBData)wrapper.getResult();
            }
            return result;
        } catch (SecurityLockoutException see){
            SBException.showError("Request blocked by Security service. Lock out may be active for User or Operator");
            System.exit(0);
            return null;
        } catch (ClientSecurityPreconditionFailedException e){
            SBException.showError("An error occurred. Please close the application and launch it again from the " +
                    "Business Online home page. If the problem persists, please contact the client services desk for assistance and quote error number 412.");
            System.exit(0);
            return null;
        } catch (PostException pe)
        {
            log.error(pe);
            SBData wrong = new SBData();
            wrong.setError("Error occurred while communicating to server. " + pe.getMessage());
            wrong.setHasError(true);
            return wrong;
        } catch (DuplicateOperException due) {
            try
            {
                if(this.establishDuplicateSession())
                {
                    log.info("Established a new connection to Business Online");
                    return getData(params);
                } else {
                    SBData wrong = new SBData();
                    wrong.setError("Your session expired and an attempt to logon again failed. Please close the application and signon on again.");
                    wrong.setHasError(true);
                    return wrong;
                }
            } catch (Exception e)
            {
                log.error(e);
                SBData wrong = new SBData();
                wrong.setError("An unexpected exception occurred : " + e.getMessage());
                wrong.setHasError(true);
                return wrong;
            }
        } catch (LoginException le) {
            try
            {
                if(this.establishNewSession())
                {
                    log.info("Established a new connection to Business Online");
                    return getData(params);
                } else {
                    SBData wrong = new SBData();
                    wrong.setError("Your session expired and an attempt to logon again failed. Please close the application and signon on again.");
                    wrong.setHasError(true);
                    return wrong;
                }
            } catch (Exception e)
            {
                log.error(e);
                SBData wrong = new SBData();
                wrong.setError("An unexpected exception occurred : " + e.getMessage());
                wrong.setHasError(true);
                return wrong;
            }
        } catch (Exception e) {
            log.error(e);
            SBData wrong = new SBData();
            wrong.setError("An unexpected exception occurred : " + e.getMessage());
            wrong.setHasError(true);
            return wrong;
        }
    }

    /**
     * Stamps the user, operator, host and IP onto the DTO, creating a BasicDataTransferObject when
     * it is null, and posts it to the message type's path. A reply without a download token is
     * returned as is.
     */
    public DataTransferObject doAction(DataTransferObject dto,MessageType messageType) throws Exception {
        String msgURL = messageType.getMessagePath();
        DataTransferObject resultTObject=null;
        if (dto == null){
        	log.debug("Null DTO received, creating Basic DTO");
        	dto = new BasicDataTransferObject();
        }

        dto.setUser(SBUser.getUser());
        dto.setOperator(SBUser.getOperID());
        dto.setClientHostName(getClientHostName());
        dto.setClientIpAddress(getClientIpAddress());
        dto.getDownloadFilePath();
        log.debug("Downloaded fileName:"+dto.getDownloadFilePath());

        log.info("Posting to : " + msgURL);
        resultTObject=connection.post(dto, msgURL);

        if (resultTObject.getDownloadToken() != null) {
        	
            // Chunks go into a temp file whose name starts with DF-File and ends with the current
            // date formatted ddMMyyyy.
            File file = File.createTempFile("DF-File", new SimpleDateFormat("ddMMyyyy").format(new Date()));
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            SBDownloadWrapper downloadWrapper = null;

            try {
            // Each round sends the token, the total size and the bytes-read count from the
            // previous reply, and the new reply replaces resultTObject for the next round until it
            // reports completion. Its bytes are appended to the file and then cleared, so the DTO
            // that is returned does not hold the last chunk.
            do {
                downloadWrapper = new SBDownloadWrapper();
                downloadWrapper.setDownloadToken(resultTObject.getDownloadToken());
                log.debug("DownloadToken is [" + downloadWrapper.getDownloadToken() + "]");
                downloadWrapper.setTotalBytesAvailable(resultTObject.getTotalBytesAvailable());
                // Updated before each post and after each reply, so getTotalDownloadSize and
                // getDownloadedSize track the loop while it runs.
                setTotalDownloadSize((int)(resultTObject.getTotalBytesAvailable()));
                log.debug("Total bytes of the file being downloaded ["+resultTObject.getTotalBytesAvailable()+"]");
                downloadWrapper.setLengthOfBytesRead(resultTObject.getLengthOfBytesRead());
                resultTObject=(DataTransferObject)downloadConnection.doObjectPost((Object)downloadWrapper, downloadMessageUrl);
                setDownloadSize((int)(resultTObject.getLengthOfBytesRead()));
                if(resultTObject.getBytes()!=null && resultTObject.getBytes().length>0) {
                    fileOutputStream.write(resultTObject.getBytes());
                }
                resultTObject.setBytes(null);
            } while (!resultTObject.isDownloadCompleted());
            } catch (Exception e) {
                fileOutputStream.close();
                file.delete();
                throw e;
            }

            if (fileOutputStream != null)
                fileOutputStream.close();
            // A download that wrote no bytes returns a DTO with a null file path and leaves no
            // temp file behind.
            if (file.length() <= 0) {
                resultTObject.setDownloadFilePath(null);
                file.delete();
            } else {
                resultTObject.setDownloadFilePath(file.getAbsolutePath());
            }
        }
        return resultTObject;
    }


    /**
     * establishNewSession passes 1 and establishDuplicateSession passes 2; the number selects
     * which InactivityMessage unlockSession opens.
     */
    protected boolean establishNewSession() throws PostException, LoginException, UserCancelException, ServerException {
        return unlockSession(1);
    }

    protected boolean establishDuplicateSession() throws PostException, LoginException, UserCancelException, ServerException {
        return unlockSession(2);
    }

    /**
     * Opens an InactivityMessage on the main frame with the given type and returns true, so
     * callers go on to repeat their request once the dialog has been constructed.
     */
    protected boolean unlockSession(int messageType) throws PostException, LoginException, UserCancelException, ServerException {
    	boolean unlock=true;
        log.debug("---"+messageType+"---");
        new InactivityMessage(Session.getMainFrame(), messageType);
        return unlock;
    }

    /**
     * Builds the request envelope for getData. It holds the params object and its class name, the
     * operator and password passed through SBUtils.formatString with lengths 5 and 8, the user,
     * the authNo and seed system properties, the "address:hostname" pair (for example
     * "Unknown:Unknown" when no address was found) and the server name.
     */
    protected SBHTTPDataWrapper getHTTPWrapper(SBParams params)
    {
        String oper = SBUtils.formatString(SBUser.getOperID(), 0, 5);
        String pass = SBUtils.formatString(SBUser.getPassword(), 0, 8);
        String user = SBUser.getUser();
        SBHTTPDataWrapper wrapper = new SBHTTPDataWrapper();
        wrapper.setSBParams(params);
        wrapper.setDataObjectClass(params.getClass().getName());
        wrapper.setOper(oper);
        wrapper.setUser(user);
        wrapper.setAuthNo(System.getProperty("authNo"));
        wrapper.setSeed(System.getProperty("seed"));
        wrapper.setPassword(pass);
        wrapper.setIp(getClientIpAddress() + ":" + getClientHostName());
        wrapper.setServerName(serverName);
        wrapper.setAuthenticatedTokenOperator(SBUser.isAuntheticatedTokenOperator());
        return wrapper;
    }

    /**
     * Envelope for processExecuteObject. The process object is serialized into the wrapper at
     * once, so it must be Serializable or setProcessObject throws IllegalArgumentException. Unlike
     * the params version, the password is taken straight from SBUser.
     */
    protected SBHTTPDataWrapper getHTTPWrapper(Object process, String dataObjectClass)
    {
        SBHTTPDataWrapper wrapper = new SBHTTPDataWrapper();
        wrapper.setProcessObject(process);
        wrapper.setDataObjectClass(dataObjectClass);
        wrapper.setOper(SBUtils.formatString(SBUser.getOperID(), 0, 5));
        wrapper.setUser(SBUser.getUser());
        wrapper.setAuthNo(System.getProperty("authNo"));
        wrapper.setSeed(System.getProperty("seed"));
        wrapper.setPassword(SBUser.getPassword());
        wrapper.setIp(getClientIpAddress() + ":" + getClientHostName());
        wrapper.setServerName(serverName);
        wrapper.setAuthenticatedTokenOperator(SBUser.isAuntheticatedTokenOperator());
        return wrapper;
    }

    public String getIp()
    {
        return getClientIpAddress();
    }
    public void setClientIpAddress(String address)
    {
        clientIpAddress = address;
    }
    public String getClientIpAddress()
    {
    	log.debug("clientIpAddress:-"+clientIpAddress+"---");
        return clientIpAddress;
    }

    public void setClientHostname(String hostname)
    {
        clientHostname = hostname;
    }
    public String getClientHostName()
    {
        return clientHostname;
    }
    /**
     * Returns a new empty string, not the serverName field.
     */
    public String getServerName() {
        return new String();
    }
    public void clearEvents() {
    }

    public int[] getEvents() {
        return null;
    }

    /**
     * Posts a process object to the process URL and returns the deserialized process result, or
     * throws with the server's message when the reply's error code is ERROR. Communication
     * failures are rethrown as a plain Exception; login and duplicate-operator failures show the
     * dialog and call this method again with the same arguments.
     */
    public Object processExecuteObject(Object process, String dataObjectClass) throws Exception {
        SBHTTPDataWrapper wrapper = null;
        try
        {
            wrapper = (SBHTTPDataWrapper)connection.doObjectPost(getHTTPWrapper(process, dataObjectClass), processMessageUrl);
        } catch (SecurityLockoutException see){
            SBException.showError("Request blocked by Security service. Lock out may be active for User or Operator");
            System.exit(0);
            return null;
        } catch (ClientSecurityPreconditionFailedException e){
            SBException.showError("An error occurred. Please close the application and launch it again from the " +
                    "Business Online home page. If the problem persists, please contact the client services desk for assistance and quote error number 412.");
            System.exit(0);
        } catch (PostException pe)
        {
            throw new Exception("Error occurred while communicating to server. " + pe.getMessage());
        } catch (DuplicateOperException due) {
            if(this.establishDuplicateSession())
            {
                return this.processExecuteObject(process, dataObjectClass);
            } else {
                Exception ex = new Exception("Your session expired and an attempt to logon again failed. Please close the application and signon on again.");
                log.error(ex);
                throw ex;
            }
        } catch (LoginException le) {
            if(this.establishNewSession())
            {
                return this.processExecuteObject(process, dataObjectClass);
            } else {
                Exception ex = new Exception("Your session expired and an attempt to logon again failed. Please close the application and signon on again.");
                log.error(ex);
                throw ex;
            }
        } catch (Exception e)
        {
            log.error(e);
            throw e;
        }

        // The server's stack trace is logged here, and only its message is carried in the thrown
        // Exception.
        if(wrapper.getErrorCode() == SBHTTPDataWrapper.ERROR)
        {
            log.error(wrapper.getStacktrace());
            throw new Exception(wrapper.getErrorMessage());

        } else {
            return wrapper.getProcessResult();
        }
    }

    /**
     * DownloadMonitor view of the loop in doAction: the total size reported by the server and the
     * bytes-read count from the latest chunk reply.
     */
    public int getTotalDownloadSize()
    {
        return totalDownloadSize;
    }
    public int getDownloadedSize()
    {
        return downloadSize;
    }
    public String getDownloadURL()
    {
        return downloadURL;
    }

    private void setTotalDownloadSize(int size)
    {
        this.totalDownloadSize = size;
    }
    private void setDownloadSize(int size)
    {
        this.downloadSize = size;
    }
    public void setDownloadURL(String url)
    {
        this.downloadURL = url;
    }

    /**
     * Returns true when the post completes without an exception; the reply is discarded and
     * failures are only logged.
     */
    public boolean postKeepAliveMessage(String message)
    {
        boolean ok = false;
        try
        {
            connection.doObjectPost((Object)message, keepAliveMessageUrl);
            ok = true;
        } catch (PostException pe)
        {
            log.error(pe);
        } catch (Exception e) {
            log.error(e);
        }
        return ok;
    }

    /**
     * Catches Throwable rather than Exception, so errors raised by the connection never reach the
     * caller either.
     */
    public void ping() {
        try{
            //   send a ping to the base server
            connection.ping(dataMessageUrl);
        } catch (Throwable e){
            //   failures are ignored
        }
    }
}
