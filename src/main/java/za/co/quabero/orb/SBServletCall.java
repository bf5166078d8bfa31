/*
 * Sends a request object to a servlet over TLS and returns the decoded reply, as the shared client
 * side of SBOrbClient. getData and processExecuteObject follow the same path. Each opens a fresh
 * socket to the weburl host and serializes an SBHTTPDataWrapper holding parameters or a process
 * object plus credentials and the local address. It POSTs that wrapper to a servlet path a
 * subclass supplies, skips the response headers and deserializes a wrapper back. The wrapper
 * builders read credentials from fields set by the constructor or the four-argument getData.
 * Failures come back as result objects flagged with an error, most of them after an error dialog
 * is shown.
 */
package za.co.quabero.orb;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.SBUtils;

/**
 * Subclasses supply only the two servlet paths; connection setup, request framing and reply
 * decoding are all shared here.
 */
public abstract class SBServletCall implements SBOrbClient {
    /**
     * Request state read by the wrapper builders; the four-argument getData overwrites all four
     * fields before each request, and the one-argument constructor leaves them null until then.
     */
    protected SBParams sbParams;
    protected String operid;
    protected String password;
    protected String user;
    protected String serverName;
    /**
     * Port for every socket, parsed with Integer.valueOf on each getSocket call, so a non-numeric
     * value fails there and getData reports it as a fetch error.
     */
    String servicePort = "443";
    private String serviceURL;
    boolean handshakecomplete = false;

    /**
     * Stores everything the no-argument getData needs, so that call can run without further setup.
     */
    public SBServletCall(SBParams sbParams, String operid, String password,
                         String user, String serverName) {
        this.sbParams = sbParams;
        this.operid = operid;
        this.password = password;
        this.user = user;
        this.serverName = serverName;
    }

