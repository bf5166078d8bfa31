/*
 * Forwards each Print button click, with its event, to HLStatement.btnPrint_actionPerformed, which
 * builds and shows the print preview.
 */
package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HLStatement_btnPrint_actionAdapter implements ActionListener
{
  HLStatement adaptee;

  HLStatement_btnPrint_actionAdapter(HLStatement adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrint_actionPerformed(e);
  }
}
