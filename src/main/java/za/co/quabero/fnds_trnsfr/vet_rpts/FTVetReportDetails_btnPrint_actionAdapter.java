/*
 * Relays each action event to btnPrint_actionPerformed on the FTVetReportDetails instance stored
 * in adaptee when the adapter was built.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportDetails_btnPrint_actionAdapter implements ActionListener{
  FTVetReportDetails adaptee;

  FTVetReportDetails_btnPrint_actionAdapter(FTVetReportDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // The same event object is passed on unchanged; a null adaptee throws NullPointerException
    // here.
    adaptee.btnPrint_actionPerformed(e);
  }
}
