/*
 * Forwards every action event it receives to the btnSearch_actionPerformed handler of the
 * FTChequeDisplay instance passed to its constructor, holding that screen as adaptee.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;

class FTChequeDisplay_btnSearch_actionAdapter implements java.awt.event.ActionListener
{
 FTChequeDisplay adaptee;

 FTChequeDisplay_btnSearch_actionAdapter(FTChequeDisplay adaptee)
 {
  this.adaptee = adaptee;
 }

 public void actionPerformed(ActionEvent e)
 {
  adaptee.btnSearch_actionPerformed(e);
 }
}
