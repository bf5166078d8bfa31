/*
 * Passes every action event straight to btnConfirmCC_actionPerformed on the BINoticeDepNGiven
 * given at construction.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnConfirmCC_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnConfirmCC_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnConfirmCC_actionPerformed(e);
	}
}
