/*
 * Calls this_componentShown on the FTRetRedElectronicSelection it holds whenever the component is
 * shown; other component events fall to ComponentAdapter's empty methods.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedElectronicSelection_this_componentAdapter extends ComponentAdapter {
  FTRetRedElectronicSelection adaptee;

  FTRetRedElectronicSelection_this_componentAdapter(FTRetRedElectronicSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
