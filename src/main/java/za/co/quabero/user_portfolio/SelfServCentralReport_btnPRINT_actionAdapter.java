/*
 * Forwards Print button clicks to btnPRINT_actionPerformed; a DataSetException escaping from it is
 * logged at SEVERE level instead of reaching the event dispatcher.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.DataSetException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

class SelfServCentralReport_btnPRINT_actionAdapter implements
	ActionListener {
SelfServCentralReport adaptee;

SelfServCentralReport_btnPRINT_actionAdapter(SelfServCentralReport adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
	try {
		adaptee.btnPRINT_actionPerformed(e);
	} catch (DataSetException ex) {
		// Logging here stops the reports after the failing one, with nothing shown to the user.
		Logger.getLogger(SelfServCentralReport_btnPRINT_actionAdapter.class.getName()).log(Level.SEVERE, null, ex);
	}
}
}
