/*
 * Routes Close button clicks to pFrame.btnCLOSE_actionPerformed, which disposes the dialog and
 * reports the print status to the caller.
 */
package za.co.quabero.PrintCanvas;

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
