/*
 * Passes each action event to the given pFrame's btnPRINTinPREVIEW_actionPerformed, which prints
 * the page range in the fields.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class pFrame_btnPRINTinPREVIEW_actionAdapter implements ActionListener
{
  pFrame adaptee;

  pFrame_btnPRINTinPREVIEW_actionAdapter(pFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPRINTinPREVIEW_actionPerformed(e);
  }
}
