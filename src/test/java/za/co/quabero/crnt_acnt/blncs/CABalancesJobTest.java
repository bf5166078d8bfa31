/*
 * Drives the whole client against a running server: it signs on, takes the first entry point of
 * the BebMain module, walks that entry point's popup menu to Balances and clicks it, then waits
 * until the main frame's text shows the expected accounts. The server is started once before all
 * tests and stopped after them. startServer, stopServer, signOn, await and text come from
 * LogonJobsTest through the static import.
 */
package za.co.quabero.crnt_acnt.blncs;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.beb.BebAccountMgmt;
import za.co.quabero.beb.BebMain;
import za.co.quabero.SBComponents.SBUser;

/** The Domestic current account balances, opened from the Account Management menu, show the accounts the middle tier holds. */
class CABalancesJobTest {

    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @Test
    void balancesMenuItemShowsTheUsersAccounts() throws Exception {
        new LogonJobsTest().startClient();
        MainFrame f = signOn("DEMO1", "SECRET1");
        // get() throws NoSuchElementException when no available module is a BebMain, and the test
        // fails there.
        Object domestic = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint accounts = ((BebMain) domestic).getEntryPoints()[0];
        assertTrue(accounts instanceof BebAccountMgmt);
        // item returns null until an enabled Balances item sits under Current Accounts.
        JMenuItem balances = await(() -> item(accounts.getPopupMenu(), "Current Accounts", "Balances"));
        // doClick runs on the Swing event thread and does not block the test thread.
        SwingUtilities.invokeLater(balances::doClick);
        // Yields null until the frame text contains the collections account name, then the full
        // text for the assertion below.
        String t = await(() -> text(f).contains("ACME TRADING COLLECTIONS") ? text(f) : null);
        assertTrue(t.contains("455,000.00") && t.contains("SANDTON CITY") && t.contains("-8,450.00"), t);
    }

    /** The enabled item at the end of the menu path. */
    private static JMenuItem item(MenuElement menu, String... path) {
        // A non-item element keeps the same path. A matching item either ends the path, and counts
        // only if enabled, or is searched for the rest of the path. For example, ("Current
        // Accounts", "Balances") recurses with ("Balances"). The first hit in menu order wins, so
        // a disabled match lets later siblings be tried.
        for (MenuElement e : menu.getSubElements()) {
            JMenuItem i = e instanceof JMenuItem ? (JMenuItem) e : null;
            if (i == null && path.length > 0) i = item(e, path);
            else if (i != null && i.getText().equals(path[0]))
                i = path.length == 1 ? (i.isEnabled() ? i : null) : item(i, Arrays.copyOfRange(path, 1, path.length));
            else i = null;
            if (i != null) return i;
        }
        return null;
    }
}
