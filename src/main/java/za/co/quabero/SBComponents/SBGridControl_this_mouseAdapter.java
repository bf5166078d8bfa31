/*
 * Passes every mouse click on the grid to SBGridControl.this_mouseClicked, which opens the row
 * menu on right clicks.
 */
package za.co.quabero.SBComponents;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SBGridControl_this_mouseAdapter extends MouseAdapter {
    SBGridControl adaptee;

    SBGridControl_this_mouseAdapter(SBGridControl adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.this_mouseClicked(e);
    }
}
