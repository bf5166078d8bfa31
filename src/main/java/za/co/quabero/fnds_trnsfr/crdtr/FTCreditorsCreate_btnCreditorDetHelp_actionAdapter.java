/*
 * Forwards every ActionEvent it receives to btnCreditorDetHelp_actionPerformed on the
 * FTCreditorsCreate passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCreditorsCreate_btnCreditorDetHelp_actionAdapter implements ActionListener
{
  FTCreditorsCreate adaptee;

  FTCreditorsCreate_btnCreditorDetHelp_actionAdapter(FTCreditorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCreditorDetHelp_actionPerformed(e);
  }
}
