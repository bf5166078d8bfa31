/*
 * Listener that forwards the Back button's action event to FTOwnDisplay.btnBack_actionPerformed on
 * the panel it was constructed with.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnDisplay_btnBack_actionAdapter implements ActionListener {
  FTOwnDisplay adaptee;

  FTOwnDisplay_btnBack_actionAdapter(FTOwnDisplay adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
