/*
 * Forwards each Print button click, event unchanged, to btnPrint_actionPerformed on the
 * LUUsrAccMan given to the constructor.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrAccMan_btnPrint_actionAdapter implements ActionListener {
	LUUsrAccMan adaptee;

	LUUsrAccMan_btnPrint_actionAdapter(LUUsrAccMan adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrint_actionPerformed(e);
	}
}
