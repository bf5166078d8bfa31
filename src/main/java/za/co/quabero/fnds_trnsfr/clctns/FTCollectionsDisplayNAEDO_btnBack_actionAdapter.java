/*
 * Forwards each action event to btnBack_actionPerformed on the FTCollectionsDisplayNAEDO instance
 * held by this adapter.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayNAEDO_btnBack_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayNAEDO adaptee;

  FTCollectionsDisplayNAEDO_btnBack_actionAdapter(FTCollectionsDisplayNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The event reaches the handler unchanged.
    adaptee.btnBack_actionPerformed(e);
  }
}
