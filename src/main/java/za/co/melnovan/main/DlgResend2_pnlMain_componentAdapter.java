/*
 * Forwards componentShown events from the dialog's main panel to
 * DlgResend2.pnlMain_componentShown, whose body is currently empty.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend2_pnlMain_componentAdapter extends ComponentAdapter
{
  DlgResend2 adaptee;

  DlgResend2_pnlMain_componentAdapter( DlgResend2 adaptee ) 
  {
    this.adaptee = adaptee;
  }

  public void componentShown( ComponentEvent e ) 
  {
    adaptee.pnlMain_componentShown( e );
  }
}
