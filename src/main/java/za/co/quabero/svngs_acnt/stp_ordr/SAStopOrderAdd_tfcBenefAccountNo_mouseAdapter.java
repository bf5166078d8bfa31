package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Adapter 
class SAStopOrderAdd_tfcBenefAccountNo_mouseAdapter extends MouseAdapter
{
   
   /**
    * Only mouse enter and exit are forwarded for this field; other mouse events are ignored.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor 
   */
   SAStopOrderAdd_tfcBenefAccountNo_mouseAdapter( SAStopOrderAdd adaptee ) 
   {
      //Pointer to parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler for the mouse moving over the field
   *
   * @param e The mouse event
   */
   public void mouseEntered( MouseEvent e ) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefAccountNo_mouseEntered( e );
   }

   /*!
   * Handles the mouse event when it exits the field
   *
   * @param e The mouse event
   */
   public void mouseExited( MouseEvent e ) 
   {
      adaptee.tfcBenefAccountNo_mouseExited( e );
   }

}
