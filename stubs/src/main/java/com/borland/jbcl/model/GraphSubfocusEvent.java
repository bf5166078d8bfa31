/* Stand-in for JBCL's GraphSubfocusEvent: the current node of a tree control changed, written from the project's calls. */
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphSubfocusEvent extends EventObject {
    public GraphSubfocusEvent(Object source) {
        super(source);
    }
}