    public SBServletCall(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Opens a new socket through the JVM's default SSLSocketFactory, so key and trust material
     * come from the standard javax.net.ssl settings. Setting the endpoint identification algorithm
     * to HTTPS makes the handshake also check the server certificate against the host name, as
     * HTTPS clients do.
     */
    protected synchronized Socket getSocket() throws Exception {
        serviceURL = getServiceURL();
        SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(serviceURL, Integer.valueOf(servicePort).intValue());
        SSLParameters sslParams = sslSocket.getSSLParameters();
        sslParams.setEndpointIdentificationAlgorithm("HTTPS");
        sslSocket.setSSLParameters(sslParams);
        return sslSocket;

    }
    /**
     * The value is used as a bare host name for createSocket, not as a full URL; localhost is used
     * when the property is unset.
     */
    protected String getServiceURL() {
        String webURL;
        if(System.getProperty("weburl") == null) {
            webURL = "localhost";
        } else {
            webURL = System.getProperty("weburl");
        }
        return webURL;
    }
    /**
     * Takes operator, password and user from SBUser's values, each passed through
     * SBUtils.formatString(value, 0, 8), then delegates to the four-argument overload.
     */
    public SBData getData(SBParams sbParams) {
        return getData(sbParams,
                       SBUtils.formatString(SBUser.getOperID(),0,8),
                       SBUtils.formatString(SBUser.getPassword(),0,8),
                       SBUtils.formatString(SBUser.getUser(),0,8));
    }

    /**
     * The stored user and password also become the values that processExecuteObject's wrapper
     * sends later.
     */
    public SBData getData(SBParams sbParams, String operid, String password,
                          String user) {
        this.sbParams = sbParams;
        this.operid = operid;
        this.password = password;
        this.user = user;
        return getData();
    }

    public abstract String getGetDataServlet();

    /**
     * Returns the server's SBData on success and an empty SBData when the reply wrapper has error
     * code 1. A non-200 status or any exception inside the try yields an SBData with hasError set.
     */
    public synchronized SBData getData() {
        byte[] inbytes = new byte[4096];
        int inavail = 0;
        int inhave = 0;
        String servlet = getGetDataServlet();
        StringBuffer data = new StringBuffer();
        Socket s = null;
        SBHTTPDataWrapper wrapper = null;
        try {
            s = getSocket();

            BufferedOutputStream out = new BufferedOutputStream(s.
                    getOutputStream());
            // The body is the Java-serialized wrapper, and Content-Length is its byte count, e.g.
            // a 1200-byte serialization gives Content-Length: 1200.
            byte[] send = getObjectByteArray(getHTTPWrapper(sbParams));
            int sendlen = send.length;
            StringBuffer sbheader = new StringBuffer(
                    128 + servlet.length() + sendlen);
            sbheader.append("POST ");
            sbheader.append(servlet);
            sbheader.
                    append(" HTTP/1.0\nUser-Agent: None\nContent-Type: application/x-www-form-urlencoded\nContent-Length: ");
            sbheader.append(Integer.toString(sendlen));
            sbheader.append("\n\n");
            out.write(sbheader.toString().getBytes());
            out.write(send);
            out.write(new String("\r\n").getBytes());
            // The TLS handshake runs on the first write that reaches the socket, so certificate
            // and host-name failures surface around here as exceptions.
            out.flush();
            inhave = 0;
            // Headers are read one byte at a time from the raw stream so that no body byte is
            // consumed before ObjectInputStream takes over the same stream.
            InputStream inn = s.getInputStream();
            // Only the first 500 header bytes are kept for the status check and the error dialog;
            // later header bytes are read and dropped.
            byte[] buf = new byte[500];
            int i = 0;
            // i1, i2 and i3 hold the three previous bytes; starting them at -1 rules out a match
            // before three bytes have been read.
            int i1 = -1;
            int i2 = -1;
            int i3 = -1;
            while ((i = inn.read()) >= 0) {
                // Stops at CR LF CR LF, the blank line that ends the headers, leaving the stream
                // at the first body byte. The server must end header lines with CR LF; otherwise
                // no match occurs and the loop reads to end of stream.
                if ( (i1 == '\r') && (i2 == '\n') && (i3 == '\r') &&
                    (i == '\n')) {
                    break;
                } else {
                    if (inhave < buf.length) {
                        buf[inhave++] = (byte) i;
                    }
                    i1 = i2;
                    i2 = i3;
                    i3 = i;
                }
            }
            String s1 = new String(buf);
            // Only a status line that begins exactly with this text counts as success; any other
            // status line takes the error branch.
            if (s1.startsWith("HTTP/1.1 200 OK")) {
                // The body must be a single serialized SBHTTPDataWrapper; any other class fails
                // the cast and reaches the generic catch.
                ObjectInputStream iin = new ObjectInputStream(inn);
                wrapper = (SBHTTPDataWrapper) iin.readObject();

                // Error code 1 carries a server message and stack trace; the dialog shows both,
                // and the caller gets an empty SBData without the error flag set.
                if (wrapper.getErrorCode() == 1) {
                    new za.co.quabero.SBComponents.SBErrorDialog(wrapper.
                            getErrorMessage(), wrapper.getStacktrace());
                    return new SBData();
                }
                else {
                    SBData tmp = wrapper.getResult();
                    return tmp;
                }

            }
            else {
                new za.co.quabero.SBComponents.SBErrorDialog(
                        "HTTP Error in Client Data", s1);
                SBData tmp = new SBData();
                tmp.setError("HTTP Error in Client Data");
                tmp.setHasError(true);
                return tmp;
            }
        } catch (OptionalDataException e) {
            System.out.println(
                    "EOF = " + e.eof + " Len = " + e.length);
            e.printStackTrace();
            SBData tmp = new SBData();
            tmp.setError("Invalid data received from webserver.");
            tmp.setHasError(true);
            return tmp;
        } catch (ConnectException e) {
            SBData tmp = new SBData();
            new za.co.quabero.SBComponents.SBErrorDialog(e);
            e.printStackTrace();
            tmp.setError("Could not connect to webserver. " + e.getMessage());
            tmp.setHasError(true);
            return tmp;
        } catch (InterruptedIOException e) {
            SBData tmp = new SBData();
            new za.co.quabero.SBComponents.SBErrorDialog(e);
            e.printStackTrace();
            tmp.setError("Interruption Occured. Please try again. " +
                         e.getMessage());
            tmp.setHasError(true);
            return tmp;
        } catch (Exception e) {
            new za.co.quabero.SBComponents.SBErrorDialog(e);
            e.printStackTrace();
            SBData tmp = new SBData();
            tmp.setError("Error fetching data. " + e.getMessage());
            tmp.setHasError(true);
            return tmp;
        } finally {
            // Each call closes its own socket here on every path, and a failure to close is
            // ignored.
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException ioe) {}
        }
    }
    /**
     * Builds getData's request envelope. The class name is sbParam's runtime class, so a null
     * sbParam throws NullPointerException, which getData reports as a fetch error. authNo and seed
     * are null when those system properties are unset.
     */
    public SBHTTPDataWrapper getHTTPWrapper(SBParams sbParam) {
        SBHTTPDataWrapper aWrapper = new SBHTTPDataWrapper();
        aWrapper.setSBParams(sbParam);
        aWrapper.setDataObjectClass(
                sbParam.getClass().getName());
        aWrapper.setOper(operid);
        aWrapper.setUser(user);
        aWrapper.setAuthNo(System.getProperty("authNo"));
        aWrapper.setSeed(System.getProperty("seed"));
        aWrapper.setPassword(password);
        try {
            // The client address is sent as address:hostname, or as the literal UnknownHost when
            // the local host name cannot be resolved.
            InetAddress ip = InetAddress.getLocalHost();
            aWrapper.setIp(ip.getHostAddress() + ":" + ip.getHostName());
        } catch (UnknownHostException e) {
            aWrapper.setIp("UnknownHost");
        }
        aWrapper.setServerName(serverName);
        return aWrapper;
    }
    /**
     * Envelope for processExecuteObject, carrying the object and a caller-supplied class name.
     * Unlike the other overload, it takes the operator from SBUser, formatted as in
     * getData(SBParams), while user and password still come from the fields.
     */
    public SBHTTPDataWrapper getHTTPWrapper(Object processObject,
                                            String dataObjectClass) {
        SBHTTPDataWrapper aWrapper = new SBHTTPDataWrapper();
        aWrapper.setProcessObject(processObject);
        aWrapper.setDataObjectClass(dataObjectClass);
        aWrapper.setOper(SBUtils.formatString(SBUser.getOperID(),0,8));
        aWrapper.setUser(user);
        aWrapper.setAuthNo(System.getProperty("authNo"));
        aWrapper.setSeed(System.getProperty("seed"));
        aWrapper.setPassword(password);
        try {
            InetAddress ip = InetAddress.getLocalHost();
            aWrapper.setIp(ip.getHostAddress() + ":" + ip.getHostName());
        } catch (UnknownHostException e) {
            aWrapper.setIp("UnknownHost");
        }
        aWrapper.setServerName(serverName);
        return aWrapper;
    }
    /**
     * Serializes o into an in-memory buffer; o and everything it references must be Serializable,
     * or NotSerializableException is thrown.
     */
    public static byte[] getObjectByteArray(Object o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        return baos.toByteArray();
    }
    public String getIp() {
        return new String();
    }

