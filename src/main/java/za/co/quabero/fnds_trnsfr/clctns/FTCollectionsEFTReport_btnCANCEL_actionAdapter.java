/*
 * Forwards each click on the report panel's Cancel button to btnCANCEL_actionPerformed on the
 * panel given at construction, keeping no other state.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsEFTReport_btnCANCEL_actionAdapter
  implements ActionListener
{
  FTCollectionsEFTReport adaptee;

  FTCollectionsEFTReport_btnCANCEL_actionAdapter(FTCollectionsEFTReport adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.adaptee.btnCANCEL_actionPerformed(event);
  }
}
