/*
 * Forwards every action event it receives to the btnBack_actionPerformed handler of the
 * FTChequeDisplay instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;

class FTChequeDisplay_btnBack_actionAdapter implements java.awt.event.ActionListener
{
 FTChequeDisplay adaptee;

 FTChequeDisplay_btnBack_actionAdapter(FTChequeDisplay adaptee)
 {
  this.adaptee = adaptee;
 }

 public void actionPerformed(ActionEvent e)
 {
  adaptee.btnBack_actionPerformed(e);
 }
}
