/*
 * Forwards each Print button click to btnPrint_actionPerformed on the display panel it was created
 * with, passing the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnDisplay_btnPrint_actionAdapter implements ActionListener {
  FTAcntVrfcnDisplay adaptee;

  FTAcntVrfcnDisplay_btnPrint_actionAdapter(FTAcntVrfcnDisplay adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
