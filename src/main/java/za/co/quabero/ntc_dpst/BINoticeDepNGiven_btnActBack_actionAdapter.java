/*
 * Forwards each action event unchanged to btnActBack_actionPerformed on the BINoticeDepNGiven held
 * in adaptee.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnActBack_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnActBack_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnActBack_actionPerformed(e);
	}
}
