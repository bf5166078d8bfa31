/*
 * Sums SSVS sub-batch rows into overall processed and rejected amounts, and into RTGS and RTC
 * amounts and counts, then reports them through two callbacks. The constructor does the work in
 * two passes. The first pass adds every row's RTGS columns to the RTGS or RTC totals according to
 * its sub batch type, and stores the row in a hashtable keyed by sub batch number. The second pass
 * sums the Procs and Rjctd Amount columns over that hashtable. A finally block calls both
 * callbacks, even after a data set error, and both receive the same overall amounts.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

/**
 * Description: This class controll the summing of SSVS data.
 Notes:This class has two interfaces to implement, the first weill report the totals for SSVS
      and the second will report the totals for SSVS RTC.
 */

public class sumSSVSTotals
    extends Thread
{
    SBTableDataSet tdsSSVS;
    SSVSTotals SSVSInterface;


    BigDecimal ProcsAmt =new BigDecimal(0);
    BigDecimal RjctdAmt =new BigDecimal(0);

    BigDecimal RTGSProcsAmt =new BigDecimal(0);
    BigDecimal RTGSRjctdAmt =new BigDecimal(0);
    int RTGSProcsQty=0;
    int RTGSRjctdQty=0;

    BigDecimal RTCProcsAmt =new BigDecimal(0);
    BigDecimal RTCRjctdAmt =new BigDecimal(0);
    int RTCProcsQty=0;
    int RTCRjctdQty=0;

    boolean processComplete=false;

    public sumSSVSTotals(SBTableDataSet tdsSSVS, SSVSTotals totSSVSInterface,SSVSRTCTotals totSSVSRTCInterface)
    {
        this.tdsSSVS=tdsSSVS;
        SSVSInterface=totSSVSInterface;
        String Batch="";
        System.out.println("SSVS totals start");
        setPriority(Thread.MAX_PRIORITY);
        String batchType="";
        BigDecimal depPrAmt,depRjAmt;
        int depPrQ, depRjQ;

        try
        {
            Hashtable totHash = new Hashtable();
            for(int loop=0;loop<this.tdsSSVS.getRowCount();loop++)
            {   DataRow dr = new DataRow(tdsSSVS);
                tdsSSVS.getDataRow(loop,dr);
                System.out.println("SSVS in loop"+loop);
                Batch = dr.getString("Sub Batch No");

                batchType = dr.getString("Sub Batch Type");
                // A null type becomes empty, so the equals checks below fall through and the row
                // adds nothing to the RTGS or RTC totals.
                if(batchType==null){batchType="";}

                // Rows sharing a sub batch number overwrite each other here, but the RTGS/RTC sums
                // below still add every row. Two rows for one batch therefore add twice there, yet
                // only once in the second pass.
                totHash.put(Batch,dr);

                int transNo=0;
                int depQty=0;
                depPrAmt = dr.getBigDecimal("RTGS Procs Amount");
                depRjAmt = dr.getBigDecimal("RTGS Rjctd Amount");
                // Quantities arrive as strings and are parsed. A non-numeric value throws
                // NumberFormatException, which the catch below does not take, though the finally
                // block still reports totals.
                depPrQ=Integer.parseInt(dr.getString("RTGS Procs Qty"));
                depRjQ=Integer.parseInt(dr.getString("RTGS Rjctd Qty"));

                if(batchType.equals("Y")||batchType.equals("F"))
                  {

                    RTGSProcsAmt = RTGSProcsAmt.add(depPrAmt);
                    RTGSRjctdAmt = RTGSRjctdAmt.add(depRjAmt);
                    RTGSProcsQty += depPrQ;
                    RTGSRjctdQty += depRjQ;

                  }
                else if(batchType.equals("C"))
                  {

                    RTCProcsAmt = RTCProcsAmt.add(depPrAmt);
                    RTCRjctdAmt = RTCRjctdAmt.add(depRjAmt);
                    RTCProcsQty += depPrQ;
                    RTCRjctdQty += depRjQ;

                  }

            }

            // Procs/Rjctd amounts are summed once per sub batch
            for (Enumeration e = totHash.elements(); e.hasMoreElements(); )
            {
                DataRow totdr = (DataRow)e.nextElement();
                BigDecimal p = totdr.getBigDecimal("Procs Amount");
                BigDecimal r = totdr.getBigDecimal("Rjctd Amount");
                ProcsAmt = ProcsAmt.add(p);
                RjctdAmt = RjctdAmt.add(r);
            }


        }
        catch(DataSetException error)
        {
            SBException.showError(error);
            error.printStackTrace();
        }
        finally
        {
            SSVSInterface.totalSSVS(ProcsAmt,RjctdAmt,RTGSProcsAmt,RTGSRjctdAmt,RTGSProcsQty,RTGSRjctdQty);
            totSSVSRTCInterface.totalRTCSSVS(ProcsAmt,RjctdAmt,RTCProcsAmt,RTCRjctdAmt,RTCProcsQty,RTCRjctdQty);
            processComplete=true;

        }


    }
}
