/*
 * Calls FTCollectionsModifyDated.txfStatementRef_focusLost when the listened component loses
 * focus; focus gains hit FocusAdapter's empty default and do nothing.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTCollectionsModifyDated_txfStatementRef_focusAdapter extends FocusAdapter
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_txfStatementRef_focusAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
        adaptee.txfStatementRef_focusLost(e);
    }
}
