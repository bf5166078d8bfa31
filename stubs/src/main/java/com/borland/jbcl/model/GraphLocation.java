/* Stand-in for JBCL's GraphLocation: a node of a tree control, written from the project's calls. */
package com.borland.jbcl.model;

public interface GraphLocation {
}
