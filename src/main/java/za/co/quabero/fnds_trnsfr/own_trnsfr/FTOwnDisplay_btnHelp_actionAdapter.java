/*
 * Listener that forwards the Help button's action event to FTOwnDisplay.btnHelp_actionPerformed on
 * the panel it was constructed with.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnDisplay_btnHelp_actionAdapter
    implements ActionListener {
  FTOwnDisplay adaptee;

  FTOwnDisplay_btnHelp_actionAdapter(FTOwnDisplay adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
