/* Stand-in for JGL 2's Array: a list of objects (over java.util.ArrayList), written from the project's calls. */
package COM.objectspace.jgl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Array {
    final List<Object> list;

    public Array(Object[] objects) {
        list = new ArrayList<>(Arrays.asList(objects));
    }

    /** Position of the first element equal to the object, or -1. */
    public int indexOf(Object object) {
        return list.indexOf(object);
    }
}
