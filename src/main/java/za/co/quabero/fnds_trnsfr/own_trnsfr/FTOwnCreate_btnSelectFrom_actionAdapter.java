/*
 * Relays action events from the btnSelectFrom control to
 * FTOwnCreate.btnSelectFrom_actionPerformed, so the handling logic stays inside that panel class.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_btnSelectFrom_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_btnSelectFrom_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectFrom_actionPerformed(e);
  }
}
