/*
 * Receives Back button clicks and forwards each one to btnBack_actionPerformed, which returns the
 * owner to its selection card.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCliAdm_btnBack_actionAdapter implements ActionListener
{
   LUUsrCliAdm adaptee;

   LUUsrCliAdm_btnBack_actionAdapter(LUUsrCliAdm adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnBack_actionPerformed(e);
   }
}
