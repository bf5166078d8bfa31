package za.co.quabero.ntc_dpst;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus lost on the field to the notice deposit panel, which checks the entry.
 */
class BINoticeDepBal_txfKeyedAmtGN_focusAdapter extends FocusAdapter {
  BINoticeDepBal adaptee;

  BINoticeDepBal_txfKeyedAmtGN_focusAdapter(BINoticeDepBal adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfKeyedAmtGN_focusLost(e);
  }
}
