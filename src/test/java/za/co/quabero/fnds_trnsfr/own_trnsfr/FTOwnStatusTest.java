/*
 * Builds the own-transfer screen on the event thread against host replies, picks View and
 * confirms. It then checks that the status card lists both rows returned for the list function and
 * holds the first row's reference as the current transfer.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** Own transfers: choosing View on the selection lists the operator's batches and hands the current one to the host screen. */
@ExtendWith(TestHost.class)
class FTOwnStatusTest {

	@Test
	@Timeout(60)
	void viewListsTheOwnTransferBatches() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		// The rows are tied to requests whose FUNCTION parameter is L, so the grid fills only if
		// the View path sends that value.
		TestHost.replyWhen("N OWN ACCOUNT MAINTENANCE", "FUNCTION", "L",
				new String[] { "0000000042", "20240305", "SALARY FUNDING", "2", "S", "CR", "CREATED" },
				new String[] { "0000000043", "20240306", "PETTY CASH", "1", "S", "VE", "VERIFIED" });
		SwingUtilities.invokeAndWait(() -> {
			FTOwn own = new FTOwn();
			own.bvpSelection.chbViewOwn.setSelected(true);
			own.bvpSelection.btnSelectionOK_actionPerformed(null);
			assertTrue(own.bvpStatus.isVisible());
			assertEquals(2, own.bvpStatus.grcStatus.getRowCount());
			assertEquals("PETTY CASH", own.bvpStatus.grcStatus.get(1, 2).toString());
			// The first reply row's reference is expected, not the second's.
			assertEquals("0000000042", own.strTransferRef);
			assertTrue(own.bvpStatus.btnRelease.isEnabled());
		});
	}
}
