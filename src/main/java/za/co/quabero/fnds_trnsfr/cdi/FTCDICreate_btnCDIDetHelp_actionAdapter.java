/*
 * Forwards Help button clicks to FTCDICreate, which opens the help page for creating CDI details.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDICreate_btnCDIDetHelp_actionAdapter implements ActionListener
{
  FTCDICreate adaptee;

  FTCDICreate_btnCDIDetHelp_actionAdapter(FTCDICreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCDIDetHelp_actionPerformed(e);
  }
}
