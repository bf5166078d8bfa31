/*
 * Forwards clicks on the Print button to btnPrint_actionPerformed on the panel supplied at
 * construction, as registered by jbInit.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseTransDetails_btnPrint_actionAdapter implements ActionListener {
  FTResponseTransDetails adaptee;

  FTResponseTransDetails_btnPrint_actionAdapter(FTResponseTransDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
