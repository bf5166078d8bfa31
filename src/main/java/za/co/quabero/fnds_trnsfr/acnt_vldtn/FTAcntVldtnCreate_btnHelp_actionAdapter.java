/*
 * Forwards clicks on the create screen's Help button to FTAcntVldtnCreate.btnHelp_actionPerformed,
 * passing the event on unchanged.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnCreate_btnHelp_actionAdapter implements ActionListener
{
  FTAcntVldtnCreate adaptee;

  FTAcntVldtnCreate_btnHelp_actionAdapter(FTAcntVldtnCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
