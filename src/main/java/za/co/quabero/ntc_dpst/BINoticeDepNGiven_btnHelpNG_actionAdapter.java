/*
 * Sends each action event unchanged to btnHelpNG_actionPerformed on the BINoticeDepNGiven in
 * adaptee.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnHelpNG_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnHelpNG_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelpNG_actionPerformed(e);
	}
}
