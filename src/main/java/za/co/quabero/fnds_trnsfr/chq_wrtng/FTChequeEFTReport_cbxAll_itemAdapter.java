/*
 * Forwards every item state change it receives to cbxAll_itemStateChanged on the FTChequeEFTReport
 * instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ItemEvent;

class FTChequeEFTReport_cbxAll_itemAdapter implements java.awt.event.ItemListener
{
 FTChequeEFTReport adaptee;

 FTChequeEFTReport_cbxAll_itemAdapter(FTChequeEFTReport adaptee)
 {
  this.adaptee = adaptee;
 }

 public void itemStateChanged(ItemEvent e)
 {
   adaptee.cbxAll_itemStateChanged(e);
 }
}
