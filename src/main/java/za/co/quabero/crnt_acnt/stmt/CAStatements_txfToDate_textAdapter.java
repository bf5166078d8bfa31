package za.co.quabero.crnt_acnt.stmt;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * All three document callbacks go to one handler, so typing and deleting are treated alike.
 */
class CAStatements_txfToDate_textAdapter implements DocumentListener {
  CAStatements adaptee;

  CAStatements_txfToDate_textAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfToDate_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfToDate_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfToDate_textValueChanged(e);
  }
}
