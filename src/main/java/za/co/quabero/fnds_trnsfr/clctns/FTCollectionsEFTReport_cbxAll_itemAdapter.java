/*
 * Forwards each state change of the select-all-for-printing box to cbxAll_itemStateChanged on the
 * report panel given at construction, keeping no other state.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTCollectionsEFTReport_cbxAll_itemAdapter
  implements ItemListener
{
  FTCollectionsEFTReport adaptee;

  FTCollectionsEFTReport_cbxAll_itemAdapter(FTCollectionsEFTReport adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    this.adaptee.cbxAll_itemStateChanged(event);
  }
}
