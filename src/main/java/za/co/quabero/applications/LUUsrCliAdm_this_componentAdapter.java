/*
 * Passes each component-shown event to this_componentShown, which clears the status line and
 * re-enables the buttons. Other component events are ignored.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUUsrCliAdm_this_componentAdapter extends ComponentAdapter 
{
   LUUsrCliAdm adaptee;

   LUUsrCliAdm_this_componentAdapter(LUUsrCliAdm adaptee)
   {
      this.adaptee = adaptee;
   }
   public void componentShown(ComponentEvent e) {
      adaptee.this_componentShown(e);
   }
}
