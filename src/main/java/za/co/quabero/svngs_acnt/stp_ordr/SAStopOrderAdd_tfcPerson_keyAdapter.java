package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//Key Events
class SAStopOrderAdd_tfcPerson_keyAdapter extends KeyAdapter 
{
      /**
       * Only key presses are forwarded; key typed and released events are ignored.
       */
      SAStopOrderAdd adaptee;

    /*!
    * Constructor
    *
    * @param adaptee The parent class which is passed.
    */
    SAStopOrderAdd_tfcPerson_keyAdapter(SAStopOrderAdd adaptee) 
    {
      //Pointer to the paernt class
      this.adaptee = adaptee;
    }

    /*!
    * Handles the key event where a key is pressed
    *
    * @param e The key event
    */
    public void keyPressed(KeyEvent e) 
    {
	// Forwarded unchanged, so the add panel sees the key before the field applies it.
	adaptee.tfcPerson_keyPressed(e);
    }
}
