/*
 * Overrides only focusGained, passing each such event to grcBalance_focusGained on the given
 * CABalBalance, so focus-lost events do nothing.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CABalBalance_grcBalance_focusAdapter extends FocusAdapter {
  CABalBalance adaptee;

  CABalBalance_grcBalance_focusAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.grcBalance_focusGained(e);
  }
}
