/* Stand-in for JBCL's HeaderEvent: a grid column header was clicked, resized or moved, written from the project's calls. */
package com.borland.jbcl.view;

import java.util.EventObject;

public class HeaderEvent extends EventObject {
    public HeaderEvent(Object source) {
        super(source);
    }
}
