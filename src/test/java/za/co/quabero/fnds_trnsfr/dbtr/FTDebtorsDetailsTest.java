/*
 * Runs the debtors panel in a real frame against the test host's replies, ticks All and confirms
 * the selection. It then checks the parameter the list request carried and the grid filled from
 * the two reply rows.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** Debtor details: "All Debtors" on the selection shows the details card, which lists the host's debtors. */
@ExtendWith(TestHost.class)
class FTDebtorsDetailsTest {

	@Test
	@Timeout(60)
	void allDebtorsAreListed() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		TestHost.reply("N GET PROCESSING OPTIONS", new String[] { "Y", "Y", "Y", "Y", "N", "N" });
		TestHost.reply("N DEBIT ACCOUNT LIST FOR PAYMENTS",
				new String[] { "DEB001", "12345", "J SMITH", "51001", "STD BANK ROSEBANK", "GYM FEES", "500.00", "ACTIVE", "A", "20240101" },
				new String[] { "DEB002", "67890", "A JONES", "51001", "STD BANK ROSEBANK", "GYM FEES", "350.00", "ACTIVE", "A", "20240102" });
		// One-element arrays carry the panel and frame out of the event-thread lambda, which may
		// only capture effectively final locals.
		JFrame[] frame = new JFrame[1];
		FTDebtors[] debtors = new FTDebtors[1];
		SwingUtilities.invokeAndWait(() -> {
			debtors[0] = new FTDebtors();
			frame[0] = new JFrame();
			frame[0].add(debtors[0]);
			frame[0].setSize(900, 600);
			frame[0].setVisible(true);
			debtors[0].bvpFTDebtorsSelection.chbAll.setSelected(true);
			debtors[0].bvpFTDebtorsSelection.btnDebtDetSelOK_actionPerformed(null);
		});
		// This second invokeAndWait starts only after the first has returned. A failing assertion
		// here reaches the test wrapped in the exception invokeAndWait throws, and the finally
		// still disposes the frame.
		SwingUtilities.invokeAndWait(() -> {
			try {
				assertEquals("1", TestHost.param(TestHost.last("N DEBIT ACCOUNT LIST FOR PAYMENTS"), "TYPE-IND"));
				assertEquals(2, debtors[0].bvpMaintDebtorDetails.grcMaintDebtorDetails.getRowCount());
				// Row 1, column 2 is the third value of the second reply row, so the grid keeps
				// the reply's column order.
				assertEquals("A JONES", debtors[0].bvpMaintDebtorDetails.grcMaintDebtorDetails.get(1, 2).toString());
			} finally {
				frame[0].dispose();
			}
		});
	}
}
