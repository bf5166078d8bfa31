package za.co.quabero.ntc_dpst;

import java.awt.event.ComponentAdapter;

/**
 * Component listener of the total field; the notice deposit panel has no handler for its
 * component events, so none is forwarded.
 */
class BINoticeDepBal_fctTot32Days_componentAdapter extends ComponentAdapter {
  BINoticeDepBal adaptee;

  BINoticeDepBal_fctTot32Days_componentAdapter(BINoticeDepBal adaptee) {
    this.adaptee = adaptee;
  }
}
