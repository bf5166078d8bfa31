/*
 * Relays each ItemEvent, for selection and deselection alike, to chbSelectAll_itemStateChanged on
 * the SAStatements instance held in adaptee.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ItemEvent;

class SAStatements_chbSelectAll_itemAdapter implements java.awt.event.ItemListener
{
    SAStatements adaptee;

    SAStatements_chbSelectAll_itemAdapter (SAStatements adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged (ItemEvent e)
    {
        adaptee.chbSelectAll_itemStateChanged(e);
    }
}
