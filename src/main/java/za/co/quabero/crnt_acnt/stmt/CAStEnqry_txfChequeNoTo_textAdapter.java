/*
 * Passes only changedUpdate, meaning attribute changes, to txfChequeNoTo_textValueChanged on the
 * CAStEnqry screen. Its insertUpdate and removeUpdate are empty, so typed insertions and deletions
 * reach nothing.
 */
package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CAStEnqry_txfChequeNoTo_textAdapter implements DocumentListener{
  CAStEnqry adaptee;

  CAStEnqry_txfChequeNoTo_textAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e){
      adaptee.txfChequeNoTo_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {

  }

  public void insertUpdate(DocumentEvent e) {

  }

}
