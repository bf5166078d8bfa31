/*
 * Drives the electronic returns selection and details panels against scripted host replies. The
 * helper answers the date request and two calls of one message id, told apart by their FUNCTION
 * parameter: DEFAULTS gives the from and to dates, and POPULATE gives one return from the chosen
 * branch. Each test shows the selection panel and presses OK, then checks the request sent and the
 * grid it fills.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import za.co.quabero.beb.TestHost;

/** Returned electronic transactions: the selection takes the host's default dates and OK lists the returns in them. */
@ExtendWith(TestHost.class)
class FTRetRedirectElectronicTest {

	/** The host's default dates (February 2024) and one return in them from the branch given; the list's message id. */
	private static String hostWithOneReturnFromBranch(String branch) throws Exception {
		TestHost.install();
		String id = "N LIST OF TRANSACTION DETAILS FOR ELECTRONIC UNPAIDS";
		TestHost.reply("N GET DATE TIME", new String[] { "20240301", "101500", "01/03/2024" });
		// Replies are keyed on FUNCTION, so the same message id can answer the defaults call and
		// the populate call differently.
		TestHost.replyWhen(id, "FUNCTION", "DEFAULTS", new String[] { "20240201", "20240229" });
		TestHost.replyWhen(id, "FUNCTION", "POPULATE", new String[] { "U0001", "B42", "20240210", "D", "150.00",
				"ACME LTD", branch, "50012345", "RENT FEB", "NOT PROVIDED FOR", "FUNDS", "SSVS", "20240205", "1",
				"2", "T9" });
		return id;
	}

	@Test
	@Timeout(60)
	void returnedTransactionsAreListedForTheDefaultDates() throws Exception {
		String id = hostWithOneReturnFromBranch("1234");
		SwingUtilities.invokeAndWait(() -> {
			FTRetRedirectElectronic screen = new FTRetRedirectElectronic();
			// Showing the panel fetches the default dates, and OK then sends them. The from date
			// and sub-system are read back from the last request.
			screen.bvpSelection.this_componentShown(null);
			screen.bvpSelection.actionPerformed(null);
			assertEquals("20240201", TestHost.param(TestHost.last(id), "FROM-DATE"));
			assertEquals("SSVS", TestHost.param(TestHost.last(id), "SUB-SYSTEM"));
			assertTrue(screen.bvpDetails.isVisible());
			assertEquals(1, screen.bvpDetails.grcEnquiry.getRowCount());
			assertEquals("RENT FEB", screen.bvpDetails.grcEnquiry.get(0, 8).toString());
		});
	}

	@Test
	@Timeout(60)
	void aReturnFromAFrenchBankBranchIsGroupedUnderFrenchBank() throws Exception {
		hostWithOneReturnFromBranch("405000");
		SwingUtilities.invokeAndWait(() -> {
			FTRetRedirectElectronic screen = new FTRetRedirectElectronic();
			screen.bvpSelection.this_componentShown(null);
			screen.bvpSelection.actionPerformed(null);
			// The grouping grid is filled by its own call, separate from the details list. Its
			// rows are scanned for the one whose column 6 holds 999999, and that row's column 1 is
			// read as the bank name.
			screen.bvpDetails.populateACBGrid();
			String bank = null;
			for (int i = 0; i < screen.bvpDetails.grcACB.getRowCount(); i++)
				if ("999999".equals(screen.bvpDetails.grcACB.get(i, 6).toString()))
					bank = screen.bvpDetails.grcACB.get(i, 1).toString();
			assertEquals("FrenchBank", bank);
		});
	}
}
