package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p/>
 *
 * Class used to forward OK button clicks to the selection panel
 */
class FTCdiSelection_btnCredDetSelOK_actionAdapter implements ActionListener {
  FTCdiSelection adaptee;

  FTCdiSelection_btnCredDetSelOK_actionAdapter(FTCdiSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCredDetSelOK_actionPerformed(e);
  }
}
