/*
 * Forwards every item state change it receives to chbDeleteAll_itemStateChanged on the
 * FTChequeDelete instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ItemEvent;

class FTChequeDelete_chbDeleteAll_itemAdapter implements java.awt.event.ItemListener
{
 FTChequeDelete adaptee;

 FTChequeDelete_chbDeleteAll_itemAdapter(FTChequeDelete adaptee)
 {
  this.adaptee = adaptee;
 }

 public void itemStateChanged(ItemEvent e)
 {
   adaptee.chbDeleteAll_itemStateChanged(e);
 }
}
