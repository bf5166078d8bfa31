/*
 * Checks that the account closure report model throws with the server's error text when the reply
 * is flagged as an error, instead of reading that reply as report rows.
 */
package za.co.quabero.tpfa.client.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;

class TpfaAccountClosureReportModelTest {

    @Test
    void anErrorReplyToTheClosureReportIsReportedNotReadAsItsRows() {
        SBData reply = new SBData();   // the middle tier's error reply, as the server client makes it
        reply.setError("@MF GEN NO REDEMPTIONS FOR THE PERIOD");
        reply.setHasError(true);
        // The proxy returns the same error reply for every method called on the server client.
        BebSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SBOrbClient.class},
                (proxy, method, args) -> reply));
        Exception e = assertThrows(Exception.class, () -> new TpfaAccountClosureReportModel().retrieveData("CORP1", "DEMO1", "2026-12-01", "2026-12-31"));
        assertEquals("@MF GEN NO REDEMPTIONS FOR THE PERIOD", e.getMessage());
    }
}
