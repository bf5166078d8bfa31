package za.co.quabero.fnds_trnsfr.vet_rpts;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

/**
 * Sums the quantities and amounts of the VET rows and passes the totals
 * to the given VETTotals interface.
 */
public class sumVETTotals extends Thread {

  /**
   * Despite extending Thread, all summing happens in the constructor on the caller's thread; run
   * is not overridden.
   */
  SBTableDataSet tdsVET;
  VETTotals VETInterface;
  int VETValueQty = 0;
  int VETNonValueQty = 0;
  BigDecimal VETValueAmount = new BigDecimal("0");
  BigDecimal VETNonValueAmount = new BigDecimal("0");

  /** Indicates when process is complete. **/
  boolean processComplete = false;

  public sumVETTotals(SBTableDataSet tdsVET, VETTotals VETInterface) {

    super();
    this.tdsVET = tdsVET;
    this.VETInterface = VETInterface;

    // The priority only matters if start is called, and run does no work.
    setPriority(MAX_PRIORITY);

    String transactionType;
    BigDecimal Amount;
    //Run over the full VET set and total value and non-value transactions
    try {
      DataRow dr;
      // Each row goes into a fresh DataRow copy, so the loop never moves the data set's cursor.
      for (int i = 0; i < tdsVET.getRowCount(); i++) {
        dr = new DataRow(tdsVET);
        tdsVET.getDataRow(i, dr);
        //Get Transaction type
        transactionType = dr.getString("Transaction Type");
        //Get Amount
        Amount = dr.getBigDecimal("Amount");
        // Only type "3" counts as value; every other type, including empty, counts as non-value. A
        // null type or amount throws NullPointerException, which is not caught here.
        if (transactionType.equals("3")) {
          VETValueQty++;
          VETValueAmount = VETValueAmount.add(Amount);
        } else {
          VETNonValueQty++;
          VETNonValueAmount = VETNonValueAmount.add(Amount);
        }

      }// End For Loop

    }catch (DataSetException e){
      // On a data set error the loop stops, but the finally block still reports the partial
      // totals, so the interface is called even after a failure.
      SBException.showError(e);
      return;
    }finally{
      // Always called once, before the constructor returns; with no rows it reports 0 and 0 for
      // both quantities and amounts.
      VETInterface.totalCompleted(VETValueQty, VETValueAmount, VETNonValueQty, VETNonValueAmount);
      processComplete = true;
    }
  }// End Constructor

}// End sumVETTotals
