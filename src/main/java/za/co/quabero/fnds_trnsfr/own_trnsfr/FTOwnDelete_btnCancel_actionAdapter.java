/*
 * Forwards each action event from the btnCancel control to FTOwnDelete.btnCancel_actionPerformed,
 * passing the event through unchanged.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnDelete_btnCancel_actionAdapter implements ActionListener {

  FTOwnDelete adaptee;

  FTOwnDelete_btnCancel_actionAdapter(FTOwnDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
