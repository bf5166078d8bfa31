/*
 * Routes every item change of the Movement radio button to chbMovement_itemStateChanged, which
 * handles both selection and deselection itself.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedACBSelection_chbMovement_itemAdapter
    implements ItemListener
{
  FTRetRedACBSelection adaptee;

  FTRetRedACBSelection_chbMovement_itemAdapter(FTRetRedACBSelection
                                            adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chbMovement_itemStateChanged(e);
  }
}
