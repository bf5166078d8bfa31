/*
 * Forwards Back button clicks to LUOprLogDet.btnBack_actionPerformed, which returns to the owner's
 * selection card.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprLogDet_btnBack_actionAdapter implements ActionListener {
	  LUOprLogDet adaptee;

	  LUOprLogDet_btnBack_actionAdapter(LUOprLogDet adaptee) {
	    this.adaptee = adaptee;
	  }
	  public void actionPerformed(ActionEvent e) {
	    adaptee.btnBack_actionPerformed(e);
	  }
}
