/*
 * Overrides only mouseClicked and relays each click to grcTo_mouseClicked on the given
 * FTChequeDelete; the other mouse callbacks keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.MouseEvent;

class FTChequeDelete_grcTo_mouseAdapter extends java.awt.event.MouseAdapter
{
 FTChequeDelete adaptee;

 FTChequeDelete_grcTo_mouseAdapter(FTChequeDelete adaptee)
 {
  this.adaptee = adaptee;
 }

 public void mouseClicked(MouseEvent e)
 {
  adaptee.grcTo_mouseClicked(e);
 }
}
