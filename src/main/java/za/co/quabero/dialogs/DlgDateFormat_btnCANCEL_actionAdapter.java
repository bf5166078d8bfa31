package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends Cancel clicks to DlgDateFormat, which sets no data and disposes the window.
 */
class DlgDateFormat_btnCANCEL_actionAdapter implements ActionListener
{
    DlgDateFormat adaptee;

   DlgDateFormat_btnCANCEL_actionAdapter(DlgDateFormat adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the btnCANCEL is clicked.
    */
   public void actionPerformed(ActionEvent event)
   {
        // Package-private handler; this adapter must stay in the same package as the dialog.
        adaptee.btnCANCEL_actionPerformed(event);
   }

}
