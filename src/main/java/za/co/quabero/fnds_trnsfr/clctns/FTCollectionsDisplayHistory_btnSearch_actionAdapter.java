/*
 * Delegates action events to btnSearch_actionPerformed on the FTCollectionsDisplayHistory instance
 * given to the constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayHistory_btnSearch_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayHistory adaptee;

  FTCollectionsDisplayHistory_btnSearch_actionAdapter( FTCollectionsDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // If adaptee is null, this call fails with NullPointerException.
    adaptee.btnSearch_actionPerformed(e);
  }
}
