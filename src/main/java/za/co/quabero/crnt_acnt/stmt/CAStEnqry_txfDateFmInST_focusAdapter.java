/*
 * Relays both focus transitions to the CAStEnqry instance: gaining focus calls
 * txfDateFmInST_focusGained and losing it calls txfDateFmInST_focusLost, one call each per event.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CAStEnqry_txfDateFmInST_focusAdapter extends FocusAdapter{
  CAStEnqry adaptee;

  CAStEnqry_txfDateFmInST_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfDateFmInST_focusGained(e);
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfDateFmInST_focusLost(e);
  }
}
