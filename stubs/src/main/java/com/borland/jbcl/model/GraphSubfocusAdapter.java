/* Stand-in for JBCL's GraphSubfocusAdapter: a GraphSubfocusListener that does nothing until overridden, written from the project's calls. */
package com.borland.jbcl.model;

public class GraphSubfocusAdapter implements GraphSubfocusListener {
    public void subfocusChanged(GraphSubfocusEvent e) {
    }
}
