/*
 * Relays each ItemEvent, whether selected or deselected, to rbnProv_itemStateChanged, so that
 * handler must check the event's state change itself.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ItemEvent;

class SAStatements_rbnProv_itemAdapter implements java.awt.event.ItemListener
{
    SAStatements adaptee;

    SAStatements_rbnProv_itemAdapter(SAStatements adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.rbnProv_itemStateChanged(e);
    }
}
