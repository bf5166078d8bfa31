/*
 * Passes componentShown events from the dialog's main panel to DlgResend1A.pnlMain_componentShown,
 * whose body is empty.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend1A_pnlMain_componentAdapter
    extends ComponentAdapter
{
  DlgResend1A adaptee;

  DlgResend1A_pnlMain_componentAdapter(DlgResend1A adaptee)
  {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e)
  {
    adaptee.pnlMain_componentShown(e);
  }
}
