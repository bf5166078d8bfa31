/*
 * Checks that the SARS payments screen, built on the Swing event thread against a scripted test
 * host, fills its grid with one row per reply row, in reply order and with fields in reply order.
 */
package za.co.quabero.SARSPayments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** The SARS payments screen lists every SARS payment instruction the host holds. */
@ExtendWith(TestHost.class)
class FTSARSPaymentsTest {

	@Test
	@Timeout(60)
	void sarsPaymentsAreListed() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		TestHost.reply("N GET LIST OF SARS PAYMENTS",
				new String[] { "20240325", "SARS000001", "VAT FEB", "12500.00", "V", "VAT" },
				new String[] { "20240407", "SARS000002", "PAYE MAR", "8300.10", "P", "PAYE" });
		// invokeAndWait builds the screen on the event thread and blocks until it finishes; an
		// assertion failing inside is rethrown here wrapped, so the test still fails.
		SwingUtilities.invokeAndWait(() -> {
			FTSARSPayments screen = new FTSARSPayments();
			assertEquals(2, screen.grcSARSPayments.getRowCount());
			// Cell (1, 1) is the second row's second field, the reference from the second reply
			// row; column 5 is that row's last field.
			assertEquals("SARS000002", screen.grcSARSPayments.get(1, 1).toString());
			assertEquals("PAYE", screen.grcSARSPayments.get(1, 5).toString());
		});
	}
}
