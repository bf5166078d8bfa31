package za.co.quabero.fnds_trnsfr.clctns;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the statement reference field's document and forwards its changes to the
 * dated modify screen.
 */
class FTCollectionsModifyDated_txfStatementRef_textAdapter implements DocumentListener
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_txfStatementRef_textAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Plain text insertions and removals fire these two callbacks, so edits typed by the user are
     * forwarded to the screen.
     */
    public void insertUpdate(DocumentEvent e)
    {
        adaptee.txfStatementRef_textValueChanged(e);
    }
    public void removeUpdate(DocumentEvent e)
    {
        adaptee.txfStatementRef_textValueChanged(e);
    }
    public void changedUpdate(DocumentEvent e)
    {
        adaptee.txfStatementRef_textValueChanged(e);
    }
}
