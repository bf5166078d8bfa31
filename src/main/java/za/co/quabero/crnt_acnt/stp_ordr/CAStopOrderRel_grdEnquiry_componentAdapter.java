/*
 * Relays component-shown events to grdEnquiry_componentShown on the held CAStopOrderRel; resize,
 * move and hide events fall to ComponentAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CAStopOrderRel_grdEnquiry_componentAdapter extends ComponentAdapter {
CAStopOrderRel adaptee;

CAStopOrderRel_grdEnquiry_componentAdapter(CAStopOrderRel adaptee) {
this.adaptee = adaptee;
}

public void componentShown(ComponentEvent e) {
adaptee.grdEnquiry_componentShown(e);
}
}
