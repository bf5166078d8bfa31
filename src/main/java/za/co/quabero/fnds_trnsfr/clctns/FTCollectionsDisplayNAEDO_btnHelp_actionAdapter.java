/*
 * Relays action events to btnHelp_actionPerformed on the FTCollectionsDisplayNAEDO instance
 * supplied at construction.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayNAEDO_btnHelp_actionAdapter implements ActionListener
 {
  /**
   * The field is not final, so other code in this package could retarget it; this class never
   * does.
   */
  FTCollectionsDisplayNAEDO adaptee;

  FTCollectionsDisplayNAEDO_btnHelp_actionAdapter(
    FTCollectionsDisplayNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
