/*
 * Forwards Display button clicks to btnDisplay_actionPerformed on the FTResponseEnquiry given at
 * construction, which must not be null.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseEnquiry_btnDisplay_actionAdapter implements ActionListener {
  FTResponseEnquiry adaptee;

  FTResponseEnquiry_btnDisplay_actionAdapter(FTResponseEnquiry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
