/*
 * Points UserProfileManager at an SBOrbClient proxy built from a lambda that answers every call
 * with a single SBData reply, then loads a profile and checks the access it grants. The first test
 * keeps the request so its message id can be checked, then queries paths that the two rows in the
 * reply grant and paths they do not. The second test loads the profile twice and counts live
 * threads named enablerDisabler, showing that a reload does not start a second one.
 */
package za.co.quabero.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

/** The access-control profile grants each row at module, sub-module, facility and function level. */
class UserProfileManagerTest {

    @Test
    void profileRowsGrantTheirTokensAtEveryLevelAndNothingElse() throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // hands the request it receives back to the test.
        SBParams[] asked = new SBParams[1];
        UserProfileManager.init((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (proxy, method, args) -> {
                    asked[0] = (SBParams) args[0];
                    SBData reply = new SBData();
                    reply.setDataBuffer("ACCM\u00dfCURR\u00dfSTAT\u00dfEXPC\u00dfIACC\u00dfSTAT\u00dfTRAN\u00dfVIEW\u00df");
                    return reply;
                }));

        assertTrue(UserProfileManager.setProfile("ABC", "OP1"));

        assertEquals("N ACCESS CONTROL PROFILE", asked[0].getMessageId());
        // Each query is sixteen characters, four four-character levels, blank-padded past the
        // level asked, so one row grants its module alone, the module with its sub-module, and so
        // on down to the full path.
        assertTrue(UserProfileManager.testAccess("ACCMCURRSTATEXPC"));
        assertTrue(UserProfileManager.testAccess("IACC            "));
        assertTrue(UserProfileManager.testAccess("IACCSTAT        "));
        assertTrue(UserProfileManager.testAccess("IACCSTATTRAN    "));
        // A full path that differs from a row only at its last level is refused, as is a module
        // that no row names.
        assertFalse(UserProfileManager.testAccess("ACCMCURRSTATVIEW"));
        assertFalse(UserProfileManager.testAccess("IFUN            "));
    }

    @Test
    void loadingTheProfileAgainKeepsOneComponentSecuringWorker() throws Exception {
        UserProfileManager.init((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (proxy, method, args) -> {
                    SBData reply = new SBData();
                    reply.setDataBuffer("IACC\u00dfSTAT\u00dfTRAN\u00dfVIEW\u00df");
                    return reply;
                }));

        assertTrue(UserProfileManager.setProfile("ABC", "OP1"));
        assertTrue(UserProfileManager.setProfile("ABC", "OP1"));

        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("enablerDisabler") && t.isAlive()).count());
    }
}
