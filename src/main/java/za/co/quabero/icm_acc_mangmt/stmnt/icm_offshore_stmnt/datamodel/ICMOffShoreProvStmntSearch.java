/*
 * Searches the ICM server's offshore provisional statements with one request that the constructor
 * sends, then keeps the raw reply for getSearchResult. Account codes and their filters are packed
 * into one parameter, and each other criterion goes in its own parameter. On a server error the
 * error is shown and hasError returns true, but the reply is still kept and returned.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel;

import java.lang.reflect.Array;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Searchs through the ICM's offshore provisional statements for a specific
 * criteria.
 */
public class ICMOffShoreProvStmntSearch implements ICMOffshoreSearchable
{
    static final public char SB_COLTOKEN=(char)223;   // X'DF' or SHIFT S


    private SBData result;
    boolean errorOccured;


    /**
     * Constructor for ICMOffShoreProvStmntSearch
     *
     * @param strAcc
     * @param strAccFilter
     * @param tran_date_from
     * @param tran_date_to
     * @param stat_no_from
     * @param stat_no_to
     * @param amt_from
     * @param amt_to
     * @param tranRef
     * @param relRef
     * @param drcrInd
     */
    public ICMOffShoreProvStmntSearch( String[] strAcc,
                                  String[] strAccFilter,
                                  String tran_date_from,
                                  String tran_date_to,
                                  String stat_no_from,
                                  String stat_no_to,
                                  String amt_from,
                                  String amt_to,
                                  String tranRef,
                                  String relRef,
                                  String drcrInd)
    {
        String accountFilters= new String();

         // account and filter pairs, each field terminated by SB_COLTOKEN
         for (int i =0; i < Array.getLength(strAcc); i++)
         {
            // strAccFilter needs at least as many entries as strAcc or indexing throws.
            // {"A1","A2"} with {"F1","F2"} gives A1, F1, A2, F2, each followed by the token, and
            // empty arrays give an empty string.
            accountFilters += strAcc[i]+SB_COLTOKEN;
            accountFilters += strAccFilter[i]+SB_COLTOKEN;
         }

        SBParams ps = new SBParams();
        ps.setMessageId("O ICM OFFSHORE SEARCH 942");
        ps.addParam("USER-C",SBUser.getUser() );
        ps.addParam("OPER-ID",SBUser.getOperID());
        // The packed string is sent without formatString, so its length grows with the number of
        // accounts.
        ps.addParam("i_account_code",accountFilters);
        ps.addParam("i_tran_date_from", SBUtils.formatString(tran_date_from,0,8) );
        ps.addParam("i_tran_date_to", SBUtils.formatString(tran_date_to,0,8) );
        ps.addParam("i_stat_no__from", SBUtils.formatString(stat_no_from,0,8) );
        ps.addParam("i_stat_no__to", SBUtils.formatString(stat_no_to,0,8) );
        // Amounts are given width 18, the two references 30 and the debit/credit indicator 1.
        ps.addParam("i_amt_from", SBUtils.formatString(amt_from,0,18) );
        ps.addParam("i_amt_to", SBUtils.formatString(amt_to,0,18) );
        ps.addParam("i_tran_ref", SBUtils.formatString(tranRef,0,30) );
        ps.addParam("i_rel_ref", SBUtils.formatString(relRef,0,30) );
        ps.addParam("i_drcr_ind", SBUtils.formatString(drcrInd,0,1) );


        result =IcmSession.getSBOrbClient().getData(ps);

        //Test for errors
        errorOccured=false;
        if(result.hasError())
        {
            errorOccured=true;
            SBException.showError(result.getError());
        }
        else
        {
            // nextField is called once, only on success, so callers of getSearchResult get the
            // reply already moved on by one field; on error it is returned as received.
            result.nextField();
        }
    }

    /**
     * Method hasError.
     * @return boolean true if errors happened
     */
    public boolean hasError()
    {   return errorOccured;
    }

    /**
     * Returns the same SBData the constructor read, with its current position, and never a copy.
     */
    public SBData getSearchResult()
    {
        return result;
    }
}
