/*
 * Forwards each action event, untouched, to btnSearch_actionPerformed on the
 * FTCollectionsDisplayHistNAEDO instance supplied to the constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayHistNAEDO_btnSearch_actionAdapter implements ActionListener
 {
  /**
   * The adapter keeps a reference to that instance, so events reach the same object that was
   * passed in.
   */
  FTCollectionsDisplayHistNAEDO adaptee;

  FTCollectionsDisplayHistNAEDO_btnSearch_actionAdapter( FTCollectionsDisplayHistNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}
