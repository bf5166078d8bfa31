package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sends each key pressed in the field to the statements panel.
 */
class CAStatements_txfFmDate_keyAdapter extends KeyAdapter {
  CAStatements adaptee;

  CAStatements_txfFmDate_keyAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.txfFmDate_keyPressed(e);
  }
}
