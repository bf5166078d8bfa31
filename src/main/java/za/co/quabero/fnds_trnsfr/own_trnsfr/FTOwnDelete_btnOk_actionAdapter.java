/*
 * Forwards each action event from the btnOk control to FTOwnDelete.btnOk_actionPerformed, passing
 * the event through unchanged.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnDelete_btnOk_actionAdapter implements ActionListener {

  FTOwnDelete adaptee;

  FTOwnDelete_btnOk_actionAdapter(FTOwnDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}
