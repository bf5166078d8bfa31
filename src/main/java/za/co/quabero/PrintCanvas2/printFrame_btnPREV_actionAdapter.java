/*
 * Action listener that forwards Prev button events to the print frame's btnPREV_actionPerformed
 * handler.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnPREV_actionAdapter implements ActionListener
{
  printFrame adaptee;
  printFrame_btnPREV_actionAdapter(printFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPREV_actionPerformed(e);
  }
}
