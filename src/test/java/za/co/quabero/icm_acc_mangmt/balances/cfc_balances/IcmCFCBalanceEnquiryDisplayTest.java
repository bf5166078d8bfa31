/*
 * Builds the CFC balance enquiry screen against a canned host reply and checks what it shows. The
 * test orb answers ICMLoadCFCBalance, and the session and user are set first, because constructing
 * the screen loads the balances at once.
 */
package za.co.quabero.icm_acc_mangmt.balances.cfc_balances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.TestOrb;

/** CFC balances: the screen asks for the user's balances and shows the date and one row per account. */
class IcmCFCBalanceEnquiryDisplayTest {

	@Test
	@Timeout(60)
	void balancesOfTheUserAreShown() {
		TestOrb orb = new TestOrb();
		// The reply is one leading date value and then six values per account, so these thirteen
		// strings make two rows. In the second row the sixth value is its exception text and the
		// second is the account number, read back as a long.
		orb.replies.put("ICMLoadCFCBalance", new String[] {"2024/05/31 10:15", "0001", "123456789", "Acme USD",
				"USD", "1234567.50", " ", "0001", "223456789", "Acme EUR", "EUR", "10.00", "Overdrawn"});
		IcmSession.setSBOrbClient(orb.client);
		SBUser.setUser("CORP1");
		SBUser.setOperId("OP1");

		IcmCFCBalanceEnquiryDisplay screen = new IcmCFCBalanceEnquiryDisplay(null);

		assertEquals("2024/05/3", screen.txfDateTime.getText());
		assertEquals(2, screen.tdsAccountRows.getRowCount());
		screen.tdsAccountRows.goToRow(1);
		assertEquals("Overdrawn", screen.tdsAccountRows.getString("Exception"));
		assertEquals(223456789L, screen.tdsAccountRows.getLong("Account No"));
		assertTrue(screen.btnPrint.isEnabled());

		// A reply holding only the date gives no account rows, and a screen built from it leaves
		// Print disabled.
		orb.replies.put("ICMLoadCFCBalance", new String[] {"2024/06/01 08:00"});
		assertFalse(new IcmCFCBalanceEnquiryDisplay(null).btnPrint.isEnabled());
	}
}
