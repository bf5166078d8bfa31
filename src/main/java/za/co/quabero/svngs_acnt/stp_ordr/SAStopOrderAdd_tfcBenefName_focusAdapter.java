package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Events
class SAStopOrderAdd_tfcBenefName_focusAdapter extends FocusAdapter 
{
   /**
    * Focus logic for the beneficiary name field lives in the add panel; this class only delegates.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */
   SAStopOrderAdd_tfcBenefName_focusAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*
   * @param e Focus Event
   */
   public void focusLost(FocusEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefName_focusLost(e);
   }

   /**
   * @param e Focus Event
   */
   public void focusGained(FocusEvent e) 
   {
      adaptee.tfcBenefName_focusGained(e);
   }
}
