/*
 * Forwards each action event unchanged to FTOwnStatus.btnAudit_actionPerformed; the adapter holds
 * only the adaptee reference.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnStatus_btnAudit_actionAdapter implements ActionListener {
  FTOwnStatus adaptee;

  FTOwnStatus_btnAudit_actionAdapter(FTOwnStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAudit_actionPerformed(e);
  }
}
