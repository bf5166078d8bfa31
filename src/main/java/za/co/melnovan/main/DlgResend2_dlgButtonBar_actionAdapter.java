/*
 * Forwards every action event from the button bar to DlgResend2.processActionEvent, which picks
 * the handler by its command.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend2_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgResend2 adaptee;

  DlgResend2_dlgButtonBar_actionAdapter( DlgResend2 adaptee ) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) 
  {
    adaptee.processActionEvent( e );
  }
}
