/*
 * Forwards OK button clicks to btnOk_actionPerformed on the modify screen, which commits the
 * changed rows to the host.
 */
package za.co.quabero.oper_maintenance.release_levels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReleaseLevelsModify_btnOk_actionAdapter implements ActionListener
{
    OpMReleaseLevelsModify adaptee;

    OpMReleaseLevelsModify_btnOk_actionAdapter(OpMReleaseLevelsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOk_actionPerformed(e);
    }
}
