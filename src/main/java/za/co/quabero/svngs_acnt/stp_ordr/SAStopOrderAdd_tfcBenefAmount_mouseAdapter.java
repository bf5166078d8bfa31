package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Adapter
class SAStopOrderAdd_tfcBenefAmount_mouseAdapter extends MouseAdapter
{
   /**
    * Only mouse enter and exit are forwarded for the amount field; other mouse events are ignored.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   * 
   * @param adaptee The parent class which is passed
   */
   SAStopOrderAdd_tfcBenefAmount_mouseAdapter( SAStopOrderAdd adaptee ) 
   {
      //Pointer to the parent class
      this.adaptee = adaptee;
   }

   /*!
   * Event Handler for when the mouse moves over the field
   *
   * @param e The mouse event
   */
   public void mouseEntered( MouseEvent e ) 
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcBenefAmount_mouseEntered( e );
   }

   /*!
   * Event Handler for when the mouse exits the field
   *
   * @param e The mouse Event
   */
   public void mouseExited( MouseEvent e ) 
   {
      adaptee.tfcBenefAmount_mouseExited( e );
   }

}
