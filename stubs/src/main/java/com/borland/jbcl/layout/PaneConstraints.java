/*
 * Stand-in for JBCL's PaneConstraints: names a component of a PaneLayout and says which pane it splits
 * ("Root" for the first), on which side ("Left", "Right", "Top", "Bottom") and what share of that pane it takes.
 */
package com.borland.jbcl.layout;

public class PaneConstraints {
    static final String ROOT = "Root";
    static final String LEFT = "Left";
    static final String RIGHT = "Right";
    static final String TOP = "Top";
    static final String BOTTOM = "Bottom";

    String name;
    String splitComponentName;
    String position;
    float proportion;

    public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }
}
