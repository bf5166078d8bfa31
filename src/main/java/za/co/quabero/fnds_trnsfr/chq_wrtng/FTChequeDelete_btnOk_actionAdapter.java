/*
 * Forwards every action event it receives to the btnOk_actionPerformed handler of the
 * FTChequeDelete instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;

class FTChequeDelete_btnOk_actionAdapter implements java.awt.event.ActionListener
{
 FTChequeDelete adaptee;

 FTChequeDelete_btnOk_actionAdapter(FTChequeDelete adaptee)
 {
  this.adaptee = adaptee;
 }

 public void actionPerformed(ActionEvent e)
 {
   adaptee.btnOk_actionPerformed(e);
 }
}
