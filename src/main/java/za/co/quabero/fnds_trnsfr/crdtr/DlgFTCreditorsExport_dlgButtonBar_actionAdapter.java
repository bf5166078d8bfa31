/*
 * Forwards every button-bar action event to the dialog's processActionEvent, which handles OK,
 * Cancel and Help.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCreditorsExport_dlgButtonBar_actionAdapter implements ActionListener
{
   DlgFTCreditorsExport adaptee;

   DlgFTCreditorsExport_dlgButtonBar_actionAdapter(DlgFTCreditorsExport adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.processActionEvent(e);
   }
}
