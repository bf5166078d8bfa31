/*
 * Only key presses are passed to CAStatements; key releases and typed keys keep KeyAdapter's empty
 * defaults.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.KeyEvent;

class CAStatements_btnHELP_keyAdapter extends java.awt.event.KeyAdapter {
  CAStatements adaptee;

  CAStatements_btnHELP_keyAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  //Handle key pressed events on btnHELP
  public void keyPressed(KeyEvent e) {
    adaptee.btnHELP_keyPressed(e);
  }
}
