/*
 * Passes every action event straight to btnCancelNG_actionPerformed on the BINoticeDepNGiven given
 * at construction.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnCancelNG_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnCancelNG_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCancelNG_actionPerformed(e);
	}
}
