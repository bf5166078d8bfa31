/*
 * Forwards clicks on the grid's Delete Row menu item to
 * SBGridControl.mitDeleteRow_actionPerformed, which removes the selected rows.
 */
package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBGridControl_mitDeleteRow_actionAdapter implements ActionListener {
    SBGridControl adaptee;

    SBGridControl_mitDeleteRow_actionAdapter(SBGridControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.mitDeleteRow_actionPerformed(e);
    }
}
