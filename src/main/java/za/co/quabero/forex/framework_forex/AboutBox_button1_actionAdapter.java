/*
 * Forwards clicks on the about dialog's OK button to its button1_actionPerformed, which disposes
 * the dialog; jbInit registers one instance.
 */
package za.co.quabero.forex.framework_forex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutBox_button1_actionAdapter implements ActionListener {
  AboutBox adaptee;

  AboutBox_button1_actionAdapter(AboutBox adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
