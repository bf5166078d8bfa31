/*
 * Passes action events unchanged to btnPrint_actionPerformed on the stored
 * FTCollectionsDisplayNAEDO instance.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayNAEDO_btnPrint_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayNAEDO adaptee;

  FTCollectionsDisplayNAEDO_btnPrint_actionAdapter(
    FTCollectionsDisplayNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Exceptions thrown by the handler propagate back to whoever called actionPerformed.
    adaptee.btnPrint_actionPerformed(e);
  }
}
