/*
 * Forwards each Help button click, with its event, to HLStatement.btnHelp_actionPerformed, which
 * opens the statement help page.
 */
package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HLStatement_btnHelp_actionAdapter implements ActionListener
{
  HLStatement adaptee;

  HLStatement_btnHelp_actionAdapter(HLStatement adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
