package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Events
class SAStopOrderAdd_tfcBenefBranch_focusAdapter extends FocusAdapter 
{
   /**
    * Focus logic for the beneficiary branch field lives in the add panel; this class only
    * delegates to it.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */
   SAStopOrderAdd_tfcBenefBranch_focusAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the paernt class
      this.adaptee = adaptee;
   }

   /*!
   * Handles the event when focus is lost
   *
   * @param e The focus event
   */
   public void focusLost(FocusEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefBranch_focusLost(e);
   }

   /*!
   * Handles hte event when focus is gained
   *
   * @param e The focus event
   */
   public void focusGained(FocusEvent e) 
   {
      adaptee.tfcBenefBranch_focusGained(e);
   }
}
