/*
 * Forwards each action event unchanged to the btnCancelCC_actionPerformed handler of the stored
 * BINoticeDepNGiven.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnCancelCC_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnCancelCC_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCancelCC_actionPerformed(e);
	}
}
