/*
 * Routes every item change of the Action Date radio button to chbActDate_itemStateChanged, so the
 * handler runs on selection and deselection alike.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedACBSelection_chbActDate1_itemAdapter
    implements ItemListener
{
  FTRetRedACBSelection adaptee;

  FTRetRedACBSelection_chbActDate1_itemAdapter(FTRetRedACBSelection
                                            adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chbActDate_itemStateChanged(e);
  }
}
