/*
 * Forwards every action event it receives to the btnPrint_actionPerformed handler of the
 * FTChequeDisplay instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;

class FTChequeDisplay_btnPrint_actionAdapter implements java.awt.event.ActionListener
{
 FTChequeDisplay adaptee;

 FTChequeDisplay_btnPrint_actionAdapter(FTChequeDisplay adaptee)
 {
  this.adaptee = adaptee;
 }

 public void actionPerformed(ActionEvent e)
 {
  adaptee.btnPrint_actionPerformed(e);
 }
}
