/* Stand-in for JBCL's VerticalFlowLayout: components one under the other at their preferred heights, as wide as the container. */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    private static final int GAP = 5;

    public VerticalFlowLayout() {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int width = parent.getWidth() - in.left - in.right - 2 * GAP;
            int y = in.top + GAP;
            for (Component comp : parent.getComponents()) {
                if (comp.isVisible()) {
                    int h = comp.getPreferredSize().height;
                    comp.setBounds(in.left + GAP, y, width, h);
                    y += h + GAP;
                }
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int w = 0;
            int h = GAP;
            for (Component comp : parent.getComponents()) {
                if (comp.isVisible()) {
                    Dimension d = comp.getPreferredSize();
                    w = Math.max(w, d.width);
                    h += d.height + GAP;
                }
            }
            return new Dimension(in.left + w + 2 * GAP + in.right, in.top + h + in.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }
}
