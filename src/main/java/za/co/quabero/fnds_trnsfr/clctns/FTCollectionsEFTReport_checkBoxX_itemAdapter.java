/*
 * Forwards state changes of the 0521 and 0523 boxes to checkBoxX_itemStateChanged on the report
 * panel, which counts them as exportable reports.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTCollectionsEFTReport_checkBoxX_itemAdapter
  implements ItemListener
{
  FTCollectionsEFTReport adaptee;

  FTCollectionsEFTReport_checkBoxX_itemAdapter(FTCollectionsEFTReport adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    this.adaptee.checkBoxX_itemStateChanged(event);
  }
}
