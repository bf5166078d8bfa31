/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the modify screen, which opens the
 * release levels help page.
 */
package za.co.quabero.oper_maintenance.release_levels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReleaseLevelsModify_btnHelp_actionAdapter implements ActionListener
{
    OpMReleaseLevelsModify adaptee;

    OpMReleaseLevelsModify_btnHelp_actionAdapter(OpMReleaseLevelsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnHelp_actionPerformed(e);
    }
}
