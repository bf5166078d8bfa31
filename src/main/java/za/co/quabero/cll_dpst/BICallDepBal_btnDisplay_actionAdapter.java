/*
 * Action listener that passes every event it receives, unchanged, to btnDisplay_actionPerformed on
 * the BICallDepBal instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepBal_btnDisplay_actionAdapter
  implements ActionListener
{

  BICallDepBal adaptee;

  BICallDepBal_btnDisplay_actionAdapter (BICallDepBal adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent actionEvent)
  {
    adaptee.btnDisplay_actionPerformed (actionEvent);
  }
}
