/*
 * Checks that a cash-details list returns the line whose denomination equals a number, whether
 * given as int or double, and null for a denomination it lacks.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.model;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class CashDetailsListTest {

	private static CashDetailsModel line(String denomination) {
		CashDetailsModel m = new CashDetailsModel();
		m.setData(denomination, CashDetailsModel.DENOMINATION);
		return m;
	}

	@Test
	void findsTheCashLineOfADenomination() {
		CashDetailsList list = new CashDetailsList();
		CashDetailsModel fifty = line(" 50.00");
		CashDetailsModel hundred = line("100.00");
		list.addModel(fifty);
		list.addModel(hundred);
		assertSame(hundred, list.getModelBy(100));
		// The stored text " 50.00" has a leading space yet must match 50.0, so the lookup is
		// expected to compare numeric values, not raw text.
		assertSame(fifty, list.getModelBy(50.0));
		assertNull(list.getModelBy(20));
	}
}
