/* Stand-in for JBCL's SizeVector: a size (e.g. a column width in pixels) for each index, written from the project's calls. */
package com.borland.jbcl.view;

public interface SizeVector {
    int getSize(int index);
}
