package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//Key Event
class SAStopOrderAdd_tfcStartDate_keyAdapter extends KeyAdapter
{
   /**
    * Only key presses on the start date field are forwarded; typed and released events are
    * ignored.
    */
   SAStopOrderAdd adaptee;

   /*!
    * Constructor
    * @param adaptee SAStopOrderAdd - pointer to parent.
   */
   SAStopOrderAdd_tfcStartDate_keyAdapter( SAStopOrderAdd adaptee )
   {
      this.adaptee = adaptee;
   }

   /*!
    * Key event handler.
    * @param e Key event.
   */
   public void keyPressed( KeyEvent e )
   {
      // Forwarded unchanged to the add panel.
      adaptee.tfcStartDate_keyPressed(e);
   }
}
