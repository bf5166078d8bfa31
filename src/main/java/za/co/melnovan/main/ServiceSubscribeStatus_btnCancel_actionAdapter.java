/*
 * Forwards each Cancel Request button click, with its event unchanged, to
 * btnCancel_actionPerformed on the ServiceSubscribeStatus panel supplied at construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServiceSubscribeStatus_btnCancel_actionAdapter implements ActionListener {
	ServiceSubscribeStatus adaptee;

	ServiceSubscribeStatus_btnCancel_actionAdapter(ServiceSubscribeStatus adaptee) {
			this.adaptee = adaptee;
		}
		
		public void actionPerformed(ActionEvent e) {
			adaptee.btnCancel_actionPerformed(e);
		}	
	
	
}
