/*
 * Sorts rows of string vectors with BEFTComparer and checks that they come out ordered by their
 * first element, ignoring case, and that values differing only in case compare equal.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class BEFTComparerTest {

	@Test
	void ordersExportRowsByFirstFieldIgnoringCase() {
		Vector<Vector<String>> rows = new Vector<>();
		for (String key : new String[] {"b200", "A100", "a050"})
			rows.add(new Vector<>(Arrays.asList(key, "x")));
		rows.sort(new BEFTComparer());
		assertEquals("a050", rows.get(0).get(0));
		assertEquals("A100", rows.get(1).get(0));
		assertEquals("b200", rows.get(2).get(0));
		assertEquals(0, new BEFTComparer().compare(new Vector<>(Arrays.asList("ABC")), new Vector<>(Arrays.asList("abc"))));
	}
}
