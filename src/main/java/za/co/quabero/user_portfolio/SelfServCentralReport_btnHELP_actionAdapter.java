/*
 * Forwards Help button clicks to btnHELP_actionPerformed on the panel that created the adapter.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelfServCentralReport_btnHELP_actionAdapter implements
	ActionListener {
SelfServCentralReport adaptee;

SelfServCentralReport_btnHELP_actionAdapter(SelfServCentralReport adaptee) {
	this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
	adaptee.btnHELP_actionPerformed(e);
}
}
