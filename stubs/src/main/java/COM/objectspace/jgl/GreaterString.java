/* Stand-in for JGL 2's GreaterString: true when the first object's text sorts after the second's. */
package COM.objectspace.jgl;

public class GreaterString implements BinaryPredicate {
    public boolean execute(Object first, Object second) {
        return first.toString().compareTo(second.toString()) > 0;
    }
}
