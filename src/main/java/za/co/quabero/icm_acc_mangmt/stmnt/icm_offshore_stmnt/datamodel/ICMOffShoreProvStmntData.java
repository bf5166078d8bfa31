/*
 * Requests a provisional statement for one offshore account, currency and date range from the ICM
 * server through the session's ORB client. On success it splits the flat list of reply fields into
 * a header and a transaction set for each statement. The constructor does all the work, so the
 * data is ready as soon as the object exists. Callers should read getTotalStatements first and
 * then pass indexes below it to getStatementHeader and getStatement, which share one index per
 * statement.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * ICM Offshore Provisional Statement Data Model
 */
public class ICMOffShoreProvStmntData implements ICMOffShoreStmntInterface
{
    /**
     * Appended to every field copied into a per-statement SBData, so each stored field ends with
     * this character.
     */
    static final public char SB_COLTOKEN=(char)223;   // X'DF' or SHIFT S

    private SBData orgResult;
    String sOpenBal = new String();
    String sClosingBal = new String();
    String sInterest = new String();
    String origData;
    boolean errorOccured;
    /**
     * vParent and vTransactions are only ever added to together, so index n in one belongs to the
     * same statement as index n in the other.
     */
    Vector vParent = new Vector();
    Vector vTransactions = new Vector();

/**
 * Method ICMOffShoreProvStmntData. Passed the account key, currency code and date range
 *
 * @param offAccKey
 * @param ccyCode
 * @param tranDateFrom
 * @param tranDateTo
 */
    public ICMOffShoreProvStmntData( String offAccKey,
                                    String ccyCode,
                                    String tranDateFrom,
                                    String tranDateTo)

    {

        SBParams ps = new SBParams();
        SBData result;

        ps.setMessageId("O ICM OFFSHORE ACC 942");
        ps.addParam("USER-C",SBUser.getUser() );
        ps.addParam("OPER-ID",SBUser.getOperID());
        // formatString is given a width for each value: 17 for the account key, 3 for the currency
        // code and 8 for each date.
        ps.addParam("i_sbsa_customer_number", SBUtils.formatString(offAccKey,0,17));
        ps.addParam("i_ccy_code", SBUtils.formatString(ccyCode,0,3) );
        ps.addParam("FROM-DATE", SBUtils.formatString(tranDateFrom,0,8) );
        ps.addParam("TO-DATE", SBUtils.formatString(tranDateTo,0,8) );

        result =IcmSession.getSBOrbClient().getData(ps);

        //Test for errors
        errorOccured=false;

        // On error only the flag is set and the message shown; StripData is skipped, so
        // getTotalStatements returns 0 and any index passed to the getters throws.
        if (result.hasError())
        {   errorOccured=true;
            SBException.showError(result.getError());
        }
        else
        {
            StripData(result);
        }
    }


    /**
     *  Split the data from the server into statement headers and transactions.
     *  A "*" field starts a new statement header, a "&" field starts its transactions.
     *<p>Method StripData.</p>
     *
     * @param sbData Original data from the server
     */
    void StripData(SBData sbData)
    {
        SBData parentData = new SBData();
        SBData transData  = new SBData();

        boolean bInParent = false;
        boolean bInTrans = false;
        boolean bIsFirstData = true;

        String strVoiceData;
        Enumeration e = sbData.elements();

        while(e.hasMoreElements())
        {
            strVoiceData = (String)e.nextElement();
            char cTestChar =' ';

            // Only a field exactly one character long can be a marker; a longer field that starts
            // with '*' or '&' keeps cTestChar as a space and is stored as data.
            if (strVoiceData.length() == 1)
            {
                cTestChar = strVoiceData.charAt(0);

            }

            switch(cTestChar)
            {
                case '&':
                    bInParent = false;
                    bInTrans = true;
                    break;
                // Fields "*", "H1", "&", "T1", "T2", "*", "H2" give statement 0 with header H1 and
                // transactions T1 and T2, then statement 1 with header H2 and no transactions. The
                // first '*' stores nothing because nothing has been collected yet.
                case '*':
                    bInParent =  true;
                    bInTrans = false;
                    if (bIsFirstData == false)
                    {
                        vParent.addElement( parentData);
                        vTransactions.addElement( transData);
                    }
                    parentData = new SBData();
                    transData = new SBData();

                    bIsFirstData = false;
                    break;

                // Fields before the first marker are dropped because both flags are still false.
                default:
                    if(bInParent)
                    {
                         parentData.addDataBuffer(strVoiceData+SB_COLTOKEN);
                    }
                    else if (bInTrans)
                    {
                        transData.addDataBuffer(strVoiceData+SB_COLTOKEN);
                    }

                    break;
            }
        }

        // The last statement is only stored here. With no '*' field at all, one entry is still
        // added, holding an empty header plus any fields that followed an '&'.
        vParent.addElement( parentData);
        vTransactions.addElement( transData);

    }


    /**
     * Method hasError.
     * @return boolean true if errors happened
     */
    public boolean hasError()
    {   return errorOccured;
    }


    /**
     * Method getStatement.
     *
     * @param iStatement Statement to return from the list
     * @return SBData
     */
    public SBData getStatement(int iStatement)
    {
        // iStatement must be below getTotalStatements, or Vector.get throws
        // ArrayIndexOutOfBoundsException.
        return (SBData)vTransactions.get(iStatement);
    }

    public SBData getStatementHeader( int istatement)
    {
        SBData result = new SBData();

        return (SBData)vParent.get(istatement);
    }

    public int getTotalStatements()
    {
       return vParent.size();
    }

}
