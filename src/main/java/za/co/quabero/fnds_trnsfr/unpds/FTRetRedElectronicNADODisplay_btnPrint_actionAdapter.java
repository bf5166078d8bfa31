/*
 * Hands each action event to btnPrint_actionPerformed on the FTRetRedElectronicNADODisplay given
 * at construction, passing the same event object.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODisplay_btnPrint_actionAdapter implements java.awt.event.ActionListener {
  /**
   * Set by the constructor; the handler call goes to this instance.
   */
  FTRetRedElectronicNADODisplay adaptee;

  FTRetRedElectronicNADODisplay_btnPrint_actionAdapter(FTRetRedElectronicNADODisplay adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
