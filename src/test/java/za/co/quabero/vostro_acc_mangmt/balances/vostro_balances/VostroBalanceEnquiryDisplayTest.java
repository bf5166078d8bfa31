/*
 * Checks the balance enquiry screen against a proxy SBOrbClient that answers any call with one
 * fixed reply of separator-joined fields: a date and time, then six fields for each account. The
 * screen calls the server from its constructor, so building it is enough before its date field and
 * grid are read. The second test clicks Print on a one-account reply and closes the preview that
 * opens.
 */
package za.co.quabero.vostro_acc_mangmt.balances.vostro_balances;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.vostro.VostroSession;
import za.co.melnovan.main.LogonJobsTest;

/** The balance enquiry runs the balance wrapper and shows the date and each account's balance. */
class VostroBalanceEnquiryDisplayTest {
    @Test
    @Timeout(60)
    void showsTheBalancesTheServerReturns() {
        // Captures the second argument of the call, checked below as the routine the screen asks
        // the server to run.
        String[] ran = new String[1];
        VostroSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    ran[0] = (String) a[1];
                    SBData reply = new SBData();
                    reply.setDataBuffer(String.join("\u00df", "15/03/2024 10:00", "001", "1234567", "ACME",
                            "ZAR", "1,500.00", "", "002", "7654321", "BETA", "ZAR", "-20.00", "OD"));
                    return reply;
                }));

        VostroBalanceEnquiryDisplay display = new VostroBalanceEnquiryDisplay(null);

        assertEquals("VostroBalanceEnquiry", ran[0]);
        // The field shows the first nine characters of the reply's date and time.
        assertEquals("15/03/202", display.txfDateTime.getText());
        // Six fields per account after the header make two rows; column 1 holds the account number
        // and column 4 the balance, kept with its minus sign.
        assertEquals(2, display.grdData.getRowCount());
        assertEquals("7654321", display.grdData.getModel().getValueAt(1, 1));
        assertEquals("-20.00", display.grdData.getModel().getValueAt(1, 4));
    }

    @Test
    @Timeout(60)
    void printingTheBalancesOfASingleAccountOpensThePreview() throws Exception {
        VostroSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    SBData reply = new SBData();
                    reply.setDataBuffer(String.join("\u00df", "15/03/2024 10:00", "001", "1234567", "ACME",
                            "ZAR", "1500.00", ""));
                    return reply;
                }));
        VostroBalanceEnquiryDisplay display = new VostroBalanceEnquiryDisplay(null);

        // Clicked later on the event thread, so this thread stays free to find and close the
        // preview.
        SwingUtilities.invokeLater(display.btnPrint::doClick);

        LogonJobsTest.closePreview();
    }
}
