/*
 * Listener that forwards the Print button's action event to FTOwnDisplay.btnPrint_actionPerformed
 * on the panel it was constructed with.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnDisplay_btnPrint_actionAdapter
    implements ActionListener {
  FTOwnDisplay adaptee;

  FTOwnDisplay_btnPrint_actionAdapter(FTOwnDisplay adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
