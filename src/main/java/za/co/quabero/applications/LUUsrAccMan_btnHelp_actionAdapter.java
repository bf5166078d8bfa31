/*
 * Forwards each Help button click, event unchanged, to btnHelp_actionPerformed on the LUUsrAccMan
 * given to the constructor.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrAccMan_btnHelp_actionAdapter implements ActionListener {
	LUUsrAccMan adaptee;

	LUUsrAccMan_btnHelp_actionAdapter(LUUsrAccMan adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelp_actionPerformed(e);
	}
}
