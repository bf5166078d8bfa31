/*
 * Relays three JBCL matrix selection callbacks (whole selection changed, range changed and single
 * item changed) to the matching grcTo_ handlers on the FTChequeDelete passed in, so that screen
 * can react to each kind of change separately.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.jbcl.model.MatrixSelectionEvent;

class FTChequeDelete_grcTo_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter
{
 FTChequeDelete adaptee;

 FTChequeDelete_grcTo_selectionAdapter(FTChequeDelete adaptee)
 {
  this.adaptee = adaptee;
 }

 public void selectionChanged(MatrixSelectionEvent e)
 {
    adaptee.grcTo_selectionChanged(e);
 }

 public void selectionRangeChanged(MatrixSelectionEvent e)
 {
    adaptee.grcTo_selectionRangeChanged(e);
 }

 public void selectionItemChanged(MatrixSelectionEvent e)
 {
    adaptee.grcTo_selectionItemChanged(e);
 }
}
