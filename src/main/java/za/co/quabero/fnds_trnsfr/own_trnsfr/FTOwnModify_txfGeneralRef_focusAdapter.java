/*
 * Forwards both focus gained and focus lost on txfGeneralRef to the matching FTOwnModify handlers.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTOwnModify_txfGeneralRef_focusAdapter extends FocusAdapter {
  FTOwnModify adaptee;

  FTOwnModify_txfGeneralRef_focusAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Each focus direction maps to its own handler; the event object is passed along unchanged.
   */
  public void focusLost(FocusEvent e) {
    adaptee.txfGeneralRef_focusLost(e);
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfGeneralRef_focusGained(e);
  }
}
