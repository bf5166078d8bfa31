package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.math.BigDecimal;

/**
 * Interface to get the totals of the VET selected to pay
 * 
 */

public interface VETTotals {
  /** Called when the totals have been summed. **/
  void totalCompleted(int ValueQty, BigDecimal ValueAmount,
                      int NonValueQty, BigDecimal NonValueAmount);

}
