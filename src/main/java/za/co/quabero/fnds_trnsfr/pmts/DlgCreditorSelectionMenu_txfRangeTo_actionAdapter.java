/*
 * Relays action events fired by the range-to text field to the dialog's txfRangeTo_actionPerformed
 * handler, keeping the listener wiring outside the dialog class.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCreditorSelectionMenu_txfRangeTo_actionAdapter implements ActionListener
{
  DlgCreditorSelectionMenu adaptee;

  DlgCreditorSelectionMenu_txfRangeTo_actionAdapter(DlgCreditorSelectionMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.txfRangeTo_actionPerformed(e);
  }
}
