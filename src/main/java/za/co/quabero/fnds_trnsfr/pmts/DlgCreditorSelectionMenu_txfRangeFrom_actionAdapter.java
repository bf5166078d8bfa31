/*
 * Relays action events fired by the range-from text field to the dialog's
 * txfRangeFrom_actionPerformed handler, keeping the listener wiring outside the dialog class.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCreditorSelectionMenu_txfRangeFrom_actionAdapter implements ActionListener
{
  DlgCreditorSelectionMenu adaptee;

  DlgCreditorSelectionMenu_txfRangeFrom_actionAdapter(DlgCreditorSelectionMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.txfRangeFrom_actionPerformed(e);
  }
}
