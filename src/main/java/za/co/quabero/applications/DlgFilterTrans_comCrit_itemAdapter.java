/*
 * Forwards each item event from the criterion combo box to the dialog's comCrit_itemStateChanged,
 * which rebuilds the input fields for the chosen criterion.
 */
package za.co.quabero.applications;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DlgFilterTrans_comCrit_itemAdapter implements ItemListener {
    DlgFilterTrans adaptee;

    DlgFilterTrans_comCrit_itemAdapter(DlgFilterTrans adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.comCrit_itemStateChanged(e);
    }
}
