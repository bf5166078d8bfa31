/*
 * Routes all seven WindowListener callbacks to the single handleWindow method of the
 * DlgCreditorSelectionMenu given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.WindowEvent;

class MyListener implements java.awt.event.WindowListener { 
	  DlgCreditorSelectionMenu adaptee; 

	  MyListener(DlgCreditorSelectionMenu adaptee) { 
	    this.adaptee = adaptee; } 

	  /**
	   * Every callback makes the identical call, so only the event object, such as its getID
	   * value, tells handleWindow whether the window opened, closed, activated or changed
	   * otherwise.
	   */
	  public void windowOpened(WindowEvent e) { 
	    adaptee.handleWindow(e); } 

	  public void windowClosing(WindowEvent e) { 
	    adaptee.handleWindow(e); } 

	  public void windowClosed(WindowEvent e) { 
	    adaptee.handleWindow(e); } 

	  public void windowActivated(WindowEvent e) { 
	    adaptee.handleWindow(e); } 

	  public void windowIconified(WindowEvent e) { 
	    adaptee.handleWindow(e); } 

	  public void windowDeiconified(WindowEvent e) { 
	    adaptee.handleWindow(e); } 

	  public void windowDeactivated(WindowEvent e) { 
	    adaptee.handleWindow(e); }
	}
