/*
 * Drives the running client through the Domestic tab's entry point of type BebTPFASSO and checks
 * that each of its three menu items opens a sign-on page that carries a single-use token. Before
 * all tests, a proxy AppletContext is installed in SBHelp, and it records every URL the client
 * asks the browser to show into SHOWN. The server started alongside serves those pages. For each
 * item, the test clears SHOWN, clicks the item on the event thread and waits for the first URL
 * shown. It then checks the path and query, reads the page once for the signed-on parameters and
 * expects a second request for the same URL to be refused.
 */
package za.co.quabero.beb;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.applet.AppletContext;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.LogonJobsTest;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.SBHelp;

/** TPFA (new): each item signs the operator on to its TPFA system through the bank's single sign-on and hands the browser over. */
class TpfaSignOnJobsTest {
    /** the pages the client asks the browser to show */
    static final List<URL> SHOWN = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        startServer();
        // Only showDocument calls are recorded; every other AppletContext method returns null, so
        // a caller that expects a value from the context gets null.
        SBHelp.setContext((AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(), new Class<?>[] {AppletContext.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showDocument")) SHOWN.add((URL) args[0]);
                    return null;
                }));
    }

    @AfterAll
    static void stop() throws Exception {
        // The help context is reset before the server stops, so later test classes do not keep
        // recording into SHOWN through this proxy.
        SBHelp.setContext(null);
        stopServer();
    }

    @Test
    @Timeout(90)
    void eachItemHandsTheBrowserOverToItsSystemSignedOnOnce() throws Exception {
        new LogonJobsTest().startClient();
        signOn("DEMO1", "SECRET1");
        // The entry point is picked by its class across all installed modules' entry points, not
        // by its menu label, so a renamed tab still finds it; get() fails the test if none is
        // installed.
        EntryPoint tpfa = Arrays.stream(SBUser.getAvailableModules()).flatMap(m -> Arrays.stream(((Installable) m).getEntryPoints()))
                .filter(e -> e instanceof BebTPFASSO).findFirst().get();   // the Domestic tab's "TPFA (new)"
        String[][] items = {{"TPFA Account Management", "/tpfa/accountmanagement/sso", "&userId=DEMO1&clientId=CORP1&sourceApplication=LBOL"},
                {"TPFA Bank Administration", "/tpfa/bankadministration/sso", "&userId=DEMO1&sourceApplication=LBOL"},
                {"Property Guarantees", "/tpfa/propertyguarantees/sso", "&userId=DEMO1&sourceApplication=LBOL"}};
        for (String[] item : items) {
            // SHOWN is cleared per item, so the wait below sees only the URL produced by this
            // item's click and not the previous item's page.
            SHOWN.clear();
            JMenuItem menuItem = await(() -> item(tpfa.getPopupMenu(), item[0]));
            // The click is queued with invokeLater, and the test thread then polls SHOWN, so it
            // never blocks inside the event thread while the sign-on request runs.
            SwingUtilities.invokeLater(menuItem::doClick);
            URL page = await(() -> SHOWN.isEmpty() ? null : SHOWN.get(0));
            assertEquals(item[1], page.getPath());
            // The token travels as the first query parameter; the assertion message prints the
            // whole URL when the query has another shape.
            assertTrue(page.getQuery().startsWith("tokenId="), page.toString());
            // This read is the token's first use; its page must echo the parameters expected for
            // the item, such as the user and, for account management, the client.
            String signedOn = read(page);
            assertTrue(signedOn.contains(item[2]), signedOn);
            // A second fetch of the same URL must answer 403, which shows the token was spent by
            // the read above.
            assertEquals(403, ((HttpURLConnection) page.openConnection()).getResponseCode()); // the token was used
        }
    }

    static String read(URL page) throws Exception {
        try (InputStream in = page.openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
