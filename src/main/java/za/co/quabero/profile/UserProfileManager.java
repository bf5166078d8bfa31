package za.co.quabero.profile;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.access.AccessException;
import za.co.quabero.access.AccessSet;
import za.co.quabero.access.ProfileSet;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Loads user access profiles from the back end and secures registered components.
 */
public class UserProfileManager implements Runnable
{
    /**
     * Field separator used in the back-end reply; a reply ending in another character has that
     * character replaced with this one.
     */
    static final char delim = (char) 223;
    private static Hashtable accessLookup = new Hashtable();
    private static Vector secureComponents = new Vector();
    /**
     * Suffix lengths 12, 8 and 4 pad the shorter key forms in setProfile, so testAccess needs keys
     * built with this same padding.
     */
    private final static String MODULE_AND_BLANK = "            ";
    private final static String SUB_MODULE_AND_BLANK = "        ";
    private final static String FACILITY_AND_BLANK = "    ";

    private static Thread enablerDisabler = new Thread();

    private static Properties props = new Properties();
    private static SBOrbClient orbClient;
    /**
     * Initialise the profile loader with the orb server.
     */
    public static void init(SBOrbClient orbClient)
    {
        UserProfileManager.orbClient = orbClient;
    }
    /**
     * Performs the actual loading of profiles from the back end profiler.
     */
    public static boolean setProfile(String userID, String operatorID) throws AccessException
    {
        // Stays false only when an AccessException is raised; an empty or null profile still
        // returns true.
        boolean aOK = false;
        boolean useFacilityAccess = true;

        // test JVM
        useFacilityAccess = System.getProperty("java.vendor").startsWith("Netscape");

        // Cleared before loading, so any failure below leaves no access at all rather than the
        // previous user's rights.
        accessLookup.clear();

        try {

            ProfileSet val = getProfile(userID, operatorID);

            // Four keys per entry grant access at module, sub-module, facility and full function
            // level. The facility-level key is module+subModule+facility, while the full key
            // appends function to that.
            for (int i = 0; val != null && val.accessList != null && i < val.accessList.length; i++) {
                accessLookup.put(new String(val.accessList[i].moduleName) + MODULE_AND_BLANK, "Y");
                accessLookup.put(new String(val.accessList[i].moduleName) + new String(val.accessList[i].subModule) + SUB_MODULE_AND_BLANK, "Y");
                accessLookup.put(new String(val.accessList[i].moduleName) + new String(val.accessList[i].subModule) + new String(val.accessList[i].facility) + FACILITY_AND_BLANK, "Y");
                accessLookup.put(new String(val.accessList[i].moduleName) + new String(val.accessList[i].subModule) + new String(val.accessList[i].facility) + new String(val.accessList[i].function), "Y");
            }
            aOK = true;
            // startup thread to secure added components
            createThread();

        } catch (AccessException ae) {
            SBException.showError(ae);
        }

        return aOK;
    }
    /**
     * Test for the specified access token.
     * @return true if access is granted.
     */
    public final static boolean testAccess(String access)
    {
        // Exact string match, so padding and field widths must match those built in setProfile.
        return accessLookup.containsKey(access);
    }
    /**
     * Add a component to reset at the appropriate time.
     * @see SBAccessible
     */
    public final static void addComponent(SBAccessible component)
    {
        synchronized(secureComponents) {
            secureComponents.addElement(component);
            // notify our thread to obey this opcode
            secureComponents.notifyAll();
        }
    }
    /**
     * Add a component to reset at the appropriate time.
     * @see SBHTMLAccessible
     */
    public final static void addComponent(SBHTMLAccessible component)
    {
        synchronized(secureComponents) {
            secureComponents.addElement(component);
            // notify our thread to obey this opcode
            secureComponents.notifyAll();
        }
    }
    /**
     * Create the daemon thread that secures registered components.
     */
    private static void createThread()
    {
        if (enablerDisabler.isAlive()) return;
        enablerDisabler = new Thread(new UserProfileManager());
        enablerDisabler.setPriority(Thread.MIN_PRIORITY);
        enablerDisabler.setName("enablerDisabler");
        // A daemon thread does not keep the JVM alive.
        enablerDisabler.setDaemon(true);

        enablerDisabler.start();
    }
    /**
     * Threaded method to enable this method to walk through the available components and secure them.
     */
    public void run()
    {
        while (true) {
            // The lock is held while secure() runs on every component, so addComponent blocks
            // until the whole pass ends.
            synchronized(secureComponents) {
                Enumeration e = secureComponents.elements();
                while (e.hasMoreElements()) {
                    Object o = e.nextElement();
                    if (o instanceof SBAccessible) ((SBAccessible) o).secure();
                    if (o instanceof SBHTMLAccessible) ((SBHTMLAccessible) o).secure();
                }
                // Each component is secured once and then dropped; it must be added again to be
                // secured again.
                secureComponents.removeAllElements();
                try {
                    // Releases the lock while waiting. Components added before any worker starts
                    // are handled on the worker's first pass.
                    secureComponents.wait();
                } catch (InterruptedException ie) {
                    // ignore and keep waiting
                }
            }
        }
    }
/**
 * Retrieve an access set from the back end based on the messageId.
 * Throws an exception if there is a breakdown.
 */
static ProfileSet getProfile(String user, String oper) throws AccessException
{
    AccessSet[] accessSetArray = null;
    SBData buffer = null;

    try {

        long sbTextDateTime = 0L;
        SBParams params = new SBParams();
        params.setMessageId("N ACCESS CONTROL PROFILE");
        // The user and operator are each padded or cut to 5 characters for the request.
        params.addParam("USER", SBUtils.formatString(user, 0, 5));
        params.addParam("OPER", SBUtils.formatString(oper, 0, 5));
        params.addParam("EOF", SBUtils.formatString("N", 0, 1));

        String operID = SBUtils.formatString(oper, 0, 8);

        buffer = orbClient.getData(params);
        // Throws NullPointerException if init() was never called, because orbClient is then null.
        if (buffer.hasError())
            throw new AccessException(buffer.getError());

    String string1 = buffer.getDataBuffer();
        // the last character is the delimiter actually used; normalise it to delim
        if (string1 != null && string1.length() > 0) {
            char c = (char) string1.charAt(string1.length() - 1);
            if (c != delim) {
                // Records the delimiter the server actually used so later SBData decoding can
                // substitute it. This is global static state.
                SBData.setDelimiterSubstitution(c);
                string1 = string1.replace(c, delim);
            }
        }
        String rec = string1;
        long totalFields = rec.trim().length();

        // StringTokenizer skips empty fields, so a blank field shifts the remaining ones out of
        // place.
        StringTokenizer t = new StringTokenizer(rec, String.valueOf(delim));

        // loop while fields present
        Vector v = new Vector();

        while (t.hasMoreTokens()) {
            String nextField = t.nextToken().trim();
            String module = nextField;
            // Records come in groups of four tokens. A short final group makes nextToken throw
            // NoSuchElementException, which is reported as an AccessException.
            String submodule = t.nextToken().trim();
            // The third token is stored as function and the fourth as facility, and AccessSet
            // receives them in that order.
            String function = t.nextToken().trim();
            String facility = t.nextToken().trim();

            v.addElement(new AccessSet(module.getBytes(), submodule.getBytes(),function.getBytes(), facility.getBytes()));
        }
        accessSetArray = new AccessSet[v.size()];
        v.copyInto(accessSetArray);
        // A null data buffer causes a NullPointerException at rec.trim(), which is not caught
        // here.
        return new ProfileSet(0, accessSetArray);

    } catch (NoSuchElementException ne) {

        throw new AccessException("Problem with access levels user: " + user + " operator: " + oper);
    }
}
}
