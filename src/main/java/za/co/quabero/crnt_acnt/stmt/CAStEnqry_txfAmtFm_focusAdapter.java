/*
 * Overrides only focusLost, calling txfAmtFm_focusLost on the CAStEnqry screen each time the
 * watched component loses keyboard focus.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CAStEnqry_txfAmtFm_focusAdapter extends FocusAdapter{
  CAStEnqry adaptee;

  CAStEnqry_txfAmtFm_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfAmtFm_focusLost(e);
  }
}
