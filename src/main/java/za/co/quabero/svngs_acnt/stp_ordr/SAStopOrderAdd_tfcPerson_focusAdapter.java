package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Events
class SAStopOrderAdd_tfcPerson_focusAdapter extends FocusAdapter 
{
   /**
    * Focus logic for the person field lives in the add panel; this class only delegates to it.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */
   SAStopOrderAdd_tfcPerson_focusAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler when focus has been lost
   *
   * @param e Focus Event
   */
   public void focusLost(FocusEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcPerson_focusLost(e);
   }

   /*!
   * Event Handlerr when focus has been gained
   *
   * @param e The focus event
   */
   public void focusGained(FocusEvent e) 
   {
      adaptee.tfcPerson_focusGained(e);
   }
}
