/*
 * Callback contract that sumSSVSTotals uses to hand over overall processed and rejected amounts
 * plus RTGS amounts and counts.
 */
package za.co.quabero.applications;

import java.math.BigDecimal;

public interface SSVSTotals
{
    public void totalSSVS(  BigDecimal totProcsAmt
                           ,BigDecimal totRjctdAmt
                           ,BigDecimal totRTGSProcsAmt
                           ,BigDecimal totRTGSRjctdAmt
                           ,int totRTGSProcsQty
                           ,int totRTGSRjctdQty);
}
