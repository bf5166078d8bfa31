/*
 * Forwards the Delete Row menu item's action to the package-private handler of the SBModifyGrid it
 * was built for.
 */
package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBModifyGrid_mitDeleteRow_actionAdapter implements java.awt.event.ActionListener
  {
    SBModifyGrid adaptee;

    SBModifyGrid_mitDeleteRow_actionAdapter(SBModifyGrid adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
      adaptee.mitDeleteRow_actionPerformed(e);
    }
  }
