/*
 * A rectangle that is also a node in a view tree, holding child views and a parent. Moving a view
 * shifts all its children by the same offset, while a change to its width or height is reported to
 * the parent through childToParent with a copy of the old bounds, so growth spreads upward.
 * setRect funnels through setOrigin, setWidth and setHeight so both rules apply to each change.
 */
package za.co.quabero.print_frm.utils.layouts.view;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import za.co.quabero.print_frm.utils.templates.ui.HierarchyIF;

public abstract class AbstractRectangleView extends Rectangle2D.Double implements HierarchyIF {

    protected List elements = new ArrayList();
    protected HierarchyIF parent;

    public AbstractRectangleView() {
    }

    public AbstractRectangleView(double x, double y, double width, double height) {
        setRect(x, y, width, height);
    }

    @Override
    public void setRect(double x, double y, double width, double height) {
        setOrigin(x, y);
        setWidth(width);
        setHeight(height);
    }

    public void setOrigin(double x, double y) {
        synchronized (this) {
            if (this.x == x && this.y == y) {
                return;
            }
            // The offset is taken before x and y change; e.g. moving from (10,10) to (15,20)
            // shifts a child at (12,30) to (17,40), recursing through that child's own children.
            double trX = translateX(x);
            double trY = translateY(y);
            this.x = x;
            this.y = y;
            for (int i = 0; i < elements.size(); i++) {
                AbstractRectangleView child = (AbstractRectangleView) elements.get(i);
                child.setOrigin(child.x + trX, child.y + trY);
            }
        }
    }

    protected void setWidth(double width) {
        synchronized (this) {
            // An unchanged size returns early, so the parent is not notified.
            if (this.width == width) {
                return;
            }
            AbstractRectangleView prev = (AbstractRectangleView) clone();
            this.width = width;
            if (parent != null) {
                parent.childToParent(this, prev);
            }
        }
    }

    protected void setHeight(double height) {
        synchronized (this) {
            if (this.height == height) {
                return;
            }
            AbstractRectangleView prev = (AbstractRectangleView) clone();
            this.height = height;
            if (parent != null) {
                parent.childToParent(this, prev);
            }
        }
    }

    protected double translateX(double val) {
        return val - x;
    }

    protected double translateY(double val) {
        return val - y;
    }

    @Override
    public void addChild(HierarchyIF obj) {
        // The parent is set and the child listed before processChild runs, so size changes made
        // while placing it reach childToParent and are found by its index lookup.
        obj.setParent(this);
        elements.add(obj);
        processChild(obj);
    }

    @Override
    public void setParent(HierarchyIF obj) {
        parent = obj;
    }
}
