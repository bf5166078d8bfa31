package za.co.quabero.intlbulkPayments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.intlbulk.IntlBulkSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.TestOrb;

/** International bulk payments: the batch list is filled from the host, and the options rule the buttons. */
class IBPaymentViewTest {

	static final TestOrb orb = new TestOrb();

	static {
		// the session keeps the first client it is given, as IntlBulkMain hands it in once
		IntlBulkSession.setSBOrbClient(orb.client);
	}

	@Test
	@Timeout(60)
	void batchListShowsHostBatchesAndOptionsRuleButtons() throws Exception {
		orb.replies.put("N BOL AFRICA - GET TRANSFER PROCESSING OPTIONS", new String[] {"N", "Y"});
		SBData rows = new SBData();
		for (String f : new String[] {"17", "May salaries", "20240530", "VA", "Verified", "USD", "3", "2", "120050", "0"})
			rows.addDataBuffer(f + SBData.SB_COLTOKEN);
		SBHTTPDataWrapper reply = new SBHTTPDataWrapper();
		reply.setResult(rows);
		orb.replies.put("FileImportWrapper", reply);

		IBPaymentView view = new IBPaymentController().bvpPaySelection;

		assertEquals(1, view.batchGrid.getRowCount());
		assertEquals("May salaries", view.batchGrid.getValueAt(0, "Description"));
		assertEquals("Verified", view.batchGrid.getValueAt(0, "Status"));
		assertFalse(view.btnModify.isEnabled());
		view.batchGrid.setSelectedRow(0);
		assertTrue(view.btnModify.isEnabled());
		assertTrue(view.btnVerify.isEnabled());
		assertFalse(view.btnInterim.isEnabled());
	}
}
