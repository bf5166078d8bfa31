/*
 * Sends every item selection change from its source unchanged to
 * CAStatements.chbListAllAccnt_itemStateChanged on the held adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;

/* chbListAllAccnt item adapter */
class CAStatements_chbListAllAccnt_itemAdapter implements java.awt.event.ItemListener {
  CAStatements adaptee;
      
  CAStatements_chbListAllAccnt_itemAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbListAllAccnt_itemStateChanged(e);
  }
}
