/*
 * Forwards OK button clicks to FTCDICreate, whose handler commits the grid edit and creates the
 * entered CDIs.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDICreate_btnCDIDetOK_actionAdapter implements ActionListener
{
  FTCDICreate adaptee;

  FTCDICreate_btnCDIDetOK_actionAdapter(FTCDICreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCDIDetOK_actionPerformed(e);
  }
}
