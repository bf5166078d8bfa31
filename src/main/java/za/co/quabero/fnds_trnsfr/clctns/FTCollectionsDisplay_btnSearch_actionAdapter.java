/*
 * Delegates action events to btnSearch_actionPerformed on the FTCollectionsDisplay instance given
 * to the constructor.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplay_btnSearch_actionAdapter implements ActionListener
 {
  FTCollectionsDisplay adaptee;

  FTCollectionsDisplay_btnSearch_actionAdapter( FTCollectionsDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The same event object is passed through.
    adaptee.btnSearch_actionPerformed(e);
  }
}
