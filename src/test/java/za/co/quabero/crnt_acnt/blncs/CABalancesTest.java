/*
 * Builds the balances screen against TestHost, which answers named host requests with canned rows.
 * Three replies are queued first: the server date, four balance dates and two account rows. The
 * screen is then built on the Swing thread.
 */
package za.co.quabero.crnt_acnt.blncs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** The balances screen asks the host for the balance dates, then lists every account's balances as at the retro date. */
@ExtendWith(TestHost.class)
class CABalancesTest {

	@Test
	@Timeout(60)
	void balancesListIsFilledFromTheHost() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		TestHost.reply("N BALANCE1", new String[] { "20240229", "20240228", "20240227", "20240226" });
		TestHost.reply("N CURRENT ACCOUNT BALANCES",
				new String[] { "1234", "50012345", "ACME LTD", "100.50", "90.00", "*", "80.25", " ", "ROSEBANK" },
				new String[] { "1234", "50067890", "ACME TRADING", "-20.00", "0.00", " ", "5.00", " ", "ROSEBANK" });
		// invokeAndWait wraps any assertion error in an InvocationTargetException, which fails the
		// test.
		SwingUtilities.invokeAndWait(() -> {
			CABalances screen = new CABalances();
			CABalBalance card = screen.bvpBalance;
			// 20240229 is the first date in the BALANCE1 reply.
			assertEquals("20240229", TestHost.param(TestHost.last("N CURRENT ACCOUNT BALANCES"), "RETRO-DATE").trim());
			assertEquals(2, card.grcBalance.getRowCount());
			// Row 1 is the second reply row, and column 2 holds its third field.
			assertEquals("ACME TRADING", card.grcBalance.get(1, 2).toString());
			// The third balance column is captioned with the second BALANCE1 date.
			assertEquals("Final Balance as at 20240228", card.colBal3.getCaption());
		});
	}
}
