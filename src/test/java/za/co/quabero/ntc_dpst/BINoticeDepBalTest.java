/*
 * Builds the notice-deposit balances card on TestHost replies, then checks the record id it
 * requested, the rows it lists after the header and the total of their balances.
 */
package za.co.quabero.ntc_dpst;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** The notice-deposit balances card lists the host's deposits after its header and totals their balances. */
@ExtendWith(TestHost.class)
class BINoticeDepBalTest {

	@Test
	@Timeout(60)
	void noticeDepositsAreListedAndTotalled() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		// The first reply row is the header, carrying a count of 2; each deposit row has its
		// balance as the fifth field.
		TestHost.reply("N INVESTMENTS CALL NOTICE FXD DEP", new String[] { "HDR", "2" },
				new String[] { "1234", "60012345", "1", "ACME LTD", "1000.25", "32", "0", "5.50", "4001" },
				new String[] { "1234", "60012346", "2", "ACME LTD", "500.00", "90", "0", "6.00", "4001" });
		// The card is built and read on the event thread, as Swing components require.
		SwingUtilities.invokeAndWait(() -> {
			BINoticeDepBal card = new BINoticeDepBal(false, new BINoticeDepActions());
			assertEquals("GDNOT", TestHost.param(TestHost.last("N INVESTMENTS CALL NOTICE FXD DEP"), "RECORD-ID"));
			assertEquals(2, card.grcNotice.getRowCount());
			// Row 1 is the second deposit, and column 1 holds its account number.
			assertEquals("60012346", card.grcNotice.get(1, 1).toString());
			// 1000.25 plus 500.00 gives 1500.25, shown with a grouping separator.
			assertEquals("1,500.25", card.fctTot32Days.getText());
		});
	}
}
