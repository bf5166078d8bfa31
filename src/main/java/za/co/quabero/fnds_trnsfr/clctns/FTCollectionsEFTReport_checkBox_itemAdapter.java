/*
 * Forwards state changes of the seven print-only report boxes to checkBox_itemStateChanged on the
 * report panel, which counts them as print-only.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTCollectionsEFTReport_checkBox_itemAdapter
  implements ItemListener
{
  FTCollectionsEFTReport adaptee;

  FTCollectionsEFTReport_checkBox_itemAdapter(FTCollectionsEFTReport adaptee)
  {
    this.adaptee = adaptee;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    this.adaptee.checkBox_itemStateChanged(event);
  }
}
