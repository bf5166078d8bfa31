/*
 * Delegates each action event to btnSearch_actionPerformed on the FTCollectionsDisplayNAEDO
 * instance given to the constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayNAEDO_btnSearch_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayNAEDO adaptee;

  FTCollectionsDisplayNAEDO_btnSearch_actionAdapter( FTCollectionsDisplayNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Forwarding is unconditional; no event is dropped or altered.
    adaptee.btnSearch_actionPerformed(e);
  }
}
