/*
 * Passes each action event unchanged to the btnPrint_actionPerformed handler of the
 * FTCollectionsDisplayHistNAEDO instance it was built with.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayHistNAEDO_btnPrint_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayHistNAEDO adaptee;

  FTCollectionsDisplayHistNAEDO_btnPrint_actionAdapter(FTCollectionsDisplayHistNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // If adaptee is null, this call throws NullPointerException.
    adaptee.btnPrint_actionPerformed(e);
  }
}
