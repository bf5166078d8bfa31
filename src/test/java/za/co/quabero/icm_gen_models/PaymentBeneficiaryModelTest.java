package za.co.quabero.icm_gen_models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.orb.SBData;

class PaymentBeneficiaryModelTest {

	// One beneficiary of the payments list takes 31 fields; the selection row has 32 values, the
	// first address twice and the residential status by name, keyed by the titles the payment
	// screens read back.
	@Test
	void replyRecordBecomesSelectionRow() {
		SBData data = new SBData();
		String[] fields = {"BEN1", "Acme", "1 Main Rd", "Town", "Area", "SWIFTXX", "1", "fax", "123", "b1", "b2", "b3",
			"Bank", "VA", "Valid", "1000.00", "OUR", "USD", "sc", "DSWIFT", "US", "corr", "N", "city", "M", "st",
			"Smith", "I", "zip", "P1", "US"};
		for (String s : fields)
			data.addDataBuffer(s + SBData.SB_COLTOKEN);
		Vector row = PaymentBeneficiaryModel.getNextBeneficiaryRecord(data.elements());
		assertEquals(32, row.size());
		assertEquals("1 Main Rd", row.get(2));
		assertEquals("1 Main Rd", row.get(3));
		assertEquals("Non Resident", row.get(7));
		assertEquals("1000.00", row.get(16));
		assertEquals("Limit Currency", PaymentBeneficiaryModel.COLUMNS[18]);
		assertEquals("USD", row.get(18));
	}
}
