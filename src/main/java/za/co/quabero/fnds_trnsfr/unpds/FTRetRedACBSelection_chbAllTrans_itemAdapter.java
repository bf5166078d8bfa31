/*
 * Routes every item change of the Unpaids radio button, selection and deselection alike, to
 * chbAllTrans_itemStateChanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedACBSelection_chbAllTrans_itemAdapter
    implements ItemListener
{
  FTRetRedACBSelection adaptee;

  FTRetRedACBSelection_chbAllTrans_itemAdapter(FTRetRedACBSelection adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chbAllTrans_itemStateChanged(e);
  }

}
