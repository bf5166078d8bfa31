package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Help clicks to DlgDateFormat; the dialog stays open while help is shown.
 */
class DlgDateFormat_btnHELP_actionAdapter implements ActionListener
{
    DlgDateFormat adaptee;

   DlgDateFormat_btnHELP_actionAdapter(DlgDateFormat adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the help Button is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
        // Package-private handler; this adapter must stay in the same package as the dialog.
        adaptee.btnHELP_actionPerformed(event);
   }

}
