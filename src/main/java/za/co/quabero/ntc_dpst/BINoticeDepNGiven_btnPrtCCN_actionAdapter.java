/*
 * Sends each action event unchanged to btnPrtCCN_actionPerformed on the BINoticeDepNGiven in
 * adaptee.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepNGiven_btnPrtCCN_actionAdapter implements ActionListener {
	BINoticeDepNGiven adaptee;

	BINoticeDepNGiven_btnPrtCCN_actionAdapter(BINoticeDepNGiven adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrtCCN_actionPerformed(e);
	}
}
