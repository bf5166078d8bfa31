/*
 * Forwards clicks on the create screen's OK button to FTAcntVldtnCreate.btnOk_actionPerformed,
 * passing the event on unchanged.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnCreate_btnOk_actionAdapter implements ActionListener
{
  FTAcntVldtnCreate adaptee;

  FTAcntVldtnCreate_btnOk_actionAdapter(FTAcntVldtnCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOk_actionPerformed(e);
  }
}
