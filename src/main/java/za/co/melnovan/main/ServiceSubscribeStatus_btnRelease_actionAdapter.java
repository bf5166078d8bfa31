/*
 * Forwards each action event unchanged to the adaptee's btnRelease_actionPerformed, so the
 * handling lives in the ServiceSubscribeStatus given at construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServiceSubscribeStatus_btnRelease_actionAdapter implements ActionListener
{
    ServiceSubscribeStatus adaptee;
    
    ServiceSubscribeStatus_btnRelease_actionAdapter(ServiceSubscribeStatus adaptee)
    {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnRelease_actionPerformed(e);
    }
}
