/*
 * Routes all three DocumentListener callbacks, insert, remove and attribute change, to
 * txfFmDate_textValueChanged on the stored SAStatements, so that handler runs on any edit and must
 * read DocumentEvent.getType() if the kind of change matters.
 */
package za.co.quabero.svngs_acnt.stmts;

import javax.swing.event.DocumentEvent;

class SAStatements_txfFmDate_textAdapter implements javax.swing.event.DocumentListener {
    SAStatements adaptee;

    SAStatements_txfFmDate_textAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void changedUpdate(DocumentEvent e) {
        adaptee.txfFmDate_textValueChanged(e);
    }
    public void insertUpdate(DocumentEvent e) {
        adaptee.txfFmDate_textValueChanged(e);
    }
    public void removeUpdate(DocumentEvent e) {
        adaptee.txfFmDate_textValueChanged(e);
    }
}
