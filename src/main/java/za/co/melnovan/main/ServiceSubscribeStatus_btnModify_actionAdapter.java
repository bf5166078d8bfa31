/*
 * Forwards each action event unchanged to the adaptee's btnModify_actionPerformed, so the handling
 * lives in the ServiceSubscribeStatus given at construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServiceSubscribeStatus_btnModify_actionAdapter implements ActionListener
{
    ServiceSubscribeStatus adaptee;
    
    ServiceSubscribeStatus_btnModify_actionAdapter(ServiceSubscribeStatus adaptee)
    {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnModify_actionPerformed(e);
    }
}
