/*
 * Installs a proxy SBOrbClient whose processExecuteObject throws and whose other methods return a
 * loopback address string. It then runs CComProcessData for "CCADRUpdate" with an empty vector.
 * The test checks that the listener receives a DoneEvent whose data is a CComAccountData with the
 * ERROR indicator and the message "Distributed Exception" rather than the thrown text. got[0] is
 * read right after process() returns, so the callback must have run by then.
 */
package za.co.quabero.cc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.orb.SBOrbClient;

/** A failed post still calls the listener back, with a DoneEvent carrying the error. */
class CComProcessDataTest {
    @Test
    void failedPostReportsErrorThroughDoneEvent() {
        CCSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    if (m.getName().equals("processExecuteObject")) throw new Exception("host down");
                    return "127.0.0.1";
                }));
        CComAccountData[] got = new CComAccountData[1];
        new CComProcessData("CCADRUpdate", new Vector(), e -> got[0] = (CComAccountData) e.getData()).process();
        assertEquals(CComAccountData.ERROR, got[0].getSuccessInd());
        assertEquals("Distributed Exception", got[0].getErrorMessage());
    }
}
