/*
 * Receives Help button clicks and passes each event unchanged to btnHelp_actionPerformed on the
 * LUUsrCUPL given at construction.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCUPL_btnHelp_actionAdapter implements ActionListener
{
   LUUsrCUPL adaptee;

   LUUsrCUPL_btnHelp_actionAdapter(LUUsrCUPL adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnHelp_actionPerformed(e);
   }
}
