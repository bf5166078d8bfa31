package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Adapter
class SAStopOrderAdd_tfcStartDate_focusAdapter extends FocusAdapter
{
   /**
    * Focus logic for the start date field lives in the add panel; this class only delegates.
    */
   SAStopOrderAdd adaptee;

   /*!
   *	Constructor
   *	@param adaptee SAStopOrderAdd - pointer to parent.
   */
   SAStopOrderAdd_tfcStartDate_focusAdapter( SAStopOrderAdd adaptee )
   {
      this.adaptee = adaptee;
   }

   /*!
   *	Focus event handler.
    *	@param e Focus event.
   */
   public void focusLost( FocusEvent e )
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcStartDate_focusLost( e );
   }

   /*!
    * Focus event handler.
    * @param e Focus event.
   */
   public void focusGained(FocusEvent e)
   {
      adaptee.tfcStartDate_focusGained( e );
   }
   
}
