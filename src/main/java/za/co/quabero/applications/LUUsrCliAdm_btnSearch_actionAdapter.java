/*
 * Receives Search button clicks and forwards each one to btnSearch_actionPerformed, which opens a
 * search dialog over the grid.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrCliAdm_btnSearch_actionAdapter implements ActionListener
{
   LUUsrCliAdm adaptee;

   LUUsrCliAdm_btnSearch_actionAdapter(LUUsrCliAdm adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnSearch_actionPerformed(e);
   }
}
