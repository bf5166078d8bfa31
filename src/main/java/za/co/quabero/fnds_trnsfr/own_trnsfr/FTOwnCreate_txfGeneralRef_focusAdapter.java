/*
 * Sends both focus changes on txfGeneralRef to FTOwnCreate: focusLost goes to
 * txfGeneralRef_focusLost and focusGained to txfGeneralRef_focusGained, each with the original
 * event.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTOwnCreate_txfGeneralRef_focusAdapter extends FocusAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_txfGeneralRef_focusAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfGeneralRef_focusLost(e);
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfGeneralRef_focusGained(e);
  }
}
