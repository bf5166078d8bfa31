/*
 * Routes Cancel-button clicks to the delete screen's handler, which clears the status message and
 * returns to the CDI details view.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDIDelete_btnCDIDetCancel_actionAdapter implements ActionListener {
  FTCDIDelete adaptee;

  FTCDIDelete_btnCDIDetCancel_actionAdapter(FTCDIDelete adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDetCancel_actionPerformed(e);
  }
}
