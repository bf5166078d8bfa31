/* Stand-in for JBuilder's FastStringBuffer: an editable string, written from the project's calls. */
package com.borland.jb.util;

public class FastStringBuffer {
    private final StringBuilder text;

    public FastStringBuffer(String s) {
        text = new StringBuilder(s);
    }

    /** A buffer holding the character count times. */
    public FastStringBuffer(char c, int count) {
        text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(c);
        }
    }

    public int indexOf(FastStringBuffer s, int from) {
        return text.indexOf(s.toString(), from);
    }

    public void removeCharAt(int index) {
        text.deleteCharAt(index);
    }

    public String toString() {
        return text.toString();
    }
}
