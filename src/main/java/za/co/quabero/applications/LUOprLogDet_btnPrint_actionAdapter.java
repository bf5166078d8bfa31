/*
 * Forwards Print button clicks to LUOprLogDet.btnPrint_actionPerformed, which notifies the back
 * end and then previews the report.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprLogDet_btnPrint_actionAdapter implements ActionListener {
	  LUOprLogDet adaptee;

	  LUOprLogDet_btnPrint_actionAdapter(LUOprLogDet adaptee) {
	    this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    adaptee.btnPrint_actionPerformed(e);
	  }
}
