/*
 * Forwards Back button clicks to btnBack_actionPerformed on the FTResponseEnquiry given at
 * construction, which must not be null.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseEnquiry_btnBack_actionAdapter implements ActionListener {
  FTResponseEnquiry adaptee;

  FTResponseEnquiry_btnBack_actionAdapter(FTResponseEnquiry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
