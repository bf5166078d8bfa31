package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Adapter
class SAStopOrderAdd_tfcBenefAmount_focusAdapter extends FocusAdapter
{
   
   /**
    * Focus logic for the amount field lives in the add panel; this class only delegates to it.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor 
   */
   SAStopOrderAdd_tfcBenefAmount_focusAdapter( SAStopOrderAdd adaptee ) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler when focus is lost
   *
   * @param e Focus Event
   */
   public void focusLost( FocusEvent e ) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefAmount_focusLost( e );
   }

   /*!
   * Event Handler when focus is gained
   *
   * @param e Focus Event
   */
   public void focusGained( FocusEvent e ) 
   {
      adaptee.tfcBenefAmount_focusGained( e );
   }

}
