package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Adapter
class SAStopOrderAdd_tfcBenefReference_mouseAdapter extends MouseAdapter 
{
   
   /**
    * Only mouse events are adapted for the reference field; no focus adapter for it exists here.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor 
   */
   SAStopOrderAdd_tfcBenefReference_mouseAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to the Parent Class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler for when the mouse moves over the field
   *
   * @param e The mouse Event
   */
   public void mouseEntered(MouseEvent e) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefReference_mouseEntered(e);
   }

   /*!
   * Event Handler for whenthe mouse moves off the field
   *
   * @param e The mouse event
   */
   public void mouseExited(MouseEvent e) 
   {
      adaptee.tfcBenefReference_mouseExited(e);
   }
}
