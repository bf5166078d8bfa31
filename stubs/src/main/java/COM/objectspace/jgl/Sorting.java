/* Stand-in for JGL 2's Sorting: sorts in place so that each element goes before those the predicate puts it before. */
package COM.objectspace.jgl;

import java.util.Comparator;

public class Sorting {
    private static Comparator<Object> order(BinaryPredicate before) {
        return (a, b) -> before.execute(a, b) ? -1 : before.execute(b, a) ? 1 : 0;
    }

    public static void sort(Array array, BinaryPredicate before) {
        array.list.sort(order(before));
    }

    public static void sort(VectorArray array, BinaryPredicate before) {
        array.vector.sort(order(before));
    }
}
