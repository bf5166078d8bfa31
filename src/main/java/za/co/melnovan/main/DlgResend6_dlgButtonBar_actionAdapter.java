/*
 * Routes every button-bar action event into the dialog's processActionEvent, which dispatches by
 * action command.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend6_dlgButtonBar_actionAdapter implements ActionListener {
		DlgResend6 adaptee;

		DlgResend6_dlgButtonBar_actionAdapter(DlgResend6 adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.processActionEvent(e);
		}
	}
