/*
 * Only mouse clicks are passed to CAStatements.grcAccntList_mouseClicked; every other mouse event
 * keeps MouseAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Adapter for grcAccntList MouseEvents
*/
class CAStatements_grcAccntList_mouseAdapter extends MouseAdapter {
  CAStatements adaptee;
        
  CAStatements_grcAccntList_mouseAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }
  
  public void mouseClicked(MouseEvent e) {
    adaptee.grcAccntList_mouseClicked(e);
  }
}
