/*
 * Forwards Okay button clicks to CredentialDialog's handler, which sets the action to OKAY and
 * then disposes the dialog.
 */
package za.co.quabero.client.connection.http;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CredentialDialog_jBtnOkay_actionAdapter
  implements ActionListener
{
  CredentialDialog adaptee;

  CredentialDialog_jBtnOkay_actionAdapter(CredentialDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jBtnOkay_actionPerformed(e);
  }
}
