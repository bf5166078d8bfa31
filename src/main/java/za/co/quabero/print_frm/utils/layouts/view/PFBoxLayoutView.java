/*
 * Lays child views out in one row (X_AXIS) or column (Y_AXIS), each placed after the previous
 * one's far edge plus a gap, with the box stretched across the other axis to its largest child.
 * Adding a child goes through processChild; a parent asking the box to grow goes through
 * parentToChild, which spreads the extra length evenly over the children; a child that resizes
 * calls childToParent, which re-flows later siblings and refits the box. The box's own setWidth
 * and setHeight notify its parent, so size changes keep propagating up the tree.
 */
package za.co.quabero.print_frm.utils.layouts.view;

import java.awt.Dimension;
import java.awt.Graphics;

import za.co.quabero.print_frm.utils.geom.Helper;
import za.co.quabero.print_frm.utils.templates.ui.HierarchyIF;

public class PFBoxLayoutView extends PFLayoutView {

    public final static int X_AXIS = 0;
    public final static int Y_AXIS = 1;
    protected int axis;
    private int hGap;
    private int vGap;

    public PFBoxLayoutView() {
    }

    /**
     * Any other axis value keeps the default 0, which is X_AXIS.
     */
    public PFBoxLayoutView(int axis) {
        if (axis == X_AXIS || axis == Y_AXIS) {
            this.axis = axis;
        }
    }

    @Override
    public void setMaxSize(Dimension size) {
    }

    @Override
    public void print(Graphics graphics) {
        for (int i = 0; i < elements.size(); i++) {
            ((PFLayoutView) elements.get(i)).print(graphics);
        }
    }

    @Override
    public void processChild(HierarchyIF child) {
        PFLayoutView c = (PFLayoutView) child;
        // The child counts at the larger of its preferred and current size.
        double w = Math.max(c.prefferedSize().getWidth(), c.getWidth());
        double h = Math.max(c.prefferedSize().getHeight(), c.getHeight());
        Dimension d = new Dimension();
        switch (axis) {
            case X_AXIS:
                // e.g. an empty box at (0,0) adding a 50x20 child whose preferred size is no
                // larger places it at (0,0), grows to height 20, then to width 50, and records
                // 50x20 as preferred size.
                c.setOrigin(getMaxX() + hGap, getY());
                double oldWidth = width;
                if (h > getHeight()) {
                    setHeight(h);
                    updateChildrenHeight();
                } else {
                    d.setSize(c.width, height);
                    c.parentToChild(d);
                }
                // If the child's resize already widened the box through childToParent, its width
                // is not added again.
                if (width == oldWidth) {
                    setWidth(width + c.width);
                }
                break;
            case Y_AXIS:
                c.setOrigin(getX(), getMaxY() + vGap);
                double oldHeight = height;
                if (w > getWidth()) {
                    setWidth(w);
                    updateChildrenWidth();
                } else {
                    d.setSize(width, c.height);
                    c.parentToChild(d);
                }
                if (height == oldHeight) {
                    setHeight(height + c.height);
                }
                break;
        }
        // Fallback for a box still without extent on an axis after placement.
        if (width == 0) {
            setWidth(w);
        }
        if (height == 0) {
            setHeight(h);
        }
        preffSize.setSize(width, height);
    }

    /**
     * Stretches each child whose height differs to the box height, keeping its width.
     */
    protected void updateChildrenHeight() {
        Dimension d = new Dimension();
        for (int i = 0; i < elements.size(); i++) {
            PFLayoutView c = (PFLayoutView) elements.get(i);
            if (c.getHeight() != height) {
                d.setSize(c.getWidth(), height);
                c.parentToChild(d);
            }
        }
    }

    protected void updateChildrenWidth() {
        Dimension d = new Dimension();
        for (int i = 0; i < elements.size(); i++) {
            PFLayoutView c = (PFLayoutView) elements.get(i);
            if (c.getWidth() != width) {
                d.setSize(width, c.height);
                c.parentToChild(d);
            }
        }
    }

