/*
 * Forwards clicks on the Export button to btnExport_actionPerformed on the panel supplied at
 * construction, as registered by jbInit.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseTransDetails_btnExport_actionAdapter implements ActionListener {
  FTResponseTransDetails adaptee;

  FTResponseTransDetails_btnExport_actionAdapter(FTResponseTransDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExport_actionPerformed(e);
  }
}
