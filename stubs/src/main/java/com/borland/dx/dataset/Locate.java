/* Stand-in for DataExpress's Locate options, written from the project's calls (locate(row, 32) finds the first match, locate(row, 64) the last). */
package com.borland.dx.dataset;

public class Locate {
    public static final int FIRST = 32;
    public static final int LAST = 64;
}
