/*
 * Forwards Help button clicks to the selection panel's package-private btnHelp_actionPerformed, so
 * it can be registered as an ActionListener.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportSelection_btnHelp_actionAdapter implements ActionListener{
  FTRecallReportSelection adaptee;

  FTRecallReportSelection_btnHelp_actionAdapter(FTRecallReportSelection adaptee) {
	this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
	adaptee.btnHelp_actionPerformed(e);
  }
}
