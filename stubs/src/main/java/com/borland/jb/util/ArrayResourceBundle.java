/* Stand-in for JBuilder's ArrayResourceBundle: a resource bundle whose entries are reached by their position in an array. */
package com.borland.jb.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public abstract class ArrayResourceBundle extends ResourceBundle {
    private Object[] contents;

    /** The entries, in the order of their positions. */
    public abstract Object[] getContents();

    private Object[] contents() {
        if (contents == null) {
            contents = getContents();
        }
        return contents;
    }

    /** The key of an entry is its position written as a number. */
    protected Object handleGetObject(String key) {
        try {
            int index = Integer.parseInt(key);
            return index >= 0 && index < contents().length ? contents()[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Enumeration<String> getKeys() {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (int i = 0; i < contents().length; i++) {
            keys.add(String.valueOf(i));
        }
        return Collections.enumeration(keys);
    }
}
