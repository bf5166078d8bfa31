/*
 * Relays each ItemEvent, whether selected or deselected, to rbnHist_itemStateChanged, so that
 * handler must check the event's state change itself.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ItemEvent;

class SAStatements_rbnHist_itemAdapter implements java.awt.event.ItemListener
{
    SAStatements adaptee;

    SAStatements_rbnHist_itemAdapter(SAStatements adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.rbnHist_itemStateChanged(e);
    }
}
