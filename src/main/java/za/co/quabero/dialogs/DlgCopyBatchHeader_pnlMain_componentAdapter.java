/*
 * Passes the main panel's shown event to the dialog, which then moves focus to the description
 * field.
 */
package za.co.quabero.dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgCopyBatchHeader_pnlMain_componentAdapter extends ComponentAdapter
{
  DlgCopyBatchHeader adaptee;

  DlgCopyBatchHeader_pnlMain_componentAdapter(DlgCopyBatchHeader adaptee)
  {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e)
  {
    adaptee.pnlMain_componentShown(e);
  }
}
