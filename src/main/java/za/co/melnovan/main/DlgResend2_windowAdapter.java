/*
 * Forwards window-closing events to DlgResend2.windowClosing, which disposes the dialog without
 * changing its result.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend2_windowAdapter extends WindowAdapter
{
  DlgResend2 adaptee;

  DlgResend2_windowAdapter( DlgResend2 adaptee ) 
  {
    this.adaptee = adaptee;
  }

  public void windowClosing( WindowEvent e ) 
  {
    adaptee.windowClosing( e );
  }
}
