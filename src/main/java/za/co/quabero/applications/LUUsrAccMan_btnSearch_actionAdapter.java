/*
 * Forwards each Search button click, event unchanged, to btnSearch_actionPerformed on the
 * LUUsrAccMan given to the constructor.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrAccMan_btnSearch_actionAdapter implements ActionListener {
	LUUsrAccMan adaptee;

	LUUsrAccMan_btnSearch_actionAdapter(LUUsrAccMan adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnSearch_actionPerformed(e);
	}
}
