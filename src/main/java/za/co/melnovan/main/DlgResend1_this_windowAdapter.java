/*
 * Forwards each window-closing event it receives to the this_windowClosing method of the
 * DlgResend1 instance given at construction.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend1_this_windowAdapter extends WindowAdapter
{
  DlgResend1 adaptee;

  DlgResend1_this_windowAdapter( DlgResend1 adaptee ) 
  {
    this.adaptee = adaptee;
  }

  public void windowClosing( WindowEvent e ) 
  {
    adaptee.this_windowClosing( e );
  }
}
