/*
 * Relays each ActionEvent unchanged to CAStatements.btnMultExp_actionPerformed, keeping the target
 * CAStatements instance in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/**
	 * Adapter for btnMultExp ActionEvents
	 */
	class CAStatements_btnMultExp_actionAdapter implements java.awt.event.ActionListener {
		CAStatements adaptee;
	
		CAStatements_btnMultExp_actionAdapter(CAStatements adaptee) {
			this.adaptee = adaptee;
		}
	
		public void actionPerformed(ActionEvent e) {
	    adaptee.btnMultExp_actionPerformed(e);
		}
	}
