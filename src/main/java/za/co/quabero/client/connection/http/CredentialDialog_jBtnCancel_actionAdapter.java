/*
 * Forwards Cancel button clicks to CredentialDialog's package-level handler, which sets the action
 * to CANCEL and disposes the dialog.
 */
package za.co.quabero.client.connection.http;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CredentialDialog_jBtnCancel_actionAdapter
  implements ActionListener
{
  CredentialDialog adaptee;

  CredentialDialog_jBtnCancel_actionAdapter(CredentialDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jBtnCancel_actionPerformed(e);
  }
}
