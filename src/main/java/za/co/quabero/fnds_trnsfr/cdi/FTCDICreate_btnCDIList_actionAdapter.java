/*
 * Forwards CDI List button clicks to FTCDICreate, which opens the selection dialog and fills the
 * current row.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCDICreate_btnCDIList_actionAdapter implements ActionListener
{
  FTCDICreate adaptee;

  FTCDICreate_btnCDIList_actionAdapter(FTCDICreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCDIList_actionPerformed(e);
  }
}
