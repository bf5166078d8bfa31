/*
 * Hands attribute-change notifications from its document to
 * CAStEnqry.txfStmntNoFm_textValueChanged; insertUpdate and removeUpdate are empty, so text
 * insertions and removals reach no handler.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfStmntNoFm_textAdapter implements DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfStmntNoFm_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

public void changedUpdate(DocumentEvent e) {
      adaptee.txfStmntNoFm_textValueChanged(e);
}

	public void insertUpdate(DocumentEvent e) {
	}
	
	public void removeUpdate(DocumentEvent e) {
	}
}
