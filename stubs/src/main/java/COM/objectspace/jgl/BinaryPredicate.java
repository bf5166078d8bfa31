/* Stand-in for JGL 2's BinaryPredicate: a test on two objects; for sorting, whether the first goes before the second. */
package COM.objectspace.jgl;

public interface BinaryPredicate {
    boolean execute(Object first, Object second);
}
