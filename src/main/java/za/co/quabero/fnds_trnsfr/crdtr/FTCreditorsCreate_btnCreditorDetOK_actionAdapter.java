/*
 * Forwards every ActionEvent it receives to btnCreditorDetOK_actionPerformed on the
 * FTCreditorsCreate passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCreditorsCreate_btnCreditorDetOK_actionAdapter implements ActionListener
{
  FTCreditorsCreate adaptee;

  FTCreditorsCreate_btnCreditorDetOK_actionAdapter(FTCreditorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCreditorDetOK_actionPerformed(e);
  }
}
