/*
 * Forwards each action event it receives to btnHelp_actionPerformed on the FTCollectionsHistory
 * instance given at construction, keeping no other state.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsHistory_btnHelp_actionAdapter
  implements ActionListener
{
  FTCollectionsHistory adaptee;

  FTCollectionsHistory_btnHelp_actionAdapter(FTCollectionsHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.adaptee.btnHelp_actionPerformed(event);
  }
}
