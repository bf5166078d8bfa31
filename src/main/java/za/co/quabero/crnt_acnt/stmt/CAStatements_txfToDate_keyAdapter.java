package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends each key pressed in the field to the statements panel.
 */
class CAStatements_txfToDate_keyAdapter extends KeyAdapter {
  CAStatements adaptee;

  CAStatements_txfToDate_keyAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.txfToDate_keyPressed(e);
  }
}
