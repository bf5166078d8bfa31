/*
 * Relays mouse clicks to grcTo_mouseClicked on its FTCollectionsDisplayHistNAEDO instance; other
 * mouse events keep MouseAdapter's empty default methods.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTCollectionsDisplayHistNAEDO_grcTo_mouseAdapter extends MouseAdapter
 {
  FTCollectionsDisplayHistNAEDO adaptee;

  FTCollectionsDisplayHistNAEDO_grcTo_mouseAdapter( FTCollectionsDisplayHistNAEDO adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    // The event object is passed on exactly as received.
    adaptee.grcTo_mouseClicked(e);
  }
}
