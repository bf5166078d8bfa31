/*
 * Forwards the OK button's action events to btnOK_actionPerformed, which records the chosen format
 * code and disposes the dialog.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgExportFormat_btnOK_actionAdapter implements ActionListener
{
  DlgExportFormat adaptee;

  DlgExportFormat_btnOK_actionAdapter(DlgExportFormat adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOK_actionPerformed(e);
  }
}
