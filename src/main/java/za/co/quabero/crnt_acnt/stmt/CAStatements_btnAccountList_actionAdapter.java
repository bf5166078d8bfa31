/*
 * Relays each ActionEvent from the component it is registered on directly to
 * CAStatements.btnAccountList_actionPerformed on the held adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnAccountList action adapter */
	class CAStatements_btnAccountList_actionAdapter implements java.awt.event.ActionListener {
	  CAStatements adaptee;
		
	  CAStatements_btnAccountList_actionAdapter(CAStatements adaptee) {
	    this.adaptee = adaptee;
	  }

	  public void actionPerformed(ActionEvent e) {
	    adaptee.btnAccountList_actionPerformed(e);
	  }
	}
