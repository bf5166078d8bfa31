/*
 * Checks the batch status view against a host subclass that only records which display card it was
 * asked for. The first test fills the status dataset by hand, moves its cursor and fires Display
 * and Delete. It then checks the card chosen for each sub-system and the batch header passed to
 * the host. The second test scripts host replies for the processing options and both batch-header
 * lists. It then checks that showFTPaymentsStatus puts both lists in one grid and leaves the
 * cursor on the reference it was given.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.borland.dx.dataset.DataRow;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** The All Payments view lists the batches, hands the chosen one on and opens the screen of its sub-system. */
@ExtendWith(TestHost.class)
class FTPaymentsStatusTest {

	/** The host as the program joins it, recording which card it was asked to show. */
	static class Host extends FTPayments {
		/**
		 * Holds the sub-system tag and flag of the last display call, in the form the assertions
		 * compare, such as DatedSDPS:true.
		 */
		String shown = "";

		Host() {
			super(new Vector());
		}

		/**
		 * Overridden with an empty body, so a request to show the create card has no effect during
		 * the test.
		 */
		public void showFTPaymentsCreate(Vector data, boolean avs) {
		}

		public void showFTPaymentsDisplayDatedSDPS(boolean sdps) {
			shown = "DatedSDPS:" + sdps;
		}

		public void showFTPaymentsDisplayBEFT(boolean del) {
			shown = "BEFT:" + del;
		}
	}

	@Test
	@Timeout(60)
	void displayOpensTheScreenOfTheSelectedBatchsSubSystem() throws Exception {
		// The view and its dataset are Swing components, so they are built and driven on the event
		// thread, and invokeAndWait returns only when the checks have run.
		SwingUtilities.invokeAndWait(() -> {
			Host host = new Host();
			FTPaymentsStatus status = new FTPaymentsStatus(host);
			// The dataset is opened first so that the rows below can be added to it.
			status.tdsStatus.open();
			String[][] batches = { { "20261214", "0000000042", "SDPS" }, { "20261215", "0000000043", "BEFT" } };
			for (String[] b : batches) {
				DataRow row = new DataRow(status.tdsStatus);
				row.setInt("Action Date", Integer.parseInt(b[0]));
				row.setString("Reference", b[1]);
				row.setString("Sub System", b[2]);
				status.tdsStatus.addRow(row);
			}
			// Row 0 is the SDPS batch, so Display is expected to ask for the dated SDPS card with
			// true and hand over that row's reference.
			status.tdsStatus.goToRow(0);
			status.grcStatus.selectAll();
			status.btnDisplay_actionPerformed(null);
			assertEquals("DatedSDPS:true", host.shown);
			assertEquals("0000000042", host.getBatchHeaderSelected().getString("Reference"));
			status.tdsStatus.goToRow(1);
			// Delete on the BEFT row is expected to ask for the BEFT card with its flag true, and
			// the header passed on must be the second row's.
			status.btnDelete_actionPerformed(null);
			assertEquals("BEFT:true", host.shown);
			assertEquals(20261215, host.getBatchHeaderSelected().getInt("Action Date"));
		});
	}

	/** SSVS and dated batches fill the one grid; the batch last worked on is reselected. */
	@Test
	@Timeout(60)
	void statusListsBothKindsOfBatch() throws Exception {
		TestHost.install();
		String[] options = new String[26];
		java.util.Arrays.fill(options, "1");
		// Each of the 26 processing options is answered with 1.
		TestHost.reply("N PROCESSING OPTIONS FOR ALL SUBSYSTEMS", options);
		TestHost.reply("N GET BATCH HEADER LIST FOR SSVS",
				new String[] { "20240305", "0000000042", "SSVS", "SALARIES", "1500.00", "CREATED", "CR", "MANU", "N" });
		TestHost.reply("N GET BATCH HEADER LIST FOR DATED",
				new String[] { "20240306", "0000000043", "BEFT", "SUPPLIERS", "250.00", "VERIFIED", "VE", "MANU", "N" });
		SwingUtilities.invokeAndWait(() -> {
			FTPayments payments = new FTPayments();
			// The reference passed is the dated batch's, so the cursor is expected to end on its
			// row even though the SSVS batch is listed first.
			payments.showFTPaymentsStatus(true, "0000000043");
			FTPaymentsStatus status = payments.bvpStatus;
			assertEquals("P", TestHost.param(TestHost.last("N GET BATCH HEADER LIST FOR DATED"), "PAYMENT-TYPE"));
			assertEquals(2, status.grcStatus.getRowCount());
			assertEquals("SALARIES", status.grcStatus.get(0, 3).toString());
			assertEquals("BEFT", status.tdsStatus.getString("Sub System"));
		});
	}
}
