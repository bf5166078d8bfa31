/*
 * Forwards mouse clicks on an SBModifyGrid to its this_mouseClicked handler, which opens the menu
 * or starts an edit.
 */
package za.co.quabero.SBComponents;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SBModifyGrid_this_mouseAdapter extends MouseAdapter
{
  SBModifyGrid adaptee;

  SBModifyGrid_this_mouseAdapter(SBModifyGrid adaptee)
   {
      this.adaptee = adaptee;
   }

   public void mouseClicked(MouseEvent e)
   {
    adaptee.this_mouseClicked(e);
   }
}
