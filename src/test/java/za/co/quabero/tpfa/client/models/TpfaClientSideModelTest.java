/*
 * Checks that when every server call throws, the close account model's loadInstruction returns a
 * failure message built from the underlying cause, not a processed result.
 */
package za.co.quabero.tpfa.client.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.net.ConnectException;

import org.junit.jupiter.api.Test;

import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBOrbClient;

class TpfaClientSideModelTest {

    @Test
    void aCallThatThrowsIsReportedAsAFailureNotAsProcessed() {
        // the server client of this JVM fails every call as an unreachable host would
        BebSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SBOrbClient.class},
                (proxy, method, args) -> {
                    // The ConnectException is wrapped, and the expected message names it rather
                    // than the IllegalStateException, so the cause is what must be reported.
                    throw new IllegalStateException(new ConnectException("Connection refused"));
                }));
        String result = new TpfaCloseAccountModel().loadInstruction("CORP1", "DEMO1", "400112233", "F");
        assertEquals("An unexpected exception occurred : java.net.ConnectException: Connection refused", result);
    }
}
