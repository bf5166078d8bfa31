/*
 * Forwards state changes of the Select All checkbox to the dialog, which then selects or deselects
 * every grid row.
 */
package za.co.quabero.applications;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DlgCreditorSelection_chbSelectAll_itemAdapter implements ItemListener 
{
    DlgCreditorSelection adaptee;

    DlgCreditorSelection_chbSelectAll_itemAdapter(DlgCreditorSelection adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.chbSelectAll_itemStateChanged(e);
    }
}
