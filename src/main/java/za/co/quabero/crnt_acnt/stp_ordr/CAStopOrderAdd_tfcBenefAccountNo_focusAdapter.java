package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends the field's focus events to the add panel, which checks the entry.
 */
class CAStopOrderAdd_tfcBenefAccountNo_focusAdapter extends FocusAdapter {
  CAStopOrderAdd adaptee;

  CAStopOrderAdd_tfcBenefAccountNo_focusAdapter(CAStopOrderAdd adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.tfcBenefAccountNo_focusLost(e);
  }

  public void focusGained(FocusEvent e) {
    adaptee.tfcBenefAccountNo_focusGained(e);
  }
}
