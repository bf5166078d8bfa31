/* Stand-in for JBCL's HeaderEvent: a grid column header was clicked, resized or moved, written from the project's calls. */
package com.borland.jbcl.view;

import java.util.EventObject;

public class HeaderEvent extends EventObject {
    private final int index;

    public HeaderEvent(Object source, int index) {
        super(source);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
