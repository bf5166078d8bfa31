/*
 * Passes the main panel's shown event to the dialog so the From field gets focus; other component
 * events are ignored.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgSelfServiceDates_pnlMain_componentAdapter extends ComponentAdapter {
  DlgSelfServiceDates adaptee;

  DlgSelfServiceDates_pnlMain_componentAdapter(DlgSelfServiceDates adaptee){
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e){
    adaptee.pnlMain_componentShown(e);
  }
}
