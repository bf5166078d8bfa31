/*
 * Forwards each action event from the cancel button unchanged to btnCancel_actionPerformed on the
 * FTOwnModify it was built with.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnModify_btnCancel_actionAdapter implements ActionListener{
	FTOwnModify adaptee;

   FTOwnModify_btnCancel_actionAdapter(FTOwnModify adaptee) {
      
	   this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.btnCancel_actionPerformed(e);
   }
}
