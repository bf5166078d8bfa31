/*
 * Passes the mouse entering and leaving the start date field on to the add screen's matching
 * handlers.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Adapter
class SAStopOrderAdd_tfcStartDate_mouseAdapter extends MouseAdapter
{
   /**
    * Set only in the constructor; if it is null, each mouse event throws a NullPointerException.
    */
   SAStopOrderAdd adaptee;

   SAStopOrderAdd_tfcStartDate_mouseAdapter( SAStopOrderAdd adaptee )
   {
      this.adaptee = adaptee;
   }

   public void mouseEntered( MouseEvent e )
   {
      adaptee.tfcStartDate_mouseEntered( e );
   }

   public void mouseExited( MouseEvent e )
   {
      adaptee.tfcStartDate_mouseExited( e );
   }
}
