/*
 * Base for printable layout views: adds a preferred size, starting at 0x0 and returned as the live
 * object, plus abstract size-limit and print hooks.
 */
package za.co.quabero.print_frm.utils.layouts.view;

import java.awt.Dimension;
import java.awt.Graphics;

public abstract class PFLayoutView extends AbstractRectangleView {

    protected Dimension preffSize;

    public PFLayoutView() {
        preffSize = new Dimension();
    }

    public Dimension prefferedSize() {
        return preffSize;
    }

    public abstract void setMaxSize(Dimension maxSize);

    public abstract void print(Graphics graphics);
}
