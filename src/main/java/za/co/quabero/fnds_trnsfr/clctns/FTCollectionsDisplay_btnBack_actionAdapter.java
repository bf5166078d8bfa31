/*
 * Forwards action events to btnBack_actionPerformed on the FTCollectionsDisplay instance passed in
 * at construction.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplay_btnBack_actionAdapter implements ActionListener
 {
  FTCollectionsDisplay adaptee;

  FTCollectionsDisplay_btnBack_actionAdapter(FTCollectionsDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // If adaptee is null, this call causes NullPointerException.
    adaptee.btnBack_actionPerformed(e);
  }
}
