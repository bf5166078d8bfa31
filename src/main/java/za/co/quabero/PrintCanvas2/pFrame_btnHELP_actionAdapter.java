/*
 * Passes each action event to the given pFrame's btnHELP_actionPerformed; jbInit registers it on
 * the Help button.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class pFrame_btnHELP_actionAdapter implements ActionListener
{
  pFrame adaptee;

  pFrame_btnHELP_actionAdapter(pFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHELP_actionPerformed(e);
  }
}
