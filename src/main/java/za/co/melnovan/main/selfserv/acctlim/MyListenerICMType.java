/*
 * Forwards each of the seven WindowListener callbacks to one handleWindow call on the adaptee
 * dialog, so that dialog handles all of its window events in one place.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Listener class
 */

class MyListenerICMType implements WindowListener
{
	/**
	 * Set by the constructor; a null adaptee makes every callback throw a NullPointerException.
	 */
	ICMDlgSelectAccounttType adaptee;
	   
    MyListenerICMType(ICMDlgSelectAccounttType adaptee) {
        this.adaptee = adaptee;
    }
    
	public void windowActivated(WindowEvent e) {
        adaptee.handleWindow(e);
    }
    
	public void windowDeactivated(WindowEvent e) {
        adaptee.handleWindow(e);
    }
    
    public void windowOpened(WindowEvent e) {
        adaptee.handleWindow(e);
    }
    
    public void windowClosing(WindowEvent e) {
        adaptee.handleWindow(e);
    }
    
    public void windowIconified(WindowEvent e) {        
        adaptee.handleWindow(e);
    }
    
    public void windowDeiconified(WindowEvent e) {     
        adaptee.handleWindow(e);
    }
    
    public void windowClosed(WindowEvent e) {        
        adaptee.handleWindow(e);
    }
}
