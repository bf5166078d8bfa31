/*
 * Forwards only attribute-change notifications from the document this listener is registered on to
 * CAStEnqry.txfDateFmInST_textValueChanged; insertions and removals arrive here but go nowhere.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfDateFmInST_textAdapter implements DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfDateFmInST_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

public void changedUpdate(DocumentEvent e) {
      adaptee.txfDateFmInST_textValueChanged(e);
}

	public void insertUpdate(DocumentEvent e) {
	}
	
	public void removeUpdate(DocumentEvent e) {
	}
}
