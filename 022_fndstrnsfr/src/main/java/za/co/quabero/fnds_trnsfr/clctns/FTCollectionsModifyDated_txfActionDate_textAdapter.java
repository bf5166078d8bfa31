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
     * Typing or deleting text fires insertUpdate or removeUpdate, which do nothing here; only
     * attribute changes reach the screen's handler.
     */
    public void insertUpdate(DocumentEvent e)
    {
    }
    public void removeUpdate(DocumentEvent e)
    {
    }
    public void changedUpdate(DocumentEvent e)
    {
        adaptee.txfActionDate_textValueChanged(e);
    }
}
