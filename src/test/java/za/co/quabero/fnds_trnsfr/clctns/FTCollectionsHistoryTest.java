/*
 * Drives the collections history screen on the event thread against a host subclass that only
 * records which screen it is asked to show. Two batches are added to the history data set, and the
 * test checks that Recall on the NAED row hands that row on as the selected batch header and asks
 * for the recall screen, while Display on the SSVS row asks for the history screen.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.borland.dx.dataset.DataRow;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The collections history hands the chosen batch on and opens the screen of its sub-system. */
class FTCollectionsHistoryTest {

	/** The host as the program joins it, recording which card it was asked to show. */
	static class Host extends FTCollections {
		/**
		 * Empty until one of the overridden show methods runs; the test reads it after each
		 * button.
		 */
		String shown = "";

		Host() {
			super(new Vector());
		}

		public void showFTCollectionsCreate(Vector data, boolean avs) {
		}

		public void showFTCollectionsDisplayHistory() {
			shown = "History";
		}

		public void showFTCollectionsDisplayRecallNAEDO() {
			shown = "Recall";
		}
	}

	@Test
	void recallAndDisplayOpenTheScreenOfTheSelectedBatch() throws Exception {
		// The screen and its data set are built and used on the event thread; an assertion failure
		// inside comes back wrapped by invokeAndWait and fails the test.
		SwingUtilities.invokeAndWait(() -> {
			Host host = new Host();
			FTCollectionsHistory history = new FTCollectionsHistory(host);
			history.tdsHistory.open();
			String[][] batches = { { "0000000051", "NAED" }, { "0000000052", "SSVS" } };
			for (String[] b : batches) {
				DataRow row = new DataRow(history.tdsHistory);
				row.setString("Reference", b[0]);
				row.setString("Sub System", b[1]);
				history.tdsHistory.addRow(row);
			}
			// Row 0 holds the NAED batch, so Recall is expected to pick the recall screen.
			history.tdsHistory.goToRow(0);
			history.grcHistory.selectAll();
			history.btnRecall_actionPerformed(null);
			assertEquals("Recall", host.shown);
			assertEquals("0000000051", host.getBatchHeaderSelected().getString("Reference"));
			// Row 1 holds the SSVS batch, which Display is expected to send to the history screen.
			history.tdsHistory.goToRow(1);
			history.btnDisplay_actionPerformed(null);
			assertEquals("History", host.shown);
		});
	}
}
