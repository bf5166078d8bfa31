/*
 * Holds process-wide session state in static fields: UI handles, five ORB clients, a base URL, a
 * host file separator, a property map and two service handles. Each ORB client setter stores the
 * client in its own field and also registers it in orbList under a SessionMessages name, so
 * getSBOrbClient(SBParams) can route a message id to a client. Client getters return null until
 * the matching setter runs, and reset() clears most state but keeps the applet, main frame, base
 * URL and separator.
 */
package za.co.quabero.session;

import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JFrame;

import org.omg.CORBA.ORB;

import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.doorman.DoormanInterface;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.privacy.PrivacyProvider;

public class Session {

    private static Map sessionProperties = new HashMap();
    private static JApplet applet = null;
    private static JFrame mainFrame = null;
    private static SBOrbClient orbClient = null;
    private static SBOrbClient orbStateClient = null;
    private static SBOrbClient orbPayMaintClient = null;
    private static SBOrbClient orbPayAuditClient = null;
    private static SBOrbClient orbDB2Client = null;
    private static SBStatusBar sbMessage = null;
    private static SBStatusBar sbSystem = null;
    private static String baseURL = null;
    private static String hostFileSeparator = "\\";
    private static ORB orb;
    /**
     * Routing cache from ORB name to client; since Cache.put keeps a key's first value, calling a
     * client setter again changes the named field but not the client returned by
     * getSBOrbClient(SBParams) until reset() replaces this cache.
     */
    private static Cache orbList = new Cache(10);
    private static DoormanInterface doormanInterface = null;
    private static PrivacyProvider privacyProvider = null;

    /**
     * Swaps in a fresh property map and routing cache so the client setters can register again;
     * applet, mainFrame, baseURL and hostFileSeparator are left as they are.
     */
    public static void reset() {
        sessionProperties = new HashMap();
        orbClient = null;
        orbStateClient = null;
        orbPayMaintClient = null;
        orbPayAuditClient = null;
        orbDB2Client = null;
        sbMessage = null;
        sbSystem = null;
        orb = null;
        orbList = new Cache(10);
        doormanInterface = null;
        privacyProvider = null;
    }

    public static void setApplet(JApplet applet) {
        // A null argument is ignored, so once set the applet cannot be cleared, not even by
        // reset().
        if (applet != null) {
            Session.applet = applet;
        }
    }

    public static void setMainFrame(JFrame frame) {
        mainFrame = frame;
    }

    public static void setSystemStatusBar(SBStatusBar statusBar) {
        sbSystem = statusBar;
    }

    public static void setMessageStatusBar(SBStatusBar statusBar) {
        sbMessage = statusBar;
    }

    public static void showStatusMsg(String text) {
        if (sbMessage != null) {
            sbMessage.setText(text);
            // Invalidating and then validating lays the bar out again for the new text before it
            // is painted.
            sbMessage.invalidate();
            sbMessage.validate();
            // getGraphics returns null when the bar is not displayable, so the direct paint is
            // skipped until the bar is showing.
            Graphics g = sbMessage.getGraphics();
            if (g != null) {
                sbMessage.paint(g);
            }
        }
    }

    public static void showSystemMsg(String text) {
        if (sbSystem != null) {
            sbSystem.setText(text);
            sbSystem.invalidate();
            sbSystem.validate();
            Graphics g = sbSystem.getGraphics();
            if (g != null) {
                sbSystem.paint(g);
            }
        }
    }

    public static void setSBOrbClient(SBOrbClient orbClient) {
        Session.orbClient = orbClient;
        orbList.put(SessionMessages.DEFAULT_ORB, orbClient);
    }

    public static SBOrbClient getSBOrbClient() {
        return orbClient;
    }

    public static SBOrbClient getSBOrbClient(SBParams params) {
        // Unknown message ids fall back to DEFAULT_ORB, and the result is null when no client is
        // registered under that name; for example N BALANCE1 looks up STATEMENTS, filled by
        // setSBOrbStateClient.
        String orbname = SessionMessages.getInstance().getOrbName(params.getMessageId());
        return (SBOrbClient) orbList.get(orbname);
    }

