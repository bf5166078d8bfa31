/*
 * Passes each action event to the given pFrame's btnPREV_actionPerformed, which moves the preview
 * back one page.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class pFrame_btnPREV_actionAdapter implements ActionListener
{
  pFrame adaptee;

  pFrame_btnPREV_actionAdapter(pFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPREV_actionPerformed(e);
  }
}
