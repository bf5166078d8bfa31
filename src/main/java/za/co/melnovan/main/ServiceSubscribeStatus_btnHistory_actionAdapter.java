/*
 * Forwards each History button click, with its event unchanged, to btnHistory_actionPerformed on
 * the ServiceSubscribeStatus panel given at construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServiceSubscribeStatus_btnHistory_actionAdapter implements ActionListener {
	ServiceSubscribeStatus adaptee;

	ServiceSubscribeStatus_btnHistory_actionAdapter(ServiceSubscribeStatus adaptee) {
			this.adaptee = adaptee;
		}
		
	public void actionPerformed(ActionEvent e) {
			adaptee.btnHistory_actionPerformed(e);
		}
}
