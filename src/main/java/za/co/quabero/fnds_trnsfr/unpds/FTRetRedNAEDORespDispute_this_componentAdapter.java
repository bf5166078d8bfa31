/*
 * Relays show events of the FTRetRedNAEDORespDispute panel to its this_componentShown; hide, move
 * and resize events fall to ComponentAdapter's empty methods.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedNAEDORespDispute_this_componentAdapter extends java.awt.event.ComponentAdapter {
  // Local data
  FTRetRedNAEDORespDispute adaptee;

  // Constructors
  FTRetRedNAEDORespDispute_this_componentAdapter(FTRetRedNAEDORespDispute adaptee) {
    this.adaptee = adaptee;
  }

  // Component handler
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
