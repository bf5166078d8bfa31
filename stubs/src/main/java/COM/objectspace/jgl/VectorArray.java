/* Stand-in for JGL 2's VectorArray: a view of a java.util.Vector, so sorting it sorts the Vector. */
package COM.objectspace.jgl;

import java.util.Vector;

public class VectorArray {
    final Vector<Object> vector;

    @SuppressWarnings("unchecked")
    public VectorArray(Vector vector) {
        this.vector = vector;
    }
}
