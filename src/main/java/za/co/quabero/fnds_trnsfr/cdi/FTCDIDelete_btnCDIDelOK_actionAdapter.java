/*
 * Forwards OK-button clicks to the delete screen's handler, which asks for confirmation and then
 * deletes the chosen CDI rows.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDIDelete_btnCDIDelOK_actionAdapter implements ActionListener {
  FTCDIDelete adaptee;

  FTCDIDelete_btnCDIDelOK_actionAdapter(FTCDIDelete adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDelOK_actionPerformed(e);
  }
}
