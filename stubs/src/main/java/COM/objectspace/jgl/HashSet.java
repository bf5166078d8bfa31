/* Stand-in for JGL 2's HashSet: a set of objects (over java.util), written from the project's calls. */
package COM.objectspace.jgl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;

public class HashSet {
    private final Collection<Object> elements;

    public HashSet() {
        this(false);
    }

    /** With allowDuplicates false an equal object is held once. */
    public HashSet(boolean allowDuplicates) {
        elements = allowDuplicates ? new ArrayList<>() : new LinkedHashSet<>();
    }

    public void add(Object object) {
        elements.add(object);
    }

    public void put(Object object) {
        elements.add(object);
    }

    public void remove(Object object) {
        elements.removeIf(e -> e.equals(object));
    }

    public void clear() {
        elements.clear();
    }

    public Enumeration elements() {
        return Collections.enumeration(new ArrayList<>(elements));
    }
}
