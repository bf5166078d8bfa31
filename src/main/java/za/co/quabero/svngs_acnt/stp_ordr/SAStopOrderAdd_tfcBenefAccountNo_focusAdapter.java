package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Adapter 
class SAStopOrderAdd_tfcBenefAccountNo_focusAdapter extends FocusAdapter 
{
   /**
    * Focus logic for the beneficiary account field lives in the add panel; this class only
    * delegates to it.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */

   SAStopOrderAdd_tfcBenefAccountNo_focusAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to parent class
      this.adaptee = adaptee;
   }

   /*!
   * Focus Lost event
   */
   public void focusLost(FocusEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefAccountNo_focusLost(e);
   }

   /*!
   * Handles when the focus is gained on a field
   */
   public void focusGained(FocusEvent e) 
   {
      adaptee.tfcBenefAccountNo_focusGained(e);
   }
}
