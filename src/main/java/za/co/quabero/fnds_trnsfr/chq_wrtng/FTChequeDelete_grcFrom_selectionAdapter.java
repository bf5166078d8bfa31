/*
 * Extends the JBCL MatrixSelectionAdapter and overrides only selectionChanged, passing that event
 * to grcFrom_selectionChanged on the FTChequeDelete it was built with.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.jbcl.model.MatrixSelectionEvent;

class FTChequeDelete_grcFrom_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter
{
 FTChequeDelete adaptee;

 FTChequeDelete_grcFrom_selectionAdapter(FTChequeDelete adaptee)
 {
  this.adaptee = adaptee;
 }

 public void selectionChanged(MatrixSelectionEvent e)
 {
	adaptee.grcFrom_selectionChanged(e);
 }
}
