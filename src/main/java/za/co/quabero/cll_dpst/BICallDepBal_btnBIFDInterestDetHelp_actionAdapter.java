/*
 * Action listener that passes every event it receives, unchanged, to
 * btnBIFDInterestDetHelp_actionPerformed on the BICallDepBal instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepBal_btnBIFDInterestDetHelp_actionAdapter
  implements ActionListener
{

  BICallDepBal adaptee;

  BICallDepBal_btnBIFDInterestDetHelp_actionAdapter (BICallDepBal adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent actionEvent)
  {
    adaptee.btnBIFDInterestDetHelp_actionPerformed (actionEvent);
  }
}
