/*
 * Sends mouse clicks on to grcTo_mouseClicked on its FTCollectionsDisplayHistory instance; press,
 * release and other mouse events fall through to MouseAdapter's no-op methods.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTCollectionsDisplayHistory_grcTo_mouseAdapter extends MouseAdapter
 {
  FTCollectionsDisplayHistory adaptee;

  FTCollectionsDisplayHistory_grcTo_mouseAdapter( FTCollectionsDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.grcTo_mouseClicked(e);
  }
}
