/*
 * Receives Print button clicks and passes each event unchanged to btnPrint_actionPerformed on the
 * LUUsrCUPL given at construction.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCUPL_btnPrint_actionAdapter implements ActionListener
{
   LUUsrCUPL adaptee;

   LUUsrCUPL_btnPrint_actionAdapter(LUUsrCUPL adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnPrint_actionPerformed(e);
   }
}
