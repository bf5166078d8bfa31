/*
 * Passes only attribute-change notifications from its document to
 * CAStEnqry.txfRequestInST_textValueChanged; the insertUpdate and removeUpdate callbacks are left
 * empty, so those events stop here.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfRequestInST_textAdapter implements DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfRequestInST_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

public void changedUpdate(DocumentEvent e) {
      adaptee.txfRequestInST_textValueChanged(e);
}

	public void insertUpdate(DocumentEvent e) {
	}
	
	public void removeUpdate(DocumentEvent e) {
	}
}
