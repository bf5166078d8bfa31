/* Stand-in for JGL 3's HashSet: a set of objects (over java.util.LinkedHashSet), written from the project's calls. */
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

public class HashSet {
    private final Set<Object> elements = new LinkedHashSet<>();

    public HashSet() {
    }

    public void add(Object object) {
        elements.add(object);
    }

    public void remove(Object object) {
        elements.remove(object);
    }

    public void clear() {
        elements.clear();
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public Enumeration elements() {
        return Collections.enumeration(new ArrayList<>(elements));
    }

    /** A new set of the elements of this set that are not in the other. */
    public HashSet difference(HashSet other) {
        HashSet result = new HashSet();
        result.elements.addAll(elements);
        result.elements.removeAll(other.elements);
        return result;
    }
}
