package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends each key pressed in the field to the statements panel.
 */
class CAStatements_txfStmtNo_keyAdapter extends KeyAdapter {
  CAStatements adaptee;

  CAStatements_txfStmtNo_keyAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.txfStmtNo_keyPressed(e);
  }
}
