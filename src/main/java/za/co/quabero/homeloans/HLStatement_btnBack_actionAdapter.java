/*
 * Forwards each Back button click, with its event, to HLStatement.btnBack_actionPerformed, which
 * returns to the owner's balance view.
 */
package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HLStatement_btnBack_actionAdapter implements ActionListener
{
  HLStatement adaptee;

  HLStatement_btnBack_actionAdapter(HLStatement adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBack_actionPerformed(e);
  }
}
