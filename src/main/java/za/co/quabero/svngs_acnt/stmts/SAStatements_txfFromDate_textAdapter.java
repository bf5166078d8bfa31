/*
 * Sends insertUpdate, removeUpdate and changedUpdate alike to txfFromDate_textValueChanged on the
 * stored SAStatements, so that one handler sees every document edit and can tell them apart only
 * through DocumentEvent.getType().
 */
package za.co.quabero.svngs_acnt.stmts;

import javax.swing.event.DocumentEvent;

class SAStatements_txfFromDate_textAdapter implements javax.swing.event.DocumentListener
{
    SAStatements adaptee;

    SAStatements_txfFromDate_textAdapter(SAStatements adaptee)
    {
        this.adaptee = adaptee;
    }
    public void changedUpdate(DocumentEvent e)
    {
        adaptee.txfFromDate_textValueChanged(e);
    }
    public void insertUpdate(DocumentEvent e)
    {
        adaptee.txfFromDate_textValueChanged(e);
    }
    public void removeUpdate(DocumentEvent e)
    {
        adaptee.txfFromDate_textValueChanged(e);
    }
}
