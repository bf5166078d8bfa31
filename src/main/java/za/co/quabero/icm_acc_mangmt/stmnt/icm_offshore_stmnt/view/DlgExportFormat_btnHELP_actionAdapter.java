/*
 * Forwards the Help button's action events to btnHELP_actionPerformed, which opens the help page
 * while the dialog stays open.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgExportFormat_btnHELP_actionAdapter implements ActionListener
{
  DlgExportFormat adaptee;

  DlgExportFormat_btnHELP_actionAdapter (DlgExportFormat adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHELP_actionPerformed(e);
  }
}
