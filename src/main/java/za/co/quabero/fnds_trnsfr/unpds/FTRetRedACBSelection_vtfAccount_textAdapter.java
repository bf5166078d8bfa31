/*
 * Routes every Swing document change on the account field to the vtfAccount_textValueChanged
 * handler of the selection screen passed to the constructor, so that handler runs once per insert,
 * removal or attribute change.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import javax.swing.event.DocumentEvent;

/**
 * changedUpdate, insertUpdate and removeUpdate are all forwarded to the account text-changed
 * handler.
 */
class FTRetRedACBSelection_vtfAccount_textAdapter
    implements javax.swing.event.DocumentListener
{

    FTRetRedACBSelection_vtfAccount_textAdapter(FTRetRedACBSelection adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedACBSelection adaptee;

    /**
     * Attribute changes are forwarded too, so the handler may run when the text itself is
     * unchanged.
     */
    public void changedUpdate(DocumentEvent e1)
    {
        adaptee.vtfAccount_textValueChanged(e1);
    }

    public void insertUpdate(DocumentEvent e1)
    {
        adaptee.vtfAccount_textValueChanged(e1);
    }

    public void removeUpdate(DocumentEvent e1)
    {
        adaptee.vtfAccount_textValueChanged(e1);
    }
}
