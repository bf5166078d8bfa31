/*
 * Relays action events from the btnSelectTo control to FTOwnCreate.btnSelectTo_actionPerformed,
 * keeping the handling logic inside that panel class.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_btnSelectTo_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_btnSelectTo_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectTo_actionPerformed(e);
  }
}
