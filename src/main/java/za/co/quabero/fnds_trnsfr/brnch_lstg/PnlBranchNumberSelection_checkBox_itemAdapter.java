/*
 * Forwards each checkbox item change to checkBox_itemStateChanged, so the panel can clear the
 * filters and reset OK.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PnlBranchNumberSelection_checkBox_itemAdapter implements ItemListener {
  PnlBranchNumberSelection adaptee;

  PnlBranchNumberSelection_checkBox_itemAdapter(PnlBranchNumberSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.checkBox_itemStateChanged(e);
  }
}
