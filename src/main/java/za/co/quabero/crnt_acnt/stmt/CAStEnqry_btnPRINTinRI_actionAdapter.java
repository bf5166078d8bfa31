/*
 * Hands every action event to btnPRINTinRI_actionPerformed on the CAStEnqry screen it wraps, and
 * holds no state beyond that reference.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnPRINTinRI_actionAdapter implements ActionListener{
   CAStEnqry adaptee;

   CAStEnqry_btnPRINTinRI_actionAdapter(CAStEnqry adaptee) {
	this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
    adaptee.btnPRINTinRI_actionPerformed(e);
  }
}
