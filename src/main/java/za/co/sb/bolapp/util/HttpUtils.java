package za.co.sb.bolapp.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Util to retrieve data from a HTTP end point
 */
public class HttpUtils {

    private HttpUtils() {        
    }
    
    /**
     * Retrieve a remote HTTP resource as a string. NOTE: The whole resource is held
     * in memory, so this method should not be used to retrieve large resources
     *
     * @param uri the uri
     * @throws IOException on URL access error
     * @return the contents of the resource as a string
     */
    public static String getHttpResourceAsString(final String uri) throws IOException {
        URLConnection conn = null;
        try {
            conn = getConnection(uri, "GET");
            try (final BufferedInputStream in = new BufferedInputStream(conn.getInputStream())) {
                try (final ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    byte[] bytes = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = in.read(bytes, 0, bytes.length)) != -1) {
                        baos.write(bytes, 0, bytesRead);
                    }
                    return new String(baos.toByteArray());
                }
            }
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }
    
    /**
     * Retrieve the size of a HTTP resource in bytes
     * 
     * @param uri the uri
     * @throws IOException on URL access error
     * @return the size of the resource in bytes
     */
    public static long getHttpResourceSize(final String uri) throws IOException {
        URLConnection conn = null;
        try {
            conn = getConnection(uri, "HEAD");
            conn.getInputStream();
            return conn.getContentLength();
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }        
    }

    private static URLConnection getConnection(final String uri, String method) throws IOException {
        final URL url = new URL(uri);
        URLConnection conn = url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).setRequestMethod(method);
        }
        return conn;        
    }
    
}
