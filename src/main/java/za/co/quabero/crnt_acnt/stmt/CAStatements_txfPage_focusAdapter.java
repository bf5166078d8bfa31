package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus lost on the page field to the statements panel, which moves to the typed page.
 */
class CAStatements_txfPage_focusAdapter extends FocusAdapter {
  CAStatements adaptee;

  CAStatements_txfPage_focusAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfPage_focusLost(e);
  }
}
