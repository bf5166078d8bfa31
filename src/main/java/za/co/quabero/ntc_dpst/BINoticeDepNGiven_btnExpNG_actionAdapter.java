/*
 * Routes each action event, unchanged, to btnExpNG_actionPerformed on the held BINoticeDepNGiven.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnExpNG_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnExpNG_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnExpNG_actionPerformed(e);
	}
}
