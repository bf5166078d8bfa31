package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//Mouse Events
class SAStopOrderAdd_tfcBenefBranch_mouseAdapter extends MouseAdapter 
{
   /**
    * Only mouse enter and exit are forwarded for the branch field; other mouse events are ignored.
    */
   SAStopOrderAdd adaptee;

   /*!
   * Constructor
   *
   * @param adaptee The parent class which is passed.
   */
   SAStopOrderAdd_tfcBenefBranch_mouseAdapter(SAStopOrderAdd adaptee) 
   {
      //Pointer to hte parent class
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
      adaptee.tfcBenefBranch_mouseEntered(e);
   }

   /*!
   * Handles the mouse event when it exits the field
   *
   * @param e The mouse event
   */
   public void mouseExited(MouseEvent e) 
   {
      adaptee.tfcBenefBranch_mouseExited(e);
   }
}
