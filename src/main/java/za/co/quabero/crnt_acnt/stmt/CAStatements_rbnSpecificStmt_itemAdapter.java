package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sends the radio button's select and deselect events to the statements panel.
 */
class CAStatements_rbnSpecificStmt_itemAdapter implements ItemListener {
  CAStatements adaptee;

  CAStatements_rbnSpecificStmt_itemAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnSpecificStmt_itemStateChanged(e);
  }
}
