/*
 * Sends every document notification, whether insertion, removal or attribute change, to the single
 * CAStEnqry.txfDateToInST_textValueChanged handler, so that handler runs on any edit to the text.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfDateToInST_textAdapter implements DocumentListener {
  CAStEnqry adaptee;

  CAStEnqry_txfDateToInST_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

public void changedUpdate(DocumentEvent e) {
  adaptee.txfDateToInST_textValueChanged(e);
  }
  
  public void insertUpdate(DocumentEvent e) {
  	adaptee.txfDateToInST_textValueChanged(e);
  }
  
  public void removeUpdate(DocumentEvent e) {
  	adaptee.txfDateToInST_textValueChanged(e);
  }
}
