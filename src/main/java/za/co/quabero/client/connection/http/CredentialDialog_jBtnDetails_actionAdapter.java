/*
 * Forwards Details button clicks to CredentialDialog, whose handler shows a message with the proxy
 * name, port and response status.
 */
package za.co.quabero.client.connection.http;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CredentialDialog_jBtnDetails_actionAdapter
  implements ActionListener
{
  CredentialDialog adaptee;

  CredentialDialog_jBtnDetails_actionAdapter(CredentialDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jBtnDetails_actionPerformed(e);
  }
}
