/* Stand-in for JBCL's GraphSubfocusListener: told when the current node of a tree control changes, written from the project's calls. */
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphSubfocusListener extends EventListener {
    void subfocusChanged(GraphSubfocusEvent e);
}
