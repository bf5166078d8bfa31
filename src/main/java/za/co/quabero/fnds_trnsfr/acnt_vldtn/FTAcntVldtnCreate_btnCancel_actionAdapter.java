/*
 * Forwards clicks on the create screen's Cancel button to
 * FTAcntVldtnCreate.btnCancel_actionPerformed, passing the event on unchanged.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnCreate_btnCancel_actionAdapter implements ActionListener
{
  FTAcntVldtnCreate adaptee;

  FTAcntVldtnCreate_btnCancel_actionAdapter(FTAcntVldtnCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event)
  {
    adaptee.btnCancel_actionPerformed(event);
  }
}
