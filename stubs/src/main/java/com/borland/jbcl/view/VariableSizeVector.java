/* Stand-in for JBCL's VariableSizeVector: a size given for each index, written from the project's calls. */
package com.borland.jbcl.view;

public class VariableSizeVector implements SizeVector {
    private final int[] sizes;

    public VariableSizeVector(int[] sizes) {
        this.sizes = sizes.clone();
    }

    /** The size at the index; indexes past the end keep the last size. */
    public int getSize(int index) {
        if (sizes.length == 0) {
            return 0;
        }
        return sizes[Math.min(index, sizes.length - 1)];
    }
}
