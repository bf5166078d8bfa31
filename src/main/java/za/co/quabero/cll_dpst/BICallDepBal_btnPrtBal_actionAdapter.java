/*
 * Action listener that passes every event it receives, unchanged, to btnPrtBal_actionPerformed on
 * the BICallDepBal instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepBal_btnPrtBal_actionAdapter
  implements ActionListener
{

  BICallDepBal adaptee;

  BICallDepBal_btnPrtBal_actionAdapter (BICallDepBal adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent actionEvent)
  {
    adaptee.btnPrtBal_actionPerformed (actionEvent);
  }
}
