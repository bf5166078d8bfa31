package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p/>
 *Class used to forward search button clicks to the details panel
 */
class FTCdiDetails_btnCredDetSearch_actionAdapter implements ActionListener {
  FTCdiDetails adaptee;

  FTCdiDetails_btnCredDetSearch_actionAdapter(FTCdiDetails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Every search press reaches the details panel through this single call, with the original
   * event.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCredDetSearch_actionPerformed(e);
  }
}
