/*
 * Action listener that passes every event it receives, unchanged, to btnPrtInt_actionPerformed on
 * the BICallDepBal instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepBal_btnPrtInt_actionAdapter
  implements ActionListener
{

  BICallDepBal adaptee;

  BICallDepBal_btnPrtInt_actionAdapter (BICallDepBal adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent actionEvent)
  {
    adaptee.btnPrtInt_actionPerformed (actionEvent);
  }
}
