package za.co.quabero.ntc_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * All three document callbacks go to one handler, so typing and deleting are treated alike.
 */
class BINoticeDepBal_txfKeyedDateGN_textAdapter implements DocumentListener {
  BINoticeDepBal adaptee;

  BINoticeDepBal_txfKeyedDateGN_textAdapter(BINoticeDepBal adaptee) {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.txfKeyedDateGN_textValueChanged(e);
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.txfKeyedDateGN_textValueChanged(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.txfKeyedDateGN_textValueChanged(e);
  }
}
