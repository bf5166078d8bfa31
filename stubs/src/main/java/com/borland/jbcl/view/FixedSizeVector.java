/* Stand-in for JBCL's FixedSizeVector: the same size for every index, written from the project's calls. */
package com.borland.jbcl.view;

public class FixedSizeVector implements SizeVector {
    private final int size;

    public FixedSizeVector(int size) {
        this.size = size;
    }

    public int getSize(int index) {
        return size;
    }
}
