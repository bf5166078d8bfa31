/*
 * Helpers for an HTTPS client. They take the server's certificate chain from a connection,
 * remember the first JSESSIONID cookie the server sends, check the last certificate in the chain
 * against fixed serial numbers and expiry strings, and stamp outgoing objects with the client
 * address, remote address, a certificate value and a secure-connection flag. JSESSIONID is shared
 * static state that getServerCertificateChain sets once and getJSESSIONID reads. The chain checks
 * expect the array getServerCertificateChain returns, with the server certificate at index 0 and
 * the root at the end.
 */
package za.co.quabero.access;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.net.ssl.HttpsURLConnection;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.melnovan.bouncer.MiniRDTBean;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.connection.http.PostedObjectNotSupportedBySecurityException;
import za.co.quabero.forex.agent.AgentRequest;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.wrapper.common.CIDable;

public class CertificateUtilities {
    public static final String CURRENT_ROOT_CERT_SERIAL_NUMBER = "10944719598952040374951832963794454346";
    public static final String CURRENT_ROOT_CERT_HASHCODE = "20311110";
    public static final String OLD_ROOT_CERT_SERIAL_NUMBER = "10944719598952040374951832963794454346";
    public static final String OLD_ROOT_CERT_HASHCODE = "20311110";
    /**
     * Formats a certificate's notAfter date as yyyyMMdd so it can be compared as a string with the
     * *_HASHCODE constants.
     */
    public static final DateFormat certificateExpiry = new SimpleDateFormat ("yyyyMMdd");
    public static final String SECURITY_HEADER_NAME_CID1 = "CID1";
    public static final String SECURITY_HEADER_NAME_CID2 = "CID2";
    public static final String SECURITY_HEADER_NAME_CID3 = "CID3";
    public static final String CID_VALUE_END_MARKER  = "!";
    /**
     * Session id from the first Set-Cookie header seen; while it stays null, each chain fetch
     * tries again.
     */
    private static String JSESSIONID = null;
    public CertificateUtilities() {
    }

