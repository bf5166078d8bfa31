/*
 * Forwards Help button clicks to LUOprLogDet.btnHelp_actionPerformed, which opens the operator-log
 * administration help page.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprLogDet_btnHelp_actionAdapter implements ActionListener {
	  LUOprLogDet adaptee;

	  LUOprLogDet_btnHelp_actionAdapter(LUOprLogDet adaptee) {
	    this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    adaptee.btnHelp_actionPerformed(e);
	  }
}
