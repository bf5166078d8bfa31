/*
 * Forwards action events to btnHelp_actionPerformed on the FTCollectionsDisplayHistory instance
 * passed in at construction.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplayHistory_btnHelp_actionAdapter implements ActionListener
 {
  FTCollectionsDisplayHistory adaptee;

  FTCollectionsDisplayHistory_btnHelp_actionAdapter(FTCollectionsDisplayHistory adaptee)
  {
    // Set once here; this class never reassigns it afterwards.
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
