/*
 * Tallies transaction rows from a table data set into RTGS and RTC counts and amounts, each split
 * into processed and rejected, and reports them through two callbacks. All the work runs in the
 * constructor. Rows are first gathered into a hashtable keyed by transaction number, then each
 * stored row is classified by its RTGS/RTC flag and status code. Both callbacks are called from a
 * finally block, so they fire even when reading the data set fails, carrying whatever was summed
 * before the error.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

public class sumRTGSTotals
    extends    Thread
{
    SBTableDataSet tdsRTGS;
    RTGSTotals RTGSInterface;
    RTCTotals RTCInterface;

    int RTGSTotalProc = 0;
    int RTGSTotalRej = 0;
    BigDecimal RTGSAmountProc = new BigDecimal(0);
    BigDecimal RTGSAmountRej = new BigDecimal(0);

    int RTCTotalProc = 0;
    int RTCTotalRej = 0;
    BigDecimal RTCAmountProc = new BigDecimal(0);
    BigDecimal RTCAmountRej = new BigDecimal(0);

    boolean processComplete = false;

    public sumRTGSTotals(SBTableDataSet tdsRTGS, RTGSTotals totRTGSInterface, RTCTotals totRTCInterface)
    {
        this.tdsRTGS=tdsRTGS;
        RTGSInterface=totRTGSInterface;
        RTCInterface =totRTCInterface;
        String status="";
        setPriority(Thread.MAX_PRIORITY);
        try
        {
            int rowCount=this.tdsRTGS.getRowCount();
            Hashtable hashtable = new Hashtable();

            for(int loop=0;loop<rowCount;loop++)
            {
                DataRow dr = new DataRow(tdsRTGS);
                tdsRTGS.getDataRow(loop,dr);
                int transNo=dr.getInt("Trans No");
                // A later row with the same transaction number replaces an earlier one, so two
                // rows numbered 5 are counted once.
                hashtable.put(new Integer(transNo),dr);

            }
            for( Enumeration e = hashtable.keys() ; e.hasMoreElements() ; )
            {
                DataRow ddd = (DataRow)hashtable.get( (Integer)e.nextElement() );
                status=ddd.getString("Status Code");
                String RtRtc=ddd.getString("RTGS/RTC");
                System.out.println(status+" "+RtRtc);
                System.out.println(ddd);

                BigDecimal amount=ddd.getBigDecimal("Amount");
                // Flags Y and F both feed the RTGS totals and C feeds RTC; a row with any other
                // flag is skipped.
                if(RtRtc.equals("Y")||RtRtc.equals("F"))
                {
                  // A status starting with U makes the row rejected, and the continue keeps it out
                  // of the processed totals.
                  if(status.startsWith("U"))
                  {
                    RTGSTotalRej+=1;
                    RTGSAmountRej=RTGSAmountRej.add(amount);
                    continue;
                  }
                  RTGSTotalProc+=1;
                  RTGSAmountProc=RTGSAmountProc.add(amount);
                }
                else if(RtRtc.equals("C"))
                {
                    if(status.startsWith("U"))
                    {
                      RTCTotalRej+=1;
                      RTCAmountRej=RTCAmountRej.add(amount);
                      continue;
                    }
                    RTCTotalProc+=1;
                    RTCAmountProc=RTCAmountProc.add(amount);
                }
            }
        }
        catch(DataSetException error)
        {
            SBException.showError(error);
        }
        finally
        {
            RTGSInterface.totalCompleted(RTGSTotalProc, RTGSAmountProc,RTGSTotalRej, RTGSAmountRej);
            RTCInterface.totalCompleted(RTCTotalProc, RTCAmountProc,RTCTotalRej, RTCAmountRej);
            processComplete = true;
        }
    }
}
