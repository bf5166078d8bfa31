/*
 * Relays action events fired by the single-code text field to the dialog's
 * txfSingleCode_actionPerformed handler, keeping the listener wiring outside the dialog class.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCreditorSelectionMenu_txfSingleCode_actionAdapter implements ActionListener
{
  DlgCreditorSelectionMenu adaptee;

  DlgCreditorSelectionMenu_txfSingleCode_actionAdapter(DlgCreditorSelectionMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.txfSingleCode_actionPerformed(e);
  }
}
