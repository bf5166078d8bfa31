/*
 * Routes mouse clicks to grcTo_mouseClicked on its FTCollectionsDisplay instance; all other mouse
 * callbacks stay as MouseAdapter's empty implementations.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTCollectionsDisplay_grcTo_mouseAdapter extends MouseAdapter
 {
  FTCollectionsDisplay adaptee;

  FTCollectionsDisplay_grcTo_mouseAdapter( FTCollectionsDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    // Every click is forwarded, whatever its button or click count.
    adaptee.grcTo_mouseClicked(e);
  }
}
