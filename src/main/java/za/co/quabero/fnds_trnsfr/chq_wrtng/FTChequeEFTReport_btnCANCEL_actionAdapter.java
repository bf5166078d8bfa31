/*
 * Forwards every action event it receives to the btnCANCEL_actionPerformed handler of the
 * FTChequeEFTReport instance passed to its constructor, holding that panel as adaptee.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;

class FTChequeEFTReport_btnCANCEL_actionAdapter implements java.awt.event.ActionListener
{
 FTChequeEFTReport adaptee;

 FTChequeEFTReport_btnCANCEL_actionAdapter(FTChequeEFTReport adaptee)
 {
  this.adaptee = adaptee;
 }

 public void actionPerformed(ActionEvent e)
 {
  adaptee.btnCANCEL_actionPerformed(e);
 }
}
