/*
 * Forwards each action event unchanged to FTOwnStatus.btnAuthorise_actionPerformed; the adapter
 * keeps no state beyond the adaptee.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnStatus_btnAuthorise_actionAdapter implements ActionListener {
  FTOwnStatus adaptee;

  FTOwnStatus_btnAuthorise_actionAdapter(FTOwnStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAuthorise_actionPerformed(e);
  }
}
