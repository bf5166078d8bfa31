/*
 * Fetches an account's interest statement for one currency from the remote service and splits the
 * reply into seven adjustment triples, three interest totals and month pages of daily balance
 * records. The constructor sends the request and runs buildData only when the reply has no error;
 * buildData reads the reply fields in a fixed order, and the getters then read the stored arrays,
 * strings and pages. Page index 0 is always an empty placeholder, so page numbers start at 1 for
 * getStatement and getTotalMonths. getMonth maps that same number back to the zero-based month
 * list.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.datamodel;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.vostro.VostroSession;

public class VostroInterestStatement
{
    /**
     * Appended after every field copied into a page buffer, so each page's SBData holds
     * column-separated values.
     */
    public static final char SB_COLTOKEN = '\u00DF';
    private SBData          result;
    private String[]        adjDr = new String[7];
    private String[]        adjCr = new String[7];
    private String[]        adjNett = new String[7];
    private Vector          month = new Vector();
    private String          adjInt = new String();
    private String          currInt = new String();
    private String          nettInt = new String();
    private SBData          DailyBalance = new SBData();
    private Vector          vDailyBalance = new Vector();
    private boolean         errorOccured;

    public VostroInterestStatement(String accountId, String currId)
        throws DataException
    {
        SBParams sbPrms;

        sbPrms = new SBParams();
        sbPrms.setMessageId("O ICM GET CFCA INT STATEMENT");
        sbPrms.addParam("USER-C", SBUser.getUser());
        sbPrms.addParam("OPERATOR-ID", SBUser.getOperID());
        sbPrms.addParam("i_sbsa_customer_number", SBUtils.formatString(accountId, 0, 17));
        sbPrms.addParam("i_ccy_code", SBUtils.formatString(currId, 0, 3));
        result = VostroSession.getSBOrbClient().getData(sbPrms);
        // Errors are thrown below rather than recorded, so hasError reports false for any object
        // that finishes construction.
        errorOccured = false;
        if (result.hasError() )
            throw new DataException(result.getError());
        else
            buildData();

    }

    public boolean hasError()
    {
        return errorOccured;
    }

    private void buildData()
    {
        String temp;
        Enumeration elem;

        // Read order must match the reply layout: seven interleaved debit, credit and nett
        // triples, then the three totals, then the balance records.
        for (int cnt=0; cnt<7; cnt++)
        {
            adjDr[cnt] = result.nextField();
            adjCr[cnt] = result.nextField();
            adjNett[cnt] = result.nextField();
        }
        adjInt = result.nextField();
        currInt = result.nextField();
        nettInt = result.nextField();
        elem = result.elements();
        String oldMonth = new String();
        String newMonth = new String();

        // Each record is three fields (value date, balance, rate); a new month starts a new page
        while(elem.hasMoreElements())
        {
            temp = (String)elem.nextElement();
            newMonth = temp.substring(4,6);

            // Example: month keys 01, 01, 02 push the empty starting page, fill one page with two
            // records, push it at the 02 record, and leave the last page to the push after the
            // loop, giving pages [empty, two records, one record].
            if(!oldMonth.equals(newMonth))
            {
                oldMonth = temp.substring(4,6);
                month.addElement(temp.substring(4,6));
                vDailyBalance.addElement(DailyBalance);
                DailyBalance = new SBData();
            }

            DailyBalance.addDataBuffer(temp + SB_COLTOKEN);

            // Records must be complete triples; a trailing partial record makes nextElement throw
            // NoSuchElementException.
            temp =(String)elem.nextElement();
            DailyBalance.addDataBuffer(temp + SB_COLTOKEN);

            temp =(String)elem.nextElement();
            DailyBalance.addDataBuffer(temp + SB_COLTOKEN);

        }
        vDailyBalance.addElement(DailyBalance);
        System.out.println("Statement Vecotr is ["+vDailyBalance.size()+"]");
    }

    /**
     * Also stores the page in DailyBalance; month 0 returns the empty placeholder page.
     */
    public SBData getStatement(int month)
    {
        DailyBalance = (SBData)vDailyBalance.get(month);
        return DailyBalance;
    }

    /**
     * Indexes the seven-entry array directly, so the argument must be 0 to 6.
     */
    public String getAdjDR(int month)
    {
        return adjDr[month];
    }

    public String getAdjCR(int month)
    {
        return adjCr[month];
    }

    public String getAdjNett(int month)
    {
        return adjNett[month];
    }

    public String getAdjInterest()
    {
        return adjInt;
    }

    public String getCurrInterest()
    {
        return currInt;
    }

    public String getNettInterest()
    {
        return nettInt;
    }

    public int getTotalMonths()
    {
        // Subtracts the placeholder page, so a reply with no records gives 0.
        return vDailyBalance.size() - 1;
    }

    /**
     * num counts from 1 like page numbers, but the month list has no placeholder, so num 1 reads
     * the first month key; a key that is not numeric throws NumberFormatException.
     */
    public int getMonth(int num)
    {
        int result;

        result  = new Integer((String)month.get(num-1)).intValue();
        return result;
    }
}
