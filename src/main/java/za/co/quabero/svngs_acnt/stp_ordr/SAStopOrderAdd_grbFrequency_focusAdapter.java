package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Focus Events
class SAStopOrderAdd_grbFrequency_focusAdapter extends FocusAdapter
{
   /**
    * Only focus gained and lost are overridden; other focus events keep the empty adapter
    * behaviour.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */
   SAStopOrderAdd_grbFrequency_focusAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event handling for when focus is gained
   *
   * @param e The focus event
   */
   public void focusGained(FocusEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.grbFrequency_focusGained(e);
   }

   /*!
   * Focus Lost event
   *
   * @param e The focus Event
   */
   public void focusLost(FocusEvent e) 
   {
      adaptee.grbFrequency_focusLost(e);
   }
}
