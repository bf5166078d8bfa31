package za.co.quabero.fnds_trnsfr.pmts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.borland.dx.dataset.DataRow;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The All Payments view hands the chosen batch on and opens the screen of its sub-system. */
class FTPaymentsStatusTest {

	/** The host as the program joins it, recording which card it was asked to show. */
	static class Host extends FTPayments {
		String shown = "";

		Host() {
			super(new Vector());
		}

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
	void displayOpensTheScreenOfTheSelectedBatchsSubSystem() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Host host = new Host();
			FTPaymentsStatus status = new FTPaymentsStatus(host);
			status.tdsStatus.open();
			String[][] batches = { { "20261214", "0000000042", "SDPS" }, { "20261215", "0000000043", "BEFT" } };
			for (String[] b : batches) {
				DataRow row = new DataRow(status.tdsStatus);
				row.setInt("Action Date", Integer.parseInt(b[0]));
				row.setString("Reference", b[1]);
				row.setString("Sub System", b[2]);
				status.tdsStatus.addRow(row);
			}
			status.tdsStatus.goToRow(0);
			status.grcStatus.selectAll();
			status.btnDisplay_actionPerformed(null);
			assertEquals("DatedSDPS:true", host.shown);
			assertEquals("0000000042", host.getBatchHeaderSelected().getString("Reference"));
			status.tdsStatus.goToRow(1);
			status.btnDelete_actionPerformed(null);
			assertEquals("BEFT:true", host.shown);
			assertEquals(20261215, host.getBatchHeaderSelected().getInt("Action Date"));
		});
	}
}
