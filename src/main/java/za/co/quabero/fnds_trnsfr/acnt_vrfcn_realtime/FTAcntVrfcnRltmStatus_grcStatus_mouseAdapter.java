/*
 * Passes mouse clicks on the status grid unchanged to
 * FTAcntVrfcnRltmStatus.grcStatus_mouseClicked, so the status screen handles them itself.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import java.awt.event.MouseEvent;

class FTAcntVrfcnRltmStatus_grcStatus_mouseAdapter extends java.awt.event.MouseAdapter {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnRltmStatus_grcStatus_mouseAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grcStatus_mouseClicked(e);
  }
}
