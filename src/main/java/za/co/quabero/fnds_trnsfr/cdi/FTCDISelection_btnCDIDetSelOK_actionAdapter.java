/*
 * Relays AWT action events to btnCDIDetSelOK_actionPerformed on the wrapped FTCDISelection.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;

class FTCDISelection_btnCDIDetSelOK_actionAdapter implements java.awt.event.ActionListener {
  FTCDISelection adaptee;

  FTCDISelection_btnCDIDetSelOK_actionAdapter(FTCDISelection adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Passes the event on unchanged, so all handling happens in the adaptee.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCDIDetSelOK_actionPerformed(e);
  }
}
