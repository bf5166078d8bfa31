package za.co.quabero.ntc_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends a change of the days-notice choice to the notice deposit panel.
 */
class BINoticeDepBal_chcDaysNtce_itemAdapter implements ItemListener {
  BINoticeDepBal adaptee;

  BINoticeDepBal_chcDaysNtce_itemAdapter(BINoticeDepBal adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chcDaysNtce_itemStateChanged(e);
  }
}
