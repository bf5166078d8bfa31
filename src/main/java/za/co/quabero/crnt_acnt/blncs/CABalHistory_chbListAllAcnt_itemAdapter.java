/*
 * Forwards each item-state change of the list-all-accounts checkbox to
 * CABalHistory.chbListAllAcnt_itemStateChanged on its adaptee.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CABalHistory_chbListAllAcnt_itemAdapter implements ItemListener {
  CABalHistory adaptee;

  CABalHistory_chbListAllAcnt_itemAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbListAllAcnt_itemStateChanged(e);
  }
}
