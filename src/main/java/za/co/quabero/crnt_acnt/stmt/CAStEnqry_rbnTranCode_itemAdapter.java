/*
 * Sends each item state change, selection and deselection alike, to rbnTranCode_actionPerfomed on
 * the CAStEnqry screen it wraps.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CAStEnqry_rbnTranCode_itemAdapter implements ItemListener{
   CAStEnqry adaptee;

   CAStEnqry_rbnTranCode_itemAdapter(CAStEnqry adaptee) {
	this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e){
		adaptee.rbnTranCode_actionPerfomed(e);
   }

}
