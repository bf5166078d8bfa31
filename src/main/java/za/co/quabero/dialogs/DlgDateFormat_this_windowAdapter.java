package za.co.quabero.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window reports no data, exactly like Cancel.
 */
class DlgDateFormat_this_windowAdapter extends WindowAdapter
{
    DlgDateFormat adaptee;

   DlgDateFormat_this_windowAdapter(DlgDateFormat adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the windowClosing event occurs.
    */
   public void windowClosing(WindowEvent event)
   {
        // Only windowClosing is handled; every other window event does nothing.
        adaptee.this_windowClosing(event);
   }

}
