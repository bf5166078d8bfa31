/*
 * Drives the CFC payments selection card on its own against canned host replies. The test orb
 * answers the processing options, currencies and payment-list requests, and the payments screen is
 * built for foreign currency accounts. Ticking View, choosing a currency and clicking OK must then
 * send that currency to the host and switch the screen to the details card, filled from the reply.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.TestOrb;

/** CFC payments: View Payment with a finance currency lists the host's payments on the details card. */
class ICMPaymentsCFCSelectionTest {

	@Test
	@Timeout(60)
	void viewPaymentsListsTheSelectedCurrency() {
		TestOrb orb = new TestOrb();
		orb.replies.put("N ICM PROCESSING OPTIONS", new String[] {"N", "Y", "Y", "1 Main Rd", "Town", "2000",
				"ZA", "REG1", "Jo", "Smith", "Acme", "VAT1", "TAX1", "jo@acme", "011", "012"});
		orb.replies.put("N ICM GET ALL CURRENCIES", new String[] {"USD", "US Dollar", "Y", "Y", "2"});
		// These sixteen values make one payment row. The table's column 1 carries the deal number
		// and column 8 the amount as a BigDecimal, which equals compares by scale as well as
		// value.
		orb.replies.put("O ICM GET MULTIPLE PAYMENTS", new String[] {"N", "20240531", "123456", "REF1", "01",
				"Captured", "0001", "1234567890", "USD", "1500.25", "Acme", "998877", "USD", "1500.25", "N", "TRN1"});
		IcmSession.setSBOrbClient(orb.client);
		SBUser.setUser("CORP1");
		SBUser.setOperId("OP1");
		ICMPaymentsCFC payments = new ICMPaymentsCFC(ICMPaymentsCFC.FOREIGN_CURRENCY_ACCOUNT, null);
		ICMPaymentsCFCSelection selection = payments.bvpICMPaymentsCFCSelection;

		selection.chbView.setSelected(true);
		selection.chcCurrency.setSelectedItem("USD");
		selection.btnOK.doClick();

		// Reads back the parameter the client sent with the payments request, so the chosen
		// currency is shown to reach the host and not only the reply.
		assertEquals("USD", orb.param("O ICM GET MULTIPLE PAYMENTS", "FINANCE-CURRENCY"));
		assertSame(payments.bvpICMPaymentsCFCDetails, payments.currentPanel);
		assertEquals(1, payments.tdsPayments.getRowCount());
		assertEquals("123456", payments.tdsPayments.getValueAt(0, 1));
		assertEquals(new BigDecimal("1500.25"), payments.tdsPayments.getValueAt(0, 8));
	}
}
