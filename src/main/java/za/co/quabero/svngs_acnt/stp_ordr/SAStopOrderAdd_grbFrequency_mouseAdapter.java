package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Events
class SAStopOrderAdd_grbFrequency_mouseAdapter extends MouseAdapter 
{
   /**
    * Only mouse enter and exit are overridden, so clicks and presses on the frequency group are
    * not forwarded.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */
   SAStopOrderAdd_grbFrequency_mouseAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler for the mouse moving over the component
   *
   * @param e The mouse event
   */
   public void mouseEntered(MouseEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.grbFrequency_mouseEntered(e);
   }

   /*!
   * Handles the mouse event when it exits the component
   *
   * @param e The mouse event
   */
   public void mouseExited(MouseEvent e) 
   {
      adaptee.grbFrequency_mouseExited(e);
   }
}
