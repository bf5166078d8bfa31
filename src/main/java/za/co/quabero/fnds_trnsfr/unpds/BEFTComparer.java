/*
 * Orders Vector rows alphabetically, ignoring case, by the String each holds at index 0; a row
 * without one fails its cast.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.util.Comparator;
import java.util.Vector;

class BEFTComparer implements Comparator {

    public int compare(Object o1, Object o2) {
		Vector v1 = (Vector) o1;
		Vector v2 = (Vector) o2;
		String s1 = (String) v1.elementAt(0);
		String s2 = (String) v2.elementAt(0);
		return s1.compareToIgnoreCase(s2);
    }
}
