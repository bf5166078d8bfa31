/*
 * Drives the deposit selection screen against a dynamic proxy SBOrbClient, with no server. It
 * records the request, answers with one fixed transaction record, and checks the message id sent,
 * the transaction the list parsed, and the fields the display card shows. The static data must be
 * in place before DepContainer is constructed.
 */
package za.co.quabero.dtfm_transactions.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

/** Deposits: View for a customer lists its deposits; Display shows the selected one. */
class DepSelTest {
    @Test
    void viewListsDepositsAndDisplayShowsTheSelectedOne() {
        // Global static state set before the container is built; it stays set for later tests in
        // the same JVM.
        DTFMStaticData.setCustomerList(new java.util.HashMap());
        DTFMStaticData.setUserInfo(new Vector(Arrays.asList("1", "N", "N", "N")));
        DTFMStaticData.setPreviousMonths(new Vector(Arrays.asList("202403", "202402", "202401", "20240315")));
        SBParams[] asked = new SBParams[1];
        // The proxy answers every call with the same reply and keeps the first argument as the
        // request, so any call whose first argument is not an SBParams fails with a
        // ClassCastException.
        DTFMSession.setSBOrbClient1((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    asked[0] = (SBParams) a[0];
                    SBData reply = new SBData();
                    // One record of 17 fields, each followed by ß. Position 5 is the amount, 7 the
                    // treasury account, 13 the general reference and 17 the status code, and these
                    // are the values the assertions read back.
                    reply.setDataBuffer(String.join("\u00df", "20240320", "REF1", "", "", "1,500.00", "1234567",
                            "TR01", "ACME", "001", "MAIN", "CA", "001", "GR0001", "20240315120000", "", "", "VA") + "\u00df");
                    return reply;
                }));

        DepContainer container = new DepContainer();
        container.bvpDepSel.txfCustNo.setText("123");
        // Calls the OK handler directly on the test thread with a null event, rather than clicking
        // the button.
        container.bvpDepSel.btnOK_actionPerformed(null);

        assertEquals("N GET DTFM TRANSACTIONS", asked[0].getMessageId());
        DTFMTransaction tran = container.view.getTransaction();
        assertEquals("GR0001", tran.getGenRef());
        assertEquals("VA", tran.getStatusCode());
        container.view.btnDisplay.doClick();
        // The display view is taken to be the card most recently added to bvpDepCards.
        DepDisplayView display = (DepDisplayView) container.bvpDepCards.getComponent(container.bvpDepCards.getComponentCount() - 1);
        assertTrue(display.isVisible());
        assertEquals("1,500.00", display.displayDetailsPanel.getAmount().getText());
        assertEquals("TR01", display.treasPanel.getAccount().getText());
    }
}
