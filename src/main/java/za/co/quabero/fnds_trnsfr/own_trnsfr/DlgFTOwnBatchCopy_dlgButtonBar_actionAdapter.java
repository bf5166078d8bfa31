/*
 * Hands every button bar action event straight to the copy dialog's processActionEvent, which
 * reacts to the Copy, Cancel and Help commands.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTOwnBatchCopy_dlgButtonBar_actionAdapter
   implements ActionListener {
   DlgFTOwnBatchCopy adaptee;

   DlgFTOwnBatchCopy_dlgButtonBar_actionAdapter(DlgFTOwnBatchCopy adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.processActionEvent(e);
   }
}
