/*
 * Delegates every action event it receives, unchanged, to btnPrint_actionPerformed on the
 * CAStopOrderRel instance passed to its constructor.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnPrint_actionAdapter
		implements
			ActionListener {
	CAStopOrderRel adaptee;

	CAStopOrderRel_btnPrint_actionAdapter(CAStopOrderRel adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrint_actionPerformed(e);
	}
}
