/*
 * Extends the JBCL MatrixSelectionAdapter and overrides only selectionChanged, passing that event
 * to grcFrom_selectionChanged on the FTChequeDisplay it was built with.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.jbcl.model.MatrixSelectionEvent;

class FTChequeDisplay_grcFrom_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter
{
 FTChequeDisplay adaptee;

 FTChequeDisplay_grcFrom_selectionAdapter(FTChequeDisplay adaptee)
 {
  this.adaptee = adaptee;
 }

 public void selectionChanged(MatrixSelectionEvent e)
 {
	adaptee.grcFrom_selectionChanged(e);
 }
}
