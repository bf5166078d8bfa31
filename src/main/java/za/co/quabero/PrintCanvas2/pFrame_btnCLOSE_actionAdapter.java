/*
 * Passes each action event to the given pFrame's btnCLOSE_actionPerformed; jbInit registers it on
 * the Close button.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class pFrame_btnCLOSE_actionAdapter implements ActionListener
{
  pFrame adaptee;

  pFrame_btnCLOSE_actionAdapter(pFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCLOSE_actionPerformed(e);
  }
}
