/*
 * Forwards each Audit button click, with its event unchanged, to btnAudit_actionPerformed on the
 * ServiceSubscribeStatus panel given at construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServiceSubscribeStatus_btnAudit_actionAdapter implements ActionListener {
	ServiceSubscribeStatus adaptee;

		ServiceSubscribeStatus_btnAudit_actionAdapter(ServiceSubscribeStatus adaptee) {
			this.adaptee = adaptee;
		}
		
		public void actionPerformed(ActionEvent e) {
			adaptee.btnAudit_actionPerformed(e);
		}	

	
}
