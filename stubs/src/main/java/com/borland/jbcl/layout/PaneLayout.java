/*
 * Stand-in for JBCL's PaneLayout: the first component (ROOT) fills the container; each component added after it
 * takes its share of the named pane on the given side, and that pane keeps the rest. Written from the project's calls.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaneLayout implements LayoutManager2 {
    private final Map<Component, PaneConstraints> panes = new LinkedHashMap<>();

    public PaneLayout() {
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints instanceof PaneConstraints) {
            panes.put(comp, (PaneConstraints) constraints);
        }
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        panes.remove(comp);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            Rectangle all = new Rectangle(in.left, in.top, parent.getWidth() - in.left - in.right,
                parent.getHeight() - in.top - in.bottom);
            Map<String, Rectangle> byName = new HashMap<>();
            Map<Component, Rectangle> bounds = new LinkedHashMap<>();
            for (Map.Entry<Component, PaneConstraints> e : panes.entrySet()) {
                PaneConstraints c = e.getValue();
                Rectangle split = byName.get(c.splitComponentName);
                Rectangle mine;
                if (split == null || PaneConstraints.ROOT.equals(c.position)) {
                    mine = new Rectangle(all);
                } else {
                    mine = new Rectangle(split);
                    boolean across = PaneConstraints.LEFT.equals(c.position) || PaneConstraints.RIGHT.equals(c.position);
                    int size = Math.round((across ? split.width : split.height) * c.proportion);
                    if (PaneConstraints.LEFT.equals(c.position)) {
                        mine.width = size;
                        split.x += size;
                        split.width -= size;
                    } else if (PaneConstraints.RIGHT.equals(c.position)) {
                        mine.x = split.x + split.width - size;
                        mine.width = size;
                        split.width -= size;
                    } else if (PaneConstraints.TOP.equals(c.position)) {
                        mine.height = size;
                        split.y += size;
                        split.height -= size;
                    } else {
                        mine.y = split.y + split.height - size;
                        mine.height = size;
                        split.height -= size;
                    }
                }
                byName.put(c.name, mine);
                bounds.put(e.getKey(), mine);
            }
            for (Map.Entry<Component, Rectangle> e : bounds.entrySet()) {
                e.getKey().setBounds(e.getValue());
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int w = 0;
            int h = 0;
            for (Component comp : panes.keySet()) {
                Dimension d = comp.getPreferredSize();
                w += d.width;
                h = Math.max(h, d.height);
            }
            return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
