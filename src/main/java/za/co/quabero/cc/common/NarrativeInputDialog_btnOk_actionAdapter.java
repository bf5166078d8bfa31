/*
 * Forwards every action event from the dialog's Ok and Cancel buttons to btnOk_actionPerformed,
 * which decides by action command.
 */
package za.co.quabero.cc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NarrativeInputDialog_btnOk_actionAdapter implements ActionListener {
	NarrativeInputDialog adaptee;
	
	NarrativeInputDialog_btnOk_actionAdapter(NarrativeInputDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnOk_actionPerformed(e);		
	}


}
