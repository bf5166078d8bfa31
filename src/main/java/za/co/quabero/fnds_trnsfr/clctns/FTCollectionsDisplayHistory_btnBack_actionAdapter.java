/*
 * Hands each action event to btnBack_actionPerformed on the FTCollectionsDisplayHistory instance
 * it was created with.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayHistory_btnBack_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayHistory adaptee;

  FTCollectionsDisplayHistory_btnBack_actionAdapter(FTCollectionsDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Any exception from the handler propagates back to the code that fired the event.
    adaptee.btnBack_actionPerformed(e);
  }
}
