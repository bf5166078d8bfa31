/*
 * Forwards every item event, selected or deselected, to chbListAllAcnt_itemStateChanged on the
 * CABalBalance instance given at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CABalBalance_chbListAllAcnt_itemAdapter implements ItemListener {
  CABalBalance adaptee;

  CABalBalance_chbListAllAcnt_itemAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbListAllAcnt_itemStateChanged(e);
  }
}
