package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p/>
 *Class used to forward help button clicks to the selection panel
 */
class FTCdiSelection_btnCredDetSelHelp_actionAdapter implements ActionListener {
  FTCdiSelection adaptee;

  FTCdiSelection_btnCredDetSelHelp_actionAdapter(FTCdiSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCredDetSelHelp_actionPerformed(e);
  }
}
