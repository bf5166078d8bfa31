package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Events
class SAStopOrderAdd_tfcBenefBank_mouseAdapter extends MouseAdapter 
{
   /**
    * Only mouse enter and exit are forwarded for the bank field; other mouse events are ignored.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   */
   SAStopOrderAdd_tfcBenefBank_mouseAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler for the mouse moving over the field
   *
   * @param e The mouse event
   */
   public void mouseEntered(MouseEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefBank_mouseEntered(e);
   }

   /*!
   * Handles the mouse event when it exits the field
   *
   * @param e The mouse event
   */
   public void mouseExited(MouseEvent e) 
   {
      adaptee.tfcBenefBank_mouseExited(e);
   }
}
