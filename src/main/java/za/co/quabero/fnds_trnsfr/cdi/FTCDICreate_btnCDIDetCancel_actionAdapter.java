/*
 * Forwards Cancel button clicks to FTCDICreate's cancel handler, which returns to the previous
 * selection or details screen.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDICreate_btnCDIDetCancel_actionAdapter implements ActionListener
{
  FTCDICreate adaptee;

  FTCDICreate_btnCDIDetCancel_actionAdapter(FTCDICreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCDIDetCancel_actionPerformed(e);
  }
}
