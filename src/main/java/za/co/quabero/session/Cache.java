/*
 * Stores key-value pairs in two parallel lists, where a key's index in keys is its value's index
 * in values; lookups scan keys with equals, nothing is removed, and the size argument only
 * presizes the lists.
 */
package za.co.quabero.session;

import java.util.ArrayList;

class Cache {

    private ArrayList keys = new ArrayList(10);
    private ArrayList values = new ArrayList(10);
    private int capacity = 0;

    public Cache() {

    }

    public Cache(int size) {
        keys = new ArrayList(size);
        values = new ArrayList(size);
    }

    // An existing key keeps its first value; its current value is returned instead
    public Object put(Object key, Object value) {
        if (!keys.contains(key)) {
            keys.add(capacity, key);
            values.add(capacity, value);
            capacity++;
            return null;
        }
        return get(key);
    }

    public Object get(Object key) {
        int index = 0;
        if ((index = keys.indexOf(key)) != -1) {
            return values.get(index);
        }
        return null;
    }
}
