/*
 * Receives Print button clicks and forwards each one to btnPrint_actionPerformed, which sends a
 * back-end request and then builds the report.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCliAdm_btnPrint_actionAdapter implements ActionListener
{
   LUUsrCliAdm adaptee;

   LUUsrCliAdm_btnPrint_actionAdapter(LUUsrCliAdm adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnPrint_actionPerformed(e);
   }
}
