/*
 * Callback contract through which sumSSVSTotals reports overall processed and rejected amounts,
 * plus RTC amounts and counts, to a listener.
 */
package za.co.quabero.applications;

import java.math.BigDecimal;

public interface SSVSRTCTotals
{
    public void totalRTCSSVS( BigDecimal totRTGSProcsAmt
                            , BigDecimal totRTGSRjctdAmt
                            , BigDecimal totRTCProcsAmt
                            , BigDecimal totRTCRjctdAmt
                            , int totRTCProcsQty
                            , int totRTCRjctdQty );
}
