/*
 * Drives the creditors screen on the Swing thread against scripted host replies: it stubs the
 * date, processing-option and creditor-list requests, ticks "All" and confirms, then checks the
 * request's TYPE parameter and the grid rows.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** Creditor details: "All Creditors" on the selection shows the details card, which lists the host's creditors. */
@ExtendWith(TestHost.class)
class FTCreditorsDetailsTest {

	@Test
	@Timeout(60)
	void allCreditorsAreListed() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		TestHost.reply("N GET PROCESSING OPTIONS", new String[] { "Y", "Y", "Y", "Y", "N", "N" });
		TestHost.reply("N CREDIT ACCOUNT LIST FOR PAYMENTS",
				new String[] { "CRED01", "12345", "J SMITH", "51001", "STD BANK ROSEBANK", "INVOICES", "500.00", "ACTIVE", "A" },
				new String[] { "CRED02", "67890", "A JONES", "51001", "STD BANK ROSEBANK", "INVOICES", "350.00", "ACTIVE", "A" });
		// One-element arrays let the lambdas, which may only capture effectively final locals,
		// hand the frame and panel to the later task.
		JFrame[] frame = new JFrame[1];
		FTCreditors[] creditors = new FTCreditors[1];
		SwingUtilities.invokeAndWait(() -> {
			creditors[0] = new FTCreditors();
			frame[0] = new JFrame();
			frame[0].add(creditors[0]);
			frame[0].setSize(900, 600);
			frame[0].setVisible(true);
			creditors[0].bvpFTCreditorsSelection.chbAll.setSelected(true);
			// Calls the OK handler directly with a null event rather than clicking.
			creditors[0].bvpFTCreditorsSelection.btnCredDetSelOK_actionPerformed(null);
		});
		// This second queued task runs after the first completes; the finally closes the frame
		// even when an assertion fails.
		SwingUtilities.invokeAndWait(() -> {
			try {
				assertEquals("1", TestHost.param(TestHost.last("N CREDIT ACCOUNT LIST FOR PAYMENTS"), "TYPE"));
				assertEquals(2, creditors[0].bvpMaintCreditorDetails.grcMaintCreditorDetails.getRowCount());
				// Row 1 is the second grid row, which should carry the name from the second
				// scripted reply.
				assertEquals("A JONES", creditors[0].bvpMaintCreditorDetails.grcMaintCreditorDetails.get(1, 2).toString());
			} finally {
				frame[0].dispose();
			}
		});
	}
}
