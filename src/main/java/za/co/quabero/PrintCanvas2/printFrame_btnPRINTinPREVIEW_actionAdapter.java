/*
 * Action listener that passes events from the preview's Print button to the frame's
 * btnPRINTinPREVIEW_actionPerformed handler.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnPRINTinPREVIEW_actionAdapter implements ActionListener
{
  printFrame adaptee;
  printFrame_btnPRINTinPREVIEW_actionAdapter(printFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPRINTinPREVIEW_actionPerformed(e);
  }
}
