/*
 * Forwards the Cancel button's action events to btnCANCEL_actionPerformed, which disposes the
 * dialog without setting a format.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgExportFormat_btnCANCEL_actionAdapter implements ActionListener
{
  DlgExportFormat adaptee;

  DlgExportFormat_btnCANCEL_actionAdapter(DlgExportFormat adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCANCEL_actionPerformed(e);
  }
}
