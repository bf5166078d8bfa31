package za.co.quabero.fnds_trnsfr.unpds;

import javax.swing.event.DocumentEvent;

/**
 * Only changedUpdate is forwarded; typing or deleting text fires insertUpdate/removeUpdate, which
 * do nothing here.
 */
class FTRetRedACBSelection_vtfAccount_textAdapter
    implements javax.swing.event.DocumentListener
{

    FTRetRedACBSelection_vtfAccount_textAdapter(FTRetRedACBSelection adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedACBSelection adaptee;

    public void changedUpdate(DocumentEvent e1)
    {
        adaptee.vtfAccount_textValueChanged(e1);
    }

    public void insertUpdate(DocumentEvent e1)
    {
    }

    public void removeUpdate(DocumentEvent e1)
    {
    }
}
