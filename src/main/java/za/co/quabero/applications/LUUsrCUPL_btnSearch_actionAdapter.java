/*
 * Receives Search button clicks and passes each event unchanged to btnSearch_actionPerformed on
 * the LUUsrCUPL given at construction.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCUPL_btnSearch_actionAdapter implements ActionListener
{
   LUUsrCUPL adaptee;

   LUUsrCUPL_btnSearch_actionAdapter(LUUsrCUPL adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnSearch_actionPerformed(e);
   }
}
