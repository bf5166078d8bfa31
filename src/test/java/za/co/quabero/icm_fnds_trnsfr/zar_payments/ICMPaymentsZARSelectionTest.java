/*
 * Drives the ZAR payments selection screen against a test ORB client whose replies are keyed by
 * host message ID. The session's ORB client, the user and operator IDs and the access-path factory
 * are all set before the payments panel is built and added to a frame. The test ticks View Batch,
 * enters batch 17 and clicks OK. It then checks the last request sent and the batch list that the
 * panel shows.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARBatchView;
import za.co.quabero.orb.TestOrb;

/** ZAR batches: View Batch with a batch number shows the host's batch headers in the batch list. */
class ICMPaymentsZARSelectionTest {

	@Test
	@Timeout(60)
	void viewBatchListsTheBatch() throws Exception {
		TestOrb orb = new TestOrb();
		// Each entry maps a message ID to the reply given for it; ICMConcatData's reply holds one
		// batch header row whose second field, the description, is checked at the end.
		orb.replies.put("N ICM PROCESSING OPTIONS", new String[] {"N", "Y", "Y", "1 Main Rd", "Town", "2000",
				"ZA", "REG1", "Jo", "Smith", "Acme", "VAT1", "TAX1", "jo@acme", "011", "012"});
		orb.replies.put("N ICM GET ALL CURRENCIES", new String[] {"USD", "US Dollar", "Y", "Y", "2"});
		orb.replies.put("ICMConcatData", new Vector(Arrays.asList(new Vector(Arrays.asList("17", "May salaries",
				"20240530", "20240531", "3", "Verified", " ", "VA", "1200", "300.00", "0")))));
		IcmSession.setSBOrbClient(orb.client);
		SBUser.setUser("CORP1");
		SBUser.setOperId("OP1");
		ZARAccessPathFactory.getInstance(new ICMZARAccessPathKeeper());
		JFrame frame = new JFrame();
		ICMPaymentsZAR payments = new ICMPaymentsZAR(frame);
		frame.add(payments);
		ICMPaymentsZARSelection selection = payments.bvpICMPaymentsZARSelection;

		selection.chbViewBatch.setSelected(true);
		selection.txtBatchNo.setText("17");
		selection.btnOK.doClick();

		// Keeps only the ConfigInformation objects sent through the ORB; reduce((a, b) -> b)
		// yields the last one, and get() fails the test if none was sent.
		ConfigInformation asked = (ConfigInformation) orb.sent.stream().filter(ConfigInformation.class::isInstance)
				.reduce((a, b) -> b).get();
		assertEquals("O ICM ZAR GET HEADERS", asked.getDataRetrievingMessageID());
		// The batch view is expected as the last child of the payments panel, and it must be
		// visible.
		Component shown = payments.getComponent(payments.getComponentCount() - 1);
		assertTrue(shown.isVisible() && shown instanceof ZARBatchView);
		TableModel batches = ((ZARBatchView) shown).getTableModel();
		// The single header row in the reply gives exactly one row in the batch table.
		assertEquals(1, batches.getRowCount());
		assertEquals("May salaries", batches.getValueAt(0, 1));
	}
}
