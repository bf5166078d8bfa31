/*
 * Forwards Cancel button clicks to btnCancel_actionPerformed on the modify screen, which ends any
 * edit and returns to operator selection.
 */
package za.co.quabero.oper_maintenance.release_levels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReleaseLevelsModify_btnCancel_actionAdapter implements ActionListener
{
    OpMReleaseLevelsModify adaptee;

    OpMReleaseLevelsModify_btnCancel_actionAdapter(OpMReleaseLevelsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnCancel_actionPerformed(e);
    }
}
