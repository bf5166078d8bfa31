/*
 * Forwards every action event it receives to rbnLstAll_actionPerformed on the CM2900 instance
 * supplied at construction, passing the event along unchanged.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class rbnLstAll_actionAdapter implements ActionListener
{
    CM2900 adaptee;
    rbnLstAll_actionAdapter(CM2900 adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.rbnLstAll_actionPerformed(e);
    }
}
