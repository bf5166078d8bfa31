/*
 * Relays action events to the adaptee's print handler, passing each event through unchanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODetails_btnPrint_actionAdapter implements ActionListener {
  /**
   * A null adaptee makes actionPerformed fail with a NullPointerException.
   */
  FTRetRedElectronicNADODetails adaptee;
  FTRetRedElectronicNADODetails_btnPrint_actionAdapter(FTRetRedElectronicNADODetails adaptee) {
  this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
adaptee.btnPrint_actionPerformed(e);
}
}
