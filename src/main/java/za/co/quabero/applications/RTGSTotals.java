/*
 * Callback contract receiving counts and amounts of completed records, then of failed records, in
 * that argument order.
 */
package za.co.quabero.applications;

import java.math.BigDecimal;

/**
 * Register rtgs totals
 *
 */
public interface RTGSTotals {
  public void totalCompleted(int cntnumRecords,BigDecimal totalCompletedAmount,
                             int cntnumFailed, BigDecimal amntTotalFailedAmount);
}
