/*
 * Forwards each List button click, with its event, to HLStatement.btnList_actionPerformed, which
 * validates the date and reloads rows.
 */
package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HLStatement_btnList_actionAdapter implements ActionListener
{
  HLStatement adaptee;

  HLStatement_btnList_actionAdapter(HLStatement adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnList_actionPerformed(e);
  }
}
