/*
 * Passes each action event to the given pFrame's btnNEXT_actionPerformed, which moves the preview
 * on one page.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class pFrame_btnNEXT_actionAdapter implements ActionListener
{
  pFrame adaptee;

  pFrame_btnNEXT_actionAdapter(pFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnNEXT_actionPerformed(e);
  }
}
