/*
 * Relays mouse clicks to grcFrom_mouseClicked on the wrapped FTPaymentsDisplayHistory.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseEvent;

class FTPaymentsDisplayHistory_grcFrom_mouseAdapter extends java.awt.event.MouseAdapter {
  FTPaymentsDisplayHistory adaptee;

  FTPaymentsDisplayHistory_grcFrom_mouseAdapter(FTPaymentsDisplayHistory adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only clicks are overridden; other mouse callbacks keep MouseAdapter's empty defaults.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.grcFrom_mouseClicked(e);
  }
}
