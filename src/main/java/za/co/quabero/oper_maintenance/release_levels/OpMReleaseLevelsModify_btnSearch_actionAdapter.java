/*
 * Forwards Search button clicks to btnSearch_actionPerformed on the modify screen, which opens a
 * search dialog over the grid.
 */
package za.co.quabero.oper_maintenance.release_levels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReleaseLevelsModify_btnSearch_actionAdapter implements ActionListener
{
    OpMReleaseLevelsModify adaptee;

    OpMReleaseLevelsModify_btnSearch_actionAdapter(OpMReleaseLevelsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
