/*
 * Forwards each click on the report panel's Export button to btnEXPORT_actionPerformed on the
 * panel given at construction, keeping no other state.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsEFTReport_btnEXPORT_actionAdapter
  implements ActionListener
{
  FTCollectionsEFTReport adaptee;

  FTCollectionsEFTReport_btnEXPORT_actionAdapter(FTCollectionsEFTReport adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    this.adaptee.btnEXPORT_actionPerformed(event);
  }
}
