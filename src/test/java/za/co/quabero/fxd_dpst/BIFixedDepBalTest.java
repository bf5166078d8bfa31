/*
 * Drives the fixed-deposit balances screen against replies queued on TestHost before the screen is
 * built. The first test queues a header and two deposit rows. It checks that the screen asked for
 * record GDFIX, lists both rows and totals their balances. It then picks the second row and
 * presses Display, expecting an interest-details request for that row's serial and the reply's
 * branch and rate on screen. The second test presses Display with no row chosen and expects no
 * interest request and the balances panel still visible.
 */
package za.co.quabero.fxd_dpst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** Fixed-deposit balances: the host's deposits are listed and totalled; Display asks for the chosen one's interest. */
@ExtendWith(TestHost.class)
class BIFixedDepBalTest {

	@Test
	@Timeout(60)
	void depositsAreListedAndDisplayShowsTheChosenOnesInterest() throws Exception {
		TestHost.install();
		TestHost.reply("N INVESTMENTS CALL NOTICE FXD DEP", new String[] { "HDR", "2" },
				new String[] { "1234", "70012345", "1", "ACME LTD", "1500.25", "0", "20240630", "7.5", "4001" },
				new String[] { "55", "70012346", "7", "ACME LTD", "200", "0", "20241231", "8.0", "4001" });
		TestHost.reply("N INVESTMENTS INTREST DETAILS", new String[] { "ROSEBANK", "12.5", "M", "3.25", "7.5",
				"20240201", "20240301", "CAP", "REINVEST", "40.10" });
		SwingUtilities.invokeAndWait(() -> {
			BIFixedDepBal screen = new BIFixedDepBal();
			assertEquals("GDFIX", TestHost.param(TestHost.last("N INVESTMENTS CALL NOTICE FXD DEP"), "RECORD-ID"));
			assertEquals(2, screen.grcFDBalances.getRowCount());
			// 1500.25 + 200 = 1700.25, shown with a thousands separator and two decimals.
			assertEquals("1,700.25", screen.fctTotalCDeps.getText());

			screen.grcFDBalances.getSelection().removeAll();
			// Row 1, column 0 is the second deposit, whose serial field is "7".
			screen.grcFDBalances.getSelection().addRange(1, 0, 1, 0);
			screen.btnDisplay_actionPerformed(null);
			String serial = TestHost.param(TestHost.last("N INVESTMENTS INTREST DETAILS"), "ACCOUNT-SERIAL");
			// The serial "7" is sent left-padded with zeros to three digits.
			assertEquals("007", serial);
			assertEquals("ROSEBANK", screen.fctBrchName.getText());
			// 7.500 matches the interest reply's 7.5, not the chosen deposit's 8.0, so the rate
			// comes from the details reply, shown with three decimals.
			assertEquals("7.500", screen.fctIntRate.getText());
		});
	}

	@Test
	@Timeout(60)
	void interestDetailsWithNoDepositChosenStaysOnTheBalances() throws Exception {
		TestHost.install();
		TestHost.reply("N INVESTMENTS CALL NOTICE FXD DEP", new String[] { "HDR", "1" },
				new String[] { "1234", "70012345", "1", "ACME LTD", "1500.25", "0", "20240630", "7.5", "4001" });
		SwingUtilities.invokeAndWait(() -> {
			BIFixedDepBal screen = new BIFixedDepBal();
			screen.grcFDBalances.getSelection().removeAll();
			screen.btnDisplay_actionPerformed(null);
			assertNull(TestHost.last("N INVESTMENTS INTREST DETAILS"));
			assertTrue(screen.bvpFixedDepBal.isVisible());
		});
	}
}
