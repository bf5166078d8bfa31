/*
 * Checks how SweepingAccountPoolModel.getMapData files reply accounts into named vectors of row
 * vectors. In each row vector the account number sits at index 1 and the error message is the last
 * element.
 */
package za.co.quabero.sweeping.sweepingGUI.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import za.co.quabero.sweeping.wrappers.AccountValueObject;

class SweepingAccountPoolModelTest {

	private AccountValueObject account(String number, String status, String error) {
		AccountValueObject vo = new AccountValueObject();
		vo.setPrtngAcntN(number);
		vo.setApoolSttusC(status);
		vo.setErrorMsg(error);
		return vo;
	}

	/** Reply rows are sorted by status into the lists the pool view offers, and by error message. */
	@Test
	void replyRowsAreSortedByStatusAndError() {
		ArrayList reply = new ArrayList();
		reply.add(account("1", "AA", null));
		reply.add(account("2", "VA", null));
		reply.add(account("3", "SS", "Account closed"));

		// Of the three accounts with different statuses, only the third carries an error, and the
		// two without one are counted as Successful.
		HashMap map = new SweepingAccountPoolModel().getMapData(reply);

		assertEquals(3, ((Vector) map.get("All")).size());
		assertEquals("1", ((Vector) ((Vector) map.get("Verify")).get(0)).get(1));
		assertEquals("2", ((Vector) ((Vector) map.get("Audit")).get(0)).get(1));
		assertEquals("3", ((Vector) ((Vector) map.get("Reinstable")).get(0)).get(1));
		assertEquals("Account closed", ((Vector) ((Vector) map.get("Errors")).get(0)).lastElement());
		assertEquals(2, ((Vector) map.get("Successful")).size());
	}
}