    public String getServerName() {
        return new String();
    }

    public void clearEvents() {}

    public int[] getEvents() {
        return null;
    }

    public abstract String getProcessExecuteObjectServlet();

    /**
     * Same exchange as getData but posted to getProcessExecuteObjectServlet. The result type
     * varies, so callers must check it before use: the process result on success, a plain Object
     * for error code 1, or an SBData with hasError set for HTTP errors and exceptions inside the
     * try.
     */
    public Object processExecuteObject(Object processObject,
                                       String dataObjectClass) throws
    Exception {
        byte[] inbytes = new byte[4096];
        int inavail = 0;
        int inhave = 0;
        String servlet = getProcessExecuteObjectServlet();
        StringBuffer data = new StringBuffer();
        Socket s = null;
        SBHTTPDataWrapper wrapper = null;
        try {
            s = getSocket();

            BufferedOutputStream out = new BufferedOutputStream(s.
                    getOutputStream());
            byte[] send = getObjectByteArray(getHTTPWrapper(processObject,
                    dataObjectClass));
            int sendlen = send.length;
            StringBuffer sbheader = new StringBuffer(
                    128 + servlet.length() + sendlen);
            sbheader.append("POST ");
            sbheader.append(servlet);
            sbheader.
                    append(" HTTP/1.0\nUser-Agent: None\nContent-Type: application/x-www-form-urlencoded\nContent-Length: ");
            sbheader.append(Integer.toString(sendlen));
            sbheader.append("\n\n");
            out.write(sbheader.toString().getBytes());
            out.write(send);
            out.write(new String("\r\n").getBytes());
            out.flush();
            inhave = 0;
            InputStream inn = s.getInputStream();
            byte[] buf = new byte[500];
            int i = 0;
            int i1 = -1;
            int i2 = -1;
            int i3 = -1;
            while ((i = inn.read()) >= 0) {
                if ( (i1 == '\r') && (i2 == '\n') && (i3 == '\r') &&
                    (i == '\n')) {
                    break;
                } else {
                    if (inhave < buf.length) {
                        buf[inhave++] = (byte) i;
                    }
                    i1 = i2;
                    i2 = i3;
                    i3 = i;
                }
            }
            String s1 = new String(buf);
            if (s1.startsWith("HTTP/1.1 200 OK")) {
                ObjectInputStream iin = new ObjectInputStream(inn);
                wrapper = (SBHTTPDataWrapper) iin.readObject();

                if (wrapper.getErrorCode() == 1) {
                    new za.co.quabero.SBComponents.SBErrorDialog(wrapper.
                            getErrorMessage(), wrapper.getStacktrace());
                    return new Object();
                }
                else {
                    // Reads getProcessResult, not the getResult that getData returns.
                    Object tmp = wrapper.getProcessResult();
                    return tmp;
                }

            }
            else {
                new za.co.quabero.SBComponents.SBErrorDialog(
                        "HTTP Error in Client Data", s1);
                SBData tmp = new SBData();
                tmp.setError("HTTP Error in Client Data");
                tmp.setHasError(true);
                return tmp;
            }
        } catch (OptionalDataException e) {
            System.out.println(
                    "EOF = " + e.eof + " Len = " + e.length);
            e.printStackTrace();
            SBData tmp = new SBData();
            tmp.setError("Invalid data received from webserver.");
            tmp.setHasError(true);
            return tmp;
        } catch (ConnectException e) {
            e.printStackTrace();
            SBData tmp = new SBData();
            new za.co.quabero.SBComponents.SBErrorDialog(e);
            tmp.setError("Could not connect to webserver. " + e.getMessage());
            tmp.setHasError(true);
            return tmp;
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            SBData tmp = new SBData();
            new za.co.quabero.SBComponents.SBErrorDialog(e);
            tmp.setError("Interruption Occured. Please try again. " +
                         e.getMessage());
            tmp.setHasError(true);
            return tmp;
        } catch (Exception e) {
            e.printStackTrace();
            new za.co.quabero.SBComponents.SBErrorDialog(e);
            SBData tmp = new SBData();
            tmp.setError("Error fetching data. " + e.getMessage());
            tmp.setHasError(true);
            return tmp;
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException ioe) {}
        }
    }
}