    @Override
    public void parentToChild(Object oth) {
        Dimension d = (Dimension) oth;
        switch (axis) {
            case X_AXIS:
                resizeX_Axis(d);
                break;
            case Y_AXIS:
                // resize along y-axis
                resizeY_Axis(d);
                break;
        }
    }

    /*
     * Implement resizing along axis
     */
    private void resizeY_Axis(Dimension d) {
        if (axis != Y_AXIS) {
            return;
        }
        Dimension newD = new Dimension();
        // Only growth is handled: the extra height is split evenly, e.g. 100 to 140 over 4
        // children adds 10 each, and children are re-stacked from the top without vGap, each
        // following the previous one's actual new height.
        if (d.height > height) {
            // With no children the loop never runs, so the quotient by zero is not used.
            double avAsp = Helper.getAverageAspect(height, d.height, elements.size());
            double X = x;
            double Y = y;
            for (int i = 0; i < elements.size(); i++) {
                PFLayoutView c = (PFLayoutView) elements.get(i);
                c.setOrigin(X, Y);
                newD.setSize(c.width, c.height + avAsp);
                c.parentToChild(newD);
                Y += c.getHeight();
            }
            setHeight(d.height);
        }
        // A wider request widens the box and stretches every child to it.
        if (d.width > width) {
            setWidth(d.width);
            updateChildrenWidth();
        }
    }

    private void resizeX_Axis(Dimension d) {
        if (axis != X_AXIS) {
            return;
        }
        Dimension newD = new Dimension();
        if (d.width > width) {
            // Mirror of the y case: e.g. width 90 to 120 over 3 children adds 10 to each.
            double avAsp = Helper.getAverageAspect(width, d.width, elements.size());
            double X = x;
            double Y = y;
            for (int i = 0; i < elements.size(); i++) {
                PFLayoutView c = (PFLayoutView) elements.get(i);
                c.setOrigin(X, Y);
                newD.setSize(c.width + avAsp, c.height);
                c.parentToChild(newD);
                X += c.getWidth();
            }
            setWidth(d.width);
        }
        if (d.height > height) {
            setHeight(d.height);
            updateChildrenHeight();
        }
    }

    @Override
    public void childToParent(HierarchyIF child, Object oth) {
        // a child changed size: re-flow the following siblings and grow to fit
        int idx = elements.indexOf(child);
        // prev starts at the changed child, so each later sibling chains off the previous one's
        // far edge.
        PFLayoutView prev = (PFLayoutView) child;
        double mX = 0;
        double mY = 0;
        if (idx < 0) {
            return;
        }
        switch (axis) {
            case X_AXIS:
                // A child now taller than the box grows the box and stretches all children to
                // match.
                if (prev.getHeight() > height) {
                    setHeight(prev.getHeight());
                    updateChildrenHeight();
                }
                for (int i = idx + 1; i < elements.size(); i++) {
                    PFLayoutView el = (PFLayoutView) elements.get(i);
                    el.setOrigin(prev.getMaxX() + hGap, getY());
                    prev = el;
                }
                prev = (PFLayoutView) elements.get(elements.size() - 1);
                // The box is refit to end hGap past the last child, so it can shrink as well as
                // grow; e.g. at x=0 and width 80 with children 50 and 30, the first growing to 60
                // moves the second to 60..90 and widens the box by 10 to 90 when hGap is 0.
                if (getMaxX() != prev.getMaxX() + hGap) {
                    mX = prev.getMaxX() + hGap - getMaxX();
                    setWidth(width + mX);
                }
                break;
            case Y_AXIS:
                if (prev.getWidth() > width) {
                    setWidth(prev.getWidth());
                    updateChildrenWidth();
                }
                for (int i = idx + 1; i < elements.size(); i++) {
                    PFLayoutView el = (PFLayoutView) elements.get(i);
                    el.setOrigin(getX(), prev.getMaxY() + vGap);
                    prev = el;
                }
                prev = (PFLayoutView) elements.get(elements.size() - 1);
                // Same refit along y, ending vGap below the last child.
                if (getMaxY() != prev.getMaxY() + vGap) {
                    mY = prev.getMaxY() + vGap - getMaxY();
                    setHeight(height + mY);
                }
                break;
        }
    }
}
