package za.co.quabero.fnds_trnsfr.clctns;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FTCollectionsModifyDated_txfActionDate_textAdapter implements DocumentListener
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_txfActionDate_textAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * Typing or deleting text fires insertUpdate or removeUpdate; these, like attribute
     * changes, reach the screen's handler.
     */
    public void insertUpdate(DocumentEvent e)
    {
        adaptee.txfActionDate_textValueChanged(e);
    }
    public void removeUpdate(DocumentEvent e)
    {
        adaptee.txfActionDate_textValueChanged(e);
    }
    public void changedUpdate(DocumentEvent e)
    {
        adaptee.txfActionDate_textValueChanged(e);
    }
}