    public static String getJSESSIONID() {
        return JSESSIONID;
    }
    /**
     * Strips a leading JSESSIONID= and cuts at the first Path, trimming trailing semicolons and
     * whitespace, e.g. 'JSESSIONID=abc1; Path=/x' gives 'abc1'. Input without the prefix,
     * including null, comes back unchanged.
     */
    private static String extractJSessionId(String serverSessionId){
        String SESSIONNAME = "JSESSIONID=";
        String SESSIONPATH = "Path";
        String serverSessionIdDup = serverSessionId;
        if (serverSessionIdDup != null && serverSessionIdDup.startsWith(SESSIONNAME)){
            serverSessionIdDup = serverSessionIdDup.substring(SESSIONNAME.length());
            int index = serverSessionIdDup.indexOf(SESSIONPATH);
            // Index 0 would leave an empty id, so the cut applies only when Path appears after at
            // least one character.
            if (index > 0)
                serverSessionIdDup = serverSessionIdDup.substring(0, index).replaceAll("[;\\s]+$", "");
        }
        return serverSessionIdDup;
    }
    /**
     * Returns null for a null connection, a non-HTTPS connection, or any exception, which is
     * printed rather than thrown.
     */
    public static Certificate[] getServerCertificateChain(HttpURLConnection connection) {
        Certificate[] certificates = null;
        try {
            if (null != connection) {
                //remember the JSESSIONID sent by the server on the first connection
                if (null==JSESSIONID){
                    JSESSIONID = connection.getHeaderField("Set-Cookie");
                    // Reduces the raw header to the bare id; when the header is absent the result
                    // stays null and the next call retries.
                    JSESSIONID = extractJSessionId(JSESSIONID);
                }
                if (connection instanceof HttpsURLConnection) {
                    // getServerCertificates needs an established TLS session, so connect() must
                    // run first.
                    connection.connect();
                    certificates = ((HttpsURLConnection) connection).getServerCertificates();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return certificates;
    }
    public static boolean isValidRootCertificateHashCode(Certificate[] certificates) {
        boolean foundValidCert = false;
        // A chain with fewer than two certificates is never accepted; the last element is treated
        // as the root.
        if (null != certificates && certificates.length > 1) {
            X509Certificate rootCert = (X509Certificate) certificates[certificates.length - 1];
            // The match is the root's expiry date, formatted as yyyyMMdd, against either constant.
            if (CURRENT_ROOT_CERT_HASHCODE.equalsIgnoreCase(certificateExpiry.format(rootCert.getNotAfter()))
                || OLD_ROOT_CERT_HASHCODE.equalsIgnoreCase(certificateExpiry.format(rootCert.getNotAfter())))
                foundValidCert = true;
        }
        return foundValidCert;
    }
    public static boolean isValidRootCertificateSerialNumber(Certificate[] certificates) {
        boolean foundValidCert = false;
        System.out.println("isValidRootCertificateSerialNumber " + CURRENT_ROOT_CERT_SERIAL_NUMBER);
        System.out.println("isValidRootCertificateSerialNumber, Current Root Expiry Date : " + CURRENT_ROOT_CERT_HASHCODE);
        if (null != certificates && certificates.length > 1) {
            X509Certificate rootCert = (X509Certificate) certificates[certificates.length - 1];
            // Serial numbers are compared as BigInteger values parsed from the decimal constants.
            if (rootCert.getSerialNumber().equals(new BigInteger(CURRENT_ROOT_CERT_SERIAL_NUMBER))
                || rootCert.getSerialNumber().equals(new BigInteger(OLD_ROOT_CERT_SERIAL_NUMBER)))
                foundValidCert = true;
        }
        return foundValidCert;
    }
    public static X509Certificate getRootCertificate(Certificate[] certificates) {
        X509Certificate rootCertificate = null;
        if (null  != certificates) {
            // The last array element is returned as the root; an empty array throws
            // ArrayIndexOutOfBoundsException here.
            rootCertificate = (X509Certificate) certificates[certificates.length - 1];
        }
        return rootCertificate;
    }
    public static X509Certificate getServerCertificate(Certificate[] certificates) {
        X509Certificate serverCertificate = null;
        if (null  != certificates) {
            // Index 0 holds the peer's own certificate in the order the connection reports the
            // chain.
            serverCertificate = (X509Certificate) certificates[0];
        }
        return serverCertificate;
    }

    /**
     * Branch order decides the outcome. The first four types are accepted and left unchanged;
     * HTTPBouncerWrapper and CIDable get the three CID values and the secure flag; any other type
     * is logged and rejected with PostedObjectNotSupportedBySecurityException. A null object
     * matches no branch and throws NullPointerException at getClass().
     */
    public static void setCertificateAttributes(Object objectToPost, String clientIPAddress, String remoteIPAddress, String certificateHashcode, boolean isOverSecureConnection) throws PostedObjectNotSupportedBySecurityException  {
        System.out.println("Current Root Serial Number : " + CURRENT_ROOT_CERT_SERIAL_NUMBER);
        System.out.println("Current Root Expiry Date : " + CURRENT_ROOT_CERT_HASHCODE);
       if (objectToPost instanceof SBHTTPDataWrapper) {
        } else if (objectToPost instanceof DataTransferObject) {
        } else if (objectToPost instanceof AgentRequest) {
        } else if (objectToPost instanceof String) {
        } else if (objectToPost instanceof HTTPBouncerWrapper) {
            ((HTTPBouncerWrapper)objectToPost).setOverSecureConnection(isOverSecureConnection);
            ((HTTPBouncerWrapper)objectToPost).setCID1(clientIPAddress);
            ((HTTPBouncerWrapper)objectToPost).setCID2(remoteIPAddress);
            ((HTTPBouncerWrapper)objectToPost).setCID3(certificateHashcode);
            // A null operator id becomes an empty string and others are trimmed, so an id of ' OP1
            // ' gives a securityRDT of 'OP1,' followed by the MiniRDTBean delimited string.
            String operId = null == ((HTTPBouncerWrapper)objectToPost).getOperId() ? "" : ((HTTPBouncerWrapper)objectToPost).getOperId().trim();
            ((HTTPBouncerWrapper) objectToPost).setsecurityRDT(operId + "," + MiniRDTBean.getInstance().toDelimitedString());
        } else if (objectToPost instanceof CIDable) {
            ((CIDable)objectToPost).setOverSecureConnection(isOverSecureConnection);
            ((CIDable)objectToPost).setCid1(clientIPAddress);
            ((CIDable)objectToPost).setCid2(remoteIPAddress);
            ((CIDable)objectToPost).setCid3(certificateHashcode);
        } else {
            System.out.println("******* PostedObjectNotSupportedBySecurityException - Type: " + objectToPost.getClass().getName());
            throw new PostedObjectNotSupportedBySecurityException();
        }
    }

    /**
     * Returns the decimal String.hashCode of certificateHashcode, or null when it is null; e.g.
     * 'a' gives '97'.
     */
    public static String getCustomEncodedValue(String certificateHashcode, String certificateSerialNumber) {
        int obfResult = 0;
        String result = null;
        int mod = 2;
        int key = 1;
        if (null !=certificateHashcode){
            result = certificateHashcode.hashCode() + "";
        }
        obfResult=compute(mod, key);
        return result;
    }
    private static int compute (int mod, int key) {
        int obfResult = mod;
        return mod;
    }
}
