/*
 * Forwards each Search button click, with its event, to HLStatement.btnSearch_actionPerformed,
 * which opens the grid search dialog.
 */
package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HLStatement_btnSearch_actionAdapter implements ActionListener
{
  HLStatement adaptee;

  HLStatement_btnSearch_actionAdapter(HLStatement adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}
