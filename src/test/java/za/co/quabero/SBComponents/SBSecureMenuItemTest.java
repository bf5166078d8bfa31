/*
 * Loads an operator profile through a proxy client, then builds a popup, a menu and two items,
 * each with an access token, and checks which of them can be enabled. Enabling the components
 * along the granted path is polled, while the item outside the profile is checked at once.
 */
package za.co.quabero.SBComponents;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.UserProfileManager;

/** An entry point's menu opens only what the operator's profile grants. */
class SBSecureMenuItemTest {

    /**
     * Asks for the component to be enabled, then polls up to 100 times at 50 ms, about five
     * seconds, before asserting that it reports enabled.
     */
    static void awaitEnabled(JComponent c) throws InterruptedException {
        c.setEnabled(true);
        for (int i = 0; i < 100 && !c.isEnabled(); i++) Thread.sleep(50);
        assertTrue(c.isEnabled());
    }

    @Test
    void entryPointMenuOpensOnlyGrantedItems() throws Exception {
        // The profile is loaded at logon, before any module builds its menu.
        // The profile reply: module, sub-module, facility, function, each field ended by char 223
        UserProfileManager.init((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { SBOrbClient.class }, (p, m, a) -> {
                    // The proxy returns this same SBData for any method called on the client,
                    // whatever the arguments.
                    SBData d = new SBData();
                    d.setDataBuffer("VACC\u00dfSTAT\u00dfTRAN\u00dfVIEW\u00df");
                    return d;
                }));
        // The profile must report as loaded before any token is checked against it.
        assertTrue(UserProfileManager.setProfile("USR01", "OPR01"));

        SBSecurePopupMenu start = new SBSecurePopupMenu();
        SBSecureMenu statements = new SBSecureMenu();
        SBSecureMenuItem transactions = new SBSecureMenuItem();
        SBSecureMenuItem interest = new SBSecureMenuItem();
        // Each token is four-character segments padded with spaces to sixteen: module, then
        // sub-module, then facility.
        start.setAccessToken(new AccessToken("VACC            "));
        statements.setAccessToken(new AccessToken("VACCSTAT        "));
        transactions.setAccessToken(new AccessToken("VACCSTATTRAN    "));
        interest.setAccessToken(new AccessToken("VACCSTATINTS    "));
        statements.add(transactions);
        statements.add(interest);
        start.add(statements);

        awaitEnabled(start);
        awaitEnabled(statements);
        awaitEnabled(transactions);
        // INTS is not in the profile reply, so the request to enable this item must be refused.
        interest.setEnabled(true);
        assertFalse(interest.isEnabled());
    }
}
