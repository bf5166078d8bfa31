/*
 * Receives Back button clicks and passes each event unchanged to btnBack_actionPerformed on the
 * LUUsrCUPL given at construction.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCUPL_btnBack_actionAdapter implements ActionListener
{
   LUUsrCUPL adaptee;

   LUUsrCUPL_btnBack_actionAdapter(LUUsrCUPL adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnBack_actionPerformed(e);
   }
}
