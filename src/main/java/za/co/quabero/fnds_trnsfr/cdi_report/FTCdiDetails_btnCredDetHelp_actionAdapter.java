package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p/>
 *Class used to forward help button clicks to the details panel
 */
class FTCdiDetails_btnCredDetHelp_actionAdapter implements ActionListener {
  FTCdiDetails adaptee;

  FTCdiDetails_btnCredDetHelp_actionAdapter(FTCdiDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCredDetHelp_actionPerformed(e);
  }
}
