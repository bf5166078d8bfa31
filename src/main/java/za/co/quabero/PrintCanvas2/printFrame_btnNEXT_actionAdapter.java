/*
 * Action listener that forwards Next button events to the print frame's btnNEXT_actionPerformed
 * handler.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnNEXT_actionAdapter implements ActionListener
{
  printFrame adaptee;
  printFrame_btnNEXT_actionAdapter(printFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnNEXT_actionPerformed(e);
  }
}
