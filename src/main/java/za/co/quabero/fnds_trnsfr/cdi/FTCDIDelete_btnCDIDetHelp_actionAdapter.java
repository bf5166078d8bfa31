/*
 * Passes Help-button clicks to the delete screen, which opens the help page for deleting CDI
 * details.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDIDelete_btnCDIDetHelp_actionAdapter implements ActionListener {
  FTCDIDelete adaptee;

  FTCDIDelete_btnCDIDetHelp_actionAdapter(FTCDIDelete adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDetHelp_actionPerformed(e);
  }
}
