package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Help clicks to the dialog, which opens the date-format help page and leaves the dialog
 * open.
 */
class DlgDateFormatExSAP_btnHELP_actionAdapter implements ActionListener
{
   DlgDateFormatExSAP adaptee;

   DlgDateFormatExSAP_btnHELP_actionAdapter(DlgDateFormatExSAP adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the help Button is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
        adaptee.btnHELP_actionPerformed(event);
   }

}
