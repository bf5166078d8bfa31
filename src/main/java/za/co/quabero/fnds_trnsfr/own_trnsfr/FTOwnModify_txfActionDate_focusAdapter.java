/*
 * Forwards both focus gained and focus lost on txfActionDate to the matching FTOwnModify handlers.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTOwnModify_txfActionDate_focusAdapter extends FocusAdapter {
  FTOwnModify adaptee;

  FTOwnModify_txfActionDate_focusAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Losing and gaining focus go to separate handlers, so the screen can react to leaving the field
   * apart from entering it.
   */
  public void focusLost(FocusEvent e) {
    adaptee.txfActionDate_focusLost(e);
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfActionDate_focusGained(e);
  }
}
