/*
 * Replaces the JVM-wide default cookie handler with one that accepts no cookies; HttpProtocol's
 * static initializer calls it reflectively.
 */
package za.co.quabero.client.connection.http;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class HttpProtocolWebStartCookies {

    public static void disable(){
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_NONE));
    }

}
