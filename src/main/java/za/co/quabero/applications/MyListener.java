/*
 * Window listener for a DlgFilterTrans dialog that forwards all seven WindowListener callbacks,
 * from opened to deactivated, to the dialog's one handleWindow method. That method therefore
 * receives every window event and must tell them apart from the event itself.
 */
package za.co.quabero.applications;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class MyListener implements WindowListener 
{
    DlgFilterTrans adaptee;
    MyListener (DlgFilterTrans adaptee) 
    {
      this.adaptee = adaptee;
    }
    public void windowOpened(WindowEvent e)
     { adaptee.handleWindow(e);}
    public void windowClosing(WindowEvent e)
    {adaptee.handleWindow(e);}
    public void windowClosed(WindowEvent e)
    {adaptee.handleWindow(e);}
    public void windowActivated(WindowEvent e)
    {adaptee.handleWindow(e);}
    public void windowIconified(WindowEvent e)
    {adaptee.handleWindow(e);}
    public void windowDeiconified(WindowEvent e)
    {adaptee.handleWindow(e);}       
    public void windowDeactivated(WindowEvent e)
    {adaptee.handleWindow(e);}
    
  }
