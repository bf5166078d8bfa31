/*
 * Forwards the dialog's window-closing event to this_windowClosing, which disposes the dialog and
 * leaves no format chosen.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgExportFormat_this_windowAdapter extends WindowAdapter
{
  DlgExportFormat adaptee;

  DlgExportFormat_this_windowAdapter(DlgExportFormat adaptee)
  {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e)
  {
    adaptee.this_windowClosing(e);
  }
}
