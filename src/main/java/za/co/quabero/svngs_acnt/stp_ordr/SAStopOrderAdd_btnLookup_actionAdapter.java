package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Action Event for the Lookup button
class SAStopOrderAdd_btnLookup_actionAdapter implements ActionListener 
{
   /**
    * All handling lives in the add panel; this listener only forwards the event to it.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   */
   SAStopOrderAdd_btnLookup_actionAdapter(SAStopOrderAdd adaptee) 
   {
      //instantiate the parent
      this.adaptee = adaptee;
   }

   /*!
   * Action event
   */
   public void actionPerformed(ActionEvent e) 
   {
      // Forwards the click unchanged to the add panel's Lookup handler.
      adaptee.btnLookup_actionPerformed(e);
   }
}