    public static void setSBOrbStateClient(SBOrbClient orbClient) {
        Session.orbStateClient = orbClient;
        orbList.put(SessionMessages.PAYMENT_STATEMENTS_ORB, Session.orbStateClient);
    }

    public static void setSBOrbDB2Client(SBOrbClient orbClient) {
        Session.orbDB2Client = orbClient;
        orbList.put(SessionMessages.DB2_ORB, Session.orbDB2Client);
    }

    public static SBOrbClient getSBOrbDB2Client() {
        return orbDB2Client;
    }

    public static SBOrbClient getSBOrbPayMaintClient() {
        return orbPayMaintClient;
    }

    public static void setSBOrbPayMaintClient(SBOrbClient orbPayMaintClient) {
        Session.orbPayMaintClient = orbPayMaintClient;
        orbList.put(SessionMessages.PAYMENT_MAINT_ORB, orbPayMaintClient);
    }

    public static SBOrbClient getSBOrbPayAuditClient() {
        return orbPayAuditClient;
    }

    public static void setSBOrbPayAuditClient(SBOrbClient orbPayAuditClient) {
        Session.orbPayAuditClient = orbPayAuditClient;
        orbList.put(SessionMessages.PAYMENT_AUDIT_ORB, orbPayAuditClient);
    }

    public static SBOrbClient getSBOrbStateClient() {
        return orbStateClient;
    }

    public static JApplet getApplet() {
        return applet;
    }

    public static JFrame getMainFrame() {
        // Creates an empty, undisplayed frame on first call when none was set, so this never
        // returns null; a later setMainFrame call replaces it.
        if (mainFrame == null) {
            mainFrame = new JFrame();
        }
        return mainFrame;
    }

    public static void setBaseURL(String url) {
        baseURL = url;
    }

    public static String getBaseURL() {
        // Precedence is a URL set through setBaseURL, then a non-blank baseURL system property,
        // then the built-in default; a blank property counts as absent.
        String prop = System.getProperty("baseURL");
        if ((prop != null) && (prop.trim().length() > 0)) {
            return ((baseURL == null) ? prop : baseURL);
        } else {
            return ((baseURL == null) ? "http://corba-gateway.example/" : baseURL);
        }
    }

    public static void setHostFileSeparator(String separator) {
        hostFileSeparator = separator;
    }

    public static String getHostFileSeparator() {
        // The field starts as a backslash; only an explicit setHostFileSeparator(null) makes this
        // fall back to a forward slash.
        return ((hostFileSeparator == null) ? "/" : hostFileSeparator);
    }

    public static void addProperty(String name, Object property) throws Exception {
        // Names are write-once: a second add under the same name throws rather than replacing, and
        // only reset() clears entries.
        if (!sessionProperties.containsKey(name)) {
            sessionProperties.put(name, property);
        } else {
            throw new Exception("There is an existing entry associated with property key " + name);
        }
    }

    public static Object getProperty(String name) throws Exception {
        Object obj = null;
        // Returns null both for an unknown name and for a name stored with a null value.
        if (sessionProperties.containsKey(name)) {
            obj = sessionProperties.get(name);
        }
        return obj;
    }

    public static DoormanInterface getDoormanInterface() {
        return doormanInterface;
    }

    public static void setDoormanInterface(DoormanInterface doormanInterface) {
        Session.doormanInterface = doormanInterface;
    }

    public static PrivacyProvider getPrivacyProvider() {
        return privacyProvider;
    }

    public static void setPrivacyProvider(PrivacyProvider privacyProvider) {
        Session.privacyProvider = privacyProvider;
    }

    public static void setORB(ORB orb) {
        Session.orb = orb;
    }

    public static ORB getORB() {
        return orb;
    }
}
