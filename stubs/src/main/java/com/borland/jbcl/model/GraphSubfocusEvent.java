/* Stand-in for JBCL's GraphSubfocusEvent: the current node of a tree control changed, written from the project's calls. */
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphSubfocusEvent extends EventObject {
    private final GraphLocation location;

    public GraphSubfocusEvent(Object source, GraphLocation location) {
        super(source);
        this.location = location;
    }

    public GraphLocation getLocation() {
        return location;
    }
}
