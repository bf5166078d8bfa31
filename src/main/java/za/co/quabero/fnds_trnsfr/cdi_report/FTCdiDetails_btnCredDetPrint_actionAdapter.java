package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p/>
 *Class used to forward print button clicks to the details panel
 */
class FTCdiDetails_btnCredDetPrint_actionAdapter implements ActionListener {
  FTCdiDetails adaptee;

  FTCdiDetails_btnCredDetPrint_actionAdapter(FTCdiDetails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Forwards each print press straight to the details panel, which owns all print behaviour.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCredDetPrint_actionPerformed(e);
  }
}
