package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p/>
 *Class used to forward export button clicks to the details panel
 */
class FTCdiDetails_btnCredDetExport_actionAdapter implements ActionListener {
  FTCdiDetails adaptee;

  FTCdiDetails_btnCredDetExport_actionAdapter(FTCdiDetails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Called on a button press; passes the event on unchanged so the panel decides what an export
   * does.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCredDetExport_actionPerformed(e);
  }
}
