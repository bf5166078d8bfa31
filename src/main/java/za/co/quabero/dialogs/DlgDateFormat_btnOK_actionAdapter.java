package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends OK clicks to DlgDateFormat, which records a code from 1 to 5 and disposes the window.
 */
class DlgDateFormat_btnOK_actionAdapter implements ActionListener
{
    DlgDateFormat adaptee;

   DlgDateFormat_btnOK_actionAdapter(DlgDateFormat adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the btnOK is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
        // Package-private handler; this adapter must stay in the same package as the dialog.
        adaptee.btnOK_actionPerformed(event);
   }

}
