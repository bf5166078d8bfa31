/* Stand-in for JGL 2's LessString: true when the first object's text sorts before the second's. */
package COM.objectspace.jgl;

public class LessString implements BinaryPredicate {
    public boolean execute(Object first, Object second) {
        return first.toString().compareTo(second.toString()) < 0;
    }
}
