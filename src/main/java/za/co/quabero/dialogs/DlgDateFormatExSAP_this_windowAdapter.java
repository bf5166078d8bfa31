package za.co.quabero.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Treats closing the window like Cancel, so the dialog reports no data.
 */
class DlgDateFormatExSAP_this_windowAdapter extends WindowAdapter
{
   DlgDateFormatExSAP adaptee;

   DlgDateFormatExSAP_this_windowAdapter(DlgDateFormatExSAP adaptee) {
      this.adaptee = adaptee;
   }

   /**
    * This method is called when the windowClosing event occurs.
    */
   public void windowClosing(WindowEvent event)
   {
        // Only windowClosing is overridden; other window events are ignored.
        adaptee.this_windowClosing(event);
   }

}
