/*
 * Window listener for a DlgConsolidatedAuditDestination dialog that forwards all seven
 * WindowListener callbacks, from opened through deactivated, to that dialog's single handleWindow
 * method. That method therefore receives every window event, with nothing filtered here, and must
 * tell them apart from the event passed in.
 */
package za.co.quabero.applications;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class MyListenerConsolidatedAudDest implements WindowListener 
{
    DlgConsolidatedAuditDestination adaptee;
    MyListenerConsolidatedAudDest (DlgConsolidatedAuditDestination adaptee) 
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
