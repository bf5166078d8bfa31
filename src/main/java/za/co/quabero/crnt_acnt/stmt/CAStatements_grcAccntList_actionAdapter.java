/*
 * Relays each ActionEvent from its source component directly to
 * CAStatements.grcAccntList_actionPerformed on the adaptee it was built with.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

/** Adapter for grcAccntList ActionEvents
*/
class CAStatements_grcAccntList_actionAdapter implements java.awt.event.ActionListener {
  CAStatements adaptee;
  
  CAStatements_grcAccntList_actionAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.grcAccntList_actionPerformed(e);
  }
}
