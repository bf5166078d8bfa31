/*
 * Forwards each Back button click, event unchanged, to btnBack_actionPerformed on the LUUsrAccMan
 * given to the constructor.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrAccMan_btnBack_actionAdapter implements ActionListener {
	LUUsrAccMan adaptee;

	LUUsrAccMan_btnBack_actionAdapter(LUUsrAccMan adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBack_actionPerformed(e);
	}
}
