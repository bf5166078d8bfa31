/*
 * Action listener that forwards Close button events to the print frame's btnCLOSE_actionPerformed
 * handler.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnCLOSE_actionAdapter implements ActionListener
{
  printFrame adaptee;
  printFrame_btnCLOSE_actionAdapter(printFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCLOSE_actionPerformed(e);
  }
}
