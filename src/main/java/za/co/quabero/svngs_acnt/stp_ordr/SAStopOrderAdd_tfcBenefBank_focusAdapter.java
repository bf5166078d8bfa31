package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Events
class SAStopOrderAdd_tfcBenefBank_focusAdapter extends FocusAdapter 
{
   /**
    * Focus logic for the beneficiary bank field lives in the add panel; this class only delegates.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   */
   SAStopOrderAdd_tfcBenefBank_focusAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Focus Event Handler for when focus is lost
   */
   public void focusLost(FocusEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefBank_focusLost(e);
   }

   /*!
   * Focus Event Handler for focus being gained
   */
   public void focusGained(FocusEvent e) 
   {
      adaptee.tfcBenefBank_focusGained(e);
   }
}
