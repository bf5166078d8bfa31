/*
 * Overrides only focusLost, relaying each loss of keyboard focus to txfAmtTo_focusLost on the
 * CAStEnqry screen it was built with.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CAStEnqry_txfAmtTo_focusAdapter extends FocusAdapter{
  CAStEnqry adaptee;

  CAStEnqry_txfAmtTo_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfAmtTo_focusLost(e);
  }

}
