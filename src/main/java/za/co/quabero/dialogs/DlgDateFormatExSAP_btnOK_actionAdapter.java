package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends OK clicks to the dialog, which records the selected code and disposes the window.
 */
class DlgDateFormatExSAP_btnOK_actionAdapter implements ActionListener
{
   DlgDateFormatExSAP adaptee;

   DlgDateFormatExSAP_btnOK_actionAdapter(DlgDateFormatExSAP adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the btnOK is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
        // Calls the package-private handler, so the adapter has to live in this package.
        adaptee.btnOK_actionPerformed(event);
   }

}
