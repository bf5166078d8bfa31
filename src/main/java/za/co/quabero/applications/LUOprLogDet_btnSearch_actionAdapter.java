/*
 * Forwards Search button clicks to LUOprLogDet.btnSearch_actionPerformed, which opens a search
 * dialog over the log-details grid.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprLogDet_btnSearch_actionAdapter implements ActionListener {
	  LUOprLogDet adaptee;

	  LUOprLogDet_btnSearch_actionAdapter(LUOprLogDet adaptee) {
	    this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    adaptee.btnSearch_actionPerformed(e);
	  }
}
