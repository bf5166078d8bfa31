/*
 * Hands each action event to btnHelp_actionPerformed on the FTCollectionsDisplay instance this
 * adapter holds.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplay_btnHelp_actionAdapter implements ActionListener
 {
  FTCollectionsDisplay adaptee;

  /**
   * The constructor is package-private, so only classes in this package can create the adapter.
   */
  FTCollectionsDisplay_btnHelp_actionAdapter(FTCollectionsDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
