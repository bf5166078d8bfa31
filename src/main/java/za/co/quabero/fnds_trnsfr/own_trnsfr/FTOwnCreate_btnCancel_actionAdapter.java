/*
 * Forwards each action event from the btnCancel control to FTOwnCreate.btnCancel_actionPerformed,
 * passing the event through unchanged.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_btnCancel_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_btnCancel_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
