/*
 * Forwards clicks on the Back button to btnBack_actionPerformed on the FTResponseTransDetails
 * panel that jbInit passes in when registering it.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseTransDetails_btnBack_actionAdapter implements ActionListener {
  FTResponseTransDetails adaptee;

  FTResponseTransDetails_btnBack_actionAdapter(FTResponseTransDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
