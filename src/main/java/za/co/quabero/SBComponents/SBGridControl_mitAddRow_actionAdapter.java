/*
 * Forwards clicks on the grid's Add Row menu item to SBGridControl.mitAddRow_actionPerformed,
 * which calls addRow.
 */
package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBGridControl_mitAddRow_actionAdapter implements ActionListener {
    SBGridControl adaptee;

    SBGridControl_mitAddRow_actionAdapter(SBGridControl adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.mitAddRow_actionPerformed(e);
    }
}
