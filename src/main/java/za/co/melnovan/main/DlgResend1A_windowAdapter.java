/*
 * Forwards window-close requests to DlgResend1A.windowClosing, which disposes the dialog without
 * setting a result.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend1A_windowAdapter extends WindowAdapter
{
  DlgResend1A adaptee;

  DlgResend1A_windowAdapter(DlgResend1A adaptee)
  {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e)
  {
    adaptee.windowClosing(e);
  }
}
