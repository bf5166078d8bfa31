/*
 * Receives Help button clicks and forwards each one to btnHelp_actionPerformed, which opens the
 * client administration help page.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCliAdm_btnHelp_actionAdapter implements ActionListener
{
   LUUsrCliAdm adaptee;

   LUUsrCliAdm_btnHelp_actionAdapter(LUUsrCliAdm adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnHelp_actionPerformed(e);
   }
}
