/*
 * Routes every button-bar action (Print, Back or Help) into
 * CABalanceSummDialog.processActionEvent, so clicks and keystrokes share one dispatcher.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;

class CABalanceSummDialog_dlgButtonBar_actionAdapter implements java.awt.event.ActionListener {
	CABalanceSummDialog adaptee;

	CABalanceSummDialog_dlgButtonBar_actionAdapter(CABalanceSummDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent evt) {
		adaptee.processActionEvent(evt);
	}
}
