/*
 * Forwards only the componentShown callback to CAStatements.this_componentShown; ComponentAdapter
 * leaves the resized, moved and hidden callbacks as no-ops.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Tells the statements panel when it is shown.
 */
class CAStatements_this_componentAdapter extends ComponentAdapter {
  CAStatements adaptee;

  CAStatements_this_componentAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
