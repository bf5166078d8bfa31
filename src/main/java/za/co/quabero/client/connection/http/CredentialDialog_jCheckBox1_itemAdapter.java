/*
 * Passes checkbox item events to CredentialDialog, whose handler sets its rememberValues flag true
 * on selection and false otherwise.
 */
package za.co.quabero.client.connection.http;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CredentialDialog_jCheckBox1_itemAdapter
  implements ItemListener
{
  CredentialDialog adaptee;

  CredentialDialog_jCheckBox1_itemAdapter(CredentialDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.jCheckBox1_itemStateChanged(e);
  }
}
