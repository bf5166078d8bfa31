/*
 * Action listener that passes every event it receives, unchanged, to btnSearch_actionPerformed on
 * the BICallDepBal instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepBal_btnSearch_actionAdapter
  implements ActionListener
{

  BICallDepBal adaptee;

  BICallDepBal_btnSearch_actionAdapter (BICallDepBal adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent actionEvent)
  {
    adaptee.btnSearch_actionPerformed (actionEvent);
  }
}
