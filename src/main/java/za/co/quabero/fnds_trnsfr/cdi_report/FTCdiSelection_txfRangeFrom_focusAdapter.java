/*
 * Forwards focus-gained and focus-lost events from the range-from field to the matching handler
 * methods on the FTCdiSelection instance given to the constructor.
 */
package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTCdiSelection_txfRangeFrom_focusAdapter extends FocusAdapter
{
   FTCdiSelection adaptee;

   FTCdiSelection_txfRangeFrom_focusAdapter(FTCdiSelection adaptee) 
   {
      this.adaptee = adaptee;
   }

   public void focusGained(FocusEvent e) 
   {
      adaptee.txfRangeFrom_focusGained(e);
   }

   public void focusLost(FocusEvent e)
   {
      adaptee.txfRangeFrom_focusLost(e);
   }
}
