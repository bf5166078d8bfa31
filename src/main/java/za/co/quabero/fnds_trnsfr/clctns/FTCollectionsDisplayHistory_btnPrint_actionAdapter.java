/*
 * Passes each action event straight to btnPrint_actionPerformed on the FTCollectionsDisplayHistory
 * instance held in adaptee.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayHistory_btnPrint_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayHistory adaptee;

  FTCollectionsDisplayHistory_btnPrint_actionAdapter(FTCollectionsDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Nothing is filtered: every event this listener receives is forwarded.
    adaptee.btnPrint_actionPerformed(e);
  }
}
